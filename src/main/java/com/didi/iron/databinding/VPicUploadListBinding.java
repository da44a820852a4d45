/*
 * Wraps the v_pic_upload_list layout, whose root is a lone TextView, in a ViewBinding. Each
 * inflate overload inflates detached, attaches to the parent only when asked, and passes the view
 * to bind. bind rejects null with an exception naming rootView and otherwise casts the view, which
 * fails for any root that is not a TextView.
 */
package com.didi.iron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.iron.R;

public final class VPicUploadListBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public VPicUploadListBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VPicUploadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VPicUploadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_pic_upload_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VPicUploadListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VPicUploadListBinding((TextView) rootView);
  }
}
