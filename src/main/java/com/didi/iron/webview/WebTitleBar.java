/*
 * Builds a horizontal title bar in code from three text views: a back arrow, a title that takes
 * the remaining width, and a close mark that starts hidden. Callers attach click listeners and
 * show the close mark through the setters.
 */
package com.didi.iron.webview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.framework.hybrid.container.HybridContainer;

/**
 * The web page's title bar: back, title and close.
 */
public class WebTitleBar extends LinearLayout implements HybridContainer.TitleBar {

    public TextView backView;
    public TextView titleView;
    public TextView closeView;

    public WebTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backView = addText("<", 0);
        titleView = addText("", 1);
        titleView.setGravity(Gravity.CENTER);
        closeView = addText("×", 0);
        closeView.setVisibility(GONE);
    }

    /**
     * A positive weight gets zero width so that the weight alone sizes the view; the title, with
     * weight 1, fills whatever the two wrap-content buttons leave. Padding is 12 dp converted to
     * pixels, for example 36 px at density 3.
     */
    private TextView addText(String text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(18);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Same effect as setTitle.
     */
    public void setTitleName(String title) {
        titleView.setText(title);
    }

    public void setCloseBtnVisibility(int visibility) {
        closeView.setVisibility(visibility);
    }
}
