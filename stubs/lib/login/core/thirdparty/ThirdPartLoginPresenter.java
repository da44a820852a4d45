// Stand-in for the login SDK's third-party sign-in handler: with no SDK available, a token only reports failure.
package lib.login.core.thirdparty;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.didi.iron.R;

import lib.login.social.model.TokenResult;

public class ThirdPartLoginPresenter {
    private final Fragment fragment;

    public ThirdPartLoginPresenter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void handleTokenResult(TokenResult result, boolean isRecommend) {
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), R.string.login_unify_third_party_get_token_error, Toast.LENGTH_SHORT).show();
        }
    }
}
