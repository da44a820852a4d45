/*
 * Loads and checks the email bound to the signed-in account; each request sends only the stored
 * token and the scene. loadEmailInfo fetches the address and its status, and saves the address
 * into the shared messenger before the view shows it. checkEmailBinding asks the server to check
 * the binding and reports success to the view. Both pass their replies to LoginCallback
 * subclasses, whose handleResponse returns true only when errno is 0.
 */
package app.login.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.GetEmailInfoResponse;

import java.io.IOException;

import app.login.base.net.ApiService;
import app.login.base.presenter.BaseLoginPresenter;
import app.core.login.presenter.contract.IEmailInfoPresenter;
import app.login.store.UserStore;
import app.login.callback.LoginCallback;
import app.core.login.view.contract.EmailInfoView;

@SuppressWarnings("WeakerAccess")
public class EmailInfoPresenter extends BaseLoginPresenter<EmailInfoView> implements IEmailInfoPresenter {

    public EmailInfoPresenter(@NonNull EmailInfoView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void loadEmailInfo() {
        view.showLoading(null);
        SimpleParam param = new SimpleParam(context, getScene())
                .setToken(UserStore.getInstance().getToken());
        ApiService.get(context).getEmailInfo(param, new LoginCallback<GetEmailInfoResponse>(view) {
            @Override
            public boolean handleResponse(GetEmailInfoResponse response) {
                // A nonzero errno shows the load-failed state and returns false, and the address
                // is not saved.
                if (response.errno != 0) {
                    view.showLoadFailed();
                    return false;
                }
                // The address is kept in messenger, the state this presenter gets from
                // BaseLoginPresenter, before the view shows the status and activation time.
                messenger.setEmail(response.email);
                view.showEmailInfo(response.emailStatus, response.activationTime);
                return true;
            }

            @Override
            public void onFailure(IOException exception) {
                // A network failure hides the spinner and shows the same load-failed state as a
                // nonzero errno.
                view.hideLoading();
                view.showLoadFailed();
            }
        });
    }

    @Override
    public void checkEmailBinding() {
        view.showLoading(null);
        SimpleParam param = new SimpleParam(context, getScene())
                .setToken(UserStore.getInstance().getToken());
        ApiService.get(context).checkEmailBinding(param, new LoginCallback<BaseResponse>(view) {
            @Override
            public boolean handleResponse(BaseResponse response) {
                // Unlike loadEmailInfo, a nonzero errno here changes nothing on the view from this
                // method. There is no onFailure override, so network errors follow LoginCallback's
                // own onFailure.
                if (response.errno != 0) {
                    return false;
                }
                view.showCheckSuccess();
                return true;
            }
        });
    }
}
