// Stand-in for the login SDK's response callback: the screen handles what it knows, the rest shows as an error.
package app.login.callback;

import com.didi.iron.R;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;

import java.io.IOException;

import app.login.base.presenter.BaseLoginPresenter;
import foundation.rpc.HttpClient;
import login.ui.contract.LoginPageView;

public abstract class LoginCallback<T extends BaseResponse> implements HttpClient.ResponseCallback<T> {
    private final LoginPageView pageView;

    public LoginCallback(LoginPageView view) {
        this.pageView = view;
        BaseLoginPresenter.isRequesting = true;
    }

    /** True when the response was dealt with; false leaves it to the default: hide loading, show its error. */
    public abstract boolean handleResponse(T response);

    @Override
    public void onSuccess(T response) {
        BaseLoginPresenter.isRequesting = false;
        if (!pageView.isActive()) {
            return;
        }
        if (response != null && handleResponse(response)) {
            return;
        }
        pageView.hideLoading();
        pageView.setErrorText(response != null && response.error != null && !response.error.isEmpty()
                ? response.error : ((androidx.fragment.app.Fragment) pageView).getString(R.string.login_unify_net_error));
    }

    @Override
    public void onFailure(IOException e) {
        BaseLoginPresenter.isRequesting = false;
        if (!pageView.isActive()) {
            return;
        }
        pageView.hideLoading();
        pageView.setErrorText(((androidx.fragment.app.Fragment) pageView).getString(R.string.login_unify_net_error));
    }
}
