/*
 * Turns the inherited verify-code screen into an identity check. initViews hides the resend
 * button, verify button, hint and not-my-info link, puts the stored phone in the subtitle and
 * limits input to phone-type characters. A finished code entry calls presenter.verify(). The
 * VerifyPersonInfoPresenter can then call back onCodeInvalid, showVerificationFailed,
 * setIdentityStep or showNotMyInfoDialog. identityStep is static and shared by all instances, and
 * initViews resets it to 1; onBackPressed reads it. The overridden hooks are empty, so this screen
 * does nothing extra at those points.
 */
package com.didi.unifylogin.view;

import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import lib.core.common.thread.UiThreadHandler;
import app.login.presenter.VerifyPersonInfoPresenter;
import app.core.login.presenter.contract.VerifyCodePresenter;
import app.login.store.UserStore;
import app.login.util.EventTracker;
import lib.common.login.util.KeyboardUtils;
import lib.core.login.util.LogUtil2;
import app.core.login.util.phone.PhoneFormatter;

import com.didi.iron.R;
import com.didi.sdk.view.dialog.FreeDialog;
import com.didi.sdk.view.dialog.FreeDialogParam;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.CodeInputView;

/**
 * 辅助身份验证fragment
 */
public class MultiIdentityFragment extends VerifyCodeFragemnt {

    /**
     * Because this is static, it outlives any one fragment, and setIdentityStep writes the value
     * that every instance sees.
     */
    public static int identityStep = 1;

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_MULTI_IDENTITY;
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleTextSize(context, 3, 30.0F);
        titleBar.setLogoShow(false);
        titleBar.setTitle(getString(R.string.login_unify_login_authentication));
        // The subtitle shows the phone number held by the UserStore singleton.
        titleBar.setSubTitle(String.format(getString(R.string.login_unify_login_authentication_subtitle), UserStore.getInstance().getPhone()));
        resendView.setVisibility(View.GONE);
        verifyButton.setVisibility(View.GONE);
        notMyInfoView.setText(String.format("%s?", getString(R.string.login_unify_login_not_my_info)));
        notMyInfoView.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
        codeInputView.setInputType(InputType.TYPE_CLASS_PHONE);
        codeInputView.setDigists(getString(R.string.login_unify_str_verification_digits));
        setInputCode(codeInputView.getInput(0));
        // The reset is needed because a static value would otherwise keep the step left by an
        // earlier instance.
        identityStep = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showVerificationFailed(int times) {
        // The guard covers calls that arrive when verifyButton is null.
        if (verifyButton == null) return;
        // With times = 2, the text is the failure string formatted with 2. With times of 0 or
        // less, the button shows the no-attempts text in grey, the messenger's code is cleared and
        // an event is logged.
        if (times > 0) {
            verifyButton.setText(String.format(getString(R.string.login_unify_login_verification_failed), times));
        } else {
            verifyButton.setText(getString(R.string.login_unify_login_verification_failed_no_times));
            verifyButton.setTextColor(Color.parseColor("#FF757575"));
            messenger.setCode("");
            EventTracker.trackEvent("pub_pas_login_authentication_notimes_sw");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The parent's back handling runs first. The failure message appears only while the step
        // is still 1.
        if (identityStep == 1) {
            String toastMsg = getString(R.string.login_unify_login_failed);
            showError(toastMsg);
            EventTracker.trackEvent("pub_pas_login_invalid_sw");
        }
    }

    @Override
    public void setIdentityStep(int identityStep) {
        MultiIdentityFragment.identityStep = identityStep;
    }

    @Override
    public void onCodeInvalid() {
        // An invalid code brings back the not-my-info link and verify button that initViews hid.
        super.onCodeInvalid();
        notMyInfoView.setVisibility(View.VISIBLE);
        verifyButton.setVisibility(View.VISIBLE);
        EventTracker.trackEvent("pub_pas_login_authentication_invalid_sw");
    }

    @Override
    public void showNotMyInfoDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.login_unify_dialog_not_my_information, null);
        // The dialog cannot be cancelled and sits full-width at the bottom. Only the two buttons
        // below close it.
        final FreeDialog dialog = new FreeDialog.Builder(context)
                .setBackground(getResources().getDrawable(R.drawable.login_unify_custom_dialog_round_bg))
                .setContentView(dialogView)
                .setCancelable(false)
                .setWindowParam(new FreeDialogParam.Params.Builder().setGravity(Gravity.BOTTOM).setWidth(WindowManager.LayoutParams.MATCH_PARENT).build())
                .build();

        Button cancel = dialogView.findViewById(R.id.dialog_cancel);
        Button contactCustomerService = dialogView.findViewById(R.id.contact_customer_service);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EventTracker.trackEvent("pub_pas_login_authentication_notme_cancel_ck");
            }
        });
        contactCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials a fixed number and then dismisses the dialog.
                PhoneFormatter.dial(context, "555 010 0199");
                dialog.dismiss();
                EventTracker.trackEvent("pub_pas_login_authentication_notme_cancel_service_ck");
            }
        });
        // The keyboard is hidden first, and the dialog is shown 100 ms later on the UI thread, not
        // in the same step.
        KeyboardUtils.hide(context, inputView);
        UiThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.show(getFragmentManager(), null);
                EventTracker.trackEvent("pub_pas_login_authentication_notme_sw");
            }
        }, 100L);
    }

    @Override
    public void initListeners() {
        // super.initListeners() is not called, so these two are the only listeners this class sets
        // up.
        codeInputView.setInputCompleteListener(new CodeInputView.InputCompleteListener() {
            @Override
            public void onInputComplete(String code) {
                // The scene is set just before verify, so the check runs under loginScene.
                messenger.setScene(loginScene);
                presenter.verify();
                LogUtil2.log(phone + " codeInputView onInputComplete, presenter nextOperate");
            }
        });
        notMyInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示非我信息对话框
                presenter.onNotMyInfoClick();
                // The entered code is cleared once the not-my-info action has been passed to the
                // presenter.
                codeInputView.clearInput();
                LogUtil2.log(phone + " onClickNotMyInfo");
            }
        });
    }

    @Override
    public VerifyCodePresenter createPresenter() {
        return new VerifyPersonInfoPresenter(this, context);
    }

    /**
     * These hooks are empty, so nothing happens when a code is sent, during countdown, on resend,
     * on verify or on retry.
     */
    @Override
    public void onCodeSentHook() {

    }

    @Override
    public void onCountdownHook() {

    }

    @Override
    public void onResendHook() {

    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hide(context, inputView);
    }

    @Override
    public void onVerifyHook() {
    }

    @Override
    public void onRetryHook() {
    }
}
