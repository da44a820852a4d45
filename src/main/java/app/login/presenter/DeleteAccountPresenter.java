/*
 * Deletes the signed-in account and closes the screen on success. The view supplies the
 * verification code, the shared messenger supplies the cell number and code type, and the token
 * comes from UserStore. The server's errno decides whether the screen closes or shows an error.
 */
package app.login.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.iron.R;
import com.didi.unifylogin.base.net.pojo.request.DeleteAccountParam;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;

import java.io.IOException;

import app.common.util.StringUtils;
import app.login.base.net.ApiService;
import app.login.store.UserStore;
import app.login.ui.views.SignInView;
import app.net.rpc.http.HttpClient;

@SuppressWarnings("WeakerAccess")
public class DeleteAccountPresenter extends BaseSignInPresenter {

    public DeleteAccountPresenter(@NonNull SignInView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void onDeleteAccount() {
        view.showLoading(null);
        // The cell and code type come from the messenger state rather than from this view. The
        // token is read from UserStore at the moment of the call.
        DeleteAccountParam param = new DeleteAccountParam(context, getScene())
                .setCell(messenger.getCell())
                .setCode(view.getVerifyCode())
                .setCodeType(messenger.getCodeType())
                .setToken(UserStore.getInstance().getToken());
        ApiService.get(context).deleteAccount(param, new HttpClient.ResponseCallback<DeleteAccountResponse>() {
            @Override
            public void onFailure(IOException exception) {
                view.hideLoading();
                view.showToast(R.string.login_unify_net_error);
                exception.printStackTrace();
            }

            @Override
            public void onSuccess(DeleteAccountResponse response) {
                view.hideLoading();
                // A null body is handled like a network failure: it shows the same generic toast
                // and does not call onDeleteFailed.
                if (response == null) {
                    view.showToast(R.string.login_unify_net_error);
                    return;
                }
                // Any nonzero errno calls onDeleteFailed and shows the server's error text, or the
                // generic network text when that is empty. Only errno 0 closes the screen, with
                // result -1.
                if (response.errno != 0) {
                    view.onDeleteFailed();
                    view.showError(StringUtils.isEmpty(response.error) ? context.getString(R.string.login_unify_net_error) : response.error);
                } else {
                    view.finishWithResult(-1);
                }
            }
        });
    }
}
