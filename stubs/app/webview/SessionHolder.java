// Stand-in for the hybrid container SDK's session holder: keeps the page callback and result url of a pending H5 flow.
package app.webview;

import sdk.app.hybrid.bridge.JsCallback;

public class SessionHolder {

    private static final SessionHolder INSTANCE = new SessionHolder();

    private String sessionId;
    private JsCallback callback;
    private String token;

    public static SessionHolder getInstance() {
        return INSTANCE;
    }

    public void setSession(String sessionId, JsCallback callback) {
        this.sessionId = sessionId;
        this.callback = callback;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
