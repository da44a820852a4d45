/*
 * Shared base for one-prompt screens: createView inflates the prompt layout and binds the
 * inherited fields iconImage, titleView, hintView and nextButton. It also binds the public phone,
 * tip and secondary views.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.iron.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;

import sdk.login.unify.base.presenter.LoginPresenter;

/**
 * A screen that shows one prompt: an icon, a title, the phone it is about, a tip, the main action
 * and a secondary one.
 */
public abstract class AbsPromptFragment<P extends LoginPresenter> extends AbsLoginBaseFragment<P> {
    /**
     * These are public and left for subclasses or presenters to fill and wire.
     */
    public TextView phoneText;
    public TextView tipText;
    public TextView secondaryView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.login_unify_fragment_prompt, container, false);
        iconImage = v.findViewById(R.id.login_unify_info_image);
        titleView = v.findViewById(R.id.tv_title);
        phoneText = v.findViewById(R.id.text_pre_phone);
        tipText = v.findViewById(R.id.tv_sub_title);
        hintView = v.findViewById(R.id.login_unify_phone_error_text);
        nextButton = v.findViewById(R.id.btn_next);
        secondaryView = v.findViewById(R.id.tv_cancel);
        return v;
    }

    /**
     * Writes only the tip text, the subtitle view of the prompt layout.
     */
    public void setTipText(boolean isError, String tip) {
        tipText.setText(tip);
    }

    public void setNextButtonText(String text) {
        nextButton.setBtnText(text);
    }
}
