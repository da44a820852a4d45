// Stand-in for the passport (sign-in) server: sends codes to phones, signs in with them, keeps users, tickets and their settings.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every request carries its JSON in the form field "q"; every answer has errno (0 when done, else
 * a documented code: 40004 wrong input, 41000 a code was sent and is needed, 41002 ticket not
 * valid, 41003 no identity on record, 41009 wrong code or account not found, 41010 name and ID do
 * not match, 41017 number taken, 41033 real name needed first, with a prompt) and error.
 */
public final class PassportEndpoints {
    private static final String BASE = "/passport/login/v5/";
    private static final Random RANDOM = new Random();

    /** The last code sent to each phone: the phone's inbox. */
    static final Map<String, String> SENT_CODES = new ConcurrentHashMap<>();
    /** User by phone. */
    static final Map<String, User> USERS = new ConcurrentHashMap<>();
    /** Phone by valid ticket. */
    static final Map<String, String> TICKETS = new ConcurrentHashMap<>();
    /** The QR sign-ins confirmed by a signed-in user. */
    public static final Set<String> CONFIRMED_QR = ConcurrentHashMap.newKeySet();

    static final class User {
        final long uid;
        String cell;
        String email;
        /** An email asked for, set once the code sent to the phone comes back. */
        String pendingEmail;
        /** A new phone asked for, set once the code sent to it comes back. */
        String pendingCell;
        /** Null until one is set. */
        String password;
        /** The account's real name and ID number: null until an identity check gives them. */
        String realName;
        String idNumber;

        User(long uid, String cell) {
            this.uid = uid;
            this.cell = cell;
        }
    }

    private PassportEndpoints() {
    }

    /** The code the server last sent to this phone, as the user would read it. */
    public static String lastCode(String cell) {
        return SENT_CODES.get(cell);
    }

    /** The text message with the code; the start command prints it, as the phone would show it. */
    private static void sendCode(String cell, String code) {
        SENT_CODES.put(cell, code);
        System.out.println("(sms to " + cell + ": code " + code + ")");
    }

    /** The email the account of this phone has. */
    public static String emailOf(String cell) {
        User user = USERS.get(cell);
        return user == null ? null : user.email;
    }

    static void register(BackendServer s) {
        s.route(BASE + "codeMT", req -> {
            JsonObject q = q(req);
            String cell = str(q, "cell");
            if (!isCell(cell)) {
                return answer(40004, "手机号有误");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            sendCode(cell, code);
            JsonObject a = ok();
            a.addProperty("code_len", code.length());
            return json(a);
        });
        s.route(BASE + "signInByCode", req -> {
            JsonObject q = q(req);
            String cell = str(q, "cell");
            String code = str(q, "code");
            if (isCell(cell) && q.has("identity") && q.get("identity").isJsonObject()) {
                return signInByIdentity(USERS.get(cell), q.getAsJsonObject("identity"));
            }
            if (!isCell(cell) || code == null || code.isEmpty()) {
                return answer(40004, "请输入手机号和验证码");
            }
            if (!code.equals(SENT_CODES.get(cell))) {
                return answer(41009, "验证码错误");
            }
            SENT_CODES.remove(cell);
            for (User u : USERS.values()) {
                if (cell.equals(u.pendingCell)) {
                    moveCell(u, cell);
                }
            }
            User known = USERS.get(cell);
            if (known != null && known.pendingEmail != null) {
                known.email = known.pendingEmail;
                known.pendingEmail = null;
            }
            boolean newUser = !USERS.containsKey(cell);
            return signedIn(USERS.computeIfAbsent(cell, c -> new User(100000L + USERS.size() + 1, c)), newUser);
        });
        s.route(BASE + "validateTicket", req -> {
            User user = user(q(req));
            if (user == null) {
                return answer(41002, "登录已失效，请重新登录");
            }
            JsonObject a = ok();
            a.addProperty("uid", user.uid);
            return json(a);
        });
        s.route(BASE + "signOff", req -> {
            String ticket = str(q(req), "ticket");
            if (ticket == null || TICKETS.remove(ticket) == null) {
                return answer(41002, "登录已失效，请重新登录");
            }
            return json(ok());
        });
        // A new phone takes effect once the code sent to it is signed in with.
        s.route(BASE + "setCell", req -> {
            JsonObject q = q(req);
            User user = user(q);
            if (user == null) {
                return answer(41002, "登录已失效，请重新登录");
            }
            String cell = str(q, "newCell") != null && !str(q, "newCell").isEmpty() ? str(q, "newCell") : str(q, "cell");
            if (!isCell(cell) || cell.equals(user.cell)) {
                return answer(40004, "手机号有误");
            }
            if (USERS.containsKey(cell)) {
                // Taking it needs proof of who the user is; a request that allows a check gets the real-name one.
                if (q.has("verifyHumanFace") && q.get("verifyHumanFace").getAsBoolean()) {
                    JsonObject a = ok();
                    a.addProperty("errno", 41033);
                    a.addProperty("error", "请先完成实名验证再使用该手机号");
                    a.add("prompt", JsonParser.parseString("{\"type\":1,\"items\":[\"该手机号已被其他账号使用\","
                            + "\"请确认您的姓名和身份证号后使用该手机号\"]}"));
                    return json(a);
                }
                return answer(41017, "该手机号已被其他账号使用");
            }
            user.pendingCell = cell;
            sendCode(cell, String.format("%06d", RANDOM.nextInt(1000000)));
            return answer(41000, "请输入发送至新手机号的验证码");
        });
        s.route(BASE + "checkUserIdentityStatus", req -> {
            String cell = str(q(req), "cell");
            if (!isCell(cell)) {
                return answer(40004, "手机号有误");
            }
            return USERS.containsKey(cell) ? json(ok()) : answer(41003, "该手机号未留存身份信息");
        });
        s.route(BASE + "setEmail", req -> {
            JsonObject q = q(req);
            User user = user(q);
            if (user == null) {
                return answer(41002, "登录已失效，请重新登录");
            }
            String email = str(q, "email");
            if (!isEmail(email)) {
                return answer(40004, "邮箱格式错误");
            }
            user.email = email;
            JsonObject a = ok();
            a.addProperty("email", email);
            return json(a);
        });
        // A new email takes effect once the code sent to the account's phone is signed in with.
        s.route(BASE + "resetEmail", req -> {
            JsonObject q = q(req);
            User user = user(q);
            if (user == null) {
                return answer(41002, "登录已失效，请重新登录");
            }
            String email = str(q, "newEmail");
            if (!isEmail(email)) {
                return answer(40004, "邮箱格式错误");
            }
            user.pendingEmail = email;
            sendCode(user.cell, String.format("%06d", RANDOM.nextInt(1000000)));
            return answer(41000, "请输入发送至您手机的验证码");
        });
        s.route(BASE + "getEmailInfo", req -> {
            User user = user(q(req));
            if (user == null) {
                return answer(41002, "登录已失效，请重新登录");
            }
            JsonObject a = ok();
            a.addProperty("email", user.email);
            a.addProperty("email_status", user.email == null ? 0 : 1);
            return json(a);
        });
        s.route(BASE + "confirmQRCodeLogin", req -> {
            JsonObject q = q(req);
            if (user(q) == null) {
                return answer(41002, "登录已失效，请重新登录");
            }
            String sign = str(q, "cell");
            if (sign == null || sign.isEmpty()) {
                return answer(40004, "二维码无效");
            }
            CONFIRMED_QR.add(sign);
            return json(ok());
        });
        s.route(BASE + "getIdentity", req -> {
            JsonObject q = q(req);
            String cell = str(q, "cell");
            if ((cell == null || cell.isEmpty()) && str(q, "email") == null) {
                return answer(40004, "请输入手机号或邮箱");
            }
            for (User u : USERS.values()) {
                if (u.cell.equals(cell) || (u.email != null && u.email.equals(str(q, "email")))) {
                    return json(ok());
                }
            }
            return answer(41009, "未找到账号");
        });
        s.route(BASE + "getAllBizStatus", req -> user(q(req)) == null ? answer(41002, "登录已失效，请重新登录") : json(ok()));
        s.route(BASE + "getNavIDList", req -> json(ok()));
    }

    /** An identity check: the first real name and ID given for an account are its own, later ones must match. */
    private static BackendServer.Response signInByIdentity(User user, JsonObject identity) {
        String name = str(identity, "name");
        String idNumber = str(identity, "id_number");
        if (name == null || name.isEmpty() || idNumber == null || idNumber.isEmpty()) {
            return answer(40004, "请输入姓名和身份证号");
        }
        if (user == null) {
            return answer(41009, "未找到账号");
        }
        if (user.realName == null) {
            user.realName = name;
            user.idNumber = idNumber;
        } else if (!user.realName.equals(name) || !user.idNumber.equalsIgnoreCase(idNumber)) {
            return answer(41010, "姓名和身份证号与账号不匹配");
        }
        return signedIn(user, false);
    }

    private static BackendServer.Response signedIn(User user, boolean newUser) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        TICKETS.put(ticket, user.cell);
        JsonObject a = ok();
        a.addProperty("ticket", ticket);
        a.addProperty("uid", user.uid);
        a.addProperty("cell", user.cell);
        a.addProperty("country_code", "+86");
        a.addProperty("new_user", newUser);
        return json(a);
    }

    private static void moveCell(User user, String cell) {
        String oldCell = user.cell;
        USERS.remove(oldCell);
        user.cell = cell;
        user.pendingCell = null;
        USERS.put(cell, user);
        TICKETS.replaceAll((ticket, owner) -> owner.equals(oldCell) ? cell : owner);
    }

    static JsonObject q(BackendServer.Request req) {
        String q = req.params().get("q");
        return q == null || q.isEmpty() ? new JsonObject() : JsonParser.parseString(q).getAsJsonObject();
    }

    static String str(JsonObject q, String key) {
        return q.has(key) && !q.get(key).isJsonNull() ? q.get(key).getAsString() : null;
    }

    /** The user of the request's ticket, else of its uid. */
    static User user(JsonObject q) {
        String ticket = str(q, "ticket");
        String cell = ticket == null ? null : TICKETS.get(ticket);
        if (cell == null && str(q, "uid") != null) {
            for (User u : USERS.values()) {
                if (String.valueOf(u.uid).equals(str(q, "uid"))) {
                    return u;
                }
            }
        }
        return cell == null ? null : USERS.get(cell);
    }

    private static boolean isEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    static boolean isCell(String cell) {
        return cell != null && cell.matches("1\\d{10}");
    }

    static JsonObject ok() {
        JsonObject a = new JsonObject();
        a.addProperty("errno", 0);
        a.addProperty("error", "");
        return a;
    }

    static BackendServer.Response answer(int errno, String error) {
        JsonObject a = new JsonObject();
        a.addProperty("errno", errno);
        a.addProperty("error", error);
        return json(a);
    }

    static BackendServer.Response json(JsonObject a) {
        return BackendServer.Response.json(200, a.toString());
    }
}
