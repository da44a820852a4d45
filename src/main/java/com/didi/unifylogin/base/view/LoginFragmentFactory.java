package com.didi.unifylogin.base.view;

import androidx.fragment.app.Fragment;

import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.CheckIdentityFragment;
import com.didi.unifylogin.view.ConfirmPhoneFragment;
import com.didi.unifylogin.view.ConfirmQRCFragment;
import com.didi.unifylogin.view.ConfirmSnatchCellFragment;
import com.didi.unifylogin.view.EmailInfoFragment;
import com.didi.unifylogin.view.ForgetCellFragment;
import com.didi.unifylogin.view.ForgetPasswordFragment;
import com.didi.unifylogin.view.IdentityPhoneFragment;
import com.didi.unifylogin.view.InputNewEmailFragment;
import com.didi.unifylogin.view.InputPhoneFragment;
import com.didi.unifylogin.view.LoginWithProblemFragment;
import com.didi.unifylogin.view.NewPhoneFragment;
import com.didi.unifylogin.view.OneKeyLoginFragment;
import com.didi.unifylogin.view.PreFaceFragment;
import com.didi.unifylogin.view.PreSetCellFragment;
import com.didi.unifylogin.view.ResetPasswordFragment;
import com.didi.unifylogin.view.SetPasswordFragment;
import com.didi.unifylogin.view.VerifyCodeFragment;

/**
 * The screen of each login state that has one; null for the others.
 */
public class LoginFragmentFactory {
    public static Fragment create(LoginState state) {
        switch (state) {
            case STATE_INPUT_PHONE:
                return new InputPhoneFragment();
            case STATE_CODE:
                return new VerifyCodeFragment();
            case STATE_PRE_SET_CELL:
                return new PreSetCellFragment();
            case STATE_PRE_SET_EMAIL:
                return new EmailInfoFragment();
            case STATE_NEW_EMAIL:
                return new InputNewEmailFragment();
            case STATE_CONFIRM_QRC:
                return new ConfirmQRCFragment();
            case STATE_CONFIRM_PHONE:
                return new ConfirmPhoneFragment();
            case STATE_NEW_PHONE:
                return new NewPhoneFragment();
            case STATE_CONFIRM_SNATCH:
                return new ConfirmSnatchCellFragment();
            case STATE_IDENTITY_PHONE:
                return new IdentityPhoneFragment();
            case STATE_CHECK_IDENTITY:
                return new CheckIdentityFragment();
            case STATE_SET_PWD:
                return new SetPasswordFragment();
            case STATE_VERIFY_OLD_PWD:
                return new ResetPasswordFragment();
            case STATE_VERIFY_EMAIL:
                return new ForgetPasswordFragment();
            case STATE_FORGET_CELL:
                return new ForgetCellFragment();
            case STATE_LOGIN_PROBLEM:
                return new LoginWithProblemFragment();
            case STATE_ONE_KEY:
                return new OneKeyLoginFragment();
            case STATE_PRE_FACE:
                return new PreFaceFragment();
            default:
                return null;
        }
    }
}
