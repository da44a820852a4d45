// Stand-in for the maker's UI kit title bar: back view, title text, and left/right items of text or an icon url.
package com.xiaojuchefu.ui.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommonTitleBar extends LinearLayout {
    private final TextView backView;
    private final LinearLayout leftItems;
    private final TextView titleView;
    private final LinearLayout rightItems;

    public CommonTitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        backView = item("<");
        addView(backView);
        leftItems = new LinearLayout(context);
        addView(leftItems);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightItems = new LinearLayout(context);
        addView(rightItems);
    }

    public View getLeftBackView() {
        return backView;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void clearLeftItems() {
        leftItems.removeAllViews();
    }

    public void clearRightItems() {
        rightItems.removeAllViews();
    }

    public View addLeftTextItem(String text, int id) {
        return add(leftItems, text, id);
    }

    /** An icon item shows its image url's last segment until an image loader fills it. */
    public View addLeftIconItem(String iconUrl, int id) {
        return add(leftItems, iconUrl.substring(iconUrl.lastIndexOf('/') + 1), id);
    }

    public View addRightTextItem(String text, int id) {
        return add(rightItems, text, id);
    }

    public View addRightIconItem(String iconUrl, int id) {
        return add(rightItems, iconUrl.substring(iconUrl.lastIndexOf('/') + 1), id);
    }

    private View add(LinearLayout side, String text, int id) {
        TextView view = item(text);
        view.setId(id);
        side.addView(view);
        return view;
    }

    private TextView item(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.BLACK);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
