/* Stand-in for the games.moisoni google_iab billing library, which is not served here: it never reports a purchase. */
package games.moisoni.google_iab.enums;

/** Only named as a parameter type by the app: no product is ever fetched here. */
public enum SkuType {
}
