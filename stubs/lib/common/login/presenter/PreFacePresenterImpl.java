// Stand-in for the login SDK's pre-face presenter: asks the app's face verifier and offers the other login way.
package lib.common.login.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.iron.R;
import com.didi.unifylogin.utils.LoginState;

import app.login.base.presenter.BaseLoginPresenter;
import app.login.config.ConfigProvider;
import app.login.service.param.VerifyFaceParam;
import lib.common.login.presenter.contract.PreFacePresenter;
import lib.common.login.view.contract.PreFaceView;

public class PreFacePresenterImpl extends BaseLoginPresenter<PreFaceView> implements PreFacePresenter {
    public PreFacePresenterImpl(@NonNull PreFaceView view, @NonNull Context context) {
        super(view, context);
    }

    /** A passed check (0) signs in by face on the code screen; any other answer is shown as failed. */
    @Override
    public void startFace() {
        VerifyFaceParam param = new VerifyFaceParam();
        param.setToken(messenger.getFaceToken());
        ConfigProvider.getInstance().verifyFace(param, result -> {
            if (result == 0) {
                messenger.setFaceResult(String.valueOf(result));
                changeState(LoginState.STATE_CODE);
            } else {
                view.setHintText(context.getString(R.string.login_unify_login_verification_failed_no_times));
            }
        });
    }

    /** 1: sign in with a code, 2: with the password. */
    @Override
    public void switchLoginWay(int otherWayType) {
        changeState(otherWayType == 2 ? LoginState.STATE_PASSWORD : LoginState.STATE_CODE);
    }
}
