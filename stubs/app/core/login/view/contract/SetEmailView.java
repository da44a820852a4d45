// Stand-in for the login SDK's set-email screen contract: the new email, and on the form that also asks for them the password, the code and the confirm code.
package app.core.login.view.contract;

import com.google.gson.JsonObject;

import login.ui.contract.LoginPageView;

public interface SetEmailView extends LoginPageView {
    String getEmail();

    String getPassword();

    String getVerifyCode();

    String getConfirmCode();

    void showPromoView(JsonObject promoConfig);
}
