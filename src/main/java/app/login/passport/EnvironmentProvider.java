/*
 * Reports which LoginEnvironment the login SDK is currently running in.
 */
package app.login.passport;

import com.didi.unifylogin.base.net.LoginEnvironment;

//用来获取登录SDK当前环境
public interface EnvironmentProvider {
    public LoginEnvironment getEnvironment();
}
