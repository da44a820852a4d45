/*
 * Names the numeric result codes of the passport login service as int constants. 0 means success,
 * and the others name failure or follow-up states such as an invalid ticket, a wrong password, a
 * required captcha, phone binding or email activation, or an app version that is too low. The
 * constants are not in numeric order: 51002 sits among the 41xxx codes and 55001 comes before
 * 53001, so go by value and not by position when reading or adding codes.
 */
package app.login.passport;

/**
 * Fields declared in an interface are implicitly public static final, and these are compile-time
 * constants. The compiler copies their values into each class that uses them, so if you change a
 * number here you must recompile every class that uses it, or it keeps the old value.
 */
public interface ErrorCodes {
    /**
     * 成功
     */
    int SUCCESS_CODE                      = 0;

    /**
     * 系统错误
     */
    int ERROR_CODE_40001                  = 40001;

    /**
     * 参数错误
     */
    int ERROR_CODE_40004                  = 40004;

    int ERROR_CODE_40005                  = 40005;
    /**
     * 图形验证码
     */
    int ERROR_CODE_40006                  = 40006;


    /**
     * 非法用户状态
     */
    int ERROR_CODE_41000                  = 41000;

    /**
     * ticket失效
     */
    int ERROR_CODE_41002                  = 41002;

    /**
     * 需要提交身份证号码
     */
    int ERROR_CODE_41003                  = 41003;

    /**
     * 用户不存在
     */
    int ERROR_CODE_41004                  = 41004;

    /**
     * 需要手机端验证
     */
    int ERROR_CODE_41006                  = 41006;

    /**
     * 密码错误
     */
    int ERROR_CODE_41007                  = 41007;

    /**
     * 短信发送失败
     */
    int ERROR_CODE_41008                  = 41008;

    /**
     * 验证码错误
     */
    int ERROR_CODE_41009                  = 41009;

    int ERROR_CODE_41010                  = 41010;

    /**
     * url为空
     */
    int ERROR_CODE_41011                  = 41011;

    int ERROR_CODE_41012                  = 41012;

    /**
     * 需要跳转新的hy
     */
    int ERROR_CODE_41014                  = 41014;

    /**
     * 临时密码
     */
    int ERROR_CODE_41015                  = 41015;

    /**
     * 需要绑定手机号
     */
    int ERROR_CODE_41017                  = 41017;

    /**
     * session无效重定向人脸
     */
    int ERROR_CODE_41018                  = 41018;

    /**
     * session无效重定向信息录入
     */
    int ERROR_CODE_41019                  = 41019;

    /**
     * 失败次数过多
     */
    int ERROR_CODE_41020                  = 41020;

    /**
     * 黑名单用户
     */
    int ERROR_CODE_51002                  = 51002;

    /**
     * 手机号校验需要图形验证码
     */
    int ERROR_CODE_41023                  = 41023;

    int ERROR_CODE_41029                  = 41029;

    int ERROR_CODE_41030                  = 41030;

    int ERROR_CODE_41033                  = 41033;

    /**
     * 需要绑定邮箱激活
     */
    int ERROR_CODE_41034                  = 41034;

    /**
     * app版本过低
     */
    int ERROR_CODE_55001                  = 55001;

    /**
     * 没有传递进来参数
     */
    int ERROR_CODE_53001                  = 53001;


    /**
     * 确认授权的authorization_code
     */
    int ERROR_CODE_41071                  = 41071;

    /**
     * 登录授权的authorization_code
     */
    int ERROR_CODE_41072                  = 41072;

    /**
     * 绑定用授权的authorization_code
     */
    int ERROR_CODE_41073                  = 41073;

    /**
     * 登录授权的授权时间
     */
    int ERROR_CODE_41075                  = 41075;
}
