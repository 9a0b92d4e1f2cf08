/*
 * Lists logo templates in a two-column grid and opens the editor for a chosen one, gating premium
 * templates behind a rewarded or interstitial ad or an in-app purchase. The tapped LogoModel is
 * handed over through the static logoModel field, and EditorActivity is started with extra
 * templateTemp set to "back". When the app is not marked purchased, onCreate shows an
 * interstitial, loads a banner and connects a BillingConnector whose listener records a purchase.
 * Ad outcomes return as AdMessageEvent posts on EventBus, received between onStart and onStop, and
 * onMessageEvent uses the userEarned and isRewarded flags to decide whether to continue to the
 * editor.
 */
package com.app.esportlogomaker;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.esportlogomaker.AdsWorking.BannerAdImplement;
import com.app.esportlogomaker.adapter.TemplatesTempAdapter;
import com.app.esportlogomaker.eventes.AdMessageEvent;
import com.app.esportlogomaker.model.LogoModel;
import com.app.esportlogomaker.utils.Constants;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import games.moisoni.google_iab.BillingConnector;
import games.moisoni.google_iab.BillingEventListener;
import games.moisoni.google_iab.enums.SkuType;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.PurchaseInfo;
import games.moisoni.google_iab.models.SkuInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemplatesTempActivity extends AppCompatActivity implements PremiumFragment.OnPremiumButtonClickListener {
    private static final String TAG = TemplatesTempActivity.class.getSimpleName();


    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    TemplatesTempAdapter templatesTempAdapter;
    ArrayList<LogoModel> logoModels;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Set before any gating, so it holds the last tapped model even when the user then closes the
     * dialog without unlocking it.
     */
    public static LogoModel logoModel;


    /**
     * userEarned is set only by the rewarded ad's callback, and isRewarded records whether the
     * last interstitial stood in for a reward; onMessageEvent reads both when an ad closes.
     */
    boolean userEarned = false;
    boolean isRewarded = false;
    private PremiumFragment premiumFragment;


    BillingConnector billingConnector;
    private final List<PurchaseInfo> purchasedInfoList = new ArrayList<>();
    private final List<SkuInfo> fetchedSkuInfoList = new ArrayList<>();
    private Dialog dialogAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_templates_temp);
        ButterKnife.bind(this);


        if (!Constants.getisAppPurchase(this)) {
            // Passing false clears isRewarded, so when this launch interstitial closes,
            // onMessageEvent does not forward to the editor.
            showinterstitialad(false);
            findViewById(R.id.adView).setVisibility(View.VISIBLE);
            new BannerAdImplement(this, findViewById(R.id.adView)).BannerAdLoad();
            List<String> consumableList = new ArrayList<>();
            consumableList.add("consumable_id1");
            List<String> nonConsumableList = new ArrayList<>();
            nonConsumableList.add("");
            List<String> subscriptionList = new ArrayList<>();
            subscriptionList.add("subscription_id1");
            // Built only in this branch, so billingConnector stays null when the app is already
            // marked purchased. It is given one consumable and one subscription id,
            // auto-acknowledges and auto-consumes, and connect() starts the connection; events
            // reach the listener attached right after.
            billingConnector = new BillingConnector(this, "")
                    .setConsumableIds(consumableList)
                    .setNonConsumableIds(nonConsumableList)
                    .setSubscriptionIds(subscriptionList)
                    .autoAcknowledge()
                    .autoConsume()
                    .enableLogging()
                    .connect();

            billingConnectorListener();

        } else {
            findViewById(R.id.adView).setVisibility(View.GONE);
            findViewById(R.id.adsMainLayout).setVisibility(View.GONE);
        }
        setRecyclerAdapter();

    }

    void billingConnectorListener() {
        billingConnector.setBillingEventListener(new BillingEventListener() {
            @Override
            public void onProductsFetched(@NonNull List<SkuInfo> list) {
            }

            @Override
            public void onPurchasedProductsFetched(@NonNull SkuType skuType, @NonNull List<PurchaseInfo> list, boolean isEmpty) {

            }

            @Override
            public void onProductsPurchased(@NonNull List<PurchaseInfo> list) {

                // Any completed purchase sets the persisted purchase flag, hides both ad
                // containers and redraws the grid so items render with the new state.
                Toast.makeText(TemplatesTempActivity.this, "Item Purchased Successfully", Toast.LENGTH_LONG).show();
                Constants.setAppPurchase(TemplatesTempActivity.this, true);
                findViewById(R.id.adView).setVisibility(View.GONE);
                findViewById(R.id.adsMainLayout).setVisibility(View.GONE);
                templatesTempAdapter.notifyDataSetChanged();
            }


            @Override
            public void onPurchaseAcknowledged(@NonNull PurchaseInfo purchaseInfo) {

            }
            @Override
            public void onPurchaseConsumed(@NonNull PurchaseInfo purchaseInfo) {

            }

            @Override
            public void onBillingError(@NonNull BillingConnector billingConnector, @NonNull BillingResponse billingResponse) {
                switch (billingResponse.getErrorType()) {

                }

            }
        });
    }


    /**
     * Copies Constants.backs into logoModels only when the list is empty, then reverses it in
     * place: backs [A, B, C] show as C, B, A. Because the reverse runs on every call, a second
     * call with a filled list would flip the order back.
     */
    private void setRecyclerAdapter() {
        recycler_view.setLayoutManager(new GridLayoutManager(this, 2));
        if (logoModels == null) {
            logoModels = new ArrayList<>();
        }
        if (logoModels.size() == 0) {
            logoModels.addAll(Constants.backs);
        }
        Collections.reverse(logoModels);
        templatesTempAdapter = new TemplatesTempAdapter(this, logoModels, null, new TemplatesTempAdapter.TemplatesTempClickListener() {
            @Override
            public void onTempTemplateClickListener(int position, LogoModel logoModel1, String key) {
                logoModel = logoModel1;
                Intent intent = new Intent(TemplatesTempActivity.this, EditorActivity.class);
                // Only clicks keyed "template" act. Purchased users go straight to the editor,
                // free templates (getPremium equal to "false", case-insensitive) do too, and
                // anything else opens the ad-or-purchase dialog.
                if (key.equalsIgnoreCase("template")) {
                    if (!Constants.getisAppPurchase(TemplatesTempActivity.this)) {
                        if (logoModel1.getPremium().equalsIgnoreCase("false")) {
                            intent = new Intent(TemplatesTempActivity.this, EditorActivity.class);
                            intent.putExtra("templateTemp", "back");
                            startActivity(intent);
                            finish();
                        } else {

                            // The dialog offers two routes: watching an ad through
                            // showAdForTemplate, or the premium dialog, whose purchase button
                            // starts the billing flow.
                            dialogAdd = new Dialog(TemplatesTempActivity.this);
                            dialogAdd.setContentView(R.layout.dialogadlayout);
                            TextView watchAdd = dialogAdd.findViewById(R.id.id_watchAdd_Button);
                            watchAdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogAdd.dismiss();
                                    showAdForTemplate();

                                }
                            });
                            TextView purchaseApp = dialogAdd.findViewById(R.id.id_purchaseApp_Button);
                            purchaseApp.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogAdd.dismiss();
                                    Constants.premiumDialog(TemplatesTempActivity.this, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Only a view tagged "purchase" starts the purchase;
                                            // other clicks routed here from the premium dialog are
                                            // ignored.
                                            if (v.getTag() != null) {
                                                if (v.getTag().equals("purchase")) {
                                                    if (premiumFragment != null) {
                                                        premiumFragment.dismiss();
                                                    }
                                                    billingConnector.purchase(TemplatesTempActivity.this, "");
                                                }
                                            }
                                        }
                                    });

                                }
                            });
                            dialogAdd.show();
                        }
                    } else {
                        intent.putExtra("templateTemp", "back");
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }, "template");
        recycler_view.setAdapter(templatesTempAdapter);
    }


    private void showAdForTemplate() {
        // Reset before showing so an earlier reward cannot unlock this template. With a rewarded
        // ad present, the editor opens only if the reward callback has fired by the time
        // onAdClosed_video arrives; otherwise an interstitial is shown with isRewarded true, and
        // closing it opens the editor without any reward.
        userEarned = false;
        if (MainActivity.mRewardedAd != null) {
            MainActivity.mRewardedAd.show(TemplatesTempActivity.this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    userEarned = true;
                }
            });

        } else {
            showinterstitialad(true);
        }
    }



    private void showinterstitialad(boolean rewarded) {
        // The flag is stored before the purchase and availability checks, so isRewarded reflects
        // the latest call even when no ad appears.
        isRewarded = rewarded;
        if (!Constants.getisAppPurchase(this)) {
            if (MainActivity.interstitialAd != null) {
                MainActivity.interstitialAd.show(TemplatesTempActivity.this);
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering only while started means ad-closed events posted while the activity is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdMessageEvent event) {
        // "onAdClosed" is the interstitial closing and proceeds only if that interstitial replaced
        // a rewarded ad; "onAdClosed_video" is the rewarded ad closing and proceeds only when
        // userEarned was set, otherwise it shows a toast.
        if (event.getAction() != null && event.getAction().equalsIgnoreCase("onAdClosed")) {
            if (isRewarded) {
                Intent intent = new Intent(this, EditorActivity.class);
                intent.putExtra("templateTemp", "back");
                startActivity(intent);
                finish();
            }

        }
        if (event.getAction() != null && event.getAction().equalsIgnoreCase("onAdClosed_video")) {
            if (userEarned) {
                Intent intent = new Intent(this, EditorActivity.class);
                intent.putExtra("templateTemp", "back");
                startActivity(intent);
                finish();
            } else
                Toast.makeText(this, "reward cancelled", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onPremiumButtonClick() {
        // The purchase starts only while a premiumFragment exists, and that fragment is dismissed
        // first.
        if (premiumFragment != null) {
            premiumFragment.dismiss();
            billingConnector.purchase(TemplatesTempActivity.this, "");
        }
    }
}
