/*
 * Sends the passport ID from UserStore plus the password, verify code, email and confirm code from
 * the set-email view, then acts on the errno of the reply. On errno 0 the returned email is stored
 * in UserStore before goNext. On 41029 the email is also stored, but the user stays here to see a
 * promo view or a hint. Network failures and all other errnos hide loading and show a hint text.
 */
package app.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.iron.R;
import com.didi.unifylogin.base.net.pojo.request.SetEmailParam;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;

import java.io.IOException;

import app.login.presenter.contract.SetEmailContract;
import app.login.base.net.ApiService;
import app.login.base.presenter.BaseViewPresenter;
import app.login.store.UserStore;
import app.login.util.EventTracker;
import app.core.login.view.contract.SetEmailView;
import app.network.rpc.HttpClient;

public class SetEmailPresenter2 extends BaseViewPresenter<SetEmailView> implements SetEmailContract{

    public SetEmailPresenter2(@NonNull SetEmailView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void requestSetEmail() {
        view.showLoading(null);
        // Every field except the passport ID is read from the view at call time; the passport ID
        // is the only value taken from UserStore.
        SetEmailParam param = new SetEmailParam(context, getBaseParam())
                .setPassportId(UserStore.getInstance().getPassportId())
                .setPassword(view.getPassword())
                .setCode(view.getVerifyCode())
                .setEmail(view.getEmail())
                .setConfirmCode(view.getConfirmCode());

        ApiService.getInstance(context)
                .setEmail(param, new HttpClient.ResponseCallback<SetEmailResponse>() {
                    @Override
                    public void onFailure(IOException e) {
                        // An IOException never reaches the errno switch; it always ends in the
                        // generic network-error hint.
                        view.hideLoading();
                        view.setHintText(context.getResources().getString(R.string.login_unify_net_error));
                    }

                    @Override
                    public void onSuccess(SetEmailResponse response) {
                        switch (response.errno) {
                            case 0: // success
                                UserStore.getInstance().setEmail(response.email);
                                goNext();
                                break;
                            case 41029:
                                UserStore.getInstance().setEmail(response.email);
                                view.hideLoading();
                                // A null promoConfig selects the hint branch; any non-null config
                                // is passed to showPromoView instead.
                                boolean isTrafficLicenseEmpty = response.promoConfig == null;
                                if (!isTrafficLicenseEmpty) {
                                    view.showPromoView(response.promoConfig);
                                } else {
                                    view.setHintText(!TextUtils.isEmpty(response.error) ? response.error :
                                            context.getResources().getString(R.string.login_unify_net_error));
                                }
                                break;
                            default:
                                view.hideLoading();
                                // Errno 51002 sends one extra tracking event before showing the
                                // same hint as any other failing errno.
                                if (response.errno == 51002) {
                                    new EventTracker("tone_p_x_email_reg").send();
                                }
                                // The server's error text is shown when it is non-empty; otherwise
                                // the generic network-error string is shown.
                                view.setHintText(!TextUtils.isEmpty(response.error) ? response.error :
                                        context.getResources().getString(R.string.login_unify_net_error));
                        }
                    }
                });
    }
}
