// Stand-in for the login SDK's phone input presenter: checks the number and the agreement, asks the passport server to send a code, then moves to the code screen.
package app.core.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.iron.R;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.utils.LoginState;

import app.core.login.presenter.contract.PhonePresenter;
import app.core.login.ui.view.PhoneView;
import app.login.base.net.ApiService;
import app.login.base.presenter.BaseLoginPresenter;
import app.login.callback.LoginCallback;

public class PhoneInputPresenter extends BaseLoginPresenter<PhoneView> implements PhonePresenter {
    private int loginType;

    public PhoneInputPresenter(@NonNull PhoneView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void confirm() {
        String phone = view.getPhone();
        if (TextUtils.isEmpty(phone) || !phone.matches("1\\d{10}")) {
            view.showPhoneError(context.getString(R.string.login_unify_input_right_phone));
            return;
        }
        if (!view.isLawChecked()) {
            view.shakeLawCheck();
            return;
        }
        messenger.setCell(phone);
        view.showLoading(null);
        ApiService.getInstance(context).sendCodeMt(new CodeMtParam(context, getScene()).setCell(phone).setCodeType(loginType),
                new LoginCallback<CodeMtResponse>(view) {
                    @Override
                    public boolean handleResponse(CodeMtResponse response) {
                        if (response.errno != 0) {
                            return false;
                        }
                        view.hideLoading();
                        changeState(LoginState.STATE_CODE);
                        return true;
                    }
                });
    }

    @Override
    public void selectLoginType(int loginType) {
        this.loginType = loginType;
        confirm();
    }
}
