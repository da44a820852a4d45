/*
 * Binds a bottom list menu layout, whose root is a RelativeLayout holding a cancel TextView and a
 * ListView, to typed fields. Both inflate overloads end in bind, which looks up each child by ID.
 * A caller gets either a complete binding or an exception naming the first view that could not be
 * found.
 */
package com.didi.iron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.iron.R;

public final class VBottomListMenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ListView menuList;

  /**
   * Holds the same RelativeLayout object as rootView, because bind passes the one cast view for
   * both fields.
   */
  @NonNull
  public final RelativeLayout root;

  public VBottomListMenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelText,
      @NonNull ListView menuList, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.menuList = menuList;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VBottomListMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VBottomListMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added to the parent afterwards, so bind
    // always receives the layout root rather than the parent. Passing attachToParent as true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.v_bottom_list_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VBottomListMenuBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // Labeled block: any lookup miss breaks out to the shared throw below, with id naming the view
    // that failed. For example, if cancel_text is found but menu_list is not, id holds
    // R.id.menu_list and the message carries that resource name.
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.menu_list;
      ListView menuList = rootView.findViewById(id);
      if (menuList == null) {
        break missingId;
      }

      RelativeLayout root = (RelativeLayout) rootView;

      return new VBottomListMenuBinding((RelativeLayout) rootView, cancelText, menuList, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
