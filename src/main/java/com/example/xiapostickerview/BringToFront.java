/*
 * On release, moves the sticker being handled to the end of StickerView's shared static sticker
 * list, then redraws and notifies the listener if one is set; press and drag do nothing.
 */
package com.example.xiapostickerview;

import android.view.MotionEvent;

public class BringToFront implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        StickerView.stickers.remove(StickerView.handlingSticker);
        StickerView.stickers.add(StickerView.handlingSticker);
        stickerView.invalidate();
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerBringToFront(StickerView.handlingSticker);
        }
    }
}
