/*
 * Binds an already inflated bottom bar: bind looks up the first and second tab items inside the
 * view it is given and keeps that view as root without casting it. There is no inflate method
 * here, so the layout must already be inflated into the view before bind is called.
 */
package com.didi.iron.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.didi.iron.R;
import com.didi.iron.ui.widget.BottomItem;

/**
 * Binding of R.layout.module_widget_bottom_bar, inflated into the bar itself: the two tab items.
 */
public final class ModuleWidgetBottomBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final BottomItem firstItem;

  @NonNull
  public final BottomItem secondItem;

  public ModuleWidgetBottomBarBinding(@NonNull View rootView, @NonNull BottomItem firstItem,
      @NonNull BottomItem secondItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleWidgetBottomBarBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.first_item;
      BottomItem firstItem = rootView.findViewById(id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.second_item;
      BottomItem secondItem = rootView.findViewById(id);
      if (secondItem == null) {
        break missingId;
      }

      // Both items were found; the root is stored as the plain View passed in.
      return new ModuleWidgetBottomBarBinding(rootView, firstItem, secondItem);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
