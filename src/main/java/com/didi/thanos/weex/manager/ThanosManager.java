/*
 * Central container with one shared instance. init stores the host context, creates the bundle
 * cache, starts the Weex engine, registers the host's modules and components, and marks itself
 * ready only if the JS framework came up. loadBundle maps a page url to a bundle file under
 * files/thanos and serves it from the cache when the file exists; otherwise it downloads the file
 * and hands the text over on the main thread. The title interfaces and the Config builder carry
 * host choices into pages and into the engine.
 */
package com.didi.thanos.weex.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.didi.thanos.weex.ThanosContext;
import com.didi.thanos.weex.util.ThanosOmegaReporter;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import com.didi.thanos.weex.extend.adapter.IThanosImgLoaderAdapter;

import java.io.File;
import java.util.Map;

/**
 * The Thanos container: started once with the host's {@link ThanosContext}, it starts the Weex
 * engine, registers the host's modules and components, and hands pages their JS bundles, from
 * the bundle cache or downloaded first.
 */
public class ThanosManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ThanosManager INSTANCE = new ThanosManager();

    private Application mContext;
    private ThanosContext mThanosContext;
    private CacheManager mCacheManager;
    private boolean mInit;
    /**
     * Bound to the main looper, so download results are delivered on the UI thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static ThanosManager getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized together with the mInit check means only one thread runs the setup at a time.
     * After a failed start, mInit stays false, so the next call runs the whole setup again,
     * including a new CacheManager and repeated registrations.
     */
    public synchronized void init(Application application, ThanosContext thanosContext) {
        if (mInit) {
            return;
        }
        mContext = application;
        mThanosContext = thanosContext;
        mCacheManager = new CacheManager(application);
        ThanosOmegaReporter.trackEngineInitBegin(ThanosOmegaReporter.SDK_INIT_KEY);
        // The host's adapter config and options go straight into the engine start.
        ThanosWXEngine.initSDKEngine(application, thanosContext.getThanosConfig(), thanosContext.getOptions());
        Map<String, Class<? extends WXModule>> modules = thanosContext.getModules();
        // Null maps mean nothing is registered. Each map key becomes the name the module or
        // component is registered under.
        if (modules != null) {
            for (Map.Entry<String, Class<? extends WXModule>> entry : modules.entrySet()) {
                WXSDKEngine.registerModule(entry.getKey(), entry.getValue());
            }
        }
        Map<String, Class<? extends WXComponent>> components = thanosContext.getComponents();
        if (components != null) {
            for (Map.Entry<String, Class<? extends WXComponent>> entry : components.entrySet()) {
                WXSDKEngine.registerComponent(entry.getKey(), entry.getValue());
            }
        }
        // Readiness follows the engine's JS framework flag, not merely the end of this method.
        // ThanosBridge refuses to route while it is false.
        mInit = WXEnvironment.JsFrameworkInit;
        ThanosOmegaReporter.trackEngineInitEnd(ThanosOmegaReporter.SDK_INIT_KEY,
                mInit ? ThanosOmegaReporter.SUCCESS : ThanosOmegaReporter.FAILED);
    }

    public boolean isInit() {
        return mInit;
    }

    public Context getContext() {
        return mContext;
    }

    public ThanosContext getThanosContext() {
        return mThanosContext;
    }

    public CacheManager getCacheManager() {
        return mCacheManager;
    }

    /**
     * The page's bundle (its url with ".js" for ".html", no query) on the main thread: from the
     * cache or the saved file, else downloaded into the bundle folder first; null when that fails.
     */
    public void loadBundle(String pageUrl, final BundleCallback callback) {
        String bundleUrl = getBundleUrl(pageUrl);
        // The file name is the bundle url's hashCode in hex, unsigned. A hash of -1 gives
        // "ffffffff.js", and a hash of 255 gives "ff.js".
        final File file = new File(new File(mContext.getFilesDir(), "thanos"),
                Integer.toHexString(bundleUrl.hashCode()) + ".js");
        // Both paths below use this same key, so a lookup after a download and a later lookup for
        // an existing file agree.
        final String key = "page://" + file.getAbsolutePath();
        // When the file exists, the callback runs at once on the calling thread, without the post
        // used after a download.
        if (file.exists()) {
            callback.onBundle(mCacheManager.getBundle(key));
            return;
        }
        // The folder is created before the download; the result of mkdirs is not checked.
        file.getParentFile().mkdirs();
        DownloadManager.getInstance().execFileDownload(bundleUrl, file, new DownloadManager.FileDownListener() {
            @Override
            public void onComplete() {
                // The bundle is read on the thread that calls onComplete, and only the finished
                // text is posted to the main thread.
                final String bundle = mCacheManager.getBundle(key);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBundle(bundle);
                    }
                });
            }
        });
    }

    static String getBundleUrl(String pageUrl) {
        int query = pageUrl.indexOf('?');
        String url = query < 0 ? pageUrl : pageUrl.substring(0, query);
        // 5 is the length of ".html".
        return url.endsWith(".html") ? url.substring(0, url.length() - 5) + ".js" : url;
    }

    public interface BundleCallback {
        void onBundle(String bundle);
    }

    /** The adapters the engine starts with. */
    public static class Config {
        private IThanosImgLoaderAdapter mImgLoaderAdapter;
        private IWXHttpAdapter mHttpAdapter;
        private InitConfig mInitConfig;

        public IThanosImgLoaderAdapter getImgLoaderAdapter() {
            return mImgLoaderAdapter;
        }

        public IWXHttpAdapter getHttpAdapter() {
            return mHttpAdapter;
        }

        public InitConfig getInitConfig() {
            return mInitConfig;
        }

        public static class Builder {
            /**
             * The builder fills one Config and build returns that same object, so setter calls
             * after build still change the built config.
             */
            private final Config mConfig = new Config();

            public Builder setImgLoaderAdapter(IThanosImgLoaderAdapter adapter) {
                mConfig.mImgLoaderAdapter = adapter;
                return this;
            }

            public Builder setHttpAdapter(IWXHttpAdapter adapter) {
                mConfig.mHttpAdapter = adapter;
                return this;
            }

            public Builder setInitConfig(InitConfig initConfig) {
                mConfig.mInitConfig = initConfig;
                return this;
            }

            public Config build() {
                return mConfig;
            }
        }
    }

    /** Makes the title bar of a Thanos page. */
    public interface TitleViewFactory {
        TitleWrapper createFactory(Activity activity);
    }

    /** What JS can do to a page's title bar. */
    public interface TitleOperate {
        /**
         * ThanosPageActivity calls this with the page url as the title when it creates its bar.
         */
        void setNaviTitle(View navi, String title);

        void setNaviLeft(View navi, String data);

        void setNaviRight(View navi, String data);

        void setNaviMore(View navi, String data);

        void clearNaviLeft(View navi, String data);

        void clearNaviRight(View navi, String data);

        void clearNaviMore(View navi, String data);
    }

    /** A title bar view with its operations. */
    public static class TitleWrapper {
        private final View mTitleView;
        private final TitleOperate mOperate;

        public TitleWrapper(View titleView, TitleOperate operate) {
            mTitleView = titleView;
            mOperate = operate;
        }

        public View getTitleView() {
            return mTitleView;
        }

        public TitleOperate getOperate() {
            return mOperate;
        }
    }
}
