package app.login.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import app.login.base.presenter.BaseLoginPresenter;
import app.login.ui.views.SignInView;
import app.login.utils.choice.ChoiceItem;

/**
 * Presenter of a screen where the user types a code: the code is checked by verify, back leaves.
 */
public class BaseSignInPresenter extends BaseLoginPresenter<SignInView> {

    public BaseSignInPresenter(@NonNull SignInView view, @NonNull Context context) {
        super(view, context);
    }

    /** The typed code is checked; each screen's presenter says how. */
    public void verify() {
    }

    /** The account is deleted with the typed code, on the screen that offers it. */
    public void onDeleteAccount() {
    }

    public void onBack() {
        view.goBack();
    }

    /** Other ways to get a code; none unless a presenter offers some. */
    public List<ChoiceItem> getChannelList() {
        return null;
    }
}
