package app.iron.core.widget.dialog;

/**
 * Result of a two-button dialog: the confirm button calls onConfirm, the cancel button cancel.
 */
public interface DialogCallback {

    void onConfirm();

    void cancel();
}
