// Stand-in for the login SDK's sign-in response callback, which also knows its presenter and whether the sign-in is by face.
package app.login.utils.callback;

import com.didi.unifylogin.base.net.pojo.response.BaseResponse;

import app.login.base.presenter.BaseLoginPresenter;
import app.login.callback.LoginCallback;
import login.ui.contract.LoginPageView;

public abstract class LoginCallbackWithFlag<T extends BaseResponse> extends LoginCallback<T> {
    public final BaseLoginPresenter<?> presenter;
    public final boolean byFace;

    public LoginCallbackWithFlag(LoginPageView view, BaseLoginPresenter<?> presenter, boolean byFace) {
        super(view);
        this.presenter = presenter;
        this.byFace = byFace;
    }
}
