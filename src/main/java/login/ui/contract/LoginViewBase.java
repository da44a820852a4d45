/*
 * Root interface of LoginPageView and LoginPageCallback, declaring only isActive.
 */
package login.ui.contract;

public interface LoginViewBase {
    boolean isActive();
}
