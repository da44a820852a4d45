// Stand-in for the app's network backend: city lookup from coordinates and device registration.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Registered by {@link BackendServer#start()}. */
final class NetEndpoints {

    /** id, name, centre longitude, centre latitude, radius in km (GCJ-02 coordinates). */
    private static final Object[][] CITIES = {
            {1, "北京市", 116.397, 39.909, 60.0},
            {4, "上海市", 121.473, 31.230, 60.0},
            {3, "广州市", 113.264, 23.129, 50.0},
            {5, "深圳市", 114.058, 22.543, 40.0},
            {17, "成都市", 104.066, 30.572, 50.0},
    };

    /** uid (or "" when not logged in) to the number of registrations seen. */
    private static final Map<String, Integer> DEVICES = new ConcurrentHashMap<>();

    private NetEndpoints() {
    }

    static void register(BackendServer s) {
        s.route("/chefu/city/lbs", NetEndpoints::city);
        s.route("/app-register-pub", NetEndpoints::registerDevice);
    }

    /** GET ?loc=lng,lat: the nearest city of the table whose radius holds the point. */
    private static BackendServer.Response city(BackendServer.Request request) {
        String loc = request.params().get("loc");
        String[] parts = loc == null ? new String[0] : loc.split(",");
        double lng;
        double lat;
        try {
            lng = Double.parseDouble(parts[0]);
            lat = Double.parseDouble(parts[1]);
        } catch (RuntimeException e) {
            return error(400, "loc must be lng,lat");
        }
        Object[] best = null;
        double bestKm = Double.MAX_VALUE;
        for (Object[] c : CITIES) {
            double km = km(lng, lat, (Double) c[2], (Double) c[3]);
            if (km <= (Double) c[4] && km < bestKm) {
                best = c;
                bestKm = km;
            }
        }
        JsonObject answer = ok();
        if (best != null) {
            JsonObject city = new JsonObject();
            city.addProperty("cityId", (Integer) best[0]);
            city.addProperty("cityName", (String) best[1]);
            city.addProperty("open", true);
            answer.add("result", city);
        } else {
            answer.addProperty("errno", 404);
            answer.addProperty("errmsg", "no city at " + loc);
        }
        return BackendServer.Response.json(200, answer.toString());
    }

    /** POST JSON {os_type, uid}: counts the registrations of each uid. */
    private static BackendServer.Response registerDevice(BackendServer.Request request) {
        if (!"POST".equals(request.method)) {
            return error(405, "POST only");
        }
        JsonObject body;
        try {
            body = new Gson().fromJson(request.bodyText(), JsonObject.class);
        } catch (RuntimeException e) {
            return error(400, "body must be JSON");
        }
        if (body == null || !body.has("os_type")) {
            return error(400, "os_type missing");
        }
        String uid = body.has("uid") && !body.get("uid").isJsonNull() ? body.get("uid").getAsString() : "";
        int count = DEVICES.merge(uid, 1, Integer::sum);
        JsonObject result = new JsonObject();
        result.addProperty("uid", uid);
        result.addProperty("newUser", count == 1);
        JsonObject answer = ok();
        answer.add("result", result);
        return BackendServer.Response.json(200, answer.toString());
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("errno", 0);
        o.addProperty("errmsg", "ok");
        return o;
    }

    private static BackendServer.Response error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errno", code);
        o.addProperty("errmsg", message);
        return BackendServer.Response.json(code, o.toString());
    }

    private static double km(double lng1, double lat1, double lng2, double lat2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
