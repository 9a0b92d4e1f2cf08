/*
 * Runs the logo editor screen: a square StickerView board on which image stickers (logos, shapes,
 * gallery picks) and text stickers are placed, styled through bottom tabs and their sub-panels,
 * laid over a background image, colour, gradient or effect, and finally exported. onCreate binds
 * the views, loads the asset lists into Constants, then builds the pickers, the layer panel, the
 * board and the tab buttons in that order, clears the static sticker list and restores a template,
 * saved design or draft. Every styling control acts on currentSticker, the sticker most recently
 * added or clicked, while currentSelection and currentModel let an ad-closed EventBus message
 * finish adding a premium item. Colour choices from ColorsListAdapter and ColorPickerDialog are
 * routed by request code, and saving renders drawingParent to a bitmap that goes to the public
 * Pictures collection and to app files, then to ShareActivity.
 */
package com.app.esportlogomaker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.esportlogomaker.AdsWorking.BannerAdImplement;
import com.app.esportlogomaker.adapter.BackgroundsDataAdapter;
import com.app.esportlogomaker.adapter.ColorsListAdapter;
import com.app.esportlogomaker.adapter.LayerAdapter;
import com.app.esportlogomaker.adapter.LogosDataAdapter;
import com.app.esportlogomaker.adapter.ResourcesAdapter;
import com.app.esportlogomaker.adapter.TextFontsAdapter;
import com.app.esportlogomaker.eventes.AdMessageEvent;
import com.app.esportlogomaker.model.LogoModel;
import com.app.esportlogomaker.utils.AssetData;
import com.app.esportlogomaker.utils.Constants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.utils.Utils;
import com.example.xiapostickerview.BitmapStickerIcon;
import com.example.xiapostickerview.DrawableSticker;
import com.example.xiapostickerview.Sticker;
import com.example.xiapostickerview.StickerView;
import com.example.xiapostickerview.TextSticker;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import games.moisoni.google_iab.BillingConnector;
import games.moisoni.google_iab.BillingEventListener;
import games.moisoni.google_iab.enums.SkuType;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.PurchaseInfo;
import games.moisoni.google_iab.models.SkuInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements every picker callback the editor uses (logo and background grids, colour lists, the
 * colour picker dialog, the gradient picker, fonts, gradient/pattern/mask resources and the
 * premium button). Each adapter is handed this activity as its listener and reports the user's
 * choice back through these methods.
 */
public class EditorActivity extends AppCompatActivity implements
        LogosDataAdapter.LogoDataClickListener,
        ColorPickerDialogListener,
        BackgroundGradientFragment.OnGradientPickListener,
        PremiumFragment.OnPremiumButtonClickListener,
        BackgroundsDataAdapter.BackgroundsDataClickListener,
        ColorsListAdapter.OnColorListClickListener,
        TextFontsAdapter.OnTextFontSelectListener,
        ResourcesAdapter.ResourceDataClickListener {

    private static final String TAG = "EditorActivity";

    // current bottom tabs selection
    private String currentSelection = LOGOS_SELECTION;
    /**
     * Keys stored in currentSelection by mainSelectTab, the click handlers and the save button.
     * onMessageEvent compares against LOGOS_SELECTION and BACKGROUNDS_SELECTION to decide which
     * add method resumes after an ad closes; any other value, SAVE_SELECTION included, ends in the
     * "error occur" toast.
     */
    private static final String LOGOS_SELECTION = "LOGOS_SELECTION";
    private static final String TEXT_SELECTION = "TEXT_SELECTION";
    private static final String BACKGROUNDS_SELECTION = "BACKGROUND_SELECTION";
    private static final String SHAPES_SELECTION = "SHAPES_SELECTION";
    private static final String TOOLS_SELECTION = "TOOLS_SELECTION";
    private static final String SAVE_SELECTION = "SAVE_SELECTION";


    /**
     * Filled from Constants.logos the first time the logos tab opens and then reused, so later tab
     * switches build a new adapter over the same list without copying it again;
     * shapesModelArrayList follows the same rule with Constants.shapes.
     */
    private ArrayList<LogoModel> logoModelArrayList;
    private ArrayList<LogoModel> shapesModelArrayList;
    private LogosDataAdapter logosDataAdapter;

    /**
     * Created in initViews and shown by the asset and gallery loaders until Glide reports ready or
     * failed. initViews therefore has to run before any load starts, which onCreate's order
     * ensures for addTemplate.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Model of the last logo, shape or background tapped; kept so onMessageEvent can add it once a
     * rewarded or fallback interstitial ad has closed.
     */
    private LogoModel currentModel = null;
    /**
     * Assigned only in onStickerAdded and onStickerClicked. The font, colour, shadow, stroke,
     * opacity, gradient and mask controls act on it, so it decides which sticker a styling change
     * reaches.
     */
    private Sticker currentSticker = null;
    /**
     * Static flag shared by all four arrow buttons: ACTION_DOWN sets it and starts a move thread,
     * ACTION_UP or ACTION_CANCEL clears it, and the running thread checks it after each step to
     * decide whether to continue.
     */
    private static boolean keepMoving;
    /**
     * Reads its rows from stickerView; callers follow sticker changes with updateList and
     * notifyDataSetChanged so the layer panel matches what is on the board.
     */
    private LayerAdapter layerAdapter;
    /**
     * Held in a field so onPremiumButtonClick can dismiss the same fragment that reported the tap
     * before the purchase starts.
     */
    private PremiumFragment premiumFragment;
    /**
     * Request codes handed to each ColorsListAdapter and reused as the ColorPickerDialog dialog
     * id. onColorClick and onColorSelected compare against them to choose the target (board
     * background, logo tint, text colour, shadow or stroke), so the values must stay distinct.
     */
    public static final int BACKGROUND_COLOR_REQ_CODE = 17;
    private static final int TOOLS_COLOR_REQ_CODE = 14;
    private static final int TEXT_COLOR_REQ_CODE = 18;
    private static final int TEXT_SHADOW_COLOR_REQ_CODE = 19;
    private static final int TEXT_STROKE_COLOR_REQ_CODE = 20;
    private static final int TEXT_STROKE_OUTLINE_COLOR_REQ_CODE = 30;

    // start of layers views and variables
    @BindView(R.id.drawingParent)
    RelativeLayout drawingParent;

    /**
     * Holds every sticker and draws the background image and effect views given to it in
     * setupDrawingBoard; the RelativeLayout bound just above it, drawingParent, is the square
     * container that loadBitmapFromView renders when saving.
     */
    @BindView(R.id.sticker_view)
    StickerView stickerView;

    @BindView(R.id.undoBtn)
    ImageView undoBtn;

    @BindView(R.id.redoBtn)
    ImageView redoBtn;

    @BindView(R.id.layersBtn)
    ImageView layersBtn;

    @BindView(R.id.layersView)
    RelativeLayout layersView;

    @BindView(R.id.layersList)
    RecyclerView layersList;

    /**
     * Centre guide lines, toggled by onStickerMove when a dragged sticker's centre comes within 10
     * px of the board centre on that axis.
     */
    @BindView(R.id.center_horizontal)
    View center_horizontal;

    @BindView(R.id.center_vertical)
    View center_vertical;

    /**
     * Shown while a sticker is touched or dragged, and hidden again on touch up, cancel, drag
     * finish or click.
     */
    @BindView(R.id.gridlines)
    ImageView gridlines;
    // end of layers views and variables.

    // start of main buttons and views variables
    @BindView(R.id.logosView)
    FrameLayout logosView;

    /**
     * Both grids use five columns (set in initViews) and are fed by LogosDataAdapter, whose clicks
     * land in onLogoClickListener for logos and shapes alike.
     */
    @BindView(R.id.logosRecyclerView)
    RecyclerView logosRecyclerView;

    @BindView(R.id.shapesRecyclerView)
    RecyclerView shapesRecyclerView;

    @BindView(R.id.progressBarLogos)
    ProgressBar progressBarLogos;

    @BindView(R.id.progressBarShapes)
    ProgressBar progressBarShapes;

    @BindView(R.id.main_buttons)
    LinearLayout main_buttons;

    @BindView(R.id.textView)
    FrameLayout textView;

    @BindView(R.id.shapesView)
    FrameLayout shapesView;

    @BindView(R.id.logosBtn)
    RelativeLayout logosBtn;

    @BindView(R.id.textBtn)
    RelativeLayout textBtn;

    @BindView(R.id.shapesBtn)
    RelativeLayout shapesBtn;

    @BindView(R.id.settingsBtn)
    RelativeLayout settingsBtn;

    @BindView(R.id.graphicsBtn)
    RelativeLayout graphicsBtn;

    @BindView(R.id.gallery_button_logo)
    ImageView gallery_button_logo;
    // end main buttons and views.

    // start of backgrounds views and variables
    @BindView(R.id.backgroundsView)
    FrameLayout backgroundsView;

    /**
     * The board's two background layers; touching either hides the selection border, icons and
     * layers panel instead of passing the touch on.
     */
    @BindView(R.id.backgroundImage)
    ImageView backgroundImage;

    @BindView(R.id.backgroundEffectImage)
    ImageView backgroundEffectImage;

    @BindView(R.id.backgroundControlsLayout)
    LinearLayout backgroundControlsLayout;

    @BindView(R.id.backgroundClearBtn)
    RelativeLayout backgroundClearBtn;

    @BindView(R.id.backgroundsBtn)
    RelativeLayout backgroundsBtn;


    @BindView(R.id.backgroundColorBtn)
    RelativeLayout backgroundColorBtn;

    @BindView(R.id.backgroundEffectsBtn)
    RelativeLayout backgroundEffectsBtn;

    @BindView(R.id.backgroundGradientBtn)
    RelativeLayout backgroundGradientBtn;


    @BindView(R.id.backgroundOpacityBtn)
    RelativeLayout backgroundOpacityBtn;

    @BindView(R.id.backgroundsColorsView)
    RelativeLayout backgroundsColorsView;

    @BindView(R.id.backgroundsDataView)
    RelativeLayout backgroundsDataView;

    @BindView(R.id.backgroundsRecyclerView)
    RecyclerView backgroundsRecyclerView;

    @BindView(R.id.backgroundsLoading)
    ProgressBar backgroundsLoading;

    /**
     * Filled once from Constants.backs by backgroundsListener and reused on every later visit to
     * the backgrounds tab.
     */
    private ArrayList<LogoModel> backgroundsModelArrayList;
    private BackgroundsDataAdapter backgroundsDataAdapter;

    @BindView(R.id.backgroundColorsList)
    RecyclerView backgroundColorsList;

    /**
     * Each opacity bar is set from the board's current value when the backgrounds tab opens and
     * writes straight back to stickerView as it moves.
     */
    @BindView(R.id.backgroundEffectOpacitySeekBar)
    SeekBar backgroundEffectOpacitySeekBar;

    @BindView(R.id.seekbarBackgroundOpacity)
    SeekBar seekbarBackgroundOpacity;

    @BindView(R.id.backgroundEffectsView)
    LinearLayout backgroundEffectsView;

    @BindView(R.id.gallery_button_background)
    ImageView gallery_button_background;

    @BindView(R.id.backgroundEffectsList)
    RecyclerView backgroundEffectsList;

    @BindView(R.id.backgroundGradientView)
    RelativeLayout backgroundGradientView;

    @BindView(R.id.backgroundGradientList)
    RecyclerView backgroundGradientList;

    @BindView(R.id.backgroundOpacityView)
    RelativeLayout backgroundOpacityView;
    // end backgrounds views var

    // start settings button
    @BindView(R.id.settingsView)
    FrameLayout settingsView;
    // end settings view

    // start of text (font) view variables
    @BindView(R.id.textControlsLayout)
    HorizontalScrollView textControlsLayout;

    @BindView(R.id.textFontsBtn)
    RelativeLayout textFontsBtn;

    @BindView(R.id.textColorsBtn)
    RelativeLayout textColorsBtn;

    @BindView(R.id.textGradientBtn)
    RelativeLayout textGradientBtn;

    @BindView(R.id.text3dBtn)
    RelativeLayout text3dBtn;

    @BindView(R.id.textShadowBtn)
    RelativeLayout textShadowBtn;

    @BindView(R.id.textSpacingBtn)
    RelativeLayout textSpacingBtn;

    @BindView(R.id.textStrokeBtn)
    RelativeLayout textStrokeBtn;

    @BindView(R.id.textPatternBtn)
    RelativeLayout textPatternBtn;

    @BindView(R.id.textOpacityBtn)
    RelativeLayout textOpacityBtn;

    @BindView(R.id.textFontsView)
    RelativeLayout textFontsView;

    @BindView(R.id.textColorsView)
    RelativeLayout textColorsView;

    @BindView(R.id.textGradientView)
    RelativeLayout textGradientView;

    @BindView(R.id.text3dView)
    ScrollView text3dView;

    @BindView(R.id.textShadowView)
    ScrollView textShadowView;

    @BindView(R.id.textStrokeView)
    RelativeLayout textStrokeView;

    @BindView(R.id.textLetterSpacingView)
    RelativeLayout textLetterSpacingView;

    @BindView(R.id.textPatternView)
    RelativeLayout textPatternView;

    @BindView(R.id.textOpacityView)
    RelativeLayout textOpacityView;

    @BindView(R.id.textFontsList)
    RecyclerView textFontsList;

    @BindView(R.id.textColorsList)
    RecyclerView textColorsList;

    @BindView(R.id.textGradientList)
    RecyclerView textGradientList;

    @BindView(R.id.shadowColorsList)
    RecyclerView shadowColorsList;

    @BindView(R.id.textStrokeColorsList)
    RecyclerView textStrokeColorsList;

    @BindView(R.id.textPatternList)
    RecyclerView textPatternList;

    /**
     * Text styling bars; each acts only when currentSticker is a TextSticker, and the progress
     * value is passed on either unchanged or scaled as noted at each listener in textListener.
     */
    @BindView(R.id.seekbarShadowRadius)
    SeekBar seekbarShadowRadius;

    @BindView(R.id.seekbarShadowX)
    SeekBar seekbarShadowX;

    @BindView(R.id.seekbarShadowY)
    SeekBar seekbarShadowY;

    @BindView(R.id.seekbarTextStroke)
    SeekBar seekbarTextStroke;

    @BindView(R.id.seekbarTextSkewX)
    SeekBar seekbarTextSkewX;

    @BindView(R.id.seekbarTextSkewY)
    SeekBar seekbarTextSkewY;

    @BindView(R.id.seekbarTextSpacing)
    SeekBar seekbarTextSpacing;

    @BindView(R.id.seekbarLineSpacing)
    SeekBar seekbarLineSpacing;

    @BindView(R.id.seekbarTextOpacity)
    SeekBar seekbarTextOpacity;

    // end of font (text) view variables.

    // start of tools views variables

    @BindView(R.id.toolsControlsLayout)
    LinearLayout toolsControlsLayout;

    @BindView(R.id.toolsColorLayout)
    RelativeLayout toolsColorLayout;

    @BindView(R.id.toolsGradientsLayout)
    RelativeLayout toolsGradientsLayout;

    @BindView(R.id.toolsMaskingLayout)
    RelativeLayout toolsMaskingLayout;

    @BindView(R.id.tools3dParentView)
    ScrollView tools3dParentView;

    @BindView(R.id.toolsOpacityLayout)
    RelativeLayout toolsOpacityLayout;

    @BindView(R.id.toolsControlsParentView)
    LinearLayout toolsControlsParentView;

    @BindView(R.id.toolsControlsBtn)
    RelativeLayout toolsControlsBtn;

    @BindView(R.id.toolsColorsBtn)
    RelativeLayout toolsColorsBtn;

    @BindView(R.id.toolsGradientsBtn)
    RelativeLayout toolsGradientsBtn;

    @BindView(R.id.toolsMaskingBtn)
    RelativeLayout toolsMaskingBtn;

    @BindView(R.id.tools3dBtn)
    RelativeLayout tools3dBtn;

    @BindView(R.id.toolsOpacityBtn)
    RelativeLayout toolsOpacityBtn;


    @BindView(R.id.duplicateImageView)
    ImageView duplicateImageView;

    @BindView(R.id.moveUpImageView)
    ImageView moveUpImageView;

    @BindView(R.id.moveDownImageView)
    ImageView moveDownImageView;

    @BindView(R.id.moveLeftImageView)
    ImageView moveLeftImageView;

    @BindView(R.id.moveRightImageView)
    ImageView moveRightImageView;

    @BindView(R.id.flip_horizontal_button)
    ImageView flip_horizontal_button;

    @BindView(R.id.flip_vertical_button)
    ImageView flip_vertical_button;

    @BindView(R.id.seekbarToolsOpacity)
    SeekBar seekbarToolsOpacity;

    /**
     * Indicator seek bars for skew; seekbarSkewX applies skew in settingsListener, while
     * seekbarSkewY only logs its progress.
     */
    @BindView(R.id.seekbarSkewX)
    IndicatorSeekBar seekbarSkewX;

    @BindView(R.id.seekbarSkewY)
    IndicatorSeekBar seekbarSkewY;

    @BindView(R.id.toolsColorsList)
    RecyclerView toolsColorsList;

    @BindView(R.id.toolsGradientsList)
    RecyclerView toolsGradientsList;

    @BindView(R.id.toolsMaskingList)
    RecyclerView toolsMaskingList;

    /**
     * Offscreen helper: onGradientPick draws a custom gradient into it and renders it to the
     * bitmap that becomes a logo's mask.
     */
    @BindView(R.id.testImages)
    ImageView testImages;


    @BindView(R.id.saveBtn)
    RelativeLayout saveBtn;




    // end of tools s variable

    private static boolean reward_interstitial = false;
    private boolean userEarned = false;
    /**
     * Shared by both premium prompts (logos and backgrounds) and reassigned on each premium tap,
     * so the button handlers dismiss the dialog that is currently on screen.
     */
    private Dialog dialogAdd = null;

    float[] matrixValues = new float[9];
    private final List<PurchaseInfo> purchasedInfoList = new ArrayList<>();
    private final List<SkuInfo> fetchedSkuInfoList = new ArrayList<>();

    /**
     * Created only in onCreate when the app is not marked as purchased; the premium prompts that
     * lead to onPremiumButtonClick are shown under the same condition.
     */
    BillingConnector billingConnector;

    /**
     * Builds the editor. The order matters: views must be bound before any init method touches
     * them, the Constants lists must exist before setupButtonsListener opens the logos tab,
     * layerAdapter must exist before setupDrawingBoard registers its click handler, and the board
     * must be ready before addTemplate loads anything onto it.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Light mode is forced and the title bar dropped before setContentView, since window
        // features can only be requested before the content view is set.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_editor);
        // ButterKnife fills the @BindView fields from the layout just inflated; every later setup
        // call relies on them being non-null.
        ButterKnife.bind(this);
        loadData();
        initViews();
        setupLayerView();
        setupDrawingBoard();
        setupButtonsListener();

        // StickerView.stickers is static, so stickers from an earlier editor session remain in it.
        // Clearing it, and refreshing the layer list, before addTemplate means a template, saved
        // design or draft is loaded onto an empty board.
        if (StickerView.stickers != null) {
            if (StickerView.stickers.size() > 0) {
                StickerView.stickers.clear();
            }
            if (layerAdapter != null) {
                layerAdapter.updateList();
                layerAdapter.notifyDataSetChanged();
            }
        }
        addTemplate();

        // Ads and billing are set up only for users without the purchase flag; for purchased users
        // both the banner view and its container are hidden instead.
        if (!Constants.getisAppPurchase(EditorActivity.this)){
            new BannerAdImplement(EditorActivity.this, findViewById(R.id.adView)).BannerAdLoad();

            List<String> consumableList = new ArrayList<>();
            consumableList.add("consumable_id1");

            List<String> nonConsumableList = new ArrayList<>();
            nonConsumableList.add("");

            List<String> subscriptionIdsList = new ArrayList<>();
            subscriptionIdsList.add("subscription_id1");

            // The connector is given the id lists for each product kind, told to acknowledge and
            // consume purchases itself, and connected; its listener is attached right after.
            billingConnector = new BillingConnector(EditorActivity.this, "")
                    .setConsumableIds(consumableList)
                    .setNonConsumableIds(nonConsumableList)
                    .setSubscriptionIds(subscriptionIdsList)
                    .autoAcknowledge()
                    .autoConsume()
                    .enableLogging()
                    .connect();
            billingConnectorListener();
        }else{
            findViewById(R.id.adView).setVisibility(View.GONE);
            findViewById(R.id.adsMainLayout).setVisibility(View.GONE);
        }
    }
    /**
     * Of all billing callbacks only onProductsPurchased acts: it shows a toast, stores the
     * purchase flag through Constants.setAppPurchase, which the premium checks read from then on,
     * and hides the banner view.
     */
    void billingConnectorListener() {
        billingConnector.setBillingEventListener(new BillingEventListener() {

            @Override
            public void onProductsFetched(@NonNull List<SkuInfo> skuDetails) {
            }

            @Override
            public void onPurchasedProductsFetched(@NonNull SkuType skuType, @NonNull List<PurchaseInfo> purchases, boolean isSuccessful) {
            }

            @Override
            public void onProductsPurchased(@NonNull List<PurchaseInfo> purchases) {
                Toast.makeText(EditorActivity.this,"Item Purchased Successfully",Toast.LENGTH_LONG).show();
                Constants.setAppPurchase(EditorActivity.this,true);
                findViewById(R.id.adView).setVisibility(View.GONE);
            }

            @Override
            public void onPurchaseAcknowledged(@NonNull PurchaseInfo purchase) {
            }

            @Override
            public void onPurchaseConsumed(@NonNull PurchaseInfo purchase) {
            }

            @Override
            public void onBillingError(@NonNull BillingConnector billingConnector, @NonNull BillingResponse response) {
                response.getErrorType().ordinal();
            }
        });
    }

    /**
     * AssetData builds each list from the app's assets; the three results replace the static
     * Constants lists on every onCreate and are copied into this activity's own lists when their
     * tabs first open.
     */
    private void loadData() {
        AssetData assetData = new AssetData(this);
        Constants.logos = assetData.getDataList("logos", "false", "false");
        Constants.shapes = assetData.getDataList("shapes", "false", "false");
        Constants.backs = assetData.getDataList("backgrounds" ,"false" , "false");
    }

    /**
     * Registering in onStart and unregistering in onStop means ad events reach onMessageEvent only
     * while the editor is started; events posted while it is stopped are not received.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resumes a premium add after an ad closes. "onAdClosed" resumes only if reward_interstitial
     * was set by showinterstitialad(true), the fallback used when no rewarded ad is loaded;
     * interstitials shown with false are ignored here. Example: tapping a premium background with
     * no rewarded ad loaded sets currentSelection to BACKGROUNDS_SELECTION and the flag to true,
     * so the close event leads to onBackgroundItemAdd(currentModel). Shapes go through
     * onLogoClickListener, which sets LOGOS_SELECTION, so they resume as logos.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdMessageEvent adMessageEvent) {
        if(adMessageEvent.getAction() != null ){
            if(adMessageEvent.getAction().equalsIgnoreCase("onAdClosed")){
                if(reward_interstitial){
                    if(currentSelection.equalsIgnoreCase(LOGOS_SELECTION)){
                        if(currentModel != null){
                            onLogoItemAdd(currentModel);
                        }
                    }
                    else if(currentSelection.equalsIgnoreCase(BACKGROUNDS_SELECTION)){
                        if(currentModel != null){
                            onBackgroundItemAdd(currentModel);
                        }
                    }else{
                        Toast.makeText(this, "error occur", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        }

        // "onAdClosed_video" resumes with the same tab routing but without the reward_interstitial
        // check.
        if(adMessageEvent.getAction() != null ){
            if(adMessageEvent.getAction().equalsIgnoreCase("onAdClosed_video")) {
                if (currentSelection.equalsIgnoreCase(LOGOS_SELECTION)) {
                    if (currentModel != null) {
                        onLogoItemAdd(currentModel);
                    }
                } else if (currentSelection.equalsIgnoreCase(BACKGROUNDS_SELECTION)) {
                    if (currentModel != null) {
                        onBackgroundItemAdd(currentModel);
                    }
                } else {
                    Toast.makeText(this, "error occur", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Records whether the coming close event should resume an add, then shows MainActivity's
     * shared interstitial only when the app isn't purchased and an ad is loaded; the flag is
     * stored even when no ad is shown.
     */
    private void showinterstitialad(boolean show_reward){
        EditorActivity.reward_interstitial = show_reward;
        if(!Constants.getisAppPurchase(EditorActivity.this) &&  MainActivity.interstitialAd!=null){
            MainActivity.interstitialAd.show(EditorActivity.this);
        }
    }

    /**
     * Gives every picker list its layout manager (five-column grids, except the shadow and stroke
     * colour lists, which scroll as one horizontal row) and wires the board-level controls:
     * background touch to deselect, undo, redo, the layers toggle and the back arrow.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        logosRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        logosRecyclerView.setHasFixedSize(true);

        shapesRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        shapesRecyclerView.setHasFixedSize(true);

        textFontsList.setLayoutManager(new GridLayoutManager(this, 5));
        textFontsList.setHasFixedSize(true);

        textColorsList.setLayoutManager(new GridLayoutManager(this, 5));
        textColorsList.setHasFixedSize(true);

        textGradientList.setLayoutManager(new GridLayoutManager(this, 5));
        textGradientList.setHasFixedSize(true);

        shadowColorsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        shadowColorsList.setHasFixedSize(true);

        textStrokeColorsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        textStrokeColorsList.setHasFixedSize(true);

        textPatternList.setLayoutManager(new GridLayoutManager(this, 5));
        textPatternList.setHasFixedSize(true);

        backgroundsRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        backgroundsRecyclerView.setHasFixedSize(true);

        backgroundColorsList.setLayoutManager(new GridLayoutManager(this, 5));
        backgroundColorsList.setHasFixedSize(true);

        backgroundEffectsList.setLayoutManager(new GridLayoutManager(this, 5));
        backgroundEffectsList.setHasFixedSize(true);

        backgroundGradientList.setLayoutManager(new GridLayoutManager(this, 5));
        backgroundGradientList.setHasFixedSize(true);

        toolsColorsList.setLayoutManager(new GridLayoutManager(this, 5));
        toolsColorsList.setHasFixedSize(true);

        toolsGradientsList.setLayoutManager(new GridLayoutManager(this, 5));
        toolsGradientsList.setHasFixedSize(true);

        toolsMaskingList.setLayoutManager(new GridLayoutManager(this, 5));
        toolsMaskingList.setHasFixedSize(true);


        // Returning true consumes the touch, so tapping empty background only deselects visually;
        // currentSticker keeps its value and the style controls still act on it.
        backgroundImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                stickerView.showBorder = false;
                stickerView.showIcons = false;
                stickerView.invalidate();
                layersView.setVisibility(View.GONE);
                return true;
            }
        });

        backgroundEffectImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                stickerView.showBorder = false;
                stickerView.showIcons = false;
                stickerView.invalidate();
                layersView.setVisibility(View.GONE);
                return true;
            }
        });

        // Undo and redo can add or remove stickers, so the layer list is rebuilt after each one.
        undoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerView.undo(EditorActivity.this);
                stickerView.invalidate();
                layerAdapter.updateList();
                layerAdapter.notifyDataSetChanged();
            }
        });

        redoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerView.redo(EditorActivity.this);
                stickerView.invalidate();
                layerAdapter.updateList();
                layerAdapter.notifyDataSetChanged();
            }
        });

        layersBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layersView.getVisibility() == View.VISIBLE) {
                    layersView.setVisibility(View.GONE);
                } else {
                    layersView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Sends the toolbar back arrow through onBackPressed so it shows the same save-draft
        // prompt as the system back key.
        findViewById(R.id.backImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Must run before setupDrawingBoard, which registers a click handler on layerAdapter.
     */
    private void setupLayerView() {
        layersList.setLayoutManager(new LinearLayoutManager(this));
        layerAdapter = new LayerAdapter(stickerView);
        layersList.setAdapter(layerAdapter);
    }

    /**
     * Prepares the board: empties it, hands it the background views, leaves it unlocked and
     * constrained, sizes it square and attaches the listener that keeps currentSticker, the active
     * tab, the guides and the layer list in step with touches.
     */
    @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
    private void setupDrawingBoard() {
        stickerView.removeAllStickers();
        stickerView.setBackgroundImageView(backgroundImage);
        stickerView.setBackgroundEffectImageView(backgroundEffectImage);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // clicking on layer adapter item
        layerAdapter.setOnItemClick((view, sticker, position) -> {
            if (sticker.isLock() || !sticker.isVisible()) {
                StickerView.handlingSticker = sticker;
                stickerView.invalidate();
            }
        });

        // The board is square with its side equal to the screen width in pixels, e.g. 1080×1080 on
        // a 1080 px wide screen. The explicit pixel sizes put on drawingParent's layout params are
        // also what onStickerMove and loadBitmapFromView read.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        ViewGroup.LayoutParams params = drawingParent.getLayoutParams();
        params.height = outMetrics.widthPixels;
        params.width = outMetrics.widthPixels;
        drawingParent.setLayoutParams(params);

        stickerView.setBoardHeight(outMetrics.widthPixels);
        stickerView.setBoardWidth(outMetrics.widthPixels);

        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            // A new sticker becomes currentSticker and is drawn selected; text stickers switch to
            // the text tab without the add dialog. The matrix values are only logged: scale is the
            // length of the pair (MSCALE_X, MSKEW_X) and the angle comes from atan2, so a 2× scale
            // logs scaleX 2 and angle 0, and a 90° rotation (MSCALE_X 0, MSKEW_X -1) logs scale 1
            // and angle π/2.
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.i(TAG, "onStickerAdded: sticker add listener call");
                currentSticker = sticker;
                stickerView.showIcons = true;
                stickerView.showBorder = true;
                stickerView.invalidate();

                if (sticker instanceof TextSticker) {
                    textListener(false);
                }


                layerAdapter.updateList();
                layerAdapter.notifyDataSetChanged();
                Log.i("StickerMatrixOperation", "onStickerAdded: " + sticker.getMatrix());
                float[] f = new float[9];
                sticker.getMatrix().getValues(f);
                Log.i("StickerMatrixOperation", "rotateSticker:  matrix  : " + sticker.getMatrix());

                float scaleX = (float) Math.sqrt(f[Matrix.MSCALE_X] * f[Matrix.MSCALE_X] + f[Matrix.MSKEW_X] * f[Matrix.MSKEW_X]);
                float scaleY = (float) Math.sqrt(f[Matrix.MSCALE_Y] * f[Matrix.MSCALE_Y] + f[Matrix.MSKEW_Y] * f[Matrix.MSKEW_Y]);

                float angleY = (float) -Math.atan2(f[Matrix.MSKEW_X], f[Matrix.MSCALE_X]);
                Log.i("StickerMatrixOperation", "onStickerAdded:  scale x is   : " + scaleX + "  .....   sy :" + scaleY);
                Log.i("StickerMatrixOperation", "onStickerAdded: psi is   : " + angleY);

            }

            // Tapping a sticker makes it currentSticker, which the style controls then act on;
            // text stickers also bring up the text tab.
            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                currentSticker = sticker;
                stickerView.showIcons = true;
                stickerView.showBorder = true;
                stickerView.invalidate();
                gridlines.setVisibility(View.GONE);

                if (sticker instanceof TextSticker) {
                    textListener(false);
                }
                Log.i("StickerMatrixOperation", "onStickerAdded: clicked sticker matrix  is   : " + sticker.getMatrix());

            }

            // Deleting refreshes the layer list; currentSticker is not touched here.
            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                layerAdapter.updateList();
                layerAdapter.notifyDataSetChanged();

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                gridlines.setVisibility(View.GONE);
            }

            // A non-null icon means the touch began on one of the sticker's control icons, so the
            // grid and tab switching are skipped for it.
            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker, BitmapStickerIcon icon) {
                if (icon != null) {
                    return;
                }
                gridlines.setVisibility(View.VISIBLE);
                if (sticker instanceof TextSticker) {
                    textListener(false);
                }
            }

            // Rotation shows the grid but skips the centre guides. Example: on a 1080 px board the
            // centre is 540, so a sticker centred at x = 535 lies inside (530, 550) and the
            // vertical guide appears, while x = 551 hides it; the same test on y controls the
            // horizontal guide.
            @Override
            public void onStickerMove(@NonNull Sticker sticker, boolean isRotating, float angle, float angleY) {
                gridlines.setVisibility(View.VISIBLE);
                if (isRotating) {
                    return;
                }
                int tolerance = 10;
                float centerX = sticker.getMappedCenterPoint().x;
                float centerY = sticker.getMappedCenterPoint().y;
                int parentVCenterX = drawingParent.getLayoutParams().width / 2;
                int parentVCenterY = drawingParent.getLayoutParams().height / 2;
                if ((centerX) > (parentVCenterX - tolerance) && (centerX) < (parentVCenterX + tolerance)) {
                    center_vertical.setVisibility(View.VISIBLE);
                } else {
                    center_vertical.setVisibility(View.GONE);
                }
                if ((centerY) > (parentVCenterY - tolerance) && (centerY) < (parentVCenterY + tolerance)) {
                    center_horizontal.setVisibility(View.VISIBLE);
                } else {
                    center_horizontal.setVisibility(View.GONE);
                }
            }

            // Touch up also closes the layers panel so it doesn't stay over the board once editing
            // resumes.
            @Override
            public void onStickerTouchedUp(@NonNull Sticker sticker) {
                gridlines.setVisibility(View.GONE);
                if (layersView.getVisibility() == View.VISIBLE) {
                    layersView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStickerTouchedCancel(@NonNull Sticker sticker) {
                gridlines.setVisibility(View.GONE);
            }

            // Double tap on text opens the edit dialog prefilled with the sticker's text. inText
            // is filled only by the watcher, which is added after the prefill, so it stays null
            // until the user types; confirming untouched text shows "text not added" and leaves
            // the sticker as it was. Image stickers instead switch to the tools tab.
            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {

                if (sticker instanceof TextSticker) {
                    Dialog dialog = new Dialog(EditorActivity.this, R.style.NewDialog);
                    dialog.setContentView(R.layout.add_text_layout);

                    final String[] inText = new String[1];
                    ((EditText) dialog.findViewById(R.id.ed_text)).setText(((TextSticker) sticker).getText());

                    ((EditText) dialog.findViewById(R.id.ed_text)).addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            inText[0] = s.toString();
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });


                    dialog.findViewById(R.id.add_text_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();
                            // A non-empty edit replaces the text of currentSticker and resizeText
                            // is called before the redraw.
                            if (inText[0] != null && !inText[0].equalsIgnoreCase("")) {

                                ((TextSticker) currentSticker).setText(inText[0]);
                                ((TextSticker) currentSticker).resizeText();
                                stickerView.invalidate();


                            } else {
                                Toast.makeText(EditorActivity.this, "text not added", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    dialog.findViewById(R.id.cancel_text_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }

                // mainSelectTab("setting") only switches the visible panel and icon; the tools
                // sub-panel listeners are attached by settingsListener when the settings button is
                // pressed.
                if (sticker instanceof DrawableSticker) {
                    mainDefaultTabs();
                    mainSelectTab("setting");
                }

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
            }


            @Override
            public void onStickerBringToFront(@NonNull Sticker sticker) {
                layerAdapter.updateList();
                layerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Opens the logos tab straight away so the editor starts on it, then wires the bottom tab
     * buttons; the text button passes true, so tapping it opens the add-text dialog each time.
     */
    private void setupButtonsListener() {
        logosListener();

        logosBtn.setOnClickListener(view -> {
            logosListener();
        });

        textBtn.setOnClickListener(view -> {
            textListener(true);
        });

        shapesBtn.setOnClickListener(view -> shapesListener());

        settingsBtn.setOnClickListener(view -> {
            settingsListener();
        });

        graphicsBtn.setOnClickListener(view -> backgroundsListener());

        // The format flags live in one-element arrays so the checkbox and save lambdas can change
        // them; each opening of the dialog starts with PNG and JPG ticked and drawing unticked.
        findViewById(R.id.saveBtn).setOnClickListener(view -> {
            currentSelection = SAVE_SELECTION;
            final boolean[] png_format_selection = {true};
            final boolean[] jpg_format_selection = {true};
            final boolean[] drawing_format_selection = {false};
            Dialog dialog = new Dialog(EditorActivity.this, R.style.NewDialog);
            dialog.setContentView(R.layout.save_dialog_layout);
            png_format_selection[0] = true;
            jpg_format_selection[0] = true;
            drawing_format_selection[0] = false;

            ((CheckBox) dialog.findViewById(R.id.png_save_check)).setOnCheckedChangeListener(new EditorActivity$9(EditorActivity.this, dialog, png_format_selection));
            ((CheckBox) dialog.findViewById(R.id.jpg_save_check)).setOnCheckedChangeListener(new EditorActivity$10(EditorActivity.this, dialog, jpg_format_selection));
            ((CheckBox) dialog.findViewById(R.id.drawing_save_check)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                // The drawing checkbox only records its state; what it means is decided in the
                // save handler.
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    drawing_format_selection[0] = isChecked;
                }
            });

            dialog.findViewById(R.id.btnCancel).setOnClickListener(view1 -> dialog.dismiss());

            // Branches are tested in this order: PNG with drawing, JPG with drawing, PNG only, JPG
            // only, drawing only. Because PNG is tested first, the default state (PNG and JPG
            // ticked, drawing not) writes only a PNG; JPG is written only when PNG is unticked.
            dialog.findViewById(R.id.btnSave).setOnClickListener(view12 -> {

                dialog.dismiss();
                // With nothing ticked the dialog is already dismissed and only a toast is shown.
                if (!png_format_selection[0] && !drawing_format_selection[0] && !jpg_format_selection[0]) {    // if none of the selected
                    Toast.makeText(this, "please select one format first", Toast.LENGTH_SHORT).show();
                    return;
                } else {

                    // A white background is set and the selection border and icons hidden before
                    // rendering, so the export has no transparent areas and no editing chrome.
                    drawingParent.setBackground(new ColorDrawable(Color.WHITE));
                    stickerView.showBorder = false;
                    stickerView.showIcons = false;
                    stickerView.invalidate();
                    // Rendered once here; saveDrawing renders the board again for its own copy.
                    Bitmap bitmap = loadBitmapFromView(drawingParent);

                    if (png_format_selection[0] && drawing_format_selection[0])          // both selected
                    {
                        // Writing needs WRITE_EXTERNAL_STORAGE to be granted; if it isn't, the
                        // permission is requested and nothing is saved, so the user has to press
                        // Save again after granting.
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                            // One timestamp in the pattern yyyyMMdd_HHmmss names both the drawing
                            // files in drawinglogos and the IMG_ copy in SaveFolder, so the two
                            // can be matched.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                            String timeStamp = sdf.format(Calendar.getInstance().getTime());
                            saveDrawing(timeStamp);

                            File pictureFileDir = new File(getFilesDir(), "SaveFolder");
                            if (!pictureFileDir.exists())
                                pictureFileDir.mkdir();

                            try {
                                // The public copy in Pictures/SaveFolder is named by epoch
                                // milliseconds; a failure there is only logged and the flow still
                                // continues to the internal copy and ShareActivity.
                                saveImage(EditorActivity.this, bitmap, "SaveFolder", System.currentTimeMillis() + "logo.png");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                            // The internal copy under the app's files directory is the one whose
                            // file Uri ShareActivity receives; finish then closes the editor, so
                            // leaving the share screen doesn't return here.
                            File file = saveBitmapFile(pictureFileDir, bitmap, timeStamp, true, true);

                            dialog.dismiss();

                            Intent intent = new Intent(EditorActivity.this, ShareActivity.class);
                            intent.putExtra("fileuri", Uri.fromFile(file).toString());
                            startActivity(intent);
                            finish();


                        } else {

                            dialog.dismiss();

                            ActivityCompat.requestPermissions(EditorActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 778);
                        }
                    } else if (jpg_format_selection[0] && drawing_format_selection[0])          // both selected
                    {

                        // Same sequence as the PNG branch, but both copies are JPEG, and the
                        // internal copy's quality comes from getQualityNumber.
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                            String timeStamp = sdf.format(Calendar.getInstance().getTime());
                            saveDrawing(timeStamp);

                            File pictureFileDir = new File(getFilesDir(), "SaveFolder");
                            if (!pictureFileDir.exists())
                                pictureFileDir.mkdir();

                            try {
                                saveImage(EditorActivity.this, bitmap, "SaveFolder", System.currentTimeMillis() + "logo.jpg");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                            File file = saveBitmapFile(pictureFileDir, bitmap, timeStamp, true, false);

                            dialog.dismiss();

                            Intent intent = new Intent(EditorActivity.this, ShareActivity.class);
                            intent.putExtra("fileuri", Uri.fromFile(file).toString());
                            startActivity(intent);
                            finish();


                        } else {

                            dialog.dismiss();

                            ActivityCompat.requestPermissions(EditorActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 778);
                        }
                    }

                    else if (png_format_selection[0]) {              // only png selected

                        // PNG without drawing: same as the first branch minus saveDrawing, so no
                        // JSON or drawinglogos copy is written.
                        if (ActivityCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED) {

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                            String timeStamp = sdf.format(Calendar.getInstance().getTime());

                            File pictureFileDir = new File(getFilesDir(), "SaveFolder");
                            if (!pictureFileDir.exists())
                                pictureFileDir.mkdir();

                            try {
                                saveImage(EditorActivity.this, bitmap, "SaveFolder", System.currentTimeMillis() + "logo.png");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                            File file = saveBitmapFile(pictureFileDir, bitmap, timeStamp, true, true);

                            dialog.dismiss();

                            Intent intent = new Intent(EditorActivity.this, ShareActivity.class);
                            intent.putExtra("fileuri", Uri.fromFile(file).toString());
                            startActivity(intent);
                            finish();


                        } else {

                            dialog.dismiss();

                            ActivityCompat.requestPermissions(EditorActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 778);
                        }

                    }else if (jpg_format_selection[0]) {              // only jpg selected

                        // JPG only: mirrors the PNG-only branch with JPEG output.
                        if (ActivityCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED) {

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                            String timeStamp = sdf.format(Calendar.getInstance().getTime());

                            File pictureFileDir = new File(getFilesDir(), "SaveFolder");
                            if (!pictureFileDir.exists())
                                pictureFileDir.mkdir();

                            try {
                                saveImage(EditorActivity.this, bitmap, "SaveFolder", System.currentTimeMillis() + "logo.jpg");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                            File file = saveBitmapFile(pictureFileDir, bitmap, timeStamp, true, false);

                            dialog.dismiss();

                            Intent intent = new Intent(EditorActivity.this, ShareActivity.class);
                            intent.putExtra("fileuri", Uri.fromFile(file).toString());
                            startActivity(intent);
                            finish();

                        } else {

                            dialog.dismiss();

                            ActivityCompat.requestPermissions(EditorActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 778);
                        }

                    } else if (drawing_format_selection[0]) {             // only drawing selected

                        // Drawing only needs no permission, as it writes only into the app's own
                        // files directory; the editor stays open and an interstitial is shown with
                        // false, so its closing resumes nothing.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                        String timeStamp = sdf.format(Calendar.getInstance().getTime());
                        saveDrawing(timeStamp);


                        dialog.dismiss();
                        showinterstitialad(false);

                    }
                }
            });

            dialog.show();

        });

    }

    /**
     * Resets all six bottom tab icons and labels to their unselected look; callers follow it with
     * mainSelectTab, which highlights one.
     */
    private void mainDefaultTabs() {
        ((ImageView) findViewById(R.id.image_logo)).setImageResource(R.drawable.logos);
        ((ImageView) findViewById(R.id.image_text)).setImageResource(R.drawable.text);
        ((ImageView) findViewById(R.id.image_backgrounds)).setImageResource(R.drawable.backgrounds);
        ((ImageView) findViewById(R.id.image_shape)).setImageResource(R.drawable.draw);
        ((ImageView) findViewById(R.id.image_settings)).setImageResource(R.drawable.settings);
        ((ImageView) findViewById(R.id.image_save)).setImageResource(R.drawable.save);

        ((TextView) findViewById(R.id.text_logo)).setTextColor(getResources().getColor(R.color.iconColor));
        ((TextView) findViewById(R.id.text_text)).setTextColor(getResources().getColor(R.color.iconColor));
        ((TextView) findViewById(R.id.text_backgrounds)).setTextColor(getResources().getColor(R.color.iconColor));
        ((TextView) findViewById(R.id.text_shape)).setTextColor(getResources().getColor(R.color.iconColor));
        ((TextView) findViewById(R.id.text_settings)).setTextColor(getResources().getColor(R.color.iconColor));
        ((TextView) findViewById(R.id.text_save)).setTextColor(getResources().getColor(R.color.iconColor));
    }

    /**
     * Hides all five panels, then shows the one for type, highlights its tab and updates
     * currentSelection. A type with no case leaves every panel hidden and currentSelection
     * unchanged.
     */
    private void mainSelectTab(String type) {
        logosView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        backgroundsView.setVisibility(View.GONE);
        shapesView.setVisibility(View.GONE);
        settingsView.setVisibility(View.GONE);

        switch (type) {
            case "logo": {
                ((ImageView) findViewById(R.id.image_logo)).setImageResource(R.drawable.logos1);
                ((TextView) findViewById(R.id.text_logo)).setTextColor(getResources().getColor(R.color.colorSelected));
                currentSelection = LOGOS_SELECTION;
                logosView.setVisibility(View.VISIBLE);
                break;
            }
            case "text": {
                ((ImageView) findViewById(R.id.image_text)).setImageResource(R.drawable.text1);
                ((TextView) findViewById(R.id.text_text)).setTextColor(getResources().getColor(R.color.colorSelected));
                currentSelection = TEXT_SELECTION;
                textView.setVisibility(View.VISIBLE);
                break;
            }
            case "background": {
                ((ImageView) findViewById(R.id.image_backgrounds)).setImageResource(R.drawable.backgrounds1);
                ((TextView) findViewById(R.id.text_backgrounds)).setTextColor(getResources().getColor(R.color.colorSelected));
                currentSelection = BACKGROUNDS_SELECTION;
                backgroundsView.setVisibility(View.VISIBLE);
                break;
            }
            case "shape": {
                ((ImageView) findViewById(R.id.image_shape)).setImageResource(R.drawable.draw1);
                ((TextView) findViewById(R.id.text_shape)).setTextColor(getResources().getColor(R.color.colorSelected));
                currentSelection = SHAPES_SELECTION;
                shapesView.setVisibility(View.VISIBLE);
                break;
            }
            case "setting": {
                ((ImageView) findViewById(R.id.image_settings)).setImageResource(R.drawable.settings1);
                ((TextView) findViewById(R.id.text_settings)).setTextColor(getResources().getColor(R.color.colorSelected));
                currentSelection = TOOLS_SELECTION;
                settingsView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * The adapter is recreated on each visit but its list is copied from Constants.logos only
     * once. The gallery button starts a picker with request code 11, which onActivityResult turns
     * into a new image sticker.
     */
    private void logosListener() {
        Log.i(TAG, "logosListener: called ");
        mainDefaultTabs();
        mainSelectTab("logo");
        if (logoModelArrayList == null) {
            logoModelArrayList = new ArrayList<>();
        }

        if (logoModelArrayList.size() == 0) {
            logoModelArrayList.addAll(Constants.logos);
        }

        logosDataAdapter = new LogosDataAdapter(EditorActivity.this, logoModelArrayList, this, false);
        logosRecyclerView.setAdapter(logosDataAdapter);

        gallery_button_logo.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 11);
        });
    }

    /**
     * Opens the tools tab on its controls panel and attaches every sub-tab button, adapter and
     * control listener again each time the tab is opened. Each sub-tab handler resets all tool
     * icons with shapeDefault("settings"), highlights its own and shows only its panel.
     */
    private void settingsListener() {
        mainDefaultTabs();
        mainSelectTab("setting");

        shapeDefault("settings");

        ((ImageView) toolsControlsBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.controls1));
        toolsControlsParentView.setVisibility(View.VISIBLE);
        toolsColorLayout.setVisibility(View.GONE);
        toolsGradientsLayout.setVisibility(View.GONE);
        toolsMaskingLayout.setVisibility(View.GONE);
        tools3dParentView.setVisibility(View.GONE);
        toolsOpacityLayout.setVisibility(View.GONE);

        // The controls button repeats the state set just above, returning the tab to its opening
        // layout.
        toolsControlsBtn.setOnClickListener(view -> {
            shapeDefault("settings");
            ((ImageView) toolsControlsBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.controls1));
            toolsControlsParentView.setVisibility(View.VISIBLE);
            toolsColorLayout.setVisibility(View.GONE);
            toolsGradientsLayout.setVisibility(View.GONE);
            toolsMaskingLayout.setVisibility(View.GONE);
            tools3dParentView.setVisibility(View.GONE);
            toolsOpacityLayout.setVisibility(View.GONE);
        });

        toolsColorsBtn.setOnClickListener(view -> {
            shapeDefault("settings");
            ((ImageView) toolsColorsBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.colors1));
            toolsControlsParentView.setVisibility(View.GONE);
            toolsColorLayout.setVisibility(View.VISIBLE);
            toolsGradientsLayout.setVisibility(View.GONE);
            toolsMaskingLayout.setVisibility(View.GONE);
            tools3dParentView.setVisibility(View.GONE);
            toolsOpacityLayout.setVisibility(View.GONE);
        });

        toolsGradientsBtn.setOnClickListener(view -> {
            shapeDefault("settings");
            ((ImageView) toolsGradientsBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.gradients1));
            toolsControlsParentView.setVisibility(View.GONE);
            toolsColorLayout.setVisibility(View.GONE);
            toolsGradientsLayout.setVisibility(View.VISIBLE);
            toolsMaskingLayout.setVisibility(View.GONE);
            tools3dParentView.setVisibility(View.GONE);
            toolsOpacityLayout.setVisibility(View.GONE);
        });

        toolsMaskingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shapeDefault("settings");
                ((ImageView) toolsMaskingBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(EditorActivity.this,R.drawable.pattern1));
                toolsControlsParentView.setVisibility(View.GONE);
                toolsColorLayout.setVisibility(View.GONE);
                toolsGradientsLayout.setVisibility(View.GONE);
                toolsMaskingLayout.setVisibility(View.VISIBLE);
                tools3dParentView.setVisibility(View.GONE);
                toolsOpacityLayout.setVisibility(View.GONE);
            }
        });

        tools3dBtn.setOnClickListener(view -> {
            shapeDefault("settings");
            ((ImageView) tools3dBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.a3d1));
            toolsControlsParentView.setVisibility(View.GONE);
            toolsColorLayout.setVisibility(View.GONE);
            toolsGradientsLayout.setVisibility(View.GONE);
            toolsMaskingLayout.setVisibility(View.GONE);
            tools3dParentView.setVisibility(View.VISIBLE);
            toolsOpacityLayout.setVisibility(View.GONE);
        });

        toolsOpacityBtn.setOnClickListener(view -> {
            shapeDefault("settings");
            ((ImageView) toolsOpacityBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.opacity1));
            toolsControlsParentView.setVisibility(View.GONE);
            toolsColorLayout.setVisibility(View.GONE);
            toolsGradientsLayout.setVisibility(View.GONE);
            toolsMaskingLayout.setVisibility(View.GONE);
            tools3dParentView.setVisibility(View.GONE);
            toolsOpacityLayout.setVisibility(View.VISIBLE);
        });

        // The string keys given to ResourcesAdapter are the values onResourceItemClick matches to
        // decide what a tap does.
        toolsColorsList.setAdapter(new ColorsListAdapter(this, TOOLS_COLOR_REQ_CODE, this));
        toolsGradientsList.setAdapter(new ResourcesAdapter(this, Constants.GRADIENTS, "tools_gradients"));
        toolsMaskingList.setAdapter(new ResourcesAdapter(this, Constants.MASKING, "tools_masking"));

        // Holding an arrow moves the current sticker continuously: ACTION_DOWN sets keepMoving and
        // starts a move thread, UP or CANCEL clears it. Returning true keeps the gesture with this
        // view so the UP arrives here and stops the loop.
        moveDownImageView.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    keepMoving = true;
                    onStickerMoveDown();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    keepMoving = false;
                    break;
            }
            return true;
        });

        moveUpImageView.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    keepMoving = true;
                    onStickerMoveUp();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    keepMoving = false;
                    break;
            }
            return true;
        });

        moveLeftImageView.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    keepMoving = true;
                    onStickerMoveLeft();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    keepMoving = false;
                    break;
            }
            return true;
        });

        moveRightImageView.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    keepMoving = true;
                    onStickerMoveRight();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    keepMoving = false;
                    break;
            }
            return true;
        });

        // duplicatesSticker works on the board's own selected sticker; currentSticker only decides
        // whether the toast is shown instead.
        duplicateImageView.setOnClickListener(view -> {
            if (currentSticker != null) {
                stickerView.duplicatesSticker(getAssets());
                layerAdapter.updateList();
                layerAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, "not item select", Toast.LENGTH_SHORT).show();
            }
        });

        // flipCurrentSticker gets 1 from the horizontal button and 2 from the vertical one;
        // nothing happens until some sticker has been added or clicked.
        flip_horizontal_button.setOnClickListener(view -> {
            if(currentSticker != null){
                this.stickerView.flipCurrentSticker(1);
                this.stickerView.invalidate();
            }
        });

        flip_vertical_button.setOnClickListener(view -> {
            if (currentSticker != null) {
                this.stickerView.flipCurrentSticker(2);
                this.stickerView.invalidate();
            }
        });



        // Skew is passed as a difference: each callback applies (new − old)/1000 and stores the
        // new progress. Example: 0 → 30 applies +0.03, then 30 → 10 applies −0.02, a total of
        // 0.01, which is progress/1000 when the bar started at 0.
        final int[] oldProgres = {0};
        seekbarSkewX.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.i(TAG, "onSeeking: skew x value is : " + seekParams.progress);
                if(oldProgres[0] < seekParams.progress){
                    stickerView.skew(0.0f, ((seekParams.progress - oldProgres[0]) / 1000f) * 1f, 0, 0);
                    stickerView.invalidate();
                }
                if(oldProgres[0] > seekParams.progress){
                    stickerView.skew(0.0f, ((oldProgres[0] - seekParams.progress) / 1000f) * -1f, 0, 0);
                    stickerView.invalidate();
                }

                oldProgres[0] = seekParams.progress;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        seekbarSkewY.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.i(TAG, "onSeeking: skew x value is : " + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        // Progress is passed unchanged as alpha to whichever sticker type is current, then the
        // board redraws.
        this.seekbarToolsOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (currentSticker != null) {
                    if(currentSticker instanceof DrawableSticker){
                        ((DrawableSticker) currentSticker).setAlpha(i);
                    }
                    if(currentSticker instanceof TextSticker){
                        ((TextSticker) currentSticker).setAlpha(i);
                    }
                    stickerView.invalidate();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Switches to the text tab. isClicked is true only from the text tab button, which opens the
     * dialog for a new text sticker; sticker events pass false and just show the tab. Either way
     * the fonts panel is shown first and all sub-tab buttons, adapters and seek bar listeners are
     * attached again.
     */
    private void textListener(boolean isClicked) {
        mainDefaultTabs();
        mainSelectTab("text");

        if(isClicked){
            Dialog dialog = new Dialog(EditorActivity.this, R.style.NewDialog);
            dialog.setContentView(R.layout.add_text_layout);

            final String[] inText = new String[1];

            ((EditText) dialog.findViewById(R.id.ed_text)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    inText[0] = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            // A non-empty entry becomes a new TextSticker with a transparent background drawable,
            // black centred text and the "f1.ttf" asset font; typeface and resizeText are applied
            // again after addSticker and the board redrawn. addSticker fires onStickerAdded, which
            // makes it currentSticker.
            dialog.findViewById(R.id.add_text_btn).setOnClickListener(view1 -> {
                dialog.dismiss();
                if (inText[0] != null && !inText[0].equalsIgnoreCase("")) {
                    final TextSticker textSticker = new TextSticker(this);
                    textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
                    textSticker.setText(inText[0]);
                    textSticker.setTextColor(Color.BLACK);
                    textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    textSticker.resizeText();
                    textSticker.setTypeface(this.getAssets(), "f1.ttf");
                    stickerView.addSticker(textSticker);
                    stickerView.invalidate();
                    textSticker.setTypeface(this.getAssets(), "f1.ttf");
                    textSticker.resizeText();
                    stickerView.invalidate();

                } else {
                    Toast.makeText(EditorActivity.this, "text not added", Toast.LENGTH_SHORT).show();
                }
            });
            dialog.findViewById(R.id.cancel_text_btn).setOnClickListener(view -> dialog.dismiss());

            dialog.show();
        }
        textFontsView.setVisibility(View.VISIBLE);
        textColorsView.setVisibility(View.GONE);
        textGradientView.setVisibility(View.GONE);
        text3dView.setVisibility(View.GONE);
        textShadowView.setVisibility(View.GONE);
        textStrokeView.setVisibility(View.GONE);
        textLetterSpacingView.setVisibility(View.GONE);
        textPatternView.setVisibility(View.GONE);
        textOpacityView.setVisibility(View.GONE);

        // Each text sub-tab handler resets all text icons through shapeDefault("text"), highlights
        // its own and shows only its panel out of the nine.
        textFontsBtn.setOnClickListener(view -> {
            shapeDefault("text");
            ((ImageView) textFontsBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fonts1));
            textFontsView.setVisibility(View.VISIBLE);
            textColorsView.setVisibility(View.GONE);
            textGradientView.setVisibility(View.GONE);
            text3dView.setVisibility(View.GONE);
            textShadowView.setVisibility(View.GONE);
            textStrokeView.setVisibility(View.GONE);
            textLetterSpacingView.setVisibility(View.GONE);
            textPatternView.setVisibility(View.GONE);
            textOpacityView.setVisibility(View.GONE);
        });

        textColorsBtn.setOnClickListener(view -> {
            shapeDefault("text");
            ((ImageView) textColorsBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.colors1));
            textFontsView.setVisibility(View.GONE);
            textColorsView.setVisibility(View.VISIBLE);
            textGradientView.setVisibility(View.GONE);
            text3dView.setVisibility(View.GONE);
            textShadowView.setVisibility(View.GONE);
            textStrokeView.setVisibility(View.GONE);
            textLetterSpacingView.setVisibility(View.GONE);
            textPatternView.setVisibility(View.GONE);
            textOpacityView.setVisibility(View.GONE);
        });

        textGradientBtn.setOnClickListener(view -> {
            shapeDefault("text");
            ((ImageView) textGradientBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.gradients1));
            textFontsView.setVisibility(View.GONE);
            textColorsView.setVisibility(View.GONE);
            textGradientView.setVisibility(View.VISIBLE);
            text3dView.setVisibility(View.GONE);
            textShadowView.setVisibility(View.GONE);
            textStrokeView.setVisibility(View.GONE);
            textLetterSpacingView.setVisibility(View.GONE);
            textPatternView.setVisibility(View.GONE);
            textOpacityView.setVisibility(View.GONE);
        });

        text3dBtn.setOnClickListener(view -> {
            shapeDefault("text");
            ((ImageView) text3dBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.a3d1));
            textFontsView.setVisibility(View.GONE);
            textColorsView.setVisibility(View.GONE);
            textGradientView.setVisibility(View.GONE);
            text3dView.setVisibility(View.VISIBLE);
            textShadowView.setVisibility(View.GONE);
            textStrokeView.setVisibility(View.GONE);
            textLetterSpacingView.setVisibility(View.GONE);
            textPatternView.setVisibility(View.GONE);
            textOpacityView.setVisibility(View.GONE);
        });

        textShadowBtn.setOnClickListener(view -> {
            shapeDefault("text");
            ((ImageView) textShadowBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.shadow1));
            textFontsView.setVisibility(View.GONE);
            textColorsView.setVisibility(View.GONE);
            textGradientView.setVisibility(View.GONE);
            text3dView.setVisibility(View.GONE);
            textShadowView.setVisibility(View.VISIBLE);
            textStrokeView.setVisibility(View.GONE);
            textLetterSpacingView.setVisibility(View.GONE);
            textPatternView.setVisibility(View.GONE);
            textOpacityView.setVisibility(View.GONE);
        });

        textSpacingBtn.setOnClickListener(view -> {
            shapeDefault("text");
            ((ImageView) textSpacingBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.spacing1));
            textFontsView.setVisibility(View.GONE);
            textColorsView.setVisibility(View.GONE);
            textGradientView.setVisibility(View.GONE);
            text3dView.setVisibility(View.GONE);
            textShadowView.setVisibility(View.GONE);
            textStrokeView.setVisibility(View.GONE);
            textLetterSpacingView.setVisibility(View.VISIBLE);
            textPatternView.setVisibility(View.GONE);
            textOpacityView.setVisibility(View.GONE);
        });

        textStrokeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shapeDefault("text");
                ((ImageView) textStrokeBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(EditorActivity.this,R.drawable.stroke1));
                textFontsView.setVisibility(View.GONE);
                textColorsView.setVisibility(View.GONE);
                textGradientView.setVisibility(View.GONE);
                text3dView.setVisibility(View.GONE);
                textShadowView.setVisibility(View.GONE);
                textStrokeView.setVisibility(View.VISIBLE);
                textLetterSpacingView.setVisibility(View.GONE);
                textPatternView.setVisibility(View.GONE);
                textOpacityView.setVisibility(View.GONE);
            }
        });

        textPatternBtn.setOnClickListener(view -> {
            shapeDefault("text");
            ((ImageView) textPatternBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pattern1));
            textFontsView.setVisibility(View.GONE);
            textColorsView.setVisibility(View.GONE);
            textGradientView.setVisibility(View.GONE);
            text3dView.setVisibility(View.GONE);
            textShadowView.setVisibility(View.GONE);
            textStrokeView.setVisibility(View.GONE);
            textLetterSpacingView.setVisibility(View.GONE);
            textPatternView.setVisibility(View.VISIBLE);
            textOpacityView.setVisibility(View.GONE);
        });

        textOpacityBtn.setOnClickListener(view -> {
            shapeDefault("text");
            ((ImageView) textOpacityBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.opacity1));
            textFontsView.setVisibility(View.GONE);
            textColorsView.setVisibility(View.GONE);
            textGradientView.setVisibility(View.GONE);
            text3dView.setVisibility(View.GONE);
            textShadowView.setVisibility(View.GONE);
            textStrokeView.setVisibility(View.GONE);
            textLetterSpacingView.setVisibility(View.GONE);
            textPatternView.setVisibility(View.GONE);
            textOpacityView.setVisibility(View.VISIBLE);
        });

        // Each colour list gets its own request code so onColorClick knows whether a tap sets
        // text, shadow or stroke colour; the gradient and pattern lists use keys matched in
        // onResourceItemClick.
        textFontsList.setAdapter(new TextFontsAdapter(this, this));
        textColorsList.setAdapter(new ColorsListAdapter(this, TEXT_COLOR_REQ_CODE, this));
        textGradientList.setAdapter(new ResourcesAdapter(this, Constants.GRADIENTS, "text_gradients"));
        shadowColorsList.setAdapter(new ColorsListAdapter(this, TEXT_SHADOW_COLOR_REQ_CODE, this));
        textStrokeColorsList.setAdapter(new ColorsListAdapter(this, TEXT_STROKE_COLOR_REQ_CODE, this));
        textPatternList.setAdapter(new ResourcesAdapter(this, Constants.PATTERNS, "text_patterns"));

        // Shadow radius takes progress as is; the shadow X and Y bars below also call resizeText
        // after updating the offset.
        seekbarShadowRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (currentSticker != null && currentSticker instanceof TextSticker) {
                    ((TextSticker) currentSticker).setShadowRadius(i);
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekbarShadowX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (currentSticker != null && currentSticker instanceof TextSticker) {
                    ((TextSticker) currentSticker).setShadow_transformX(i);
                    ((TextSticker) currentSticker).resizeText();
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekbarShadowY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (currentSticker != null && currentSticker instanceof TextSticker) {
                    ((TextSticker) currentSticker).setShadow_transformY(i);
                    ((TextSticker) currentSticker).resizeText();
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Stroke width is progress divided by 5 with integer division, e.g. 12 → 2 and 4 → 0, so
        // the lowest bar positions give no stroke.
        seekbarTextStroke.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (currentSticker != null && currentSticker instanceof TextSticker) {
                    ((TextSticker) currentSticker).setStroke_width((i / 5));
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Letter spacing is progress/100, e.g. 50 → 0.5, and resizeText follows the change.
        seekbarTextSpacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (currentSticker != null && currentSticker instanceof TextSticker) {
                    ((TextSticker) currentSticker).setLetterSpacing(i / 100f);
                    ((TextSticker) currentSticker).resizeText();
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekbarLineSpacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (currentSticker != null && currentSticker instanceof TextSticker) {
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The listener is detached before the bar is reset to 255, so the reset doesn't push full
        // opacity onto the current sticker; the new listener is attached afterwards.
        seekbarTextOpacity.setOnSeekBarChangeListener(null);
        seekbarTextOpacity.setProgress(255);
        seekbarTextOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (currentSticker != null && currentSticker instanceof TextSticker) {
                    ((TextSticker) currentSticker).setAlpha(i);
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Opens the backgrounds tab on its image grid. As with logos, the list is copied from
     * Constants.backs once and the adapter recreated per visit; the adapter's "backgroundImage"
     * key sends taps into the premium check in onBackgroundClickListener.
     */
    private void backgroundsListener() {
        mainDefaultTabs();

        mainSelectTab("background");

        if (backgroundsModelArrayList == null) {
            backgroundsModelArrayList = new ArrayList<>();
        }

        if (backgroundsModelArrayList.size() == 0) {
            backgroundsModelArrayList.addAll(Constants.backs);
        }
        backgroundsDataAdapter = new BackgroundsDataAdapter(EditorActivity.this, backgroundsModelArrayList, null, this, "backgroundImage");
        backgroundsRecyclerView.setAdapter(backgroundsDataAdapter);

        shapeDefault("bg");
        ((ImageView) backgroundsBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_backgrounds1));
        backgroundsDataView.setVisibility(View.VISIBLE);
        backgroundsColorsView.setVisibility(View.GONE);
        backgroundEffectsView.setVisibility(View.GONE);
        backgroundGradientView.setVisibility(View.GONE);
        backgroundOpacityView.setVisibility(View.GONE);

        backgroundsBtn.setOnClickListener(view -> {
            shapeDefault("bg");
            ((ImageView) backgroundsBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_backgrounds1));
            backgroundsDataView.setVisibility(View.VISIBLE);
            backgroundsColorsView.setVisibility(View.GONE);
            backgroundEffectsView.setVisibility(View.GONE);
            backgroundGradientView.setVisibility(View.GONE);
            backgroundOpacityView.setVisibility(View.GONE);

            if (backgroundsModelArrayList == null) {
                backgroundsModelArrayList = new ArrayList<>();
            }
            if (backgroundsModelArrayList.size() == 0) {
                backgroundsModelArrayList.addAll(Constants.backs);
            }
            backgroundsDataAdapter = new BackgroundsDataAdapter(EditorActivity.this, backgroundsModelArrayList, null, this, "backgroundImage");
            backgroundsRecyclerView.setAdapter(backgroundsDataAdapter);
        });

        // The colour, effects, gradient and opacity buttons follow one pattern:
        // shapeDefault("bg"), highlight their own icon, show only their own panel; only the images
        // button also rebuilds the image adapter.
        backgroundColorBtn.setOnClickListener(view -> {
            shapeDefault("bg");
            ((ImageView) backgroundColorBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.colors1));
            backgroundsDataView.setVisibility(View.GONE);
            backgroundsColorsView.setVisibility(View.VISIBLE);
            backgroundEffectsView.setVisibility(View.GONE);
            backgroundGradientView.setVisibility(View.GONE);
            backgroundOpacityView.setVisibility(View.GONE);
        });

        backgroundEffectsBtn.setOnClickListener(view -> {
            shapeDefault("bg");
            ((ImageView) backgroundEffectsBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.effects1));
            backgroundsDataView.setVisibility(View.GONE);
            backgroundsColorsView.setVisibility(View.GONE);
            backgroundEffectsView.setVisibility(View.VISIBLE);
            backgroundGradientView.setVisibility(View.GONE);
            backgroundOpacityView.setVisibility(View.GONE);
        });

        backgroundGradientBtn.setOnClickListener(view -> {
            shapeDefault("bg");
            ((ImageView) backgroundGradientBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.gradients1));
            backgroundsDataView.setVisibility(View.GONE);
            backgroundsColorsView.setVisibility(View.GONE);
            backgroundEffectsView.setVisibility(View.GONE);
            backgroundGradientView.setVisibility(View.VISIBLE);
            backgroundOpacityView.setVisibility(View.GONE);
        });

        backgroundOpacityBtn.setOnClickListener(view -> {
            shapeDefault("bg");
            ((ImageView) backgroundOpacityBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.opacity1));
            backgroundsDataView.setVisibility(View.GONE);
            backgroundsColorsView.setVisibility(View.GONE);
            backgroundEffectsView.setVisibility(View.GONE);
            backgroundGradientView.setVisibility(View.GONE);
            backgroundOpacityView.setVisibility(View.VISIBLE);
        });

        // Clearing the background is delegated to stickerView.onBackgroundClearClick.
        backgroundClearBtn.setOnClickListener(view -> stickerView.onBackgroundClearClick());

        // Request code 12 marks gallery background picks in onActivityResult.
        gallery_button_background.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 12);
        });

        // Effects use a BackgroundsDataAdapter over the Constants.EFFECTS array instead of a model
        // list, with the "backgroundEffects" key; its taps also come back through
        // onBackgroundClickListener.
        backgroundColorsList.setAdapter(new ColorsListAdapter(this, BACKGROUND_COLOR_REQ_CODE, this));
        backgroundGradientList.setAdapter(new ResourcesAdapter(this, Constants.GRADIENTS, "backgroundGradient"));
        backgroundEffectsList.setAdapter(new BackgroundsDataAdapter(this, null, Constants.EFFECTS, this, "backgroundEffects"));

        // Each bar is set to the board's current value before its listener is replaced, so it
        // opens showing the opacity already in use.
        seekbarBackgroundOpacity.setProgress(stickerView.getBackgroundOpacity());
        seekbarBackgroundOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                stickerView.setBackgroundOpacity(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        backgroundEffectOpacitySeekBar.setProgress(stickerView.getBackgroundEffectOpacity());
        backgroundEffectOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                stickerView.setBackgroundEffectOpacity(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Shapes reuse LogosDataAdapter and the logosDataAdapter field, so shape taps go through
     * onLogoClickListener: the same premium check, LOGOS_SELECTION and a DrawableSticker on the
     * board.
     */
    private void shapesListener() {
        mainDefaultTabs();
        mainSelectTab("shape");

        if (shapesModelArrayList == null) {
            shapesModelArrayList = new ArrayList<>();
        }

        if (shapesModelArrayList.size() == 0) {
            shapesModelArrayList.addAll(Constants.shapes);
        }


        logosDataAdapter = new LogosDataAdapter(EditorActivity.this, shapesModelArrayList, this, false);
        shapesRecyclerView.setAdapter(logosDataAdapter);
    }

    /**
     * Resets the sub-tab icons of one group ("settings", "text" or "bg", compared ignoring case)
     * to their unselected drawables; any other value changes nothing. The "bg" group also resets
     * the clear button.
     */
    private void shapeDefault(String type) {

        if (type.equalsIgnoreCase("settings")) {

            ((ImageView) toolsControlsBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.controls));
            ((ImageView) toolsColorsBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.colors));
            ((ImageView) toolsGradientsBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.gradients));
            ((ImageView) toolsMaskingBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pattern));
            ((ImageView) tools3dBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.a3d));
            ((ImageView) toolsOpacityBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.opacity));
        }

        if (type.equalsIgnoreCase("text")) {
            ((ImageView) textFontsBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fonts));
            ((ImageView) textColorsBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.colors));
            ((ImageView) textGradientBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.gradients));
            ((ImageView) text3dBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.a3d));
            ((ImageView) textShadowBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.shadow));
            ((ImageView) textSpacingBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.spacing));
            ((ImageView) textStrokeBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.stroke));
            ((ImageView) textPatternBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pattern));
            ((ImageView) textOpacityBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.opacity));
        }

        if (type.equalsIgnoreCase("bg")) {
            ((ImageView) backgroundsBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_backgrounds));
            ((ImageView) backgroundColorBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.colors));
            ((ImageView) backgroundEffectsBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.effects));
            ((ImageView) backgroundGradientBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.gradients));
            ((ImageView) backgroundOpacityBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.opacity));
            ((ImageView) backgroundClearBtn.getChildAt(0)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_blank));
        }

    }

    /**
     * Opens the custom colour picker with presets off and an alpha slider. The request code
     * becomes the dialog id, which onColorSelected receives back to pick the target; the picker
     * starts at a fixed light grey.
     */
    private void colorPick(int pickerType, int req_code) {

        int pickerColor = Color.parseColor("#F2F2F2");

        ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setAllowPresets(false)
                .setDialogId(req_code)
                .setColor(pickerColor)
                .setShowAlphaSlider(true)
                .create();

        dialog.setColorPickerDialogListener(this);
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Dismissing the picker without a choice changes nothing.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }


    /**
     * Runs on a background thread: sleeps 100 ms, posts a 10 px step to the UI thread, where view
     * changes must happen, and repeats while keepMoving is true. The do-while means even a quick
     * tap moves once. Holding for about one second gives roughly 10 steps, about 100 px. Up and
     * left pass −10, down and right +10.
     */
    public void onStickerMoveUp() {
        new Thread(() -> {
            do {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> {
                    stickerView.moveUpCurrentSticker(-10);
                    stickerView.invalidate();
                });

            } while (keepMoving);

        }).start();
    }

    /**
     * Same loop as onStickerMoveUp, stepping left by 10 px.
     */
    public void onStickerMoveLeft() {
        new Thread(() -> {
            do {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> {
                    stickerView.moveLeftCurrentSticker(-10);
                    stickerView.invalidate();
                });

            } while (keepMoving);

        }).start();
    }

    /**
     * Same loop, stepping right by 10 px.
     */
    public void onStickerMoveRight() {
        new Thread(() -> {
            do {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> {
                    stickerView.moveRightCurrentSticker(10);
                    stickerView.invalidate();
                });
            } while (keepMoving);
        }).start();
    }

    /**
     * Same loop, stepping down by 10 px.
     */
    public void onStickerMoveDown() {
        new Thread(() -> {
            do {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> {

                    stickerView.moveDownCurrentSticker(10);
                    stickerView.invalidate();

                });

            } while (keepMoving);

        }).start();
    }

    /**
     * Back asks before leaving. The first button stores the design as a draft in shared
     * preferences before closing, the second closes without storing; the dialog's texts are set
     * here over its layout.
     */
    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(EditorActivity.this, R.style.NewDialog);
        dialog.setContentView(R.layout.dialog_layout);

        ((TextView) dialog.findViewById(R.id.texttitle)).setText("Un saved Work?");
        ((TextView) dialog.findViewById(R.id.textdetail)).setText("Save a Draft else It can't be recovered after exit. Are you sure you want to exit?");

        dialog.findViewById(R.id.btn1).setOnClickListener(view -> {
            dialog.dismiss();
            saveDraftDrawing();
            finish();

        });

        dialog.findViewById(R.id.btn2).setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });


        dialog.show();

    }


    // stores the current design as a draft in the default shared preferences
    public void saveDraftDrawing() {

        Toast.makeText(this, "save draft drawing called : " , Toast.LENGTH_SHORT).show();

        // The exported JSON replaces any earlier draft under "drawings", the key
        // checkAndLoadDraftDesign reads on the next start; apply writes in the background, so
        // finish can follow at once.
        JSONObject data = stickerView.exportData();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = pref.edit();

        edit.putString("drawings", data.toString());
        edit.apply();
    }


    /**
     * Font taps apply only to a current TextSticker; resizeText follows because a new typeface
     * changes the text's measured size.
     */
    @Override
    public void onTextFontSelect(String assetPath) {

        if (currentSticker != null && currentSticker instanceof TextSticker) {
            ((TextSticker) currentSticker).setTypeface(this.getAssets(), assetPath);
            ((TextSticker) currentSticker).resizeText();
            stickerView.invalidate();
        }

    }

    /**
     * Premium gate for logos and shapes. The item is added at once when the app is purchased, when
     * the model has no premium value, or when that value isn't "true" (ignoring case); otherwise a
     * prompt offers watching an ad or buying.
     */
    @Override
    public void onLogoClickListener(int position, LogoModel model) {
        currentSelection = LOGOS_SELECTION;
        currentModel = model;
        if(!Constants.getisAppPurchase(EditorActivity.this)) {
            if (model.getPremium() != null) {

                if (model.getPremium().equalsIgnoreCase("true")) {

                    dialogAdd = new Dialog(EditorActivity.this, R.style.NewDialog);
                    dialogAdd.setContentView(R.layout.dialogadlayout);

                    dialogAdd.findViewById(R.id.id_watchAdd_Button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogAdd.dismiss();
                            // With a rewarded ad loaded it is shown and userEarned set from its
                            // reward callback; the sticker itself is added later, when the
                            // "onAdClosed_video" event reaches onMessageEvent. Without one, an
                            // interstitial is shown with the resume flag set.
                            if (MainActivity.mRewardedAd != null) {
                                dialogAdd.dismiss();
                                userEarned = false;

                                MainActivity.mRewardedAd.show(EditorActivity.this, new OnUserEarnedRewardListener() {
                                    @Override
                                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                        userEarned = true;

                                    }
                                });
                            } else {
                                dialogAdd.dismiss();
                                showinterstitialad(true);
                            }


                        }
                    });


                    // Opens PremiumFragment full screen with this activity as its listener, after
                    // setting the activity window's attributes to match parent.
                    dialogAdd.findViewById(R.id.id_purchaseApp_Button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogAdd.dismiss();
                            premiumFragment = new PremiumFragment();
                            premiumFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                            params.copyFrom(EditorActivity.this.getWindow().getAttributes());
                            params.width = WindowManager.LayoutParams.MATCH_PARENT;
                            params.height = WindowManager.LayoutParams.MATCH_PARENT;
                            EditorActivity.this.getWindow().setAttributes(params);
                            premiumFragment.setOnPremiumButtonClickListener(EditorActivity.this);
                            premiumFragment.show(getSupportFragmentManager(), "fragment");

                        }
                    });


                    dialogAdd.show();


                } else {
                    onLogoItemAdd(model);
                }
            } else {
                onLogoItemAdd(model);
            }

        }else {
            onLogoItemAdd(model);
        }
    }

    private void onLogoItemAdd(LogoModel model){
        String url = model.getPic();
        if (url != null && url.contains("http://")) {
            url = url.replace("http://", "https://");
        }

        if (model.getOnline() != null && model.getOnline().equalsIgnoreCase("false")) {
            url = "file:///android_asset/" + url;
        }

        progressDialog.setMessage("Loading ... ");
        progressDialog.show();

        Glide.with(this).
                load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        progressDialog.dismiss();
                        DrawableSticker drawableSticker = new DrawableSticker(resource);
                        stickerView.addSticker(drawableSticker);

                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        progressDialog.dismiss();
                        Toast.makeText(EditorActivity.this, "Loading failed", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Routes background taps by adapter key. Gradients: position 0 opens the custom gradient
     * picker, other positions decode Constants.GRADIENTS at that index. Effects: position 0
     * removes the effect, others decode Constants.EFFECTS at that index. Images go through the
     * same premium gate as logos. Each change is followed by stickerView.saveInstance.
     */
    @Override
    public void onBackgroundClickListener(int position, LogoModel model, String type) {
        currentModel = model;
        currentSelection = BACKGROUNDS_SELECTION;
        if (type.equalsIgnoreCase("backgroundGradient")) {
            if (position == 0) {
                BackgroundGradientFragment
                        .newInstance(BackgroundGradientFragment.GRADIENT_TYPE_BACKGROUND)
                        .showNow(getSupportFragmentManager(), null);
                return;
            }
            Bitmap gradientBitmap = BitmapFactory.decodeResource(getResources(), Constants.GRADIENTS[position]);
            stickerView.setBackgroundImage(gradientBitmap);
            stickerView.saveInstance();
            return;
        }

        if (type.equalsIgnoreCase("backgroundEffects")) {
            if (position == 0) {
                stickerView.setBackgroundEffect(null);
                stickerView.saveInstance();
                return;
            }

            Bitmap gradientBitmap = BitmapFactory.decodeResource(getResources(), Constants.EFFECTS[position]);
            stickerView.setBackgroundEffect(gradientBitmap);
            stickerView.saveInstance();
            return;
        }

        if (type.equalsIgnoreCase("backgroundImage")) {

            if(!Constants.getisAppPurchase(EditorActivity.this)){
                if (model.getPremium() != null) {

                    if (model.getPremium().equalsIgnoreCase("true")) {

                        dialogAdd = new Dialog(EditorActivity.this);
                        dialogAdd.setContentView(R.layout.dialogadlayout);

                        dialogAdd.findViewById(R.id.id_watchAdd_Button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogAdd.dismiss();
                                if (MainActivity.mRewardedAd != null) {
                                    dialogAdd.dismiss();
                                    userEarned = false;

                                    MainActivity.mRewardedAd.show(EditorActivity.this, new OnUserEarnedRewardListener() {
                                        @Override
                                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                            userEarned = true;

                                        }
                                    });
                                } else {
                                    dialogAdd.dismiss();
                                    showinterstitialad(true);
                                }

                            }
                        });


                        dialogAdd.findViewById(R.id.id_purchaseApp_Button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogAdd.dismiss();
                                premiumFragment = new PremiumFragment();
                                premiumFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                                params.copyFrom(EditorActivity.this.getWindow().getAttributes());
                                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                                EditorActivity.this.getWindow().setAttributes(params);
                                premiumFragment.setOnPremiumButtonClickListener(EditorActivity.this);
                                premiumFragment.show(getSupportFragmentManager(), "fragment");

                            }
                        });


                        dialogAdd.show();


                    } else {
                        onBackgroundItemAdd(model);

                    }
                } else {
                    onBackgroundItemAdd(model);


                }

            }else{
                onBackgroundItemAdd(model);
            }
        }
    }

    /**
     * Same URL rules as onLogoItemAdd; the loaded bitmap becomes the board background and
     * saveInstance follows.
     */
    private void onBackgroundItemAdd(LogoModel model){
        String bgUrl = model.getPic();
        if (bgUrl != null && bgUrl.contains("http://")) {
            bgUrl = bgUrl.replace("http://", "https://");
        }

        if (model.getOnline() != null && model.getOnline().equalsIgnoreCase("false")) {
            bgUrl = "file:///android_asset/" + bgUrl;
        }

        progressDialog.setMessage("Loading ... ");
        progressDialog.show();

        Glide.with(this).load(bgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                progressDialog.dismiss();

                stickerView.setBackgroundImage(resource);
                stickerView.saveInstance();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                progressDialog.dismiss();
                Toast.makeText(EditorActivity.this, "Loading failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Applies gradient, mask and pattern resources to currentSticker by adapter key. Position 0 of
     * each gradient list opens the custom gradient picker for the matching target; other positions
     * decode the resource at that index. Text gets the bitmap as its shader with shading enabled;
     * a logo is first tinted white and then masked with the bitmap. The keys differ, so one block
     * runs per tap.
     */
    @Override
    public void onResourceItemClick(String resourceType, int itemPosition) {
        if (resourceType.equalsIgnoreCase("tools_gradients")) {
            if (currentSticker != null && currentSticker instanceof TextSticker) {
                if (itemPosition == 0) {
                    BackgroundGradientFragment
                            .newInstance(BackgroundGradientFragment.GRADIENT_TYPE_TEXT)
                            .showNow(getSupportFragmentManager(), null);
                    return;
                }

                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Constants.GRADIENTS[itemPosition]);
                ((TextSticker) currentSticker).setShaderBitmap(bitmap);
                ((TextSticker) currentSticker).setShaderEnabled(true);
                stickerView.invalidate();
                stickerView.saveInstance();
            }

            if (currentSticker != null && currentSticker instanceof DrawableSticker) {
                if (itemPosition == 0) {
                    BackgroundGradientFragment
                            .newInstance(BackgroundGradientFragment.GRADIENT_TYPE_LOGO)
                            .showNow(getSupportFragmentManager(), null);
                    return;
                }
                ((DrawableSticker) currentSticker).setbitmapColor("#FFFFFF");
                stickerView.invalidate();
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Constants.GRADIENTS[itemPosition]);
                ((DrawableSticker) currentSticker).setBitmapMasking(bitmap);
                stickerView.invalidate();
                stickerView.saveInstance();
            }
            return;
        }

        // Mask lists have no custom entry, so position 0 is treated as an ordinary resource;
        // without a selected logo a toast is shown.
        if (resourceType.equalsIgnoreCase("tools_masking")) {
            if (currentSticker != null && currentSticker instanceof DrawableSticker) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Constants.MASKING[itemPosition]);
                ((DrawableSticker) currentSticker).setBitmapMasking(bitmap);
                ((DrawableSticker) currentSticker).setbitmapColor("#FFFFFF");
                stickerView.invalidate();
                stickerView.saveInstance();
            } else {
                Toast.makeText(this, "logo not selected", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (resourceType.equalsIgnoreCase("text_gradients")) {
            if (currentSticker != null && currentSticker instanceof TextSticker) {
                if (itemPosition == 0) {
                    BackgroundGradientFragment
                            .newInstance(BackgroundGradientFragment.GRADIENT_TYPE_TEXT)
                            .showNow(getSupportFragmentManager(), null);
                    return;
                }

                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Constants.GRADIENTS[itemPosition]);
                ((TextSticker) currentSticker).setShaderBitmap(bitmap);
                ((TextSticker) currentSticker).setShaderEnabled(true);
                stickerView.invalidate();
                stickerView.saveInstance();
            }
        }
        if (resourceType.equalsIgnoreCase("text_patterns")) {
            if (currentSticker != null && currentSticker instanceof TextSticker) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Constants.PATTERNS[itemPosition]);
                ((TextSticker) currentSticker).setShaderBitmap(bitmap);
                ((TextSticker) currentSticker).setShaderEnabled(true);
                stickerView.invalidate();
                stickerView.saveInstance();
            }
        }
        // Same handling as the "backgroundGradient" branch of onBackgroundClickListener.
        if (resourceType.equalsIgnoreCase("backgroundGradient")) {
            if (itemPosition == 0) {
                BackgroundGradientFragment
                        .newInstance(BackgroundGradientFragment.GRADIENT_TYPE_BACKGROUND)
                        .showNow(getSupportFragmentManager(), null);
                return;
            }

            Bitmap gradientBitmap = BitmapFactory.decodeResource(getResources(), Constants.GRADIENTS[itemPosition]);
            stickerView.setBackgroundImage(gradientBitmap);
            stickerView.saveInstance();
            return;
        }
    }

    /**
     * Handles taps in a colour list. The int colour is formatted as 8-digit ARGB hex, e.g. opaque
     * red (0xFFFF0000) becomes "#FFFF0000". Position 0 opens the custom picker with the same
     * request code. For stroke and shadow the sticker check comes first, so the picker opens only
     * when a text sticker is current; text colour and logo tint open it regardless. Background
     * colour needs no sticker.
     */
    @Override
    public void onColorClick(int color, int req_code, int colorPosition) {

        String hexColor = String.format("#%08X", (0xFFFFFFFF & color));
        if (req_code == TOOLS_COLOR_REQ_CODE) {
            if (colorPosition == 0) {
                colorPick(0, TOOLS_COLOR_REQ_CODE);
            } else {
                if (currentSticker != null && currentSticker instanceof DrawableSticker) {
                    ((DrawableSticker) currentSticker).setbitmapColor(hexColor);
                    stickerView.invalidate();
                    stickerView.saveInstance();
                }
            }
        }
        if (req_code == BACKGROUND_COLOR_REQ_CODE) {
            if (colorPosition == 0) {
                colorPick(0, BACKGROUND_COLOR_REQ_CODE);
            } else {
                stickerView.setBackgroundColor(hexColor);
                stickerView.saveInstance();
            }
        }

        if (req_code == TEXT_STROKE_COLOR_REQ_CODE) {
            if (currentSticker != null && currentSticker instanceof TextSticker) {
                if (colorPosition == 0) {
                    colorPick(0, TEXT_STROKE_COLOR_REQ_CODE);
                } else {
                    ((TextSticker) currentSticker).setStrokeColor(hexColor);
                    stickerView.invalidate();
                    stickerView.saveInstance();
                }
            }
        }
        if (req_code == TEXT_COLOR_REQ_CODE) {
            if (colorPosition == 0) {
                colorPick(0, TEXT_COLOR_REQ_CODE);
            } else {
                if (currentSticker != null && currentSticker instanceof TextSticker) {
                    ((TextSticker) currentSticker).setTextColor(hexColor);
                    stickerView.invalidate();
                    stickerView.saveInstance();
                }
            }
        }
        if (req_code == TEXT_SHADOW_COLOR_REQ_CODE) {
            if (currentSticker != null && currentSticker instanceof TextSticker) {
                if (colorPosition == 0) {
                    colorPick(0, TEXT_SHADOW_COLOR_REQ_CODE);
                } else {
                    ((TextSticker) currentSticker).setShadowColor(hexColor);
                    stickerView.invalidate();
                    stickerView.saveInstance();
                }
            }
        }
    }

    /**
     * Result of the custom picker: the dialog id is the request code from colorPick, so each
     * colour goes to the target its list would have used; hex formatting matches onColorClick.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {

        String hexColor = String.format("#%08X", (0xFFFFFFFF & color));

        if (dialogId == TOOLS_COLOR_REQ_CODE) {
            if (currentSticker != null && currentSticker instanceof DrawableSticker) {
                ((DrawableSticker) currentSticker).setbitmapColor(hexColor);
                stickerView.invalidate();
                stickerView.saveInstance();
            }
        }
        if (dialogId == TEXT_COLOR_REQ_CODE) {
            if (currentSticker != null && currentSticker instanceof TextSticker) {
                ((TextSticker) currentSticker).setTextColor(hexColor);
                stickerView.invalidate();
                stickerView.saveInstance();
            }
        }
        if (dialogId == TEXT_SHADOW_COLOR_REQ_CODE) {
            if (currentSticker != null && currentSticker instanceof TextSticker) {
                ((TextSticker) currentSticker).setShadowColor(hexColor);
                stickerView.invalidate();
                stickerView.saveInstance();
            }
        }
        if (dialogId == TEXT_STROKE_COLOR_REQ_CODE) {
            if (currentSticker != null && currentSticker instanceof TextSticker) {
                ((TextSticker) currentSticker).setStrokeColor(hexColor);
                stickerView.invalidate();
                stickerView.saveInstance();
            }
        }
        if (dialogId == BACKGROUND_COLOR_REQ_CODE) {
            stickerView.setBackgroundColor(hexColor);
            stickerView.saveInstance();
        }
        if(dialogId == TEXT_STROKE_COLOR_REQ_CODE){
            ((TextSticker) currentSticker).setStrokeColor(hexColor);
            stickerView.invalidate();
            stickerView.saveInstance();
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

        /**
         * Applies a custom gradient from BackgroundGradientFragment, with type naming the target
         * that opened the picker. Background: start and end colours, gradient type and orientation
         * go to stickerView along with a 400 px helper view. Logo: after a white tint,
         * Utils.createCustomGradient builds the drawable, testImages shows it and
         * loadBitmapFromView renders it into the mask bitmap. Text: start and end colours are set
         * and the shader bitmap cleared.
         */
        @Override
        public void onGradientPick ( int startColor, int endColor, String gradientType,
                                    int orientation, String type ){

            String colorStart = String.format("#%08X", (0xFFFFFFFF & startColor));
            String colorEnd = String.format("#%08X", (0xFFFFFFFF & endColor));

            if (type.equalsIgnoreCase(BackgroundGradientFragment.GRADIENT_TYPE_BACKGROUND)) {

                View view1 = new View(EditorActivity.this);
                view1.setMinimumHeight(400);
                view1.setMinimumWidth(400);

                stickerView.setBackgroundGradientStartColor(colorStart);
                stickerView.setBackgroundGradientEndColor(colorEnd);
                stickerView.setBackgroundGradientType(gradientType);
                stickerView.setBackgroundGradientOrientation(orientation);
                stickerView.setBackgroundGradientEnabled(true, view1);
                stickerView.saveInstance();
            }

            if (type.equalsIgnoreCase(BackgroundGradientFragment.GRADIENT_TYPE_LOGO)) {
                ((DrawableSticker) currentSticker).setbitmapColor("#FFFFFF");
                stickerView.invalidate();
                View view1 = new View(EditorActivity.this);
                view1.setMinimumHeight(400);
                view1.setMinimumWidth(400);

                Drawable drawable = Utils.createCustomGradient(view1, startColor, endColor, gradientType, orientation);
                testImages.setImageDrawable(drawable);
                Bitmap bitmap = loadBitmapFromView(testImages);
                ((DrawableSticker) currentSticker).setBitmapMasking(bitmap);
                stickerView.invalidate();
                stickerView.saveInstance();
            }

            if (type.equalsIgnoreCase(BackgroundGradientFragment.GRADIENT_TYPE_TEXT)) {
                if (currentSticker != null && currentSticker instanceof TextSticker) {
                    ((TextSticker) currentSticker).setGradientStartColor(colorStart);
                    ((TextSticker) currentSticker).setGradientEndColor(colorEnd);
                    ((TextSticker) currentSticker).setShaderBitmap(null);
                    ((TextSticker) currentSticker).setShaderEnabled(true);
                    stickerView.invalidate();
                    stickerView.saveInstance();
                }
            }
        }

    /**
     * Dismisses the premium screen and starts the purchase through billingConnector; a successful
     * purchase arrives in onProductsPurchased.
     */
    @Override
    public void onPremiumButtonClick() {
        if (premiumFragment != null) {
            premiumFragment.dismiss();
            billingConnector.purchase(EditorActivity.this, "");
        }
    }

    /**
     * Gallery results: 11 adds the picked image as a logo sticker, 12 sets it as the board
     * background behind a progress dialog; cancelled or empty results do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 11 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }

            // Gallery logos load without the progress dialog and are added through addSticker like
            // asset logos, so onStickerAdded selects them.
            Glide.with(this).load(data.getData()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                    Toast.makeText(EditorActivity.this, "logo image selected", Toast.LENGTH_SHORT).show();

                    DrawableSticker drawableSticker = new DrawableSticker(resource);
                    stickerView.addSticker(drawableSticker);

                }
            });
        }

        if (requestCode == 12 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }

            progressDialog.setMessage("Loading ... ");
            progressDialog.show();


            Glide.with(this).load(data.getData()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Toast.makeText(EditorActivity.this, "background image selected", Toast.LENGTH_SHORT).show();

                    stickerView.setBackgroundImage(resource);
                    progressDialog.dismiss();
                }
            });
        }
    }


    /**
     * Renders a view into a new ARGB_8888 bitmap sized from its layout params, so the view needs
     * explicit pixel sizes there, as drawingParent gets in setupDrawingBoard. A 1080 px board
     * gives a 1080×1080 bitmap of 4,665,600 bytes. layout is called with the view's current bounds
     * before draw.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getLayoutParams().width, v.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return b;
    }



    /**
     * Writes IMG_<timeStamp>.png or .jpg into path, creating the folder if needed, at the quality
     * from getQualityNumber. Write errors are only logged and the File is returned either way.
     */
    private File saveBitmapFile(File path, Bitmap bitmap, String timeStamp, boolean jpegImage , boolean isPng) {

        if (!path.exists()) {
            path.mkdirs();
        }


        String pathPhoto ;
        if(isPng){
            pathPhoto  = path.getPath() + File.separator + "IMG_" + timeStamp + ".png";
        }else{
            pathPhoto  = path.getPath() + File.separator + "IMG_" + timeStamp + ".jpg";
        }

        File file = new File(pathPhoto);

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, getQualityNumber(bitmap), fileOutputStream);

            fileOutputStream.flush();
            fileOutputStream.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    /**
     * Maps the bitmap's byte count to a compression quality: up to 500,000 bytes keeps 100, and
     * each larger range maps in turn to 15, 20, 25, 27, 30, 40, 50 and 75. Example: a 1080×1080
     * ARGB_8888 bitmap is 4,665,600 bytes, which falls in (4,000,000, 5,000,000] and gives 50;
     * 720×720 is 2,073,600 bytes and gives 27. PNG compression ignores the quality value.
     */
    public static int getQualityNumber(Bitmap source) {
        int size = source.getByteCount();
        if (size > 500000 && size <= 800000) {
            return 15;
        } else if (size > 800000 && size <= 1000000) {
            return 20;
        } else if (size > 1000000 && size <= 1500000) {
            return 25;
        } else if (size > 1500000 && size <= 2500000) {
            return 27;
        } else if (size > 2500000 && size <= 3500000) {
            return 30;
        } else if (size > 3500000 && size <= 4000000) {
            return 40;
        } else if (size > 4000000 && size <= 5000000) {
            return 50;
        }  else if (size > 5000000) {
            return 75;
        }
        return 100;
    }

    /**
     * Saves a reopenable design: renders drawingParent to IMG_<timeStamp>.png and writes
     * stickerView's exported JSON to <timeStamp>.txt, both in the app's drawinglogos folder. The
     * save dialog calls it after hiding borders and icons, so the preview matches the export.
     */
    public void saveDrawing(String timeStamp) {
        Bitmap bitmap = loadBitmapFromView(drawingParent);
        JSONObject drawingJsonData = stickerView.exportData();

        File pictureFolder = new File(getFilesDir(), "drawinglogos");
        if (!pictureFolder.exists())
            pictureFolder.mkdir();


        saveBitmapFile(pictureFolder, bitmap, timeStamp, false, true);

        File file = new File(pictureFolder, timeStamp + ".txt");
        try {
            FileWriter fileWriter = new FileWriter(file.getAbsoluteFile());
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(drawingJsonData.toString());
            bufferedWriter.close();

            Log.i(TAG, "Save drawing as file: " + drawingJsonData.toString());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Toast.makeText(this, "Drawing saved.", Toast.LENGTH_SHORT).show();

    }


    /**
     * Writes a full-quality bitmap to the public Pictures/<folderName> collection; a ".jpg" name
     * selects JPEG, anything else PNG. On Android Q and later it inserts a MediaStore row with
     * name, MIME type and relative path and writes through the resolver; earlier versions write
     * the file directly. The stream is closed in finally, also when insert or compress fails.
     */
    public static Uri saveImage(Context context, Bitmap source, String folderName, String fileName) throws IOException {
        OutputStream imageOutStream = null;
        Uri uri;
        File image;
        boolean isJpg = fileName.endsWith(".jpg");

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final ContentResolver resolver = context.getContentResolver();
                final ContentValues contentValues = new ContentValues();

                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, isJpg ? "image/jpeg" : "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);

                // A null Uri from insert becomes an IOException, so the caller's catch sees it and
                // the finally has no stream to close.
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (uri == null)
                    throw new IOException("Failed to create new MediaStore record.");

                imageOutStream = resolver.openOutputStream(uri);
                image = null;
            } else {
                // Before Q, the folder under the public Pictures directory is created if missing
                // and the file written there directly.
                File imagesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + folderName);
                if (!imagesDir.exists())
                    imagesDir.mkdir();
                image = new File(imagesDir, fileName);
                imageOutStream = new FileOutputStream(image);
                uri = null;
            }

            if (!source.compress(isJpg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, imageOutStream))
                throw new IOException("Failed to save bitmap.");
            imageOutStream.flush();
        } finally {
            if (imageOutStream != null)
                imageOutStream.close();
        }

        // files written directly (before Android Q) have to be announced to the media scanner
        if (image != null) {
            MediaScannerConnection.scanFile(context, new String[]{image.toString()}, null, null);
            uri = Uri.fromFile(image);
        }

        // The result is the MediaStore content Uri from Android Q on and a file Uri before that.
        return uri;
    }

    /**
     * Offers to restore the draft stored by saveDraftDrawing; a missing or empty value means
     * nothing happens. "No" clears the draft and deletes every file in the external cache
     * directory; "Yes" hands the JSON to loadDrawing, which clears the same state after loading.
     */
    private void checkAndLoadDraftDesign() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        String data = pref.getString("drawings", "");

        if (data == null || TextUtils.isEmpty(data)) {
            return;
        }

        Dialog dialog = new Dialog(this, R.style.NewDialog);
        dialog.setContentView(R.layout.load_draft_layout);
        dialog.findViewById(R.id.btnNo).setOnClickListener(view -> {
            dialog.dismiss();
            SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor edit = pref1.edit();
            edit.putString("drawings", "");
            edit.apply();

            File cache = this.getExternalCacheDir();
            File[] cacheFiles = cache.listFiles();
            if (cacheFiles != null && cacheFiles.length > 0) {
                for (File f : cacheFiles) {
                    f.delete();
                }
            }
        });

        dialog.findViewById(R.id.btnYes).setOnClickListener(view -> {
            dialog.dismiss();
            loadDrawing(data, true);
        });

        dialog.show();
    }

    /**
     * Chooses what the editor starts with from the launch intent. With templateTemp "back" and a
     * TemplatesTempActivity model, that model becomes the background and nothing else runs;
     * another templateTemp value with a model does nothing. Otherwise an interstitial is shown
     * without resume, and template "saved" loads SavedDrawingFragment.savedTemplateData while
     * anything else offers the stored draft.
     */
    private void addTemplate() {
        String type = getIntent().getStringExtra("template");
        String extra = getIntent().getStringExtra("templateTemp");
        Log.i(TAG, "addTemplate: template is : " + type);
        Log.i(TAG, "addTemplate: templateTemp is : " + extra);
        if (extra != null) {
            if (TemplatesTempActivity.logoModel != null) {
                if (extra.equalsIgnoreCase("back")) {
                    onBackgroundItemAdd(TemplatesTempActivity.logoModel);
                }
            } else {
                // normal flow
                showinterstitialad(false);
                if (type != null && type.equalsIgnoreCase("saved")) {
                    loadDrawing(SavedDrawingFragment.savedTemplateData, true);
                    if (layerAdapter != null) {
                        layerAdapter.updateList();
                        layerAdapter.notifyDataSetChanged();
                    }
                } else {
                    checkAndLoadDraftDesign();
                }

            }

        }else{
            // normal flow
            showinterstitialad(false);
            if (type != null && type.equalsIgnoreCase("saved")) {
                loadDrawing(SavedDrawingFragment.savedTemplateData, true);
                if (layerAdapter != null) {
                    layerAdapter.updateList();
                    layerAdapter.notifyDataSetChanged();
                }
            } else {
                checkAndLoadDraftDesign();
            }
        }
    }

    /**
     * Rounds through the decimal text of the float, so its printed digits are rounded rather than
     * its binary value: roundFloat(1.005f, 2) reads "1.005" and gives 1.01 with HALF_UP.
     */
    private static float roundFloat(float value, int digits) {
        return new BigDecimal(Float.toString(value)).setScale(digits, RoundingMode.HALF_UP).floatValue();
    }


    /**
     * Parses the JSON and lets stickerView rebuild the design, replacing the current stickers when
     * clearCurrent is true; bad JSON is logged and reported by toast. Either way the stored draft
     * is then cleared and the external cache files deleted, so the same draft isn't offered again
     * on the next start.
     */
    public void loadDrawing(String data, boolean clearCurrent) {

        try {
            JSONObject obj = new JSONObject(data);

            stickerView.importData(obj, this, clearCurrent);

            Toast.makeText(this, "Drawing loaded.", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
            Toast.makeText(this, "Load drawing failed.", Toast.LENGTH_SHORT).show();
        }

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = pref.edit();

        edit.putString("drawings", "");
        edit.apply();

        File cache = this.getExternalCacheDir();
        File[] cacheFiles = cache.listFiles();
        if (cacheFiles != null && cacheFiles.length > 0) {
            for (File f : cacheFiles) {
                f.delete();
            }
        }
    }
}
