/*
 * Declares the account operations of the login module. Most of them call the network and report
 * back through LoginListeners callbacks rather than return values, and LoginApiImpl supplies the
 * behavior.
 */
package app.login.api;

import android.content.Context;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

public interface LoginApi {

    /**
     * The implementation merges common request fields and the stored ticket into params before
     * sending.
     */
    void postWithParams(Context context, Map<String, Object> params, LoginListeners.JsonCallback callback);


    /**
     * 刷新业务状态
     */
    void refreshBizStatus(Context appContext);

    /**
     * 发起 wander 请求（请求网络）
     */
    void checkWander(Context context, LoginListeners.ErrorSuccessCallback callback);

    /**
     * 校验ticket（请求网络）
     */
    void fetchTicketInfo(Context context, LoginListeners.ActionListener callback);

    void cleanUpSession(Context context);

    /**
     * 获取rut凭证(请求网络）
     */
    void fetchRutTicket(Context context, LoginListeners.GenericCallback<String> callback);

    /**
     * 校验密码
     */
    void verifyPassword(Context context, String password, LoginListeners.ActionCallback callback);

    void syncWanderState(Context context, long wanderState);
}
