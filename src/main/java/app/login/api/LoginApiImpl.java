/*
 * Implements LoginApi on top of the ApiService singleton and the ticket held in UserStore. Most
 * methods read the ticket, build a request param and pass a callback that turns the server reply
 * into listener calls. A null response or a non-zero errno becomes an error, and errno 0 becomes
 * success. Methods that need a session stop early when the ticket is empty or LoginStateManager
 * reports no login. Session cleanup and wander sync are handed to a new SessionManager.
 */
package app.login.api;

import android.content.Context;
import android.text.TextUtils;

import app.login.base.net.ApiService;
import app.login.config.LoginSettings;
import app.login.config.LoginStateManager;
import app.login.store.UserStore;
import lib.core.login.util.LogUtil2;
import app.login.util.PasswordEncryptor;
import lib.net.http.HttpClient;

import com.didi.iron.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.BaseParam;
import com.didi.unifylogin.base.net.pojo.request.RutParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.WanderParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.RutResponse;
import com.didi.unifylogin.listener.LoginListeners;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LoginApiImpl implements LoginApi {

    @Override
    public void postWithParams(Context context, Map<String, Object> params,
                               final LoginListeners.JsonCallback callback) {
        // A null context returns without calling the callback, so the caller gets no reply at all.
        if (context == null) {
            return;
        }
        /**
         * 请求加入公共参数
         */
        if (params == null) {
            params = new HashMap<>();
        }
        params.putAll(new BaseParam(context, LoginScene.SCENE_UNDEFINED.getValue()).toMap());
        // This is put after the common fields, so the stored ticket replaces any ticket key that
        // the caller or the base param supplied.
        params.put("ticket", UserStore.getInstance().getTicket());
        ApiService.getInstance(context).requestWithParams(params, new HttpClient.ResponseCallback<BaseResponse>() {
            @Override
            public void onFailure(IOException e1) {
                if (callback != null) {
                    callback.onFailure(e1);
                }
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Only the error code reaches the callback: a null response is reported as -1 and
                // any other as its errno, and the data argument is always null.
                if (response == null) {
                    if (callback != null) {
                        callback.onResponse(-1, null);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onResponse(response.errno, null);
                }
            }
        });

    }


    @Override
    public void refreshBizStatus(Context appContext) {
        LogUtil2.debug("requestBizStatus");
        // Business status is fetched only while logged in, but the navigation id list is fetched
        // either way.
        if (LoginStateManager.getInstance().isLoggedIn()) {
            LogUtil2.debug("requestBizStatus all status");
            BizStatusApi.fetchBizStatus(appContext);
        }
        BizStatusApi.fetchNavIdList(appContext);
    }

    @Override
    public void checkWander(Context context, final LoginListeners.ErrorSuccessCallback callback) {
        // An empty or null ticket reports an error at once and sends no request.
        if (TextUtils.isEmpty(UserStore.getInstance().getTicket())) {
            callback.onError(new Exception("user is not logged"));
            return;
        }

        WanderParam param = new WanderParam(context)
                .setTicket(UserStore.getInstance().getTicket());
        ApiService.getInstance(context).wander(param, new HttpClient.ResponseCallback<BaseResponse>() {
            @Override
            public void onFailure(IOException e) {
                callback.onError(e);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (callback == null) {
                    return;
                }
                if (response == null) {
                    callback.onError(new Exception("response is null"));
                    return;
                }
                // errno 0 means success; any other value becomes an Exception carrying the
                // server's error text.
                if (response.errno != 0) {
                    callback.onError(new Exception(response.error));
                } else {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void fetchTicketInfo(Context context, final LoginListeners.ActionListener listener) {
        // Errors, including a missing ticket, reach the listener as onAction with a message, while
        // errno 0 ends in onClose.
        if (TextUtils.isEmpty(UserStore.getInstance().getTicket())) {
            listener.onAction("user is not logged");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("ticket", UserStore.getInstance()
                .getTicket());
        ApiService.getInstance(context).validateTicket(params, new HttpClient.ResponseCallback<BaseResponse>() {
            @Override
            public void onFailure(IOException e) {
                listener.onAction(e.toString());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (listener == null) {
                    return;
                }
                if (response == null) {
                    listener.onAction("response is null");
                    return;
                }
                if (response.errno != 0) {
                    listener.onAction(response.error);
                } else {
                    listener.onClose();
                }
            }
        });
    }

    @Override
    public void cleanUpSession(Context context) {
        // Nothing is cleaned when LoginStateManager reports no login, and each call uses a new
        // SessionManager.
        if (LoginStateManager.getInstance().isLoggedIn()) {
            SessionManager sessionManager = new SessionManager();
            sessionManager.cleanUp(context);
        }
    }

    @Override
    public void fetchRutTicket(Context context, final LoginListeners.GenericCallback<String> callback) {
        // With no callback to receive the result, it returns before the ticket check or any
        // request.
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(UserStore.getInstance().getTicket())) {
            callback.onError(new Exception("user is not logged"));
            return;
        }

        // The rut type is fixed to "1", and the stored ticket identifies the session.
        RutParam param = new RutParam(context, LoginScene.SCENE_UNDEFINED.getValue())
                .setRutType("1")
                .setTicket(UserStore.getInstance().getTicket());
        ApiService.getInstance(context).getRut(param, new HttpClient.ResponseCallback<RutResponse>() {
            @Override
            public void onFailure(IOException e1) {
                callback.onError(e1);
            }

            @Override
            public void onSuccess(RutResponse response) {
                if (response == null) {
                    callback.onError(new Exception("response is null"));
                    return;
                }
                if (response.errno != 0) {
                    callback.onError(new Exception(response.error));
                } else {
                    // On errno 0 the callback receives the ticket string from the response, not
                    // the stored login ticket.
                    callback.onSuccess(response.ticket);
                }
            }
        });
    }

    @Override
    public void verifyPassword(final Context context, String password, final LoginListeners.ActionCallback callback) {
        VerifyPasswordParam param = new VerifyPasswordParam(context, LoginScene.SCENE_UNDEFINED.getValue())
                .setCell(UserStore.getInstance().getCell())
                .setTicket(UserStore.getInstance().getTicket());
        // When LoginSettings.isAllowBack() is true, the password goes through PasswordEncryptor
        // and encrypt flag 1 is set. Otherwise the password is set as given and no flag is set
        // here.
        if (LoginSettings.isAllowBack()) {
            param.setEncryptFlag(1).setPassword(PasswordEncryptor.encrypt(context, password));
        } else {
            param.setPassword(password);
        }
        ApiService.getInstance(context).verifyPassword(param, new HttpClient.ResponseCallback<BaseResponse>() {
            @Override
            public void onFailure(IOException e1) {
                if (callback != null) {
                    // A network failure and a null response both report code -1 with the localized
                    // network-error string, while server errors pass their errno and server text.
                    callback.onError(-1, context.getString(R.string.login_unify_net_error));
                }
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse == null) {
                    if (callback != null) {
                        callback.onError(-1, context.getString(R.string.login_unify_net_error));
                    }
                    return;
                }
                if (baseResponse.errno != 0) {
                    if (callback != null) {
                        callback.onError(baseResponse.errno, baseResponse.error);
                    }
                } else {
                    if (callback != null) {
                        // Success is signalled through onStart, and no other callback method is
                        // called on this path.
                        callback.onStart();
                    }
                }
            }
        });
    }

    @Override
    public void syncWanderState(Context context, long wanderState) {
        // This is skipped when not logged in; otherwise a new SessionManager receives the wander
        // state unchanged.
        if (LoginStateManager.getInstance().isLoggedIn()) {
            SessionManager sessionManager = new SessionManager();
            sessionManager.syncWanderState(context, wanderState);
        }
    }
}
