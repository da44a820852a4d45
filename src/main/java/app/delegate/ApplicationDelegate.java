/*
 * Base class for application-level lifecycle delegates. It holds the Application and a BizInfo,
 * and supplies empty lifecycle hooks so subclasses override only the ones they need; process
 * checks go through ProcessUtil.
 */
package app.delegate;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import base.sdk.framework.app.LifecycleDelegate;
import base.sdk.framework.util.ProcessUtil;
import base.sdk.framework.biz.info.BizInfo;

public abstract class ApplicationDelegate implements LifecycleDelegate {
    public Application application;

    public BizInfo bizInfo;

    public void setApplication(Application application){
        this.application = application;
    }

    /**
     * True only when the process name is non-empty and contains ":loaddex"; a null or empty name
     * yields false. Reads the application stored by setApplication, so that must be called first.
     */
    public boolean isLoadDexProcess() {
        String processName = getProcessName(application);
        if (!TextUtils.isEmpty(processName) && processName.contains(":loaddex")) {
            return true;
        }
        return false;
    }

    /**
     * The answer comes from ProcessUtil.isMainProcess for the given context.
     */
    public boolean isCurrentProcess(Context context) {
        return isMainProcess(context, android.os.Process.myPid());
    }

    public static String getProcessName(Context context) {
        return ProcessUtil.getProcessName(context);
    }

    public static boolean isMainProcess(Context context, int pid) {
        return ProcessUtil.isMainProcess(context);
    }

    @Override
    public BizInfo getBizInfo() {
        return bizInfo;
    }

    @Override
    public void setBizInfo(BizInfo info) {
        bizInfo = info;
    }

    public void onCreate(Application application){

    }

    public void onTerminate(Application application){

    }

    public void onTrimMemory(Application application, int level){

    }

    public void onConfigurationChanged(Configuration newConfig, Application application){

    }

}
