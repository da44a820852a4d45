// Stand-in for the login SDK's passport client: the screens' calls, sent through the passport API to the host of the configured environment.
package app.login.base.net;

import android.content.Context;

import app.login.config.ConfigProvider;
import app.login.passport.PassportApi;
import app.login.passport.UrlConfig;
import foundation.rpc.HttpClient.ResponseCallback;
import foundation.rpc.RpcServiceFactory;

import com.didi.unifylogin.base.net.LoginEnvironment;

import com.didi.unifylogin.base.net.pojo.request.ActiveBizAccountParam;
import com.didi.unifylogin.base.net.pojo.request.CheckIdentityParam;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.request.ConfirmQRParam;
import com.didi.unifylogin.base.net.pojo.request.DeleteAccountParam;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.GetAllBizStatusParam;
import com.didi.unifylogin.base.net.pojo.request.GetCaptchaParam;
import com.didi.unifylogin.base.net.pojo.request.GetIdentityParam;
import com.didi.unifylogin.base.net.pojo.request.NavIdListParam;
import com.didi.unifylogin.base.net.pojo.request.ResetEmailParam;
import com.didi.unifylogin.base.net.pojo.request.ResetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.RutParam;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.request.SetEmailParam;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByFaceParam;
import com.didi.unifylogin.base.net.pojo.request.SignOffParam;
import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyPersonInfoParam;
import com.didi.unifylogin.base.net.pojo.request.WanderParam;
import com.didi.unifylogin.base.net.pojo.response.ActiveBizAccountResponse;
import com.didi.unifylogin.base.net.pojo.response.AllBizStatusResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.net.pojo.response.GetCaptchaResponse;
import com.didi.unifylogin.base.net.pojo.response.GetEmailInfoResponse;
import com.didi.unifylogin.base.net.pojo.response.NavIdListResponse;
import com.didi.unifylogin.base.net.pojo.response.RutResponse;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByFaceResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyPersonInfoResponse;

import java.util.Map;

public class ApiService {
    private static ApiService instance;

    private final Context appContext;
    private final PassportApi api;

    private ApiService(Context context) {
        appContext = context.getApplicationContext();
        api = new RpcServiceFactory(appContext).create(PassportApi.class, host());
    }

    /** One client per application. */
    public static synchronized ApiService getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new ApiService(context);
        }
        return instance;
    }

    public static ApiService get(Context context) {
        return getInstance(context);
    }

    /** The passport host of the environment the app set up the login with. */
    private static String host() {
        LoginEnvironment env = ConfigProvider.getParams() == null || ConfigProvider.getParams().environmentProvider == null
                ? LoginEnvironment.RELEASE : ConfigProvider.getParams().environmentProvider.getEnvironment();
        switch (env) {
            case DEBUG:
                return UrlConfig.qaHost;
            case PRE_RELEASE:
                return UrlConfig.preHost;
            default:
                return UrlConfig.onlineHost;
        }
    }

    /** A request of the caller's own parameters: the passport contract names no endpoint for it, so it fails. */
    public void requestWithParams(Map<String, Object> params, ResponseCallback<BaseResponse> callback) {
        callback.onFailure(new java.io.IOException("no passport endpoint for a request of free parameters"));
    }

    public void validateTicket(Map<String, String> params, ResponseCallback<BaseResponse> callback) {
        api.validateTicket(params, callback);
    }

    public void sendCodeMt(CodeMtParam param, ResponseCallback<CodeMtResponse> callback) {
        api.sendCodeMt(param, callback);
    }

    public void getRut(RutParam param, ResponseCallback<RutResponse> callback) {
        api.queryRut(param, callback);
    }

    public void getCaptcha(GetCaptchaParam param, ResponseCallback<GetCaptchaResponse> callback) {
        api.getCaptcha(param, callback);
    }

    public void forgetPassword(ForgetPasswordParam param, ResponseCallback<BaseLoginSuccessResponse> callback) {
        api.forgetPassword(param, callback);
    }

    public void getEmailInfo(SimpleParam param, ResponseCallback<GetEmailInfoResponse> callback) {
        api.getEmailInfo(param, callback);
    }

    public void setEmail(SetEmailParam param, ResponseCallback<SetEmailResponse> callback) {
        api.setEmail(param, callback);
    }

    public void setEmail(ResetEmailParam param, ResponseCallback<SetEmailResponse> callback) {
        api.resetEmail(param, callback);
    }

    public void setPassword(SetPasswordParam param, ResponseCallback<BaseResponse> callback) {
        api.setPassword(param, callback);
    }

    public void signOff(SignOffParam param, ResponseCallback<BaseResponse> callback) {
        api.signOff(param, callback);
    }

    public void getIdentity(GetIdentityParam param, ResponseCallback<BaseResponse> callback) {
        api.getIdentity(param, callback);
    }

    public void activeBizAccount(ActiveBizAccountParam param, ResponseCallback<ActiveBizAccountResponse> callback) {
        api.activeBizAccount(param, callback);
    }

    public void getNavIdList(NavIdListParam param, ResponseCallback<NavIdListResponse> callback) {
        api.getNavIdList(param, callback);
    }

    public void confirmQR(ConfirmQRParam param, ResponseCallback<BaseResponse> callback) {
        api.confirmQrCodeLogin(param, callback);
    }

    public void signInByFace(SignInByFaceParam param, ResponseCallback<SignInByFaceResponse> callback) {
        api.signInByFace(param, callback);
    }

    public void checkEmailBinding(SimpleParam param, ResponseCallback<BaseResponse> callback) {
        api.activateEmail(param, callback);
    }

    public void wander(WanderParam param, ResponseCallback<BaseResponse> callback) {
        api.sendToken(param, callback);
    }

    public void deleteAccount(DeleteAccountParam param, ResponseCallback<DeleteAccountResponse> callback) {
        api.deleteAccount(param, callback);
    }

    public void resetPassword(ResetPasswordParam param, ResponseCallback<BaseResponse> callback) {
        api.resetPassword(param, callback);
    }

    public void signInByCode(SignInByCodeParam param, ResponseCallback<SignInByCodeResponse> callback) {
        api.signInByCode(param, callback);
    }

    public void getAllBizStatus(GetAllBizStatusParam param, ResponseCallback<AllBizStatusResponse> callback) {
        api.getAllBizStatus(param, callback);
    }

    public void checkIdentity(CheckIdentityParam param, ResponseCallback<BaseResponse> callback) {
        api.checkUserIdentityStatus(param, callback);
    }

    public void verifyPersonInfo(VerifyPersonInfoParam param, ResponseCallback<VerifyPersonInfoResponse> callback) {
        api.verifyPersonInfo(param, callback);
    }

    public void setCell(SetCellParam param, ResponseCallback<SetCellResponse> callback) {
        api.setCell(param, callback);
    }

    public void verifyPassword(VerifyPasswordParam param, ResponseCallback<BaseResponse> callback) {
        api.verifyPassword(param, callback);
    }

}
