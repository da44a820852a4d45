// Stand-in for the push SDK's dispatcher: offers vendor payloads to the channels, then hands them and
// topic payloads to the message center; what comes before init waits for it.
package sdk.core.push.client.dispatch;

import android.content.Context;

import app.push.dispatch.PushPayload;
import app.service.api.PushService;

import com.didi.sdk.messagecenter.SubscribeCenter;
import com.didi.sdk.messagecenter.model.ExternalMessage;

import java.util.ArrayList;
import java.util.List;

import foundation.spi.ServiceFactory;

public class PushDispatcher {
    private static final PushDispatcher INSTANCE = new PushDispatcher();
    private List<Runnable> waiting = new ArrayList<>();

    public static PushDispatcher getInstance() {
        return INSTANCE;
    }

    public void init() {
        List<Runnable> before;
        synchronized (this) {
            before = waiting;
            waiting = null;
        }
        if (before != null) {
            for (Runnable r : before) r.run();
        }
    }

    public void dispatchPassThrough(Context context, String body, int channel) {
        dispatch(context, body, ExternalMessage.PASS_THROUGH, channel);
    }

    public void dispatchArrived(Context context, String body, int channel) {
        dispatch(context, body, ExternalMessage.ARRIVED, channel);
    }

    public void dispatchClicked(Context context, String body, int channel) {
        dispatch(context, body, ExternalMessage.CLICKED, channel);
    }

    public void dispatchTopic(int topic, byte[] payload) {
        run(() -> SubscribeCenter.getInstance().deliver(topic, payload));
    }

    private void dispatch(Context context, String body, int kind, int channel) {
        Context app = context.getApplicationContext();
        run(() -> {
            PushPayload payload = new PushPayload(body, channel);
            for (PushService service : ServiceFactory.load(PushService.class)) {
                if (service.handlePayload(payload)) return;
            }
            SubscribeCenter.getInstance().deliver(new ExternalMessage(app, body, kind, channel));
        });
    }

    private void run(Runnable r) {
        synchronized (this) {
            if (waiting != null) {
                waiting.add(r);
                return;
            }
        }
        r.run();
    }
}
