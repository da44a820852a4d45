/*
 * Exposes native actions to pages in a hybrid WebView: each @JsAction method takes the page's JSON
 * parameters and a JsCallback, does device, login, clipboard, cache, image, location or navigation
 * work, and usually replies through the callback with a JSONObject. The constructor captures the
 * container's web view, activity and JavascriptBridge, which the actions then share. Several
 * actions look up a sibling export module from the web view and forward to it, and do nothing when
 * that module is absent. Image state lives in fields: chooseMultipleImages fills imgList through
 * analyticalSelectResults before reading and clearing it, and resizeImage stores mImageHelper so
 * that handleChooseImageResult can route activity results to it. callH5 and callH5Method work the
 * other way, pushing a JavaScript string into the page.
 */
package com.didi.iron.webview.module;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.login.config.LoginStateManager;
import sdk.core.push.log.Logger;
import shared.core.common.security.DexInitializer;
import shared.core.common.storage.H5CacheStore;
import shared.core.hybrid.bridge.JavascriptBridge;
import shared.core.hybrid.bridge.JsAction;
import sdk.app.hybrid.bridge.JsCallback;
import lib.framework.hybrid.container.HybridContainer;
import app.location2.LbsLocator;
import app.login.LoginCallback;
import app.login.LoginController;
import app.common.util.FileBase64Util;
import app.common.util.PrivacyHelper;
import app.webview.SessionHolder;
import app.image.glide.GlideImageLoader;
import app.image.glide.JsBridgeHelper;
import app.imagepicker.ImageHelper;
import com.didi.iron.webview.jsbridge.functions.image.PhotoCallback;
import com.didi.iron.webview.jsbridge.functions.image.PhotoListener;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.MediaUtils;

import com.didi.iron.hybrid.NavModule;
import com.didi.iron.location.RpcLBSResultWrapper;
import com.didi.iron.page.other.PermissionListActivity;
import com.didi.iron.share.ShareModule;
import com.didi.iron.webview.jsbridge.functions.image.PicUploadActivity;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.sdk.util.SystemUtil;
import com.didi.thanos.cf.RouteUtil;
import com.didi.unifylogin.listener.LoginListeners;
import com.luck.picture.lib.entity.LocalMedia;
import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;
import com.xiaojukeji.xiaojuchefu.hybrid.module.AbstractHybridModule;
import com.xiaojukeji.xiaojuchefu.hybrid.module.EventModule;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FusionBridgeModule extends AbstractHybridModule {

    /**
     * JSON key names used in the replies of getSystemInfo and getUserInfo; pages read these exact
     * strings, so renaming a value breaks existing pages even if the constant name stays.
     */
    public static final String PARAM_VCODE = "vcode";
    public static final String PARAM_UID = "uid";
    public static final String PARAM_APPID = "appid";
    public static final String PARAM_SUUID = "suuid";
    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_SUSIGN = "susig";
    public static final String PARAM_TICKET = "ticket";
    public static final String PARAM_APP_VERSION = "appversion";
    /**
     * Both this key and PARAM_DEVICE_ID_NEW receive the same device id in getSystemInfo, so a page
     * reading either spelling gets the same value.
     */
    public static final String PARAM_DEVICE_ID = "dviceid";
    public static final String PARAM_DEVICE_ID_NEW = "deviceid";
    public static final String PARAM_MODEL = "model";
    public static final String PARAM_DEVICE_NAME = "device_name";
    public static final String PARAM_OS = "os";
    public static final String PARAM_IMEI = "imei";
    public static final String PARAM_UUID = "uuid";
    public static final String PARAM_APP_KEY = "appKey";
    public static final String PARAM_NET_TYPE = "net_type";
    public static final String PARAM_CARRIER = "carrier";
    public static final String PARAM_PHONE = "phone";
    /**
     * Location key names; getLocationInfo writes the same strings as literals, so the two must
     * change together.
     */
    public static final String P_LAT = "lat";
    public static final String P_LNG = "lng";
    public static final String P_CITY_ID = "city_id";
    public static final String P_AREA = "area";

    public static final String EXPORT_NAME = "DidiBridgeAdapter";

    /**
     * The container's activity; used for starting activities, reaching system services, setting
     * the activity result and finishing the page.
     */
    public Activity mContext;
    public FusionWebView mFusionWebView;
    public JavascriptBridge mJavascriptBridge;
    /**
     * Stays null until the first resizeImage call creates it; handleChooseImageResult checks for
     * null before forwarding.
     */
    public ImageHelper mImageHelper;
    /**
     * Base64 strings of the images from one multi-image selection, in selection order; shared
     * across calls and cleared after each result or cancel so one selection never leaks into the
     * next.
     */
    public List<String> imgList = new ArrayList<>();



    /**
     * mFusionWebView must be assigned before initExtraWebView runs, because that method
     * dereferences it; mContext is not used there, so it can be set afterwards.
     */
    public FusionBridgeModule(HybridContainer hybridContainer) {
        super(hybridContainer);
        mFusionWebView = hybridContainer.getWebView();
        initExtraWebView();
        mContext = hybridContainer.getActivity();
        mJavascriptBridge = hybridContainer.getWebView().getJavascriptBridge();
    }

    /**
     * Sets an activity result only when parameters are given: the code comes from "resultCode" (0
     * when missing) and the whole JSON is passed as the "data" extra. For example
     * {"resultCode":-1,"msg":"ok"} gives setResult(-1) with data holding that JSON text. The
     * activity is finished in every case, and the callback argument is not used here.
     */
    private void finish(JSONObject jsonObject, JsCallback callback) {
        if (jsonObject != null) {
            int resultCode = jsonObject.optInt("resultCode", 0);
            Intent intent = new Intent();
            intent.putExtra("data", jsonObject.toString());
            mContext.setResult(resultCode, intent);
        }
        mContext.finish();
    }

    /**
     * Turns on pinch zoom while hiding the on-screen zoom buttons.
     */
    private void initExtraWebView() {
        mFusionWebView.getSettings().setSupportZoom(true);
        mFusionWebView.getSettings().setBuiltInZoomControls(true);
        mFusionWebView.getSettings().setDisplayZoomControls(false);
    }

    /**
     * 获取手机系统相关信息
     *
     * @param jsonObject
     * @param callback
     */
    @JsAction("getSystemInfo")
    public void getSystemInfo(JSONObject jsonObject, JsCallback callback) {
        // 返回给版本信息
        JSONObject jsonInfo = new JSONObject();
        // If any put throws, the remaining keys are skipped, but the partly filled object is still
        // sent to the page below.
        try {
            jsonInfo.put(PARAM_APP_VERSION, SystemUtil.getVersionName(mContext));
            jsonInfo.put(PARAM_VCODE, SystemUtil.getVersionCode());
            jsonInfo.put(PARAM_DEVICE_ID, DexInitializer.getDeviceId());
            jsonInfo.put(PARAM_DEVICE_ID_NEW, DexInitializer.getDeviceId());
            jsonInfo.put(PARAM_MODEL, SystemUtil.getModel());
            // The Android release string of the running OS.
            jsonInfo.put(PARAM_OS, android.os.Build.VERSION.RELEASE);
            jsonInfo.put(PARAM_IMEI, SystemUtil.getIMEI());
            jsonInfo.put(PARAM_SUUID, DexInitializer.getSuuid());
            jsonInfo.put(PARAM_NET_TYPE, SystemUtil.getNetworkType());
            jsonInfo.put(PARAM_CARRIER, SystemUtil.getServiceProvider(mContext));
            jsonInfo.put(PARAM_DEVICE_NAME, Build.DEVICE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Callers may pass no callback; in that case the info is gathered and dropped.
        if (callback != null) {
            callback.onCallBack(jsonInfo);
        }
    }

    /**
     * 获取用户信息
     *
     * @param jsonObject
     * @param callback
     */
    @JsAction("getUserInfo")
    public JSONObject getUserInfo(JSONObject jsonObject, JsCallback callback) {

        // Builds the login identity from LoginController and DexInitializer; the object is both
        // sent through the callback and returned to the caller.
        JSONObject jsonInfo = new JSONObject();
        try {

            jsonInfo.put(PARAM_PHONE, LoginController.getInstance().getPhone());

            String token = LoginController.getInstance().getToken();
            jsonInfo.put(PARAM_TOKEN, token);
            jsonInfo.put(PARAM_UUID, DexInitializer.getUuid());
            jsonInfo.put(PARAM_SUUID, DexInitializer.getSuuid());
            jsonInfo.put(PARAM_SUSIGN, DexInitializer.getSusig());
            // The login token is sent twice, under "token" and under "ticket", so pages using
            // either key see the same value.
            jsonInfo.put(PARAM_TICKET, token);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (callback != null) {
            callback.onCallBack(jsonInfo);
        }
        return jsonInfo;
    }


    @JsAction("clearCache")
    public void clearCache(JSONObject jsonObject, JsCallback callback) {

        // CookieSyncManager.getInstance() throws unless createInstance has been called first, so
        // this call has to stay before the sync below.
        CookieSyncManager.createInstance(mContext);

        CookieManager.getInstance().removeAllCookie();

        // Flushes the cookie removal to persistent storage.
        CookieSyncManager.getInstance().sync();

        //清除所有缓存
        mFusionWebView.clearCache(true);
        // Deletes the WebView database files by name; deleteDatabase returns false rather than
        // throwing when a file does not exist.
        mContext.deleteDatabase("WebView.db");
        mContext.deleteDatabase("WebViewCache.db");
        // Clears localStorage by running script in the page that is currently loaded, so only that
        // page's origin is cleared.
        mFusionWebView.loadUrl("javascript:window.localStorage.clear()");

        JSONObject jsonInfo = new JSONObject();
        try {
            // The reply always reports "0"; none of the clearing steps above report success or
            // failure back to the page.
            jsonInfo.put("clear_result", "0");
        } catch (JSONException e) {
        }

        if (callback != null) {
            callback.onCallBack(jsonInfo);
        }

    }

    /**
     * 刷新页面
     *
     * @param jsonObject
     * @param callback
     */
    @JsAction({"refreshPage", "page_refresh"})
    public void refreshPage(JSONObject jsonObject, JsCallback callback) {
        // Only triggers a reload; the empty reply below is sent right away, not after the page has
        // loaded again.
        if (null != mFusionWebView) {
            mFusionWebView.reload();
        }
        if (callback != null) {
            callback.onCallBack(new JSONObject());
        }
    }

    /**
     * 跳转到外部app或者页面
     *
     * @param jsonObject
     * @param callback
     */
    @JsAction("openPage")
    public void openPage(JSONObject jsonObject, JsCallback callback) {
        // With "browser" true the URL goes to any app that handles ACTION_VIEW; otherwise it goes
        // through RouteUtil.jump inside the app. The "target" value is read but does not affect
        // either path.
        String target = jsonObject.optString("target", "");
        String url = jsonObject.optString("url", "");
        boolean isOpenBrowser = jsonObject.optBoolean("browser", false);
        if (isOpenBrowser) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // When no activity can handle the URI the error is logged and the page gets no reply.
            try {
                mContext.startActivity(intent);
                if (callback != null) {
                    callback.onCallBack(new JSONObject());
                }
            } catch (ActivityNotFoundException e) {
                Log.e("openPage", e.toString());
            }
        } else {
            // Uses the web view's context rather than mContext for in-app routing; the page is
            // replied to as soon as the jump is issued.
            RouteUtil.jump(mFusionWebView.getContext(), url);
            if (callback != null) {
                callback.onCallBack(new JSONObject());
            }
        }
    }


    /**
     * 关闭容器
     *
     * @param jsonObject
     * @param callback
     */
    @JsAction({"closePage", "web_page_close", "page_close"})
    public void closeContainerActivity(JSONObject jsonObject, JsCallback callback) {
        // finish() runs first so the activity result is set before the page is closed; the reply
        // is sent after finish has been requested.
        finish(jsonObject, callback);
        if (callback != null) {
            callback.onCallBack(new JSONObject());
        }

        // Sends an in-process broadcast so other components listening for "web_activity_close"
        // learn that the page was closed.
        Intent intent = new Intent("web_activity_close");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * 保存H5回调及结果地址
     *
     * @param jsonObject
     * @param callback
     */
    @JsAction("callBack")
    public void seamIdentifyH5Callback(JSONObject jsonObject, JsCallback callback) {
        // Keeps the page's callback in SessionHolder under the "url" value, together with
        // "resultUrl", so code elsewhere can answer the page later; nothing is replied here.
        String id = jsonObject.optString("url");
        SessionHolder sessionHolder = SessionHolder.getInstance();
        sessionHolder.setSession(id, callback);
        sessionHolder.setToken(jsonObject.optString("resultUrl"));
    }


    /**
     * 拍照/相册/选择照片
     *
     * @param jsonObject
     * @param callback
     */
    @JsAction({"photograph", "chooseImage"})
    public void photograph(JSONObject jsonObject, final JsCallback callback) {

        // Parameters travel to PicUploadActivity as intent extras: width, height and quality as
        // strings, "cut" defaulting to false, and "sampledSize" defaulting to 600 when missing.
        Intent intent = new Intent(mContext, PicUploadActivity.class);
        String width = jsonObject.optString("width");
        String height = jsonObject.optString("height");
        boolean cut = jsonObject.optBoolean("cut");
        int sampledSize = jsonObject.optInt("sampledSize", 600);
        String type = jsonObject.optString("type");
        String quality = jsonObject.optString("quality");
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("cut", cut);
        intent.putExtra("sampledSize", sampledSize);
        // Maps page type names to the activity's names: "photograph" becomes "camera", "album"
        // becomes "photo", "choice" becomes an empty string, and any other value passes through
        // unchanged.
        if ("photograph".equals(type)) {
            type = "camera";
        } else if ("album".equals(type)) {
            type = "photo";
        } else if ("choice".equals(type)) {
            type = "";
        }
        intent.putExtra("type", type);
        intent.putExtra("quality", quality);

        // Registered through static setters on PicUploadActivity before that activity starts, so
        // it can find the callbacks when a result arrives.
        PicUploadActivity.setPhotoCallback(new PhotoCallback() {

            @Override
            public void onImageResult(String compressedImage) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // A result code of 0 means success; the PhotoListener below also uses 1 for
                    // failure, -1 for error and 2 for cancel.
                    jsonObject.put("photograph_result", 0);
                    jsonObject.put("image", compressedImage);
                    callback.onCallBack(jsonObject);
                } catch (JSONException e) {
                    Log.d("FuncPhotograph", e.toString());
                }
            }
        });

        // Besides success, this listener reports failure, error, cancel and a result that carries
        // the image type; every branch sends "image" and "type" keys (empty on non-success) so the
        // page sees one fixed shape.
        PicUploadActivity.setPhotoListener(new PhotoListener() {

            @Override
            public void onImageResult(String compressedImage) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("photograph_result", 0);
                    jsonObject.put("image", compressedImage);
                    callback.onCallBack(jsonObject);
                } catch (JSONException e) {
                    Log.d("FuncPhotograph", e.toString());
                }
            }

            @Override
            public void onFailure() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("photograph_result", 1);
                    jsonObject.put("image", "");
                    jsonObject.put("type", "");
                    callback.onCallBack(jsonObject);
                } catch (JSONException e) {
                    Log.d("FuncPhotograph", e.toString());
                }
            }

            @Override
            public void onError() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("photograph_result", -1);
                    jsonObject.put("image", "");
                    jsonObject.put("type", "");
                    callback.onCallBack(jsonObject);
                } catch (JSONException e) {
                    Log.d("FuncPhotograph", e.toString());
                }
            }

            @Override
            public void onImageTypeResult(String compressedImage, String t) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("photograph_result", 0);
                    jsonObject.put("image", compressedImage);
                    jsonObject.put("type", t);
                    callback.onCallBack(jsonObject);
                } catch (JSONException e) {
                    Log.d("FuncPhotograph", e.toString());
                }
            }

            @Override
            public void onCancel() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("photograph_result", 2);
                    jsonObject.put("image", "");
                    jsonObject.put("type", "");
                    callback.onCallBack(jsonObject);
                } catch (JSONException e) {
                    Log.d("FuncPhotograph", e.toString());
                }
            }
        });


        // Started last, after both listeners are in place.
        mContext.startActivity(intent);
    }

    /**
     * 保存图片
     */
    @JsAction("saveImage")
    public void saveImage(JSONObject jsonObject, JsCallback callback) {
        // Forwards to ImageSaveModule; when the web view has no such module, the call is dropped
        // and the page never gets a reply.
        ImageSaveModule imageSaveModule = (ImageSaveModule) mFusionWebView.getExportModuleInstance(ImageSaveModule.class);
        if (imageSaveModule != null) {
            imageSaveModule.saveImage(jsonObject, callback);
        }
    }

    /**
     * 保存并图片到本地
     */
    @JsAction("saveImageToLocal")
    public void saveImageToLocal(JSONObject jsonObject, JsCallback callback) {
        ImageSaveModule imageSaveModule = (ImageSaveModule) mFusionWebView.getExportModuleInstance(ImageSaveModule.class);
        if (imageSaveModule != null) {
            imageSaveModule.saveImageToLocal(jsonObject, callback);
        }
    }

    /**
     * 缓存操作
     */
    @JsAction("setH5Cache")
    public void setH5Cache(JSONObject jsonObject, JsCallback callback) {
        // A missing "key" or "value" makes getString throw, so nothing is stored, but the page
        // still receives an empty reply. apply() writes to disk asynchronously.
        if (jsonObject != null) {
            try {
                String key = jsonObject.getString("key");
                String value = jsonObject.getString("value");
                H5CacheStore.getPreferences().edit().putString(key, value).apply();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            callback.onCallBack(new JSONObject());
        }
    }

    @JsAction("getH5Cache")
    public void getH5Cache(JSONObject jsonObject, JsCallback callback) {
        JSONObject ret = new JSONObject();
        if (jsonObject != null) {
            try {
                String key = jsonObject.getString("key");
                // Returns the stored string as is, not parsed; when the key was never set the page
                // receives the text "[]".
                String datas = H5CacheStore.getPreferences().getString(key, "[]");
                ret.put("datas", datas);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Sent even when no parameters were given, in which case the reply is an empty object.
        callback.onCallBack(ret);

    }

    /**
     * 获得剪切板内容
     *
     * @param jsonObject
     * @param callback
     */
    @JsAction("getClipboardData")
    public void getClipboardData(JSONObject jsonObject, JsCallback callback) {
        // Reads only the first item of the primary clip and takes its text; a missing clip, an
        // empty clip or an item without text all yield an empty "content".
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboard.getPrimaryClip();
        String toCopy = "";
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null && item.getText() != null) {
                toCopy = item.getText().toString();
            }
        }
        JSONObject result = new JSONObject();
        try {
            result.put("content", toCopy);
            callback.onCallBack(result);
        } catch (JSONException e) {
        }
    }


    /**
     * 设置剪切板的内容
     */
    @JsAction("setClipboardData")
    public void setClipboardData(JSONObject jsonObject, JsCallback callback) {
        // A missing "data" stores an empty string; this action sends no reply to the page.
        String content = jsonObject.optString("data");
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
    }

    /**
     * 重置webview 标题
     *
     * @param jsonObject
     * @param callback
     */
    @JsAction({"setTitle", "updateNaviTitle"})
    public void setUpdateWebTitle(Object jsonObject, JsCallback callback) {
        // The title may arrive as a bare string or as JSON with "title", falling back to
        // "navi_title" when "title" is empty. For example {"navi_title":"Orders"} sets "Orders".
        // Any other parameter type sets an empty title. Nothing changes when the container has no
        // title bar, but the reply is still sent.
        if (getHybridContainer().getTitleBar() != null) {
            String title = "";
            if (jsonObject instanceof String){
                title = (String) jsonObject;
            }else if (jsonObject instanceof  JSONObject){
                JSONObject params = (JSONObject) jsonObject;
                title = params.optString("title");
                if (TextUtils.isEmpty(title)){
                    title = params.optString("navi_title");
                }
            }

            getHybridContainer().getTitleBar().setTitle(title);
        }
        if (callback != null) {
            callback.onCallBack(new JSONObject());
        }
    }


    /**
     * When several apps match and none is set as default, resolveActivity returns the system
     * chooser, whose package is "android"; so true means a specific app would open the intent
     * directly.
     */
    public boolean hasPreferredApplication(Context context, Intent intent) {
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String packageName = resolveInfo.activityInfo.packageName;
        return !"android".equals(packageName);
    }


    /**
     * 注册一个事件监听器
     *
     * @param jsonObject
     * @param callback
     */
    @JsAction("registerEventListener")
    public void registerEventListener(JSONObject jsonObject, JsCallback callback) {
        // Event actions forward to EventModule, which holds the listener registry; when that
        // module is missing, the call is silently dropped.
        EventModule eventModule = (EventModule) mFusionWebView.getExportModuleInstance(EventModule.class);
        if (eventModule != null) {
            eventModule.registerEventListener(jsonObject, callback);
        }
    }

    /**
     * 向注册器发送一个事件
     *
     * @param jsonObject
     * @param callback
     */
    @JsAction("fireEvent")
    public void fireEvent(JSONObject jsonObject, JsCallback callback) {
        EventModule eventModule = (EventModule) mFusionWebView.getExportModuleInstance(EventModule.class);
        if (eventModule != null) {
            eventModule.fireEvent(jsonObject, callback);
        }
    }

    /**
     * 注销一个事件监听器
     *
     * @param jsonObject
     * @param callback
     */
    @JsAction("unregisterEventListener")
    public void unregisterEventListener(JSONObject jsonObject, JsCallback callback) {
        EventModule eventModule = (EventModule) mFusionWebView.getExportModuleInstance(EventModule.class);
        if (eventModule != null) {
            eventModule.unregisterEventListener(jsonObject, callback);
        }
    }


    /**
     * 打电话
     *
     * @param jsonObject
     * @param callback
     */
    @JsAction("phoneCall")
    public void call(JSONObject jsonObject, JsCallback callback) {
        // Forwards to PhoneCallModule; without it nothing happens and no reply is sent.
        PhoneCallModule phoneCallModule = (PhoneCallModule) mFusionWebView.getExportModuleInstance(PhoneCallModule.class);
        if (phoneCallModule != null) {
            phoneCallModule.call(jsonObject, callback);
        }
    }

    @JsAction("launchScan")
    public void launchScan(JSONObject jsonObject, JsCallback callback) {
        // A new JsBridgeHelper is created for each scan request and handles both the parameters
        // and the reply.
        new JsBridgeHelper(mContext).execute(jsonObject, callback);
    }

    @JsAction("chooseMultipleImages")
    public void chooseMultipleImages(JSONObject jsonObject, final JsCallback callback) {
        // Picks 1 to "maxNum" images (default 9) with PictureSelector, compressing them through
        // CompressEngine. "imageType" (default "jpg") is only echoed back in the reply and does
        // not change the image data.
        int maxNum = jsonObject.optInt("maxNum", 9);
        final String imageType = jsonObject.optString("imageType", "jpg");
        PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(maxNum)
                .setMinSelectNum(1)
                .setImageEngine(GlideImageLoader.getInstance())
                .setCompressEngine(getCompressFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // onResult Callback
                        analyticalSelectResults(result);
                        try {
                            String[] base64Image = new String[imgList.size()];
                            for (int i = 0; i < imgList.size(); i++) {
                                base64Image[i] = imgList.get(i);
                            }

                            // A fastjson object is used so the String array can be stored directly
                            // as the "base64Image" value.
                            com.alibaba.fastjson.JSONObject resultObj = new com.alibaba.fastjson.JSONObject();

                            resultObj.put("status", "0");
                            resultObj.put("imageType", imageType);
                            resultObj.put("base64Image", base64Image);
                            callback.onCallBack(resultObj);
                            // imgList is cleared on both success and failure, so the next
                            // selection starts empty.
                            imgList.clear();
                        } catch (Exception e) {
                            imgList.clear();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // onCancel Callback
                        Log.i("TAG", "取消了");
                        // On cancel the page gets no reply; the list is still cleared.
                        imgList.clear();
                    }
                });
    }

    /**
     * Compresses picked images with Luban. Files below the ignoreBy size (100, in KB for Luban)
     * are left as they are, outputs are renamed to a "CMP_" timestamp name that keeps the source
     * extension, and each source is reported back to the picker with its compressed path, or with
     * null when compression failed.
     */
    public static class CompressEngine implements CompressFileEngine {


        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener callback) {
            Luban.with(context).load(source).ignoreBy(100)
                    .setRenameListener(new OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            // For "/sdcard/a/b.png" the suffix is ".png"; a path without any dot
                            // gets ".jpg".
                            int indexOf = filePath.lastIndexOf(".");
                            String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                            return DateUtils.getCreateFileName("CMP_") + postfix;
                        }
                    }).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    // Returning true means compress: local image paths always qualify, and any
                    // other path qualifies unless it is a GIF, so remote GIFs are skipped.
                    if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                        return true;
                    }

                    return !PictureMimeType.isUrlHasGif(path);
                }
            }).setCompressListener(new OnNewCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String source, File compressFile) {
                    if (callback != null) {
                        callback.onCallback(source, compressFile.getAbsolutePath());
                    }
                }

                @Override
                public void onError(String source, Throwable e) {
                    if (callback != null) {
                        // A null path tells the picker that this source has no compressed file.
                        callback.onCallback(source, null);
                    }
                }
            }).launch();
        }
    }

    /**
     * A fresh engine is created for each selection; it holds no state.
     */
    private CompressEngine getCompressFileEngine() {
        return new CompressEngine();
    }

    /**
     * For each picked item, fills in width and height when the picker left either at 0, by
     * measuring the image or video file. It then appends the Base64 of the compressed file, or of
     * the real path when there is no compressed path, to imgList, so imgList order follows
     * selection order. The remaining lines only log details.
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        StringBuilder sb = new StringBuilder();
        sb.append("Result").append("\n");
        for (LocalMedia media : result) {
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageSize = MediaUtils.getImageSize(mContext, media.getPath());
                    media.setWidth(imageSize.getWidth());
                    media.setHeight(imageSize.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoSize = MediaUtils.getVideoSize(PictureAppMaster.getInstance().getAppContext(), media.getPath());
                    media.setWidth(videoSize.getWidth());
                    media.setHeight(videoSize.getHeight());
                }
            }
            // A compressed copy is preferred; without one the original file is encoded, which can
            // make the reply much larger.
            if (media.getCompressPath() != null) {
                imgList.add(FileBase64Util.readFileAsBase64(media.getCompressPath()));
            } else {
                imgList.add(FileBase64Util.readFileAsBase64(media.getRealPath()));
            }

            sb.append(media.getAvailablePath()).append("\n");
            Log.i("TAG", "文件名: " + media.getFileName());
            Log.i("TAG", "是否压缩:" + media.isCompressed());
            Log.i("TAG", "压缩:" + media.getCompressPath());
            Log.i("TAG", "原图:" + media.getPath());
            Log.i("TAG", "绝对路径:" + media.getRealPath());
            Log.i("TAG", "是否裁剪:" + media.isCut());
            Log.i("TAG", "裁剪:" + media.getCutPath());
            Log.i("TAG", "是否开启原图:" + media.isOriginal());
            Log.i("TAG", "原图路径:" + media.getOriginalPath());
            Log.i("TAG", "沙盒路径:" + media.getSandboxPath());
            Log.i("TAG", "原始宽高: " + media.getWidth() + "x" + media.getHeight());
            Log.i("TAG", "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
            Log.i("TAG", "文件大小: " + media.getSize());
        }
    }

    /**
     * Forwards to NavModule; without it nothing happens.
     */
    @JsAction("launchNav")
    public void launchNav(JSONObject jsonObject, JsCallback callback) {
        NavModule navModule = (NavModule) mFusionWebView.getExportModuleInstance(NavModule.class);
        if (navModule != null) {
            navModule.launchNav(jsonObject, callback);
        }
    }

    /**
     * The share entrance actions both forward to ShareModule and are dropped when that module is
     * missing.
     */
    @JsAction("initEntrance")
    public void initEntrance(JSONObject jsonObject, JsCallback callback) {
        ShareModule shareModule = (ShareModule) mFusionWebView.getExportModuleInstance(ShareModule.class);
        if (shareModule != null) {
            shareModule.initEntrance(jsonObject, callback);
        }
    }

    @JsAction("invokeEntrance")
    public void invokeEntrance(JSONObject jsonObject, JsCallback callback) {
        ShareModule shareModule = (ShareModule) mFusionWebView.getExportModuleInstance(ShareModule.class);
        if (shareModule != null) {
            shareModule.invokeEntrance(jsonObject, callback);
        }
    }

    /**
     * "listen" defaults to false when absent; WebTitleModule decides whether the back key is given
     * to the page.
     */
    @JsAction("setBackPressListener")
    public void setBackPressListener(JSONObject jsonObject, JsCallback callback) {
        boolean listen = jsonObject.optBoolean("listen");
        WebTitleModule webTitleModule = (WebTitleModule) mFusionWebView.getExportModuleInstance(WebTitleModule.class);
        if (webTitleModule != null) {
            webTitleModule.interceptBackKey(listen, callback);
        }
    }


    /**
     * Opens native login and, only on success, replies with the same identity fields as
     * getUserInfo, using literal keys. If the user cancels, the page never gets a reply.
     */
    @JsAction(value = {"requestLogin", "callNativeLoginWithCallback"})
    public void callNativeLoginWithCallback(JSONObject jsonObject, final JsCallback callback) {

        LoginController.getInstance().login(mContext, new LoginCallback() {
            @Override
            public void onSuccess() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("phone", LoginController.getInstance().getPhone());
                    String token = LoginController.getInstance().getToken();
                    jsonObject.put("token", token);
                    jsonObject.put("uuid", DexInitializer.getUuid());
                    jsonObject.put("suuid", DexInitializer.getSuuid());
                    jsonObject.put("susig", DexInitializer.getSusig());
                    jsonObject.put("ticket", token);
                    callback.onCallBack(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * Same flow and reply as callNativeLoginWithCallback, registered under a separate action name.
     */
    @JsAction(value = "callNativeLogin")
    public void callNativeLogin(JSONObject jsonObject, final JsCallback callback) {

        LoginController.getInstance().login(mContext, new LoginCallback() {
            @Override
            public void onSuccess() {
                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("phone", LoginController.getInstance().getPhone());

                    String token = LoginController.getInstance().getToken();
                    jsonObject.put("token", token);
                    jsonObject.put("uuid", DexInitializer.getUuid());
                    jsonObject.put("suuid", DexInitializer.getSuuid());
                    jsonObject.put("susig", DexInitializer.getSusig());
                    jsonObject.put("ticket", token);
                    callback.onCallBack(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {


            }
        });

    }

    /**
     * Logs out and immediately starts a new login; the page's callback fires with no data only
     * when that login succeeds, and never on cancel.
     */
    @JsAction("requestLogout")
    public void logout(JSONObject jsonObject, final JsCallback callback) {
        LoginController.getInstance().logout(getActivity());
        LoginController.getInstance().login(getActivity(), new LoginCallback() {
            @Override
            public void onSuccess() {
                callback.onCallBack();
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Hides the native title bar; no reply is sent. showNativeBar below reverses it.
     */
    @JsAction({"hideNativeBar"})
    public void hideTitleBar(JSONObject jsonObject, JsCallback callback) {
        getHybridContainer().getTitleBar().setVisibility(View.GONE);
    }

    @JsAction("showNativeBar")
    public void showTitleBar(JSONObject jsonObject, JsCallback callback) {
        getHybridContainer().getTitleBar().setVisibility(View.VISIBLE);
    }

    /**
     * Asks for fine location permission first. When it is denied, the reply has empty lat, lng and
     * city_id with status 0. When it is granted, a location request follows: success replies
     * status 1 with the locator's current values, and failure replies status 0 but still with
     * whatever values the locator holds.
     */
    @JsAction("getLocationInfo")
    public void getLocationInfo(JSONObject jsonObject, final JsCallback callback) {

        lib.permission.runtime.core.PermissionManager.getInstance()
                .request(lib.permission.runtime.core.model.PermissionRequest.build(lib.permission.runtime.core.model.Permission.of(Manifest.permission.ACCESS_FINE_LOCATION)),
                        new lib.permission.runtime.core.callback.PermissionCallback() {
                            @Override
                            public void onDenied(lib.permission.runtime.core.model.Permission[] permissions) {
                                Map<String, Object> resultMap = new HashMap();
                                resultMap.put("lat", "");
                                resultMap.put("lng", "");
                                resultMap.put("city_id", "");
                                resultMap.put("status", 0);
                                callback.onCallBack(new JSONObject(resultMap));
                                Log.e("lyy", "6");
                            }

                            @Override
                            public void onGranted(lib.permission.runtime.core.model.Permission[] permissions) {
                                LbsLocator.getInstance().requestLocation(new LbsLocator.LocationCallback() {
                                    @Override
                                    public void onSuccess(RpcLBSResultWrapper.CityInfo cityInfo) {

                                        Map<String, Object> resultMap = new HashMap();
                                        resultMap.put("lat", LbsLocator.getInstance().getLatitude());
                                        resultMap.put("lng", LbsLocator.getInstance().getLongitude());
                                        resultMap.put("city_id", LbsLocator.getInstance().getCityId());
                                        resultMap.put("status", 1);
                                        callback.onCallBack(new JSONObject(resultMap));
                                        Log.e("lyy", "4");
                                    }


                                    @Override
                                    public void onFailure() {
                                        Map<String, Object> resultMap = new HashMap();
                                        resultMap.put("lat", LbsLocator.getInstance().getLatitude());
                                        resultMap.put("lng", LbsLocator.getInstance().getLongitude());
                                        resultMap.put("city_id", LbsLocator.getInstance().getCityId());
                                        resultMap.put("status", 0);
                                        callback.onCallBack(new JSONObject(resultMap));
                                        Log.e("lyy", "5");
                                    }

                                });
                            }
                        });


    }

    /**
     * 展示法律声明弹窗
     *
     * @param jsonObject
     * @param callback
     */
    @JsAction("showLegalNoticePopup")
    public void showLegalNoticePopup(JSONObject jsonObject, JsCallback callback) {
        // showLegalNoticePopup and showPrivacy make the same call; PrivacyHelper decides what is
        // shown and replies to the page.
        PrivacyHelper.queryPrivacyStatus(mFusionWebView, jsonObject, callback);
    }

    /**
     * 展示自己的隐私协议
     *
     * @param jsonObject
     * @param callback
     */
    @JsAction("showPrivacy")
    public void showPrivacy(JSONObject jsonObject, JsCallback callback) {
        PrivacyHelper.queryPrivacyStatus(mFusionWebView, jsonObject, callback);
    }

    @JsAction("showAuthority")
    public void showAuthority(JSONObject jsonObject, JsCallback callback) {
        // Opens the permission list screen from the web view's context; no reply is sent.
        mFusionWebView.getContext().startActivity(new Intent(mFusionWebView.getContext(), PermissionListActivity.class));

    }

    /**
     * 修改手机号码
     */
    @JsAction("modifyPhone")
    public void modifyPhone(JSONObject jsonObject, final JsCallback callback) {
        // When the phone change flow shows its screen, the current user is logged out; the page
        // gets no reply from this action.
        LoginStateManager.getInstance().modifyPhone(mFusionWebView.getContext(), new LoginListeners.CancelCallback() {
            @Override
            public void onShow(Activity activity) {
                LoginController.getInstance().logout(getActivity());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 修改登录密码
     */
    @JsAction("modifyPassword")
    public void modifyPassword(JSONObject jsonObject, final JsCallback callback) {
        // Same pattern as modifyPhone: logout happens when the password flow is shown, and the
        // page gets no reply.
        LoginStateManager.getInstance().modifyPassword(mFusionWebView.getContext(), new LoginListeners.CancelHandler() {
            @Override
            public void onShow(Activity activity) {
                LoginController.getInstance().logout(getActivity());
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Routes an activity result to the helper created by the most recent resizeImage; before any
     * resize request it does nothing.
     */
    public void handleChooseImageResult(int requestCode, int resultCode, Intent data) {
        if (mImageHelper != null) {
            mImageHelper.mActivityResultCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @JsAction("resizeImage")
    public void resizeImage(JSONObject jsonObject, JsCallback callback) {
        // mContext is cast to FragmentActivity, so the container's activity must be one. Missing
        // width, height or quality become 0. A new ImageHelper replaces any earlier one, so only
        // the newest request receives activity results.
        Logger.e("FuncResizeImage", "execute: " + jsonObject);
        if (jsonObject != null) {
            int width = jsonObject.optInt("width");
            int height = jsonObject.optInt("height");
            int quality = jsonObject.optInt("quality");
            mImageHelper = new ImageHelper((androidx.fragment.app.FragmentActivity) mContext);
            mImageHelper.resizeImage(width, height, quality, new ImageHelper.ResultCallback() {
                @Override
                public void onResult(String imagePathOrBase64) {
                    Logger.e("FuncResizeImage", "onResult: " + imagePathOrBase64);
                    if (!TextUtils.isEmpty(imagePathOrBase64)) {
                        // The result goes to the page by calling its global resultBackFromJava
                        // with the text in single quotes: "abc" becomes
                        // javascript:resultBackFromJava('abc'). The callback below only sends an
                        // empty object.
                        String javascript = "javascript:resultBackFromJava('" + imagePathOrBase64 + "')";
                        mFusionWebView.loadUrl(javascript);
                    }
                    if (callback != null) {
                        callback.onCallBack(new JSONObject());
                    }
                }
            });
        }
    }

    /**
     * jsName must be a complete script expression: callH5("refresh()") runs
     * "javascript:refresh()".
     */
    public void callH5(String jsName) {
        String js = "javascript:" + jsName;
        mJavascriptBridge.executeCallJS(js);
    }

    /**
     * data is inserted without quoting, so it must already be a valid JavaScript value: method
     * "onData" with data {"a":1} runs javascript:onData({"a":1}), and null data runs onData().
     */
    public void callH5Method(String method, String data) {
        String js = null;
        if (data == null) {
            js = "javascript:" + method + "()";
        } else {
            js = "javascript:" + method + "(" + data + ")";
        }
        mJavascriptBridge.executeCallJS(js);
    }

}
