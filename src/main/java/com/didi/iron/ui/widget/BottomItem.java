/*
 * A bottom navigation tab showing an icon, a label and a badge, configured from XML attributes. It
 * keeps its tab key and its assigned fragment. Selecting it bolds the label, hides the badge and
 * sends a tracking event for known tabs.
 */
package com.didi.iron.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.iron.R;
import com.didi.iron.databinding.ModuleWidgetLayoutBottomItemBinding;
import com.didi.iron.model.MaterialBean;
import com.didichuxing.omega.sdk.Omega;

public class BottomItem extends LinearLayout {

    public MaterialBean material;
    public Drawable icon;
    public String title;
    public String tabKey;
    /**
     * OilBottomBar sets this field and reuses it, creating or restoring the fragment on first
     * selection.
     */
    public Fragment fragment;

    public ModuleWidgetLayoutBottomItemBinding binding;

    public BottomItem(@NonNull Context context) {
        this(context, null);
    }

    public BottomItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index: 0 is the tab key, 1 the icon and 2 the title. The array is
        // recycled before the views are built from these values.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BottomItem, defStyleAttr, 0);
        tabKey = array.getString(0);
        title = array.getString(2);
        icon = array.getDrawable(1);
        array.recycle();
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true makes the layout's views children of this item before
        // binding.
        View root = LayoutInflater.from(context).inflate(R.layout.module_widget_layout_bottom_item, this, true);
        binding = ModuleWidgetLayoutBottomItemBinding.bind(root);

        binding.label.setText(title);
        binding.icon.setImageDrawable(icon);
    }

    private void trackTabClick() {
        // The tab key is compared against string resources, so only the home and mine tabs send an
        // event; any other key sends none.
        if (TextUtils.equals(tabKey, getResources().getString(R.string.tab_home))) {
            Omega.trackEvent(Omega.newEvent("am_c_gas_gashomepage_bottomnavigation_hometab_ck"));
        } else if (TextUtils.equals(tabKey, getResources().getString(R.string.tab_mine))) {
            Omega.trackEvent(Omega.newEvent("gasHomePage_personalCenter_ck"));
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public void setBadgeData(MaterialBean materialBean) {
        this.material = materialBean;
        // materialBean must not be null. The badge stays visible until the item is selected.
        binding.badge.setText(materialBean.getContent());
        binding.badge.setVisibility(VISIBLE);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            binding.badge.setVisibility(GONE);
            binding.label.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            // Tracking fires on every setSelected(true) call, including repeated taps on an
            // already selected tab in OilBottomBar.
            trackTabClick();
        } else {
            binding.label.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    }
}
