// Stand-in for the login SDK's pre-certification presenter of the change-phone flow: it goes on to the identity check of the phone.
package lib.common.login.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.utils.LoginState;

import lib.common.login.view.contract.PreCertificationView;

public class SetPhonePreCertificationPresenter extends PreCertificationPresenterImpl {
    public SetPhonePreCertificationPresenter(@NonNull PreCertificationView view, @NonNull Context context) {
        super(view, context, null);
    }

    @Override
    public void next() {
        changeState(LoginState.STATE_IDENTITY_PHONE);
    }
}
