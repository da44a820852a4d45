/*
 * Asks the user to confirm the phone number for an account lookup, in one of two modes chosen in
 * initView from the messenger. With no encrypted cell stored, the user types a number, the next
 * button follows the input through ButtonStateWatcher, and the click stores the plain number as
 * the messenger's cell. With an encrypted cell, the hidden form is shown read-only and the button
 * starts enabled. In both modes the click hides the keyboard and asks the presenter to run the
 * check, and showPhoneError marks the input until the text next changes.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.login.presenter.AccountLookupPresenter;
import sdk.login.unify.presenter.contract.ConfirmPhonePresenter;
import app.login.util.EventTracker;
import lib.core.login.util.LogUtil2;
import app.core.login.util.phone.PhoneFormatter;
import app.core.login.util.phone.ButtonStateWatcher;
import app.login.view.AccountLookupView;

import com.didi.iron.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.utils.LoginState;

public class ConfirmPhoneFragment extends AbsLoginBaseFragment<ConfirmPhonePresenter> implements AccountLookupView {
    public EditText phoneInput;
    public TextView phoneLabel;

    /**
     * True when the messenger holds no encrypted cell, so the phone must be typed; it is set in
     * initView and read later by setListener and the click handler.
     */
    public boolean isOldPhone;

    public TextView errorText;
    public LinearLayout phoneInputLayout;
    public RelativeLayout lawLayout;

    public View bottomView;

    @Override
    public LoginState getNowState() {
        return LoginState.STATE_CONFIRM_PHONE;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_phone, container, false);
        topInfoView = view.findViewById(R.id.login_top_view);
        titleText = view.findViewById(R.id.tv_title);
        subtitleText = view.findViewById(R.id.tv_sub_title);
        phoneInput = view.findViewById(R.id.et_phone);
        nextButton = view.findViewById(R.id.btn_next);
        lawLayout = view.findViewById(R.id.law_layout);
        errorText = view.findViewById(R.id.login_unify_phone_error_text);
        phoneInputLayout = view.findViewById(R.id.input_phone_layout);
        return view;
    }

    @Override
    public String getPhone() {
        // Passes the field text through PhoneFormatter.toPlainPhone to remove display formatting;
        // in read-only mode the field holds the hidden cell, and the click stores getPhone() only
        // in typed mode.
        return phoneInput != null ? PhoneFormatter.toPlainPhone(phoneInput.getText().toString()) : null;
    }

    @Override
    public ConfirmPhonePresenter createPresenter() {
        return new AccountLookupPresenter(this, context);
    }

    @Override
    public void initView() {
        super.initView();
        isOldPhone = TextUtils.isEmpty(messenger.getEncryptedCell());
        String subtitle = null, sloganAb = null;
        // In the certification scene the prefill step is skipped even when an encrypted cell
        // exists, and a hint slogan is added to the top info.
        if (loginScene == LoginScene.SCENE_CERTIFICATION_LOGIN) {
            subtitle = getString(R.string.login_unify_login_with_certification);
            sloganAb = getString(R.string.login_unify_input_phone_hint);
        } else {
            if (!isOldPhone) {
                phoneInput.setText(messenger.getHiddenCell());
                // Turning off both focus modes keeps the keyboard from opening on the field; the
                // button is enabled directly because no ButtonStateWatcher is attached in this
                // mode.
                phoneInput.setFocusable(false);
                phoneInput.setFocusableInTouchMode(false);
                nextButton.setEnabled(true);
                // 每次进入一次密文手机号页，就清空sn页新输入的手机号
                messenger.setNewCell("");
                subtitle = getString(R.string.login_unify_confirm_old_encrypted_cell_title);
            } else {
                subtitle = getString(R.string.login_unify_confirm_old_phone_title);
            }
        }

        updateTopInfo(false, subtitle, sloganAb, "");
        setBackVisible(true);

        // INVISIBLE rather than GONE keeps the layout's space, so the rest of the screen does not
        // shift.
        lawLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil2.log(cachedPhone + " nextBtn click");
                hideInputMethod();
                if (isOldPhone) {
                    messenger.setCell(getPhone());
                }
                presenter.checkIdentity();
                new EventTracker("pub_login_confirm_ck").send();
            }
        });
        // Only in typed mode does the button track the input; in read-only mode it stays as
        // initView left it.
        if (isOldPhone) {
            phoneInput.addTextChangedListener(new ButtonStateWatcher(nextButton));
        }
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the error state set by showPhoneError and restores the normal
                // background.
                errorText.setVisibility(View.INVISIBLE);
                phoneInputLayout.setBackgroundResource(R.drawable.login_unify_edit_phone_layout_bg);
            }
        });
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.LOGIN_STYLE;
    }

    @Override
    public void showPhoneError(String msg) {
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(msg);
        phoneInputLayout.setBackgroundResource(R.drawable.login_unify_edit_phone_error_layout_bg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the text to itself runs the attached watchers again, which refreshes the button
        // and error states on return to the screen; the cursor is then moved to the end.
        phoneInput.setText(phoneInput.getText());
        phoneInput.setSelection(phoneInput.getText().length());
    }
}
