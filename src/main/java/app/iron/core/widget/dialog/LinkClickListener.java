package app.iron.core.widget.dialog;

/**
 * Called when the link line of a dialog is clicked.
 */
public interface LinkClickListener {

    void onLinkClick();
}
