/*
 * Sends a new password for the uid in UserStore and the phone from the login info. The password is
 * encrypted when LoginSettings.isAllowBack() returns true. Only errno 0 is handled here, by
 * calling setLogoRes(-1) on the view. Every other errno returns false and is left to
 * LoginCallback.
 */
package app.login.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import app.login.presenter.contract.PasswordContract;
import app.login.config.LoginSettings;
import app.login.util.PasswordEncryptor;
import app.login.callback.LoginCallback;
import app.login.view.SetPasswordView;
import app.login.store.UserStore;
import app.login.base.net.ApiService;
import app.login.base.presenter.BaseViewPresenter;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;

public class SetPasswordPresenter extends BaseViewPresenter<SetPasswordView> implements PasswordContract {

    public SetPasswordPresenter(@NonNull SetPasswordView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void setPassword(final String password) {

        final SetPasswordParam param = new SetPasswordParam(context, getBaseParams())
                .setUid(UserStore.getInstance().getUid())
                .setPhone(getLoginInfo().getPhone());

        if (LoginSettings.isAllowBack()) {
            // The encrypted value is paired with encryptType 1. The plain branch below sends the
            // raw password and sets no encryption type.
            param.setPassword(PasswordEncryptor.encrypt(context, password))
                    .setEncryptType(1);
        } else {
            param.setPassword(password);
        }

        ApiService.getInstance(context).setPassword(param, new LoginCallback<BaseResponse>(view) {
            @Override
            public boolean handleResponse(BaseResponse response) {
                // This is the only handled case. Returning false for anything else passes the
                // response back to LoginCallback.
                if (response.errno == 0) {
                    view.setLogoRes(-1);
                    return true;
                }
                return false;
            }
        });
    }
}
