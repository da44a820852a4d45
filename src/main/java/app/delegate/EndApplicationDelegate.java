/*
 * Application delegate whose onCreate builds an ApplicationDelegateManager, which loads the
 * registered delegates, and then dispatches onCreate to all of them.
 */
package app.delegate;

import android.app.Application;

import base.sdk.framework.util.ProcessUtil;
import base.sdk.framework.util.Tracer;
import sdk.core.push.log.Logger;
import sdk.core.push.log.LoggerFactory;

public class EndApplicationDelegate extends ApplicationDelegate {
    public static final String NAME = "EndApplicationDelegate";
    public Logger logger = LoggerFactory.getLogger("NLogger");

    @Override
    public void onCreate(Application application) {
        logger.info(NAME + " onCreate");
        String propName = ProcessUtil.getTraceTag();
        Tracer.getInstance().begin(propName, NAME, "ApplicationDelegateManager");
        ApplicationDelegateManager manager = new ApplicationDelegateManager(application);
        //init other delegate in DelegateRegistry
        Tracer.getInstance().end(propName, NAME, "ApplicationDelegateManager");
        // The trace span above measures only delegate loading; dispatchCreate traces each
        // delegate's onCreate separately.
        manager.dispatchCreate();
    }
}
