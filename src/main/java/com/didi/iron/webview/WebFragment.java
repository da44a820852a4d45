/*
 * Hosts a web page in a fragment: arguments are read into a WebViewModel, the BaseWebView is
 * configured and the page is loaded while a progress view shows, and the inner WebPageClient
 * reacts to page start, finish and error events. onCreateView inflates the layout and calls
 * initViews, which finds the views, reads arguments and then sets up and loads the web view in
 * that order. Back presses from the title bar or the back key first go to a callback the page may
 * register through WebTitleModule, then to the web view's own history, and only then to the
 * activity. File chooser requests from the page start an image picker, and the picked URIs are
 * returned to the page through a stored callback. Lifecycle calls are forwarded to the web view,
 * and events and page-load timings are reported.
 */
package com.didi.iron.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.framework.hybrid.HybridManager;
import base.framework.hybrid.container.UpdateUIHandler;
import lib.framework.hybrid.container.HybridContainer;
import base.framework.support.intercept.DefaultUrlInterceptor;
import lib.webview.hybrid.engine.intercept.IIntercept;
import app.webview.UrlInterceptorChain;
import app.common.util.SimOperatorUtil;
import foundation.net.NetworkUtils;
import app.common.util.StringUtils;
import sdk.core.push.log.Logger;
import sdk.core.push.log.LoggerFactory;
import base.performance.web.page.tracker.PageLoadTracker;

import com.didi.iron.R;
import com.didi.iron.databinding.FWebviewFragmentBinding;
import com.didi.iron.foundation.BaseApplication;
import com.didi.iron.webview.module.FusionBridgeModule;
import com.didi.iron.webview.module.WebTitleModule;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didioil.biz_core.ui.fragment.BaseFragment;

public class WebFragment extends BaseFragment implements UpdateUIHandler, KeyEvent.Callback {

    public static final String KEY_URL = "web_view_url";
    public static final String KEY_MODEL = "web_view_model";
    public static final String KEY_NAVBAR_HIDDEN = "navbarHidden";

    /**
     * Request code shared by openImageChooser and the result handlers, so only picker results are
     * routed back to the page.
     */
    public static final int REQUEST_FILE_CHOOSER = 10000;
    /**
     * Reset on every page start; while true, onPageFinished leaves the title bar's title as it is.
     */
    public boolean titleSet = false;
    public Logger logger = LoggerFactory.getLogger("WebFragment");
    public BaseWebView webView;
    public FusionBridgeModule fusionBridge;

    public PageLoadTracker pageLoader;
    public WebViewModel viewModel;

    public View errorView;
    public ImageView errorImage;
    public TextView errorText;
    public LinearLayout progressView;
    public WebTitleBar titleBar;
    public View rootView;
    /**
     * Interceptors consulted in shouldOverrideUrlLoading before the base client sees a navigation.
     */
    public UrlInterceptorChain listeners = new UrlInterceptorChain();
    /**
     * Pending chooser callback from the page, held until a picker result arrives and cleared after
     * one delivery.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public ValueCallback<Uri> fileCallback;
    public FWebviewFragmentBinding binding;

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A page-registered title callback takes over the back click completely, so history is
            // not walked.
            if (handleTitleCallback()) {
                return;
            }
            navigateBack(true);
        }
    };

    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeFragment();
        }
    };

    /**
     * Retries a failed load: it reloads the current page, or the nearest real history entry if the
     * page was replaced by about:blank after an error.
     */
    public View.OnClickListener errorRetryListener = new View.OnClickListener() {

        public long lastClickTime = 0L;

        @Override
        public void onClick(View v) {
            long curTime = System.currentTimeMillis();
            // Clicks less than 3000 ms after the last accepted retry are ignored; a click at 10000
            // after one at 8000 gives 2000 and does nothing, and lastClickTime only moves forward
            // when a retry goes through.
            if (curTime - lastClickTime < 3000) {
                return;
            }
            String url = webView.getUrl();
            if (TextUtils.equals(url, "about:blank")) {
                // the current page is blank, so reload the nearest real page from the history
                WebBackForwardList record = webView
                        .copyBackForwardList();
                String histroy = null;
                int index = -1;
                url = "";
                // Offsets run -1, -2, ... from the current entry until the web view can't move
                // that far; the first entry that is not about:blank wins.
                while (webView.canGoBackOrForward(index)) {
                    WebHistoryItem item = record
                            .getItemAtIndex(record.getCurrentIndex()
                                    + index);
                    if (item == null) {
                        histroy = null;
                    } else {
                        histroy = item.getUrl();
                    }
                    --index;
                    if (histroy != null && !histroy.equals("about:blank")) {
                        url = histroy;
                        break;
                    }
                }
            }
            // If no usable history was found, or getUrl returned null, the model's starting url is
            // loaded through the fragment's loadUrl, which also shows progress.
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            } else {
                loadUrl(viewModel.url);
            }
            errorView.setVisibility(View.GONE);
            lastClickTime = curTime;
        }
    };

    /**
     * Returns true only when the page has registered a callback through WebTitleModule and it was
     * called; a missing web view, module or callback returns false so the caller falls back to
     * history.
     */
    private boolean handleTitleCallback() {
        if (webView == null)
            return false;
        WebTitleModule module = (WebTitleModule) webView.getExportModuleInstance(WebTitleModule.class);
        if (module == null) {
            Log.d("WebTitleModule", "set  webTitleModule is null");
            return false;
        }

        if (module.getCallbackFunction() == null) {
            Log.d("WebTitleModule", "getCallbackFunction is null");
            return false;
        }

        module.getCallbackFunction().onCallBack();
        return true;
    }

    public void addListener(IIntercept listener) {
        listeners.addInterceptor(listener);
    }

    /**
     * Walks back through history to the nearest entry whose url differs from the current one and
     * is not about:blank, then jumps there in one goBackOrForward call. With entries [A, B, B] and
     * the current index on the last B, offset -1 is skipped as the same url and offset -2 goes to
     * A. When nothing is found and send is true, the activity's back handling runs and true is
     * returned.
     */
    private boolean navigateBack(boolean send) {
        if (webView == null) {
            return false;
        }
        boolean handled = false;
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }

        WebBackForwardList record = webView.copyBackForwardList();
        String currentUrl = webView.getUrl();
        int index = -1;
        while (webView.canGoBackOrForward(index)) {
            // A blank page with no network closes the container instead; this check only runs when
            // there is at least one history entry behind.
            if (TextUtils.equals(currentUrl, "about:blank") && NetworkUtils.isNetworkAvailable(getContext()) == false) {
                closeFragment();//直接关闭webView容器 当前页面为空白页，不支持回退
                handled = true;
                break;
            }
            WebHistoryItem item = record
                    .getItemAtIndex(record.getCurrentIndex()
                            + index);
            String nextUrl;
            if (item == null) {
                nextUrl = null;
            } else {
                nextUrl = item.getUrl();
                if (nextUrl != null && !TextUtils.equals(nextUrl, currentUrl)
                        && !TextUtils.equals(nextUrl, "about:blank")) {
                    webView.goBackOrForward(index);
                    handled = true;
                    break;
                }
            }
            --index;
        }

        // With send false the caller gets false and can handle back itself.
        if (send && handled == false) {
            getActivity().onBackPressed();
            return true;
        }

        return handled;
    }

    /**
     * Picks the error image and text from the WebViewClient error code; the retry click is
     * attached only for connection, proxy authentication, host lookup and unknown codes, while
     * file-not-found and -8 get no retry.
     */
    private void showError(int errorCode, String description,
                           String failingUrl) {
        errorView.setVisibility(View.VISIBLE);

        if (errorCode == WebViewClient.ERROR_FILE_NOT_FOUND) {
            errorImage.setImageResource(R.drawable.icon_webview_error_notfound);
            errorText.setText(R.string.webview_error_notfound);
            errorView.setOnClickListener(null);
        } else if (errorCode == WebViewClient.ERROR_CONNECT
                || errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION
                || errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
            errorImage
                    .setImageResource(R.drawable.icon_webview_error_connectfail);
            errorText.setText(R.string.webview_error_connectfail);
            errorView.setOnClickListener(errorRetryListener);
        } else if (errorCode == -8) {
            errorImage.setImageResource(R.drawable.icon_webview_error_busy);
            errorText.setText(R.string.webview_error_busy);
            errorView.setOnClickListener(null);
            trackEvent("am_iron_timeout_en");
        } else {
            errorImage
                    .setImageResource(R.drawable.icon_webview_error_connectfail);
            errorText.setText(R.string.webview_error_connectfail);
            errorView.setOnClickListener(errorRetryListener);
        }
    }


    private void initViews() {
        webView = rootView.findViewById(R.id.web_view);
        webView.setUpdateUIHandler(this);

        // The title bar must be found before readArguments, which may set its title and
        // visibility.
        titleBar = rootView.findViewById(R.id.web_title_bar);
        titleBar.setOnBackClickListener(backClickListener);
        titleBar.setOnCloseClickListener(closeClickListener);
        progressView = rootView.findViewById(R.id.progress_view);
        errorView = rootView.findViewById(R.id.web_error_view);
        errorImage = rootView.findViewById(R.id.web_error_image);
        errorText = rootView.findViewById(R.id.web_error_text);
        // 读取和初始化配置
        readArguments();

        // 配置WebView
        setupWebView();

        // 配置ZoomControls
        configureZoom();

        addListener(new DefaultUrlInterceptor());
    }

    private void configureZoom() {
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
    }


    /**
     * An empty url returns before anything is set up, leaving pageLoader and fusionBridge null and
     * loading nothing.
     */
    private void setupWebView() {
        if (TextUtils.isEmpty(viewModel.url)) return;
        // The tracker is created and started here; loadUrl depends on it existing.
        pageLoader = new PageLoadTracker(viewModel.url, HybridManager.getInstance().getCacheInfo(getContext(), viewModel.url));
        pageLoader.start();
        webView.setWebViewSetting(viewModel);
        webView.setWebViewClient(new WebPageClient(webView));
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Clears the web view's cache, including disk files, before the first load.
        webView.clearCache(true);
        fusionBridge = webView.getFusionBridge();
        loadUrl(viewModel.url);
        Log.e("devlog", SimOperatorUtil.getCarrierName(BaseApplication.getInstance()));
    }

    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER) {
            if (filePathCallback == null) return;

            Activity activity = getActivity();
            Uri[] result = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                if (clipData != null) {
                    result = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        result[i] = item.getUri();
                    }
                }
                if (dataString != null) result = new Uri[]{Uri.parse(dataString)};
            }
            filePathCallback.onReceiveValue(result);
            // Cleared so a later result cannot be delivered to a request that is already answered.
            filePathCallback = null;
        }
    }

    private void openImageChooser() {
        // Opens a system chooser for openable image content; the result comes back through
        // onActivityResult with REQUEST_FILE_CHOOSER.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_FILE_CHOOSER);
    }

    /**
     * Loads a url through the fragment's path: the file chooser hook is registered again, the load
     * start is marked on the tracker and the progress view is shown before the web view loads.
     */
    private void loadUrl(String url) {

        webView.setFileChooserListener(new BaseWebView.FileChooserListener() {
            @Override
            public void openFileChooser(ValueCallback<Uri> paramValueCallback) {

            }

            @Override
            public void onShowFileChooser(ValueCallback<Uri[]> paramValueCallback) {
                // Only the multi-file callback path is stored; openFileChooser requests are left
                // unanswered.
                filePathCallback = paramValueCallback;
                openImageChooser();
            }
        });
        pageLoader.onLoadStart();

        showProgress();

        String finalUrl = url;
        // The url is passed through processUrl only when common or base params are requested by
        // the model.
        if (viewModel.isAddCommonParam || viewModel.isPostBaseParams) {
            finalUrl = processUrl(finalUrl);
        }

        webView.loadUrl(finalUrl);
    }

    private String processUrl(String url) {
        return url;
    }

    /**
     * Every event carries the carrier name and network type along with its name.
     */
    public void trackEvent(String event) {
        //埋点 操作者信息
        Event builder = Omega.newEvent(event);
        builder.putAttr("operator", SimOperatorUtil.getCarrierName(BaseApplication.getInstance()));
        builder.putNetType();
        Omega.trackEvent(builder);
    }

    public void showProgress() {
        if (progressView.getVisibility() != View.VISIBLE)
            progressView.setVisibility(View.VISIBLE);
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSER) {
            // The array callback takes precedence; the single-URI callback gets data.getData()
            // only when the result is RESULT_OK and an intent came back, otherwise null.
            if (fileCallback != null || filePathCallback != null) {
                Uri result = null;

                if (data != null) {
                    Activity activity = getActivity();
                    if (resultCode == Activity.RESULT_OK) {
                        result = data.getData();
                    }
                }

                if (filePathCallback != null) {
                    handleFileChooserResult(requestCode, resultCode, data);
                } else if (fileCallback != null) {
                    fileCallback.onReceiveValue(result);
                    fileCallback = null;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A web view left from an earlier view creation is destroyed before a new layout is
        // inflated and initViews replaces the reference.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        binding = FWebviewFragmentBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Key events are ignored while the fragment is not attached, as back handling needs the
        // fragment manager and activity.
        if (isAdded()) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    if (handleTitleCallback() == true) return true;

                    // Page history comes first. With an empty back stack (a tab's page) the host
                    // activity handles back itself when there is no history, so it is not sent to it.
                    ret = navigateBack(getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0);
                    break;
            }
        }
        return ret;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
        return false;
    }

    @Override
    public void updateUI(String url, Object... arguments) {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (webView != null) {
            webView.onActivityStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webView != null) {
            webView.onActivityStop();
        }
    }

    public void readArguments() {
        Bundle args = getArguments();

        // A default model is used when there are no arguments; in that case the title bar is not
        // touched.
        viewModel = new WebViewModel();

        if (args != null) {
            if (args.containsKey(KEY_MODEL)) {
                // A serialized model replaces the default entirely; the url and navbar keys below
                // then override its fields.
                viewModel = (WebViewModel) args.getSerializable(KEY_MODEL);
            }

            if (args.containsKey(KEY_URL)) {
                viewModel.url = args.getString(KEY_URL);
                // A url passed directly also turns on isSupportCache.
                viewModel.isSupportCache = true;
            }

            if (args.containsKey(KEY_NAVBAR_HIDDEN)) {

                // The argument means hidden, so it is inverted into the show flag.
                viewModel.isShowTitleBar = !args.getBoolean(KEY_NAVBAR_HIDDEN);
            }
            // The title bar is shown when a title is present or the model asks for it; otherwise
            // its layout visibility stays as it is.
            if (!StringUtils.isEmpty(viewModel.title) || viewModel.isShowTitleBar) {
                titleBar.setTitle(viewModel.title);
                titleBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideProgress() {
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Pops the fragment manager's back stack rather than removing this fragment directly.
     */
    public void closeFragment() {
        getFragmentManager().popBackStack();
    }

    public void onPageUrlChanged(String url) {

    }

    @NonNull
    private String nonNullString(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Page event handler installed by setupWebView; it drives the progress view, error overlay,
     * title bar and load tracking.
     */
    public class WebPageClient extends BaseWebView.BaseWebViewClient {

        public WebPageClient(HybridContainer container) {
            super(container);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A failed load replaces the page with about:blank, which then finishes too; the
            // visible error view keeps that from being tracked and reported as a success.
            if (errorView.getVisibility() != View.VISIBLE) {
                trackEvent("am_iron_success_en");
                pageLoader.onPageFinished();
                pageLoader.report();
            }
            // The close button appears only when there is history to leave and the model allows
            // it.
            if (webView.canGoBack() && viewModel.canShowTitleBarClose) {
                titleBar.setCloseBtnVisibility(View.VISIBLE);
            } else {
                titleBar.setCloseBtnVisibility(View.GONE);
            }

            if (viewModel.canChangeWebViewTitle && !titleSet) {
                String title = view.getTitle();
                // Document titles that are http or https urls are not shown.
                if (!TextUtils.isEmpty(title) && !URLUtil.isNetworkUrl(title))
                    titleBar.setTitleName(title);
            }

            // Network images are allowed again once the page has finished.
            view.getSettings().setBlockNetworkImage(false);
            hideProgress();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                getActivity();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageLoader.onPageStarted();
            // Each new page may set the title again from its document in onPageFinished.
            titleSet = false;
            trackEvent("am_iron_start_en");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            trackEvent("am_iron_fail_en");
            hideProgress();
            // Older API levels clear the view; newer ones load about:blank, which is why the retry
            // and back logic skip that url.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                view.clearView();
            } else {
                view.loadUrl("about:blank");
            }
            showError(errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // An interceptor that returns true consumes the navigation and the web view does not
            // load the url.
            if (listeners.intercept(webView, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }


}
