/*
 * Debug screen that shows the stored H5 page address and lets the user overwrite it with one of
 * three fixed addresses. Each switch method writes its address into IronPreferences and then calls
 * restartApp, so nothing built from the old address stays alive in the running process. The title
 * bar and the current-address label are set up once, when the activity is created.
 */
package com.didi.iron.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lib.biz.core.ui.widget.titlebar.TitleBar;
import app.login.LoginController;
import app.common.util.IronPreferences;
import lib.common.app.ui.dialog.ConfirmDialog;

import com.didi.iron.R;
import com.didi.iron.page.launch.LocalLauncherActivity;
import com.didioil.biz_core.ui.activity.BaseActivity;

public class H5SwitchActivity extends BaseActivity {

    public void switchOnLine(View view) {
        IronPreferences.getInstance().setH5Address(
                "https://static.am.appserver.example/cf-terminal/oil/iron-orange-home/view/index.html");
        restartApp();
    }

    public void switchPre(View view) {
        IronPreferences.getInstance().setH5Address(
                "https://static-pre.am.appserver.example/cf-terminal/oil/iron-orange-home/view/index.html");
        restartApp();
    }

    public void switchTest(View view) {
        IronPreferences.getInstance().setH5Address(
                "https://static-daily.am.appserver.example/iron-orange-home/view/index.html");
        restartApp();
    }

    /**
     * The launcher activity is requested first and System.exit then ends the process, so in-memory
     * state built from the previous address does not carry over into the next start.
     */
    public void restartApp() {
        startActivity(new Intent(this, LocalLauncherActivity.class));
        System.exit(0);
        finish();
    }

    @Override
    public View createTitleBar(ViewGroup contentView) {
        return new TitleBar(contentView, this, "H5地址切换").getView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_switch);

        TextView sandboxMode = findViewById(R.id.current_mode);
        // Shows the address read at creation time. It is not refreshed after a switch, because
        // every switch method restarts the app.
        sandboxMode.setText("当前地址: " + IronPreferences.getInstance().getH5Address());
    }

    /**
     * Confirming the dialog first dismisses it and then logs out through LoginController with this
     * activity.
     */
    private void showConfirmDialog(String text) {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(text);
        dialog.setConfirmButton(getString(R.string.confirm), v -> {
            dialog.dismiss();
            LoginController.getInstance().logout(H5SwitchActivity.this);
        });
        dialog.show();
    }
}
