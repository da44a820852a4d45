// Stand-in for the login SDK's event tracker: builds one event with its parameters and hands it to Omega.
package app.login.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    /** Parameters added to every event. */
    static final Map<String, Object> COMMON_PARAMS = new HashMap<>();

    private final String eventId;
    private final Map<String, Object> params = new HashMap<>();

    public EventTracker(String eventId) {
        this.eventId = eventId;
    }

    /** An event about a sign-in result: the result is sent as its "result" parameter. */
    public EventTracker(String eventId, Object result) {
        this(eventId);
        params.put("result", String.valueOf(result));
    }

    public EventTracker add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public EventTracker put(String key, Object value) {
        return add(key, value);
    }

    public EventTracker param(String key, Object value) {
        return add(key, value);
    }

    public void send() {
        Map<String, Object> all;
        synchronized (COMMON_PARAMS) {
            all = new HashMap<>(COMMON_PARAMS);
        }
        all.putAll(params);
        Omega.trackEvent(eventId, all);
    }

    public void track() {
        send();
    }

    public static void trackEvent(String eventId) {
        new EventTracker(eventId).send();
    }

    public static void track(String eventId) {
        trackEvent(eventId);
    }

    /** The action event of a login page state. */
    public static void trackAction(Object state) {
        new EventTracker("pub_login_action").add("state", state).send();
    }

    public static void addParams(Map<String, ?> commonParams) {
        synchronized (COMMON_PARAMS) {
            COMMON_PARAMS.putAll(commonParams);
        }
    }
}
