/*
 * Binds the activity_code_scan layout: inflate builds the tree and hands it to bind, which looks
 * up the flash-light image, the title bar's left image, the middle title and the status text by
 * id. All four must exist; the first one missing stops binding and raises a NullPointerException
 * carrying its resource name. The root is cast to RelativeLayout.
 */
package com.didi.iron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.iron.R;

public final class ActivityCodeScanBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView flashLight;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final TextView middleTitle;

  @NonNull
  public final TextView statusView;

  public ActivityCodeScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView flashLight,
      @NonNull ImageView leftImg, @NonNull TextView middleTitle, @NonNull TextView statusView) {
    this.rootView = rootView;
    this.flashLight = flashLight;
    this.leftImg = leftImg;
    this.middleTitle = middleTitle;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; the flag below decides
    // attachment.
    View root = inflater.inflate(R.layout.activity_code_scan, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would throw here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeScanBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, which sets which id gets reported when several are missing.
      id = R.id.qr_code_iv_flash_light;
      ImageView flashLight = rootView.findViewById(id);
      if (flashLight == null) {
        break missingId;
      }

      id = R.id.qr_code_title_bar_left_img;
      ImageView leftImg = rootView.findViewById(id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.qr_code_title_bar_middle_tv;
      TextView middleTitle = rootView.findViewById(id);
      if (middleTitle == null) {
        break missingId;
      }

      id = R.id.zxing_status_view;
      TextView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed.
      return new ActivityCodeScanBinding((RelativeLayout) rootView, flashLight, leftImg,
          middleTitle, statusView);
    }
    // getResourceName gives the package:type/name form of the failed id; for example, if only
    // zxing_status_view is absent, that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
