package com.didi.unifylogin.utils.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tip bubble that shows its text when asked.
 */
public class LoginTipView extends AppCompatTextView {
    public LoginTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showTip() {
        setVisibility(VISIBLE);
    }
}
