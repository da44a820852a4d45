/*
 * Base login home screen that sets up the third-party login row, the legal-agreement area,
 * settings-driven header and jump button, and a clickable agreement sentence in initViews, then
 * wires confirm, problems and agreement-checkbox clicks in initListener. The agreement checkbox
 * gates third-party items. isLawChecked decides whether a tap goes through, and shakeLawCheck
 * shakes the checkbox row and then shows the tip. The checked state is mirrored into UserStore on
 * every toggle. Subclasses turn the legal UI on through isLawCheckEnabled and shouldShowLawLayout,
 * and can edit the finished agreement text in onAgreementTextBuilt.
 */
package com.didi.unifylogin.base.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import login.ui.LoginDialogHelper;
import app.login.config.LoginSettings;
import sdk.login.unify.base.presenter.LoginPresenter;
import app.login.store.UserStore;
import lib.login.core.thirdparty.ThirdPartLoginPresenter;
import app.login.util.EventTracker;
import lib.core.login.util.LogUtil2;
import lib.login.core.util.WebHelper;
import lib.login.core.view.api.LoginHomeView;
import lib.login.core.view.listener.ThirdPartLoginListeners;
import lib.login.social.model.TokenResult;

import com.didi.iron.R;
import com.didi.unifylogin.component.ThirdPartLoginView;
import com.didi.unifylogin.utils.customview.LoginTipView;

import java.util.List;

/**
 * The public view fields are read here but never assigned in this class, so they must be bound
 * before initViews and initListener run; most are dereferenced without a null check.
 */
public abstract class AbsLoginHomeFragment<P extends LoginPresenter> extends AbsLoginBaseFragment<P> implements LoginHomeView {
    public TextView problemsText;
    public RelativeLayout agreementLayout;
    public LoginTipView tipView;
    public CheckBox lawCheckBox;
    public RelativeLayout lawCheckLayout;
    public LinearLayout lawLayout;
    public TextView agreementText;
    public ThirdPartLoginView thirdPartLoginView;
    public RelativeLayout thirdPartLayout;
    public View placeholderView;
    /**
     * Replaced by a new builder on each buildAgreementText call, so repeated calls do not append
     * twice.
     */
    public SpannableStringBuilder agreementBuilder;

    /**
     * 法务信息是否开启，由各个子类决定
     */
    public boolean isLawCheckEnabled() {
        // With the default false, the law views (lawCheckLayout, lawCheckBox, lawLayout, tipView)
        // are never touched and isLawChecked always returns true.
        return false;
    }

    @Override
    public void initViews() {
        super.initViews();
        initThirdPartLogin();

        if (isLawCheckEnabled()) {
            boolean showLaw = shouldShowLawLayout();
            // INVISIBLE rather than GONE keeps the agreement area's space in the layout when it is
            // hidden.
            agreementLayout.setVisibility(showLaw ? View.VISIBLE : View.INVISIBLE);
            // Only the UserStore flag is set here; the CheckBox widget itself is not checked by
            // this code.
            if (LoginSettings.isLawDefaultChecked()) {//默认勾选
                UserStore.getInstance().setLawChecked(true);
            }
        }
        problemsText.setVisibility(LoginSettings.isProblemsEntranceShown() ? View.VISIBLE : View.GONE);
        LoginDialogHelper.applyTopInfo(titleView, subTitleView, hintView, getTopInfoText());
        if (LoginSettings.isJumpShown()) {
            setRightVisible(true);
            setRightText(getString(R.string.login_unify_jump));
            setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AbsLoginHomeFragment.this.onJumpClick();
                }
            });
        }
        applyHomeSetting(LoginSettings.getHomeSetting());

        // Built last, after the header, jump button and home settings are applied.
        buildAgreementText();
    }

    private void buildAgreementText() {
        // There is no law entry only when both the resource id is -1 and the name string is empty;
        // either one alone is enough to show it.
        boolean hasNoLaw = (LoginSettings.getLawNameRes() == -1
                && TextUtils.isEmpty(LoginSettings.getLawName()));
        final String agreement = getString(R.string.login_unify_str_agree);
        agreementBuilder = new SpannableStringBuilder();
        if (!hasNoLaw) {
            //协议的值：
            final String lawValue = TextUtils.isEmpty(LoginSettings.getLawName()) ? getString(LoginSettings.getLawNameRes()) : LoginSettings.getLawName();
            agreementBuilder.append(agreement).append(" ").append(lawValue);
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!TextUtils.isEmpty(LoginSettings.getLawUrl())) {
                        LogUtil2.log(logTag + " click LawUrl");
                        WebHelper.openUrl(getActivity(), LoginSettings.getLawUrl());
                    }
                    new EventTracker("tone_p_x_login_law_ck").send();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            // The span runs from the end of the prefix to the end of the text, so it covers the
            // space and the law name. For example, "Agree" plus "Terms" gives "Agree Terms" (11
            // chars) and a span of [5,11).
            agreementBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(LoginSettings.getLawColorRes())), agreement.length(), agreementBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementBuilder.setSpan(clickableSpan1, agreement.length(), agreementBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        boolean needShowPrivacy = !(LoginSettings.getPrivacyNameRes() == -1
                && TextUtils.isEmpty(LoginSettings.getPrivacyName()));
        if (needShowPrivacy) {
            int beginIndex;
            final String privacyStr = TextUtils.isEmpty(LoginSettings.getPrivacyName()) ? getString(LoginSettings.getPrivacyNameRes()) : LoginSettings.getPrivacyName();
            // Without a law entry, the privacy name directly follows the prefix with no space, so
            // the span starts at the prefix length.
            if (hasNoLaw) {
                beginIndex = agreement.length();
                agreementBuilder.append(agreement).append(privacyStr);
            } else {
                // The +1 skips the "、" separator. With "Agree Terms" (11 chars), the separator
                // sits at 11 and the privacy span starts at 12.
                beginIndex = agreementBuilder.toString().length() + 1;
                agreementBuilder.append("、").append(privacyStr);
            }
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!TextUtils.isEmpty(LoginSettings.getPrivacyUrl())) {
                        WebHelper.openUrl(getActivity(), LoginSettings.getPrivacyUrl());
                    }
                    new EventTracker("tone_p_x_login_law_ck").send();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            // The privacy link uses the same colour resource as the law link.
            agreementBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(LoginSettings.getLawColorRes())), beginIndex, agreementBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementBuilder.setSpan(clickableSpan2, beginIndex, agreementBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Called after all spans are set, so a subclass edits the same builder that is then shown
        // below.
        onAgreementTextBuilt(agreementBuilder);
        if (agreementText != null) {
            // LinkMovementMethod is required for ClickableSpan.onClick to receive taps.
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            // Hides the highlight that would otherwise flash over a tapped link.
            agreementText.setHighlightColor(getResources().getColor(android.R.color.transparent)); //点击后的高亮颜色设为透明
            agreementText.setText(agreementBuilder);
        }
    }

    public String getHeaderText() {
        return null;
    }

    /**
     * 子类如果需要修改协议文字内容等等，可以重写这个函数
     *
     * @param ssb 协议内容
     */
    public void onAgreementTextBuilt(SpannableStringBuilder ssb) {
        // for subclass
    }

    /**
     * With the default false, the agreement area is made INVISIBLE when law checking is enabled.
     */
    public boolean shouldShowLawLayout() {
        return false;
    }

    @Override
    public void shakeLawCheck() {
        if (isLawCheckEnabled()) {
            // Offsets are relative to the current translation, so the row returns to where it
            // started.
            float origin = lawCheckLayout.getTranslationX();
            ObjectAnimator animator = ObjectAnimator.ofFloat(lawCheckLayout, "translationX", origin, 20, origin, -20, origin);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(200);
            // A repeat count of 2 means three runs of 200 ms, about 600 ms in total, before
            // onAnimationEnd shows the tip.
            animator.setRepeatCount(2);
            animator.start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    tipView.showTip();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    @Override
    public boolean isLawChecked() {
        // Returns false only when all four conditions hold: law checking is enabled, the checkbox
        // and agreement area are both visible, and the box is unchecked. A hidden checkbox counts
        // as agreed.
        return !(isLawCheckEnabled() && lawCheckBox.getVisibility() == View.VISIBLE && agreementLayout.getVisibility() == View.VISIBLE && !lawCheckBox.isChecked());
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.LOGIN_STYLE;
    }

    public void initThirdPartLogin() {
        // The presenter is cast to LoginPresenter to read the list of available third-party
        // logins.
        final List<TokenResult> thirdPartList = ((LoginPresenter) presenter).getThirdPartyLoginList();
        if (thirdPartList != null && thirdPartList.size() > 0) {
            LogUtil2.log("getThirdPartyLoginList size " + thirdPartList.size());
            thirdPartLoginView.setFragment(this);
            thirdPartLoginView.setData(thirdPartList, new ThirdPartLoginListeners.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    TokenResult tokenResult = thirdPartList.get(index);
                    // An item goes through if the agreement is checked, the token reports itself
                    // available, or its type is OneKeyPhoneLogin. Otherwise the checkbox shakes
                    // and nothing is sent.
                    boolean canClick = isLawChecked() || tokenResult.isAvailable()
                            || "OneKeyPhoneLogin".equals(tokenResult.getType());
                    if (!canClick) {
                        shakeLawCheck();
                        return;
                    }

                    new EventTracker("pub_p_x_login_social_ck", tokenResult).param("social", tokenResult.getType()).send();
                    ThirdPartLoginPresenter thirdPartLoginPresenter = thirdPartLoginView.getPresenter();
                    // If the view has no presenter, the click is logged and dropped after the
                    // tracking event has already been sent.
                    if (thirdPartLoginPresenter == null) {
                        LogUtil2.log(logTag + "ThirdPartLoginView item click but ThirdPartLoginPresenter is null");
                        return;
                    }

                    thirdPartLoginPresenter.handleTokenResult(tokenResult, false);
                }
            });
            thirdPartLoginView.setVisibility(View.VISIBLE);
            thirdPartLayout.setVisibility(View.VISIBLE);
        } else {
            // A null or empty list hides the whole third-party row.
            thirdPartLayout.setVisibility(View.GONE);
        }
    }

    public void hideThirdPartLayout() {
        if (thirdPartLayout != null) {
            thirdPartLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((LoginPresenter) presenter).onResume();
        // Clears any loading indicator the host may still be showing when the screen returns.
        getHostActivity().setLoadingShown(false);
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoginPresenter) presenter).confirm();
                new EventTracker("pub_login_confirm_ck").send();
            }
        });

        problemsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventTracker("pub_problems_encountered_ck").send();
                ((LoginPresenter) presenter).onProblemsClick();
            }
        });
        if (isLawCheckEnabled()) {
            // Tapping the surrounding row toggles the box in code. setChecked does not fire the
            // CheckBox's OnClickListener, so the store is updated here with the negated current
            // value first.
            lawLayout.findViewById(R.id.ll_cb_law).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserStore.getInstance().setLawChecked(!lawCheckBox.isChecked());
                    lawCheckBox.setChecked(!lawCheckBox.isChecked());
                }
            });
            // A CheckBox toggles itself before its OnClickListener runs, so isChecked already
            // holds the new state here.
            lawCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checking the box dismisses a tip left visible by shakeLawCheck.
                    if(lawCheckBox.isChecked()) {
                        if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
                            tipView.setVisibility(View.GONE);
                        }
                    }
                    UserStore.getInstance().setLawChecked(lawCheckBox.isChecked());
                }
            });
        }
    }
}
