/*
 * A two-tab bottom bar that swaps fragments in the activity's container when a tab is clicked.
 * onClick shows the tapped tab's fragment only if that tab was not already selected, then updates
 * both selection flags. showItem gets the fragment from createFragment, which reuses one found
 * under the tab key tag or asks a TabFragmentFactory activity to build it. hideOthersAndShow then
 * hides every fragment and shows the chosen one in the same transaction. selectDefault triggers
 * the first tab exactly as a click would.
 */
package com.didi.iron.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import core.common.util.ui.ActivityUtils;
import app.tab.TabFragmentFactory;

import com.didi.iron.R;
import com.didi.iron.databinding.ModuleWidgetBottomBarBinding;

import java.util.List;

public class OilBottomBar extends FrameLayout implements View.OnClickListener {

    public ModuleWidgetBottomBarBinding binding;

    public OilBottomBar(@NonNull Context context) {
        this(context, null);
    }

    public OilBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OilBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding(context);
        bindListeners();
    }

    private void inflateBinding(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.module_widget_bottom_bar, this, true);
        binding = ModuleWidgetBottomBarBinding.bind(root);
    }

    private void bindListeners() {
        binding.firstItem.setOnClickListener(this);
        binding.secondItem.setOnClickListener(this);
    }

    private void showItem(AppCompatActivity activity, BottomItem bottomItem) {
        //创建Fragment
        Fragment fragment = createFragment(bottomItem);
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Only a newly created fragment is added, tagged with the tab key so that findFragment can
        // find it later.
        if (fragment != null) {
            transaction.add(R.id.container, fragment, bottomItem.tabKey);
        }
        // If no fragment came from either the tag or the factory, the transaction is left
        // uncommitted and nothing changes on screen.
        if (bottomItem.fragment == null) {
            return;
        }
        hideOthersAndShow(activity.getSupportFragmentManager(), transaction, bottomItem.fragment);
    }

    private Fragment createFragment(BottomItem item) {
        if (item.fragment == null) {
            // A fragment already in the manager under this tag, e.g. after the activity is
            // recreated, is reused, and null is returned so it is not added twice.
            Fragment restored = findFragment(item.tabKey);
            if (restored != null) {
                item.fragment = restored;
                return null;
            }
            TabFragmentFactory factory = null;
            // Only an activity implementing TabFragmentFactory can create tab fragments; any other
            // host leaves the tab without one.
            if (ActivityUtils.findActivity(item.getContext()) instanceof TabFragmentFactory) {
                factory = (TabFragmentFactory) ActivityUtils.findActivity(item.getContext());
            }
            if (factory == null) {
                return null;
            }
            item.fragment = factory.createFragment(item);
            return item.fragment;
        } else {
            return null;
        }
    }

    /**
     * 使用show和hide控制Fragment的切换，不马上执行
     */
    private void hideOthersAndShow(FragmentManager manager, FragmentTransaction transaction, Fragment fragment) {
        // Hiding every added fragment, including the target, then showing the target in the same
        // transaction leaves only the target shown.
        List<Fragment> fragments = manager.getFragments();
        for (Fragment f : fragments) {
            transaction.hide(f);
        }
        // commitAllowingStateLoss schedules the change rather than running it at once, and does
        // not throw if the activity state was already saved.
        transaction.show(fragment).commitAllowingStateLoss();
    }

    public Fragment findFragment(String key) {
        FragmentManager manager = ActivityUtils.findActivity(getContext()).getSupportFragmentManager();
        return manager.findFragmentByTag(key);
    }

    /**
     * 默认选择的按钮
     */
    public void selectDefault() {
        binding.firstItem.callOnClick();
    }

    @Override
    public void onClick(View view) {
        AppCompatActivity activity = ActivityUtils.findActivity(view.getContext());
        if (activity == null) {
            return;
        }
        if (view == binding.firstItem) {
            // Re-tapping the selected tab skips the fragment switch but still resets both
            // selection flags.
            if (!binding.firstItem.isSelected()) {
                showItem(activity, binding.firstItem);
            }
            binding.firstItem.setSelected(true);
            binding.secondItem.setSelected(false);
        } else if (view == binding.secondItem) {
            if (!binding.secondItem.isSelected()) {
                showItem(activity, binding.secondItem);
            }
            binding.firstItem.setSelected(false);
            binding.secondItem.setSelected(true);
        }
    }
}
