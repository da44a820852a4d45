/*
 * Ends the current login session when LoginStateManager reports a login. It sends a sign-off
 * request with the stored ticket and a reason, records a tracking event, clears UserStore and then
 * notifies each registered logout listener. Local state is cleared right away without waiting for
 * the server reply, which is only logged.
 */
package app.login.api;

import android.content.Context;

import app.login.base.net.ApiService;
import app.login.config.ConfigProvider;
import app.login.config.LoginStateManager;
import app.login.store.UserStore;
import app.login.util.EventTracker;
import lib.core.login.util.LogUtil2;
import lib.net.http.HttpClient;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.SignOffParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.listener.LoginListeners;

import java.io.IOException;

public class LogoutManager {
    public static final String TAG = "LoginOutManager";

    /**
     * Same as logout, with the fixed reason "kickOffbyOther".
     */
    public void logoutByOther(Context context) {
        // 调用退出接口
        logout(context, "kickOffbyOther");
    }

    /**
     * 退出登录并上报退出原因
     */
    public void logout(Context context, String reason) {
        // When no login is active, the method returns before any request, event, clearing or
        // listener call.
        if (!LoginStateManager.getInstance().isLoggedIn()) {
            LogUtil2.debug("loginOut but cur is not login");
            return;
        }

        // The ticket is copied into the param here, before UserStore.clear() runs further down.
        SignOffParam param = new SignOffParam(context, LoginScene.SCENE_LOGINOUT.getValue())
                .setTicket(UserStore.getInstance().getTicket())
                .setReason(reason);

        ApiService.getInstance(context).signOff(param, new HttpClient.ResponseCallback<BaseResponse>() {
            @Override
            public void onFailure(IOException e) {
                LogUtil2.debug("loginOut failure: " + e.getMessage());
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                LogUtil2.debug("loginOut respone " + (baseResponse != null ? baseResponse.errno : null));
            }
        });

        new EventTracker("pub_pas_login_log_out_sw").send();

        UserStore.getInstance().clear();

        // Listeners run synchronously on the caller's thread, after the store has been cleared.
        for (LoginListeners.SuccessListener successListener : ConfigProvider.getLoginOutListeners()) {
            successListener.onSuccess();
        }

        LogUtil2.info(TAG, "loginOut , reason is : " + reason);
    }



}
