/*
 * Collects name, ID number and ID type from the identity-check view into loginInfo, then signs in
 * by code with the phone, country code, phone code, request ID, identity and device ID taken from
 * loginInfo. Optional result and error codes from LoginSettings are sent along as a JSON array.
 * The callback finishes login and tracks success on errno 0, and shows a hint and tracks failure
 * on errno 41010. For every other errno it hides the loading state and returns false.
 */
package app.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.iron.R;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.google.gson.JsonArray;

import app.login.config.LoginSettings;
import sdk.login.unify.presenter.contract.CheckIdentityPresenter;
import app.login.base.net.ApiService;
import app.login.base.presenter.BaseLoginPresenter;
import app.login.store.UserStore;
import app.login.util.EventTracker;
import app.login.utils.callback.LoginCallbackWithFlag;
import app.login.ui.views.IdCheckView;

public class IdCheckPresenter extends BaseLoginPresenter<IdCheckView> implements CheckIdentityPresenter{

    public IdCheckPresenter(@NonNull IdCheckView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void checkIdentity() {
        view.showLoading(null);
        // loginInfo is filled before the request is built, so the param chain below reads from
        // loginInfo rather than from the view.
        loginInfo.setName(view.getName())
                .setIdCard(view.getIdNumber())
                .setIdType(view.getIdType());

        SignInByCodeParam param = new SignInByCodeParam(context, getBaseParam())
                .setCell(loginInfo.getPhoneNumber())
                .setCountryCode(loginInfo.getCountryCode())
                .setCode(loginInfo.getPhoneCode())
                .setRequestId(loginInfo.getRequestId())
                .setIdentity(loginInfo.getIdentity())
                .setDeviceId(loginInfo.getDeviceId());

        JsonArray jsonArray = new JsonArray();
        // A value of -1 from either setting is left out of the array, so the array may be empty.
        if (LoginSettings.getResultCode() != -1) {
            jsonArray.add(LoginSettings.getResultCode());
        }
        if (LoginSettings.getErrorCode() != -1) {
            jsonArray.add(LoginSettings.getErrorCode());
        }
        param.setCodes(jsonArray);

        ApiService.getInstance(context).signInByCode(param,
                new LoginCallbackWithFlag<SignInByCodeResponse>(view, this, false) {

                    @Override
                    public boolean handleResponse(SignInByCodeResponse signInByCodeResponse) {
                        switch (signInByCodeResponse.errno) {
                            case 0:
                                //已通过 身份校验，继续登录
                                UserStore.getInstance().setUserInfo(signInByCodeResponse.getUserInfo());
                                onLoginSuccess(signInByCodeResponse);
                                new EventTracker("tone_p_x_idcheck_success_sw").send();
                                return true;
                            case 41010:
                                //未通过
                                view.hideLoading();
                                // Prefers the server's error text; when it is null or empty, the
                                // generic network-error string is shown.
                                view.setHintText(!TextUtils.isEmpty(signInByCodeResponse.error) ? signInByCodeResponse.error :
                                        context.getResources().getString(R.string.login_unify_net_error));
                                new EventTracker("tone_p_x_idcheck_fail_sw").send();
                                return true;
                            default:
                                view.hideLoading();
                                return false;
                        }
                    }
                });
    }
}
