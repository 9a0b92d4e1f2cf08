/* Replacement for com.warkiz.widget IndicatorSeekBar, which is not served here: a plain android.widget.SeekBar. */
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
