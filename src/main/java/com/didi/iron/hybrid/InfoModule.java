/*
 * Supplies the page with the signed-in user's phone, token and uid, and with the device location.
 * A location request first checks coarse location permission. If it is granted, the request goes
 * straight to LbsLocator. If a rationale is pending, the reply is status 0. Otherwise the system
 * prompt is shown while a 500 ms timer on the shared handler displays an in-app permission tip, if
 * the activity supports one. Location replies carry status 1 for success and 0 for failure.
 */
package com.didi.iron.hybrid;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import app.location2.LbsLocator;
import app.login.LoginController;

import lib.foundation.common.permission.PermissionTipsListener;
import com.didi.permission.core.PermissionCoreUtils;
import app.framework.lib.common.bridge.ActivityResultBridge;
import sdk.app.hybrid.bridge.JsCallback;
import shared.core.hybrid.bridge.JsAction;
import lib.framework.hybrid.container.HybridContainer;

import com.didi.iron.location.RpcLBSResultWrapper;
import com.xiaojukeji.xiaojuchefu.hybrid.module.AbstractHybridModule;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 此类为 Hybrid JSB 能力类
 * InfoModule 提供手机信息接口
 */
public class InfoModule extends AbstractHybridModule {

    /**
     * Request code sent with the permission request and compared in its result lambda; a different
     * code leaves the callback uncalled.
     */
    public final int REQUEST_LOCATION_RESULT = 103;

    public HybridContainer mContainer;

    public InfoModule(HybridContainer container) {
        super(container);
        mContainer = container;
    }

    /**
     * 获取手机定位信息
     */
    @JsAction(value = "getLocationInfo")
    public void getLocationInfo(JSONObject params, final JsCallback callback ) {
        // Uses the module's current activity, which may be null and then yields the empty status 0
        // reply.
        getLocationInfo(params, callback, getActivity());
    }

    /**
     * 获取用户信息
     */
    @JsAction(value = "getUserInfo")
    public void getUserInfo(JSONObject params, final JsCallback callback ) {
        Map map = new HashMap();
        // The login token is handed to the page under the key ticket.
        map.put("phone", LoginController.getInstance().getPhone());
        map.put("ticket", LoginController.getInstance().getToken());
        map.put("uid", LoginController.getInstance().getUid());
        callback.onCallBack(new JSONObject(map));
    }

    @JsAction(value = "getLocationInfo")
    public void getLocationInfo(JSONObject params, final JsCallback callback , Activity activity) {
        // Without an activity no permission check is possible, so the reply has empty lat, lng and
        // city_id strings and status 0.
        if (activity == null) {
            Map map = new HashMap();
            map.put("lat", "");
            map.put("lng", "");
            map.put("city_id", "");
            map.put("status", 0);
            callback.onCallBack(new JSONObject(map));
            return;
        }

        // 判断是否有权限
        if (PermissionCoreUtils.checkPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PermissionCoreUtils.PermRes.GRANTED) {
            doGetLocation(callback,activity);
        } else {
            FragmentActivity fragmentActivity = ((FragmentActivity) activity);
            // True when the user denied the permission before without choosing not to be asked
            // again. This path does not prompt again and replies with only status 0, with no lat,
            // lng or city_id keys.
            if (ActivityCompat.shouldShowRequestPermissionRationale(fragmentActivity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                //上次没有勾选不再询问
                if (fragmentActivity instanceof PermissionTipsListener) {
                    Map params1 = new HashMap();
                    params1.put("error_info","context is not instance of FragmentActivity");
                }
                Map result = new HashMap();
                result.put("status", 0);
                callback.onCallBack(new JSONObject(result));
            } else {
                //若500ms内权限未回调，显示权限提示
                handler.postDelayed(showPermissionTipRunnable, 500);
                ActivityResultBridge.of(fragmentActivity).requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_RESULT,
                        (requestCode, permissions, grantResults) -> {
                            handler.removeCallbacks(showPermissionTipRunnable);
                            if (fragmentActivity instanceof PermissionTipsListener) {
                                ((PermissionTipsListener)fragmentActivity).hidePermissionTips();
                            }
                            if (requestCode == REQUEST_LOCATION_RESULT) {
                                // An empty grantResults array, as on a cancelled request, counts
                                // as denial and yields status 0.
                                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                    doGetLocation(callback,fragmentActivity );
                                } else {
                                    Map params1 = new HashMap();
                                    params1.put("status", 0);
                                    callback.onCallBack(new JSONObject(params1));
                                }
                            }
                        });
            }
        }
    }

    private void doGetLocation( final JsCallback callback,Context context ) {
        LbsLocator.getInstance().requestLocation(new LbsLocator.LocationCallback() {
            @Override
            public void onSuccess(RpcLBSResultWrapper.CityInfo cityInfo) {
                Map map = new HashMap();
                // After success, coordinates and city id are read back from the LbsLocator
                // singleton, not from the cityInfo argument.
                map.put("lat", LbsLocator.getInstance().getLatitude());
                map.put("lng", LbsLocator.getInstance().getLongitude());
                map.put("city_id", LbsLocator.getInstance().getCityId());
                map.put("status", 1);
                callback.onCallBack(new JSONObject(map));
            }

            @Override
            public void onFailure() {
                Map map = new HashMap();
                map.put("lat", "");
                map.put("lng", "");
                map.put("city_id", "");
                map.put("status", 0);
                callback.onCallBack(new JSONObject(map));
            }
        });
    }

    /**
     * Created with the module, so it posts to the looper of the constructing thread, where the
     * delayed tip then runs.
     */
    public Handler handler = new Handler();

    public Runnable showPermissionTipRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the container's activity when the timer fires rather than capturing it, and
            // shows the tip only if that activity implements PermissionTipsListener.
            FragmentActivity activity = (FragmentActivity) mContainer.getActivity();
            if (activity instanceof PermissionTipsListener) {
                ((PermissionTipsListener)activity).showPermissionTips();
            }
        }
    };
}
