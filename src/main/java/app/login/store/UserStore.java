/*
 * Persists the signed-in user and the login flow's choices as strings and booleans in one
 * SharedPreferences file, through a lazily created singleton. init binds the file. Until then,
 * each access tries the app context from AppEnvironment; if that is also missing, reads give null
 * or false and writes are dropped. setUserInfo writes the sign-in result, the getters read it back
 * at each call, and clear removes the user's keys while leaving the flow's settings.
 */
package app.login.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didi.unifylogin.base.net.pojo.response.AllBizStatusData;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.google.gson.Gson;

import app.host.base.env.AppEnvironment;

/**
 * The signed-in user and the login flow's saved choices, kept in SharedPreferences so that they
 * outlive the process. The ticket is the token: one value under both names.
 */
public class UserStore {
    private static final String PREFS = "login_user_store";
    private static UserStore instance;

    private SharedPreferences prefs;

    /**
     * Synchronized so that two threads racing on first use still share one store.
     */
    public static synchronized UserStore getInstance() {
        if (instance == null) {
            instance = new UserStore();
        }
        return instance;
    }

    /** Binds the store to the application's preferences; until then it reads the app context. */
    public static void init(Context context) {
        // Uses the application context and may be called again; the latest call wins.
        getInstance().prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Lazy binding: if init has not run, the first access binds to AppEnvironment's context. The
     * get, put and boolean helpers all go through here.
     */
    private SharedPreferences prefs() {
        if (prefs == null) {
            Context context = AppEnvironment.getAppContext();
            if (context != null) {
                init(context);
            }
        }
        return prefs;
    }

    private String get(String key) {
        return prefs() == null ? null : prefs.getString(key, null);
    }

    private void put(String key, String value) {
        if (prefs() != null) {
            // apply updates memory at once and writes to disk later, so a read right after sees
            // the new value.
            prefs.edit().putString(key, value).apply();
        }
    }

    private void putBoolean(String key, boolean value) {
        if (prefs() != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    private boolean getBoolean(String key) {
        return prefs() != null && prefs.getBoolean(key, false);
    }

    /** Stores the user a successful sign-in returned. */
    public void setUserInfo(BaseLoginSuccessResponse info) {
        // A null response leaves the stored user unchanged.
        if (info == null) {
            return;
        }
        // Each put is its own edit and apply, so the fields are written one after another rather
        // than in a single commit.
        put("ticket", info.ticket);
        put("uid", String.valueOf(info.uid));
        put("cell", info.cell);
        put("country_code", info.countryCode);
        put("passport_id", info.passportId);
        put("session_id", info.sessionId);
        putBoolean("new_user", info.newUser);
    }

    public boolean isLoggedIn() {
        // Logged in means a non-empty ticket; a missing key and an empty string both count as
        // logged out.
        return !TextUtils.isEmpty(getTicket());
    }

    public String getTicket() {
        return get("ticket");
    }

    public String getToken() {
        return getTicket();
    }

    public String getUid() {
        return get("uid");
    }

    public String getCell() {
        return get("cell");
    }

    public String getPhone() {
        return getCell();
    }

    public void setCell(String cell) {
        put("cell", cell);
    }

    public void resetCellInfo() {
        // Putting null in an editor removes the key, so getCell then returns null.
        put("cell", null);
    }

    public String getCountryCode() {
        return get("country_code");
    }

    public String getPassportId() {
        return get("passport_id");
    }

    public String getSessionId() {
        return get("session_id");
    }

    public boolean isNewUser() {
        return getBoolean("new_user");
    }

    public void setEmail(String email) {
        put("email", email);
    }

    public String getEmail() {
        return get("email");
    }

    public void setRealName(String realName) {
        put("real_name", realName);
    }

    public void setLawChecked(boolean checked) {
        putBoolean("law_checked", checked);
    }

    public boolean isLawChecked() {
        return getBoolean("law_checked");
    }

    public boolean isLawAccepted() {
        return isLawChecked();
    }

    public void setLoginRole(int role) {
        put("login_role", String.valueOf(role));
    }

    public void setFullScreen(boolean fullScreen) {
        putBoolean("full_screen", fullScreen);
    }

    public boolean isNewTitleEnabled() {
        return getBoolean("new_title");
    }

    public void saveAppData(AllBizStatusData.AppData appData) {
        put("app_data", new Gson().toJson(appData));
    }

    public void saveBizStatus(AllBizStatusData bizStatus) {
        put("biz_status", new Gson().toJson(bizStatus));
    }

    public int getCurrentBizId() {
        // Example: with no saved app_data, or with a navBizIdMap that is empty, the id is 0;
        // otherwise it is the first value the map's iterator yields.
        String appData = get("app_data");
        AllBizStatusData.AppData data = appData == null ? null : new Gson().fromJson(appData, AllBizStatusData.AppData.class);
        if (data == null || data.getNavBizIdMap() == null || data.getNavBizIdMap().isEmpty()) {
            return 0;
        }
        return data.getNavBizIdMap().values().iterator().next();
    }

    public AllBizStatusData.BizInfo getBizInfo(int bizId) {
        String status = get("biz_status");
        AllBizStatusData data = status == null ? null : new Gson().fromJson(status, AllBizStatusData.class);
        // Null when no status was saved; otherwise the lookup is left to findBizInfoById.
        return data == null ? null : data.findBizInfoById(bizId);
    }

    /** Forgets the signed-in user; the flow's saved choices (agreement, role) stay. */
    public void clear() {
        if (prefs() != null) {
            // app_data is not in this list, so after a clear getCurrentBizId still answers, while
            // getBizInfo returns null because biz_status is gone.
            prefs.edit().remove("ticket").remove("uid").remove("cell").remove("country_code")
                    .remove("passport_id").remove("session_id").remove("new_user").remove("email")
                    .remove("real_name").remove("biz_status").apply();
        }
    }
}
