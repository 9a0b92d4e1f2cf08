/*
 * Home screen: it fills the shared asset lists in Constants, then, only for users without the
 * stored purchase flag, starts ad loading and connects the billing client. The options menu and
 * the premium dialog both lead to billingConnector.purchase, and a successful purchase stores the
 * flag, so later checks here and in other screens skip ads and billing. Because billingConnector
 * is only created inside the unpurchased branch of onCreate, it stays null for purchasers. The
 * static ad fields are read by SavedActivity and SavedDrawingFragment, which show the interstitial
 * only when it is non-null.
 */
package com.app.esportlogomaker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.ButterKnife;

import com.app.esportlogomaker.AdsWorking.InterstitialAdImplement;
import com.app.esportlogomaker.AdsWorking.RewadedAdImplement;
import com.app.esportlogomaker.AdsWorking.RewadedAdInterstitialImplement;
import com.app.esportlogomaker.utils.AssetData;
import com.app.esportlogomaker.utils.Constants;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import games.moisoni.google_iab.BillingConnector;
import games.moisoni.google_iab.BillingEventListener;
import games.moisoni.google_iab.enums.SkuType;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.PurchaseInfo;
import games.moisoni.google_iab.models.SkuInfo;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements PremiumFragment.OnPremiumButtonClickListener {


    private static final String TAG = "MainActivity";
    /**
     * Shared with other screens, which show it only when it is non-null and the user has not
     * purchased.
     */
    public static InterstitialAd interstitialAd;
    public static RewardedAd mRewardedAd;
    public static RewardedInterstitialAd rewardedInterstitialAd;
    BillingConnector billingConnector;
    PremiumFragment premiumFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the light theme whatever the system setting is, before the layout is inflated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // Binding must follow setContentView so the views it looks up exist.
        ButterKnife.bind(this);

        // Runs before the purchase check, so the asset lists are filled for every user.
        loadData();
        // Purchasers skip ads and billing entirely, which leaves billingConnector null for them.
        if (!Constants.getisAppPurchase(this)) {

            // The completion listener is empty, so the ad loads below start without waiting for
            // initialization to finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
            new InterstitialAdImplement(this, interstitialAd).InterstitialAdLoadCall();


            new RewadedAdImplement(this, mRewardedAd).RewadedAdLoadCall();
            new RewadedAdInterstitialImplement(this, rewardedInterstitialAd).RewadedAdLoadCall();


            List<String> consumableList = new ArrayList<>();
            consumableList.add("consumable_id1");
            List<String> nonConsumableList = new ArrayList<>();
            nonConsumableList.add("");
            List<String> subscriptionList = new ArrayList<>();
            subscriptionList.add("subscription_id1");
            // The connector is set to acknowledge and consume purchases on its own, with logging
            // on; connect() starts the connection to the billing service.
            billingConnector = new BillingConnector(this, "")
                    .setConsumableIds(consumableList)
                    .setNonConsumableIds(nonConsumableList)
                    .setSubscriptionIds(subscriptionList)
                    .autoAcknowledge()
                    .autoConsume()
                    .enableLogging().connect();

            // Must come after the connector is built, because the listener method dereferences
            // billingConnector.
            billingConnectorListener();

        }
    }

    /**
     * Each list is read once per MainActivity creation from its asset folder through AssetData and
     * stored in a static Constants field that other screens use.
     */
    private void loadData() {
        AssetData assetData = new AssetData(this);
        Constants.logos = assetData.getDataList("logos", "false", "false");
        Constants.shapes = assetData.getDataList("shapes", "false", "false");
        Constants.backs = assetData.getDataList("backgrounds", "false", "false");
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    /**
     * Returns true for every item, so all selections count as handled even though only the premium
     * item does anything.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.premium)
            onPremiumRequest();
        return true;
    }

    /**
     * When the purchase flag is unset, this opens the premium dialog and starts the purchase flow
     * from it; otherwise it only shows a toast. This unset-flag branch is also the only case in
     * which onCreate created billingConnector.
     */
    void onPremiumRequest() {
        if (!Constants.getisAppPurchase(this)) {
            Constants.premiumDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a view tagged "purchase" starts the flow; clicks on views with no tag
                    // or another tag do nothing.
                    if (view.getTag() != null && view.getTag().equals("purchase")) {
                        if (premiumFragment != null)
                            premiumFragment.dismiss();
                        billingConnector.purchase(MainActivity.this, "");
                    }

                }
            });

        } else {
            Toast.makeText(this, "item already purchased", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Only onProductsPurchased acts; the other callbacks are left empty.
     */
    void billingConnectorListener() {
        billingConnector.setBillingEventListener(new BillingEventListener() {
            @Override
            public void onProductsFetched(@NonNull List<SkuInfo> skuDetails) {
            }

            @Override
            public void onPurchasedProductsFetched(@NonNull SkuType skuType, @NonNull List<PurchaseInfo> purchases, boolean isRestore) {
            }

            @Override
            public void onProductsPurchased(@NonNull List<PurchaseInfo> purchases) {
                Toast.makeText(MainActivity.this, "Item Purchased Successfully", Toast.LENGTH_LONG).show();
                // Stored so that the next onCreate here, and the checks in other screens, skip ads
                // and billing; ads already loaded in this session are not cleared.
                Constants.setAppPurchase(MainActivity.this, true);
            }

            @Override
            public void onPurchaseAcknowledged(@NonNull PurchaseInfo purchase) {
            }

            @Override
            public void onPurchaseConsumed(@NonNull PurchaseInfo purchase) {
            }

            @Override
            public void onBillingError(@NonNull BillingConnector billingConnector, @NonNull BillingResponse response) {
                // billing errors are not handled
                switch (response.getErrorType()) {
                    case CLIENT_NOT_READY:
                        break;
                    case CLIENT_DISCONNECTED:
                        break;
                    case SKU_NOT_EXIST:
                        break;
                    case CONSUME_ERROR:
                        break;
                    case ACKNOWLEDGE_ERROR:
                        break;
                    case ACKNOWLEDGE_WARNING:
                        break;
                    case FETCH_PURCHASED_PRODUCTS_ERROR:
                        break;
                    case BILLING_ERROR:
                        break;
                    case USER_CANCELED:
                        break;
                    case SERVICE_UNAVAILABLE:
                        break;
                    case BILLING_UNAVAILABLE:
                        break;
                    case ITEM_UNAVAILABLE:
                        break;
                    case DEVELOPER_ERROR:
                        break;
                    case ERROR:
                        break;
                    case ITEM_ALREADY_OWNED:
                        break;
                    case ITEM_NOT_OWNED:
                        break;
                }
            }
        });
    }


    /**
     * These handlers take a View so they can serve as click callbacks; each one opens a single
     * screen.
     */
    public void createWorking(View view) {
        startActivity(new Intent(this, EditorActivity.class));
    }

    public void gotemplates(View view) {
        startActivity(new Intent(this, TemplatesTempActivity.class));

    }

    public void savedWorking(View view) {
        startActivity(new Intent(this, SavedActivity.class));
    }


    /**
     * A cancelable dialog whose single neutral button just closes it.
     */
    public void Disclaimer() {
        AlertDialog.Builder dial = new AlertDialog.Builder(this);
        dial.setTitle("Disclaimer");
        dial.setMessage("All the Data in this app are collected from various resources available on internet through search engines like that. If you find any of the data originally belong to you, if you don't want to display them please do Contact us. Please consider the fact that we do not intentionally distributing your work. We always respect your work for creating and produce those wonderful wallpapers.");
        dial.setCancelable(true);
        dial.setNeutralButton("Accept", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        dial.show();
    }

    public void rateUsWorking() {
        // Builds the store details address from this app's own package name and lets whichever app
        // handles ACTION_VIEW open it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
        startActivity(browserIntent);
    }


    public void disclaimer(View view) {
        Disclaimer();
    }

    public void rateus(View view) {
        rateUsWorking();
    }

    @Override
    public void onPremiumButtonClick() {
        // Does nothing while premiumFragment is null; otherwise it closes the fragment before
        // starting the purchase flow.
        if (premiumFragment != null) {
            premiumFragment.dismiss();
            billingConnector.purchase(MainActivity.this, "");
        }
    }
}
