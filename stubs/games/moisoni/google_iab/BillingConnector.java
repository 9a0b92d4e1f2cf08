/* Stand-in for the games.moisoni google_iab billing library, which is not served here: it never reports a purchase. */
package games.moisoni.google_iab;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import games.moisoni.google_iab.enums.ErrorType;
import games.moisoni.google_iab.models.BillingResponse;

public class BillingConnector {
    private BillingEventListener billingEventListener;

    /**
     * The key, and the ids given to the setters below, are ignored.
     */
    public BillingConnector(Context context, String base64Key) {
    }

    public BillingConnector setConsumableIds(List<String> consumableIds) {
        return this;
    }

    public BillingConnector setNonConsumableIds(List<String> nonConsumableIds) {
        return this;
    }

    public BillingConnector setSubscriptionIds(List<String> subscriptionIds) {
        return this;
    }

    public BillingConnector autoAcknowledge() {
        return this;
    }

    public BillingConnector autoConsume() {
        return this;
    }

    public BillingConnector enableLogging() {
        return this;
    }

    /**
     * Connects to nothing, unlike the library, so products and purchases never arrive.
     */
    public BillingConnector connect() {
        return this;
    }

    public void setBillingEventListener(BillingEventListener billingEventListener) {
        this.billingEventListener = billingEventListener;
    }

    /** There is no billing service here: every purchase is answered as unavailable. */
    public void purchase(Activity activity, String skuId) {
        if (billingEventListener != null) {
            billingEventListener.onBillingError(this, new BillingResponse(ErrorType.BILLING_UNAVAILABLE));
        }
    }
}
