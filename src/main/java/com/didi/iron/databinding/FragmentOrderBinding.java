/*
 * Inflates the order layout and wraps its root; with no bind method, a binding exists only through
 * inflate, and it looks up no child view.
 */
package com.didi.iron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.iron.R;

/**
 * Binding of R.layout.fragment_order: its root FrameLayout only.
 */
public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentOrderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, which then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new FragmentOrderBinding((FrameLayout) root);
  }
}
