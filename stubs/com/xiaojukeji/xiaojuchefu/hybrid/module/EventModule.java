// Stand-in for the hybrid container SDK's event bus module: pages register JS listeners by event name and fire events to them.
package com.xiaojukeji.xiaojuchefu.hybrid.module;

import lib.framework.hybrid.container.HybridContainer;
import sdk.app.hybrid.bridge.JsCallback;
import shared.core.hybrid.bridge.JsAction;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Arguments: {event: name, data: any}. Listeners of every open page hear an event. */
public class EventModule extends AbstractHybridModule {

    private static final Map<String, List<Listener>> LISTENERS = new HashMap<>();

    private static final class Listener {
        final EventModule owner;
        final JsCallback callback;

        Listener(EventModule owner, JsCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }
    }

    public EventModule(HybridContainer container) {
        super(container);
    }

    @JsAction("registerEventListener")
    public void registerEventListener(JSONObject params, JsCallback callback) {
        String event = params.optString("event");
        synchronized (LISTENERS) {
            List<Listener> list = LISTENERS.get(event);
            if (list == null) {
                list = new ArrayList<>();
                LISTENERS.put(event, list);
            }
            list.add(new Listener(this, callback));
        }
    }

    @JsAction("fireEvent")
    public void fireEvent(JSONObject params, JsCallback callback) {
        List<Listener> list;
        synchronized (LISTENERS) {
            List<Listener> found = LISTENERS.get(params.optString("event"));
            list = found == null ? new ArrayList<Listener>() : new ArrayList<>(found);
        }
        Object data = params.opt("data");
        for (Listener listener : list) {
            listener.callback.onCallBack(data);
        }
        JSONObject result = new JSONObject();
        try {
            result.put("count", list.size());
        } catch (JSONException ignored) {
        }
        if (callback != null) {
            callback.onCallBack(result);
        }
    }

    /** Removes this page's listeners of the event. */
    @JsAction("unregisterEventListener")
    public void unregisterEventListener(JSONObject params, JsCallback callback) {
        synchronized (LISTENERS) {
            List<Listener> list = LISTENERS.get(params.optString("event"));
            if (list != null) {
                for (Iterator<Listener> it = list.iterator(); it.hasNext(); ) {
                    if (it.next().owner == this) {
                        it.remove();
                    }
                }
            }
        }
        if (callback != null) {
            callback.onCallBack(new JSONObject());
        }
    }
}
