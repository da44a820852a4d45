/*
 * Base for information steps shown after sign-in. createContentView binds the layout's views to
 * inherited and public fields. The setters hide or show the two actions and lock the name field. A
 * plain BaseLoginPresenter serves as presenter, so subclasses need not make their own.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.login.base.presenter.BaseLoginPresenter;
import sdk.login.unify.base.presenter.LoginPresenter;

import com.didi.iron.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFillerFragment;
import com.didi.unifylogin.base.view.FragmentBgStyle;

/**
 * An information step after sign-in (name, email): a title, the user's name and a main and a
 * secondary action, both of which go on past the step.
 */
public abstract class InfoActionFragment extends AbsLoginBaseFillerFragment<LoginPresenter> {
    /**
     * Public so subclasses can fill the name and change the secondary action's text.
     */
    public EditText nameView;
    public TextView subActionView;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.login_unify_fragment_info_action, container, false);
        titleView = v.findViewById(R.id.login_unify_tv_title);
        subtitleView = v.findViewById(R.id.tv_sub_title);
        infoImage = v.findViewById(R.id.login_unify_info_image);
        nameView = v.findViewById(R.id.login_unify_input_name);
        subActionView = v.findViewById(R.id.tv_sub_action);
        nextButton = v.findViewById(R.id.btn_next);
        return v;
    }

    @Override
    public void initListeners() {
        nextButton.setOnClickListener(v -> presenter.skipAction());
        subActionView.setOnClickListener(v -> presenter.skipAction());
    }

    /**
     * GONE frees the button's space in the layout instead of leaving a blank gap.
     */
    public void setMainActionVisible(boolean visible) {
        nextButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSubActionVisible(boolean visible) {
        subActionView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A disabled field still shows its text, but the user cannot edit it.
     */
    public void setNameEditable(boolean editable) {
        nameView.setEnabled(editable);
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        // Picks the info background style for every screen of this kind.
        return FragmentBgStyle.INFO_STYLE;
    }

    @Override
    public LoginPresenter createPresenter() {
        // The generic presenter is built with this fragment as its view, and skipAction on it is
        // all the listeners call.
        return new BaseLoginPresenter<>(this, context);
    }
}
