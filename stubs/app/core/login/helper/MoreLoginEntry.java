// Stand-in for the login SDK's "more login ways" entry at the end of the third-party row: it holds the channels that did not fit.
package app.core.login.helper;

import android.content.Context;

import java.util.List;

import app.core.login.presenter.contract.IThirdPartyLoginPresenter;
import app.core.login.view.contract.ThirdPartyLoginView;
import lib.login.social.model.TokenResult;

public class MoreLoginEntry extends TokenResult {
    public final List<TokenResult> moreLogins;

    public MoreLoginEntry(Context context, IThirdPartyLoginPresenter presenter, ThirdPartyLoginView view, List<TokenResult> moreLogins) {
        super("more", "more", "MoreLogin", false);
        this.moreLogins = moreLogins;
    }
}
