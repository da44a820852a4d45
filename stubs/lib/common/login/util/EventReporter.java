// Stand-in for the login SDK's event reporter: hands a typed event with its parameters to Omega.
package lib.common.login.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(String type, String eventId, Map<String, Object> params) {
        Map<String, Object> all = new HashMap<>(params);
        all.put("type", type);
        Omega.trackEvent(eventId, all);
    }
}
