package com.didi.thanos.weex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel of displayed values over the platform's NumberPicker, with colours for the selected and
 * the other rows and a divider.
 */
public class NumberPickerView extends NumberPicker {
    private final Paint mDividerPaint = new Paint();
    private int mDividerHeight;

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setDisplayedValues(String[] displayedValues) {
        // The platform reads the values over the current range, so the range is dropped first.
        super.setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(0);
        super.setDisplayedValues(displayedValues);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener == null ? null
                : (picker, oldVal, newVal) -> listener.onValueChange(NumberPickerView.this, oldVal, newVal));
    }

    /** The colour of the rows around the selected one. */
    public void setNormalTextColor(int color) {
        setTextColor(color);
    }

    /** The colour of the selected row. */
    public void setSelectedTextColor(int color) {
        setTextColor(color);
    }

    /** The two lines around the selected row, drawn here instead of the platform's. */
    public void setDivider(int color, int height) {
        mDividerPaint.setColor(color);
        mDividerHeight = height;
        setSelectionDividerHeight(0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDividerHeight > 0) {
            int top = getHeight() / 3;
            int bottom = getHeight() * 2 / 3;
            canvas.drawRect(0, top, getWidth(), top + mDividerHeight, mDividerPaint);
            canvas.drawRect(0, bottom - mDividerHeight, getWidth(), bottom, mDividerPaint);
        }
    }
}
