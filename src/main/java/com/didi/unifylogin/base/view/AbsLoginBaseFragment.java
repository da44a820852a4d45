/*
 * Links each login screen to its host activity and maps the page-view calls onto a few controls.
 * onAttach copies the host's messenger, scene and context into paired fields. onCreateView builds
 * the view through the hook chain, makes each pair of aliased view fields point to one view, then
 * creates the presenter. Most text calls end in setTitle, setSubtitle or setHintText, and chrome
 * calls go to the host's title bar and loading overlay. Checks such as isAgreed, hasInput and
 * isVerified return true unless a screen overrides them.
 */
package com.didi.unifylogin.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginNextButton;
import com.didi.unifylogin.utils.customview.LoginTopInfoView;

import login.ui.LoginDialogHelper;
import login.ui.contract.LoginPageView;
import sdk.login.unify.base.presenter.LoginPresenter;

/**
 * Base of every login screen. Its subclasses name their hooks in several ways; the base calls each
 * form: the view comes from createView, onCreateView(inflater, container) or createContentView,
 * the state from getLoginState or getNowState, then initViews/initView, initData, the listener
 * hooks bindListeners/initListener/initListeners/setListener, and last hideKeyboard, which some
 * screens use to set their click listeners.
 */
public abstract class AbsLoginBaseFragment<P extends LoginPresenter> extends Fragment implements LoginPageView {
    /**
     * Null until onCreateView; createPresenter runs after the view fields are filled.
     */
    public P presenter;
    public FragmentMessenger messenger;
    /**
     * context and hostContext always hold the same attached context.
     */
    public Context context;
    public Context hostContext;
    /**
     * Set by the cast in onAttach, so attaching to any host that is not an AbsLoginBaseActivity
     * throws ClassCastException.
     */
    public AbsLoginBaseActivity hostActivity;
    /**
     * scene and loginScene are two names for the same value.
     */
    public LoginScene scene;
    public LoginScene loginScene;
    public String tag;
    public String logTag;
    /** The phone the flow is about, when it knows one; screens log with it. */
    public String cachedPhone;
    public View rootView;
    public View fragmentView;
    /**
     * Null unless the subclass assigns it; every button method checks for null first.
     */
    public LoginNextButton nextButton;
    public TextView titleView;
    public TextView titleText;
    public TextView subtitleView;
    public TextView subtitleText;
    public TextView subTitleView;
    /**
     * When null, hints and errors go out as toasts instead.
     */
    public TextView hintView;
    public ImageView iconImage;
    public ImageView infoImage;
    public LoginTopInfoView topInfoView;

    public abstract P createPresenter();

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        hostActivity = (AbsLoginBaseActivity) ctx;
        context = hostContext = ctx;
        messenger = hostActivity.getMessenger();
        scene = loginScene = hostActivity.getLoginScene();
        tag = logTag = getClass().getSimpleName();
        // Null when the host has no messenger yet; onCreateView fills it later in that case.
        cachedPhone = messenger != null ? messenger.getCell() : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (messenger == null) {
            // A restored screen attaches before its host has made the messenger.
            messenger = hostActivity.getMessenger();
            cachedPhone = messenger != null ? messenger.getCell() : null;
        }
        // The hook chain ends in createContentView, which returns null. A screen overriding none
        // of the hooks has no view, and Fragment then skips onViewCreated and every init hook.
        rootView = fragmentView = createView(inflater, container);
        // Screens keep their title and subtitle under either name: one view each.
        titleView = titleView != null ? titleView : titleText;
        titleText = titleView;
        // The first non-null name wins, in order subtitleView, subtitleText, subTitleView. If a
        // screen set only subTitleView, all three end up pointing at it.
        subtitleView = subtitleView != null ? subtitleView : (subtitleText != null ? subtitleText : subTitleView);
        subtitleText = subTitleView = subtitleView;
        // iconImage wins over infoImage when both are set.
        iconImage = iconImage != null ? iconImage : infoImage;
        infoImage = iconImage;
        presenter = createPresenter();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up before data, and data before listeners, so listeners can rely on both.
        initViews();
        initData();
        bindListeners();
        hideKeyboard();
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return createContentView(inflater, container);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Default for screens that build their view in none of the hooks.
        return null;
    }

    @Override
    public LoginState getLoginState() {
        // A screen overriding neither getLoginState nor getNowState reports a null state.
        return getNowState();
    }

    public LoginState getNowState() {
        return null;
    }

    /**
     * initViews calls initView; an override that skips super cuts initView off.
     */
    public void initViews() {
        initView();
    }

    public void initView() {
    }

    public void initData() {
    }

    /**
     * The chain runs bindListeners, initListener, initListeners, setListener. Overriding one
     * without calling super stops the later ones from running.
     */
    public void bindListeners() {
        initListener();
    }

    public void initListener() {
        initListeners();
    }

    public void initListeners() {
        setListener();
    }

    public void setListener() {
    }

    public AbsLoginBaseActivity getHostActivity() {
        return hostActivity;
    }

    @Override
    public AbsLoginBaseActivity getBaseActivity() {
        return hostActivity;
    }

    @Override
    public FragmentMessenger getMessenger() {
        return messenger;
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added and not detached.
        return isAdded() && !isDetached();
    }

    /** Ends the flow of the host with this result. */
    public void finishWithResult(int resultCode) {
        // Passes the messenger this screen read when it attached, not the host's current field.
        hostActivity.onFlowFinish(resultCode, messenger);
    }

    public void finishView() {
        // Goes back rather than finishing: it pops one screen, or ends the flow from the start
        // screen.
        hostActivity.onBackPressed();
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        }
    }

    @Override
    public void setTopTitle(CharSequence topTitle) {
        // Top title text goes to the host's right-hand control, not to the screen's title view.
        hostActivity.setRightText(topTitle);
    }

    public void setRightVisible(boolean visible) {
        hostActivity.setRightVisible(visible);
    }

    public void setRightText(CharSequence text) {
        hostActivity.setRightText(text);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        hostActivity.setRightAction(listener);
    }

    @Override
    public void setRightAction(View.OnClickListener listener) {
        hostActivity.setRightAction(listener);
    }

    @Override
    public void setLeftAction(View.OnClickListener listener) {
        hostActivity.setBackAction(listener);
    }

    @Override
    public void setCloseVisible(boolean visible) {
        // The close control is the host's right-hand control.
        hostActivity.setRightVisible(visible);
    }

    @Override
    public void setBackVisible(boolean visible) {
        hostActivity.setBackVisible(visible);
    }

    /** The host's title bar is its back control. */
    public void setTitleBarVisible(boolean visible) {
        setBackVisible(visible);
    }

    @Override
    public void goBack() {
        hostActivity.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        hostActivity.onBackPressed();
    }

    /** The right-hand "jump" ends the flow as cancelled. */
    public void onJumpClick() {
        // Same order as back on the start screen: onCancel, then finish with RESULT_CANCELED.
        hostActivity.onCancel();
        finishWithResult(Activity.RESULT_CANCELED);
    }

    /** A home background the app set, if any. */
    public void applyHomeSetting(int backgroundRes) {
        // -1 means no background and leaves the root's background untouched.
        if (backgroundRes != -1 && rootView != null) {
            rootView.setBackgroundResource(backgroundRes);
        }
    }

    public String getTopInfoText() {
        return null;
    }

    public void setInfoImage(Drawable drawable) {
        if (iconImage != null) {
            iconImage.setImageDrawable(drawable);
        }
    }

    public void setInfoIcon(Drawable drawable) {
        setInfoImage(drawable);
    }

    public void updateTopInfo(boolean logoVisible, String title, String subtitle, String hint) {
        // An empty title or subtitle keeps the current text. The hint is always applied, so an
        // empty hint hides the hint line.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            setSubtitle(subtitle);
        }
        setHintText(hint);
    }

    @Override
    public void setLogoVisible(boolean visible) {
        if (iconImage != null) {
            iconImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setLogoRes(int logoRes) {
        if (iconImage != null) {
            iconImage.setImageResource(logoRes);
        }
    }

    @Override
    public void setIconRes(int icon) {
        setLogoRes(icon);
    }

    @Override
    public void setBackgroundRes(int bg) {
        if (rootView != null) {
            rootView.setBackgroundResource(bg);
        }
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.DEFAULT_STYLE;
    }

    @Override
    public void setHeaderColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    @Override
    public void setTextRes(int textRes) {
        setTitle(getString(textRes));
    }

    @Override
    public void setPrimaryText(String text) {
        setTitle(text);
    }

    @Override
    public void setSecondaryText(String text) {
        setSubtitle(text);
    }

    @Override
    public void setTip(String text) {
        setHintText(text);
    }

    @Override
    public void setCustomView(View view) {
        // Appended as the root's last child; when the root is not a ViewGroup the view is dropped
        // without notice.
        if (rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).addView(view);
        }
    }

    @Override
    public void setNextEnabled(boolean enable) {
        if (nextButton != null) {
            nextButton.setEnabled(enable);
        }
    }

    @Override
    public void setButtonRes(int bgRes) {
        if (nextButton != null) {
            nextButton.setBackgroundResource(bgRes);
        }
    }

    @Override
    public void setBottomButton(String buttonText, String tipText, View.OnClickListener listener) {
        // Text and hint are always applied, but the listener is attached only when the screen has
        // a next button.
        setSubmitText(buttonText);
        setHintText(tipText);
        if (nextButton != null) {
            nextButton.setOnClickListener(listener);
        }
    }

    @Override
    public void setBottomText(String text) {
        setHintText(text);
    }

    @Override
    public void setFooterText(String text) {
        setHintText(text);
    }

    @Override
    public void setFooterHint(String hint) {
        setHintText(hint);
    }

    @Override
    public void setSubmitText(String text) {
        if (nextButton != null) {
            nextButton.setBtnText(text);
        }
    }

    @Override
    public boolean isCheckboxChecked() {
        // Defaults to checked for screens without a checkbox.
        return true;
    }

    @Override
    public void showLoading(String msg) {
        // The host's overlay also makes the host report input as disabled until hideLoading.
        hostActivity.setLoadingShown(true);
    }

    @Override
    public void hideLoading() {
        // Does nothing before the screen has attached.
        if (hostActivity != null) {
            hostActivity.setLoadingShown(false);
        }
    }

    @Override
    public boolean isProgressShowing() {
        return hostActivity != null && hostActivity.isLoading();
    }

    /** Errors and hints show in the hint line when the screen has one, else as a toast. */
    @Override
    public void setErrorText(String msg) {
        setHintText(msg);
    }

    public void showError(String msg) {
        setHintText(msg);
    }

    public void showToast(String msg) {
        LoginDialogHelper.showToastText(context, msg);
    }

    public void showToast(int textRes) {
        showToast(getString(textRes));
    }

    @Override
    public void hideError() {
        // INVISIBLE keeps the hint line's height, so the layout does not shift.
        if (hintView != null) {
            hintView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setHintText(String hint) {
        if (hintView != null) {
            hintView.setText(hint);
            // An empty hint hides the line but keeps its space; any other text shows it.
            hintView.setVisibility(TextUtils.isEmpty(hint) ? View.INVISIBLE : View.VISIBLE);
        } else if (!TextUtils.isEmpty(hint) && context != null) {
            LoginDialogHelper.showToastText(context, hint);
        }
    }

    @Override
    public void setInputHint(String hint) {
        setHintText(hint);
    }

    @Override
    public void setNote(String note) {
        setHintText(note);
    }

    @Override
    public void showAgreement(boolean show, String link1, String link2, String link3) {
    }

    @Override
    public boolean isAgreed() {
        // Checks default to passing, so callers proceed unless a screen overrides them.
        return true;
    }

    @Override
    public boolean hasInput() {
        return true;
    }

    @Override
    public boolean isVerified() {
        return true;
    }

    @Override
    public void hideKeyboard() {
        hideInputMethod();
    }

    public void hideInputMethod() {
        // With no focused view there is no keyboard window to hide, so nothing is done.
        View focus = hostActivity == null ? null : hostActivity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void resetInput() {
    }

    @Override
    public void showConfirmDialog(String title, String content, String confirm, View.OnClickListener listener) {
        // Passes null for the second button's text and listener, so the dialog has a single
        // confirm action.
        LoginDialogHelper.showPlainFreeDialog(hostActivity, title, content, confirm, null, listener, null);
    }

    @Override
    public void showTwoButtonDialog(String title, String content, String confirm, String cancel, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        LoginDialogHelper.showAlertDialog(hostActivity, title, content, confirm, cancel, confirmListener, cancelListener);
    }

    @Override
    public void showMultiButtonDialog(FragmentActivity activity, String title, String content, LoginDialogHelper.DialogButton leftBtn, LoginDialogHelper.DialogButton rightBtn1, LoginDialogHelper.DialogButton rightBtn2) {
        LoginDialogHelper.showThreeButtonAlert(activity, title, content, leftBtn, rightBtn1, rightBtn2);
    }
}
