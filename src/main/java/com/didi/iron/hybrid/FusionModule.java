/*
 * Routes JavaScript bridge actions from the page to the native modules that implement them. Most
 * actions fetch the target module from the web view captured in the constructor with
 * getExportModuleInstance and pass params and callback through unchanged, so the reply comes from
 * that module. When the lookup returns null, the call is dropped and the page's callback is never
 * invoked. getSafeArea, openSystemSetting and doReport are handled here directly instead of being
 * forwarded.
 */
package com.didi.iron.hybrid;

import app.location2.LbsLocator;

import sdk.app.hybrid.bridge.JsCallback;
import shared.core.hybrid.bridge.JsAction;
import lib.framework.hybrid.container.HybridContainer;
import lib.framework.settings.SystemSettings;
import lib.framework.settings.SystemSettingsCallback;
import lib.framework.tracking.event.report.EventReporter;
import lib.helper.ui.display.DisplayUtils;

import com.didi.iron.hybrid.image.ImageModule;
import com.didi.iron.share.ShareModule;
import com.didi.onehybrid.container.FusionWebView;
import com.xiaojukeji.xiaojuchefu.hybrid.module.AbstractHybridModule;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * FusionModule 将 JS 调用转发给其他 Hybrid 模块
 */
public class FusionModule extends AbstractHybridModule {


    public static final String EXPORT_NAME = "DidiBridgeAdapter";
    /**
     * Web view taken from the container at construction; every forwarding action resolves its
     * target module through it.
     */
    public FusionWebView mFusionWebView;

    public FusionModule(HybridContainer container) {
        super(container);
        mFusionWebView = container.getWebView();
    }

    /**
     * Replies synchronously with statusBarHeight as returned by DisplayUtils for the current
     * activity and bottomBarHeight fixed at 0, so both keys are present on every call.
     */
    @JsAction(value = "getSafeArea")
    public void getSafeArea(JSONObject params, JsCallback callback) {
        //获取 状态栏高度
        int statusHeight = DisplayUtils.getStatusBarHeight(getActivity());


        Map<String, Integer> map = new HashMap<String, Integer>();

        map.put("statusBarHeight", statusHeight);

        //获取 底部栏高度
        map.put("bottomBarHeight", 0);

        callback.onCallBack(new JSONObject(map));
    }

    @JsAction("getUserInfo")
    public void getUserInfo(JSONObject params, JsCallback callback) {
        // InfoModule replies with phone, ticket and uid read from LoginController.
        InfoModule userModule = (InfoModule) mFusionWebView.getExportModuleInstance(InfoModule.class);
        if (userModule != null) {
            userModule.getUserInfo(params, callback);
        }
    }

    @JsAction("initEntrance")
    public void initEntrance(JSONObject params, JsCallback callback) {
        // Both entrance actions delegate to ShareModule, which then decides whether and when the
        // callback fires.
        ShareModule shareModule = (ShareModule) mFusionWebView.getExportModuleInstance(ShareModule.class);
        if (shareModule != null) {
            shareModule.initEntrance(params, callback);
        }
    }

    @JsAction("invokeEntrance")
    public void invokeEntrance(JSONObject params, JsCallback callback) {
        ShareModule shareModule = (ShareModule) mFusionWebView.getExportModuleInstance(ShareModule.class);
        if (shareModule != null) {
            shareModule.invokeEntrance(params, callback);
        }
    }

    @JsAction("getLocationInfo")
    public void getLocationInfo(JSONObject params, JsCallback callback) {
        // InfoModule answers with lat, lng, city_id and status, where status 1 means a location
        // was obtained and 0 covers a missing activity, a denied permission or a failed request.
        InfoModule infoModule = (InfoModule) mFusionWebView.getExportModuleInstance(InfoModule.class);
        if (infoModule != null) {
            infoModule.getLocationInfo(params, callback);
            android.util.Log.e("lyy", "1");
        }
    }

    @JsAction(value = "requestLogin")
    public void requestLogin(JSONObject params, JsCallback callback){
        // UserModule.login starts the login flow but never calls the callback, so the page gets no
        // reply from this action.
        UserModule userModule = (UserModule) mFusionWebView.getExportModuleInstance(UserModule.class);
        if (userModule != null) {
            userModule.login(params, callback);
        }
    }

    @JsAction(value = "requestLogout")
    public void requestLogout(JSONObject params, JsCallback callback){
        // Inside UserModule, logout is followed at once by a new login request; no reply is sent.
        UserModule userModule = (UserModule) mFusionWebView.getExportModuleInstance(UserModule.class);
        if (userModule != null) {
            userModule.logout(params, callback);
        }
    }

    @JsAction("launchNav")
    public void launchNav(JSONObject params, JsCallback callback) {
        NavModule navModule = (NavModule) mFusionWebView.getExportModuleInstance(NavModule.class);
        if (navModule != null) {
            navModule.launchNav(params, callback);
        }
    }
    @JsAction("launchScan")
    public void launchScan(JSONObject params, JsCallback callback) {
        ScanKitModule scanKitModule = (ScanKitModule) mFusionWebView.getExportModuleInstance(ScanKitModule.class);
        if (scanKitModule != null) {
            scanKitModule.launchScan(params, callback);
        }
    }

    @JsAction("chooseImage")
    public void chooseImage(JSONObject param, final JsCallback callBack) {
        ImageModule imageModule = (ImageModule) mFusionWebView.getExportModuleInstance(ImageModule.class);
        if (imageModule != null) {
            imageModule.chooseImage(param, callBack);
        }
    }

    @JsAction("showImageBrowser")
    public void showImageBrowser(JSONObject param, final JsCallback callBack) {
        ImageModule imageModule = (ImageModule) mFusionWebView.getExportModuleInstance(ImageModule.class);
        if (imageModule != null) {
            imageModule.showImageBrowser(param, callBack);
        }
    }


    /**
     * 打开系统设置
     */
    @JsAction("openSystemSetting")
    public void openSystemSetting(JSONObject params, final JsCallback callback) {
        // The callback replies false when onAlreadyGranted is reported and true once
        // onPermissionChanged fires. The true path also starts a location request with a null
        // callback, whose result is not delivered to the page.
        SystemSettings.open(mFusionWebView.getActivity(), 5, new SystemSettingsCallback() {

            @Override
            public void onAlreadyGranted(String permission, int position, boolean isRestrict) {
                callback.onCallBack(Boolean.FALSE);

            }

            @Override
            public void onPermissionChanged(int isGetPermission) {
                callback.onCallBack(Boolean.TRUE);
                LbsLocator.getInstance().requestLocation(null);
            }
        });
    }

    @JsAction(value = "finishCancellation")
    public void finishCancellation(JSONObject params, final JsCallback callback) {
        // optString yields an empty string for a missing key and the text form of other values, so
        // both "1" and the number 1 trigger login. Any other value leaves the callback uncalled.
        if("1".equals(params.optString("isNeedLogin"))) {
            UserModule userModule = (UserModule) mFusionWebView.getExportModuleInstance(UserModule.class);
            if (userModule != null) {
                userModule.login(params, callback);
            }
        }
    }

    /**
     * 上报埋点数据
     */
    @JsAction(value = "doReport")
    public void doReport(JSONObject params, final JsCallback callback) {
        // Missing eventType or eventData keys are passed on as empty strings; the callback is
        // never invoked, so the page gets no acknowledgment.
        EventReporter.report(params.optString("eventType"), params.optString("eventData"));

    }
}
