/*
 * Validates the email typed into the forget-password view, records it in the shared loginInfo, and
 * sends a forget-password request built from the phone number, country code, phone code and secret
 * already held there. The response callback moves the flow to the set-password state on one
 * specific errno only and leaves every other response unclaimed.
 */
package app.login.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.iron.R;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.LoginState;
import com.google.gson.JsonArray;

import app.login.config.LoginSettings;
import app.login.presenter.contract.ForgetPasswordContract;
import app.login.base.net.ApiService;
import app.login.base.presenter.BaseLoginPresenter;
import app.login.callback.LoginCallback;
import app.login.ui.views.ForgetPasswordView;
import app.common.util.StringUtils;

public class ForgetPasswordPresenter extends BaseLoginPresenter<ForgetPasswordView>
        implements ForgetPasswordContract{

    public ForgetPasswordPresenter(@NonNull ForgetPasswordView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submitEmail() {
        // Rejects input that is empty or has no '@' before any loading is shown; for example
        // "user.mail" is rejected, while "a@b" passes this check.
        if (StringUtils.isEmpty(view.getEmail())
                || !view.getEmail().contains("@")) {
            view.setHintText(context.getString(R.string.login_unify_input_right_email));
            return;
        }
        view.showLoading(null);

        loginInfo.setEmail(view.getEmail());

        ForgetPasswordParam param = new ForgetPasswordParam(context, getBaseParam())
                .setCell(loginInfo.getPhoneNumber())
                .setCountryCode(loginInfo.getCountryCode())
                .setCode(loginInfo.getPhoneCode())
                .setPassword(loginInfo.getSecret());

        JsonArray jsonArray = new JsonArray();
        // Each configured code equal to -1 is skipped, so the array sent holds zero, one or two
        // entries.
        if (LoginSettings.getResultCode() != -1) {
            jsonArray.add(LoginSettings.getResultCode());
        }
        if (LoginSettings.getErrorCode() != -1) {
            jsonArray.add(LoginSettings.getErrorCode());
        }
        param.setCodes(jsonArray);

        ApiService.getInstance(context).forgetPassword(param,
                new LoginCallback<BaseLoginSuccessResponse>(view) {

                    @Override
                    public boolean handleResponse(BaseLoginSuccessResponse baseLoginSuccessResponse) {
                        // Only errno 41004 is consumed here: it switches to the set-password state
                        // and returns true, while any other errno returns false.
                        if (baseLoginSuccessResponse.errno != 41004) {
                            return false;
                        }
                        changeState(LoginState.STATE_SET_PWD);
                        return true;
                    }
                });
    }
}
