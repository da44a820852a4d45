/*
 * Submits a new email address for the signed-in account. When the server accepts it, the login
 * flow moves to the verification-code state.
 */
package app.login.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.pojo.request.ResetEmailParam;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.utils.LoginState;

import app.login.base.net.ApiService;
import app.login.base.presenter.BaseLoginPresenter;
import app.core.login.presenter.contract.ISetEmailPresenter;
import app.login.store.UserStore;
import app.login.util.EventTracker;
import app.login.callback.LoginCallback;
import app.core.login.view.contract.SetEmailView;

@SuppressWarnings("WeakerAccess")
public class SetEmailPresenter extends BaseLoginPresenter<SetEmailView> implements ISetEmailPresenter {

    public SetEmailPresenter(@NonNull SetEmailView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submitEmail() {
        view.showLoading(null);
        // The address is written to messenger first and the request reads it back from there, so
        // the shared state keeps the new address after this call.
        messenger.setNewEmail(view.getEmail());
        ResetEmailParam param = new ResetEmailParam(context, getScene())
                .setNewEmail(messenger.getNewEmail())
                .setCell(messenger.getCell())
                .setToken(UserStore.getInstance().getToken());

        ApiService.get(context).setEmail(param, new LoginCallback<SetEmailResponse>(view) {
            @Override
            public boolean handleResponse(SetEmailResponse response) {
                // errno 51002 only sends a tracking event; it still reaches the check below and
                // returns false.
                if (response.errno == 51002) {
                    new EventTracker("tone_p_x_email_reg").send();
                }
                // Only errno 41000 counts as handled here. Any other value, including 0, returns
                // false without changing state.
                if (response.errno != 41000) {
                    return false;
                }
                SetEmailPresenter.this.transformState(LoginState.STATE_CODE);
                return true;
            }
        });
    }
}
