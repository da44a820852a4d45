// Stand-in for the login SDK's third-party sign-in row: one button per channel it is given.
package com.didi.unifylogin.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.List;

import lib.login.core.thirdparty.ThirdPartLoginPresenter;
import lib.login.core.view.listener.ThirdPartLoginListeners;
import lib.login.social.model.TokenResult;

public class ThirdPartLoginView extends LinearLayout {
    private ThirdPartLoginPresenter presenter;

    public ThirdPartLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragment(Fragment fragment) {
        presenter = new ThirdPartLoginPresenter(fragment);
    }

    public void setData(List<TokenResult> list, final ThirdPartLoginListeners.OnItemClickListener listener) {
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            Button button = new Button(getContext());
            button.setText(list.get(i).getName());
            button.setOnClickListener(v -> listener.onItemClick(index));
            addView(button);
        }
    }

    public ThirdPartLoginPresenter getPresenter() {
        return presenter;
    }
}
