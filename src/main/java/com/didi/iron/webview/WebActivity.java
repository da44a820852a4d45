package com.didi.iron.webview;

import android.content.Context;
import android.content.Intent;

import com.didi.onehybrid.container.FusionWebActivityInternal;

/**
 * A stand-alone web page: the hybrid container's activity opened with a url.
 */
public class WebActivity extends FusionWebActivityInternal {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
