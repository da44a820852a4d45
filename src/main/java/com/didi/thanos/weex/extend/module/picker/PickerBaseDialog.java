/*
 * Base of the bottom wheel dialogs. It holds the cancel, confirm and title views, a button
 * listener, and default text and divider colors for subclasses. Two static helpers apply a color
 * to a NumberPickerView. init() runs from this constructor, before any field initializer or
 * constructor body of the subclass has run.
 */
package com.didi.thanos.weex.extend.module.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.didi.thanos.weex.widget.NumberPickerView;

/**
 * Bottom wheel dialog with cancel and confirm buttons. The subclass builds its view in init(),
 * which runs from this constructor.
 */
public abstract class PickerBaseDialog extends Dialog implements View.OnClickListener {

    public interface OnButtonClickListener {
        void onCancel(View v);

        void onConfirm(View v);
    }

    public TextView mTvCancel;
    public TextView mTvConfirm;
    public TextView mTvTitle;
    public OnButtonClickListener mOnButtonClickListener;
    /**
     * Defaults that subclasses read when they style their pickers: dark grey text and light grey
     * dividers.
     */
    public int mTextColor = Color.parseColor("#333333");
    public int mDividerColor = Color.parseColor("#E5E5E5");
    public int mDividerHeight = 1;

    public PickerBaseDialog(@NonNull Context context) {
        super(context);
        // Because init runs inside super(), any subclass field that has an initializer is still
        // null or zero here, and is set again afterwards.
        init();
    }

    public abstract void init();

    public abstract void setTextColor(@ColorInt int textColor);

    /**
     * A thin forwarder, so subclasses can style any picker without their own instance.
     */
    public static void setNumberPickerDividerColor(NumberPickerView picker, @ColorInt int color, int height) {
        picker.setDivider(color, height);
    }

    public static void setNumberPickerTextColor(NumberPickerView picker, @ColorInt int color) {
        picker.setSelectedTextColor(color);
    }
}
