// Stand-in for the login SDK's phone input screen contract.
package app.core.login.ui.view;

import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;

import java.util.List;

import lib.login.core.view.api.LoginHomeView;

public interface PhoneView extends LoginHomeView {
    void setPhone(String phone);

    String getPhone();

    void showPhoneError(String error);

    void showRoleSelection(List<GateKeeperResponse.Role> roleList);

    boolean isRoleListEmpty();

    void onLawStateChanged(boolean isChecked);
}
