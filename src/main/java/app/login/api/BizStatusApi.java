/*
 * Sends two background requests and writes their results into the shared UserStore. One request
 * fetches the navigation id list. The other fetches the status of all businesses and carries the
 * stored ticket. Both calls return at once, and results arrive through callbacks. A null response
 * or a failed request leaves the stored values unchanged.
 */
package app.login.api;

import android.content.Context;

import app.login.base.net.ApiService;
import app.login.store.UserStore;
import lib.net.http.HttpClient;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.GetAllBizStatusParam;
import com.didi.unifylogin.base.net.pojo.request.NavIdListParam;
import com.didi.unifylogin.base.net.pojo.response.AllBizStatusResponse;
import com.didi.unifylogin.base.net.pojo.response.NavIdListResponse;

import java.io.IOException;

public class BizStatusApi {
    public static void fetchNavIdList(Context context) {
        // Uses the undefined login scene, and no ticket is set on this param here, unlike
        // fetchBizStatus.
        NavIdListParam param = new NavIdListParam(context, LoginScene.SCENE_UNDEFINED.getValue());
        ApiService.getInstance(context).getNavIdList(param, new HttpClient.ResponseCallback<NavIdListResponse>() {
            @Override
            public void onFailure(IOException e) {
            }

            @Override
            public void onSuccess(NavIdListResponse navIdListResponse) {
                if (navIdListResponse != null) {
                    UserStore.getInstance().saveAppData(navIdListResponse.mAppData);
                }
            }
        });
    }

    public static void fetchBizStatus(Context context) {
        GetAllBizStatusParam param = new GetAllBizStatusParam(context, LoginScene.SCENE_UNDEFINED.getValue());
        // The ticket is read from the store when the request is built;
        // LoginApiImpl.refreshBizStatus calls this only while LoginStateManager reports a login.
        param.setTicket(UserStore.getInstance().getTicket());

        ApiService.getInstance(context).getAllBizStatus(param, new HttpClient.ResponseCallback<AllBizStatusResponse>() {
            @Override
            public void onFailure(IOException e) {
            }

            @Override
            public void onSuccess(AllBizStatusResponse allBizStatusResponse) {
                if (allBizStatusResponse != null) {
                    UserStore.getInstance().saveBizStatus(allBizStatusResponse.getBizStatus());
                }
            }
        });
    }
}
