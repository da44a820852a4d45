// Stand-in for the Omega analytics SDK: keeps the events it is given, stamped with what its suppliers answer.
package com.didichuxing.omega.sdk;

import android.content.Context;

import com.didichuxing.omega.sdk.common.OmegaCallback;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Omega {

    public interface StringGetter {
        String get();
    }

    public interface IntGetter {
        int get();
    }

    /** Every event tracked since the process started, oldest first. */
    public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());

    static Context context;
    static boolean logPrint = true;
    static OmegaCallback.PrintLogListener printLogListener;
    static String suuid;
    static String appVersion;
    static String channel;
    static StringGetter phoneGetter;
    static StringGetter uidGetter;
    static IntGetter cityIdGetter;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The context given to init, or null before it. */
    public static Context context() {
        return context;
    }

    public static void setLogPrint(boolean print) {
        logPrint = print;
    }

    public static void setPrintLogListener(OmegaCallback.PrintLogListener listener) {
        printLogListener = listener;
    }

    /** The SDK runs the given work on its own thread. */
    public static void setAsyncInit(Runnable asyncInit) {
        new Thread(asyncInit, "omega-init").start();
    }

    public static void setDidiSuuid(String value) {
        suuid = value;
    }

    public static void setAppVersion(String value) {
        appVersion = value;
    }

    public static void setChannel(String value) {
        channel = value;
    }

    public static void setGetPhone(StringGetter getter) {
        phoneGetter = getter;
    }

    public static void setGetUid(StringGetter getter) {
        uidGetter = getter;
    }

    public static void setGetCityId(IntGetter getter) {
        cityIdGetter = getter;
    }

    public static Event newEvent(String eventId) {
        return new Event(eventId);
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        Event event = newEvent(eventId);
        if (attrs != null) {
            for (Map.Entry<String, ?> e : attrs.entrySet()) {
                event.putAttr(e.getKey(), e.getValue());
            }
        }
        trackEvent(event);
    }

    public static void trackEvent(Event event) {
        event.putAttr("uid", uidGetter != null ? uidGetter.get() : null);
        event.putAttr("phone", phoneGetter != null ? phoneGetter.get() : null);
        event.putAttr("city_id", cityIdGetter != null ? cityIdGetter.get() : null);
        event.putAttr("app_version", appVersion);
        event.putAttr("channel", channel);
        event.putAttr("suuid", suuid);
        EVENTS.add(event);
        String line = "track " + event.getEventId() + " " + event.getAttrs();
        if (printLogListener != null) {
            printLogListener.printLog(3, line, null);
        } else if (logPrint) {
            System.out.println("Omega: " + line);
        }
    }
}
