// Stand-in for the hybrid container SDK's activity base: an activity that hosts one FusionWebView page.
package com.didi.onehybrid.container;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseHybridableActivity extends FragmentActivity {

    public abstract FusionWebView getWebView();
}
