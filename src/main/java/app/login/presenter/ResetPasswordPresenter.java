/*
 * Changes the account password. The request is built from the shared cell number and scene, the
 * stored token, and the old and new passwords typed in the view. The server's errno is mapped to a
 * password error, a closed screen or a general error. A success and a general failure are each
 * also reported through EventTracker.
 */
package app.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.iron.R;
import com.didi.unifylogin.base.net.pojo.request.ResetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;

import java.io.IOException;

import app.login.base.net.ApiService;
import app.login.base.presenter.BaseLoginPresenter;
import app.login.config.LoginSettings;
import app.core.login.presenter.contract.IResetPasswordPresenter;
import app.login.store.UserStore;
import app.login.util.EventTracker;
import app.login.util.PasswordEncryptor;
import app.core.login.view.contract.ResetPasswordView;
import app.net.rpc.http.HttpClient;

@SuppressWarnings("WeakerAccess")
public class ResetPasswordPresenter extends BaseLoginPresenter<ResetPasswordView> implements IResetPasswordPresenter {

    public ResetPasswordPresenter(@NonNull ResetPasswordView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void onResetPassword() {
        view.showLoading(null);
        ResetPasswordParam param = new ResetPasswordParam(context, messenger.getScene())
                .setCell(messenger.getCell())
                .setToken(UserStore.getInstance().getToken());
        // When LoginSettings.isAllowBack() is true, both passwords go through PasswordEncryptor
        // and encryptFlag is set to 1. Otherwise the typed text is sent as is and no flag is set.
        if (LoginSettings.isAllowBack()) {
            param.setNewPassword(PasswordEncryptor.encrypt(context, view.getNewPassword()))
                    .setOldPassword(PasswordEncryptor.encrypt(context, view.getOldPassword()))
                    .setEncryptFlag(1);
        } else {
            param.setNewPassword(view.getNewPassword()).setOldPassword(view.getOldPassword());
        }
        ApiService.get(context).resetPassword(param, new HttpClient.ResponseCallback<BaseResponse>() {
            @Override
            public void onFailure(IOException e) {
                view.hideLoading();
                view.showError(context.getResources().getString(R.string.login_unify_net_error));
            }

            @Override
            public void onSuccess(BaseResponse response) {
                view.hideLoading();
                // A null response shows the same generic error text as a network failure.
                if (response == null) {
                    view.showError(context.getResources().getString(R.string.login_unify_net_error));
                    return;
                }
                switch (response.errno) {
                    // errno 40005 or 40006 shows the server's message as a password error, and no
                    // tracking event is sent.
                    case 40005:
                    case 40006:
                        view.showPasswordError(response.error);
                        break;
                    // The screen closes with result -1 before the success event is sent.
                    case 0:
                        view.finishWithResult(-1);
                        new EventTracker("tone_p_x_pswdchge_success_sw").send();
                        break;
                    // Any other errno shows the server message, or the generic text when that
                    // message is empty, and records the errno in the tracking event. For example,
                    // errno 50000 with an empty message shows the network error text and sends
                    // errno 50000.
                    default:
                        view.showError(!TextUtils.isEmpty(response.error) ? response.error : context.getResources().getString(R.string.login_unify_net_error));
                        new EventTracker("tone_p_x_pswdchge_old_error_sw").add("errno", response.errno).send();
                        break;
                }
            }
        });
    }
}
