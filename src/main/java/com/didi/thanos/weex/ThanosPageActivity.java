/*
 * Hosts one page. onCreate reads the bundle url and the optional page url from the intent, then
 * lays out an optional title bar above a status text. It takes the preinitialised Weex instance
 * for the page url or makes a new one, records the page entry, and asks ThanosManager for the
 * bundle. The bundle callback renders it, reports the load time and updates the status text.
 * setTitleWrapper must be called before onCreate, because the title bar is added only there.
 */
package com.didi.thanos.weex;

import android.os.Bundle;
import android.os.SystemClock;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.thanos.weex.manager.ThanosManager;
import com.didi.thanos.weex.manager.WXPreLoadManager;
import com.didi.thanos.weex.util.LogUtil;
import com.didi.thanos.weex.util.ThanosOmegaReporter;
import com.didi.thanos.weex.util.ThanosRecorder;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

/**
 * Hosts one Thanos page: its title bar (set while it is created), and its Weex instance, which
 * gets the page's bundle from ThanosManager.
 */
public class ThanosPageActivity extends AbsThanosActivity implements EventEmitter {
    /**
     * Read only in onCreate; setting it later does not change the layout.
     */
    private ThanosManager.TitleWrapper mTitleWrapper;
    private WXSDKInstance mInstance;
    private TextView mStatusView;
    private String mUrl;

    public void setTitleWrapper(ThanosManager.TitleWrapper titleWrapper) {
        mTitleWrapper = titleWrapper;
    }

    public ThanosManager.TitleWrapper getTitleWrapper() {
        return mTitleWrapper;
    }

    public WXSDKInstance getInstance() {
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrl = getIntent().getStringExtra(ThanosBridge.EXTRA_URL);
        // Without a def url, the bundle url is also the page url. A page opened with only
        // "thanos_url" therefore renders and reports under that same url.
        String pageUrl = getIntent().getStringExtra(ThanosBridge.EXTRA_DEF_URL);
        if (pageUrl == null) {
            pageUrl = mUrl;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (mTitleWrapper != null) {
            root.addView(mTitleWrapper.getTitleView());
            mTitleWrapper.getOperate().setNaviTitle(mTitleWrapper.getTitleView(), pageUrl);
        }
        mStatusView = new TextView(this);
        mStatusView.setText(pageUrl);
        root.addView(mStatusView);
        setContentView(root);

        // This key matches the one ThanosBridge.start preloads (the def url, else the url), so a
        // preloaded instance is found here.
        mInstance = WXPreLoadManager.getInstance().offerPreInitInstance(pageUrl);
        if (mInstance == null) {
            mInstance = new WXSDKInstance();
        }
        mInstance.getContainerInfo().put(ThanosOmegaReporter.THANOS_PAGE_URL, pageUrl);
        ThanosOmegaReporter.trackThanosEnter(ThanosOmegaReporter.getOmegaTH(mInstance), pageUrl,
                ThanosOmegaReporter.PAGE_TYPE_REMOTE, mUrl);
        final String renderUrl = pageUrl;
        // elapsedRealtime is used so the measured load time is not affected by changes to the wall
        // clock.
        final long start = SystemClock.elapsedRealtime();
        final Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", mUrl);
        // The bundle is fetched by the bundle url, but it is rendered and reported under the page
        // url.
        ThanosManager.getInstance().loadBundle(mUrl, new ThanosManager.BundleCallback() {
            @Override
            public void onBundle(String bundle) {
                // The callback can arrive after the activity is gone, for example when a download
                // finishes late. isDestroy, set in AbsThanosActivity.onDestroy, stops rendering
                // into a dead page.
                if (isDestroy()) {
                    return;
                }
                mInstance.render(renderUrl, bundle, options, null, WXRenderStrategy.APPEND_ASYNC);
                // The duration is sent as milliseconds in text form: a start at 1000 and a
                // callback at 1350 report "350". The status is FAILED when the bundle is null.
                ThanosRecorder.reportLoadTime(renderUrl, String.valueOf(SystemClock.elapsedRealtime() - start),
                        bundle == null ? ThanosOmegaReporter.FAILED : ThanosOmegaReporter.SUCCESS);
                mStatusView.setText(bundle == null ? "页面包加载失败：" + mUrl
                        : "页面包已加载（" + bundle.length() + " 字符）：" + renderUrl);
            }
        });
    }

    @Override
    public void fireEvent(String ref, String type, Map<String, Object> data) {
        // Events are only logged here; nothing is passed on to the instance.
        LogUtil.log("fireEvent " + ref + " " + type);
    }

    @Override
    protected void onDestroy() {
        // mInstance is assigned late in onCreate, hence the null check.
        if (mInstance != null) {
            mInstance.onActivityDestroy();
        }
        super.onDestroy();
    }
}
