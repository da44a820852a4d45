/*
 * Takes the new number in a change-phone flow. Typing feeds a ButtonStateWatcher, the next button
 * hides the keyboard and calls presenter.requestSetCell, and the presenter reads the number back
 * through getPhone in plain form.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.core.login.util.phone.ButtonStateWatcher;
import app.core.login.util.phone.PhoneFormatter;
import app.login.presenter.SetCellPresenter2;
import app.login.presenter.contract.SetCellContract;
import app.login.ui.views.SetCellView;

import com.didi.iron.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;

/**
 * The new phone of a change-phone flow: the typed number is sent to the account.
 */
public class NewPhoneFragment extends AbsLoginBaseFragment<SetCellContract> implements SetCellView {
    public EditText phoneInput;

    @Override
    public LoginState getLoginState() {
        // The factory maps STATE_NEW_PHONE to this screen.
        return LoginState.STATE_NEW_PHONE;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.login_unify_fragment_phone, container, false);
        titleView = v.findViewById(R.id.tv_title);
        subtitleView = v.findViewById(R.id.tv_sub_title);
        phoneInput = v.findViewById(R.id.et_phone);
        hintView = v.findViewById(R.id.login_unify_phone_error_text);
        nextButton = v.findViewById(R.id.btn_next);
        // INVISIBLE, not GONE, so the law block keeps its space in the shared phone layout while
        // hidden.
        v.findViewById(R.id.law_layout).setVisibility(View.INVISIBLE);
        return v;
    }

    @Override
    public void initViews() {
        // The base setup runs first, and the title and back button are set after it.
        super.initViews();
        setTitle(getString(R.string.login_unify_new_phone_title));
        setBackVisible(true);
    }

    @Override
    public void initListeners() {
        // The watcher gets the button itself and sees every text change of the phone field.
        phoneInput.addTextChangedListener(new ButtonStateWatcher(nextButton));
        nextButton.setOnClickListener(v -> {
            // The keyboard is closed before the request starts.
            hideInputMethod();
            presenter.requestSetCell();
        });
    }

    @Override
    public SetCellContract createPresenter() {
        return new SetCellPresenter2(this, context);
    }

    @Override
    public String getPhone() {
        // The typed text goes through PhoneFormatter.toPlainPhone before it is returned, so
        // formatting from the field does not reach the request.
        return PhoneFormatter.toPlainPhone(phoneInput.getText().toString());
    }
}
