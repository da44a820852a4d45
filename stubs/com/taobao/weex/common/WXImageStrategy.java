// Stand-in for the Weex SDK (a JS engine and renderer, not served): options of one image load, with its finish listener.
package com.taobao.weex.common;

import android.widget.ImageView;

import java.util.Map;

public class WXImageStrategy {
    public interface ImageListener {
        void onImageFinish(String url, ImageView imageView, boolean result, Map extra);
    }

    private ImageListener listener;

    public void setImageListener(ImageListener listener) {
        this.listener = listener;
    }

    public ImageListener getImageListener() {
        return listener;
    }
}
