/*
 * Binds the activity_privacy_web layout: inflate builds the tree and bind finds the top bar's back
 * image and middle title, the main RelativeLayout and the WebView, keeping the root LinearLayout.
 * Lookups run in that order, and the first missing id ends binding with a NullPointerException
 * that names it.
 */
package com.didi.iron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.iron.R;

public final class ActivityPrivacyWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView topBack;

  @NonNull
  public final TextView topMiddle;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final WebView webPage;

  public ActivityPrivacyWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView topBack,
      @NonNull TextView topMiddle, @NonNull RelativeLayout mainLayout, @NonNull WebView webPage) {
    this.rootView = rootView;
    this.topBack = topBack;
    this.topMiddle = topMiddle;
    this.mainLayout = mainLayout;
    this.webPage = webPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the branch below adds the root when asked and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyWebBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_top_back;
      ImageView topBack = rootView.findViewById(id);
      if (topBack == null) {
        break missingId;
      }

      id = R.id.layout_top_middle;
      TextView topMiddle = rootView.findViewById(id);
      if (topMiddle == null) {
        break missingId;
      }

      // main_layout is looked up from the root like the others; findViewById searches the whole
      // tree, so nesting depth does not matter.
      id = R.id.main_layout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.web_page;
      WebView webPage = rootView.findViewById(id);
      if (webPage == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root is cast to LinearLayout.
      return new ActivityPrivacyWebBinding((LinearLayout) rootView, topBack, topMiddle, mainLayout,
          webPage);
    }
    // For example, if web_page alone is missing, id still holds web_page when the block is left,
    // so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
