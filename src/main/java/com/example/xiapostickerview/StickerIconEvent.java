/*
 * Callbacks StickerView makes for a gesture that began on an icon, in order: one down, any number
 * of moves, then one up.
 */
package com.example.xiapostickerview;

import android.view.MotionEvent;

/**
 * What a corner icon of the handling sticker does while a touch that started on it goes on.
 */
public interface StickerIconEvent {

    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
