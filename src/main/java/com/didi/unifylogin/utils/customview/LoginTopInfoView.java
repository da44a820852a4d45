/*
 * Builds its header in code with no layout file, stacking a logo, a title and a subtitle
 * vertically in the order they are added. The setters write straight to those three views.
 */
package com.didi.unifylogin.utils.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header of a login screen: logo, title and subtitle, stacked.
 */
public class LoginTopInfoView extends LinearLayout {
    private final ImageView logo;
    private final TextView title;
    private final TextView subTitle;

    public LoginTopInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        logo = new ImageView(context);
        title = new TextView(context);
        // The single-argument setTextSize reads the number as scaled pixels, so the title is 22sp.
        title.setTextSize(22);
        subTitle = new TextView(context);
        addView(logo);
        addView(title);
        addView(subTitle);
    }

    public void setLogoImageId(int resId) {
        logo.setImageResource(resId);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubTitle(String text) {
        subTitle.setText(text);
    }
}
