/*
 * Shows the order screen by inflating its view-binding layout in onCreateView and dropping that
 * binding in onDestroyView, so the public binding field is non-null only while the fragment's view
 * exists.
 */
package com.didi.iron.page.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.iron.databinding.FragmentOrderBinding;
import com.didioil.biz_core.ui.fragment.BaseFragment;

public class OrderFragment extends BaseFragment {

    public FragmentOrderBinding binding;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOrderBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field stops the fragment from holding the destroyed views; any code that
        // reads binding after this point sees null.
        binding = null;
    }
}
