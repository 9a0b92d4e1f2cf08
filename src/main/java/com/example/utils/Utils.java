/*
 * Two static helpers: one builds a two-colour GradientDrawable for the board background, the other
 * filters a directory listing by file extension.
 */
package com.example.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.app.esportlogomaker.BackgroundGradientFragment;

import java.io.File;
import java.util.ArrayList;

public class Utils {

    private Utils() {
    }

    /**
     * A gradient from startColor to endColor, sized from the view (its size once laid out, else
     * its minimum size). type is one of BackgroundGradientFragment's RADIAL_GRADIENT or
     * SWEEP_GRADIENT; any other (LINEAR_GRADIENT, RECTANGLE, null) is linear.
     * orientation is 1 (TOP_BOTTOM) to 8 (TL_BR), in GradientDrawable.Orientation's order.
     */
    public static Drawable createCustomGradient(View view, int startColor, int endColor, String type, int orientation) {
        // A view that has not been laid out reports 0, so its minimum size is used instead; both
        // can still be 0.
        int width = view.getWidth() > 0 ? view.getWidth() : view.getMinimumWidth();
        int height = view.getHeight() > 0 ? view.getHeight() : view.getMinimumHeight();

        // orientation 1 picks values()[0]; a value outside 1 to 8 throws
        // ArrayIndexOutOfBoundsException.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.values()[orientation - 1],
                new int[]{startColor, endColor});
        if (BackgroundGradientFragment.RADIAL_GRADIENT.equals(type)) {
            drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            // The radius is half the larger side and at least 1: a 300 x 200 view gives 150, and
            // an unsized view gives 1.
            drawable.setGradientRadius(Math.max(1, Math.max(width, height) / 2f));
        } else if (BackgroundGradientFragment.SWEEP_GRADIENT.equals(type)) {
            drawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
        }
        // With no size set, the drawable has no intrinsic size and takes whatever bounds its
        // holder gives it.
        if (width > 0 && height > 0) {
            drawable.setSize(width, height);
        }
        return drawable;
    }

    /**
     * The files of dir of one kind: "image" gives the .png / .jpg / .jpeg files, "doc" the .txt
     * files. Empty when dir cannot be listed.
     */
    public static ArrayList<File> getAllFile(File dir, String type) {
        ArrayList<File> result = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files == null) {
            return result;
        }
        for (File file : files) {
            // Lower-casing makes the match case-insensitive, so "LOGO.PNG" counts as an image.
            String name = file.getName().toLowerCase();
            boolean image = name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg");
            // Directories are skipped, and a type other than "image" or "doc" matches nothing,
            // which gives an empty list.
            if (file.isFile() && ("image".equals(type) ? image : "doc".equals(type) && name.endsWith(".txt"))) {
                result.add(file);
            }
        }
        return result;
    }
}
