// Stand-in for the login SDK's third-party row listeners.
package lib.login.core.view.listener;

public class ThirdPartLoginListeners {
    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
