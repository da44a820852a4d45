// Stand-in for the login SDK's pre-certification presenter: shows the prompt the server sent and goes on to the identity check.
package lib.common.login.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.pojo.entity.PromptPageData;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.utils.LoginState;

import app.login.base.presenter.BaseLoginPresenter;
import lib.common.login.presenter.contract.PreCertificationPresenter;
import lib.common.login.view.contract.PreCertificationView;

public class PreCertificationPresenterImpl extends BaseLoginPresenter<PreCertificationView> implements PreCertificationPresenter {
    public final ActionResponse.Action action;

    public PreCertificationPresenterImpl(@NonNull PreCertificationView view, @NonNull Context context, ActionResponse.Action action) {
        super(view, context);
        this.action = action;
    }

    @Override
    public PromptPageData getPromptPageData() {
        return messenger.getPrompt();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void next() {
        changeState(LoginState.STATE_CHECK_IDENTITY);
    }
}
