// Stand-in for the maker's event-report library: hands a page's event to the analytics SDK.
package lib.framework.tracking.event.report;

import com.didichuxing.omega.sdk.Omega;

import java.util.Collections;

public final class EventReporter {

    private EventReporter() {
    }

    public static void report(String eventType, String eventData) {
        Omega.trackEvent(eventType, Collections.singletonMap("data", eventData));
    }
}
