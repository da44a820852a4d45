/*
 * Hosts the map screen by inflating its layout through view binding.
 */
package com.didi.iron.page.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.iron.databinding.FragmentMapBinding;
import com.didioil.biz_core.ui.fragment.BaseFragment;

/**
 * 地图页面
 *
 */
public class MapFragment extends BaseFragment {

  /**
   * Non-null only between onCreateView and onDestroyView.
   */
  @Nullable
  public FragmentMapBinding binding;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    binding = FragmentMapBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The fragment can outlive its view, so the binding is cleared to release the view hierarchy.
    binding = null;
  }
}
