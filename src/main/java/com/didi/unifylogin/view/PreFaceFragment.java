/*
 * Shows the step before face verification: the formatted phone number, a title and icon, an
 * optional signup banner and a link to switch to another login way. The screen reads its inputs
 * from the shared messenger (cell, signup type and text, other-way type), and the next button
 * clears any earlier face result before the presenter starts face capture. The show event is
 * tracked in onCreate, and the click handlers are wired in hideKeyboard.
 */
package com.didi.unifylogin.view;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import lib.common.foundation.thread.UiThreadUtils;
import lib.common.login.base.resource.ResourceUtils;
import app.login.config.LoginSettings;
import lib.common.login.presenter.PreFacePresenterImpl;
import lib.common.login.presenter.contract.PreFacePresenter;
import app.login.util.EventTracker;
import lib.common.login.util.KeyboardUtils;
import app.core.login.util.phone.PhoneFormatter;
import lib.common.login.view.contract.PreFaceView;

import com.didi.iron.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.utils.LoginState;

public class PreFaceFragment extends AbsLoginBaseFragment<PreFacePresenter> implements PreFaceView {
    public TextView topSignupText;
    public TextView userPhoneText;
    public TextView otherWayText;

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_PRE_FACE;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.login_unify_fragment_pre_face, container, false);
        nextButton = rootView.findViewById(R.id.btn_next);
        otherWayText = rootView.findViewById(R.id.pre_face_other_way_text);
        infoImage = rootView.findViewById(R.id.login_unify_info_image);
        titleText = rootView.findViewById(R.id.login_unify_tv_title);
        userPhoneText = rootView.findViewById(R.id.login_user_phone);
        topSignupText = rootView.findViewById(R.id.top_signup_text);
        return rootView;
    }

    @Override
    public void initViews() {
        super.initViews();
        userPhoneText.setText(PhoneFormatter.format(messenger.getCell()));
       // The banner appears only when the status bar is hidden and the signup type is 1; in every
       // other case it is removed from the layout.
       if(LoginSettings.isHideStatusBar() && messenger.getSignupType() == 1) {
            topSignupText.setText(messenger.getSignupText());
            topSignupText.setVisibility(View.VISIBLE);
        } else {
            topSignupText.setVisibility(View.GONE);
        }
        // The button is enabled at once, since there is no input to validate on this screen.
        setNextEnabled(true);
        setInfoImage(ResourceUtils.getThemeDrawable(context, R.attr.login_unify_check_identity_icon));
        setTitle(getString(R.string.login_unify_pre_face_title));
        // The keyboard is hidden after a delay of 400 ms on versions before Lollipop and 200 ms
        // otherwise.
        UiThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.hide(context, fragmentView);
            }
        }, Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP? 400L:200L);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.track("tone_p_x_login_face_desc_sw");
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.INFO_STYLE;
    }

    @Override
    public void hideKeyboard() {

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the previous face result first means the presenter cannot pick up a
                // stale outcome from an earlier attempt.
                messenger.setFaceResult(null);
                presenter.startFace();
                new EventTracker("pub_login_confirm_ck").send();
            }
        });

        // 1: switch to code login, 2: switch to password login
        int otherWayType = messenger.getOtherWayType();
        if (otherWayType != 1) {
            if (otherWayType != 2) {
                // INVISIBLE keeps the text's space in the layout, and an invisible view receives
                // no taps, so the listener below has no effect in this case.
                otherWayText.setVisibility(View.INVISIBLE);
            } else {
                otherWayText.setVisibility(View.VISIBLE);
                otherWayText.setText(getString(R.string.login_unify_use_password_login));
            }
        } else {
            otherWayText.setVisibility(View.VISIBLE);
            otherWayText.setText(getString(R.string.login_unify_use_code_login));
        }

        otherWayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener passes the type read when hideKeyboard ran, not a fresh read from
                // the messenger.
                presenter.switchLoginWay(otherWayType);
            }
        });
    }


    @Override
    public PreFacePresenter createPresenter() {
        return new PreFacePresenterImpl(this, context);
    }
}
