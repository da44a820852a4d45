// Stand-in for the login SDK's input watcher: marks the next button active while its field has text.
package app.core.login.util.phone;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class ButtonStateWatcher implements TextWatcher {
    private final View button;

    public ButtonStateWatcher(View button) {
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        button.setActivated(s.length() > 0);
    }
}
