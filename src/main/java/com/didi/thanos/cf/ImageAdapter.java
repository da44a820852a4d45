/*
 * Shows images in Weex image views with Glide, accepting base64 data URIs as well as ordinary and
 * scheme-less URLs, and reports success or failure to the strategy's image listener. setImage
 * builds one Runnable that does all the view and Glide work and runs it on the UI thread, directly
 * or through WXSDKManager when called from another thread. A scheme-less URL is given http when
 * its host is an IPv4 address and https otherwise.
 */
package com.didi.thanos.cf;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.didi.thanos.weex.AbsThanosActivity;
import com.didi.thanos.weex.extend.adapter.IThanosImgLoaderAdapter;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

import java.util.regex.Pattern;

public class ImageAdapter implements IThanosImgLoaderAdapter {
    /**
     * Four dot-separated numbers, each 0 to 255; Pattern.matches requires the whole input to
     * match, so a trailing port or an octet such as 256 fails.
     */
    public static final String REGEX_IP = "((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)";

    /**
     * Only these four prefixes count as inline data; other data URIs, for example image/gif, go
     * down the ordinary URI path.
     */
    private boolean isBase64Img(String url) {
        return url.startsWith("data:image/png;base64,")
                || url.startsWith("data:image/*;base64,")
                || url.startsWith("data:image/jpg;base64,")
                || url.startsWith("data:image/jpeg;base64,");
    }

    public static boolean isIP(CharSequence input) {
        // Null or empty input returns false, so a URL whose host cannot be parsed is given https.
        if (input == null || input.length() <= 0) {
            return false;
        }
        return Pattern.matches(REGEX_IP, input);
    }

    @Override
    public void setImage(final String url, final ImageView view, final WXImageQuality quality, final WXImageStrategy strategy) {
        // 如果元素已经destory,则不做图片加载了,不再进行glide的堆栈
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // A missing view or one without layout params is skipped and the listener is not
                // told.
                if (view == null || view.getLayoutParams() == null) {
                    return;
                }
                Context context = view.getContext();
                // Only AbsThanosActivity contexts are checked for destruction; any other context
                // goes on to load.
                if (context instanceof AbsThanosActivity && ((AbsThanosActivity) context).isDestroy()) {
                    return;
                }
                // An empty URL clears the view without informing the listener.
                if (TextUtils.isEmpty(url)) {
                    view.setImageBitmap(null);
                    return;
                }
                SimpleTarget<GlideDrawable> target = new SimpleTarget<GlideDrawable>() {

                    // Kept so onDestroy can stop an animated drawable that onResourceReady
                    // started.
                    GlideDrawable resource;

                    @Override
                    public void onDestroy() {
                        super.onDestroy();
                        if (this.resource != null) {
                            this.resource.stop();
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                        if (strategy != null && strategy.getImageListener() != null) {
                            strategy.getImageListener().onImageFinish(url, view, false, null);
                        }
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        this.resource = resource;
                        if (this.resource != null) {
                            this.resource.start();
                        }
                        view.setImageDrawable(this.resource);
                        if (strategy != null && strategy.getImageListener() != null) {
                            strategy.getImageListener().onImageFinish(url, view, true, null);
                        }
                    }
                };
                // Any exception, such as bad base64 or a url with nothing after the comma, clears
                // the image and tells the listener the load failed.
                try {
                    if (isBase64Img(url)) {
                        // Everything after the comma is the payload: splitting
                        // "data:image/png;base64,XYZ" on "," gives two parts and index 1 is "XYZ".
                        byte[] bytes = Base64.decode(url.split(",")[1], Base64.DEFAULT);
                        if (bytes != null) {
                            Glide.with(context).load(bytes).into(target);
                        }
                    } else {
                        Uri uri = Uri.parse(url);
                        String temp = url;
                        // Only a URL without a scheme is rewritten; a value starting with "//"
                        // keeps its host, which picks http when it matches REGEX_IP and https
                        // otherwise.
                        if (TextUtils.isEmpty(uri.getScheme())) {
                            // 增加IP开发者模式支持
                            temp = (isIP(uri.getHost())) ? uri.buildUpon().scheme("http").toString() :
                                    uri.buildUpon().scheme("https").toString();
                        }
                        Glide.with(context).load(temp).into(target);
                    }
                } catch (Exception e) {
                    view.setImageBitmap(null);
                    target.onLoadFailed(e, null);
                }
            }
        };
        // Glide requests and ImageView updates need the UI thread, so callers on other threads are
        // posted through WXSDKManager with no delay.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {

            WXSDKManager.getInstance().postOnUiThread(runnable, 0);
        } else {
            runnable.run();
        }
    }
}
