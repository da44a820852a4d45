// Stand-in for the login SDK's set-email presenter contract: the new-email contract under its other name.
package app.core.login.presenter.contract;

public interface ISetEmailPresenter extends EmailPresenter {
}
