package com.app.esportlogomaker.colorlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NestedGridView extends GridView {
    public NestedGridView(Context context) {
        super(context);
    }

    public NestedGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NestedGridView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Width spec i passes through unchanged. Integer.MAX_VALUE >> 2 fits the 30-bit size field,
     * and Integer.MIN_VALUE supplies the AT_MOST mode bits.
     */
    @Override
    public void onMeasure(int i, int i2) {
        // Measure at full height so the grid can sit inside a scrolling parent
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, Integer.MIN_VALUE));
    }
}
