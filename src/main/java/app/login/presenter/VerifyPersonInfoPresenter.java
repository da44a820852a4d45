/*
 * Verifies a user's personal information against a session held in UserStore. The request carries
 * the stored uid, the token as ticket, the session ID, a fixed code length of 6 and the country
 * code from loginInfo. For every successful HTTP response, the reply's remaining count is saved in
 * loginInfo. The errno then selects login success, a retry with the remaining count, a return to
 * the previous screen with retry times reset, or a generic failure with tracking.
 */
package app.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.iron.R;
import com.didi.unifylogin.base.net.pojo.request.VerifyPersonInfoParam;
import com.didi.unifylogin.base.net.pojo.response.VerifyPersonInfoResponse;

import java.io.IOException;

import app.login.base.net.ApiService;
import app.login.store.UserStore;
import app.login.util.EventTracker;
import lib.core.login.util.LogUtil2;
import app.login.ui.views.SignInView;
import app.network.rpc.HttpClient;

public class VerifyPersonInfoPresenter extends BaseSignInPresenter {

    public VerifyPersonInfoPresenter(@NonNull SignInView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void onBack() {
        view.finishView();
    }

    @Override
    public void verify() {
        view.showLoading(context.getString(R.string.login_unify_code_verifying));

        loginInfo.setVerifyCode(view.getVerifyCode());

        VerifyPersonInfoParam param = new VerifyPersonInfoParam(context, getBaseParam());
        param.setUid(UserStore.getInstance().getUid());
        // The ticket field is filled from the stored token, not from loginInfo.
        param.setTicket(UserStore.getInstance().getToken());
        param.setCodeLength(6);
        param.setSessionId(UserStore.getInstance().getSessionId());
        param.setCountryCode(loginInfo.getCountryCode());

        ApiService.getInstance(context).verifyPersonInfo(param,
                new HttpClient.ResponseCallback<VerifyPersonInfoResponse>() {
                    @Override
                    public void onFailure(IOException e) {
                        // Transport failures hide loading, show the network-error hint and log the
                        // message with this presenter's tag.
                        view.hideLoading();
                        view.setHintText(context.getResources().getString(R.string.login_unify_net_error));
                        LogUtil2.logError(tag + " verifyPersonInfo Failure msg: " + e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(VerifyPersonInfoResponse response) {
                        // This is written before the switch, so even errno 0 or an unknown errno
                        // stores remain; for example, a remain of 2 becomes the string "2".
                        loginInfo.setExtraInfo(String.valueOf(response.remain));

                        switch (response.errno) {
                            case 0:
                                onLoginSuccess(response);
                                break;
                            // Errno 41073 keeps the user on this screen with a retry view and the
                            // remaining attempts from the reply.
                            case 41073:
                                view.hideLoading();
                                LogUtil2.logInfo(tag, "verify failed");
                                view.setHintText(!TextUtils.isEmpty(response.error) ? response.error :
                                        context.getString(R.string.login_unify_request_timeout));
                                view.showRetryView();
                                view.showRemainTimes(response.remain);
                                break;
                            case 41072:
                                //session超时
                                view.hideLoading();
                                LogUtil2.logInfo(tag, "session overdue");
                                view.setHintText(!TextUtils.isEmpty(response.error) ? response.error :
                                        context.getString(R.string.login_unify_request_timeout));
                                EventTracker.trackEvent("pub_pas_login_authentication_overtime_sw");
                                // Retry times are reset to 0 before going back, and no retry view
                                // is shown in this branch.
                                view.setRetryTimes(0);
                                view.goBack();
                                break;
                            // Errno 53001 behaves like 41073 but falls back to the
                            // frequent-operation text and sends its own event.
                            case 53001:
                                view.hideLoading();
                                LogUtil2.logInfo(tag, "times is 0");
                                view.setHintText(!TextUtils.isEmpty(response.error) ? response.error :
                                        context.getString(R.string.login_unify_frequent_operation));
                                EventTracker.trackEvent("pub_pas_login_authentication_fre_sw");
                                view.showRetryView();
                                view.showRemainTimes(response.remain);
                                break;
                            // Other errnos show the server error or the network-error text, a
                            // retry view, and a failure event carrying the errno, without a
                            // remaining count.
                            default:
                                view.hideLoading();
                                view.setHintText(!TextUtils.isEmpty(response.error) ? response.error :
                                        context.getResources().getString(R.string.login_unify_net_error));
                                view.showRetryView();
                                new EventTracker("tone_p_x_login_fail_sw")
                                        .put("errno", response.errno)
                                        .send();
                                break;
                        }
                    }
                });
    }

    /**
     * The body is left empty, so clearing this presenter does no extra work.
     */
    @Override
    public void onCleared() {

    }
}
