/*
 * Collects a person's name and identity number for an identity check, with the account's phone
 * number shown formatted above the inputs. One watcher rule keeps the next button enabled only
 * while both inputs hold text. The click clears any earlier identity info on the messenger and
 * asks the presenter to run the check, and the typed values are read back through getName and
 * getIdNumber.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import login.ui.LoginDialogHelper;
import app.login.presenter.IdCheckPresenter;
import sdk.login.unify.presenter.contract.CheckIdentityPresenter;
import app.login.util.EventTracker;
import app.core.login.util.watcher.SimpleTextWatcher;
import app.core.login.util.phone.PhoneFormatter;
import app.login.ui.views.IdCheckView;

import com.didi.iron.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.utils.LoginState;

public class CheckIdentityFragment extends AbsLoginBaseFragment<CheckIdentityPresenter> implements IdCheckView {
    public EditText nameInput;
    public EditText idInput;
    public TextView phoneText;

    @Override
    public LoginState getNowState() {
        return LoginState.STATE_CHECK_IDENTITY;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // initView and setListener use the fields bound here, so both depend on createView having
        // run first.
        View view = inflater.inflate(R.layout.login_unify_fragment_check_identity, container, false);
        titleText = view.findViewById(R.id.login_unify_tv_title);
        iconImage = view.findViewById(R.id.login_unify_info_image);
        phoneText = view.findViewById(R.id.login_user_phone);
        nextButton = view.findViewById(R.id.btn_next);
        nameInput = view.findViewById(R.id.login_unify_input_name);
        idInput = view.findViewById(R.id.login_unify_input_id);
        return view;
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.INFO_STYLE;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.login_unify_check_certification));
        setInfoIcon(LoginDialogHelper.getThemeDrawable(context, R.attr.login_unify_check_identity_icon));
        // The cell stored on the messenger is formatted for display only, and the messenger keeps
        // its own value.
        phoneText.setText(PhoneFormatter.formatForDisplay(messenger.getCell()));
    }

    @Override
    public void setListener() {
        nameInput.addTextChangedListener(new InputWatcher());
        idInput.addTextChangedListener(new InputWatcher());
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing identity info first means the check starts without leftover info from
                // an earlier attempt.
                messenger.setIdentityInfo(null);
                presenter.checkIdentity();
                new EventTracker("pub_login_confirm_ck").send();
            }
        });
    }

    @Override
    public CheckIdentityPresenter createPresenter() {
        return new IdCheckPresenter(this, context);
    }

    @Override
    public String getName() {
        // Returns null only while the input is unbound; otherwise it returns the raw text, which
        // may be empty.
        return nameInput != null ? nameInput.getText().toString() : null;
    }

    @Override
    public String getIdNumber() {
        return idInput != null ? idInput.getText().toString() : null;
    }

    /** Enables the next button only when both name and id number are filled in. */
    public class InputWatcher extends SimpleTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            // Each input has its own watcher instance, but each reads both fields, so typing in
            // either re-evaluates the pair. For example, name "A" with an empty id gives false,
            // and a null from an unbound input also counts as empty.
            nextButton.setEnabled(!TextUtils.isEmpty(getName()) && !TextUtils.isEmpty(getIdNumber()));
        }

    }

}
