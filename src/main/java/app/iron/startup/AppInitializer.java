/*
 * Starts the app's SDKs in a fixed order in init(): analytics, remote config, web and login,
 * network client, hybrid bridge modules, debug kits, dex setup, WeChat, push, feedback and finally
 * the crash handler. The remote config listeners added in setupAppSdk call launchMassdk and start
 * a feedback-setup thread on every config state change or update. Within this class, MASSDK is
 * launched only from those callbacks, and feedback setup can run several times: once directly from
 * init() and again on worker threads. Identity values for the SDKs are given as lambdas that read
 * LoginController and LbsLocator each time they are asked.
 */
package app.iron.startup;

import android.content.Context;
import android.text.TextUtils;

import app.base.util.ContextHolder;
import shared.core.common.security.DexInitializer;
import sdk.core.push.log.Logger;
import sdk.core.push.log.LoggerFactory;
import app.foundation.util.SuuidProvider;
import app.hybrid.HybridConfig;
import app.hybrid.HybridEngine;
import app.iron.BuildConfig;
import debug.kit.browse.GatewayInterceptor;
import debug.kit.scan.ScanKit;
import debug.kit.switcher.H5SwitchKit;
import debug.kit.switcher.ServerSwitchKit;
import app.location2.LbsLocator;
import app.login.LoginController;
import app.network.ClientHolder;
import app.kit.demo.BridgeDemoKit;
import app.kit.demo.FusionTestKit;
import app.kit.demo.NativeFusionTestKit;
import app.sdk.apollo.ApolloConfigs;
import app.sdk.apollo.ApolloEnvironment;
import app.sdk.apollo.listener.StateListener;
import app.sdk.apollo.listener.UpdateListener;
import app.sdk.apollo.log.ApolloLogger;
import app.sdk.apollo.log.ErrorLog;
import app.sdk.apollo.log.LogRecord;
import app.sdk.feedback.FeedbackLanguage;
import app.sdk.mas.common.MasLog;
import app.sdk.mas.common.MasSwitches;
import app.sdk.mas.config.MasSdkConfig;
import app.share.platform.WeChatShareConfig;
import app.web.core.WebSdk;

import com.didi.iron.hybrid.FusionModule;
import com.didi.iron.hybrid.InfoModule;
import com.didi.iron.hybrid.NavModule;
import com.didi.iron.hybrid.ScanKitModule;
import com.didi.iron.hybrid.UserModule;
import com.didi.iron.hybrid.image.ImageModule;
import com.didi.iron.net.GatewayRequest;
import com.didi.iron.push.PushHelper;
import com.didi.iron.share.ShareModule;
import com.didi.iron.webview.module.CallMonitor;
import com.didi.iron.webview.module.FusionBridgeModule;
import com.didi.iron.webview.module.ImageBrowserModule;
import com.didi.iron.webview.module.ImageSaveModule;
import com.didi.iron.webview.module.PhoneCallModule;
import com.didi.iron.webview.module.WebTitleModule;
import com.didi.sdk.util.SystemUtil;
import com.didi.security.wireless.adapter.WSGHybridModule;
import com.didi.thanos.cf.RouteUtil;
import com.didichuxing.doraemonkit.DoraemonKitRpc;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.didichuxing.mas.sdk.quality.init.MASSDK;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.OmegaCallback;
import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.feedback.FeedbackActivator;
import com.didichuxing.omega.sdk.feedback.FeedbackConfig;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaojukeji.xiaojuchefu.hybrid.module.EventModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Setup methods take their context from ContextHolder rather than from the stored field.
 */
public class AppInitializer {
    public Context context;

    public AppInitializer(Context context) {
        this.context = context;
    }

    private void setupAppSdk() {
        ApolloConfigs.init(ContextHolder.getAppContext());
        ApolloConfigs.setNamespace("didioil_app");
        ApolloConfigs.setLogger(new ApolloLogger() {
            private Logger logger = LoggerFactory.getLogger("Apollo");

            // Error records become one line of tag and message joined by a bar, e.g. tag A and
            // message B give "saveErrorLog: A|B".
            public void saveErrorLog(ErrorLog errorLog) {
                logger.error("saveErrorLog: " + errorLog.getTag() + "|" + errorLog.getMessage());
            }

            public void saveLog(LogRecord logRecord) {
                // Each key-value entry of a record is logged as its own info line of the form
                // key->value.
                Iterator<Map.Entry<String, String>> it = logRecord.getEntries().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    logger.info("saveLog: " + entry.getKey() + "->" + entry.getValue());
                }
            }
        });
        // 注册环境信息类
        ApolloConfigs.setEnvironment(new ApolloEnvironment() {
            @Override
            public String getLatitude() {
                // Location and city values are read from LbsLocator on each call and turned into
                // strings with String.valueOf; both city getters return the same city id.
                return String.valueOf(LbsLocator.getInstance().getLatitude());
            }

            @Override
            public String getCityId() {
                return String.valueOf(LbsLocator.getInstance().getCityId());
            }

            @Override
            public String getLocateCityId() {
                return String.valueOf(LbsLocator.getInstance().getCityId());
            }

            @Override
            public String getLongitude() {
                return String.valueOf(LbsLocator.getInstance().getLongitude());
            }

            @Override
            public String getPhone() {
                return LoginController.getInstance().getPhone();
            }

            @Override
            public String getToken() {
                return LoginController.getInstance().getToken();
            }

            @Override
            public String getUid() {
                return LoginController.getInstance().getUid();
            }

            @Override
            public String getLanguage() {
                // The language is fixed rather than taken from the device.
                return "zh-CN";
            }
        });
        ApolloConfigs.addStateListener(new StateListener() {
            @Override
            public void onStateChanged() {
                // Every config state change relaunches MASSDK and starts a new feedback-setup
                // thread, so both can run more than once per process.
                launchMassdk();
                startFeedbackInit(AppInitializer.this);
            }
        });
        ApolloConfigs.addUpdateListener(new UpdateListener() {
            @Override
            public void onUpdate() {
                // Updates trigger the same two steps as state changes.
                launchMassdk();
                startFeedbackInit(AppInitializer.this);
            }
        });

        ApolloConfigs.setServerUrl("https://as.xiaojukeji.com/");
        ApolloConfigs.setDebugMode(true);
    }

    private void setupDoraemonKit() {
        // Six custom debug kits are passed to DoraemonKit at install time.
        List<AbstractKit> customKits = new ArrayList<>();
        customKits.add(new ServerSwitchKit());
        customKits.add(new H5SwitchKit());
        customKits.add(new FusionTestKit());
        customKits.add(new ScanKit());
        customKits.add(new BridgeDemoKit());
        customKits.add(new NativeFusionTestKit());
        DoraemonKitRpc.install(ContextHolder.getAppContext(), customKits,"");

        DoraemonKitRpc.setWebDoorCallback((context, url) -> {
            // Empty or null URLs from the web door are ignored; any other URL is handed to
            // RouteUtil for navigation.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            RouteUtil.jump(context, url);
        });
    }

    private void setupFeedback() {
        // Business id and language providers are registered before the start call below; the
        // business id is a fixed string and the language is always zh-CN.
        FeedbackConfig.setGetBusinessId(new FeedbackConfig.IGetBusinessId() {
            public String getBusinessId() {
                return "0123456";
            }
        });
        FeedbackConfig.setGetLanguage(new FeedbackLanguage.LanguageGetter() {
            private final static String DEFAULT_LANGUAGE = "zh-CN";

            @Override
            public String getLanguage() {
                return DEFAULT_LANGUAGE;
            }
        });
        FeedbackActivator.start(ContextHolder.getAppContext());
    }

    private void setupBridgeModules() {
        // The engine is initialized with a gateway interceptor before any module is registered.
        HybridConfig config = new HybridConfig.Builder()
                .setInterceptor(new GatewayInterceptor(ContextHolder.getAppContext()))
                .build();
        HybridEngine.init(ContextHolder.getAppContext(), config);

        // Each registration binds a class to the name given as the first argument; some names
        // differ from the class name, such as ImageBrowser for ImageBrowserModule and AMEventBus
        // for EventModule.
        HybridEngine.registerModule(GatewayRequest.EXPORT_NAME, GatewayRequest.class);

        // 分享 module
        HybridEngine.registerModule(ShareModule.EXPORT_NAME, ShareModule.class);

        HybridEngine.registerModule("WSGHybridModule", WSGHybridModule.class);

        HybridEngine.registerModule(FusionBridgeModule.EXPORT_NAME, FusionBridgeModule.class);
        // The modules DidiBridgeAdapter forwards to, looked up in the page by class.
        HybridEngine.registerModule("WebTitleModule", WebTitleModule.class);
        HybridEngine.registerModule("PhoneCallModule", PhoneCallModule.class);
        HybridEngine.registerModule("ImageSaveModule", ImageSaveModule.class);
        HybridEngine.registerModule("NavModule", NavModule.class);
        // The second bridge set: its adapter answers what DidiBridgeAdapter above does not export.
        HybridEngine.registerModule(FusionModule.EXPORT_NAME, FusionModule.class);
        HybridEngine.registerModule("InfoModule", InfoModule.class);
        HybridEngine.registerModule("UserModule", UserModule.class);
        HybridEngine.registerModule("ScanKitModule", ScanKitModule.class);
        HybridEngine.registerModule("ImageModule", ImageModule.class);

        // 图片查看
        HybridEngine.registerModule("ImageBrowser", ImageBrowserModule.class);

        HybridEngine.registerModule("CallMonitor", CallMonitor.class);

        HybridEngine.registerModule("AMEventBus", EventModule.class);
    }

    private void initPrivacy() {
        // Initializes LoginController with the Application object; the identity suppliers in this
        // class later read its phone, uid and token.
        LoginController.getInstance().init(ContextHolder.getApplication());
    }

    private void setupMassdkLogging() {
        // Sets the MASSDK upload host, supplies the channel lazily from SystemUtil and switches
        // MASSDK logging on globally.
        MasSdkConfig.setUploadHost("omgup.xiaojukeji.com");
        MasSdkConfig.setGetChannel(() -> SystemUtil.getChannelId());
        MasSwitches.logEnabled = true;

        final Logger logger = LoggerFactory.getLogger("massdk");
        MasSdkConfig.setPrintLogListener(new MasLog.PrintLogListener() {
            @Override
            public void printLog(int target, String message, Throwable throwable) {
                // The log target code is ignored; every message and throwable goes to the massdk
                // logger.
                logger.print(message, throwable);
            }
        });
    }

    private void initOmega(Context context) {
        Omega.init(context);
        // Omega's own log printing is turned off, and its messages are routed through a logger
        // named after OmegaSDK instead.
        Omega.setLogPrint(false);
        Omega.setPrintLogListener(new OmegaCallback.PrintLogListener() {
            private Logger logger = LoggerFactory.getClassLogger(OmegaSDK.class);

            @Override
            public void printLog(int i, String message, Throwable throwable) {
                logger.print(message, throwable);
            }
        });
        // Suuid, app version and channel are supplied in Omega's async init block rather than at
        // init time; the version comes from BuildConfig.VERSION_NAME.
        Omega.setAsyncInit(() -> {
            Omega.setDidiSuuid(SuuidProvider.getSuuid());
            Omega.setAppVersion(BuildConfig.VERSION_NAME);
            Omega.setChannel(SystemUtil.getChannelId());
        });
        // Phone, uid and city id are suppliers evaluated whenever Omega asks, so they follow later
        // login and location changes.
        Omega.setGetPhone(() -> LoginController.getInstance().getPhone());
        Omega.setGetUid(() -> LoginController.getInstance().getUid());
        Omega.setGetCityId(() -> LbsLocator.getInstance().getCityId());
    }

    public void setupMassdkIdentity() {
        MasSdkConfig.setGetUid(() -> LoginController.getInstance().getUid());
        MasSdkConfig.setGetPhone(() -> LoginController.getInstance().getPhone());
        MasSdkConfig.setGetCityId(() -> LbsLocator.getInstance().getCityId());
        // The UI cid supplier returns the same uid as setGetUid.
        MasSdkConfig.setGetUiCid(() -> LoginController.getInstance().getUid());
    }

    private void registerWeChat() {
        WeChatShareConfig.appId = "";
        WXAPIFactory.createWXAPI(ContextHolder.getAppContext(), "").registerApp("");
    }

    private void startFeedbackThread() {
        // Each call starts a new unnamed thread, so close-together config callbacks can run
        // setupFeedback concurrently.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runFeedbackSetup(AppInitializer.this);
            }
        }).start();
    }

    public void init() {
        // SystemUtil is initialized first, ahead of the Omega and MASSDK channel suppliers that
        // call SystemUtil.getChannelId.
        SystemUtil.init(ContextHolder.getAppContext());
        initOmega(ContextHolder.getAppContext());
        // Remote config setup registers the listeners that later launch MASSDK; nothing in init()
        // launches it directly.
        setupAppSdk();
        WebSdk.init(ContextHolder.getAppContext());
        initPrivacy();
        ClientHolder.init(ContextHolder.getAppContext());
        setupBridgeModules();
        setupDoraemonKit();
        DexInitializer.init(ContextHolder.getAppContext());
        registerWeChat();
        PushHelper.initPush();
        PushHelper.startPush();
        // Feedback is set up here on the calling thread, and again on a worker thread after each
        // config state change or update.
        setupFeedback();
        // The crash handler is installed last, so an exception thrown by any earlier step is not
        // caught by it.
        CrashHandler.getInstance().init(ContextHolder.getApplication());
    }

    /**
     * startFeedbackInit 方法
     * 作用: 这个方法的作用是启动一个新的线程来执行反馈系统的初始化操作。它负责将实例传递给另一个方法，让那个方法去实际执行初始化任务。
     */
    private static void startFeedbackInit(AppInitializer initializer) {
        // Called from the config listeners with AppInitializer.this, and delegates to
        // startFeedbackThread.
        initializer.startFeedbackThread();
    }

    /**
     * runFeedbackSetup 方法
     * 作用: 这个方法负责实际执行反馈系统的初始化设置。它的功能包括配置反馈的基本信息，如业务ID、语言设置，然后启动反馈系统。
     */
    private static void runFeedbackSetup(AppInitializer initializer) {
        initializer.setupFeedback();
    }

    /**
     * launchMassdk 方法
     * 作用: 这个方法负责初始化和配置MASSDK。它首先设置Omega SDK版本，然后启动MASSDK，接着配置各种身份信息和日志设置。
     */
    public void launchMassdk() {
        // The Omega SDK version is handed to MASSDK before launch; identity suppliers and logging
        // are configured after launch, on every call.
        MASSDK.setOmegaSDKVersion(OmegaConfig.SDK_VERSION);
        MASSDK.launch(ContextHolder.getAppContext());
        setupMassdkIdentity();
        setupMassdkLogging();
    }
}
