/*
 * Title bar for the code screens, built from an inflated layout whose logo, title and subtitle
 * views the overridden setters write to directly.
 */
package com.didi.unifylogin.utils.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.iron.R;

/**
 * The title bar of the code screens: the logo on top, the title and the subtitle under it.
 */
public class CodeTitleBar extends AbsLoginTitleBar {
    private final ImageView logoView;
    private final TextView titleView;
    private final TextView subTitleView;

    public CodeTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout to the bar, which lets the following
        // findViewById calls find its children.
        inflate(context, R.layout.login_unify_layout_title_bar, this);
        logoView = findViewById(R.id.login_unify_title_logo);
        titleView = findViewById(R.id.login_unify_tv_title);
        subTitleView = findViewById(R.id.tv_sub_title);
    }

    @Override
    public void setTitleTextSize(Context context, int unit, float size) {
        titleView.setTextSize(unit, size);
    }

    /**
     * GONE, not INVISIBLE, so a hidden logo frees its space.
     */
    @Override
    public void setLogoShow(boolean show) {
        logoView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
    }
}
