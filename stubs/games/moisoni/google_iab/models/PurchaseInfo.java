/* Stand-in for the games.moisoni google_iab billing library, which is not served here: it never reports a purchase. */
package games.moisoni.google_iab.models;

public class PurchaseInfo {
}
