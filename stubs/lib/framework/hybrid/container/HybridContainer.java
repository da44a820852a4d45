// Stand-in for the hybrid container SDK's container: what a JS module sees of the page that hosts it.
package lib.framework.hybrid.container;

import android.app.Activity;

import com.didi.onehybrid.container.FusionWebView;

public interface HybridContainer {

    FusionWebView getWebView();

    Activity getActivity();

    /** The host's title bar, or null when the page has none. */
    TitleBar getTitleBar();

    /** A host view that shows the page title (any View implementing this). */
    interface TitleBar {
        void setTitle(String title);

        void setVisibility(int visibility);
    }
}
