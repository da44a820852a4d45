/*
 * Loads a URL into a Bitmap with Glide for the canvas layer and reports the result through an
 * ImageLoadCallback. load wraps the request in an ImageLoadRunnable and runs it at once when
 * already on the main thread, or posts it to a main-looper Handler from any other thread, so the
 * Glide request is started on the main thread.
 */
package com.didi.thanos.cf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import lib.canvas.adapters.contract.image.ImageLoadContract;
import lib.canvas.adapters.loader.image.ThanosImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class GCanvasGlideImageLoader implements ThanosImageLoader {

    /**
     * Created lazily on the first call from a non-main thread and reused afterwards; it stays null
     * while every call comes from the main thread.
     */
    public Handler mHandler;

    @Override
    public void load(Context context, String url, ImageLoadContract.ImageLoadCallback callback) {
        ImageLoadRunnable runnable = new ImageLoadRunnable(context, url, callback);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            mHandler.post(runnable);
        } else {
            runnable.run();
        }
    }


    public static class ImageLoadRunnable implements Runnable {

        public Context mContext;
        public String mUrl;
        /**
         * May be null; each result path checks it before calling.
         */
        public final ImageLoadContract.ImageLoadCallback mCallback;

        public ImageLoadRunnable(Context mContext, String url, ImageLoadContract.ImageLoadCallback callback) {
            this.mContext = mContext;
            this.mUrl = url;
            this.mCallback = callback;
        }


        @Override
        public void run() {
            // A null or empty URL fails at once with a fixed message and never reaches Glide.
            if (TextUtils.isEmpty(mUrl)) {
                if (mCallback != null) {
                    mCallback.onLoadFailed("mUrl is empty");
                }
                return;
            }
            // The request is bound to mContext, so its lifecycle follows whatever context was
            // passed to load.
            Glide.with(mContext)
                    .load(mUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onLoadFailed(Exception e, Drawable errDr) {
                            if (mCallback != null) {
                                // Only the exception's message is passed on, and a Throwable's
                                // message can be null.
                                mCallback.onLoadFailed(e.getMessage());
                            }
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (mCallback != null) {
                                mCallback.onLoadSuccess(resource);
                            }
                        }
                    });
        }

    }
}
