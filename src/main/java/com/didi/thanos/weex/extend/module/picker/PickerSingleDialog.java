/*
 * Shows a bottom-anchored, non-cancelable dialog with a single wheel from its layout for choosing
 * one string. init must run before setData, setSelected or setTextColor, since each of them uses
 * the wheel that init looks up. setData fills the wheel and styles it with the base dialog's
 * divider settings, and the buttons dismiss the dialog and then notify the base button listener.
 */
package com.didi.thanos.weex.extend.module.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.didi.iron.R;
import com.didi.thanos.weex.widget.NumberPickerView;

public class PickerSingleDialog extends PickerBaseDialog {

    public NumberPickerView mNumberPicker;

    public PickerSingleDialog(@NonNull Context context,NumberPickerView.OnValueChangeListener listener) {
        super(context);
        // The listener is attached only if the wheel already exists when the base constructor
        // returns; no other method here attaches it.
        if (mNumberPicker != null) {
            mNumberPicker.setOnValueChangedListener(listener);
        }
    }

    @Override
    public void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_thanos_picker_single, null));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getDecorView().setBackgroundColor(0xffffffff);
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_picker_anim);
        }
        setCancelable(false);

        mNumberPicker = findViewById(R.id.number_picker);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvTitle = findViewById(R.id.tv_title);
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // As in the multi-column dialog, the dialog is dismissed before the button listener is
        // told which button was pressed.
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
            if (mOnButtonClickListener != null) {
                mOnButtonClickListener.onCancel(v);
            }
        } else if (id == R.id.tv_confirm) {
            dismiss();
            if (mOnButtonClickListener != null) {
                mOnButtonClickListener.onConfirm(v);
            }
        }
    }

    public void setData(String[] data) {
        //显示的数组
        mNumberPicker.setDisplayedValues(data);
        //最小值
        mNumberPicker.setMinValue(1);
        //数据长度
        mNumberPicker.setMaxValue(data.length);
        // 默认值
        mNumberPicker.setValue(1);
        // 正常显示文字颜色
        mNumberPicker.setNormalTextColor(Color.parseColor("#BEC2CB"));
        // Uses whatever mDividerColor and mDividerHeight hold at this moment, so they must be set
        // beforehand; the text color is not reapplied here.
        setNumberPickerDividerColor(mNumberPicker,mDividerColor,mDividerHeight);
    }

    public void setSelected(int index) {
        // The argument is used unchanged as the wheel value; since setData numbers entries from 1,
        // passing 1 selects the first entry.
        mNumberPicker.setValue(index);
    }

    @Override
    public void setTextColor(@ColorInt int textColor) {
        mTextColor = textColor;
        // Applied to the wheel immediately, so it takes effect whenever it is called after init.
        PickerBaseDialog.setNumberPickerTextColor(mNumberPicker,mTextColor);
    }
}
