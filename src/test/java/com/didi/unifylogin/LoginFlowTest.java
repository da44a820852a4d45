/*
 * Drives the login screens end to end under Robolectric: each test builds an activity from an
 * intent, types into its fields, clicks the next button, then waits for the shown fragment, the
 * activity finishing, or a request the server received. openLogin and signIn chain together, so
 * most tests start signed in with a fixed phone and the code the passport endpoints last issued
 * for it. Other tests start from the bridge calls answered through HybridEngine, from the phone,
 * email or QR screens, or from LoginActivity opened straight into a given LoginState. State
 * carried between steps lives in LoginStateManager, UserStore and the server's record of received
 * requests, all prepared by the base class's setUp.
 */
package com.didi.unifylogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.didi.iron.R;
import com.didi.unifylogin.entrance.AuthorizeActivity;
import com.didi.unifylogin.entrance.LoginActivity;
import com.didi.unifylogin.entrance.SetEmailActivity;
import com.didi.unifylogin.entrance.SetPhoneActivity;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.CheckIdentityFragment;
import com.didi.unifylogin.view.ConfirmPhoneFragment;
import com.didi.unifylogin.view.IdentityPhoneFragment;
import com.didi.unifylogin.view.NewPhoneFragment;
import com.didi.unifylogin.view.PreCertificationFragment;
import com.didi.unifylogin.view.PreSetCellFragment;
import com.didi.iron.page.home.MainActivity;
import com.didi.iron.page.launch.SplashActivity;
import com.didi.unifylogin.view.InputNewEmailFragment;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.view.InputPhoneFragment;
import com.didi.unifylogin.view.VerifyCodeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import org.json.JSONObject;

import app.hybrid.HybridEngine;
import app.login.LoginCallback;
import app.login.LoginController;
import app.login.config.LoginStateManager;
import app.login.store.UserStore;
import backend.PassportEndpoints;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends LoginTestBase {
    /**
     * Default number for signIn(activity). Tests that need a separate account pass their own
     * number, since lastCode and emailOf are looked up per phone.
     */
    private static final String PHONE = "13800000001";

    /** Opens the login screens as the app's entry does and returns the host. */
    private LoginActivity openLogin() {
        // The entry only queues an activity start, because Robolectric does not launch started
        // activities. The queued intent is read back, its target is checked, and the activity is
        // built from it.
        LoginStateManager.getLoginEntry().login(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        // Runs the posted main-thread work so the first fragment is attached before callers check
        // current().
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void signIn(LoginActivity activity) throws InterruptedException {
        signIn(activity, PHONE);
    }

    /**
     * Full code sign-in: phone, agreement, next, then the code the server last issued for that
     * phone, and wait until the host finishes. The user stays signed in for the rest of the test,
     * and waitFor fails the test if either screen is not reached.
     */
    private void signIn(LoginActivity activity, String phone) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        // The user accepts the agreement, which the app's setup (privacy link) asks for.
        CheckBox law = activity.findViewById(R.id.cb_law);
        // performClick toggles the box, so it is clicked only while unchecked; a second click
        // would untick it.
        if (!law.isChecked()) {
            law.performClick();
        }
        activity.findViewById(R.id.btn_next).performClick();
        // The code screen appears only after the send-code reply comes back, so this polls instead
        // of idling once.
        waitFor(() -> current(activity) instanceof VerifyCodeFragment);
        ((EditText) activity.findViewById(R.id.et_code)).setText(PassportEndpoints.lastCode(phone));
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(activity::isFinishing);
    }

    @Test
    public void emptyPhoneShowsTheInputError() {
        LoginActivity activity = openLogin();
        assertTrue(current(activity) instanceof InputPhoneFragment);
        // No phone is typed before this click.
        activity.findViewById(R.id.btn_next).performClick();
        TextView error = activity.findViewById(R.id.login_unify_phone_error_text);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.login_unify_input_right_phone), error.getText().toString());
        // Validation stopped the flow before the network: nothing was posted to the code endpoint.
        assertTrue(server.received("/passport/login/v5/codeMT").isEmpty());
    }

    @Test
    public void phoneAndSentCodeSignInAndCallTheListeners() throws Exception {
        // Filled by the listener below; the test expects exactly one value.
        final List<String> confirmed = new ArrayList<>();
        LoginStateManager.getListenerRegistry().addListener(new LoginListeners.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(Activity activity, String value) {
                confirmed.add(value);
                // The listener removes itself after its first call, so any later confirm cannot
                // add a second value.
                LoginStateManager.getListenerRegistry().removeListener(this);
            }
        });
        signIn(openLogin());
        assertTrue(LoginStateManager.getInstance().isLoggedIn());
        assertEquals(PHONE, LoginStateManager.getUserInfo().getPhone());
        assertNotNull(LoginStateManager.getUserInfo().getToken());
        assertEquals(1, confirmed.size());
        // The value passed to onConfirm is the token the sign-in stored.
        assertEquals(LoginStateManager.getUserInfo().getToken(), confirmed.get(0));
    }

    @Test
    public void wrongCodeStaysOnTheCodeScreenWithTheServerError() throws Exception {
        LoginActivity activity = openLogin();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(PHONE);
        CheckBox law = activity.findViewById(R.id.cb_law);
        if (!law.isChecked()) {
            law.performClick();
        }
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> current(activity) instanceof VerifyCodeFragment);
        String code = PassportEndpoints.lastCode(PHONE);
        ((EditText) activity.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btn_next).performClick();
        TextView hint = activity.findViewById(R.id.tv_hint);
        // The failure comes back asynchronously in the hint line, so the test waits for it to
        // become visible.
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", hint.getText().toString());
        assertFalse(LoginStateManager.getInstance().isLoggedIn());
        // The activity stays open on the code screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void logoutSignsOffAndClearsTheStore() throws Exception {
        signIn(openLogin());
        // Read before logout, because logout clears the store and the sign-off request is matched
        // against this ticket.
        String ticket = UserStore.getInstance().getTicket();
        LoginStateManager.getLoginEntry().logout(app);
        assertFalse(LoginStateManager.getInstance().isLoggedIn());
        assertNull(UserStore.getInstance().getPhone());
        // Local state is checked at once, but the sign-off request may reach the server later, so
        // its q param is polled for the ticket.
        waitFor(() -> server.received("/passport/login/v5/signOff").stream()
                .anyMatch(r -> r.params().get("q").contains(ticket)));
    }

    @Test
    public void qrConfirmSubmitsTheSignWithTheTicket() throws Exception {
        signIn(openLogin());
        // The QR screen reads its sign from the data uri's qr_code_sign query parameter.
        Intent intent = new Intent(app, AuthorizeActivity.class).setData(Uri.parse("iron://passport/qr?qr_code_sign=sign-42"));
        AuthorizeActivity activity = Robolectric.buildActivity(AuthorizeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(activity::isFinishing);
        // CONFIRMED_QR holds the signs the server accepted; finding sign-42 there shows the click
        // posted it.
        assertTrue(PassportEndpoints.CONFIRMED_QR.contains("sign-42"));
    }

    @Test
    public void newEmailTakesEffectAfterTheCodeSentToThePhone() throws Exception {
        signIn(openLogin());
        SetEmailActivity activity = Robolectric.buildActivity(SetEmailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for the email info request so its reply is in before the first click.
        waitFor(() -> server.received("/passport/login/v5/getEmailInfo").size() > 0);
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof InputNewEmailFragment);
        ((EditText) activity.findViewById(R.id.et_email)).setText("me@mail.example");
        activity.findViewById(R.id.btn_next).performClick();
        // Submitting the address sends a code to the account's phone, so the code screen is filled
        // below with lastCode(PHONE).
        waitFor(() -> current(activity) instanceof VerifyCodeFragment);
        // The new address is not stored at this point; it is only set after the code is accepted.
        assertNull(PassportEndpoints.emailOf(PHONE));
        ((EditText) activity.findViewById(R.id.et_code)).setText(PassportEndpoints.lastCode(PHONE));
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(activity::isFinishing);
        assertEquals("me@mail.example", PassportEndpoints.emailOf(PHONE));
    }

    @Test
    public void controllerLoginCallsBackReportsTheNewUserAndBroadcasts() throws Exception {
        // Records the callback and the broadcast in arrival order. The asserts below expect the
        // callback first, then ACTION_ACCOUNT_LOGIN.
        final List<String> events = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.getAction());
            }
        }, new IntentFilter("ACTION_ACCOUNT_LOGIN"));
        LoginController.getInstance().login(app, new LoginCallback() {
            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }
        });
        // The controller queues a start of LoginActivity, just as openLogin's entry does, and the
        // test builds it from that intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A phone no other test signs in with: the passport server sees a new user.
        signIn(activity, "13900000002");
        assertEquals("success", events.get(0));
        assertEquals("ACTION_ACCOUNT_LOGIN", events.get(1));
        String uid = LoginController.getInstance().getUid();
        // The new user's uid is posted in the register request's body, possibly after sign-in has
        // finished, so this polls.
        waitFor(() -> server.received("/app-register-pub").stream().anyMatch(r -> r.bodyText().contains(uid)));
        assertEquals("13900000002", LoginController.getInstance().getPhone());
    }

    /** The app as a user starts it, up to its home page, whose script makes the bridge calls. */
    private void openHomePage() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the main looper clock by one second, so the splash screen's delayed work runs
        // before the home page starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every intent queued during startup, so nextStarted later sees only the starts
        // caused by bridge calls.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the start chain's own activities
        }
    }

    /**
     * Pops started intents until one targets the given class, dropping any before it. If the queue
     * runs out, the test fails.
     */
    private Intent nextStarted(Class<?> activity) {
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) {
                return i;
            }
        }
        throw new AssertionError(activity.getSimpleName() + " not started");
    }

    /**
     * A bridge call returns an id, and getAnswer(id) stays null until its JSON answer is ready, so
     * this waits for it.
     */
    private JSONObject answer(String id) throws Exception {
        waitFor(() -> HybridEngine.getAnswer(id) != null);
        return new JSONObject(HybridEngine.getAnswer(id));
    }

    @Test
    public void pageRequestLoginSignsInThenGetUserInfoAnswersAndRequestLogoutClearsTheStore() throws Exception {
        openHomePage();
        // The requestLogin id is kept; its answer comes only after the sign-in below and carries
        // the ticket.
        String login = HybridEngine.call("DidiBridgeAdapter", "requestLogin", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, nextStarted(LoginActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof InputPhoneFragment);
        // Counts the privacy sign requests so far, so the wait below can spot a new one made after
        // sign-in.
        int signs = server.received("/gulfstream/confucius/api/privacy/app/sign").size();
        signIn(activity);
        String ticket = UserStore.getInstance().getTicket();
        assertEquals(ticket, answer(login).getString("ticket"));
        // ACTION_ACCOUNT_LOGIN reached the main screen, which fetches the signed-in user's privacy document.
        waitFor(() -> server.received("/gulfstream/confucius/api/privacy/app/sign").size() > signs);

        JSONObject info = answer(HybridEngine.call("DidiBridgeAdapter", "getUserInfo", "{}"));
        assertEquals(PHONE, info.getString("phone"));
        assertEquals(ticket, info.getString("ticket"));

        // requestLogout clears the login state and the stored ticket and starts LoginActivity
        // again, which nextStarted checks below.
        HybridEngine.call("DidiBridgeAdapter", "requestLogout", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginStateManager.getInstance().isLoggedIn());
        assertNull(UserStore.getInstance().getTicket());
        nextStarted(LoginActivity.class);
    }

    @Test
    public void pageModifyPhoneMovesTheAccountToTheNewNumberAfterItsCode() throws Exception {
        final String newPhone = "13700000003";
        signIn(openLogin());
        // Kept to check that the account keeps this uid under its new number.
        String uid = UserStore.getInstance().getUid();
        openHomePage();
        HybridEngine.call("DidiBridgeAdapter", "modifyPhone", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        SetPhoneActivity activity = Robolectric.buildActivity(SetPhoneActivity.class, nextStarted(SetPhoneActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof PreSetCellFragment);
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof NewPhoneFragment);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(PHONE);
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(app.getString(R.string.login_unify_old_new_cell_consistent),
                ((TextView) activity.findViewById(R.id.login_unify_phone_error_text)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_phone)).setText(newPhone);
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> current(activity) instanceof VerifyCodeFragment);
        ((EditText) activity.findViewById(R.id.et_code)).setText(PassportEndpoints.lastCode(newPhone));
        activity.findViewById(R.id.btn_next).performClick();
        // The store's cell changes once the server accepts the code. idleFor then moves the looper
        // two seconds ahead so delayed steps run before the checks.
        waitFor(() -> newPhone.equals(UserStore.getInstance().getCell()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
        // The page signs the user out once the number changed; the account signs in under the new one.
        assertFalse(LoginStateManager.getInstance().isLoggedIn());
        // Signing in with the new number must land on the same account.
        signIn(openLogin(), newPhone);
        assertEquals(uid, UserStore.getInstance().getUid());
    }

    @Test
    public void confirmPhoneLooksUpTheHeldAccountThenAsksForTheNewPhone() throws Exception {
        signIn(openLogin());
        // With encryptedCell and desensitizedCell set, the screen opens on ConfirmPhoneFragment
        // showing the masked number.
        Intent intent = new Intent(app, SetPhoneActivity.class)
                .putExtra("encryptedCell", "enc-0001").putExtra("desensitizedCell", "138****0001");
        SetPhoneActivity activity = Robolectric.buildActivity(SetPhoneActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof ConfirmPhoneFragment);
        assertEquals("138****0001", ((EditText) activity.findViewById(R.id.et_phone)).getText().toString());
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> current(activity) instanceof NewPhoneFragment);
        // The identity lookup's q param carries the signed-in phone, not the masked text shown on
        // screen.
        assertTrue(server.received("/passport/login/v5/getIdentity").stream()
                .anyMatch(r -> r.params().get("q").contains(PHONE)));
    }

    @Test
    public void anAccountTheServerCannotFindIsExplainedInTheDialog() throws Exception {
        // Opened straight into the confirm-phone state with no one signed in, using a number that
        // no test signs in with.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.intent(app, LoginState.STATE_CONFIRM_PHONE)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13500000099");
        activity.findViewById(R.id.btn_next).performClick();
        // The dialog is shown after the server replies, so the test polls for it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(R.string.login_unify_verify_dialog_not_find_account_message)));
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string. The
     * loop condition also ends at leaf views, which are not ViewGroups.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The identity check from its first screen: the phone, then the typed name and ID number. */
    private LoginActivity checkIdentity(String phone, String name, String id) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.intent(app, LoginState.STATE_IDENTITY_PHONE)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof IdentityPhoneFragment);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> current(activity) instanceof CheckIdentityFragment);
        ((EditText) activity.findViewById(R.id.login_unify_input_name)).setText(name);
        ((EditText) activity.findViewById(R.id.login_unify_input_id)).setText(id);
        activity.findViewById(R.id.btn_next).performClick();
        // Returns without waiting; each caller waits for the outcome it expects.
        return activity;
    }

    @Test
    public void identityCheckSignsInWithTheAccountsNameAndIdAndRefusesOthers() throws Exception {
        String phone = "13500000006";
        signIn(openLogin(), phone);
        // Signs out, so only the identity check can sign the user in again.
        LoginStateManager.getLoginEntry().logout(app);
        // The first name and ID given for an account are its own: the check signs in with them.
        LoginActivity activity = checkIdentity(phone, "Li Lei", "110101199001011234");
        waitFor(activity::isFinishing);
        assertTrue(LoginStateManager.getInstance().isLoggedIn());
        assertEquals(phone, UserStore.getInstance().getPhone());

        LoginStateManager.getLoginEntry().logout(app);
        // Counted first, so only a toast shown after this point ends the wait below.
        int toasts = ShadowToast.shownToastCount();
        // Same name but a different ID number from the pair that just succeeded.
        LoginActivity refused = checkIdentity(phone, "Li Lei", "110101199001015678");
        // Refused: the server's reason shows (this screen has no hint line: as a toast), the screen stays.
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("姓名和身份证号与账号不匹配",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
        assertTrue(current(refused) instanceof CheckIdentityFragment);
        assertFalse(LoginStateManager.getInstance().isLoggedIn());
    }

    @Test
    public void takingAnotherAccountsNumberAsksForTheRealNameThenTheIdentityCheck() throws Exception {
        String held = "13500000007";
        signIn(openLogin(), held);
        LoginStateManager.getLoginEntry().logout(app);
        signIn(openLogin(), "13500000008");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.intent(app, LoginState.STATE_CONFIRM_SNATCH)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The number to take, as the flow that leads here sets it.
        activity.getMessenger().setCell(held);
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> current(activity) instanceof PreCertificationFragment);
        // The pre-certification screen's list holds two description rows.
        assertEquals(2, ((ListView) activity.findViewById(R.id.lv_des)).getAdapter().getCount());
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof CheckIdentityFragment);
    }
}
