/*
 * Submits a real-name phone or email binding for the stored user and routes the server's errno to
 * the next step of the flow. submitCell builds the request from messenger fields and the uid in
 * UserStore. It is re-entered with shouldContinue false after a passed face check and after the
 * user confirms the change dialog. Errnos it does not list make handleResponse return false, which
 * leaves them to LoginCallback.
 */
package app.login.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import sdk.login.unify.presenter.contract.ConfirmSnatchPresenter;
import app.login.util.AccountFlow;
import app.login.util.EventTracker;
import app.login.callback.LoginCallback;
import app.login.store.UserStore;
import app.login.base.net.ApiService;
import app.login.config.ConfigProvider;
import app.login.service.param.VerifyFaceParam;
import com.didi.iron.R;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.AbsPromptFragment;
import app.login.base.presenter.BaseLoginPresenter;

public class SetCellPresenter extends BaseLoginPresenter<AbsPromptFragment> implements ConfirmSnatchPresenter {

    public SetCellPresenter(@NonNull AbsPromptFragment view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submitCell(final boolean shouldContinue, final boolean verifyHumanFace) {
        // Loading is shown before the request, and handleResponse hides it before branching on the
        // errno.
        view.showLoading(null);
        // A non-empty email takes priority. The same flag later decides which identifier and mode
        // are passed to openVerify on 41003.
        final boolean useEmailOnly = !TextUtils.isEmpty(messenger.getEmail());
        SetCellParam setCellParam = new SetCellParam(context, getBaseParams())
                .setVerifyHumanFace(verifyHumanFace)
                .setForce(false)
                .setRealName(messenger.getRealName())
                .setIdNumber(messenger.getIdNumber())
                .setIdType(messenger.getIdType())
                .setAuthType(messenger.getAuthType())
                .setUid(UserStore.getInstance().getUid());
        if (useEmailOnly) {
            setCellParam.setEmail(messenger.getEmail());
            setCellParam.setPhone("");
        } else {
            setCellParam.setEmail("");
            setCellParam.setPhone(messenger.getPhone());
        }
        ApiService.getInstance(context).setCell(setCellParam, new LoginCallback<SetCellResponse>(view) {

            @Override
            public boolean handleResponse(SetCellResponse response) {
                view.hideLoading();
                // The result event is sent only on first-pass submissions. Retries started from
                // the face check or the confirm dialog pass false and do not log it.
                if (shouldContinue) {
                    new EventTracker("tone_p_x_real_name_auth_result_sw").add("errno", response.errno).send();
                }
                switch (response.errno) {
                    case 0:
                        UserStore.getInstance().setRealName(messenger.getRealName());
                        // -1 equals Activity.RESULT_OK. It is used only after the real name has
                        // been copied into UserStore.
                        view.finishWithResult(-1);
                        return true;
                    case 41030:
                        // The session id is stored before the face check. The access token becomes
                        // the check's signature.
                        messenger.setSessionId(response.sessionId);
                        verifyFace(response.sessionId, response.accessToken);
                        return true;
                    case 41000:
                        changeState(LoginState.STATE_CODE);
                        return true;
                    case 41003:
                        // On a first pass, 41003 is consumed without action. Only retries, where
                        // shouldContinue is false, open the verification screen.
                        if (!shouldContinue) {
                            AccountFlow.openVerify(view.getBaseActivity(), useEmailOnly ? messenger.getEmail() : messenger.getPhone(), useEmailOnly);
                            new EventTracker("tone_p_x_real_name_auth_sw").send();
                        }
                        return true;
                    case 41017:
                        // The dialog body prefers response.text and falls back to response.error
                        // when text is empty.
                        showConfirmPhoneDialog(TextUtils.isEmpty(response.text) ? response.error : response.text);
                        return true;
                    case 41033:
                        messenger.setPromptType(response.prompt.getType());
                        messenger.setPrompt(response.prompt);
                        changeState(LoginState.STATE_PRE_CERTIFICATION);
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * token carries the session id and sign the access token from the 41030 reply.
     */
    private void verifyFace(String token, String sign) {
        VerifyFaceParam param = new VerifyFaceParam();
        param.setToken(token);
        param.setSign(sign);
        param.setType(400001);

        ConfigProvider.getInstance().verifyFace(param, new LoginListeners.IntCallback() {
            @Override
            public void onResult(int result) {
                // results 0..9 count as a passed face check
                if (result >= 0 && result < 10) {
                    messenger.setSessionId(token);
                    // A passing result re-stores the session id and resubmits with both flags
                    // false. Any other result, negative or 10 and above, only logs the failure
                    // event and leaves the screen unchanged.
                    submitCell(false, false);
                } else {
                    EventTracker.track("tone_p_x_login_face_failtoast");
                }
            }
        });
    }

    private void showConfirmPhoneDialog(String schema) {
        view.showTwoButtonDialog(context.getString(R.string.login_unify_confirm_set_phone),
                schema,
                context.getString(R.string.login_unify_dialog_change_btn),
                context.getString(R.string.login_unify_str_cancel_btn),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming resubmits with both flags false. The cancel listener below is
                        // empty, so cancelling just leaves the screen as it is.
                        submitCell(false, false);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
    }
}
