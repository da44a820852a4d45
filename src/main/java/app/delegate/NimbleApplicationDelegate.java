/*
 * Application delegate that starts the framework. Its onCreate initializes the router and loads
 * native libraries and utilities. When an AppFrameDataProvider is available, it also installs a
 * frame-data callback and launches the Swarm framework with itself as the framework listener. When
 * the framework reports STARTED, frameworkEvent runs optional before and after hooks around
 * initIncubators, which loads each AppService-discovered incubator by alias in descending
 * priority. setApplication keeps the Application in a static field, and frameworkEvent reads it
 * from there, so setApplication must run before the framework starts.
 */
package app.delegate;

import android.app.Application;
import android.content.res.Configuration;
import android.os.AsyncTask;

import lib.app.router.api.Router;
import shared.core.common.security.DexInitializer;
import base.sdk.framework.service.AppService;
import foundation.spi.ServiceLocator;
import base.sdk.framework.util.ProcessUtil;
import base.sdk.framework.util.Tracer;
import base.sdk.framework.frame.AppFrameCallback;
import base.sdk.framework.frame.AppFrameManager;
import sdk.core.push.log.Logger;
import sdk.core.push.log.LoggerFactory;
import base.sdk.framework.provider.AppFrameDataProvider;
import foundation.spi.ServiceFactory;
import foundation.spi.ImplementedBy;
import base.foundation.swarm.launcher.SwarmLauncher;
import foundation.spi.ServiceFinder;
import com.getkeepsafe.relinker.ReLinker;
import com.getkeepsafe.relinker.ReLinkerInstance;

import com.didi.sdk.app.NimbleApplication;
import com.didi.sdk.app.swarm.Activator;
import com.didi.sdk.data.NimbleLoader;
import com.didi.sdk.util.SystemUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.FrameworkListener;

public class NimbleApplicationDelegate extends ApplicationDelegate implements FrameworkListener {
    /**
     * Assigned only in setApplication; getApplication returns null before that.
     */
    public static Application sApplication;

    public static final String NAME = "NimbleApplicationDelegate";
    public Logger logger = LoggerFactory.getLogger("NimbleApplicationDelegate");

    /**
     * initNativeLibs loads these in array order.
     */
    public static final String[] LIBS = {
            "conceal",
            "didiwsg",
            "signkey",
    };

    public static Application getApplication() {
        return sApplication;
    }

    @Override
    public void setApplication(Application application) {
        try {
            // Reflectively stores the application in NimbleApplication's declared field c. Any
            // failure is printed and ignored, and sApplication is still set afterwards.
            Field base = NimbleApplication.class.getDeclaredField("c");
            base.setAccessible(true);
            base.set(NimbleApplication.class, application);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sApplication = application;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, Application application) {
        super.onConfigurationChanged(newConfig, application);
    }

    @Override
    public void frameworkEvent(FrameworkEvent event) {
        switch (event.getType()) {
            case FrameworkEvent.STARTED:
                logger.info("Swarm framework started");
                // The listener is optional: a null from get() only skips both hooks, and
                // incubators are still initialized.
                SwarmStartListener swarmStartListener =  ServiceFactory.load(SwarmStartListener.class).get();
                if (swarmStartListener != null) swarmStartListener.beforeSwarmStart(getApplication());
                initIncubators(getApplication());
                if (swarmStartListener != null) swarmStartListener.afterSwarmStart(getApplication());
                break;
            // Errors are only logged, and other event types fall through with no action.
            case FrameworkEvent.ERROR:
                logger.info("Swarm framework error");
                break;
        }
    }

    @Override
    public void onCreate(Application application) {
        logger.info(NAME + " onCreate");
        AsyncTask.class.toString();
        String propName = ProcessUtil.getTraceTag();

        // Each initialization step gets its own trace span keyed by the process trace tag, so
        // timings are recorded step by step.
        Tracer.getInstance().begin(propName, NAME, "DRouter");
        Router.init(application);
        Tracer.getInstance().end(propName, NAME, "DRouter");

        Tracer.getInstance().begin(propName, NAME, "initUtils");
        initNativeLibs(application);
        Tracer.getInstance().end(propName, NAME, "initUtils");

        Tracer.getInstance().begin(propName, NAME, "AppFrameDataGenerator");
        // The lookup may return null. In that case no frame callback is installed and this
        // delegate does not launch the framework, so no incubators are initialized from here.
        final AppFrameDataProvider provider = ServiceLocator.get(AppFrameDataProvider.class);
        Tracer.getInstance().end(propName, NAME, "AppFrameDataGenerator");
        if (provider != null) {
            logger.debug("init app AppFrameDataGenerator");
            // The callback calls the provider on every getFrameData request instead of capturing
            // the data once at this point.
            AppFrameManager.getInstance().setCallback(new AppFrameCallback() {
                @Override
                public String[] getFrameData() {
                    return provider.getFrameData();
                }
            });

            Tracer.getInstance().begin(propName, NAME, "SwarmLauncher");
            // Passing this registers frameworkEvent as the listener that later triggers incubator
            // setup.
            SwarmLauncher.getInstance().launch(application, new Activator(), Activator.CONFIG, this);
            Tracer.getInstance().end(propName, NAME, "SwarmLauncher");
        } else {
            logger.error("init app frame fail,must extends AppFrameDataGenerator class and return value");
        }
    }

    @Override
    public void onTerminate(Application application) {
        super.onTerminate(application);
    }

    @Override
    public void onTrimMemory(Application application, int level) {
        super.onTrimMemory(application, level);
    }

    private void initNativeLibs(Application application) {
        // ReLinker messages are forwarded to this class's logger with a "relinker: " prefix.
        ReLinkerInstance reLinker = ReLinker
                .log(new ReLinker.Logger() {
                    @Override
                    public void log(String message) {
                        logger.info("relinker: " + message);
                    }
                });
        for (String lib : LIBS) {
            // recursively() makes ReLinker load the library's native dependencies as well.
            reLinker.recursively().loadLibrary(application, lib);
        }

        // DexInitializer and SystemUtil are initialized only after all listed libraries have been
        // loaded.
        DexInitializer.init(application);
        SystemUtil.init(application);
    }

    private void initIncubators(Application application) {
        List<ImplementedBy> listIncubatorProvider = new ArrayList<ImplementedBy>();
        // Each discovered AppService contributes the ImplementedBy annotation of its runtime
        // class. Every implementation therefore needs that annotation, because the sort and the
        // alias lookup below dereference it.
        Iterator<AppService> iterator = ServiceFinder.getInstance().load(AppService.class);
        while (iterator.hasNext()){
            AppService aInterface = iterator.next();
            listIncubatorProvider.add(
                    aInterface.getClass().getAnnotation(ImplementedBy.class));
        }
        // higher priority first
        Collections.sort(listIncubatorProvider, new Comparator<ImplementedBy>() {
            @Override
            public int compare(ImplementedBy lhs, ImplementedBy rhs) {
                // Returning -1 when lhs has the larger priority sorts in descending order.
                // Collections.sort is stable, so priorities 5, 10, 5 come out as 10 and then the
                // two 5s in discovery order.
                if (lhs.priority() > rhs.priority()) {
                    return -1;
                } else if (lhs.priority() < rhs.priority()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        logger.info("listIncubatorProvider size:" + listIncubatorProvider.size());
        for (ImplementedBy incubatorProvider : listIncubatorProvider) {
            logger.info("init incubator=" + incubatorProvider.alias() + "  priority:" + incubatorProvider.priority());
            // Incubators load one by one in sorted order, so higher-priority aliases load before
            // lower ones.
            NimbleLoader.getInstance().load(incubatorProvider.alias(), application);
        }
    }
}
