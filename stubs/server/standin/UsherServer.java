/*
 * Answers sign-in calls by matching "METHOD path" once the appapi/v1 prefix is removed. The bearer
 * token is looked up to find the calling account, and calls that need one fail with 401 through
 * need. A null result is sent as 204, data comes back wrapped in "data", and an UsherError becomes
 * its HTTP status with status, reason and message. Sign-up, contact change and password reset each
 * need an OTP that was first sent and then verified by sid. Each refresh token works once.
 * Passwords starting "v1:" are decrypted with an RSA key pair that all instances in the JVM share.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

/**
 * Stand-in for the sign-in server the SDK calls under appapi/v1 (not the real service): accounts,
 * access and refresh tokens, one-time codes (printed on stdout), passwords, devices and invitations,
 * in memory. Answers carry the SDK's DTO shapes ({"data": ...}); errors are HTTP 4xx with
 * {"status", "reason": "<code>", "localizedMessage"}.
 */
public final class UsherServer implements HttpHandler {
    static final int WRONG_CREDENTIALS = 10001;
    static final int WRONG_CODE = 10003;
    static final int TOKEN_INVALID = 10010;
    static final int USER_NOT_FOUND = 10011;
    static final int SESSION_EXPIRED = 10012;
    static final int USER_EXISTS = 10015;
    private static final long HOUR = 3_600_000L;

    /** One sign-in account. */
    public static final class Account {
        public final String uid = UUID.randomUUID().toString();
        public String email, password, firstName, lastName, mobile, country, state, city, zip, street1, street2, pushToken;
        public boolean mobileVerified = true;
        public final List<JsonObject> iots = new ArrayList<>();
    }

    private static final class Otp {
        String recipient, code;
        boolean verified;
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Account> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Account> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, Otp> otps = new ConcurrentHashMap<>();
    public final List<JsonObject> messages = new ArrayList<>();
    /** Told when the code a car showed is verified (cv_enroll): the account and the car's VIN. */
    public java.util.function.BiConsumer<Account, String> vehicleVerified = (account, vin) -> { };
    private final SecureRandom random = new SecureRandom();
    private static KeyPair sharedKeys;
    private final KeyPair passwordKeys;

    UsherServer() {
        Account seed = new Account();
        seed.email = StandInServers.SEED_EMAIL;
        seed.password = StandInServers.SEED_PASSWORD;
        seed.firstName = "Sam";
        seed.lastName = "Driver";
        seed.mobile = "+15555550100";
        // a UK resident: the tests run the app in the UK (market MME), whose login checks residence
        seed.country = "GB";
        seed.state = "";
        seed.city = "London";
        seed.zip = "SW1A 1AA";
        seed.street1 = "1 Test Way";
        accounts.put(seed.uid, seed);
        // one key pair per JVM: the app caches the served key per process, across server restarts
        synchronized (UsherServer.class) {
            try {
                if (sharedKeys == null) {
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                    generator.initialize(2048);
                    sharedKeys = generator.generateKeyPair();
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            passwordKeys = sharedKeys;
        }
    }

    /** The account whose access token this is, or null. */
    public Account byAccessToken(String token) {
        return token == null ? null : accessTokens.get(token);
    }

    public Account byLogin(String id) {
        for (Account a : accounts.values()) {
            if (a.email.equalsIgnoreCase(id) || id.equals(a.mobile)) return a;
        }
        return null;
    }

    /** Last code sent to this recipient, for tests. */
    public String lastCode(String recipient) {
        String code = null;
        for (Otp otp : otps.values()) {
            if (otp.recipient.equalsIgnoreCase(recipient)) code = otp.code;
        }
        return code;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceFirst("^/appapi/v1/", "");
        Map<String, String> q = StandInServers.query(ex);
        JsonObject in = StandInServers.json(StandInServers.body(ex));
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Account me = byAccessToken(auth == null ? null : auth.replaceFirst("^Bearer ", ""));
        try {
            JsonElement data = route(method + " " + path, q, in, me);
            StandInServers.send(ex, data == null ? 204 : 200, data == null ? "" : wrap(data).toString());
        } catch (UsherError e) {
            JsonObject error = new JsonObject();
            error.addProperty("status", String.valueOf(e.http));
            error.addProperty("reason", String.valueOf(e.code));
            error.addProperty("localizedMessage", e.getMessage());
            StandInServers.send(ex, e.http, error.toString());
        }
    }

    private static JsonObject wrap(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private JsonElement route(String call, Map<String, String> q, JsonObject in, Account me) {
        switch (call) {
            case "GET system/accountPolicy":
                return Json.o("passwordPolicy", Json.o("minimumPasswordLength", 8, "maximumPasswordLength", 32, "maxPasswordHistory", 0,
                                "requireAlphabeticCharacter", true, "requireLowercaseCharacter", false, "requireUppercaseCharacter", false,
                                "requireNumbers", true, "requireSymbols", false, "allowSpecialCharacter", "!@#$%^&*()-_=+", "allAllowCharacterCheck", false),
                        "appcodeConfig", new JsonObject(), "otpConfig", Json.o("codeLength", 6), "verificationPolicy", new JsonObject());
            case "GET system/encryptionKey":
                return Json.o("versionPrefix", "v1:", "publicKey", Base64.getEncoder().encodeToString(passwordKeys.getPublic().getEncoded()),
                        "keyType", "RSA", "encryptionAlgorithm", "RSA/ECB/PKCS1Padding");
            case "GET system/genericConfig":
                return Json.o("messageBundleReloadInterval", 86400);
            case "GET mobile/messages":
                return Json.o("version", "1", "messages", Json.o(
                        "mstr_android_" + WRONG_CREDENTIALS, "The e-mail address or password is not correct.",
                        "mstr_android_" + WRONG_CODE, "The verification code is not correct.",
                        "mstr_android_" + TOKEN_INVALID, "Your session has ended. Please sign in again.",
                        "mstr_android_" + USER_NOT_FOUND, "No account was found.",
                        "mstr_android_" + SESSION_EXPIRED, "The verification has expired.",
                        "mstr_android_" + USER_EXISTS, "An account with this e-mail address already exists.",
                        "mstr_android_10013", "This device has no fingerprint sensor.",
                        "mstr_android_10014", "No fingerprint is registered on this device.",
                        "mstr_android_10016", "Biometric sign-in is not set up. Please sign in with your password first.",
                        "mstr_android_10026", "The current password is not correct.",
                        "mstr_android_10027", "The new password was used before.",
                        "mstr_android_10031", "The new password does not meet the password policy."));
            case "GET user": {
                Account a = null;
                for (String value : q.values()) {
                    if (a == null && !value.isEmpty()) a = byLogin(value);
                }
                if (a == null) throw new UsherError(404, USER_NOT_FOUND, "No account was found.");
                return Json.o("mobile", a.mobile);
            }
            case "GET user/details":
                return account(need(me));
            case "GET user/appcode/verify":
                need(me);
                return null;
            case "POST user/login": {
                Account a = byLogin(Json.s(in, "userId"));
                if (a == null || !passwordMatches(Json.s(in, "password"), a.password)) {
                    throw new UsherError(401, WRONG_CREDENTIALS, "The e-mail address or password is not correct.");
                }
                return session(a, in);
            }
            case "POST token/refresh": {
                Account a = refreshTokens.remove(Json.s(in, "refreshToken"));
                if (a == null) throw new UsherError(401, TOKEN_INVALID, "Your session has ended. Please sign in again.");
                return session(a, in);
            }
            case "POST user/logout":
                accessTokens.values().removeIf(a -> a == me);
                return null;
            case "POST user": {
                verifiedOtp(Json.s(in, "sid"));
                if (byLogin(Json.s(in, "email")) != null) throw new UsherError(409, USER_EXISTS, "An account with this e-mail address already exists.");
                Account a = new Account();
                a.email = Json.s(in, "email");
                a.password = password(Json.s(in, "password"));
                update(a, in);
                accounts.put(a.uid, a);
                return null;
            }
            case "PUT user":
                update(need(me), in);
                return null;
            case "DELETE user":
                accounts.remove(need(me).uid);
                accessTokens.values().removeIf(a -> a == me);
                return null;
            case "PUT user/contactInfo":
                verifiedOtp(Json.s(in, "sid"));
                need(me).mobile = Json.s(in, "mobile");
                me.mobileVerified = true;
                return null;
            case "PUT user/appcode":
            case "PUT mobile":
                if (call.equals("PUT mobile")) need(me).pushToken = Json.s(in, "notificationToken");
                return null;
            case "POST otp/send":
            case "POST otp/send/reg":
                return sendOtp(Json.s(in, "recipient"));
            case "POST otp/forgotPassword": {
                Account a = byLogin(Json.s(in, "userId"));
                if (a == null) throw new UsherError(404, USER_NOT_FOUND, "No account was found.");
                return sendOtp("EMAIL".equalsIgnoreCase(Json.s(in, "recipientType")) ? a.email : a.mobile);
            }
            case "GET otp/verify":
            case "GET otp/verify/reg": {
                Otp otp = otps.get(q.getOrDefault("sid", ""));
                if (otp == null) throw new UsherError(400, SESSION_EXPIRED, "The verification has expired.");
                if (!otp.code.equals(q.get("code"))) throw new UsherError(400, WRONG_CODE, "The verification code is not correct.");
                otp.verified = true;
                if ("vehicle".equals(q.get("recipientType")) && "cv_enroll".equals(q.get("purpose"))) {
                    vehicleVerified.accept(me != null ? me : accounts.get(q.getOrDefault("uid", "")), otp.recipient);
                }
                return Json.o("sid", q.get("sid"));
            }
            case "POST account/changePassword": {
                Account a = need(me);
                boolean old = passwordMatches(Json.s(in, "oldPassword"), a.password);
                if (old) a.password = password(Json.s(in, "newPassword"));
                return Json.o("isPasswordChanged", old, "isPasswordHistoryPolicyMet", true, "isPasswordPolicyMet", true, "isOldPasswordVerified", old);
            }
            case "POST account/resetPassword": {
                Otp otp = verifiedOtp(Json.s(in, "sid"));
                Account a = byLogin(otp.recipient);
                if (a == null) a = byLogin(Json.s(in, "userId"));
                if (a == null) throw new UsherError(404, USER_NOT_FOUND, "No account was found.");
                a.password = password(Json.s(in, "password"));
                otps.values().remove(otp);
                return Json.o("isPasswordChanged", true, "isPasswordHistoryPolicyMet", true, "isPasswordPolicyMet", true, "isOldPasswordVerified", true);
            }
            case "POST iot/addToUser":
            case "PUT iot":
                need(me).iots.removeIf(i -> Json.s(i, "iotId").equals(Json.s(in, "iotId")));
                me.iots.add(Json.o("iotId", Json.s(in, "iotId"), "iotType", Json.s(in, "iotType"), "iotName", Json.s(in, "iotName")));
                return null;
            case "DELETE iot/link":
            case "DELETE iot/removeFromUser":
            case "DELETE iot/revokeSecondaryOwner":
                need(me).iots.removeIf(i -> Json.s(i, "iotId").equals(q.getOrDefault("iotId", "")));
                return null;
            case "GET iot/findByEmail": {
                JsonArray list = new JsonArray();
                Account a = byLogin(q.getOrDefault("email", q.getOrDefault("userId", "")));
                if (a != null) a.iots.forEach(list::add);
                return list;
            }
            case "POST message/sendInvite":
            case "POST message/requestAccess": {
                Account a = need(me);
                // the SDK's purposes hold INVITATION alone; messageType ("send"/"receive") is the reader's side, set when listed
                JsonObject m = Json.o("messageId", UUID.randomUUID().toString(), "request", call.endsWith("sendInvite") ? "INVITE" : "REQUEST_ACCESS",
                        "createdTs", System.currentTimeMillis(), "updatedTs", System.currentTimeMillis(), "expiredTs", System.currentTimeMillis() + 72 * HOUR,
                        "iotId", Json.s(in, "iotId"), "iotType", Json.s(in, "iotType"), "purpose", "INVITATION",
                        "code", String.format("%06d", random.nextInt(1_000_000)), "receiverType", Json.s(in, "receiverType"),
                        "receiverId", Json.s(in, "receiverId"), "senderEmail", a.email, "senderFirstName", a.firstName,
                        "senderLastName", a.lastName, "senderMobile", a.mobile, "status", "PENDING");
                if (in.has("content")) m.add("content", in.get("content"));
                synchronized (messages) {
                    messages.add(m);
                }
                return null;
            }
            case "POST message/acceptInvite":
            case "POST message/rejectInvite": {
                JsonObject m = message(need(me), "code", Json.s(in, "code"));
                m.addProperty("status", call.endsWith("acceptInvite") ? "COMPLETE" : "REJECT");
                m.addProperty("updatedTs", System.currentTimeMillis());
                if (call.endsWith("acceptInvite")) me.iots.add(Json.o("iotId", Json.s(m, "iotId"), "iotType", Json.s(m, "iotType"), "iotName", ""));
                return null;
            }
            case "DELETE message": {
                JsonObject m = message(need(me), "messageId", q.getOrDefault("messageId", ""));
                synchronized (messages) {
                    messages.remove(m);
                }
                return null;
            }
            case "GET messages": {
                // the reader's sent ("send") or received ("receive") messages, filtered as the query asks
                Account a = need(me);
                JsonArray list = new JsonArray();
                synchronized (messages) {
                    for (JsonObject m : messages) {
                        String side = Json.s(m, "senderEmail").equalsIgnoreCase(a.email) ? "send" : mine(a, m) ? "receive" : null;
                        JsonObject seen = m.deepCopy();
                        seen.addProperty("messageType", side);
                        seen.addProperty("isExpired", System.currentTimeMillis() > m.get("expiredTs").getAsLong());
                        boolean wanted = side != null;
                        for (String key : new String[] {"messageType", "purpose", "status", "iotId", "iotType"}) {
                            wanted &= !q.containsKey(key) || q.get(key).equals(Json.s(seen, key));
                        }
                        if (wanted) list.add(seen);
                    }
                }
                return list;
            }
            case "POST iot/transferOwnership":
                need(me);
                return null;
            default:
                throw new UsherError(404, USER_NOT_FOUND, "No such path: " + call);
        }
    }

    private static boolean mine(Account a, JsonObject m) {
        String receiver = Json.s(m, "receiverId");
        return receiver.equalsIgnoreCase(a.email) || receiver.equals(a.mobile);
    }

    private JsonObject message(Account a, String key, String value) {
        synchronized (messages) {
            for (JsonObject m : messages) {
                if (Json.s(m, key).equals(value) && (mine(a, m) || Json.s(m, "senderEmail").equalsIgnoreCase(a.email))) return m;
            }
        }
        throw new UsherError(400, WRONG_CODE, "The invitation code is not correct.");
    }

    private Account need(Account me) {
        if (me == null) throw new UsherError(401, TOKEN_INVALID, "Your session has ended. Please sign in again.");
        return me;
    }

    private JsonObject sendOtp(String recipient) {
        Otp otp = new Otp();
        otp.recipient = recipient;
        otp.code = String.format("%06d", random.nextInt(1_000_000));
        String sid = UUID.randomUUID().toString();
        otps.put(sid, otp);
        System.out.println("[usher] otp for " + recipient + ": " + otp.code);
        return Json.o("sid", sid);
    }

    private Otp verifiedOtp(String sid) {
        Otp otp = sid == null ? null : otps.get(sid);
        if (otp == null || !otp.verified) throw new UsherError(400, SESSION_EXPIRED, "The verification has expired.");
        return otp;
    }

    private JsonObject session(Account a, JsonObject in) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, a);
        refreshTokens.put(refresh, a);
        long now = System.currentTimeMillis();
        return Json.o("accessToken", access, "refreshToken", refresh, "refreshTokenExpirationTs", now + 24 * HOUR * 30,
                "accessTokenExpirationTs", now + HOUR, "uid", a.uid, "userId", a.email,
                "userIdType", Json.s(in, "userIdType").isEmpty() ? "EMAIL" : Json.s(in, "userIdType"), "loginWithTemporaryPassword", false);
    }

    private static JsonObject account(Account a) {
        return Json.o("uid", a.uid, "email", a.email, "emailVerified", true, "firstName", a.firstName, "lastName", a.lastName,
                "mobile", a.mobile, "mobileVerified", a.mobileVerified, "country", a.country, "state", a.state, "city", a.city,
                "zip", a.zip, "street1", a.street1, "street2", a.street2, "additionalInfo", new JsonObject());
    }

    private static void update(Account a, JsonObject in) {
        if (in.has("firstName")) a.firstName = Json.s(in, "firstName");
        if (in.has("lastName")) a.lastName = Json.s(in, "lastName");
        if (in.has("mobile")) a.mobile = Json.s(in, "mobile");
        if (in.has("country")) a.country = Json.s(in, "country");
        if (in.has("state")) a.state = Json.s(in, "state");
        if (in.has("city")) a.city = Json.s(in, "city");
        if (in.has("zip")) a.zip = Json.s(in, "zip");
        if (in.has("street1")) a.street1 = Json.s(in, "street1");
        if (in.has("street2")) a.street2 = Json.s(in, "street2");
    }

    /** A password as sent: in plain, or encrypted with the key from system/encryptionKey. */
    private String password(String sent) {
        if (sent == null || !sent.startsWith("v1:")) return sent;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, passwordKeys.getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(sent.substring(3))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            return sent;
        }
    }

    private boolean passwordMatches(String sent, String stored) {
        return stored != null && stored.equals(password(sent));
    }

    static final class UsherError extends RuntimeException {
        final int http, code;

        UsherError(int http, int code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }
    }
}
