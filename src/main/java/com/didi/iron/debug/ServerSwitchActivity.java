/*
 * Debug screen that shows which server environment is selected and switches between four of them:
 * release, sandbox, test and dev, numbered 1 to 4. onCreate reads the current number from
 * ServerModeManager into mode. updateStateView then fills the labels, shows a fixed gateway host
 * for each environment and wires one button per environment to switchMode. switchMode stores a new
 * choice at once and keeps mode in step, so a second tap on the same button only shows a toast.
 */
package com.didi.iron.debug;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lib.biz.core.env.ServerModeManager;
import lib.biz.core.ui.widget.titlebar.TitleBar;
import app.iron.BuildConfig;
import app.login.LoginController;
import lib.common.app.ui.dialog.ConfirmDialog;

import com.didi.iron.R;
import com.didi.sdk.util.ToastHelper;
import com.didi.thanos.weex.debug.DebugSwitch;
import com.didioil.biz_core.ui.activity.BaseActivity;

public class ServerSwitchActivity extends BaseActivity {
  public static final int RELEASE_MODE = 1;
  public static final int SANDBOX_MODE = 2;
  public static final int TEST_MODE    = 3;
  public static final int DEV_MODE     = 4;
  /**
   * Local copy of ServerModeManager's mode. It is read in onCreate and updated by switchMode, and
   * it decides whether a tap changes anything.
   */
  public int mode;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_server_switch);
    mode = ServerModeManager.getInstance().getMode();
    updateStateView();
  }

  @Override
  public View createTitleBar(ViewGroup contentView) {
    return new TitleBar(contentView, this,
        getResources().getString(R.string.dev_entrance)).getView();
  }

  private void updateStateView() {
    TextView serverState = findViewById(R.id.current_mode);
    // Picks the label from the constants above. For example, a stored mode of 3 puts the test_mode
    // string into now_state, and any value outside 1 to 4 shows 未知 instead.
    switch (mode) {
      case RELEASE_MODE:
        serverState.setText(String.format(getString(R.string.now_state), getString(R.string.release_mode)));
        break;
      case SANDBOX_MODE:
        serverState.setText(String.format(getString(R.string.now_state), getString(R.string.sandbox_mode)));
        break;
      case TEST_MODE:
        serverState.setText(String.format(getString(R.string.now_state), getString(R.string.test_mode)));
        break;
      case DEV_MODE:
        serverState.setText(String.format(getString(R.string.now_state), getString(R.string.dev_mode)));
        break;
      default:
        serverState.setText(String.format(getString(R.string.now_state), "未知"));
    }

    TextView api = findViewById(R.id.online_api_content_dc);
    // Each block pairs a fixed host label with the button that selects the matching mode constant.
    api.setText(getString(R.string.dc_api, "https://gw.am.appserver.example"));
    findViewById(R.id.switch_online_button).setOnClickListener(v -> {
      switchMode(RELEASE_MODE, getString(R.string.switch_to_release));
    });

    api = findViewById(R.id.sandbox_api_content_dc);
    api.setText(getString(R.string.dc_api, "https://gw-pre.am.appserver.example"));
    findViewById(R.id.switch_sandbox_button).setOnClickListener(v -> {
      switchMode(SANDBOX_MODE, getString(R.string.switch_to_sandbox));
    });

    api = findViewById(R.id.test_api_content_dc);
    api.setText(getString(R.string.dc_api, "http://gw-test.intra.appserver.example"));
    findViewById(R.id.switch_test_button).setOnClickListener(v -> {
      switchMode(TEST_MODE, getString(R.string.switch_to_test));
    });

    api = findViewById(R.id.dev_api_content_dc);
    api.setText(getString(R.string.dc_api, "http://gw-dev.intra.appserver.example"));
    findViewById(R.id.switch_dev_button).setOnClickListener(v -> {
      switchMode(DEV_MODE, getString(R.string.switch_to_dev));
    });

    DebugSwitch.attachView(findViewById(R.id.btn_thanos_test));

    TextView view = findViewById(R.id.version_info);
    // Build details are BuildConfig's constants, not read from the package at runtime.
    view.setText(getString(R.string.product_version_info, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE, BuildConfig.BUILD_TIME));
    view.append("\n" + BuildConfig.APPLICATION_ID);
    view.append("\n" + BuildConfig.BUILD_INFO);
  }

  /**
   * A tap on the mode that is already active only toasts toastMsg. Otherwise the new mode is saved
   * before the dialog appears, so it stays saved even if the dialog closes without confirming.
   * Confirming dismisses the dialog and logs out through LoginController.
   */
  private void switchMode(int targetMode, String toastMsg) {
    if (mode == targetMode) {
      ToastHelper.showShortInfo(this, toastMsg);
      return;
    }
    mode = targetMode;
    ServerModeManager.getInstance().setMode(targetMode);

    final ConfirmDialog dialog = new ConfirmDialog(this);
    dialog.setMessage(toastMsg);
    dialog.setConfirmButton(getString(R.string.confirm), v -> {
      dialog.dismiss();
      LoginController.getInstance().logout(ServerSwitchActivity.this);
    });
    dialog.show();
  }
}
