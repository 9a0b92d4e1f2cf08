package com.app.esportlogomaker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.app.esportlogomaker.model.LogoModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AssetData {
    Context context;

    public interface OnBitmapDataLoad {
        void OnBitmapLoaded(Bitmap bitmap);

        void OnBitmapLoadFailed(Exception e);

        void OnDataLoadingComplete();
    }


    public AssetData(Context context) {
        this.context = context;
    }

    /**
     * Skips any file whose name contains "thumb", so folder "logos" holding a.png and a_thumb.png
     * yields one entry with pic "logos/a.png". On an IOException the error is printed and whatever
     * was collected so far is returned.
     */
    public ArrayList<LogoModel> getDataList(String folderPath, String premiumStatus, String online) {
        ArrayList<LogoModel> arrayList = new ArrayList<>();
        try {
            for (String file : context.getAssets().list(folderPath)) {
                if (!file.contains("thumb")) {
                    arrayList.add(new LogoModel(folderPath + "/" + file, premiumStatus, online));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    public List<LogoModel> getDataListWithLink(String folderPath, String premiumStatus, String online) {
        List<LogoModel> arrayList = new ArrayList<>();
        try {
            for (String file : context.getAssets().list(folderPath)) {
                if (!file.contains("thumb")) {
                    arrayList.add(new LogoModel("file:///android_asset/" + folderPath + "/" + file, premiumStatus, online));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    public void getBitmapFromLink(String link, final OnBitmapDataLoad onBitmapDataLoad) {
        // Any link containing "http" goes to Glide, which delivers the bitmap or the failure
        // asynchronously. A link containing neither "http" nor "android_asset" gets no callback at
        // all.
        if (link.contains("http")) {
            Glide.with(context)
                    .load(link)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            onBitmapDataLoad.OnBitmapLoaded(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            onBitmapDataLoad.OnBitmapLoadFailed(e);
                        }
                    });
        } else if (link.contains("android_asset")) {
            try {
                // AssetManager expects a path relative to the assets folder
                String assetPath = link;
                if (assetPath.startsWith("file:///android_asset/")) {
                    assetPath = assetPath.substring("file:///android_asset/".length());
                }
                InputStream istr = context.getAssets().open(assetPath);
                Bitmap bitmap = BitmapFactory.decodeStream(istr);
                // This branch calls back synchronously on the caller's thread. decodeStream
                // returns null for data it cannot decode, so OnBitmapLoaded may receive null.
                onBitmapDataLoad.OnBitmapLoaded(bitmap);
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
                onBitmapDataLoad.OnBitmapLoadFailed(e);
            }
        }
    }

    /**
     * Returns null when the asset cannot be opened, since the IOException is only printed.
     */
    public Drawable getDrawableFromAsset(String path) {
        Drawable drawable = null;
        try {
            InputStream istr = context.getAssets().open(path);
            drawable = Drawable.createFromStream(istr, null);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
