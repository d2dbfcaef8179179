/*
 * API server stand-in: accounts. Email sign-in (the app sends the password MD5'd), sign-up with
 * an emailed code, password reset, the Google sign-in stand-in's token, the signed-in user's
 * profile, onboarding answers and profile updates. Codes are kept per email in Store.authCodes.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

class UserEndpoints {
    static final int REFUSED = 400;
    static final int WRONG_CODE = 308;
    private final Store s;
    private final SecureRandom random = new SecureRandom();

    UserEndpoints(Store store) {
        this.s = store;
    }

    void register(StubServer r) {
        r.on("GET", "/user/info", q -> s.userBean(q.user(), false));
        r.on("POST", "user/login", this::login);
        r.on("POST", "user/send/auth/code", this::sendCode);
        r.on("POST", "user/valid/email", this::validEmail);
        r.on("POST", "user/reset/pwd", this::resetPassword);
        r.on("POST", "user/landing", this::landing);
        r.on("POST", "user/update", this::update);
        r.on("DELETE", "user", this::delete);
    }

    private Object login(StubServer.Req q) {
        if (q.header("Content-Type").startsWith("application/x-www-form-urlencoded")) return formLogin(q);
        JsonObject auth = q.json().has("auth") && q.json().get("auth").isJsonObject()
                ? q.json().getAsJsonObject("auth") : new JsonObject();
        String accessToken = auth.has("accessToken") ? auth.get("accessToken").getAsString() : "";
        if (!accessToken.isEmpty()) return googleLogin(accessToken);
        String email = q.str("email").trim();
        String password = q.str("userPwd");
        if (email.isEmpty() || password.isEmpty()) throw new StubServer.ApiError(REFUSED, "Email and password are required");
        Store.User u = s.byEmail(email);
        if (u == null) {
            // An unknown email signs up: the account waits for the emailed code.
            u = s.newUser(email, email.substring(0, Math.max(1, email.indexOf('@'))));
            u.password = password;
        } else if (!u.password.equals(password)) {
            throw new StubServer.ApiError(REFUSED, "Incorrect email or password");
        }
        s.setToken(u, null);
        return s.userBean(u, true);
    }

    /** The Google stand-in's token names the account: "google:<email>" or any opaque id. */
    private Object googleLogin(String token) {
        String email = token.startsWith("google:") ? token.substring(7) : token + "@gmail.stub";
        Store.User u = s.usersById.values().stream().filter(x -> x.googleId.equals(token)).findFirst()
                .orElseGet(() -> s.byEmail(email));
        if (u == null) u = s.newUser(email, email.substring(0, Math.max(1, email.indexOf('@'))));
        u.googleId = token;
        u.verified = true;
        s.setToken(u, null);
        return s.userBean(u, true);
    }

    /** The older form login: username and password, answered as the LoginBean shape. */
    private Object formLogin(StubServer.Req q) {
        String email = q.form().getOrDefault("username", "");
        Store.User u = s.byEmail(email);
        if (u == null || !u.password.equals(q.form().getOrDefault("password", "")) || !u.verified) {
            throw new StubServer.ApiError(REFUSED, "Incorrect email or password");
        }
        s.setToken(u, null);
        JsonObject o = new JsonObject();
        o.addProperty("id", u.originalId);
        o.addProperty("email", u.email);
        o.addProperty("username", u.email);
        o.addProperty("nickname", u.userName);
        o.addProperty("publicName", u.userName);
        o.addProperty("icon", u.avatar);
        o.addProperty("token", u.token);
        o.addProperty("password", "");
        o.addProperty("admin", false);
        o.addProperty("coinCount", u.gems);
        o.addProperty("type", 0);
        o.add("chapterTops", new com.google.gson.JsonArray());
        o.add("collectIds", new com.google.gson.JsonArray());
        return o;
    }

    /** methodType 1 verifies a sign-up, 2 resets a password; both need a known email. */
    private Object sendCode(StubServer.Req q) {
        String email = q.str("email").trim();
        if (s.byEmail(email) == null) throw new StubServer.ApiError(REFUSED, "This email is not registered");
        String code = String.format("%06d", random.nextInt(1_000_000));
        s.authCodes.put(email.toLowerCase(), code);
        System.err.println("stub-server: code for " + email + " (type " + q.str("methodType") + "): " + code);
        return true;
    }

    /** A code that checks out is spent, unless {@code keep}: the reset page checks it before it sends it again. */
    private Store.User checkCode(String email, String code, boolean keep) {
        Store.User u = s.byEmail(email.trim());
        String sent = s.authCodes.get(email.trim().toLowerCase());
        if (u == null || sent == null || !sent.equals(code.trim())) {
            throw new StubServer.ApiError(WRONG_CODE, "Incorrect verification code");
        }
        if (!keep) s.authCodes.remove(email.trim().toLowerCase());
        return u;
    }

    private Object validEmail(StubServer.Req q) {
        Store.User u = checkCode(q.str("email"), q.str("authCode"), true);
        u.verified = true;
        s.setToken(u, null);
        JsonObject o = new JsonObject();
        o.addProperty("valid", true);
        o.addProperty("token", u.token);
        return o;
    }

    private Object resetPassword(StubServer.Req q) {
        String pwd = q.str("newPwd");
        if (pwd.isEmpty()) throw new StubServer.ApiError(REFUSED, "A new password is required");
        Store.User u = checkCode(q.str("email"), q.str("authCode"), false);
        u.password = pwd;
        u.verified = true;
        // Sessions opened with the old password end.
        s.setToken(u, null);
        return true;
    }

    private Object landing(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject b = q.json();
        u.landing = b;
        if (b.has("ageCode")) u.ageCode = b.get("ageCode").getAsInt();
        if (b.has("gender")) u.gender = b.get("gender").getAsInt();
        if (b.has("favoriteTypeCode")) u.favoriteTypeCode = b.get("favoriteTypeCode").getAsInt();
        if (!q.str("systemLanguage").isEmpty()) u.language = q.str("systemLanguage");
        u.isNewUser = false;
        return true;
    }

    /** Takes whichever of language, gender, userName the body holds. */
    private Object update(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject b = q.json();
        if (b.entrySet().isEmpty()) throw new StubServer.ApiError(REFUSED, "Nothing to update");
        if (!q.str("language").isEmpty()) u.language = q.str("language");
        if (b.has("gender") && !b.get("gender").isJsonNull()) u.gender = b.get("gender").getAsInt();
        if (!q.str("userName").trim().isEmpty()) u.userName = q.str("userName").trim();
        return true;
    }

    private Object delete(StubServer.Req q) {
        Store.User u = q.user();
        s.usersById.remove(u.id);
        s.usersByToken.remove(u.token);
        s.dialogues.values().removeIf(d -> d.userId.equals(u.id));
        return true;
    }
}
