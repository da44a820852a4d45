/*
 * Builds a bottom-anchored, non-cancelable dialog that shows one wheel per column of string data,
 * so several values can be picked at once. init inflates the layout and wires the cancel and
 * confirm buttons. setData then creates a NumberPickerView for each column inside the container,
 * and setSelected moves those wheels afterwards. Each wheel reports its changes to this dialog,
 * which passes them to the listener given at construction. Text color must be set before setData,
 * because only setData applies it to the wheels.
 */
package com.didi.thanos.weex.extend.module.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.didi.iron.R;
import com.didi.thanos.weex.widget.NumberPickerView;

import java.util.ArrayList;
import java.util.List;

public class PickerMultiDialog extends PickerBaseDialog implements NumberPickerView.OnValueChangeListener {

    public LinearLayout mLlPickerContainer;
    public NumberPickerView.OnValueChangeListener mOnValueChangeListener;
    /**
     * Wheels in column order, appended by setData; setSelected relies on this order matching its
     * index array.
     */
    public List<NumberPickerView> mNumberPickers = new ArrayList<>();

    public PickerMultiDialog(@NonNull Context context, NumberPickerView.OnValueChangeListener listener) {
        super(context);
        mOnValueChangeListener = listener;
    }

    @Override
    public void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_thanos_picker_multi, null));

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


        // Wheels for the columns are added to this container later by setData, not by the layout.
        mLlPickerContainer = findViewById(R.id.ll_picker_container);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvTitle = findViewById(R.id.tv_title);
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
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

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        // Every change is forwarded unfiltered; the receiver reads picker.getTag() to learn which
        // zero-based column moved.
        mOnValueChangeListener.onValueChange(picker, oldVal, newVal);
    }

    public void setData(List<List<String>> data) {
        int length = data.size();
        // Each column gets an equal share of the width: with 3 columns every weight is 1/3. With
        // an empty list the loop never runs and no wheel is added.
        float average = 1f / length;
        for (int i = 0; i < length; i++) {
            List<String> list = data.get(i);
            String[] dataArr = list.toArray(new String[list.size()]);

            NumberPickerView wheel = new NumberPickerView(getContext());
            wheel.setTag(i);
            wheel.setDisplayedValues(dataArr);
            // Values are 1-based, so the list entry at index k is value k+1 and value 1 shows the
            // first entry.
            wheel.setMinValue(1);
            wheel.setMaxValue(dataArr.length);
            wheel.setValue(1);
            wheel.setNormalTextColor(Color.parseColor("#BEC2CB"));
            wheel.setOnValueChangedListener(this);
            PickerBaseDialog.setNumberPickerDividerColor(wheel,mDividerColor,mDividerHeight);
            PickerBaseDialog.setNumberPickerTextColor(wheel,mTextColor);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = average;
            // Earlier wheels are never removed here, so a second call appends further columns
            // after the existing ones.
            mLlPickerContainer.addView(wheel, layoutParams);
            mNumberPickers.add(wheel);
        }
    }

    public void setSelected(int[] indexes) {
        // Indexes are zero-based and are applied only when there is exactly one per wheel;
        // otherwise nothing changes. For {0, 2} the two wheels move to values 1 and 3.
        if (mNumberPickers.size() == indexes.length) {
            for (int j = 0; j < mNumberPickers.size(); j++) {
                mNumberPickers.get(j).setValue(indexes[j] + 1);
            }
        }
    }

    @Override
    public void setTextColor(@ColorInt int textColor) {
        // Only stored; it reaches wheels through setData, so wheels that already exist keep their
        // old color.
        mTextColor = textColor;
    }
}
