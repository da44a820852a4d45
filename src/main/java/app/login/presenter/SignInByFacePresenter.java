/*
 * Signs in with a face token: verify() stores the view's code in loginInfo, sends the face token,
 * phone, phone code and country code plus the optional LoginSettings codes, and signs the user in
 * on errno 0.
 */
package app.login.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.pojo.request.SignInByFaceParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByFaceResponse;
import com.google.gson.JsonArray;

import app.login.config.LoginSettings;
import app.login.base.net.ApiService;
import app.login.store.UserStore;
import app.login.utils.callback.LoginCallbackWithFlag;
import app.login.ui.views.SignInView;

public class SignInByFacePresenter extends BaseSignInPresenter {
    public SignInByFacePresenter(@NonNull SignInView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void verify() {
        view.showLoading(null);

        loginInfo.setVerifyCode(view.getVerifyCode());

        SignInByFaceParam param = new SignInByFaceParam(context, getBaseParam())
                .setFaceToken(loginInfo.getFaceToken())
                .setCell(loginInfo.getPhoneNumber())
                .setCode(loginInfo.getPhoneCode())
                .setCountryCode(loginInfo.getCountryCode());

        JsonArray jsonArray = new JsonArray();
        // Codes of -1 are not added, so the array can be empty.
        if (LoginSettings.getResultCode() != -1) {
            jsonArray.add(LoginSettings.getResultCode());
        }
        if (LoginSettings.getErrorCode() != -1) {
            jsonArray.add(LoginSettings.getErrorCode());
        }
        param.setCodes(jsonArray);
        view.showLoading(null);
        ApiService.getInstance(context).signInByFace(param,
                new LoginCallbackWithFlag<SignInByFaceResponse>(view, this, true) {

            @Override
            public boolean handleResponse(SignInByFaceResponse signInByFaceResponse) {
                // Errno 0 stores the user info, calls onLoginSuccess and returns true. Any other
                // errno shows the retry view and returns false, unlike the code-based flow, which
                // returns true for the failures it handles.
                switch (signInByFaceResponse.errno) {
                    case 0:
                        UserStore.getInstance().setUserInfo(signInByFaceResponse.getUserInfo());
                        onLoginSuccess(signInByFaceResponse);
                        return true;
                    default:
                        view.showRetryView();
                        break;
                }
                return false;
            }
        });
    }
}
