/*
 * Binds the activity_h5_switch layout, whose root is a ScrollView, to typed fields for the mode
 * label, the online, sandbox and test content texts, and the three switch buttons. inflate builds
 * the tree and delegates to bind, which looks up seven children by id in a fixed order. The first
 * one not found ends binding with a NullPointerException naming its resource, so bind never
 * returns an instance with a missing field.
 */
package com.didi.iron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.iron.R;

public final class ActivityH5SwitchBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView currentMode;

  @NonNull
  public final TextView onlineApiContent;

  @NonNull
  public final TextView sandboxApiContent;

  @NonNull
  public final Button switchOnlineButton;

  @NonNull
  public final Button switchSandboxButton;

  @NonNull
  public final Button switchTestButton;

  @NonNull
  public final TextView testApiContent;

  public ActivityH5SwitchBinding(@NonNull ScrollView rootView, @NonNull TextView currentMode,
      @NonNull TextView onlineApiContent, @NonNull TextView sandboxApiContent,
      @NonNull Button switchOnlineButton, @NonNull Button switchSandboxButton,
      @NonNull Button switchTestButton, @NonNull TextView testApiContent) {
    this.rootView = rootView;
    this.currentMode = currentMode;
    this.onlineApiContent = onlineApiContent;
    this.sandboxApiContent = sandboxApiContent;
    this.switchOnlineButton = switchOnlineButton;
    this.switchSandboxButton = switchSandboxButton;
    this.switchTestButton = switchTestButton;
    this.testApiContent = testApiContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5SwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5SwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent; attachment happens in the branch below.
    View root = inflater.inflate(R.layout.activity_h5_switch, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5SwitchBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is current mode, online, sandbox, then the three buttons, then test content;
      // this order fixes which id is reported.
      id = R.id.current_mode;
      TextView currentMode = rootView.findViewById(id);
      if (currentMode == null) {
        break missingId;
      }

      id = R.id.online_api_content_dc;
      TextView onlineApiContent = rootView.findViewById(id);
      if (onlineApiContent == null) {
        break missingId;
      }

      id = R.id.sandbox_api_content_dc;
      TextView sandboxApiContent = rootView.findViewById(id);
      if (sandboxApiContent == null) {
        break missingId;
      }

      id = R.id.switch_online_button;
      Button switchOnlineButton = rootView.findViewById(id);
      if (switchOnlineButton == null) {
        break missingId;
      }

      id = R.id.switch_sandbox_button;
      Button switchSandboxButton = rootView.findViewById(id);
      if (switchSandboxButton == null) {
        break missingId;
      }

      id = R.id.switch_test_button;
      Button switchTestButton = rootView.findViewById(id);
      if (switchTestButton == null) {
        break missingId;
      }

      // Checked last: if both switch_test_button and test_api_content_dc are missing, only
      // switch_test_button is reported.
      id = R.id.test_api_content_dc;
      TextView testApiContent = rootView.findViewById(id);
      if (testApiContent == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ScrollView.
      return new ActivityH5SwitchBinding((ScrollView) rootView, currentMode, onlineApiContent,
          sandboxApiContent, switchOnlineButton, switchSandboxButton, switchTestButton,
          testApiContent);
    }
    // Reached only by break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
