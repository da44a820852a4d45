/*
 * Declares the passport login service's HTTP endpoints as an annotated interface for the
 * foundation RPC HttpClient. Each method is an HTTP POST to a path under /passport/login/v5. Its
 * request object is serialized by JsonSerializer and sent as the parameter named "q". The reply is
 * passed through PassportConverter into the typed response that the ResponseCallback receives.
 * Every method returns void, so results come back only through the callback. Callbacks marked
 * @RunOn(ThreadType.MAIN) run on the main thread, getCountryList's callback is marked to run on a
 * worker thread, and the rest have no thread annotation.
 */
package app.login.passport;

import app.foundation.net.http.client.request.annotation.HttpPost;
import app.foundation.net.rpc.HttpClient;
import app.foundation.net.rpc.annotation.Converter;
import app.foundation.net.rpc.annotation.Param;
import app.foundation.net.rpc.annotation.Path;
import app.foundation.net.rpc.annotation.RunOn;
import app.foundation.net.rpc.annotation.Serializer;
import app.network.JsonSerializer;

import com.didi.unifylogin.base.net.pojo.request.ActiveBizAccountParam;
import com.didi.unifylogin.base.net.pojo.request.AuthParam;
import com.didi.unifylogin.base.net.pojo.request.CheckIdentityParam;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.request.ConfirmQRParam;
import com.didi.unifylogin.base.net.pojo.request.CountryRequseParam;
import com.didi.unifylogin.base.net.pojo.request.DeleteAccountParam;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.GateKeeperParam;
import com.didi.unifylogin.base.net.pojo.request.GetAllBizStatusParam;
import com.didi.unifylogin.base.net.pojo.request.GetAuthListParam;
import com.didi.unifylogin.base.net.pojo.request.GetCaptchaParam;
import com.didi.unifylogin.base.net.pojo.request.GetIdentityParam;
import com.didi.unifylogin.base.net.pojo.request.LoginActionParam;
import com.didi.unifylogin.base.net.pojo.request.LoginRecommendParam;
import com.didi.unifylogin.base.net.pojo.request.LoginStatParam;
import com.didi.unifylogin.base.net.pojo.request.NavIdListParam;
import com.didi.unifylogin.base.net.pojo.request.RefreshTicketParam;
import com.didi.unifylogin.base.net.pojo.request.ResetEmailParam;
import com.didi.unifylogin.base.net.pojo.request.ResetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.RutParam;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.request.SetEmailParam;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByFaceParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.SignOffParam;
import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyCaptchaParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyCodeParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyInfoParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyPersonInfoParam;
import com.didi.unifylogin.base.net.pojo.request.WanderParam;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.ActiveBizAccountResponse;
import com.didi.unifylogin.base.net.pojo.response.AllBizStatusResponse;
import com.didi.unifylogin.base.net.pojo.response.AuthListResponse;
import com.didi.unifylogin.base.net.pojo.response.AuthResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.CheckPwdResponse;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;
import com.didi.unifylogin.base.net.pojo.response.GetCaptchaResponse;
import com.didi.unifylogin.base.net.pojo.response.GetEmailInfoResponse;
import com.didi.unifylogin.base.net.pojo.response.GetVerifyInfoResponse;
import com.didi.unifylogin.base.net.pojo.response.IdentityStatusResponse;
import com.didi.unifylogin.base.net.pojo.response.NavIdListResponse;
import com.didi.unifylogin.base.net.pojo.response.RecommendResponse;
import com.didi.unifylogin.base.net.pojo.response.RefreshTicketResponse;
import com.didi.unifylogin.base.net.pojo.response.RutResponse;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByFaceResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyPersonInfoResponse;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

public interface PassportApi extends HttpClient{

    /**
     * 发送验证码请求
     */
    @Path("/passport/login/v5/codeMT")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void sendCodeMt(@Param("q") final CodeMtParam params,
                    @RunOn(ThreadType.MAIN) final ResponseCallback<CodeMtResponse> callback);

    /**
     * RUT查询
     */
    @Path("/passport/login/v5/rut")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void queryRut(@Param("q") final RutParam params,
                  @RunOn(ThreadType.MAIN) final ResponseCallback<RutResponse> callback);

    /**
     * 校验验证码
     */
    @Path("/passport/login/v5/verifyCode")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void verifyCode(@Param("q") final VerifyCodeParam params,
                    @RunOn(ThreadType.MAIN) final ResponseCallback<VerifyCodeResponse> callback);

    /**
     * 请求图形验证码
     */
    @Path("/passport/login/v5/getCaptcha")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void getCaptcha(@Param("q") final GetCaptchaParam params,
                    @RunOn(ThreadType.MAIN) final ResponseCallback<GetCaptchaResponse> callback);

    /**
     * 校验图形验证码
     */
    @Path("/passport/login/v5/verifyCaptcha")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void verifyCaptcha(@Param("q") final VerifyCaptchaParam params,
                       @RunOn(ThreadType.MAIN) final ResponseCallback<BaseResponse> callback);

    /**
     * 忘记密码
     */
    @Path("/passport/login/v5/forgetPassword")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void forgetPassword(@Param("q") final ForgetPasswordParam params,
                        @RunOn(ThreadType.MAIN) final ResponseCallback<BaseLoginSuccessResponse> callback);

    /**
     * 获取用户绑定邮箱信息
     */
    @Path("/passport/login/v5/getEmailInfo")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void getEmailInfo(@Param("q") final SimpleParam params,
                      final ResponseCallback<GetEmailInfoResponse> callback);

    /**
     * 设置邮箱
     */
    @Path("/passport/login/v5/setEmail")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void setEmail(@Param("q") final SetEmailParam params,
                  @RunOn(ThreadType.MAIN) final ResponseCallback<SetEmailResponse> callback);

    /**
     * 获取授权列表
     */
    @Path("/passport/login/v5/getAuthList")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void getAuthList(@Param("q") final GetAuthListParam params,
                     final ResponseCallback<AuthListResponse> callback);

    /**
     * 通过手机号授权
     */
    @Path("/passport/login/v5/signInByCell")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void signInByCell(@Param("q") final AuthParam params,
                      final ResponseCallback<AuthResponse> callback);

    /**
     * gatekeeper
     */
    @Path("/passport/login/v5/gatekeeper")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void checkGatekeeper(@Param("q") final GateKeeperParam params,
                         @RunOn(ThreadType.MAIN) final ResponseCallback<GateKeeperResponse> callback);

    /**
     * 设置密码
     */
    @Path("/passport/login/v5/setPassword")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void setPassword(@Param("q") final SetPasswordParam params,
                     @RunOn(ThreadType.MAIN) final ResponseCallback<BaseResponse> callback);

    /**
     * 注销登录
     */
    @Path("/passport/login/v5/signOff")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void signOff(@Param("q") final SignOffParam params,
                 @RunOn(ThreadType.MAIN) final ResponseCallback<BaseResponse> callback);

    /**
     * 国家码列表
     */
    @Path("/passport/login/v5/getCountryList")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void getCountryList(@Param("q") final CountryRequseParam params,
                        @RunOn(ThreadType.WORKER) final ResponseCallback<CountryListResponse> callback);

    /**
     * 刷新ticket
     */
    @Path("/passport/login/v5/refreshTicket")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void refreshTicket(@Param("q") final RefreshTicketParam params,
                       @RunOn(ThreadType.MAIN) final ResponseCallback<RefreshTicketResponse> callback);

    /**
     * 获取实名信息
     */
    @Path("/passport/login/v5/getIdentity")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void getIdentity(@Param("q") final GetIdentityParam params,
                     @RunOn(ThreadType.MAIN) final ResponseCallback<BaseResponse> callback);
    /**
     * 激活business账号
     */
    @Path("/passport/login/v5/activeBizAccount")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void activeBizAccount(@Param("q") final ActiveBizAccountParam params,
                     final ResponseCallback<ActiveBizAccountResponse> callback);

    /**
     * 获取NavID列表
     */
    @Path("/passport/login/v5/getNavIDList")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void getNavIdList(@Param("q") final NavIdListParam params,
                     final ResponseCallback<NavIdListResponse> callback);

    /**
     * 授权登录
     */
    @Path("/passport/login/v5/signByAuth")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void signByAuth(@Param("q") final AuthParam params,
                    final ResponseCallback<AuthResponse> callback);

    /**
     * 上传位置信息
     */
    @Path("/passport/login/v5/uploadLocation")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void uploadLocation(@Param("q") final Map<String, Object> params,
                        final ResponseCallback<BaseResponse> callback);

    /**
     * 扫码登录请求
     */
    @Path("/passport/login/v5/confirmQRCodeLogin")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void confirmQrCodeLogin(@Param("q") final ConfirmQRParam params,
                            final ResponseCallback<BaseResponse> callback);

    /**
     * 检查密码
     */
    @Path("/passport/login/v5/checkPassword")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void checkPassword(@Param("q") final SimpleParam params,
                       final ResponseCallback<CheckPwdResponse> callback);

    /**
     * 人脸登录
     */
    @Path("/passport/login/v5/signInByFace")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void signInByFace(@Param("q") final SignInByFaceParam params,
                      final ResponseCallback<SignInByFaceResponse> callback);

    /**
     * 激活邮箱
     */
    @Path("/passport/login/v5/activateEmail")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void activateEmail(@Param("q") final SimpleParam params,
                       final ResponseCallback<BaseResponse> callback);

    /**
     * 查询用户实名认证状态
     */
    @Path("/passport/login/v5/getUserIdentityStatus")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void getUserIdentityStatus(@Param("q") final SimpleParam params,
                               final ResponseCallback<IdentityStatusResponse> callback);


    /**
     * 登录统计
     */
    @Path("/passport/login/v5/loginStat")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void reportLoginStat(@Param("q") final LoginStatParam params,
                         final ResponseCallback<BaseResponse> callback);

    /**
     * 发送token
     */
    @Path("/passport/login/v5/sendToken")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void sendToken(@Param("q") final WanderParam params,
                   final ResponseCallback<BaseResponse> callback);

    /**
     * 控制授权账户
     */
    @Path("/passport/login/v5/ctrolAuth")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void controlAuth(@Param("q") final AuthParam params,
                     final ResponseCallback<BaseResponse> callback);

    /**
     * 获取登录后操作
     */
    @Path("/passport/login/v5/getPostLoginAction")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void getPostLoginAction(@Param("q") final LoginActionParam params,
                            final ResponseCallback<ActionResponse> callback);

    /**
     * 注销账号
     */
    @Path("/passport/login/v5/deleteAccount")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void deleteAccount(@Param("q") final DeleteAccountParam params,
                    @RunOn(ThreadType.MAIN) final ResponseCallback<DeleteAccountResponse> callback);

    /**
     * 登录推荐
     */
    @Path("/passport/login/v5/recommend")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void recommendLogin(@Param("q") final LoginRecommendParam params,
                        final ResponseCallback<RecommendResponse> callback);

    /**
     * 修改邮箱
     */
    @Path("/passport/login/v5/resetEmail")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void resetEmail(@Param("q") final ResetEmailParam params,
                    final ResponseCallback<SetEmailResponse> callback);

    /**
     * 获取验证信息
     */
    @Path("/passport/login/v5/getVerifyInfo")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void getVerifyInfo(@Param("q") final VerifyInfoParam params,
                       final ResponseCallback<GetVerifyInfoResponse> callback);

    /**
     * 设置新密码
     */
    @Path("/passport/login/v5/resetPassword")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void resetPassword(@Param("q") final ResetPasswordParam params,
                       @RunOn(ThreadType.MAIN) final ResponseCallback<BaseResponse> callback);

    /**
     * 验证码登录
     */
    @Path("/passport/login/v5/signInByCode")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void signInByCode(@Param("q") final SignInByCodeParam params,
                      @RunOn(ThreadType.MAIN) final ResponseCallback<SignInByCodeResponse> callback);

    /**
     * 获取所有业务线状态
     */
    @Path("/passport/login/v5/getAllBizStatus")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void getAllBizStatus(@Param("q") final GetAllBizStatusParam params,
                         final ResponseCallback<AllBizStatusResponse> callback);

    /**
     * 检查用户实名认证信息接口
     */
    @Path("/passport/login/v5/checkUserIdentityStatus")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void checkUserIdentityStatus(@Param("q") final CheckIdentityParam params,
                           final ResponseCallback<BaseResponse> callback);

    /**
     * 验证ticket是否有效
     */
    @Path("/passport/login/v5/validateTicket")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void validateTicket(@Param("q") final Map<String, String> params,
                        final ResponseCallback<BaseResponse> callback);

    /**
     * 密码登录
     */
    @Path("/passport/login/v5/signInByPassword")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void signInByPassword(@Param("q") final SignInByPasswordParam params,
                          @RunOn(ThreadType.MAIN) final ResponseCallback<BaseLoginSuccessResponse> callback);

    /**
     * 人证校验
     */
    @Path("/passport/login/v5/verifyPersonInfo")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void verifyPersonInfo(@Param("q") final VerifyPersonInfoParam params,
                          final ResponseCallback<VerifyPersonInfoResponse> callback);

    /**
     * 绑定手机号
     */
    @Path("/passport/login/v5/setCell")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void setCell(@Param("q") final SetCellParam params,
                 @RunOn(ThreadType.MAIN) final ResponseCallback<SetCellResponse> callback);

    /**
     * 校验已有密码
     */
    @Path("/passport/login/v5/verifyPassword")
    @HttpPost
    @Serializer(JsonSerializer.class)
    @Converter(PassportConverter.class)
    void verifyPassword(@Param("q") final VerifyPasswordParam params,
                        @RunOn(ThreadType.MAIN) final ResponseCallback<BaseResponse> callback);
}
