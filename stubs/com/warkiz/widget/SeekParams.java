/* Replacement for com.warkiz.widget IndicatorSeekBar, which is not served here: a plain android.widget.SeekBar. */
package com.warkiz.widget;

public class SeekParams {
    public int progress;

    public SeekParams(int progress) {
        this.progress = progress;
    }
}
