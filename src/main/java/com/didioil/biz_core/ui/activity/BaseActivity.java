package com.didioil.biz_core.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Puts the title bar that {@link #createTitleBar} gives above the content view. The default has
 * none; {@link #setToolbarVisible} shows or hides it.
 */
public class BaseActivity extends AppCompatActivity {

    public View titleBar;

    /** Subclasses return their title bar; null means no bar. */
    public View createTitleBar(ViewGroup contentView) {
        return null;
    }

    public void setToolbarVisible(boolean visible) {
        if (titleBar != null) {
            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = createTitleBar(root);
        if (titleBar != null) {
            root.addView(titleBar);
        }
        root.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(root);
    }
}
