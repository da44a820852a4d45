/*
 * Builds the login-help screen and hands every tap on it to a presenter. onCreateView inflates the
 * layout and stores its rows in public fields. initViews then fills a frozen list with four
 * common-issue strings and hides rows based on two LoginSettings flags. initListeners sends clicks
 * on the three rows to the presenter that createPresenter builds. Both initViews and initListeners
 * use the fields set in onCreateView, so onCreateView must run before either of them.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.login.config.LoginSettings;
import app.core.login.presenter.LoginWithProblemPresenter;
import app.core.login.presenter.contract.LoginProblemPresenter;
import app.core.login.view.contract.LoginProblemView;

import com.didi.iron.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.adpter.LoginProblemListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录问题页面
 */
public class LoginWithProblemFragment extends AbsLoginBaseFragment<LoginProblemPresenter> implements LoginProblemView {

    /**
     * Every view field below is null until onCreateView assigns it.
     */
    public RelativeLayout problemNoCodeLayout;
    public RelativeLayout problemNoUseLayout;
    public RelativeLayout problemCommonLayout;
    public RecyclerView problemList;
    public View problemDivider;
    public View problemPhoneLayout;

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_LOGIN_PROBLEM;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the view is returned to the caller, which does the
        // attaching.
        View view = inflater.inflate(R.layout.login_unify_fragment_login_with_problem, container, false);

        problemNoCodeLayout = view.findViewById(R.id.login_problem_no_code);
        problemNoUseLayout = view.findViewById(R.id.login_problem_no_use);
        problemCommonLayout = view.findViewById(R.id.login_problem_common);

        problemList = view.findViewById(R.id.login_unify_problem_list);
        problemDivider = view.findViewById(R.id.login_unify_problem_divider);
        problemPhoneLayout = view.findViewById(R.id.login_problem_phone_layout);

        return view;
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(getString(R.string.login_unify_login_problem_title));
        setTitleBarVisible(true);

        //常见问题列表
        List<String> titles = new ArrayList<>();
        // The order of these adds is the order of the rows in the list.
        titles.add(getString(R.string.login_unify_problem_common_phone_error));
        titles.add(getString(R.string.login_unify_problem_common_exist_risk));
        titles.add(getString(R.string.login_unify_problem_common_net_error));
        titles.add(getString(R.string.login_unify_problem_common_no_code));
        problemList.setLayoutManager(new LinearLayoutManager(context));
        problemList.setAdapter(new LoginProblemListAdapter(titles));
        // Freezing the list stops it from scrolling or re-laying out, so the four rows stay fixed.
        problemList.setLayoutFrozen(true);

        // There are three cases. If help is off, the no-code row is removed. If the dialog was
        // shown, the no-use row is removed. If both hold, the whole phone section is removed. The
        // divider is made INVISIBLE rather than GONE, so it still takes up space.
        if (!LoginSettings.isShowHelp()) {
            problemNoCodeLayout.setVisibility(View.GONE);
            problemDivider.setVisibility(View.INVISIBLE);
        }
        if (LoginSettings.isDialogShown()) {
            problemNoUseLayout.setVisibility(View.GONE);
            problemDivider.setVisibility(View.INVISIBLE);
        }
        if (!LoginSettings.isShowHelp() && LoginSettings.isDialogShown()) {
            problemPhoneLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public LoginProblemPresenter createPresenter() {
        return new LoginWithProblemPresenter(this, context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only on the first display, so the scene is set to login
        // each time the page comes back.
        messenger.setScene(LoginScene.SCENE_LOGIN);
    }

    @Override
    public void initListeners() {
        //收不到短信验证码
        problemNoCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onNoCodeClick();
            }
        });
        //该手机号已不再使用
        problemNoUseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onNoUseClick();
            }
        });
        //常见问题
        problemCommonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCommonClick();
            }
        });
    }
}
