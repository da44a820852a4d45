/*
 * Binds the a_crop layout to typed fields: inflate builds the view tree and passes it to bind,
 * which finds the crop view, source image and title bar by id and wraps them with the root
 * RelativeLayout. Lookups run in a fixed order, and the first one that fails ends binding with a
 * NullPointerException naming that id.
 */
package com.didi.iron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.iron.R;
import com.didi.iron.webview.jsbridge.functions.image.CropImageView;
import com.didi.iron.webview.jsbridge.functions.image.CropView;
import com.didi.sdk.view.titlebar.CommonTitleBar;

public final class ACropBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CropView cropView;

  @NonNull
  public final CropImageView srcPic;

  @NonNull
  public final CommonTitleBar titleBar;

  public ACropBinding(@NonNull RelativeLayout rootView, @NonNull CropView cropView,
      @NonNull CropImageView srcPic, @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.cropView = cropView;
    this.srcPic = srcPic;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ACropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ACropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.a_crop, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ACropBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.crop_view;
      CropView cropView = rootView.findViewById(id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.src_pic;
      CropImageView srcPic = rootView.findViewById(id);
      if (srcPic == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a different root type would throw
      // ClassCastException.
      return new ACropBinding((RelativeLayout) rootView, cropView, srcPic, titleBar);
    }
    // id holds the lookup that failed: with src_pic missing, the message names src_pic even if
    // later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
