/*
 * Shows a saved image whose path arrives in the "fileuri" extra, offers to share it or open the
 * app's store page, and shows ads unless the app is marked purchased. onCreate stores the path in
 * fileuri and Share later turns that path into a content URI, so Share relies on onCreate having
 * returned without finishing.
 */
package com.app.esportlogomaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.esportlogomaker.AdsWorking.BannerAdImplement;
import com.app.esportlogomaker.utils.Constants;
import com.bumptech.glide.Glide;

import java.io.File;

public class ShareActivity extends AppCompatActivity {
    private final String TAG = ShareActivity.class.getSimpleName();

    ImageView imageView;
    String fileuri=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);


        imageView = findViewById(R.id.img);

        if(getIntent()==null){
            Toast.makeText(this, "value not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Without the extra there is nothing to display or share, so the activity closes with a
        // toast before any ad work starts.
        if(getIntent().getStringExtra("fileuri")==null){
            Toast.makeText(this, "value not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        fileuri=getIntent().getStringExtra("fileuri");
        Glide.with(this).load(fileuri).thumbnail(0.5f).into(imageView);

        // The interstitial is shown only if MainActivity holds one; the banner container is made
        // visible and loaded either way.
        if (!Constants.getisAppPurchase(this)) {
            if (MainActivity.interstitialAd != null) {
                MainActivity.interstitialAd.show(ShareActivity.this);
            }
            findViewById(R.id.adView).setVisibility(View.VISIBLE);
            new BannerAdImplement(this, findViewById(R.id.adView)).BannerAdLoad();
        } else {
            findViewById(R.id.adView).setVisibility(View.GONE);
        }
    }

    public void Share(View view) {

        File filetoshare = new File(fileuri);
        Uri uris = Uri.parse("content://" + getPackageName() + ".provider/files/SaveFolder/" + filetoshare.getName());

        Log.i(TAG, "onBindViewHolder: uris in adapter is : " + uris);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, uris);
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    /**
     * Opens an ACTION_VIEW intent on a store URL ending in this app's package name, letting the
     * system choose the handler.
     */
    public void RateUS(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName())));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

}
