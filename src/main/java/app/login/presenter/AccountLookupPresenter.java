/*
 * Looks up the account behind the messenger's token and turns the server's error number into a
 * reaction on the lookup view. checkIdentity builds the request from the messenger's email or
 * phone and sends it through ApiService. The callback then hides the loading indicator and does
 * one of four things: it advances the shared login state, shows a dialog, marks the phone field,
 * or shows a hint.
 */
package app.login.presenter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import sdk.login.unify.presenter.contract.ConfirmPhonePresenter;
import app.login.util.EventTracker;
import app.login.view.AccountLookupView;
import app.login.base.net.ApiService;
import app.login.base.presenter.BaseLoginPresenter;
import app.common.util.StringUtils;
import foundation.rpc.HttpClient;
import com.didi.iron.R;
import com.didi.unifylogin.base.net.pojo.request.GetIdentityParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.utils.LoginState;

import java.io.IOException;

public class AccountLookupPresenter extends BaseLoginPresenter<AccountLookupView> implements ConfirmPhonePresenter {

    public AccountLookupPresenter(@NonNull AccountLookupView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void checkIdentity() {
        final GetIdentityParam identityParam = new GetIdentityParam(context, messenger.getToken());
        // Only one identifier is sent. A non-empty email wins and the phone is sent empty.
        // Otherwise the phone is sent and the email is sent empty.
        if (StringUtils.isEmpty(messenger.getEmail())) {
            identityParam.setPhone(messenger.getPhone());
            identityParam.setEmail("");
        } else {
            identityParam.setPhone("");
            identityParam.setEmail(messenger.getEmail());
        }

        ApiService.getInstance(context).getIdentity(identityParam, new HttpClient.ResponseCallback<BaseResponse>() {
            @Override
            public void onFailure(IOException e) {
                view.hideLoading();
                // A transport failure and a null response both end with the same generic network
                // error hint.
                view.setHintText(context.getString(R.string.login_unify_net_error));
            }

            @Override
            public void onSuccess(BaseResponse response) {
                view.hideLoading();
                if (response == null) {
                    view.setHintText(context.getString(R.string.login_unify_net_error));
                    return;
                }
                // errno 0 moves to the new-phone state. 41009 shows an account-not-found dialog
                // whose button calls goBack, and logs its show event. 40001 puts the server's
                // message on the phone field. Any other errno becomes a hint.
                switch (response.errno) {
                    case 0:
                        changeState(LoginState.STATE_NEW_PHONE);
                        break;
                    case 41009:
                        view.showConfirmDialog(context.getString(R.string.login_unify_verify_dialog_not_find_account_title), context.getString(R.string.login_unify_verify_dialog_not_find_account_message), context.getString(R.string.login_unify_verify_dialog_know_button), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                view.goBack();
                            }
                        });
                        new EventTracker("pub_unable_retrieve_account_popup_sw").send();
                        break;
                    case 40001:
                        view.showPhoneError(response.error);
                        break;
                    default:
                        // An empty server message falls back to the generic network error text, so
                        // the hint is never blank.
                        view.setHintText(StringUtils.isEmpty(response.error) ? context.getString(R.string.login_unify_net_error) : response.error);
                }
            }
        });
    }
}
