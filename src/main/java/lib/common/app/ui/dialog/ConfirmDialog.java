/*
 * Adds a plain TextView for the message to the content container the base dialog provides.
 * setMessage replaces its text, and the message stays empty until setMessage is called.
 */
package lib.common.app.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import app.iron.core.widget.dialog.BaseDialog;

/**
 * A dialog with a message and a confirm button.
 */
public class ConfirmDialog extends BaseDialog {

    private final TextView messageView;

    public ConfirmDialog(Context context) {
        super(context);
        messageView = new TextView(context);
        contentContainer.addView(messageView);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
