/*
 * Shows the mine tab as a plain inflated layout with no binding or state of its own.
 */
package com.didi.iron.page.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.iron.R;
import com.didioil.biz_core.ui.fragment.BaseFragment;

/**
 * The mine tab's page.
 */
public class MineFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToParent false, because the fragment manager adds the returned view
        // to container itself.
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }
}
