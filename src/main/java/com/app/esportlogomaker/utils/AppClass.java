/*
 * Application subclass that, at process start, publishes a View with a 400 by 400 minimum size and
 * the app's AssetManager as static fields. Both fields are null until onCreate has run.
 */
package com.app.esportlogomaker.utils;

import android.app.Application;
import android.content.res.AssetManager;
import android.view.View;

public class AppClass extends Application {
    public static View view;
    public static AssetManager assetManager;

    @Override
    public void onCreate() {
        super.onCreate();

        view = new View(getApplicationContext());
        view.setMinimumWidth(400);
        view.setMinimumHeight(400);
        assetManager = getAssets();
    }
}
