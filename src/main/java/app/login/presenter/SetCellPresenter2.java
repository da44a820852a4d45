/*
 * Submits a phone-number change from the set-cell view, using the ticket in loginInfo and the
 * country code from UserStore. Either a pending new cell from loginInfo or the current phone
 * number goes into the request, with the other field set to an empty string. The response switches
 * the login state to one of two code-entry states.
 */
package app.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.iron.R;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.utils.LoginState;

import app.login.presenter.contract.SetCellContract;
import app.login.base.net.ApiService;
import app.login.base.presenter.BaseLoginPresenter;
import app.login.store.UserStore;
import app.core.login.util.phone.PhoneFormatter;
import app.login.callback.LoginCallback;
import app.login.ui.views.SetCellView;

public class SetCellPresenter2 extends BaseLoginPresenter<SetCellView> implements SetCellContract{

    public SetCellPresenter2(@NonNull SetCellView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void requestSetCell() {
        // Stops with a hint when there is no new cell and the stored phone is either empty or
        // equal to the formatted input; for example, no new cell, a stored "123" and a typed "123"
        // end here.
        if (TextUtils.isEmpty(loginInfo.getNewCell()) &&
                (TextUtils.isEmpty(loginInfo.getPhoneNumber()) ||
                        loginInfo.getPhoneNumber().equals(PhoneFormatter.format(view.getPhone())))) {
            view.setHintText(context.getString(R.string.login_unify_old_new_cell_consistent));
            return;
        }
        view.hideError();
        // The formatted input is saved to the phone store before the request is sent, whatever the
        // response turns out to be.
        getPhoneStore().setPhone(PhoneFormatter.format(view.getPhone()));
        SetCellParam param = new SetCellParam(context, getBaseParam())
                .setForce(true)
                .setTicket(loginInfo.getTicket());
        param.setCountryCode(UserStore.getInstance().getCountryCode());

        if (TextUtils.isEmpty(loginInfo.getNewCell())) {
            param.setNewCell("");
            param.setPhone(loginInfo.getPhoneNumber());
        } else {
            param.setNewCell(loginInfo.getNewCell());
            param.setPhone("");
        }

        ApiService.getInstance(context).setCell(param, new LoginCallback<SetCellResponse>(view) {
            @Override
            public boolean handleResponse(SetCellResponse baseLoginSuccessResponse) {
                view.hideLoading();
                // Errno 41019 leads to STATE_NEW_CODE and 41000 to STATE_CODE; any other errno
                // returns false after loading is hidden.
                switch (baseLoginSuccessResponse.errno) {
                    case 41019:
                        view.hideError();
                        changeState(LoginState.STATE_NEW_CODE);
                        return true;
                    case 41000:
                        view.hideError();
                        changeState(LoginState.STATE_CODE);
                        return true;
                }
                return false;
            }
        });
    }

}
