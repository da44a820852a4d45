/*
 * Tells a login caller whether the user confirmed or cancelled.
 */
package app.login;

public interface LoginCallback {
    void onSuccess();

    void onCancel();
}
