/*
 * Binds the activity_main layout: inflate builds the tree and bind finds the bottom bar, the
 * container FrameLayout and the permission tips include under a ConstraintLayout root. The include
 * is itself wrapped by LayoutPermissionTipsBinding.bind, so permissionTips holds a nested binding
 * rather than a view. Lookups stop at the first missing id, which is reported in a
 * NullPointerException.
 */
package com.didi.iron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.iron.R;
import com.didi.iron.ui.widget.OilBottomBar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final OilBottomBar bottomBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LayoutPermissionTipsBinding permissionTips;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull OilBottomBar bottomBar,
      @NonNull FrameLayout container, @NonNull LayoutPermissionTipsBinding permissionTips) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.container = container;
    this.permissionTips = permissionTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the branch below adds the root to parent only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which id is named when several are missing: bottom_bar before
      // container before layout_permission_tips.
      id = R.id.bottom_bar;
      OilBottomBar bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_permission_tips;
      View permissionTips = rootView.findViewById(id);
      if (permissionTips == null) {
        break missingId;
      }
      // Runs only once the include is found; anything this nested call throws passes straight out,
      // bypassing the missingId reporting here.
      LayoutPermissionTipsBinding binding_permissionTips = LayoutPermissionTipsBinding.bind(permissionTips);

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomBar, container,
          binding_permissionTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
