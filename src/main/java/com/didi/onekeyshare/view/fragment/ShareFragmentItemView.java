/*
 * Shows one share channel as a 44 dp circle in the channel's colour above a label. setShareInfo
 * draws both from the info, and the getters give the info and its channel back to the panel.
 */
package com.didi.onekeyshare.view.fragment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

/**
 * One channel of the share panel: a round placeholder in the channel's colour over its name.
 */
public class ShareFragmentItemView extends LinearLayout {

    public OneKeyShareInfo mShareInfo;
    public final View mIcon;
    public final TextView mName;

    public ShareFragmentItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        mIcon = new View(context);
        addView(mIcon, new LayoutParams(size, size));
        mName = new TextView(context);
        mName.setTextSize(12);
        mName.setTextColor(0xFF333333);
        mName.setGravity(Gravity.CENTER);
        addView(mName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setShareInfo(OneKeyShareInfo info) {
        mShareInfo = info;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // A null channel gives colour 0, which is a transparent circle.
        circle.setColor(info.platform == null ? 0 : info.platform.getColor());
        mIcon.setBackground(circle);
        // The label is the info's customName, not the channel's name resource, so the default
        // empty name leaves the label blank.
        mName.setText(info.customName);
    }

    public OneKeyShareInfo getShareInfo() {
        return mShareInfo;
    }

    public SharePlatform getPlatform() {
        // Null until an info has been set.
        return mShareInfo == null ? null : mShareInfo.platform;
    }
}
