/*
 * Builds the one-key login screen, where the user confirms a phone number the device already knows
 * and logs in with one tap. createContentView binds the layout's views. initViews fills them from
 * the phone model held by LoginHelper and LoginSettings flags. onAgreementTextBuilt adds clickable
 * agreement links to the text built by the base class, and shouldShowLawLayout decides whether
 * that agreement area appears. Despite its name, hideKeyboard is where the click listeners are
 * attached, and each one routes its action to the presenter made by createPresenter.
 */
package com.didi.unifylogin.view;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.login.config.LoginSettings;
import lib.common.login.onekey.LoginHelper;
import lib.common.login.presenter.OneKeyLoginPresenterImpl;
import lib.common.login.presenter.contract.OneKeyLoginPresenter;
import app.login.store.UserStore;
import lib.common.login.util.EventReporter;
import app.login.util.EventTracker;
import lib.common.login.util.WebUtils;
import lib.common.login.view.contract.OneKeyLoginView;

import com.didi.iron.R;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.unifylogin.base.view.AbsLoginHomeFragment;
import com.didi.unifylogin.utils.LoginState;

import java.util.HashMap;
import java.util.Map;

public class OneKeyLoginFragment extends AbsLoginHomeFragment<OneKeyLoginPresenter> implements OneKeyLoginView  {

    public TextView prePhoneText;
    public TextView vendorInfoText;
    public TextView vendorLawText;
    public ImageView editPhoneImage;
    public View otherWayLayout;
    public TextView otherPhoneWayText;
    public TextView problemText;
    public TextView thirdHintText;

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_ONE_KEY;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.login_unify_fragment_one_key, container, false);
        thirdPartLayout = rootView.findViewById(R.id.rl_third_party_hint);
        thirdPartLoginView = rootView.findViewById(R.id.third_Part_Login);
        nextButton = rootView.findViewById(R.id.btn_next);
        problemsText = rootView.findViewById(R.id.text_login_with_problem);
        prePhoneText = rootView.findViewById(R.id.text_pre_phone);
        agreementLayout = rootView.findViewById(R.id.law_layout);
        lawCheckLayout = rootView.findViewById(R.id.ll_law);
        lawCheckBox = rootView.findViewById(R.id.cb_law);
        agreementText = rootView.findViewById(R.id.tv_law);
        // The agreement box starts checked only when skipping is allowed and the user store
        // already records consent; if either is false it starts unchecked.
        lawCheckBox.setChecked(LoginSettings.isShowSkip() && UserStore.getInstance().isLawChecked());
        agreementText.setText(LoginSettings.getTitle());
        lawLayout = rootView.findViewById(R.id.ll_cb_law);
        tipView = rootView.findViewById(R.id.law_tip_view);
        vendorLawText = rootView.findViewById(R.id.tv_vendor_law);
        editPhoneImage = rootView.findViewById(R.id.img_edit_phone);
        vendorInfoText = rootView.findViewById(R.id.tv_vendor_info);
        topInfoView = rootView.findViewById(R.id.login_top_view);
        placeholderView = rootView.findViewById(R.id.login_home_content_view);
        otherWayLayout = rootView.findViewById(R.id.login_unify_new_other_way_layout);
        otherPhoneWayText = rootView.findViewById(R.id.login_unify_other_phone_way);
        problemText = rootView.findViewById(R.id.login_unify_new_problem_text);
        thirdHintText = rootView.findViewById(R.id.tv_third_hint);
        return rootView;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The third-party login area is hidden on this screen whatever the base class set up.
        hideThirdPartLayout();
        OneKeyPhoneModel model = LoginHelper.getPhoneModel();
        // Without a phone model the number and vendor views keep their layout defaults.
        if (model != null) {
            prePhoneText.setText(model.getPhoneNumber());
            vendorInfoText.setText(String.format(
                    context.getString(R.string.login_unify_login_vendor), model.getVendor()));
        }
        // The captcha flag decides which alternative entry points show; setOtherWayVisible applies
        // it together with the quick-login flag.
        setOtherWayVisible(LoginSettings.isShowCaptcha());
        thirdHintText.setVisibility(View.GONE);
    }

    @Override
    public void onAgreementTextBuilt(SpannableStringBuilder builder) {
        super.onAgreementTextBuilt(builder);
        // A null builder means there is no agreement text to extend, so neither link is added and
        // the layout visibility is left unchanged.
        if (builder == null) {
            return;
        }
        final OneKeyPhoneModel phoneModel = LoginHelper.getPhoneModel();

        //一键登录协议
        if (phoneModel != null && !TextUtils.isEmpty(phoneModel.getProtocolName())) {
            // The span start is placed past the separator or prefix so that only the 《name》 part
            // is coloured and clickable. If the builder already holds 3 chars, "、《name》" is
            // appended and the span starts at 4. If it is empty, the agree string plus "《name》" is
            // appended and the span starts at the agree string's length.
            int priChannelStartIndex = builder.toString().length();
            String append = priChannelStartIndex > 0 ? String.format("、《%s》", phoneModel.getProtocolName())
                    : getString(R.string.login_unify_str_agree) + String.format("《%s》", phoneModel.getProtocolName());
            priChannelStartIndex = priChannelStartIndex > 0 ? priChannelStartIndex + 1
                    : getString(R.string.login_unify_str_agree).length();
            builder.append(append);

            ClickableSpan priSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // An empty protocol URL makes the link inert: nothing opens and no click event
                    // is tracked.
                    if (!TextUtils.isEmpty(phoneModel.getProtocolUrl())) {
                        WebUtils.openUrl(getActivity(), phoneModel.getProtocolUrl());
                        new EventTracker("pub_pas_one_click_login_law_link_ck").add("law_link",phoneModel.getVendor()).send();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(LoginSettings.getThemeColorRes())),
                    priChannelStartIndex, builder.toString().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(priSpan, priChannelStartIndex, builder.toString().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //三方一键登录协议
        String thirdPolicyStr =  context.getString(R.string.login_unify_one_key_login_third_policy);

        int priChannelStartIndex = builder.toString().length();
        String append = priChannelStartIndex > 0 ? "、" + thirdPolicyStr : thirdPolicyStr;
        // With existing text the span starts one past the "、" separator; on an empty builder it
        // starts at 0 and covers the whole policy text.
        priChannelStartIndex = priChannelStartIndex > 0 ? priChannelStartIndex + 1 : priChannelStartIndex;
        builder.append(append);

        ClickableSpan priSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebUtils.openUrl(getActivity(), "https://link.example/PORjpr");
                new EventTracker("pub_pas_one_click_login_law_link_ck").add("law_link","https://link.example/PORjpr").send();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(LoginSettings.getThemeColorRes())),
                priChannelStartIndex, builder.toString().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(priSpan, priChannelStartIndex, builder.toString().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // After both appends, the layout is shown whenever the combined text is non-empty.
        agreementLayout.setVisibility(builder.toString().length() > 0 ? View.VISIBLE : View.GONE);

    }

    @Override
    public boolean shouldShowLawLayout() {
        OneKeyPhoneModel model = LoginHelper.getPhoneModel();
        if(model != null) {
            return !TextUtils.isEmpty(model.getProtocolName());
        }
        return !TextUtils.isEmpty(LoginSettings.getTitle());
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, after the base class has resumed.
        LoginHelper.setStatus(0);
    }

    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
        // The next button first reports the click with the current supplier, then starts login
        // through the presenter, then sends the confirm event.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> config = new HashMap<>();
                config.put("supplier", LoginHelper.getSupplier());
                EventReporter.getInstance().report("click","passport_akey_button_ck", config);
                presenter.login();
                new EventTracker("pub_login_confirm_ck").send();
            }
        });

        // The edit icon and the "other phone" text lead to the same presenter call and differ only
        // in the tracking event they send.
        editPhoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventTracker("pub_pas_one_click_login_icon_ck").send();
                presenter.useOtherPhone();
            }
        });
        otherPhoneWayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventTracker("pub_passport_app_login_other_number_ck").send();
                presenter.useOtherPhone();
            }
        });
        problemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventTracker("pub_problems_encountered_ck").send();
                presenter.showProblems();
            }
        });
    }

    /**
     * problemsText is the base-class field bound to text_login_with_problem, not this class's
     * problemText. When quick login is shown, the captcha flag shows either the other-way layout
     * or that text, never both. Otherwise both are hidden. The edit icon shows only when the flag
     * is false.
     */
    private void setOtherWayVisible(boolean isShowCaptcha) {
        if (LoginSettings.isShowQuickLogin()) {
            otherWayLayout.setVisibility(isShowCaptcha ? View.VISIBLE : View.GONE);
            problemsText.setVisibility(isShowCaptcha ? View.GONE : View.VISIBLE);
        } else {
            otherWayLayout.setVisibility(View.GONE);
            problemsText.setVisibility(View.GONE);
        }
        editPhoneImage.setVisibility(isShowCaptcha ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean isLawCheckEnabled() {
        return true;
    }


    @Override
    public OneKeyLoginPresenter createPresenter() {
        return new OneKeyLoginPresenterImpl(this, getContext());
    }

    /**
     * Tip, error and info messages from the presenter are not displayed on this screen.
     */
    @Override
    public void showTip(String text) {}

    @Override
    public void showError(String text) {}

    @Override
    public void showInfo(String text) {}
}
