/*
 * Hosts two tabs, Logos and Drawing, each backed by a fragment inside a ViewPager, and shows an
 * interstitial plus a banner to users without the purchase flag. It also lists the files in the
 * external "esportlogomaker" directory into savedFiles, creating the directory first if it is
 * absent.
 */
package com.app.esportlogomaker;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.esportlogomaker.AdsWorking.BannerAdImplement;
import com.app.esportlogomaker.adapter.FragmentPagerAdapter;
import com.app.esportlogomaker.adapter.SavedLogosAdapter;
import com.app.esportlogomaker.utils.Constants;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class SavedActivity extends AppCompatActivity implements SavedLogosAdapter.SavedImageSelectedListener {

    private static final String TAG = "SavedActivity";
    /**
     * Resolved once when the activity object is constructed.
     */
    File logosStorageDir = new File(Environment.getExternalStorageDirectory(), "esportlogomaker");

    File parentFile;
    ArrayList<File> savedFiles;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Created once per activity instance; the order in the array sets the page order, logos first
     * and drawing second.
     */
    Fragment[] fragments = new Fragment[]{SavedLogosFragment.newInstance(null, null),
            SavedDrawingFragment.newInstance(null, null)};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);


        ButterKnife.bind(this);

        tablayout.addTab(tablayout.newTab().setText("Logos"));
        tablayout.addTab(tablayout.newTab().setText("Drawing"));
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), fragments));
        tablayout.setupWithViewPager(viewpager);

        // Only installs the toolbar when the theme provides no action bar, since
        // setSupportActionBar throws if the window already has one.
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        setTitle("Saved");

        initView();


        // The interstitial is shown only if MainActivity has one; the banner view is shown and
        // loaded for non-purchasers and hidden otherwise.
        if (!Constants.getisAppPurchase(this)) {
            if (MainActivity.interstitialAd != null)
                MainActivity.interstitialAd.show(this);
            findViewById(R.id.adView).setVisibility(View.VISIBLE);
            new BannerAdImplement(this, findViewById(R.id.adView)).BannerAdLoad();
        } else {
            findViewById(R.id.adView).setVisibility(View.GONE);
        }


    }


    /**
     * listFiles returns null when the directory cannot be read; Arrays.asList then throws, the
     * exception is swallowed, and savedFiles stays the empty list assigned first.
     */
    private void initView() {
        savedFiles = new ArrayList<>();
        try {
            if (!logosStorageDir.exists()) {
                logosStorageDir.mkdirs();
            }

            savedFiles = new ArrayList<>(Arrays.asList(logosStorageDir.listFiles()));

        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onImageSelected(int pos) {

    }

    @Override
    public void onImageShareClick(int pos) {

    }

    @Override
    public void onImageDeleteClick(int pos) {

    }
}
