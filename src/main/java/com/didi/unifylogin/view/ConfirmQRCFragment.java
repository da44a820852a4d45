/*
 * Shows a confirm-or-cancel screen for a QR code login and reports the choice to the calling
 * activity as its result. Confirming shows a loading state and sends the messenger's hidden cell
 * and the stored user ticket, along with the presenter's scene number. A zero errno finishes with
 * RESULT_OK, while cancel finishes with RESULT_CANCELED straight away.
 */
package com.didi.unifylogin.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.login.base.net.ApiService;
import app.login.base.presenter.BaseLoginPresenter;
import sdk.login.unify.base.presenter.LoginPresenter;
import app.login.store.UserStore;
import app.login.callback.LoginCallback;

import com.didi.iron.R;
import com.didi.unifylogin.base.net.pojo.request.ConfirmQRParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;

public class ConfirmQRCFragment extends AbsLoginBaseFragment {
    public TextView cancelText;

    @Override
    public LoginState getNowState() {
        return LoginState.STATE_CONFIRM_QRC;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_confirm_qrc, container, false);
        nextButton = view.findViewById(R.id.btn_next);
        cancelText = view.findViewById(R.id.tv_cancel);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // The back control is hidden, which leaves confirm and cancel as this screen's own ways
        // out.
        setBackVisible(false);
    }

    @Override
    public void setListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmQr();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(Activity.RESULT_CANCELED);
            }
        });
    }

    @Override
    public LoginPresenter createPresenter() {
        // The base presenter is used here for the scene number passed into the request.
        return new BaseLoginPresenter<>(this, context);
    }

    private void confirmQr() {
        showLoading(null);
        ApiService.getInstance(context).confirmQR(
                new ConfirmQRParam(context, presenter.getSceneNum())
                        .setCell(messenger.getHiddenCell())
                        .setTicket(UserStore.getInstance().getTicket()),
                new LoginCallback<BaseResponse>(this) {
                    @Override
                    public boolean handleResponse(BaseResponse response) {
                        // Zero errno is the success case. Returning false leaves any other
                        // response to LoginCallback's own handling, and this code does not finish
                        // the screen in that case.
                        if (response.errno == 0) {
                            finishWithResult(Activity.RESULT_OK);
                            return true;
                        }
                        return false;
                    }
                });
    }
}
