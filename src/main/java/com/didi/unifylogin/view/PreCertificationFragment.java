/*
 * Shows a pre-certification prompt before the account is protected: a title, an icon, the
 * formatted phone number and a list of prompt items. Behaviour depends on the scene. The set-phone
 * and retrieve scenes hide the close button and use a dedicated presenter, and every other scene
 * uses the general presenter with the current action. The next button hands control to the
 * presenter, and a resume triggers a refresh whenever WebUtils reports that one is needed.
 */
package com.didi.unifylogin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import lib.common.login.base.resource.ResourceUtils;
import lib.common.login.presenter.PreCertificationPresenterImpl;
import lib.common.login.presenter.SetPhonePreCertificationPresenter;
import lib.common.login.presenter.contract.PreCertificationPresenter;
import app.login.util.EventTracker;
import lib.common.login.util.WebUtils;
import app.core.login.util.phone.PhoneFormatter;
import lib.common.login.view.adapter.PromptListAdapter;
import lib.common.login.view.contract.PreCertificationView;

import com.didi.iron.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.entity.PromptPageData;
import com.didi.unifylogin.base.view.AbsLoginBaseFillerFragment;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.utils.LoginState;

public class PreCertificationFragment extends AbsLoginBaseFillerFragment<PreCertificationPresenter> implements PreCertificationView {
    public String phoneNumber;

    public ListView descList;
    public TextView userPhoneText;

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_PRE_CERTIFICATION;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.login_unify_fragment_pre_certification, container, false);
        titleText = rootView.findViewById(R.id.login_unify_tv_title);
        infoImage = rootView.findViewById(R.id.login_unify_info_image);
        descList = rootView.findViewById(R.id.lv_des);
        nextButton = rootView.findViewById(R.id.btn_next);
        userPhoneText = rootView.findViewById(R.id.login_user_phone);
        return rootView;
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(getString(R.string.login_unify_protect_account));
        setInfoImage(ResourceUtils.getThemeDrawable(context, R.attr.login_unify_pre_certification_icon));
        // The number comes from the shared messenger, so the phone must be set there before this
        // view initialises.
        userPhoneText.setText(PhoneFormatter.format(messenger.getCell()));
        PromptPageData data = presenter.getPromptPageData();
        // If the presenter has no prompt data, the list keeps no adapter and stays empty.
        if(data != null) {
            descList.setAdapter(new PromptListAdapter(context, data.getItems()));
        }
        // In set-phone and retrieve flows the close button is hidden, so the user cannot back out
        // of this step with it.
        if(isSetPhoneScene()) {
            setCloseVisible(false);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh is requested only when WebUtils reports one is needed, for example after
        // returning from a web page.
        if(WebUtils.needsRefresh()) {
            presenter.refresh();
        }
    }

    private boolean isSetPhoneScene() {
        // These two scenes must match the cases in createPresenter so that the view and the
        // presenter agree on the flow.
        return (scene == LoginScene.SCENE_SET_PHONE || scene == LoginScene.SCENE_RETRIEVE);
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.INFO_STYLE;
    }

    @Override
    public void hideKeyboard() {
        // This override does not call super; it only wires the next button, which advances the
        // presenter and then sends the confirm event.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.next();
                new EventTracker("pub_login_confirm_ck").send();
            }
        });

    }

    @Override
    public boolean hasInput() {
        return false;
    }

    @Override
    public PreCertificationPresenter createPresenter() {
        // The set-phone and retrieve scenes get their own presenter, which takes no action
        // argument; all other scenes use the general one with getAction().
        switch (scene) {
            case SCENE_SET_PHONE:
            case SCENE_RETRIEVE:
                return new SetPhonePreCertificationPresenter(this, context);

            default:
                return new PreCertificationPresenterImpl(this, context, getAction());
        }
    }
}
