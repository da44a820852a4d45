package com.didi.thanos.weex;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the activities that host a Thanos page.
 */
public abstract class AbsThanosActivity extends AppCompatActivity {
    private boolean destroyed;

    public boolean isDestroy() {
        return destroyed;
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
