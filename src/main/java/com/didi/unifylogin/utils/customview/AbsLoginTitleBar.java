/*
 * Abstract RelativeLayout base for title bars that must also satisfy LoginTitleBar; it adds no
 * behaviour and only forwards the three standard view constructors, so subclasses can be built in
 * code or inflated from XML.
 */
package com.didi.unifylogin.utils.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import shared.core.login.utils.view.LoginTitleBar;

public abstract class AbsLoginTitleBar extends RelativeLayout implements LoginTitleBar {


    public AbsLoginTitleBar(Context context) {
        super(context);
    }

    public AbsLoginTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsLoginTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
