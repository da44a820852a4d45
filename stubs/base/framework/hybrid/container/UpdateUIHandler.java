// Stand-in for the hybrid container SDK's UI hook: the host that a page's web view asks to update its UI.
package base.framework.hybrid.container;

public interface UpdateUIHandler {
    void updateUI(String url, Object... arguments);
}
