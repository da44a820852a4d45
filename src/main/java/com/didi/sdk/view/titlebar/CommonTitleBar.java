/*
 * Builds a horizontal title bar whose four children are added once, in this order: a back text
 * view, a row of left items, a title that fills the leftover width, and a row of right items. The
 * text and icon items go into either row through one shared helper, which gives each item the
 * caller's id and appends it. Clearing a row removes only that row's items and never the back view
 * or the title.
 */
package com.didi.sdk.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.didi.iron.R;

/**
 * A title bar: back view, left items, centred title, right items.
 */
public class CommonTitleBar extends LinearLayout {

    public final TextView mLeftBackView;
    public final LinearLayout mLeftItems;
    public final TextView mTitleView;
    public final LinearLayout mRightItems;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.title_bar_bg);
        // The back label comes from a string resource, and newText gives it the same padding and
        // color as every other text item.
        mLeftBackView = newText(context.getString(R.string.title_bar_back));
        mLeftItems = new LinearLayout(context);
        mTitleView = newText("");
        mTitleView.setGravity(Gravity.CENTER);
        mRightItems = new LinearLayout(context);
        addView(mLeftBackView);
        addView(mLeftItems);
        // A width of 0 with weight 1 makes the title take all the width left after the other three
        // children. Its centre gravity then centres the text within that space, not within the
        // whole bar.
        addView(mTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRightItems);
    }

    private TextView newText(String text) {
        TextView view = new TextView(getContext());
        // The padding is 10dp converted to pixels. At density 2.0 this is 20 px on each side, and
        // the int cast drops fractions, so density 1.5 gives exactly 15.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(getResources().getColor(R.color.title_bar_text));
        view.setText(text);
        return view;
    }

    public View getLeftBackView() {
        return mLeftBackView;
    }

    public void setTitleText(String title) {
        mTitleView.setText(title);
    }

    public void clearLeftItems() {
        mLeftItems.removeAllViews();
    }

    public void clearRightItems() {
        mRightItems.removeAllViews();
    }

    public View addLeftTextItem(String text, int id) {
        return addItem(mLeftItems, newText(text), id);
    }

    public View addRightTextItem(String text, int id) {
        return addItem(mRightItems, newText(text), id);
    }

    public View addLeftIconItem(String iconUrl, int id) {
        return addItem(mLeftItems, newIcon(iconUrl), id);
    }

    public View addRightIconItem(String iconUrl, int id) {
        return addItem(mRightItems, newIcon(iconUrl), id);
    }

    private View newIcon(String iconUrl) {
        ImageView icon = new ImageView(getContext());
        // Each icon is a square of 24dp. At density 3.0 that is 72 by 72 pixels.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        icon.setLayoutParams(new LayoutParams(size, size));
        // Glide fetches the image asynchronously, so the icon is added and returned while still
        // empty.
        Glide.with(getContext()).load(iconUrl).into(icon);
        return icon;
    }

    private static View addItem(LinearLayout container, View item, int id) {
        // The caller's id is what lets click handling tell the items apart. Duplicate ids are not
        // checked here.
        item.setId(id);
        container.addView(item);
        return item;
    }
}
