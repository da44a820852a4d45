/*
 * Main button of a login screen, with setBtnText as a named wrapper over setText.
 */
package com.didi.unifylogin.utils.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The main action button of a login screen.
 */
public class LoginNextButton extends AppCompatButton {
    public LoginNextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBtnText(CharSequence text) {
        setText(text);
    }
}
