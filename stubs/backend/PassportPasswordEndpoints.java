// Stand-in for the passport server's password endpoints: forgot, set and change a password of the accounts PassportEndpoints keeps.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Passwords arrive as typed, or Base64-encoded with encrypt flag 1. Error codes: 40004 wrong input,
 * 41002 ticket not valid, 41004 set a new password (forgot password), 41007 wrong password, 41009
 * wrong code.
 */
public final class PassportPasswordEndpoints {
    private static final String BASE = "/passport/login/v5/";
    /** Phones whose owner went through forgot password and may set a new one, once. */
    private static final Set<String> MAY_SET = ConcurrentHashMap.newKeySet();

    private PassportPasswordEndpoints() {
    }

    /** The password the account of this phone has. */
    public static String passwordOf(String cell) {
        PassportEndpoints.User user = PassportEndpoints.USERS.get(cell);
        return user == null ? null : user.password;
    }

    static void register(BackendServer s) {
        s.route(BASE + "forgetPassword", req -> {
            JsonObject q = PassportEndpoints.q(req);
            String cell = PassportEndpoints.str(q, "cell");
            String code = PassportEndpoints.str(q, "code");
            if (!PassportEndpoints.isCell(cell) || !PassportEndpoints.USERS.containsKey(cell)) {
                return PassportEndpoints.answer(40004, "手机号有误");
            }
            if (code != null && !code.equals(PassportEndpoints.SENT_CODES.get(cell))) {
                return PassportEndpoints.answer(41009, "验证码错误");
            }
            MAY_SET.add(cell);
            return PassportEndpoints.answer(41004, "请设置新密码");
        });
        s.route(BASE + "setPassword", req -> {
            JsonObject q = PassportEndpoints.q(req);
            String cell = PassportEndpoints.str(q, "cell");
            PassportEndpoints.User user = cell == null ? null : PassportEndpoints.USERS.get(cell);
            if (user == null || !(MAY_SET.contains(cell) || String.valueOf(user.uid).equals(PassportEndpoints.str(q, "uid")))) {
                return PassportEndpoints.answer(41002, "无权设置密码");
            }
            String password = password(q, "password", "encryptType");
            if (password == null || password.length() < 6) {
                return PassportEndpoints.answer(40004, "密码至少需要6位");
            }
            MAY_SET.remove(cell);
            user.password = password;
            return PassportEndpoints.json(PassportEndpoints.ok());
        });
        // An account that has no password yet takes an empty old one.
        s.route(BASE + "resetPassword", req -> {
            JsonObject q = PassportEndpoints.q(req);
            PassportEndpoints.User user = PassportEndpoints.user(q);
            if (user == null) {
                return PassportEndpoints.answer(41002, "登录已失效，请重新登录");
            }
            String newPassword = password(q, "newPassword", "encryptFlag");
            if (newPassword == null || newPassword.length() < 6) {
                return PassportEndpoints.answer(40004, "密码至少需要6位");
            }
            String old = password(q, "oldPassword", "encryptFlag");
            if (!(user.password == null ? "" : user.password).equals(old == null ? "" : old)) {
                return PassportEndpoints.answer(41007, "密码错误");
            }
            user.password = newPassword;
            return PassportEndpoints.json(PassportEndpoints.ok());
        });
    }

    private static String password(JsonObject q, String key, String flagKey) {
        String value = PassportEndpoints.str(q, key);
        boolean encrypted = q.has(flagKey) && q.get(flagKey).getAsInt() == 1;
        return value == null || !encrypted ? value : new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
    }
}
