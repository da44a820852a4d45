/*
 * Implements PushService for the vendor push channel. initPushConfig stores the Context, checks
 * support, creates notification channels, reads the app key and secret from manifest meta-data,
 * and registers an OppoPushCallback. The token getters read the id that this callback saves in
 * PushPrefs, so they rely on initPushConfig having set the context field. stop and onPayload do
 * nothing, and handlePayload reports every payload as unhandled.
 */
package app.push.oppo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import sdk.core.push.log.Logger;
import sdk.core.push.log.LoggerFactory;
import app.state.PushPrefs;
import app.push.dispatch.PushPayload;
import app.push.report.PushMessage2;
import app.service.api.PushService;
import b.l.b.a.a_2;
import foundation.spi.ImplementedBy;
import foundation.util.PackageUtils;

import com.didi.iron.R;

/**
 * Oppo push notification provider
 */
@ImplementedBy(PushService.class)
public class OppoPushProvider implements PushService {

    private static final String OPPO_APP_KEY = "OPPO_APP_KEY";
    private static final String OPPO_APP_SECRET = "OPPO_APP_SECRET";

    public Logger LOG = LoggerFactory.getLogger("DiDiPush");

    public Context context;

    @Override
    public void initPushConfig(Context context) {
        // The context is set first because both token getters read PushPrefs through this field,
        // even when support later turns out false.
        this.context = context;
        a_2.w(context, true);

        boolean support = a_2.x(context);
        LOG.info("Oppo initPushConfig, support=" + support);
        // When a_2.x returns false, no channels are created and no callback is registered, so no
        // token is ever saved.
        if (!support) {
            return;
        }

        try {
            createChannels(context);
            String oppoAppkey = getMetaDataValue(this.context, OPPO_APP_KEY);
            String oppoAppSecret = getMetaDataValue(this.context, OPPO_APP_SECRET);
            // getMetaDataValue gives "" or null when a lookup fails, and either result ends setup
            // here.
            if (TextUtils.isEmpty(oppoAppkey) || TextUtils.isEmpty(oppoAppSecret)) {
                LOG.error("Oppo initPushConfig, app key or app secret is null.");
                return;
            }
            a_2.C(context, oppoAppkey, oppoAppSecret, new OppoPushCallback(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public PushMessage2 getToken(Context context) {
        // The stored context is used here, not the argument. The returned message may carry a null
        // or empty token.
        String token = PushPrefs.getString(this.context, OppoPushCallback.PUSH_KEY);
        return new PushMessage2("oppo_token", token);
    }

    @Override
    public PushMessage2 getTokenIfPresent() {
        String token = PushPrefs.getString(this.context, OppoPushCallback.PUSH_KEY);
        // Unlike getToken, an empty saved token gives null instead of a message.
        if (!TextUtils.isEmpty(token)) {
            return new PushMessage2("oppo_token", token);
        } else {
            return null;
        }
    }

    @Override
    public void stop() {
    }

    @Override
    public void onPayload(PushPayload pushPayload) {
    }

    @Override
    public boolean handlePayload(PushPayload pushPayload) {
        return false;
    }

    private void createChannels(Context context) {
        // Notification channels exist only from API 26, so older versions create nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notifiManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel =
                    new NotificationChannel("oppo_push", context.getString(R.string.push_chanel_name), importance);
            if (notifiManager != null) {
                notifiManager.createNotificationChannel(notificationChannel);
            }

            NotificationChannel privateChannel =
                    new NotificationChannel("oppo_push_private", context.getString(R.string.push_chanel_name_private), importance);
            if (notifiManager != null) {
                notifiManager.createNotificationChannel(privateChannel);
            }
        }
    }

    private String getMetaDataValue(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            Bundle mMetadata = appInfo.metaData;
            // When ApplicationInfo carries no meta-data, it is loaded again from PackageManager
            // with GET_META_DATA.
            if (mMetadata == null) {
                String packageName = PackageUtils.getPackageName(context);
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
                mMetadata = packageInfo.applicationInfo.metaData;
            }

            if (mMetadata != null) {
                // A missing key gives null. A value that is not a String throws
                // ClassCastException, which the catch turns into "".
                return (String) mMetadata.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
