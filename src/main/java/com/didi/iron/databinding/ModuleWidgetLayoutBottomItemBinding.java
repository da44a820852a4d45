/*
 * Binds the icon, label and badge of a bottom item that already holds this layout, keeping the
 * given view as root. Lookups run in that order, so when several are missing the exception names
 * the icon first, then the label, then the badge.
 */
package com.didi.iron.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.didi.iron.R;

/**
 * Binding of R.layout.module_widget_layout_bottom_item, merged into the item itself: icon, label
 * and badge.
 */
public final class ModuleWidgetLayoutBottomItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView badge;

  public ModuleWidgetLayoutBottomItemBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull TextView badge) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.badge = badge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleWidgetLayoutBottomItemBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first missing view.
    int id;
    missingId: {
      // Each lookup stores its id first, so a break reports exactly the view that was not found.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.badge;
      TextView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      // The root is not cast, so any View holding the three children can be bound.
      return new ModuleWidgetLayoutBottomItemBinding(rootView, icon, label, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
