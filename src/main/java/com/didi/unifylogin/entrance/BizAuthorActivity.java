/*
 * Asks the user to authorize the current business account in a bottom dialog, using the business
 * info held in UserStore. Agreeing marks the account active locally and sends an activation
 * request. It then hands the stored token to every registered string callback and confirm
 * listener. Disagreeing sends cancel to those same listeners and shows a login-failure message.
 * Both buttons dismiss the dialog and finish the activity, and the activity also finishes at once
 * when no business info exists.
 */
package com.didi.unifylogin.entrance;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.login.base.net.ApiService;
import login.ui.LoginDialogHelper;
import app.login.api.BizStatusApi;
import app.login.config.ConfigProvider;
import app.login.store.UserStore;
import lib.login.core.util.WebHelper;
import lib.core.login.util.LogUtil2;
import lib.network.http.client.HttpClient;

import com.didi.iron.R;
import com.didi.sdk.view.dialog.FreeDialog;
import com.didi.sdk.view.dialog.FreeDialogParam;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.ActiveBizAccountParam;
import com.didi.unifylogin.base.net.pojo.response.ActiveBizAccountResponse;
import com.didi.unifylogin.base.net.pojo.response.AllBizStatusData;
import com.didi.unifylogin.listener.LoginListeners;

import java.io.IOException;

public class BizAuthorActivity extends FragmentActivity {
    /**
     * Application context, set in onCreate before the dialog is built; the click handlers and
     * network callback read it through getAppContext.
     */
    public Context appContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_unify_activity_biz_author);
        appContext = getApplicationContext();
        showAuthorDialog();
    }

    private void showAuthorDialog() {
        final int bizId = UserStore.getInstance().getCurrentBizId();
        final AllBizStatusData.BizInfo bizInfo = UserStore.getInstance().getBizInfo(bizId);
        // With no stored info for the current id, the activity closes without showing a dialog and
        // without notifying any listener.
        if (bizInfo == null) {
            LogUtil2.log("BizAuthorActivity currentBiz is null,bizId = " + bizId);
            finish();
            return;
        }
        final FreeDialog dialog;
        View dialogContainer = LayoutInflater.from(this).inflate(R.layout.login_unify_biz_author_dialog, null);
        TextView bizInfoTV = dialogContainer.findViewById(R.id.login_dialog_biz_auth_info);
        TextView bizLawTV = dialogContainer.findViewById(R.id.login_dialog_biz_law);
        View agreeButton = dialogContainer.findViewById(R.id.login_agree_author);
        View disagreeButton = dialogContainer.findViewById(R.id.login_disagree_author);

        bizInfoTV.setText(bizInfo.getBizAuthComment());
        bizLawTV.setText(bizInfo.getLayText());
        bizLawTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebHelper.openUrl(BizAuthorActivity.this, bizInfo.getLayLink());
            }
        });
        // Because the dialog can't be cancelled by back or outside touch, the agree and disagree
        // buttons are the only way to close it.
        dialog = new FreeDialog.Builder(this)
                .setBackground(getResources().getDrawable(R.drawable.login_unify_custom_dialog_round_bg))
                .setContentView(dialogContainer)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setWindowParam(new FreeDialogParam.Window.Builder()
                        .setGravity(Gravity.BOTTOM)
                        .setWidth(FrameLayout.LayoutParams.MATCH_PARENT)
                        .build()).build();
        agreeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The local status is set to 0 before the request is sent, and it stays 0 even if
                // the request fails.
                bizInfo.setBizStatus(0);
                ActiveBizAccountParam param = new ActiveBizAccountParam(BizAuthorActivity.this, LoginScene.SCENE_UNDEFINED.getValue());
                param.setBizId(bizId).setToken(UserStore.getInstance().getToken());
                // The request is asynchronous. The listeners are notified and the activity
                // finishes without waiting for it. On success the business status is fetched
                // again, and a failure is only logged.
                ApiService.getInstance(BizAuthorActivity.getAppContext(BizAuthorActivity.this)).activeBizAccount(param, new HttpClient.ResponseCallback<ActiveBizAccountResponse>() {
                    @Override
                    public void onSuccess(ActiveBizAccountResponse response) {
                        LogUtil2.log("active biz status success");
                        BizStatusApi.fetchBizStatus(getAppContext(BizAuthorActivity.this));
                    }

                    @Override
                    public void onFailure(IOException e) {
                        LogUtil2.log("active biz status fail");
                    }
                });
                // Each string callback and confirm listener gets the current token from UserStore,
                // read again for each call.
                for (LoginListeners.StringCallback stringCallback : ConfigProvider.getStringCallbacks()) {
                    stringCallback.onResult(UserStore.getInstance().getToken());
                }
                for (LoginListeners.ConfirmListener confirmListener : ConfigProvider.getConfirmListeners()) {
                    confirmListener.onConfirm(BizAuthorActivity.this, UserStore.getInstance().getToken());
                }
                dialog.dismiss();
                finish();
            }
        });
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (LoginListeners.StringCallback stringCallback : ConfigProvider.getStringCallbacks()) {
                    stringCallback.onCancel();
                }
                for (LoginListeners.ConfirmListener confirmListener : ConfigProvider.getConfirmListeners()) {
                    confirmListener.onCancel();
                }
                dialog.dismiss();
                // The application context is used because this activity finishes on the next line.
                LoginDialogHelper.showError(BizAuthorActivity.getAppContext(BizAuthorActivity.this), R.string.login_unify_login_fail);
                finish();
            }
        });
        LogUtil2.log("BizAuthorActivity showDialog");
        // The dialog is shown as a fragment with no tag.
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Returns null if called before onCreate has set the field.
     */
    public static Context getAppContext(BizAuthorActivity activity) {
        return activity.appContext;
    }
}
