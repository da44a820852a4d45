// Stand-in for the login SDK's presenter of a single-form screen: the base presenter that also goes on to the end of the flow.
package app.login.base.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import login.ui.contract.LoginPageView;

public class BaseViewPresenter<V extends LoginPageView> extends BaseLoginPresenter<V> {
    public BaseViewPresenter(@NonNull V view, @NonNull Context context) {
        super(view, context);
    }

    /** The form is done: the flow ends as done. */
    public void goNext() {
        view.hideLoading();
        view.getBaseActivity().onFlowFinish(Activity.RESULT_OK, messenger);
    }
}
