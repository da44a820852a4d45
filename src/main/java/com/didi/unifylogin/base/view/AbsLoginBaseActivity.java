/*
 * Runs a login flow in one activity: a title bar with back and right controls, a loading overlay
 * and one fragment container. onCreate builds the messenger from the stored user and, on a fresh
 * start only, shows the start state's screen. onStateChanged and switchPage replace the screen,
 * push the old one on the back stack, and tag the new one with its state's name. Back pops that
 * stack and reads the state from the top screen's tag; with nothing to pop it cancels the flow.
 * The loading flag also decides isInputEnabled.
 */
package com.didi.unifylogin.base.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.login.config.LoginSettings;
import app.login.store.UserStore;

import com.didi.iron.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.utils.LoginState;

import login.ui.contract.LoginPageCallback;

/**
 * Host of one login flow: shows the screen of its start state, moves to the screen of each state
 * its presenters change to (back returns to the previous one), and ends with onFlowFinish.
 */
public abstract class AbsLoginBaseActivity extends FragmentActivity implements LoginPageCallback {
    /**
     * Runtime simple class name, so each subclass gets its own.
     */
    public String tag = getClass().getSimpleName();
    /**
     * Replaced on every state change; screens read it when they attach.
     */
    public FragmentMessenger messenger;
    /**
     * Null until show first succeeds, then kept in step with the visible screen by show and
     * onBackPressed.
     */
    public LoginState currentState;
    private boolean loading;
    /**
     * When false, onBackPressed returns at once. That also covers the title back button, which
     * routes through it unless setBackAction replaced its listener.
     */
    private boolean backEnabled = true;
    private TextView backView;
    private TextView rightView;
    private View loadingView;

    public abstract LoginState getStartState();

    public abstract void onFlowFinish(int finishCode, FragmentMessenger messenger);

    /**
     * Used by createMessenger, so a subclass that changes the scene changes the messenger's scene
     * too.
     */
    @Override
    public LoginScene getLoginScene() {
        return LoginScene.SCENE_LOGIN;
    }

    /** The flow's messenger, starting with the signed-in user's phone and ticket. */
    public FragmentMessenger createMessenger() {
        // Reads UserStore at each call, so a new messenger picks up the current phone and ticket.
        return new FragmentMessenger().setScene(getLoginScene())
                .setCell(UserStore.getInstance().getCell())
                .setTicket(UserStore.getInstance().getTicket());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated host layout
        // uses it.
        setTheme(LoginSettings.getStyleRes());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_unify_activity_host);
        backView = findViewById(R.id.login_unify_title_back);
        rightView = findViewById(R.id.login_unify_title_right);
        loadingView = findViewById(R.id.login_unify_loading);
        // Routed through onBackPressed so the backEnabled flag and the back stack both apply.
        backView.setOnClickListener(v -> onBackPressed());
        // super.onCreate may already have reattached restored screens, which saw no messenger yet;
        // the fragment base fetches it again when it builds its view.
        messenger = createMessenger();
        // After recreation the fragment manager restores the shown screen itself, so adding the
        // start screen again would stack a second one.
        if (savedInstanceState == null) {
            show(getStartState(), false);
        }
    }

    public FragmentMessenger getMessenger() {
        return messenger;
    }

    /**
     * Asks the factory for the state's screen. A null screen ends the flow as cancelled and leaves
     * currentState unchanged.
     */
    private void show(LoginState state, boolean addToBackStack) {
        Fragment fragment = LoginFragmentFactory.create(state);
        if (fragment == null) {
            onFlowFinish(Activity.RESULT_CANCELED, messenger);
            return;
        }
        currentState = state;
        // The right control is hidden on every screen change, so each screen must show it again
        // itself.
        setRightVisible(false);
        // The tag is the state's enum name; onBackPressed turns it back into a state with
        // LoginState.valueOf.
        androidx.fragment.app.FragmentTransaction t = getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_unify_fragment_container, fragment, state.name());
        // The start screen is shown with false, so it never enters the back stack, and back from
        // it ends the flow.
        if (addToBackStack) {
            t.addToBackStack(state.name());
        }
        // Commits even after the activity saved its state, accepting that the change may be lost
        // on restore.
        t.commitAllowingStateLoss();
    }

    @Override
    public void onStateChanged(LoginState curr, LoginState next, FragmentMessenger msg) {
        // The new messenger is stored before the new screen attaches, so its onAttach reads this
        // one.
        messenger = msg;
        show(next, true);
    }

    @Override
    public void switchPage(int pageId, FragmentMessenger msg) {
        // Linear search for the first state whose number equals pageId. An id no state has leaves
        // the flow where it is.
        for (LoginState state : LoginState.values()) {
            if (state.getStateNum() == pageId) {
                onStateChanged(currentState, state, msg);
                return;
            }
        }
    }

    @Override
    public LoginState getLoginState() {
        return currentState;
    }

    @Override
    public void onBackPressed() {
        if (!backEnabled) {
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // The pop is done synchronously so the container's new top screen can be read right
            // after.
            getSupportFragmentManager().popBackStackImmediate();
            Fragment top = getSupportFragmentManager().findFragmentById(R.id.login_unify_fragment_container);
            // A missing screen or tag keeps the old currentState. Tags only come from show, so
            // valueOf gets enum names.
            if (top != null && top.getTag() != null) {
                currentState = LoginState.valueOf(top.getTag());
            }
            return;
        }
        // At the start screen, back notifies onCancel first, then finishes with RESULT_CANCELED.
        onCancel();
        onFlowFinish(Activity.RESULT_CANCELED, messenger);
    }

    public void setLoadingShown(boolean shown) {
        loading = shown;
        loadingView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * Input is refused while the loading overlay is up.
     */
    @Override
    public boolean isInputEnabled() {
        return !loading;
    }

    @Override
    public boolean isActive() {
        // Stays true until finish() has been called.
        return !isFinishing();
    }

    @Override
    public void setSwipeEnabled(boolean enable) {
    }

    @Override
    public void setBackEnabled(boolean enable) {
        backEnabled = enable;
    }

    public void setBackVisible(boolean visible) {
        // INVISIBLE keeps the back button's space in the title bar; the right control uses GONE
        // instead.
        backView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setBackAction(View.OnClickListener listener) {
        // Replaces the listener set in onCreate, so the button then skips onBackPressed and its
        // backEnabled check.
        backView.setOnClickListener(listener);
    }

    public void setRightVisible(boolean visible) {
        rightView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightText(CharSequence text) {
        rightView.setText(text);
    }

    public void setRightAction(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
