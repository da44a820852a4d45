/*
 * Receives push SDK callbacks and keeps the latest registration id in PushPrefs under PUSH_KEY. It
 * reports the id through PushSender only when the id changes. The static dispatchPushIntent
 * handles click intents by taking the message from the data URI's query and passing it to
 * PushDispatcher as a click. OppoPushProvider registers this callback and reads the same key for
 * its tokens.
 */
package app.push.oppo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import sdk.core.push.log.Logger;
import sdk.core.push.log.LoggerFactory;
import app.state.PushPrefs;
import sdk.core.push.client.dispatch.PushDispatcher;
import app.push.report.PushMessage2;
import app.push.report.PushSender;
import b.l.b.a.b.a_2;

import com.didi.sdk.push.manager.DPushType;

public class OppoPushCallback implements a_2 {

    public static Logger LOG = LoggerFactory.getLogger("DiDiPush");

    public static final String PUSH_KEY = "oppo_key";

    public Context context;

    public OppoPushCallback(Context context) {
        this.context = context;
    }

    /**
     * Receives the registration id; stores and reports it when it differs from the saved one.
     */
    @Override
    public void f(int errorCode, String regId) {
        String reportRegId = PushPrefs.getString(context, PUSH_KEY);
        LOG.debug("Oppo old regId = " + reportRegId);
        LOG.debug("Oppo onReceiveRegId = " + regId);
        // An empty id is ignored, so a saved id is never replaced by an empty one.
        if (TextUtils.isEmpty(regId)) {
            return;
        }
        // An empty saved value always triggers a store and report.
        if (TextUtils.isEmpty(reportRegId) || !reportRegId.equals(regId)) {
            // The id is saved before it is sent, so the provider's token getters already see the
            // new value.
            PushPrefs.putString(context, PUSH_KEY, regId);
            PushMessage2 message = new PushMessage2("oppo_token", regId);
            PushSender.send(context, message);
        }
    }

    /**
     * The remaining overrides have empty bodies, so these callbacks are ignored.
     */
    @Override
    public void d(int i, int i2) {

    }

    @Override
    public void e(int i, int i2) {

    }

    @Override
    public void a(int i, String s) {

    }

    @Override
    public void b(int i) {

    }

    @Override
    public void c(int i, String s) {

    }

    /**
     * 分发 intent 中 "message=" 参数携带的透传消息
     */
    public static void dispatchPushIntent(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        String pushMsg = null; // 透传消息内容
        String param = uri.getEncodedQuery();
        // Only a query that begins with "message=" is dispatched. Everything after the prefix is
        // kept and is still percent-encoded, so "message=abc&x=1" yields "abc&x=1".
        if (param != null && param.startsWith("message=")) {
            pushMsg = param.substring("message=".length());
            LOG.info("OppoPushCallback dispatchPushIntent, message: " + pushMsg);
            if (TextUtils.isEmpty(pushMsg)) {
                return;
            }
            PushDispatcher.getInstance().dispatchClicked(context, pushMsg, DPushType.OPPO_PUSH.getId());
        }
    }

}
