/*
 * Geometry helper for sticker bounds.
 */
package com.example.xiapostickerview;

import android.graphics.RectF;

public class StickerUtils {

    private StickerUtils() {
    }

    /**
     * Sets r to the bounding box of the points, given as x,y pairs.
     */
    public static void trapToRect(RectF r, float[] array) {
        // Starting from an inverted infinite rectangle lets the first point set all four sides.
        // With no points, r stays inverted, and an odd trailing value is ignored. Points (0,0),
        // (10,5), (3,-2) give left 0, top -2, right 10, bottom 5.
        r.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < array.length; i += 2) {
            float x = array[i - 1];
            float y = array[i];
            r.left = Math.min(r.left, x);
            r.top = Math.min(r.top, y);
            r.right = Math.max(r.right, x);
            r.bottom = Math.max(r.bottom, y);
        }
    }
}
