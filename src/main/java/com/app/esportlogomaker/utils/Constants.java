/*
 * Holds app-wide static state and helpers: the shared asset lists, fixed tables of drawable IDs
 * and font file names, the purchase flag kept in the "app_purchase" shared preferences, and a
 * helper that shows the premium layout as a plain dialog. The lists are mutable statics, so every
 * screen sees the same contents for the life of the process.
 */
package com.app.esportlogomaker.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.app.esportlogomaker.R;
import com.app.esportlogomaker.model.LogoModel;

import java.util.ArrayList;

public class Constants {

    private static final String TAG = "Constants";
    private static final String PREFS_NAME = "app_purchase";
    private static final String KEY_APP_PURCHASE = "isAppPurchase";

    // asset catalogues, filled by MainActivity and EditorActivity
    public static ArrayList<LogoModel> logos = new ArrayList<>();
    public static ArrayList<LogoModel> shapes = new ArrayList<>();
    public static ArrayList<LogoModel> backs = new ArrayList<>();

    // item 0 opens the custom gradient dialog
    public static final int[] GRADIENTS = {R.drawable.gradient_custom, R.drawable.gradient_1, R.drawable.gradient_2,
            R.drawable.gradient_3, R.drawable.gradient_4, R.drawable.gradient_5};
    // item 0 removes the effect
    public static final int[] EFFECTS = {R.drawable.effect_none, R.drawable.effect_1, R.drawable.effect_2,
            R.drawable.effect_3, R.drawable.effect_4};
    public static final int[] MASKING = {R.drawable.mask_1, R.drawable.mask_2, R.drawable.mask_3, R.drawable.mask_4};
    public static final int[] PATTERNS = {R.drawable.pattern_1, R.drawable.pattern_2, R.drawable.pattern_3, R.drawable.pattern_4};

    // font paths under assets, "f1.ttf" is the default of new text
    public static final String[] textFonts = {"f1.ttf", "f2.ttf", "f3.ttf", "f4.ttf", "f5.ttf"};

    /**
     * False until setAppPurchase has stored true, because a missing key falls back to false.
     */
    public static boolean getisAppPurchase(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_APP_PURCHASE, false);
    }

    public static void setAppPurchase(Context context, boolean purchased) {
        // apply writes to disk in the background, but the in-memory value read by getisAppPurchase
        // changes at once.
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(KEY_APP_PURCHASE, purchased);
        edit.apply();
    }

    /**
     * Shows the premium offer. The purchase button carries the tag "purchase" and its click goes to
     * onClickListener.
     */
    public static void premiumDialog(Context context, View.OnClickListener onClickListener) {
        // A new Dialog is built on every call with the NewDialog style; the helper keeps no
        // reference to it.
        Dialog dialog = new Dialog(context, R.style.NewDialog);
        dialog.setContentView(R.layout.premium_layout);
        dialog.findViewById(R.id.premiumPurchaseBtn).setOnClickListener(view -> {
            // The dialog is dismissed before the callback runs, so the callback can open another
            // screen or dialog without this one left on top; onClickListener must not be null.
            dialog.dismiss();
            onClickListener.onClick(view);
        });
        dialog.show();
    }
}
