/*
 * Gives typed access to the web fragment layout. inflate builds the view tree and hands its root
 * to bind, which looks up the progress view, error image, error text, error container, title bar
 * and web view by id and returns them with the root. Any lookup that comes back null stops binding
 * with a NullPointerException naming that view's resource, so a layout edit that drops or renames
 * one of these ids fails on first use.
 */
package com.didi.iron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.iron.R;
import com.didi.iron.webview.BaseWebView;
import com.didi.iron.webview.WebTitleBar;

/**
 * Typed holder for the views of R.layout.f_webview_fragment. Each child field is looked up once in bind.
 */
public final class FWebviewFragmentBinding implements ViewBinding {
  /**
   * The layout's root, cast from the view given to bind and returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final ImageView webErrorImage;

  @NonNull
  public final TextView webErrorText;

  @NonNull
  public final LinearLayout webErrorView;

  @NonNull
  public final WebTitleBar webTitleBar;

  @NonNull
  public final BaseWebView webView;

  public FWebviewFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout progressView,
      @NonNull ImageView webErrorImage, @NonNull TextView webErrorText,
      @NonNull LinearLayout webErrorView, @NonNull WebTitleBar webTitleBar,
      @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.webErrorImage = webErrorImage;
    this.webErrorText = webErrorText;
    this.webErrorView = webErrorView;
    this.webTitleBar = webTitleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for that
    // parent while the root stays detached; it is added below only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.f_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FWebviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding the view that failed, and the
    // code after the block reports that id.
    missingId: {
      id = R.id.progress_view;
      LinearLayout progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.web_error_image;
      ImageView webErrorImage = rootView.findViewById(id);
      if (webErrorImage == null) {
        break missingId;
      }

      id = R.id.web_error_text;
      TextView webErrorText = rootView.findViewById(id);
      if (webErrorText == null) {
        break missingId;
      }

      id = R.id.web_error_view;
      LinearLayout webErrorView = rootView.findViewById(id);
      if (webErrorView == null) {
        break missingId;
      }

      id = R.id.web_title_bar;
      WebTitleBar webTitleBar = rootView.findViewById(id);
      if (webTitleBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      BaseWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FWebviewFragmentBinding((LinearLayout) rootView, progressView, webErrorImage,
          webErrorText, webErrorView, webTitleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
