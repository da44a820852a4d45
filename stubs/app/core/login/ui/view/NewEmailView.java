// Stand-in for the login SDK's new-email screen contract: the set-email contract under its other name.
package app.core.login.ui.view;

import app.core.login.view.contract.SetEmailView;

public interface NewEmailView extends SetEmailView {
}
