/*
 * Decides where the app goes on launch. A user who is not logged in goes straight to
 * SplashActivity. For a logged-in user, the "app" privacy document is loaded first. A load error,
 * or a document the user has already agreed to, also leads to the splash. Otherwise a privacy
 * dialog is shown: confirming it continues to the splash, while cancelling closes this activity
 * without starting the splash.
 */
package com.didi.iron.page.launch;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.iron.api.PrivacyDocRepositoryHolder;
import app.login.LoginController;
import app.common.util.PrivacyHelper;
import app.iron.core.widget.dialog.DialogCallback;
import app.base.net.request.DefaultResultListener;

import com.didi.iron.model.DocItemBean;

/**
 * App启动入口，负责检查隐私合规后跳转到启动页
 */
public class LauncherActivity extends AppCompatActivity {

    /**
     * Static entry that the listener and dialog callbacks use to reach the private startSplash on
     * the given instance.
     */
    public static void goToSplash(LauncherActivity locator) {
        locator.startSplash();
    }

    private void startSplash() {
        startActivity(new Intent(this, SplashActivity.class));
        // Zero animation resources suppress the transition, and finishing removes this activity
        // from the back stack so Back from the splash does not return here.
        overridePendingTransition(0, 0);
        finish();
    }

    private void checkDocAndLaunch() {
        if (!LoginController.getInstance().isLoggedIn()) {
            startSplash();
            return;
        }
        // 检查隐私协议
        PrivacyDocRepositoryHolder.getInstance().getRepository().loadDoc("app",
                new DefaultResultListener<DocItemBean>() {
                    @Override
                    public void onError(String errMsg, int errCode) {
                        super.onError(errMsg, errCode);
                        goToSplash(LauncherActivity.this);
                    }

                    @Override
                    public void onSuccess(DocItemBean bean) {
                        if (PrivacyHelper.isAgreed(bean)) {
                            goToSplash(LauncherActivity.this);
                        } else {
                            PrivacyHelper.showPrivacyDialog(LauncherActivity.this,
                                    bean, new DialogCallback() {
                                @Override
                                public void onConfirm() {
                                    // Stores the document id as the agreed version string (for
                                    // example, id 12 becomes "12") before moving on.
                                    PrivacyHelper.addAgreedVersion("" + bean.getDoc_id());
                                    PrivacyHelper.fetchDocument("app");
                                    goToSplash(LauncherActivity.this);
                                }

                                @Override
                                public void cancel() {
                                    finish();
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkDocAndLaunch();
    }
}
