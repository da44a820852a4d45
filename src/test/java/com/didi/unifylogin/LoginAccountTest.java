/*
 * Walks screens of LoginActivity against the local passport endpoints. The flows are a password
 * change started from the home page's bridge, recovery through the login-problem and e-mail
 * screens, and one-key and face entries when no carrier token or face verifier is available. Each
 * helper step sets text or clicks, idles the main looper, then uses waitFor where a server reply
 * arrives later. app, server, current and waitFor are inherited from LoginTestBase.
 */
package com.didi.unifylogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;


import com.didi.iron.R;
import com.didi.iron.page.home.MainActivity;
import com.didi.iron.page.launch.SplashActivity;
import com.didi.unifylogin.entrance.LoginActivity;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.ForgetCellFragment;
import com.didi.unifylogin.view.ForgetPasswordFragment;
import com.didi.unifylogin.view.InputPhoneFragment;
import com.didi.unifylogin.view.LoginWithProblemFragment;
import com.didi.unifylogin.view.OneKeyLoginFragment;
import com.didi.unifylogin.view.PreFaceFragment;
import com.didi.unifylogin.view.ResetPasswordFragment;
import com.didi.unifylogin.view.SetPasswordFragment;
import com.didi.unifylogin.view.VerifyCodeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.hybrid.HybridEngine;
import app.login.config.LoginStateManager;
import backend.PassportEndpoints;
import backend.PassportPasswordEndpoints;

/** Password, login-problem, one-key and face screens of the login flow. */
@RunWith(RobolectricTestRunner.class)
public class LoginAccountTest extends LoginTestBase {
    /**
     * Separate numbers keep the password set in one test out of the other's null check.
     */
    private static final String PHONE = "13700000003";
    private static final String OTHER_PHONE = "13700000004";

    private LoginActivity start(Intent intent) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The login entry starts LoginActivity through the application, so the started intent is read
     * there and the activity is built from it.
     */
    private LoginActivity openLogin() {
        LoginStateManager.getLoginEntry().login(app);
        return start(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Setting text does not idle the looper; the click that follows does.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Phone, agreement, next: the code screen. */
    private void sendCode(LoginActivity activity, String phone) throws InterruptedException {
        type(activity, R.id.et_phone, phone);
        CheckBox law = activity.findViewById(R.id.cb_law);
        // Clicking toggles the box, so it is clicked only when unticked.
        if (!law.isChecked()) {
            law.performClick();
        }
        click(activity, R.id.btn_next);
        waitFor(() -> current(activity) instanceof VerifyCodeFragment);
    }

    private void signIn(String phone) throws InterruptedException {
        LoginActivity activity = openLogin();
        sendCode(activity, phone);
        // The code is read from the endpoint's record of the last code sent to that number.
        type(activity, R.id.et_code, PassportEndpoints.lastCode(phone));
        click(activity, R.id.btn_next);
        // The activity finishing marks a completed sign-in.
        waitFor(activity::isFinishing);
    }

    /** The text of the app's last toast (its own toast layout). */
    private String toast() throws InterruptedException {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast uses the app's own layout, so its text is read from that layout's message
        // view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    private static String hint(Activity activity) {
        TextView hint = activity.findViewById(R.id.tv_hint);
        // null while the hint is hidden, so hint(activity) != null can serve as the wait condition
        // for an error.
        return hint.getVisibility() == View.VISIBLE ? hint.getText().toString() : null;
    }

    @Test
    public void bridgeModifyPasswordChecksTheOldOneThenLogsOut() throws Exception {
        signIn(PHONE);
        // The running app's home page, whose bridge asks for the change.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Idling 1000 ms lets the splash screen's delayed steps run before the home page starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains the intents the start chain queued, so the next one read is the login activity
        // opened by the bridge call.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the start chain's own activities
        }
        HybridEngine.call("DidiBridgeAdapter", "modifyPassword", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        // modifyPassword opens LoginActivity on the reset-password screen.
        LoginActivity activity = start(shadowOf(app).getNextStartedActivity());
        assertTrue(current(activity) instanceof ResetPasswordFragment);
        // The account has no password yet: an old one is wrong.
        type(activity, R.id.et_old_password, "guess12");
        type(activity, R.id.et_password, "secret12");
        click(activity, R.id.btn_next);
        waitFor(() -> hint(activity) != null);
        // The expected hint text for a wrong old password; the user stays logged in.
        assertEquals("密码错误", hint(activity));
        assertTrue(LoginStateManager.getInstance().isLoggedIn());
        // With no password on the account, an empty old password is accepted. The new password is
        // stored and the user is logged out.
        type(activity, R.id.et_old_password, "");
        click(activity, R.id.btn_next);
        waitFor(activity::isFinishing);
        assertEquals("secret12", PassportPasswordEndpoints.passwordOf(PHONE));
        assertFalse(LoginStateManager.getInstance().isLoggedIn());
    }

    @Test
    public void noCodeLeadsThroughTheEmailToANewPassword() throws Exception {
        signIn(OTHER_PHONE);
        // Logged out so that openLogin shows the phone input again.
        LoginStateManager.getLoginEntry().logout(app);
        LoginActivity activity = openLogin();
        sendCode(activity, OTHER_PHONE);
        // Back from the code screen returns to the phone input.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof InputPhoneFragment);
        click(activity, R.id.txt_login_with_problem);
        assertTrue(current(activity) instanceof LoginWithProblemFragment);
        click(activity, R.id.login_problem_no_use);
        assertTrue(current(activity) instanceof ForgetCellFragment);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        click(activity, R.id.login_problem_no_code);
        assertTrue(current(activity) instanceof ForgetPasswordFragment);
        type(activity, R.id.et_email, "no-at-sign");
        click(activity, R.id.btn_next);
        // An address without @ is rejected on the screen itself, and no forgetPassword request
        // reaches the server.
        assertEquals(app.getString(R.string.login_unify_input_right_email), hint(activity));
        assertTrue(server.received("/passport/login/v5/forgetPassword").isEmpty());
        type(activity, R.id.et_email, "me@mail.example");
        click(activity, R.id.btn_next);
        waitFor(() -> current(activity) instanceof SetPasswordFragment);
        // "short" is refused with a hint and leaves the password unset; "longer12" is then
        // accepted and stored.
        type(activity, R.id.et_password, "short");
        click(activity, R.id.btn_next);
        waitFor(() -> hint(activity) != null);
        assertNull(PassportPasswordEndpoints.passwordOf(OTHER_PHONE));
        type(activity, R.id.et_password, "longer12");
        click(activity, R.id.btn_next);
        waitFor(() -> "longer12".equals(PassportPasswordEndpoints.passwordOf(OTHER_PHONE)));
    }

    @Test
    public void oneKeyWithoutACarrierReportsItAndOffersThePhone() throws Exception {
        // LoginActivity.intent opens directly on the given state's screen.
        LoginActivity activity = start(LoginActivity.intent(app, LoginState.STATE_ONE_KEY));
        assertTrue(current(activity) instanceof OneKeyLoginFragment);
        click(activity, R.id.btn_next);
        // Without a carrier token the one-key button only shows this toast, and the other-phone
        // link leads to the phone input.
        assertEquals(app.getString(R.string.login_unify_onekey_get_token_error), toast());
        click(activity, R.id.login_unify_other_phone_way);
        assertTrue(current(activity) instanceof InputPhoneFragment);
    }

    @Test
    public void faceWithoutAVerifierStaysOnThePreFaceScreen() throws Exception {
        LoginActivity activity = start(LoginActivity.intent(app, LoginState.STATE_PRE_FACE));
        assertTrue(current(activity) instanceof PreFaceFragment);
        click(activity, R.id.btn_next);
        // Without a verifier the face step shows this toast and stays on the pre-face screen.
        assertEquals(app.getString(R.string.login_unify_login_verification_failed_no_times), toast());
        assertTrue(current(activity) instanceof PreFaceFragment);
    }
}
