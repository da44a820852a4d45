/*
 * Drives the phone-number login home screen. It inflates and binds the views and binds
 * LoginSettings to the messenger and context. It then prefills a saved phone number and hands the
 * presenter the formatted number. Errors turn the input red and shake it, and the next edit clears
 * that state. When the presenter asks for role selection, a dialog lists the roles. The chosen
 * role id goes to UserStore, and its login type goes back to the presenter.
 */
package com.didi.unifylogin.view;

import android.animation.Animator;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.core.account.data.RoleCache;
import login.ui.LoginDialogHelper;
import app.login.config.LoginSettings;
import app.core.login.presenter.PhoneInputPresenter;
import app.core.login.presenter.contract.PhonePresenter;
import app.login.store.UserStore;
import app.core.login.ui.view.PhoneView;
import app.login.util.EventTracker;
import lib.core.login.util.LogUtil2;
import app.core.login.util.RoleDialogs;
import app.core.login.util.phone.ButtonStateWatcher;
import app.core.login.util.phone.PhoneFormatter;

import com.didi.iron.R;
import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;
import com.didi.unifylogin.base.view.AbsLoginHomeFragment;
import com.didi.unifylogin.utils.LoginState;

import java.util.List;

/**
 * 手机号登录首页的Fragment
 * 支持双身份切换
 */
public class InputPhoneFragment extends AbsLoginHomeFragment<PhonePresenter> implements PhoneView {

    public EditText phoneEditText;
    /**
     * 输入手机号的父布局
     * 为了方便错误状态下设置error drawble
     */
    public LinearLayout inputPhoneLayout;
    /**
     * 输入手机号下阴影图层,为了让错误状态下阴影也正确显示
     */
    public View phoneInputShadowLayout;
    /**
     * 手机号错误提示文字
     */
    public TextView errorText;

    public TextView thirdPartHintView;

    /**
     * Holds the list from the latest showRoleSelection call. The dialog's click handler
     * bounds-checks against it.
     */
    public List<GateKeeperResponse.Role> roles;

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_INPUT_PHONE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {

        View v = inflater.inflate(R.layout.login_unify_fragment_phone, container, false);

        titleView = v.findViewById(R.id.tv_title);
        subtitleView = v.findViewById(R.id.tv_sub_title);
        thirdPartLoginView = v.findViewById(R.id.third_Part_Login);
        thirdPartLayout = v.findViewById(R.id.rl_third_party_hint);

        // Runs before the isShowSkip and getTitle reads further down in this method.
        LoginSettings.bindMessenger(messenger).bindContext(hostContext);

        phoneEditText = v.findViewById(R.id.et_phone);
        nextButton = v.findViewById(R.id.btn_next);
        agreementLayout = v.findViewById(R.id.law_layout);
        lawCheckLayout = v.findViewById(R.id.ll_law);
        lawCheckBox = v.findViewById(R.id.cb_law);
        agreementText = v.findViewById(R.id.tv_law);
        // The box starts checked only when skipping is allowed and UserStore records the agreement
        // as accepted. In every other case it starts unchecked.
        lawCheckBox.setChecked(LoginSettings.isShowSkip() && UserStore.getInstance().isLawAccepted());
        agreementText.setText(LoginSettings.getTitle());


        lawLayout = v.findViewById(R.id.ll_cb_law);
        tipView = v.findViewById(R.id.law_tip_view);
        errorText = v.findViewById(R.id.login_unify_phone_error_text);
        problemsText = v.findViewById(R.id.txt_login_with_problem);
        inputPhoneLayout = v.findViewById(R.id.input_phone_layout);
        phoneInputShadowLayout = v.findViewById(R.id.phone_input_shadow_layout);
        topInfoView = v.findViewById(R.id.login_top_view);
        placeholderView = v.findViewById(R.id.login_home_content_view);

        thirdPartHintView = v.findViewById(R.id.tv_third_hint);

        return v;
    }

    @Override
    public void setPhone(String phone) {
        if (phoneEditText != null) {
            phoneEditText.setText(phone);
        }
    }

    @Override
    public String getPhone() {
        // Returns the formatted field text. It returns null if called before onCreateView has set
        // the field.
        if (phoneEditText != null)
            return PhoneFormatter.format(phoneEditText.getText().toString());
        return null;
    }

    /**
     * 业务error信息，手机格式错误等
     *
     * @param error
     */
    @Override
    public void showPhoneError(String error) {
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(error);
        // Swaps in the error background. The second text watcher in bindListeners restores the
        // normal one on the next edit.
        inputPhoneLayout.setBackgroundResource(R.drawable.login_unify_edit_phone_error_layout_bg);

        // The shake starts from the view's current horizontal offset. Every listener callback is
        // empty, so nothing runs when the animation ends.
        LoginDialogHelper.shakeView(phoneInputShadowLayout, phoneInputShadowLayout.getTranslationX(), new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 选择进入哪个角色接口回调
     *
     * @param roleList
     */
    @Override
    public void showRoleSelection(final List<GateKeeperResponse.Role> roleList) {
        roles = roleList;
        RoleDialogs.showRoleDialog(hostActivity, RoleDialogs.buildRoleItems(roleList), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // When i falls within roles, the chosen id is saved as the login role and logged.
                // The login type at i is passed to the presenter in every case.
                if(i < roles.size()){
                    int role = roleList.get(i).id;
                    UserStore.getInstance().setLoginRole(role);
                    LogUtil2.log(logTag + " selectDoubleIdentity role:" + role);
                }
                presenter.selectLoginType(roleList.get(i).login_type);
            }
        }, null);
        // Fires when the dialog is shown, not when a role is picked.
        new EventTracker("tone_p_x_login_role_sw").track();
    }

    @Override
    public boolean isRoleListEmpty() {
        // Treats a missing cache and an empty one alike as no roles.
        return RoleCache.getRoles() == null || RoleCache.getRoles().size() <= 0;
    }

    @Override
    public void initData() {
        super.initData();
        // Prefills only a non-empty saved number, so an empty one never clears typed text.
        if (!TextUtils.isEmpty(messenger.getSavedPhone())) {
            phoneEditText.setText(messenger.getSavedPhone());
        }
        // Passes true when the agreement dialog has not yet been shown, and false once it has.
        onLawStateChanged(!LoginSettings.isDialogShown());
        thirdPartHintView.setVisibility(View.GONE);
    }

    @Override
    public void onAgreementTextBuilt(SpannableStringBuilder agreementSpan) {
        super.onAgreementTextBuilt(agreementSpan);
        // A null span leaves the agreement layout's visibility as it was.
        if (agreementSpan == null) {
            return;
        }
        // Shows the agreement layout only when the built text has at least one character.
        agreementLayout.setVisibility(agreementSpan.toString().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean shouldShowLawLayout() {
        // Uses the same title that onCreateView placed in the agreement text.
        return !TextUtils.isEmpty(LoginSettings.getTitle());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the text to its own content runs the registered text watchers again, which
        // re-evaluates the button and clears any error. The cursor is then moved to the end.
        phoneEditText.setText(phoneEditText.getText());
        phoneEditText.setSelection(phoneEditText.getText().length());
    }


    @Override
    public void bindListeners() {
        super.bindListeners();

        phoneEditText.addTextChangedListener(new ButtonStateWatcher(nextButton));

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the error. INVISIBLE keeps the view's layout space, so the error
                // text can reappear without the layout shifting.
                errorText.setVisibility(View.INVISIBLE);
                inputPhoneLayout.setBackgroundResource(R.drawable.login_unify_edit_phone_layout_bg);
            }
        });
    }


    @Override
    public boolean isLawCheckEnabled() {
        // The agreement check is always enabled on this screen.
        return true;
    }

    @Override
    public PhonePresenter createPresenter() {
        // Logs the previous scene before the presenter is created.
        LogUtil2.log(logTag + " bindPresenter preScene:" + scene.getPreScene());
        return new PhoneInputPresenter(this, hostContext);
    }

    @Override
    public void onLawStateChanged(boolean isChecked) {
    }
}
