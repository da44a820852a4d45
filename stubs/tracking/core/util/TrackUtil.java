// Stand-in for the app tracking SDK's one-line report: an event id and a value, handed to Omega.
package tracking.core.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.Collections;

public class TrackUtil {
    public static void report(String eventId, String value) {
        Omega.trackEvent(eventId, Collections.singletonMap("value", value));
    }
}
