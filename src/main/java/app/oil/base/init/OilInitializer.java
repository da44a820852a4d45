package app.oil.base.init;

import android.app.Application;

import app.base.util.ActivityStack;
import app.base.util.ContextHolder;

import com.didi.sdk.util.SystemUtil;

/**
 * First step of the application's start: hands the application to the holders everything else reads.
 */
public class OilInitializer {

    public static void init(Application application) {
        ContextHolder.init(application);
        ActivityStack.getInstance().register(application);
        SystemUtil.init(application);
    }
}
