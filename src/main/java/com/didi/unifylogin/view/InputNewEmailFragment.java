/*
 * Collects a new email address on its own screen and passes it to the presenter for submission.
 * The title depends on whether the shared messenger already holds an email. Typing enables the
 * next button whenever the field has any text. A click submits only text that contains "@" and
 * otherwise shows an error. The verify code is read back from the messenger, and the password and
 * confirm code are always null here.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;

import app.common.util.StringUtils;
import app.login.presenter.SetEmailPresenter;
import app.core.login.presenter.contract.EmailPresenter;
import app.core.login.ui.view.NewEmailView;
import app.login.util.EventTracker;
import app.core.login.util.watcher.SimpleTextWatcher;

import com.didi.iron.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;

public class InputNewEmailFragment extends AbsLoginBaseFragment<EmailPresenter> implements NewEmailView {
    public EditText emailInput;

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_NEW_EMAIL;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.login_unify_fragment_input_new_email, null);
        emailInput = v.findViewById(R.id.et_email);
        nextButton = v.findViewById(R.id.btn_next);
        titleView = v.findViewById(R.id.tv_title);
        return v;
    }

    @Override
    public String getEmail() {
        if (emailInput != null) {
            return emailInput.getText().toString();
        }
        return null;
    }

    /** This screen asks for the email only: the code comes on the code screen. */
    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public String getVerifyCode() {
        // The code is not entered on this screen; it is read from the shared messenger.
        return messenger.getVerifyCode();
    }

    @Override
    public String getConfirmCode() {
        return null;
    }

    @Override
    public void showPromoView(JsonObject promoConfig) {
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(StringUtils.isEmpty(messenger.getEmail()) ? getString(R.string.login_unify_input_email_title) : getString(R.string.login_unify_input_new_email_title));
    }

    @Override
    public EmailPresenter createPresenter() {
        return new SetEmailPresenter(this, hostContext);
    }

    @Override
    public void bindListeners() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only format check is the presence of '@'. For example, "a@b" is submitted
                // and tracked, while "ab" shows the error. The tracking event fires only after
                // submitEmail is called.
                if (!StringUtils.isEmpty(getEmail()) && getEmail().contains("@")) {
                    presenter.submitEmail();
                    new EventTracker("pub_login_confirm_ck").track();
                } else {
                    showError(hostContext.getString(R.string.login_unify_input_right_email));
                }
            }
        });

        emailInput.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field disables the button and any character enables it again, so the
                // '@' check is left to the click handler.
                nextButton.setEnabled(!StringUtils.isEmpty(editable.toString()));
            }
        });

    }
}
