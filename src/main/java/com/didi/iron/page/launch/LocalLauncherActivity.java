/*
 * Shows a locally built privacy dialog on first launch and then moves on to SplashActivity.
 * Whether the dialog appears depends only on the stored click state. The value -1, which neither
 * button writes, shows the dialog, and any other value skips to the splash. Agreeing and refusing
 * each record their choice and then continue to the splash, so refusal does not block startup.
 */
package com.didi.iron.page.launch;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.util.PrivacyHelper;
import app.iron.core.widget.dialog.DialogCallback;

import com.didi.iron.R;

/**
 * 本地启动页面，负责处理隐私协议展示；
 */
public class LocalLauncherActivity extends AppCompatActivity {

  public static final String PRIVACY_URL = "https://privacy.example/52yI1";
  /**
   * Passed as a string to PrivacyHelper.addAgreedVersion when the user agrees.
   */
  public static final int STAT_CODE = 50006062;

  public static void goToSplash(LocalLauncherActivity locator) {
    locator.startSplash();
  }

  private void startSplash() {
    startActivity(new Intent(this, SplashActivity.class));
    overridePendingTransition(0, 0);
    finish();
  }

  /**
   * 展示隐私协议确认弹窗
   */
  private void showPrivacyDialog() {
    PrivacyDialog dialog = new PrivacyDialog(LocalLauncherActivity.this,
            null, new DialogCallback() {
      @Override
      public void onConfirm() {
        PrivacyHelper.addAgreedVersion(String.valueOf(STAT_CODE));
        PrivacyHelper.setDialogClickState(1);
        goToSplash(LocalLauncherActivity.this);
      }

      @Override
      public void cancel() {
        PrivacyHelper.setDialogClickState(0);
        goToSplash(LocalLauncherActivity.this);
      }
    });
    // Tapping the link text opens PrivacyWebActivity on PRIVACY_URL.
    dialog.setLinkListener(() -> PrivacyWebActivity.start(
            LocalLauncherActivity.this, PRIVACY_URL));
    dialog.setTitleRes(R.string.privacy_dialog_title);
    dialog.setPositiveButton(getString(R.string.privacy_agree));
    dialog.setNegativeButton(getString(R.string.privacy_refuse));
    dialog.setTitleStyle(
            0,
            getResources().getDimension(R.dimen.space_size_18));
    dialog.setContentText(getString(R.string.privacy_content));
    dialog.setLinkText(getString(R.string.privacy_link));
    dialog.showDialog(false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On API 28 and later, a secondary process must give WebView its own data directory suffix
    // before any WebView is created in it. The main process, whose name equals the package name,
    // keeps the default directory.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      String processName = Application.getProcessName();
      String packageName = getApplication().getPackageName();
      if (!TextUtils.isEmpty(processName) && !processName.equalsIgnoreCase(packageName)) {
        WebView.setDataDirectorySuffix(processName);
      }
    }
    if (PrivacyHelper.getDialogClickState() == -1) {
      showPrivacyDialog();
    } else {
      startSplash();
    }
  }
}
