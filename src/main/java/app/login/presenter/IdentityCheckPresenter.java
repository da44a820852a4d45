/*
 * Checks the phone held by the messenger against the server's identity check and maps the reply
 * onto the login page view. errno 0 advances the shared login state to the check-identity step.
 * 41003 opens a non-cancelable dialog whose first button opens the dialer with the service number.
 * Each button dismisses the dialog and logs its own tracking event. Every path through the
 * callback hides the loading indicator first or right after the failure hint.
 */
package app.login.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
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
import com.didi.sdk.view.dialog.FreeDialog;
import com.didi.sdk.view.dialog.FreeDialogParam;
import com.didi.unifylogin.base.net.pojo.request.CheckIdentityParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.utils.LoginState;
import login.ui.contract.LoginPageView;

import java.io.IOException;

public class IdentityCheckPresenter extends BaseLoginPresenter<LoginPageView> implements ConfirmPhonePresenter {

    /**
     * This is the number prefilled in the dialer by the contact button of the no-identity dialog.
     */
    public static final String SERVICE_PHONE = "4000000000";

    public IdentityCheckPresenter(@NonNull LoginPageView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void checkIdentity() {
        // Unlike the account lookup flow, only the phone is sent here. Any email in the messenger
        // is ignored.
        final CheckIdentityParam checkIdentityParam = new CheckIdentityParam(context, messenger.getToken())
                .setPhone(messenger.getPhone());

        ApiService.getInstance(context).checkIdentity(checkIdentityParam, new HttpClient.ResponseCallback<BaseResponse>() {

            @Override
            public void onFailure(IOException e) {
                view.setHintText(context.getString(R.string.login_unify_net_error));
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseResponse response) {
                view.hideLoading();
                if (response == null) {
                    view.setHintText(context.getString(R.string.login_unify_net_error));
                    return;
                }
                switch (response.errno) {
                    case 0:
                        changeState(LoginState.STATE_CHECK_IDENTITY);
                        break;
                    case 40001:
                        // The phone field is marked only when the page view also implements
                        // AccountLookupView. Any other view gets the same hint fallback as the
                        // default branch, so 40001 is never silently dropped.
                        if (view instanceof AccountLookupView) {
                            ((AccountLookupView)view).showPhoneError(response.error);
                        } else {
                            view.setHintText(StringUtils.isEmpty(response.error) ? context.getString(R.string.login_unify_net_error) : response.error);
                        }
                        break;
                    case 41003:
                        showNoIdentityDialog();
                        break;
                    default:
                        view.setHintText(StringUtils.isEmpty(response.error) ? context.getString(R.string.login_unify_net_error) : response.error);
                        break;
                }
            }
        });
    }

    /**
     * 拨打电话
     *
     * @param phone number prefilled in the dialer
     */
    private void dialPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
        // user still has to confirm it.
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
        // The intent is started with FLAG_ACTIVITY_NEW_TASK so the dialer opens as a separate
        // task.
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getBaseActivity().startActivity(phoneIntent);
    }

    /**
     * 显示用户没有身份，请联系客服
     */
    private void showNoIdentityDialog() {
        // setCancelable(false) blocks dismissing the dialog by back press or outside touch, so it
        // closes only through one of its two buttons. Each button calls dismiss itself. The
        // buttons are stacked vertically, with the accent-colored contact button above the
        // acknowledge button.
        new FreeDialog.Builder(context)
                .setCancelable(false)
                .setAutoDismiss(true)
                .setMessage(new FreeDialogParam.Message.Builder(context.getString(R.string.login_unify_dialog_no_identity_tip))
                        .setGravity(Gravity.START)
                        .setTypeface(Typeface.DEFAULT_BOLD)
                        .build())
                .setButtonOrientation(FreeDialogParam.Orientation.VERTICAL)
                .addButton(new FreeDialogParam.Button.Builder(context.getString(R.string.login_unify_contact_us))
                        .setTextColor(Color.parseColor("#EA5E1E"))
                        .setOnClickListener(new FreeDialogParam.OnClickListener() {
                            @Override
                            public void onClick(@NonNull FreeDialog dialog, @NonNull View v) {
                                dialPhone(SERVICE_PHONE);
                                dialog.dismiss();
                                new EventTracker("pub_real_name_login_popupkefu_ck").send();
                            }
                        }).build())
                .addButton(new FreeDialogParam.Button.Builder(context.getString(R.string.login_unify_str_know_btn))
                        .setOnClickListener(new FreeDialogParam.OnClickListener() {
                            @Override
                            public void onClick(@NonNull FreeDialog dialog, @NonNull View v) {
                                dialog.dismiss();
                                new EventTracker("pub_real_name_login_popupok_ck").send();
                            }
                        }).build())
                .build().show(view.getBaseActivity().getSupportFragmentManager(), null);
        // The show event is sent as soon as show is called, independent of which button is tapped
        // later.
        new EventTracker("pub_real_name_login_popupwrg_sw").send();
    }
}
