/*
 * A login screen where the user enters a new password. createContentView inflates the set-password
 * layout and binds the password box along with the base fragment's title, hint and next-button
 * fields. initViews sets the title, and a tap on next hands the box's text to the presenter's
 * setPassword. getLoginState reports STATE_SET_PWD, and createPresenter builds the presenter over
 * this view and the fragment's context.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.login.presenter.SetPasswordPresenter;
import app.login.view.SetPasswordView;

import com.didi.iron.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;

/**
 * A new password for the account of the flow's phone.
 */
public class SetPasswordFragment extends AbsLoginBaseFragment<SetPasswordPresenter> implements SetPasswordView {
    public EditText passwordEdit;

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_SET_PWD;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so container only supplies layout parameters and the returned
        // view is not yet added to it.
        View v = inflater.inflate(R.layout.login_unify_fragment_set_password, container, false);
        titleView = v.findViewById(R.id.tv_title);
        passwordEdit = v.findViewById(R.id.et_password);
        hintView = v.findViewById(R.id.tv_hint);
        nextButton = v.findViewById(R.id.btn_next);
        return v;
    }

    @Override
    public void initViews() {
        setTitle(getString(R.string.login_unify_set_password_title));
    }

    @Override
    public void initListeners() {
        // The text is read when next is tapped and passed exactly as typed, untrimmed; an empty
        // box sends an empty string.
        nextButton.setOnClickListener(v -> presenter.setPassword(passwordEdit.getText().toString()));
    }

    @Override
    public SetPasswordPresenter createPresenter() {
        return new SetPasswordPresenter(this, context);
    }
}
