/*
 * Pairs a drawable with a corner flag, a touch radius and a StickerIconEvent. StickerView turns
 * the position into a corner, draws the icon there and uses the radius for hit testing.
 */
package com.example.xiapostickerview;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A corner icon of the handling sticker, drawn from a drawable and carrying what a touch on it
 * does. position is made of {@link Sticker.Position} flags: TOP or BOTTOM with LEFT or RIGHT.
 */
public class BitmapStickerIcon {

    private final Drawable drawable;
    private final int position;
    private final float iconRadius;
    private final StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int position, float iconRadius, StickerIconEvent iconEvent) {
        this.drawable = drawable;
        this.position = position;
        this.iconRadius = iconRadius;
        this.iconEvent = iconEvent;
    }

    public int getPosition() {
        return position;
    }

    public float getIconRadius() {
        return iconRadius;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    /**
     * Draws the icon centred on (x, y).
     */
    public void draw(Canvas canvas, float x, float y) {
        // The bounds form a square of side 2 × iconRadius, cut to ints: centre (100, 50) with
        // radius 14 gives (86, 36, 114, 64). The drawable's bounds are reset on every draw.
        drawable.setBounds((int) (x - iconRadius), (int) (y - iconRadius), (int) (x + iconRadius), (int) (y + iconRadius));
        drawable.draw(canvas);
    }
}
