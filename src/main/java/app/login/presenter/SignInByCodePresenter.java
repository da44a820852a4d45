/*
 * Drives SMS-code sign-in. verify() stores the typed code in loginInfo and sends the phone, phone
 * code and country code with the optional LoginSettings codes. It then routes the reply by errno
 * to login success, the email-verification state, the voice-login offer, or a retry view with
 * tracking. getChannelList builds the alternative code channels once and returns the same list
 * afterwards, and onBack simply closes the view.
 */
package app.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.iron.R;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didi.unifylogin.utils.LoginState;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import app.login.config.LoginSettings;
import app.login.base.net.ApiService;
import app.login.config.ConfigProvider;
import app.login.store.UserStore;
import app.login.util.EventTracker;
import app.login.utils.choice.ChoiceItem;
import app.login.utils.callback.LoginCallbackWithFlag;
import app.login.ui.views.SignInView;

public class SignInByCodePresenter extends BaseSignInPresenter {

    public SignInByCodePresenter(@NonNull SignInView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void onBack() {
        view.finishView();
    }

    @Override
    public void verify() {
        view.showLoading(context.getString(R.string.login_unify_code_verifying));
        loginInfo.setVerifyCode(view.getVerifyCode());

        SignInByCodeParam param = new SignInByCodeParam(context, getBaseParam())
                .setCell(loginInfo.getPhoneNumber())
                .setCode(loginInfo.getPhoneCode())
                .setCountryCode(loginInfo.getCountryCode());

        JsonArray jsonArray = new JsonArray();
        // Codes equal to -1 are omitted, so the array may hold zero, one or two entries.
        if (LoginSettings.getResultCode() != -1) {
            jsonArray.add(LoginSettings.getResultCode());
        }
        if (LoginSettings.getErrorCode() != -1) {
            jsonArray.add(LoginSettings.getErrorCode());
        }
        param.setCodes(jsonArray);
        ApiService.getInstance(context).signInByCode(param,
                new LoginCallbackWithFlag<SignInByCodeResponse>(view, this, false) {

                    @Override
                    public boolean handleResponse(SignInByCodeResponse signInByCodeResponse) {
                        switch (signInByCodeResponse.errno) {
                            case 0:
                                UserStore.getInstance().setUserInfo(signInByCodeResponse.getUserInfo());
                                onLoginSuccess(signInByCodeResponse);

                                return true;
                            case 41012:
                                view.hideLoading();
                                // verifyEmailTexts is passed on in string form through loginInfo's
                                // extra info, or as null when absent, before the state changes to
                                // email verification.
                                loginInfo.setExtraInfo(signInByCodeResponse.verifyEmailTexts == null ?
                                        null : signInByCodeResponse.verifyEmailTexts.toString());
                                changeState(LoginState.STATE_VERIFY_EMAIL);

                                return true;
                            case 41015:
                                view.hideLoading();
                                view.showVoiceLogin();
                                return true;
                            default:
                                // Every unlisted errno is fully handled here and returns true: a
                                // hint, the retry view and two tracking events.
                                view.hideLoading();
                                view.setHintText(!TextUtils.isEmpty(signInByCodeResponse.error) ? signInByCodeResponse.error :
                                        context.getResources().getString(R.string.login_unify_net_error));
                                view.showRetryView();
                                new EventTracker("tone_p_x_login_fail_sw")
                                        .put("errno", signInByCodeResponse.errno)
                                        .send();
                                // The uid is attached only when it is positive; a uid of 0 or
                                // below sends the event with the errno alone.
                                EventTracker eventTracker = new EventTracker("pub_sms_result_sw")
                                        .put("errno", signInByCodeResponse.errno);
                                long uid = signInByCodeResponse.uid;
                                if (uid > 0) {
                                    eventTracker.put("uid", uid);
                                }
                                eventTracker.send();
                                return true;
                        }
                    }
                });
    }


    @Override
    public List<ChoiceItem> getChannelList() {
        // The list is built only on the first call, while choices is still null; later calls
        // return the cached list even if loginInfo or the config has changed.
        if (choices == null) {
            choices = new ArrayList<>();
            // WhatsApp needs a non-null ConfigProvider that reports it both enabled and supported;
            // its item has id 4.
            if (ConfigProvider.getInstance() != null
                    && ConfigProvider.getInstance().isWhatsAppEnabled()
                    && ConfigProvider.getInstance().isWhatsAppSupported()) {
                // Index 0 keeps WhatsApp first; because the list is new and empty at this point,
                // this has the same effect as appending.
                choices.add(0, new ChoiceItem(4, context.getString(R.string.login_unify_choice_whatsapp)));
            }
            if (loginInfo.isVoiceEnabled()) {
                choices.add(new ChoiceItem(1, context.getString(R.string.login_unify_choice_voice)));
            }
            // Example: WhatsApp on, voice off and a non-empty email give items with ids 4 then 3;
            // with no channel available, the list is empty but not null.
            if (!TextUtils.isEmpty(loginInfo.getEmail())) {
                choices.add(new ChoiceItem(3, context.getString(R.string.login_unify_choice_email_code)));
            }
        }
        return choices;
    }

}
