/*
 * Contract for one login page's view. It creates the content view and offers setters for the
 * header, logo, background, texts, buttons, footer, agreement, input, errors, loading and dialogs.
 * Getters report the login state, the hosting AbsLoginBaseActivity, the FragmentMessenger and the
 * background style. isActive is inherited from LoginViewBase.
 */
package login.ui.contract;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.utils.LoginState;

import login.ui.LoginDialogHelper;

public interface LoginPageView extends LoginViewBase {

    View createContentView(LayoutInflater inflater, ViewGroup container);

    /**
     * LoginPageCallback declares this with the same signature, so one class can implement both
     * interfaces.
     */
    LoginState getLoginState();

    AbsLoginBaseActivity getBaseActivity();

    FragmentMessenger getMessenger();

    void setSubtitle(CharSequence subtitle);

    void setTitle(CharSequence title);

    void setTopTitle(CharSequence topTitle);

    void setLogoVisible(boolean visible);

    void setLogoRes(int logoRes);

    void setBackgroundRes(int bg);

    void setCloseVisible(boolean visible);

    void setBackVisible(boolean visible);

    void setLeftAction(View.OnClickListener listener);

    void setRightAction(View.OnClickListener listener);

    void goBack();

    FragmentBgStyle getBgStyle();

    void setHeaderColor(int color);

    void setTextRes(int textRes);

    void setPrimaryText(String text);

    void setSecondaryText(String text);

    void setTip(String text);

    void setCustomView(View view);

    void setNextEnabled(boolean enable);

    void setButtonRes(int bgRes);

    void setBottomButton(String buttonText, String tipText, View.OnClickListener listener);

    void setBottomText(String text);

    void setFooterText(String text);

    void setFooterHint(String hint);

    void setIconRes(int icon);

    boolean isCheckboxChecked();

    void showLoading(String msg);

    void hideLoading();

    boolean isProgressShowing();

    void setErrorText(String msg);

    void hideError();

    void onBackPressed();

    void showAgreement(boolean show, String link1, String link2, String link3);

    boolean isAgreed();

    void setSubmitText(String text);

    void setHintText(String hint);

    void setInputHint(String hint);

    void setNote(String note);

    boolean hasInput();

    boolean isVerified();

    void hideKeyboard();

    void resetInput();

    /**
     * Takes the title, content, confirm label and listener but no activity, unlike the
     * LoginDialogHelper methods.
     */
    void showConfirmDialog(String title, String content, String confirm, View.OnClickListener listener);

    /**
     * Same parameters as LoginDialogHelper.showAlertDialog, minus the activity.
     */
    void showTwoButtonDialog(String title, String content, String confirm, String cancel, View.OnClickListener confirmListener, View.OnClickListener cancelListener);

    /**
     * Same parameters as LoginDialogHelper.showThreeButtonAlert, including the activity and three
     * DialogButton holders.
     */
    void showMultiButtonDialog(FragmentActivity activity, String title, String content, LoginDialogHelper.DialogButton leftBtn, LoginDialogHelper.DialogButton rightBtn1, LoginDialogHelper.DialogButton rightBtn2);
}
