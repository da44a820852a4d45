package com.didi.unifylogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.iron.R;
import com.didi.unifylogin.entrance.AuthorizeActivity;
import com.didi.unifylogin.entrance.LoginActivity;
import com.didi.unifylogin.entrance.SetEmailActivity;
import com.didi.unifylogin.view.InputNewEmailFragment;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.view.InputPhoneFragment;
import com.didi.unifylogin.view.VerifyCodeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import app.base.util.ContextHolder;
import app.login.LoginCallback;
import app.login.LoginController;
import app.login.config.LoginParams;
import app.login.config.LoginStateManager;
import app.login.store.UserStore;
import backend.BackendServer;
import backend.PassportEndpoints;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginFlowTest {
    private static final String PHONE = "13800000001";
    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // What the application's start does before anything else.
        ContextHolder.init(app);
        LoginStateManager.init(app, new LoginParams(0));
        UserStore.getInstance().clear();
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_unify_fragment_container);
    }

    /** Opens the login screens as the app's entry does and returns the host. */
    private LoginActivity openLogin() {
        LoginStateManager.getLoginEntry().login(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void signIn(LoginActivity activity) throws InterruptedException {
        signIn(activity, PHONE);
    }

    private void signIn(LoginActivity activity, String phone) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> current(activity) instanceof VerifyCodeFragment);
        ((EditText) activity.findViewById(R.id.et_code)).setText(PassportEndpoints.lastCode(phone));
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(activity::isFinishing);
    }

    @Test
    public void emptyPhoneShowsTheInputError() {
        LoginActivity activity = openLogin();
        assertTrue(current(activity) instanceof InputPhoneFragment);
        activity.findViewById(R.id.btn_next).performClick();
        TextView error = activity.findViewById(R.id.login_unify_phone_error_text);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.login_unify_input_right_phone), error.getText().toString());
        assertTrue(server.received("/passport/login/v5/codeMT").isEmpty());
    }

    @Test
    public void phoneAndSentCodeSignInAndCallTheListeners() throws Exception {
        final List<String> confirmed = new ArrayList<>();
        LoginStateManager.getListenerRegistry().addListener(new LoginListeners.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(Activity activity, String value) {
                confirmed.add(value);
                LoginStateManager.getListenerRegistry().removeListener(this);
            }
        });
        signIn(openLogin());
        assertTrue(LoginStateManager.getInstance().isLoggedIn());
        assertEquals(PHONE, LoginStateManager.getUserInfo().getPhone());
        assertNotNull(LoginStateManager.getUserInfo().getToken());
        assertEquals(1, confirmed.size());
        assertEquals(LoginStateManager.getUserInfo().getToken(), confirmed.get(0));
    }

    @Test
    public void wrongCodeStaysOnTheCodeScreenWithTheServerError() throws Exception {
        LoginActivity activity = openLogin();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(PHONE);
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> current(activity) instanceof VerifyCodeFragment);
        String code = PassportEndpoints.lastCode(PHONE);
        ((EditText) activity.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btn_next).performClick();
        TextView hint = activity.findViewById(R.id.tv_hint);
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals("wrong code", hint.getText().toString());
        assertFalse(LoginStateManager.getInstance().isLoggedIn());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void logoutSignsOffAndClearsTheStore() throws Exception {
        signIn(openLogin());
        String ticket = UserStore.getInstance().getTicket();
        LoginStateManager.getLoginEntry().logout(app);
        assertFalse(LoginStateManager.getInstance().isLoggedIn());
        assertNull(UserStore.getInstance().getPhone());
        waitFor(() -> server.received("/passport/login/v5/signOff").stream()
                .anyMatch(r -> r.params().get("q").contains(ticket)));
    }

    @Test
    public void qrConfirmSubmitsTheSignWithTheTicket() throws Exception {
        signIn(openLogin());
        Intent intent = new Intent(app, AuthorizeActivity.class).setData(Uri.parse("iron://passport/qr?qr_code_sign=sign-42"));
        AuthorizeActivity activity = Robolectric.buildActivity(AuthorizeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(activity::isFinishing);
        assertTrue(PassportEndpoints.CONFIRMED_QR.contains("sign-42"));
    }

    @Test
    public void newEmailTakesEffectAfterTheCodeSentToThePhone() throws Exception {
        signIn(openLogin());
        SetEmailActivity activity = Robolectric.buildActivity(SetEmailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> server.received("/passport/login/v5/getEmailInfo").size() > 0);
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof InputNewEmailFragment);
        ((EditText) activity.findViewById(R.id.et_email)).setText("me@mail.example");
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> current(activity) instanceof VerifyCodeFragment);
        assertNull(PassportEndpoints.emailOf(PHONE));
        ((EditText) activity.findViewById(R.id.et_code)).setText(PassportEndpoints.lastCode(PHONE));
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(activity::isFinishing);
        assertEquals("me@mail.example", PassportEndpoints.emailOf(PHONE));
    }

    @Test
    public void controllerLoginCallsBackReportsTheNewUserAndBroadcasts() throws Exception {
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
        Intent started = shadowOf(app).getNextStartedActivity();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A phone no other test signs in with: the passport server sees a new user.
        signIn(activity, "13900000002");
        assertEquals("success", events.get(0));
        assertEquals("ACTION_ACCOUNT_LOGIN", events.get(1));
        String uid = LoginController.getInstance().getUid2();
        waitFor(() -> server.received("/app-register-pub").stream().anyMatch(r -> r.bodyText().contains(uid)));
        assertEquals("13900000002", LoginController.getInstance().getPhone2());
    }
}
