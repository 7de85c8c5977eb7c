/*
 * Serves a device messaging protocol over HTTP. A delivery receipt under /notify/deliver/ is
 * logged to the device's events and answered at once. Any other request is checked before use: it
 * must carry a SHA-256 signature over the body, timestamp slices and a sign key, and its body must
 * decrypt with AES. An initRequest gets its keys from an app key of at least 99 characters,
 * creates the device with a seeded inbox, and returns fresh random hex keys. All later calls need
 * those keys, so they are refused until initRequest has run. action then handles the service while
 * holding that device's lock.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the messaging server (not the real service): POST {url}/initRequest hands a device
 * its session keys, POST {url} runs one service.* action, GET {url}/notify/deliver/{id} records a
 * delivery. Bodies use the SDK's own scheme (AES/CBC/PKCS5 with the SDK's IV, SHA-256 signature
 * over body, timestamp slices and sign key); answers are {"state", "errorCode", "error", "payload"}
 * with the payload encrypted likewise. Each device has its own inbox, settings and event log; the
 * in-app campaigns and geofence zones are the server's, listed to every device while they run.
 */
public final class ConductorServer implements HttpHandler {
    /** The SDK's IV (ConductorConfig salt[0] in this tree). */
    static final String IV = "PLACEHOLDER_KEY_";

    /** What the server knows of one device. */
    public static final class Device {
        String encKey, signKey;
        public final List<JsonObject> inbox = new ArrayList<>();
        public final List<JsonObject> events = new ArrayList<>();
        JsonObject settings;
    }

    /** One in-app campaign: its pop-up, shown once a day after any of the app's actions it names. */
    public static final class Campaign {
        public final String id;
        public String title, content;
        public final List<String> actions = new ArrayList<>();
        public long startDate = System.currentTimeMillis() - 86_400_000L, endDate = System.currentTimeMillis() + 30 * 86_400_000L;

        public Campaign(String id, String title, String content, String... actions) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.actions.addAll(List.of(actions));
        }
    }

    /** One geofence message: a round zone and the message shown on entering it. */
    public static final class Zone {
        public final int planId, itemId;
        public double latitude, longitude;
        public int radius;
        public String title, message;
        public long startDate = System.currentTimeMillis() - 86_400_000L, endDate = System.currentTimeMillis() + 30 * 86_400_000L;

        public Zone(int planId, int itemId, double latitude, double longitude, int radius, String title, String message) {
            this.planId = planId;
            this.itemId = itemId;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            this.title = title;
            this.message = message;
        }
    }

    public final Map<String, Device> devices = new ConcurrentHashMap<>();
    public final List<Campaign> campaigns = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final List<Zone> zones = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String deviceId = String.valueOf(ex.getRequestHeaders().getFirst("c_device_id"));
        if (path.contains("/notify/deliver/")) {
            String id = path.substring(path.lastIndexOf('/') + 1);
            Device device = devices.get(deviceId);
            if (device != null) device.events.add(Json.o("service", "notify.deliver", "id", id));
            StandInServers.send(ex, 200, Json.o("state", "S", "errorCode", "0").toString());
            return;
        }
        String ts = String.valueOf(ex.getRequestHeaders().getFirst("c_timestamp"));
        String appKey = String.valueOf(ex.getRequestHeaders().getFirst("c_app_key"));
        String body = StandInServers.body(ex).trim();
        boolean init = path.endsWith("/initRequest");
        Device device = init ? null : devices.get(deviceId);
        String[] derived = appKey.length() >= 99 ? derive(appKey) : null;
        String encKey = init ? (derived == null ? null : derived[0]) : (device == null ? null : device.encKey);
        String signKey = init ? (derived == null ? null : derived[1]) : (device == null ? null : device.signKey);
        if (encKey == null) {
            reply(ex, "E", "401", init ? "app key too short" : "device not initialised", null, null);
            return;
        }
        String expected = sha256(body + ts + (ts.length() > 6 ? ts.substring(6) : "") + (ts.length() > 3 ? ts.substring(3) : "") + signKey);
        String plain = aes(Cipher.DECRYPT_MODE, body, encKey);
        if (!expected.equalsIgnoreCase(String.valueOf(ex.getRequestHeaders().getFirst("c_sign"))) || plain == null) {
            reply(ex, "E", "402", "bad signature or body", null, null);
            return;
        }
        if (init) {
            device = devices.computeIfAbsent(deviceId, k -> newDevice());
            device.encKey = token(16);
            device.signKey = token(48);
            reply(ex, "S", "0", "", Json.o("encKey", device.encKey, "signKey", device.signKey,
                    "allowList", Json.a(Json.o("list", Json.a("ALL")))), encKey);
            return;
        }
        JsonObject request = StandInServers.json(plain);
        JsonElement raw = request.get("payload");
        JsonObject payload = raw == null ? new JsonObject() : raw.isJsonObject() ? raw.getAsJsonObject() : StandInServers.json(raw.getAsString());
        String service = Json.s(request, "service");
        synchronized (device) {
            reply(ex, "S", "0", "", action(device, service, payload), encKey);
        }
    }

    private JsonElement action(Device device, String service, JsonObject payload) {
        switch (service) {
            case "service.message.inbox": {
                int page = Json.i(payload, "page"), size = Math.max(1, Json.i(payload, "size") == 0 ? 20 : Json.i(payload, "size"));
                JsonArray content = new JsonArray();
                for (int i = page * size; i < Math.min(device.inbox.size(), (page + 1) * size); i++) content.add(device.inbox.get(i));
                return Json.o("content", content, "totalElements", device.inbox.size(), "page", page, "size", size);
            }
            case "service.message.detail":
                for (JsonObject m : device.inbox) {
                    if (Json.s(m, "id").equals(Json.s(payload, "id"))) return m;
                }
                return new JsonObject();
            case "service.notice.read":
            case "service.notice.delete": {
                List<String> ids = new ArrayList<>();
                if (payload.has("items")) payload.getAsJsonArray("items").forEach(e -> ids.add(e.isJsonObject() ? Json.s(e.getAsJsonObject(), "messageId") : e.getAsString()));
                if (service.endsWith("delete")) device.inbox.removeIf(m -> ids.contains(Json.s(m, "id")));
                else device.inbox.stream().filter(m -> ids.contains(Json.s(m, "id"))).forEach(m -> m.addProperty("state", 1));
                return Json.o("count", ids.size());
            }
            case "service.setting.get":
                return device.settings != null ? device.settings : Json.o("notifySettings", "1", "settings", new JsonArray());
            case "service.setting.set":
                device.settings = payload;
                return payload;
            case "service.trigger.list": {
                // the SDK stores the answer and reads it as an array of plans: the campaigns running now
                JsonArray plans = new JsonArray();
                long now = System.currentTimeMillis();
                for (Campaign c : campaigns) {
                    if (now < c.startDate || now > c.endDate) continue;
                    plans.add(Json.o("id", c.id, "planId", c.id, "duration", 0, "startDate", c.startDate, "endDate", c.endDate,
                            "cntType", "TEXT", "title", c.title, "content", c.content,
                            "triggers", Json.a(Json.o("isGroup", "1", "subs", Json.a(Json.o("leftValue", String.join(",", c.actions),
                                    "rightValue", "1", "extraRightValue", "day", "frequencyRightValue", "0")))),
                            "limits", Json.a(Json.o("isGroup", "1", "subs", Json.a(Json.o("rightValue", "1", "extraRightValue", "day", "frequencyRightValue", "1")))),
                            "resets", new JsonArray()));
                }
                device.events.add(Json.o("service", service, "payload", payload));
                return plans;
            }
            case "service.geofence.list": {
                // an array of the zones running now, each with the message its entry shows
                JsonArray list = new JsonArray();
                for (Zone z : zones) {
                    list.add(Json.o("planId", z.planId, "geoSettingItemId", z.itemId, "latitude", z.latitude, "longitude", z.longitude,
                            "radius", z.radius, "sharpType", "ROUND", "startDate", z.startDate, "endDate", z.endDate, "onlyOnce", false,
                            "geoType", "ENTRANCE", "entranceType", "text", "entranceTitle", z.title, "enterMessage", z.message,
                            "hasPopEnter", false, "hasPopExit", false, "messageId", "geo-" + z.planId + "-" + z.itemId));
                }
                device.events.add(Json.o("service", service, "payload", payload));
                return list;
            }
            default:
                // Events, sessions, tags, crash reports and the rest are recorded.
                device.events.add(Json.o("service", service, "payload", payload));
                return Json.o("received", device.events.size(), "list", new JsonArray());
        }
    }

    private Device newDevice() {
        Device device = new Device();
        long now = System.currentTimeMillis();
        String[][] seed = {{"Welcome", "Your account is ready to use."}, {"Service reminder", "Your vehicle is due for service soon."}};
        for (int i = 0; i < seed.length; i++) {
            device.inbox.add(Json.o("id", "msg-" + (i + 1), "state", 0, "title", seed[i][0], "subTitle", seed[i][0],
                    "content", seed[i][1], "sentDate", now - i * 86_400_000L, "cntType", "TEXT"));
        }
        return device;
    }

    private void reply(HttpExchange ex, String state, String code, String error, JsonElement payload, String key) throws IOException {
        JsonObject out = Json.o("state", state, "errorCode", code, "error", error);
        if (payload != null) out.addProperty("payload", aes(Cipher.ENCRYPT_MODE, payload.toString(), key));
        StandInServers.send(ex, 200, out.toString());
    }

    private String token(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    /** The SDK's key derivation from the app secret: {token, pushKey}. */
    static String[] derive(String secret) {
        String temp1 = sha256(secret + secret.substring(33, 66)).toUpperCase(Locale.US);
        String temp2 = sha256(temp1 + secret.substring(66, 99)).toLowerCase(Locale.US);
        return new String[]{temp2.substring(4, 20),
                temp2.substring(20, 32) + temp2.substring(0, 10) + temp2.substring(4, 6) + temp2.substring(10, 20) + temp2.substring(6, 12)};
    }

    static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES/CBC/PKCS5 with the key's bytes and the SDK's IV, Base64 text; null when it fails. */
    static String aes(int mode, String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "AES"), new IvParameterSpec(IV.getBytes(StandardCharsets.US_ASCII)));
            if (mode == Cipher.ENCRYPT_MODE) return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
