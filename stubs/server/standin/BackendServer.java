/*
 * Answers the app's calls over the JDK HTTP server, with all data held in memory. handle serves
 * the sign-on, media, short-link and files paths directly. Every other path must carry a sign
 * header built from the timestamp: a SHA-256 for service/checkVersion, which hands each device its
 * encKey and signKey, and otherwise an HMAC-SHA256 of the encrypted body or params. The request is
 * then decrypted with the device's encKey. A known access token runs route under a lock on that
 * user's UserData, which is seeded with three vehicles on first use; without one, open lets
 * through only content, catalogue, mail-code and guest-mode calls. Replies are a JSON envelope
 * with status 200 and the payload encrypted, and an ApiError gives the error envelope.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import signapp.signverify.SignContext;

/**
 * Stand-in for the app's backend at BASE_URL (not the real service). It speaks the app's pipeline:
 * the `sign` header checked as BaseApi computes it, the body (POST) or `params` (GET) decrypted
 * with the device's encKey through SignContext, and every answer the envelope {state, errorCode,
 * error, errorTitle, payload} with the payload encrypted by the current encKey (by the app code for
 * service/checkVersion, which hands out encKey and signKey per device). The user is the sign-in
 * stand-in's account behind the access-token header; each user gets three vehicles (connected,
 * electric, not connected) whose status remote commands change, plus inbox, favourites, service
 * history, roadside requests, drivers and settings, all in memory.
 */
public final class BackendServer implements HttpHandler {
    static final int NOT_ENROLL_ERROR = 12;
    static final int ENCRYPTION_ERROR = 600001;
    static final int ACCESS_TOKEN_ERROR = 600002;
    static final String OK = "200S00";

    private static final class Keys {
        String encKey, signKey;
    }

    /** One vehicle of a user and its live status. */
    public static final class Vehicle {
        public int internalVin, vehicleType, econnectType, vinRegistStatus;
        public String vin, nickname, carlineCode, carlineName, modelYear, modelCode, mileage = "", milesPerDay = "", plate = "", preferredDealer = "";
        public boolean locked = true, engineOn, hvacOn, hazardOn, charging, plugged, frontDefroster, rearDefogger;
        public double latitude, longitude, odometerKm, temperature = 22;
        public int soc = 80, fuelPercent = 60, temperatureType = 1;
        /** CarFinderParameter of the last lightOn (the flash count picked in the app), 0 before any. */
        public int hazardParameter;
        /** Warnings the car reports in its health report, by the report's name (e.g. "WngOilShortage"). */
        public final java.util.Set<String> warnings = ConcurrentHashMap.newKeySet();
        /** Whether the owner has given the car's connected-services consents (terms, privacy). */
        public boolean cvTermsAgreed = true;
        /** The car's sales dealer (Europe keeps a service and a sales dealer per car), "" before any. */
        public String salesDealer = "";
        /** The roadside assistance numbers of the car's market (domestic, from abroad). */
        public String rsaPhoneDomestic = "", rsaPhoneExternal = "";
        /** eGifts issued for the car (certificateNo, dealerName, amount, redemptionAmount, egiftStatus, dates as MM/dd/yyyy, vinNo). */
        public final List<JsonObject> egifts = new ArrayList<>();
        /** The car's optional-service subscriptions (service id, planId, planName, expireTime, hideFlag, status 1 active / 2 inactive). */
        public final List<JsonObject> subscriptions = new ArrayList<>();
    }

    /** Everything the backend keeps for one user. */
    public static final class UserData {
        public final List<Vehicle> vehicles = new ArrayList<>();
        public final List<JsonObject> inbox = new ArrayList<>(), favorites = new ArrayList<>(), poiHistory = new ArrayList<>(),
                sentPois = new ArrayList<>(), serviceHistory = new ArrayList<>(), dealerServiceHistory = new ArrayList<>(), roadside = new ArrayList<>(), drivers = new ArrayList<>();
        /** Settings saved by update* calls, by the name of the setting (e.g. "GeofenceSetting"). */
        public final Map<String, JsonObject> saved = new LinkedHashMap<>();
        public String mailCode;
        /** The stolen-vehicle tracking centre's number for the user's market (getMobileMaster). */
        public String svtCallNumber = "";
        /** Contact e-mails the user sent (content/sendEmail), as received. */
        public final List<JsonObject> contactEmails = new ArrayList<>();
    }

    private final UsherServer usher;
    private final Map<String, Keys> keys = new ConcurrentHashMap<>();
    public final Map<String, UserData> users = new ConcurrentHashMap<>();
    /** Mail codes sent before any account exists (sign-up's e-mail step), by address. */
    public final Map<String, UserData> byMail = new ConcurrentHashMap<>();
    private final AtomicInteger nextInternalVin = new AtomicInteger(100001);
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final SecureRandom random = new SecureRandom();
    /** The dealers (id, name, address, city, state, zip, countryCode, latitude, longitude, ...): the places the stand-in knows. */
    public final List<JsonObject> dealers = new ArrayList<>();
    /** Service coupons each dealer offers, by dealer id (id, title, deal, descriptions, services, disclaimer, exception). */
    public final Map<String, List<JsonObject>> coupons = new ConcurrentHashMap<>();
    /** The postcode directory the postcode search reads (postcode, suburb, state): the dealers' towns and a few more. */
    public final List<JsonObject> postcodes = new ArrayList<>();
    /** The model catalogue guest mode picks from: carlines with their bodies (one MSC each). */
    private final List<JsonObject> carlines = new ArrayList<>();
    /** Prospect content's home categories (categoryName, categoryContents of title and description). */
    public final List<JsonObject> prospectHome = new ArrayList<>(List.of(Json.o("categoryName", "Discover", "searchKeywords", "range,discover",
            "categoryContents", Json.a(Json.o("title", "Meet the range", "description", "Every model, side by side.")))));
    /** Prospect search's guides to app pages: keywords (comma-separated) and the page they open. */
    public final List<JsonObject> prospectGuides = new ArrayList<>(List.of(
            Json.o("searchKeywords", "dealer,find a dealer", "targetPage", "SEARCH_PAGE_DEALER_SEARCH"),
            Json.o("searchKeywords", "manuals,owner's manual", "targetPage", "SEARCH_PAGE_MANUALS"),
            Json.o("searchKeywords", "join,sign up", "targetPage", "SEARCH_PAGE_JOIN_MYMAZDA")));

    BackendServer(UsherServer usher) {
        this.usher = usher;
        usher.vehicleVerified = this::enrolled;
        Object[][] seed = {
                {"10001", "Harbor Motors", "US", "CA", "Irvine", "92618", "100 Harbor Blvd", 33.6890, -117.8330, "+1 949 555 0101"},
                {"10002", "Coastline Auto", "US", "CA", "Costa Mesa", "92626", "22 Bay St", 33.6700, -117.9100, "+1 714 555 0102"},
                {"10003", "Summit Cars", "US", "CO", "Denver", "80202", "5 Summit Ave", 39.7500, -104.9990, "+1 303 555 0103"},
                {"20001", "Maple Road Motors", "CA", "ON", "Toronto", "M5V 2T6", "8 Maple Rd", 43.6430, -79.3900, "+1 416 555 0104"},
                {"30001", "Thames Side Cars", "GB", "", "London", "SE1 9SG", "3 River Walk", 51.5050, -0.0900, "+44 20 5550 0105"},
                {"30002", "Rhein Autohaus", "DE", "", "Koeln", "50667", "12 Ringstrasse", 50.9380, 6.9600, "+49 221 5550106"},
                {"40001", "Sakura Motors", "JP", "", "Yokohama", "220-0012", "1-1 Minato", 35.4550, 139.6320, "+81 45 555 0107"},
                {"50001", "Harbourside Cars", "AU", "NSW", "Sydney", "2000", "9 Quay St", -33.8600, 151.2100, "+61 2 5550 0108"}};
        for (Object[] d : seed) {
            dealers.add(Json.o("id", d[0], "name", d[1], "countryCode", d[2], "country", d[2], "state", d[3], "city", d[4], "zip", d[5],
                    "address", d[6], "detailAddress", d[6] + ", " + d[4], "latitude", String.valueOf(d[7]), "longitude", String.valueOf(d[8]),
                    "phone", d[9], "email", "service@" + d[0] + ".example", "website", "https://dealer" + d[0] + ".example",
                    "serviceUrl", "https://dealer" + d[0] + ".example/service", "activeFlg", "1", "salesActivityFlag", "Y", "serviceActivityFlag", "Y",
                    "distributorCode", d[2], "distributorName", d[2], "distributorShortName", d[2], "openTime", "09:00-18:00", "holiday", "Sunday",
                    "openingHours", Json.a(Json.o("dayOfWeek", "MON-SAT", "from", "09:00", "to", "18:00", "type", "SERVICE"))));
            coupons.put((String) d[0], new ArrayList<>(List.of(
                    Json.o("id", d[0] + "-OIL", "title", "Oil change offer", "deal", "20% off", "descriptions", Json.a("Engine oil and filter change."),
                            "services", Json.a("Oil change"), "disclaimer", "At " + d[1] + " only.", "exception", "Not with other offers."),
                    Json.o("id", d[0] + "-TYRE", "title", "Tyre rotation offer", "deal", "Free", "descriptions", Json.a("Rotation with any service visit."),
                            "services", Json.a("Tire rotation"), "disclaimer", "At " + d[1] + " only.", "exception", ""))));
            postcodes.add(Json.o("postcode", d[5], "suburb", d[4], "state", d[3]));
        }
        for (String[] p : new String[][]{{"2000", "Haymarket", "NSW"}, {"2010", "Surry Hills", "NSW"}, {"3000", "Melbourne", "VIC"},
                {"4000", "Brisbane City", "QLD"}, {"6000", "Perth", "WA"}}) {
            postcodes.add(Json.o("postcode", p[0], "suburb", p[1], "state", p[2]));
        }
        Object[][] models = {
                {"CX5", "CX-5", true, "CX5-SUV", "SUV", "CX5SUV25", "GASOLINE", "Petrol", "6AT"},
                {"MX30", "MX-30", true, "MX30-SUV", "SUV", "MX30SUVEV", "EV", "Electric", "1AT"},
                {"CX30", "CX-30", false, "CX30-SUV", "SUV", "CX30SUV20", "GASOLINE", "Petrol", "6MT"}};
        for (Object[] m : models) {
            carlines.add(Json.o("id", m[0], "model", m[1], "isConnectedVehicle", m[2], "bodies", Json.a(Json.o("id", m[3], "description", m[4],
                    "defaultMsc", m[5], "defaultRoofType", "STANDARD", "isRecommended", true, "websiteUrl", ""))));
            mscs.put((String) m[5], Json.o("mscCode", m[5], "basePrice", 30000, "manualsUrl", "", "model", Json.o(
                    "carlineBody", Json.o("id", m[3], "model", m[1], "isConnectedVehicle", m[2]),
                    "engine", Json.o("id", m[5], "description", m[7], "fuel", Json.o("type", m[6], "description", m[7], "ev", "EV".equals(m[6])),
                            "transmission", Json.o("type", m[8], "description", m[8]))),
                    "trims", Json.a(Json.o("trimId", m[5] + "-T1", "title", "Touring", "order", 1, "mscList", Json.a(m[5])))));
            String file = "manual-" + m[0].toString().toLowerCase(Locale.US) + ".pdf";
            manuals.add(Json.o("id", manuals.size() + 1, "carline", m[0], "title", m[1] + " Owner's Manual", "file", file));
            files.put(file, pdf(m[1] + " Owner's Manual"));
        }
    }

    /** Roadside assistance numbers (domestic, from abroad) and the stolen-vehicle tracking centre's, by the country of the account's market. */
    private static final Map<String, String[]> ROADSIDE = Map.of(
            "GB", new String[]{"0800 555 0199", "+44 20 5550 0199", "0800 555 0177"}, "DE", new String[]{"0800 5550199", "+49 221 5550199", "0800 5550177"},
            "FR", new String[]{"0800 555 019", "+33 1 5550 0199", "0800 555 017"}, "AU", new String[]{"1800 555 019", "+61 2 5550 0199", "1800 555 017"},
            "US", new String[]{"1-800-555-0199", "+1 949 555 0199", "1-800-555-0177"}, "CA", new String[]{"1-800-555-0198", "+1 416 555 0198", "1-800-555-0176"},
            "JP", new String[]{"0120-555-019", "+81 45 555 0199", "0120-555-017"});

    /** Maintenance schedule intervals by carline code, each with its "drivinghabit" (S or H) and "interval". */
    public final Map<String, List<JsonObject>> schedules = new ConcurrentHashMap<>();
    /** Recall alerts (recallSSPNo, recallSSPDesc, startDate) by VIN. */
    public final Map<String, List<JsonObject>> recalls = new ConcurrentHashMap<>();
    /** How-to articles by contentId: model, year, filters, contentType, title, details. */
    public final Map<String, JsonObject> howTos = new ConcurrentHashMap<>();
    /** Europe's country-to-distributor mapping (miox/getCountryNscMapping): each country's NSC, its locales and languages. */
    public final List<JsonObject> nscMappings = new ArrayList<>();

    {
        for (String[] m : new String[][]{{"GB", "UKI", "en-GB"}, {"IE", "UKI", "en-IE"}, {"DE", "DE", "de-DE"}, {"FR", "FR", "fr-FR"},
                {"IT", "IT", "it-IT"}, {"ES", "IBE", "es-ES"}, {"PT", "IBE", "pt-PT"}, {"NL", "NL", "nl-NL"}}) {
            nscMappings.add(Json.o("iso", m[0], "nsc", m[1], "defaultLocale", m[2], "locales", Json.a(m[2]),
                    "defaultLanguage", m[2].substring(0, 2), "languages", Json.a(m[2].substring(0, 2))));
        }
    }

    /** A small PNG of one solid colour (a placeholder picture). */
    static byte[] png(int rgb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(16, 9, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 9; y++) image.setRGB(x, y, rgb & 0xFFFFFF);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Files the stand-in serves itself under /media/ (how-to videos and documents, background pictures), by file name. */
    public final Map<String, byte[]> media = new ConcurrentHashMap<>();
    /** Reasons offered when a vehicle is removed: reasonCode (a whole number), reasonKey, reasonName. */
    public final List<JsonObject> removalReasons = new ArrayList<>(List.of(
            Json.o("reasonCode", "1", "reasonKey", "remove_reason_sold", "reasonName", "I sold the vehicle"),
            Json.o("reasonCode", "2", "reasonKey", "remove_reason_written_off", "reasonName", "The vehicle was written off"),
            Json.o("reasonCode", "3", "reasonKey", "remove_reason_other", "reasonName", "Another reason")));
    /** Service types offered when a service record is added, each "opCode,name" as the app splits them. */
    public final List<String> serviceTypes = new ArrayList<>(List.of("OIL,Oil change", "TIRE,Tire rotation", "INSP,Inspection"));
    /** Service requests handed to dealers (vin, dealerId, recallId, url, token), in the order asked. */
    public final List<JsonObject> serviceRequests = new ArrayList<>();
    /** Prospect content's "why" categories (categoryName, categoryContents of title and description). */
    public final List<JsonObject> prospectWhy = new ArrayList<>(List.of(Json.o("categoryName", "Driving matters", "searchKeywords", "driving,handling",
            "categoryContents", Json.a(Json.o("title", "Built around the driver", "description", "Controls where your hands expect them.")))));
    /**
     * Charging stations the charge tab finds, in the charge network's location shape (id, name, address, city,
     * postal_code, province, country, coordinates, evses with their status and connectors).
     */
    public final List<JsonObject> chargers = new ArrayList<>(List.of(
            charger("CP-1001", "Spectrum Fast Charge", "670 Spectrum Center Dr", "Irvine", "92618", "CA", 33.6510, -117.7430),
            charger("CP-1002", "Harbor Plaza Charging", "2 Harbor Plaza", "Costa Mesa", "92626", "CA", 33.6750, -117.9000),
            charger("CP-2001", "Union Station Chargers", "1701 Wynkoop St", "Denver", "80202", "CO", 39.7530, -104.9990)));
    /** Single-sign-on tokens handed out by getJwtToken; the sign-on page lets their bearers through. */
    public final java.util.Set<String> signOnTokens = ConcurrentHashMap.newKeySet();
    /** Each user's charge-network account: whether it is linked, and the charge session it runs, by user id. */
    public final Map<String, ChargePointAccount> chargePoint = new ConcurrentHashMap<>();

    /** One user's charge-network account. */
    public static final class ChargePointAccount {
        public boolean linked = true;
        /** The running or last charge session (id, vin, evse, chargingStatus, start and end), null before any. */
        public JsonObject session;
    }

    /** Content properties by country: categories of links (FAQ, quick links) and values (contact chat, roadside number) junction/getProperties serves. */
    public final Map<String, List<JsonObject>> contentProperties = new ConcurrentHashMap<>();
    /** Owner's manuals (id, carline, title, file): what miox/getManuals lists, each file served under /files/. */
    public final List<JsonObject> manuals = new ArrayList<>();
    /** Files the stand-in serves by name under /files/ (the manuals' PDFs, the vehicle properties' PDFs and pages). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /**
     * What junction/getProperties answers as vehicleProperties, by carline: manual (a PDF) and manualHtml (its page),
     * the smart start, CarPlay, Android Auto and Connect guides and the Connect manual (pages), options (the manuals by
     * releaseDate, each with its manual, page and guide) and interiorList, exteriorList and techSafetyList (title,
     * description, video). Values name files this stand-in serves under files/ and media/; a carline gets a plain set the
     * first time a car of it asks.
     */
    public final Map<String, JsonObject> vehicleProperties = new ConcurrentHashMap<>();

    /** The vehicleProperties of the carline the request names (its model), the files as addresses on this server; none without one. */
    private JsonObject vehicleProperties(JsonObject req, Headers h) {
        if (Json.s(req, "model").isEmpty()) return Json.o("manual", "", "guide", "", "options", new JsonArray());
        String text = vehicleProperties.computeIfAbsent(Json.s(req, "model"), this::seedVehicleProperties).toString();
        return com.google.gson.JsonParser.parseString(text.replaceAll("\"(files|media)/", "\"http://" + h.getFirst("Host") + "/$1/")).getAsJsonObject();
    }

    private JsonObject seedVehicleProperties(String carline) {
        String c = carline.toLowerCase(Locale.US);
        String model = carlines.stream().filter(l -> Json.s(l, "id").equals(carline)).map(l -> Json.s(l, "model")).findFirst().orElse(carline);
        JsonObject p = new JsonObject();
        String[][] docs = {{"manual", "manual-" + c + ".pdf", "Owner's Manual"}, {"manualHtml", "manual-" + c + ".html", "Owner's Manual"},
                {"guide", "guide-" + c + ".html", "Smart Start Guide"}, {"appleGuide", "carplay-" + c + ".html", "CarPlay Guide"},
                {"appleQuickStartGuide", "carplay-quick-" + c + ".html", "CarPlay Quick Start Guide"}, {"androidGuide", "android-auto-" + c + ".html", "Android Auto Guide"},
                {"androidQuickStartGuide", "android-auto-quick-" + c + ".html", "Android Auto Quick Start Guide"},
                {"mazdaConnectNavGuide", "connect-navigation-" + c + ".html", "Connect Navigation Guide"}, {"mazdaConnectOwnersManual", "connect-manual-" + c + ".html", "Connect Owner's Manual"}};
        for (String[] d : docs) p.addProperty(d[0], served(d[1], model + " " + d[2]));
        JsonArray options = new JsonArray();
        for (String date : new String[]{"2023/09/01", "2024/03/01"}) {
            String e = c + "-" + date.substring(0, 7).replace("/", ""), edition = " (" + date.substring(0, 7) + ")";
            options.add(Json.o("releaseDate", date, "manual", served("manual-" + e + ".pdf", model + " Owner's Manual" + edition),
                    "manualHtml", served("manual-" + e + ".html", model + " Owner's Manual" + edition), "guide", served("guide-" + e + ".html", model + " Smart Start Guide" + edition)));
        }
        p.add("options", options);
        String[][] items = {{"interiorList", "Seat memory", "Save the driver's seat and mirror positions."}, {"interiorList", "Climate controls", "Set the cabin temperature and fan."},
                {"exteriorList", "Keyless entry", "Lock and unlock with the key in your pocket."}, {"exteriorList", "Power liftgate", "Open the liftgate from the key or the cabin."},
                {"techSafetyList", "Adaptive cruise control", "Keep a set distance to the car ahead."}, {"techSafetyList", "Blind spot monitoring", "See cars beside you in the mirrors."}};
        for (String[] i : items) {
            String video = "onboarding-" + c + "-" + i[1].toLowerCase(Locale.US).replace(' ', '-') + ".mp4";
            media.putIfAbsent(video, (model + " " + i[1] + " video").getBytes(StandardCharsets.UTF_8));
            if (!p.has(i[0])) p.add(i[0], new JsonArray());
            p.getAsJsonArray(i[0]).add(Json.o("title", i[1], "description", i[2], "video", "media/" + video));
        }
        return p;
    }

    /** Serves a file under files/ (a one-page PDF, else a page), made once, with the title on it; returns its name there. */
    private String served(String file, String title) {
        files.putIfAbsent(file, file.endsWith(".pdf") ? pdf(title) : ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        return "files/" + file;
    }

    /** Catalogue details by MSC code. */
    private final Map<String, JsonObject> mscs = new LinkedHashMap<>();
    /** Guest mode's demo garage: one enrolled connected vehicle whose status the guest reads. */
    private final UserData demo = new UserData();

    /** The carline (and body, when given) the request names; the catalogue's whole list when it names none. */
    private JsonArray catalogue(JsonObject req) {
        JsonArray out = new JsonArray();
        for (JsonObject c : carlines) {
            if (!Json.s(req, "carline").isEmpty() && !Json.s(req, "carline").equals(Json.s(c, "id"))) continue;
            for (JsonElement b : c.getAsJsonArray("bodies")) {
                if (Json.s(req, "body").isEmpty() || Json.s(req, "body").equals(Json.s(b.getAsJsonObject(), "id"))) {
                    out.add(c);
                    break;
                }
            }
        }
        return out;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Headers h = ex.getRequestHeaders();
        String name = ex.getRequestURI().getPath().replaceFirst("^/", "").replaceFirst("/v4$", "");
        if (name.equals("sso/login")) {
            signOn(ex);
            return;
        }
        if (name.startsWith("media/")) {
            media(ex, name.substring("media/".length()));
            return;
        }
        if (name.startsWith(SHORT_LINK)) {
            sharePage(ex, name.substring(SHORT_LINK.length()));
            return;
        }
        if (name.startsWith("files/")) {
            byte[] file = files.get(name.substring(6));
            ex.getResponseHeaders().set("Content-Type", name.endsWith(".html") ? "text/html" : "application/pdf");
            ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            if (file != null) ex.getResponseBody().write(file);
            ex.close();
            return;
        }
        String ts = String.valueOf(h.getFirst("timestamp"));
        String sign = String.valueOf(h.getFirst("sign"));
        String device = String.valueOf(h.getFirst("device-id"));
        if (ts.length() < 7) {
            error(ex, ENCRYPTION_ERROR, "missing timestamp");
            return;
        }
        String tail = ts + ts.substring(6) + ts.substring(3);
        if (name.equals("service/checkVersion")) {
            if (!sign.equalsIgnoreCase(ConductorServer.sha256(tail))) {
                error(ex, ENCRYPTION_ERROR, "bad signature");
                return;
            }
            Keys k = keys.computeIfAbsent(device, d -> newKeys());
            reply(ex, Json.o("encKey", k.encKey, "signKey", k.signKey), StandInServers.APP_CODE);
            return;
        }
        Keys k = keys.get(device);
        boolean get = ex.getRequestMethod().equals("GET");
        String enc = get ? StandInServers.query(ex).getOrDefault("params", "") : StandInServers.body(ex);
        String plain;
        try {
            if (k == null || !sign.equalsIgnoreCase(hmac(enc + tail, k.signKey))) throw new IllegalArgumentException("bad signature");
            plain = enc.isEmpty() ? "" : SignContext.sign(enc, k.encKey);
        } catch (Exception e) {
            error(ex, ENCRYPTION_ERROR, "encryption error: " + e.getMessage());
            return;
        }
        JsonObject req = new JsonObject();
        if (get) StandInServers.pairs(plain, false).forEach(req::addProperty);
        else req = StandInServers.json(plain);
        UsherServer.Account account = usher.byAccessToken(h.getFirst("access-token"));
        try {
            JsonObject out;
            if (account == null) {
                out = open(name, req, h);
            } else {
                UserData user = users.computeIfAbsent(account.uid, uid -> seed(account));
                synchronized (user) {
                    out = route(name, req, h, account, user);
                }
            }
            if (!out.has("resultCode")) out.addProperty("resultCode", OK);
            reply(ex, out, k.encKey);
        } catch (ApiError e) {
            error(ex, e.code, e.getMessage());
        }
    }

    /** Calls that need no signed-in user; anything else answers the access-token error. */
    private JsonObject open(String name, JsonObject req, Headers h) {
        String n = name.substring(name.indexOf('/') + 1);
        if (name.startsWith("junction/") || name.startsWith("miox/") || name.startsWith("howTo/") || name.startsWith("poi/")
                || n.equals("getAllProperties") || n.equals("getVersionAndContents") || n.equals("getVehicleCodeWithTrims")
                || n.contains("GuestMode") || n.startsWith("getDealerBy") || n.equals("getPostCode")
                || n.equals("getVehicleMaintenanceScheduleByModel") || n.equals("getJellybeansFileNameList")) {
            return route(name, req, h, null, new UserData());
        }
        if (n.equals("sendMailOtp") || n.equals("verifyMailOtp")) {
            return route(name, req, h, null, byMail.computeIfAbsent(Json.s(req, "mailaddress").toLowerCase(Locale.US), k -> new UserData()));
        }
        // guest mode marks its status reads with the app-guest-mode header: they read the demo vehicle
        if ("true".equals(h.getFirst("app-guest-mode")) && !n.equals("getUserInfoList")) {
            synchronized (demo) {
                if (demo.vehicles.isEmpty()) demo.vehicles.add(newVehicle("00000000000000000", "CX-5", "CX5", 1, 0, 3));
                return route(name, req, h, null, demo);
            }
        }
        throw new ApiError(ACCESS_TOKEN_ERROR, "Access token is missing or has expired.");
    }

    private JsonObject route(String name, JsonObject req, Headers h, UsherServer.Account me, UserData user) {
        String n = name.substring(name.indexOf('/') + 1);
        switch (n) {
            // Start-up, properties and content
            case "getLanguagePkg":
            case "getJellybeanPkg":
                return Json.o("version", Json.s(req, "version").isEmpty() ? "1" : Json.s(req, "version"), "code", OK, "downloadLink", "", "requestUpdate", 0);
            case "getAllProperties":
                return properties();
            case "getServices":
                return Json.o("serviceSettings", Json.o(
                        "categories", Json.a(Json.o("countryCode", country(h), "categoryList", Json.a(
                                Json.o("categoryId", "1", "categoryKey", "app_inbox_lab_maintenance", "categoryDescKey", "app_my_services_lab_maintenance_schedule", "isActive", true),
                                Json.o("categoryId", "2", "categoryKey", "app_inbox_lab_news_update", "categoryDescKey", "app_service_offers_til_service_offers", "isActive", true)))),
                        "services", Json.a(Json.o("nsc", country(h), "myFinancing", true, "requestService", true))));
            case "getVersionAndContents":
                return terms(h);
            case "getProperties":
                return Json.o("optionService", 1, "isConnectedServicesTipShow", 0, "shortUrlExpression", SHARE_PAGE_EXPRESSIONS, "properties",
                        list(contentProperties.computeIfAbsent(country(h), this::seedProperties)), "deepLinks", new JsonArray(),
                        "vehicleProperties", vehicleProperties(req, h), "ssoModel", ssoModel(h));
            case "getProspectContent": {
                // the vehicles are the catalogue's carlines, each with its default model's base price
                JsonArray models = new JsonArray();
                for (JsonObject c : carlines) {
                    JsonObject msc = mscs.get(Json.s(c.getAsJsonArray("bodies").get(0).getAsJsonObject(), "defaultMsc"));
                    models.add(Json.o("vehicleModel", Json.s(c, "model"), "vehicleYearList", Json.a(Json.o("startPrice", Json.s(msc, "basePrice")))));
                }
                // search: each category's keywords (the vehicles' are the model names), the first of each suggested, and the guides to app pages
                List<String> names = new ArrayList<>();
                carlines.forEach(c -> names.add(Json.s(c, "model")));
                JsonObject prospect = Json.o("vehicles", Json.a(Json.o("isAll", true, "categoryType", "all", "categoryName", "All", "vehicleList", models,
                        "searchKeywords", String.join(",", names))), "why", list(prospectWhy), "home", list(prospectHome), "shopping", shopping(),
                        "nativeSearchGuides", list(prospectGuides), "suggestedkeyword", new JsonArray());
                for (String section : new String[]{"home", "vehicles", "why", "shopping", "nativeSearchGuides"}) {
                    for (JsonElement c : prospect.getAsJsonArray(section)) {
                        String keys = Json.s(c.getAsJsonObject(), "searchKeywords");
                        if (!keys.isEmpty()) prospect.getAsJsonArray("suggestedkeyword").add(keys.split(",")[0]);
                    }
                }
                return Json.o("payload", prospect);
            }
            case "getRemovalVehicleReasons":
                return Json.o("reasonList", list(removalReasons));
            case "getBgImages": {
                // two home backgrounds per vehicle type: plain solid-colour PNGs this server makes and serves under /media/
                String type = (Json.s(req, "vehicleType").isEmpty() ? Json.s(req, "engineType") : Json.s(req, "vehicleType")).toLowerCase(Locale.US).replaceAll("[^a-z0-9]", "");
                JsonArray images = new JsonArray();
                for (int i = 1; i <= 2; i++) {
                    String file = "bg-" + (type.isEmpty() ? "car" : type) + "-" + i + ".png";
                    media.computeIfAbsent(file, f -> png(f.hashCode()));
                    images.add(Json.o("url", "http://" + h.getFirst("Host") + "/media/" + file));
                }
                return Json.o("images", images);
            }
            case "getJellybeansFileNameList": {
                // the car picture (the app's jellybean image name) of each model code asked for that the catalogue holds
                JsonArray list = new JsonArray();
                String asked = req.has("modelcode4s") ? req.get("modelcode4s").toString() : "";
                for (JsonObject c : carlines) {
                    for (JsonElement b : c.getAsJsonArray("bodies")) {
                        String msc = Json.s(b.getAsJsonObject(), "defaultMsc");
                        if (asked.contains("\"" + msc + "\"")) list.add(Json.o("modelCode4", msc, "jellybeansFileName", Json.s(c, "id").toLowerCase(Locale.US)));
                    }
                }
                return Json.o("resultData", list);
            }
            case "getCountryNscMapping":
                return Json.o("countryMappings", list(nscMappings));
            case "getHowToByModelYearSquery": {
                // the model and year's articles whose title or text holds the query, ignoring case
                JsonArray items = new JsonArray();
                String q = Json.s(req, "squery").toLowerCase(Locale.US);
                for (JsonObject a : howTos.values()) {
                    if (!Json.s(a, "model").equals(Json.s(req, "model")) || !Json.s(a, "year").equals(Json.s(req, "year")) || q.isEmpty()
                            || !(Json.s(a, "title") + " " + Json.s(a, "details")).toLowerCase(Locale.US).contains(q)) continue;
                    items.add(Json.o("contentId", Json.s(a, "contentId"), "contentType", Json.s(a, "contentType"), "title", Json.s(a, "title"),
                            "filters", a.get("filters")));
                }
                return Json.o("status", "OK", "imageUrl", "", "filterObjects", new JsonArray(), "lookupItems", items);
            }
            case "getManuals": {
                // the manuals of the carline asked for (all when none), each at its file under this server
                JsonArray list = new JsonArray();
                for (JsonObject m : manuals) {
                    if (!Json.s(req, "carline").isEmpty() && !Json.s(req, "carline").equalsIgnoreCase(Json.s(m, "carline"))) continue;
                    String url = "http://" + h.getFirst("Host") + "/files/" + Json.s(m, "file");
                    list.add(Json.o("id", Json.i(m, "id"), "title", Json.s(m, "title"), "language", Json.s(req, "language"), "sortNum", list.size() + 1,
                            "assetUrl", url, "mobileAssetUrl", url, "masterMetaData", Json.o("type", "manual", "models", Json.a(Json.s(m, "carline")), "categories", Json.a())));
                }
                return Json.o("manuals", list);
            }
            case "getVehicleMaintenanceScheduleByModel": {
                JsonArray intervals = new JsonArray();
                for (JsonObject i : schedules.getOrDefault(Json.s(req, "model"), new ArrayList<>())) {
                    if (Json.s(i, "drivinghabit").equals(Json.s(req, "drivinghabit"))) intervals.add(i);
                }
                return Json.o("drivinghabit", Json.s(req, "drivinghabit"), "maintenancenoninterval", Json.a(),
                        "maintenanceschedule", Json.o("listOfIntervalItem", intervals, "maintenanceNotes", Json.a()));
            }
            case "getHowToByModelYearTrim2014q2": {
                JsonArray items = new JsonArray(), filters = new JsonArray();
                List<String> names = new ArrayList<>();
                for (JsonObject a : howTos.values()) {
                    if (!Json.s(a, "model").equals(Json.s(req, "model")) || !Json.s(a, "year").equals(Json.s(req, "year"))) continue;
                    items.add(Json.o("contentId", Json.s(a, "contentId"), "contentType", Json.s(a, "contentType"), "title", Json.s(a, "title"),
                            "filters", a.get("filters"), "trimNames", Json.a(Json.s(req, "trim"))));
                    for (JsonElement f : a.getAsJsonArray("filters")) {
                        if (!names.contains(f.getAsString())) names.add(f.getAsString());
                    }
                }
                names.forEach(f -> filters.add(Json.o("name", f, "subItems", Json.a())));
                return Json.o("status", "OK", "imageUrl", "", "filterObjects", filters, "lookupItems", items);
            }
            case "getHowToByTypeId": {
                JsonObject a = howTos.get(Json.s(req, "id"));
                if (a == null || !Json.s(a, "contentType").equalsIgnoreCase(Json.s(req, "type"))) throw new ApiError(900004, "No such how-to.");
                // videos stream and documents download from the stand-in itself, where the article names a served file
                String url = Json.s(a, "file").isEmpty() ? "" : "http://" + h.getFirst("Host") + "/media/" + Json.s(a, "file");
                return Json.o("title", Json.s(a, "title"), "details", Json.s(a, "details"), "downloadUrl", url, "streamUrl", url);
            }
            // Guest-mode catalogue: carlines, the grades of a carline body, the model behind an MSC
            case "getCarlines":
                return Json.o("carlines", catalogue(req), "pphevVehicles", Json.a(), "rexVehicles", Json.a(), "twoDoorTwoSeaterVehicleTypeKeywords", Json.a());
            case "getGrades": {
                JsonArray grades = new JsonArray();
                for (JsonElement c : catalogue(req)) {
                    for (JsonElement b : c.getAsJsonObject().getAsJsonArray("bodies")) {
                        String body = Json.s(b.getAsJsonObject(), "id");
                        if (Json.s(req, "body").isEmpty() || Json.s(req, "body").equals(body)) {
                            grades.add(Json.o("order", grades.size() + 1, "defaultMsc", Json.s(b.getAsJsonObject(), "defaultMsc")));
                        }
                    }
                }
                return Json.o("grades", grades);
            }
            case "getMSCInfo": {
                JsonObject msc = mscs.get(Json.s(req, "mscCode"));
                if (msc == null) throw new ApiError(900003, "No such model.");
                return msc.deepCopy();
            }
            // The US guest picker: the catalogue's carlines by model year, each with its trims
            case "getVehicleCodeWithTrims": {
                JsonArray models = new JsonArray();
                JsonObject types = new JsonObject();
                for (JsonObject msc : mscs.values()) {
                    JsonObject engine = msc.getAsJsonObject("model").getAsJsonObject("engine"), body = msc.getAsJsonObject("model").getAsJsonObject("carlineBody");
                    String carline = Json.s(body, "id").split("-")[0];
                    JsonArray trims = new JsonArray();
                    for (JsonElement t : msc.getAsJsonArray("trims")) {
                        trims.add(Json.o("trimName", Json.s(t.getAsJsonObject(), "title"), "engine", Json.s(engine, "description"),
                                "fuelType", Json.s(engine.getAsJsonObject("fuel"), "type"), "transmission", Json.s(engine.getAsJsonObject("transmission"), "description"),
                                "extColorDesc", "Soul Red", "intColorDesc", "Black"));
                    }
                    models.add(Json.o("modelCode", carline, "modelName", Json.s(body, "model"), "trims", trims));
                    // connected models by their generation (EV for the electric ones); others have no type
                    if (body.get("isConnectedVehicle").getAsBoolean()) types.addProperty(carline, engine.getAsJsonObject("fuel").get("ev").getAsBoolean() ? "EV" : "7G");
                }
                return Json.o("status", "OK", "lastchangetime", System.currentTimeMillis(), "vehicles", Json.a(Json.o("year", "2024", "models", models)),
                        "vehicleTypes", Json.o("2024", types).toString(), "twoDoorTwoSeaterVehicleTypeKeywords", Json.a());
            }
            // The Japan guest picker: the catalogue's models, and the model the picked row names
            case "getVehicleListForGuestMode":
            case "getVehicleInfoForGuestMode": {
                JsonArray list = new JsonArray(), vins = new JsonArray();
                for (JsonObject msc : mscs.values()) {
                    JsonObject engine = msc.getAsJsonObject("model").getAsJsonObject("engine"), body = msc.getAsJsonObject("model").getAsJsonObject("carlineBody");
                    String model = Json.s(body, "model"), fuel = Json.s(engine.getAsJsonObject("fuel"), "description"), code = Json.s(msc, "mscCode");
                    boolean ev = engine.getAsJsonObject("fuel").get("ev").getAsBoolean(), cv = body.get("isConnectedVehicle").getAsBoolean();
                    if (n.equals("getVehicleInfoForGuestMode") && model.equals(Json.s(req, "modelname"))) {
                        return Json.o("resultData", Json.o("carlineCode", Json.s(body, "id").split("-")[0], "econnectType", ev ? 1 : 0, "engineInformation", fuel,
                                "exteriorColorName", "Soul Red", "interiorColorName", "Black", "gradeName", "Touring", "trimName", "Touring", "imageFileURL", "",
                                "modelCode64", code, "modelName", model, "modelNameShort", model, "modelYear", first(req, "modelYear", "2024"),
                                "remoteEngineStartFlg", ev ? "0" : "1", "transmissionName", Json.s(engine.getAsJsonObject("transmission"), "description"),
                                "transmissionType", Json.s(engine.getAsJsonObject("transmission"), "type"), "vehicleType", cv ? 1 : 2));
                    }
                    list.add(Json.o("modelName", model, "modelYear", "2024", "modelCode4", code.substring(0, 4), "bodyType", Json.s(body, "id"), "fuelName", fuel,
                            "vehicleType", String.valueOf(cv ? 1 : 2), "jellybeansFileName", code.toLowerCase(Locale.US), "freePickerItem", model + " " + fuel));
                    vins.add(Json.o("vin", "00000000000000000", "modelName", model, "bodyType", Json.s(body, "id"), "eConnectType", ev ? 1 : 0));
                }
                if (n.equals("getVehicleInfoForGuestMode")) throw new ApiError(900003, "No such model.");
                return Json.o("resultData", list, "vinLibrary", vins, "vehicleTypes", "", "twoDoorTwoSeaterVehicleTypeKeywords", Json.a());
            }
            // User
            case "getUserInfo":
                return userInfo(me, user);
            case "getUserByAccessToken":
                return Json.o("uid", me.uid, "crmId", me.uid, "internalId", me.uid);
            case "getMailAddressStatus":
                return Json.o("status", 1, "isEmailVerifyActive", 0);
            case "checkUserResidence":
                return Json.o("checkResidenceResult", me.country == null || me.country.equalsIgnoreCase(country(h)) ? 0 : 1, "locale", h.getFirst("locale"));
            case "sendMailOtp":
                user.mailCode = String.format("%06d", random.nextInt(1_000_000));
                System.out.println("[backend] mail code for " + (me != null ? me.email : Json.s(req, "mailaddress")) + ": " + user.mailCode);
                return Json.o("expirationDateTime", stamp(System.currentTimeMillis() + 600_000));
            case "verifyMailOtp":
                if (user.mailCode == null || !req.toString().contains(user.mailCode)) throw new ApiError(920001, "The verification code is not correct.");
                return Json.o("status", 0); // EmailVerifyCallback: 0 = verified
            case "updateNewUserDetails":
            case "updateNewUserEmail":
                for (Map.Entry<String, JsonElement> e : req.entrySet()) {
                    String key = e.getKey().toLowerCase(Locale.US), value = Json.s(req, e.getKey());
                    if (key.equals("firstname")) me.firstName = value;
                    if (key.equals("familyname") || key.equals("lastname")) me.lastName = value;
                    if (key.contains("email") || key.equals("mailaddress")) me.email = value;
                    // the address: Australia's postcode, suburb (as city) and state come from the picked postcode
                    if (key.equals("zipcode")) me.zip = value;
                    if (key.equals("city")) me.city = value;
                    if (key.equals("state")) me.state = value;
                    if (key.equals("street1")) me.street1 = value;
                    if (key.equals("street2")) me.street2 = value;
                }
                return save(user, n, req);
            // Vehicles
            case "getVecBaseInfos":
                return vehicles(user);
            case "vehicleInfo":
            case "getVehicleInfo":
                // a VIN not (yet) on the account is described as the car addCVVin would add for it
                if (find(user, req) == null && Json.s(req, "vin").length() == 17) return baseInfo(newVehicle(Json.s(req, "vin"), "CX-50", "CX50", 1, 0, 0));
                return baseInfo(vehicle(user, req));
            case "getVehicleInfomation": {
                Vehicle v = vehicle(user, req);
                return Json.o("vehicleLicenseNumber", v.plate, "firstRegistrationMonth", "2023-01");
            }
            case "updateVehicleInfomation":
                vehicle(user, req).plate = first(req, "vehiclelicensenumber", "platenumber");
                return save(user, n, req);
            case "getVinRegistStatus": {
                Vehicle v = find(user, req);
                return Json.o("vinRegistStatus", v == null ? 0 : v.vinRegistStatus, "vehicleType", String.valueOf(v == null ? 1 : v.vehicleType), "activeEnrollInitial", 1);
            }
            case "getVehicleType": {
                Vehicle v = find(user, req);
                return Json.o("vehicleType", v == null ? 1 : v.vehicleType, "distributorCheckResult", 0);
            }
            case "getBasePlanStatus":
                return Json.o("basePlanStatus", vehicle(user, req).vinRegistStatus == 3 ? 1 : 0);
            case "getLineStatus":
                return Json.o("lineStatus", vehicle(user, req).vehicleType == 1 ? 1 : 0);
            case "getVinInformationAxway":
            case "getVehicleInfoAxway":
            case "getVinInformation": {
                Vehicle v = find(user, req);
                String vin = Json.s(req, "vin");
                return Json.o("vin", vin, "modelYear", v == null ? "2024" : v.modelYear, "carline", v == null ? "CX5" : v.carlineCode,
                        "displayName", v == null ? "Vehicle " + vin.substring(Math.max(0, vin.length() - 6)) : v.carlineName);
            }
            case "addCVVin": {
                String vin = Json.s(req, "vin");
                if (vin.length() != 17) throw new ApiError(900001, "The VIN is not valid.");
                if (find(user, req) == null) user.vehicles.add(newVehicle(vin, "CX-50", "CX50", 1, 0, 1));
                return Json.o("vin", vin);
            }
            case "updateVinCustomer":
                // disposal 0: the user gives the car up; otherwise the car (not connected) becomes theirs
                if (Json.s(req, "disposalflag").equals("0")) user.vehicles.remove(find(user, req));
                else if (find(user, req) == null) user.vehicles.add(newVehicle(Json.s(req, "vin"), "CX-3", "CX3", 2, 0, 0));
                return save(user, n, req);
            case "cancelCV":
                user.vehicles.remove(find(user, req));
                return save(user, n, req);
            case "setTermsAndConditions": {
                // the car's consents as the enrolment gives them; the privacy consent marks its terms agreed
                Vehicle v = find(user, req);
                if (v != null && req.has("cvprivacyperm") && !Json.s(req.getAsJsonObject("cvprivacyperm"), "time").isEmpty()) v.cvTermsAgreed = true;
                return save(user, "TermsAndConditions", req);
            }
            case "contractCancel": {
                Vehicle v = vehicle(user, req);
                // with isdeletesecondarydriver the owner takes that driver (internaluseridcan) off the car; else the car leaves connected services
                if (req.has("isdeletesecondarydriver") && req.get("isdeletesecondarydriver").getAsBoolean()) {
                    if (!user.drivers.removeIf(d -> Json.i(d, "internalVin") == v.internalVin
                            && Json.s(d, "internalUserId").equals(Json.s(req, "internaluseridcan")))) {
                        throw new ApiError(900005, "No such driver on this vehicle.");
                    }
                    return Json.o("vin", v.vin);
                }
                v.vinRegistStatus = 0;
                return Json.o("vin", v.vin);
            }
            case "submitRemoveVehicleReasonAxway": {
                // the reason must be one of those offered; it is kept with the request
                JsonObject reason = null;
                for (JsonObject r : removalReasons) if (Json.s(r, "reasonCode").equals(Json.s(req, "removalReason"))) reason = r;
                if (reason == null) throw new ApiError(900005, "No such removal reason.");
                user.vehicles.remove(find(user, req));
                JsonObject kept = req.deepCopy();
                kept.add("reason", reason.deepCopy());
                return save(user, n, kept);
            }
            case "getNickName":
                return Json.o("carlineDesc", vehicle(user, req).nickname);
            case "updateNickName":
                vehicle(user, req).nickname = Json.s(req, "vtitle");
                return new JsonObject();
            case "getMileage": {
                Vehicle v = vehicle(user, req);
                return Json.o("mileage", v.mileage.isEmpty() ? String.valueOf((int) v.odometerKm) : v.mileage, "milesPerDay", v.milesPerDay, "drivingConditions", "1");
            }
            case "updateMileage": {
                Vehicle v = vehicle(user, req);
                if (!Json.s(req, "mileage").isEmpty()) v.mileage = Json.s(req, "mileage");
                v.milesPerDay = Json.s(req, "milesperday");
                return new JsonObject();
            }
            case "getPreferredDealer":
            case "getPreferredDealerMulti": {
                Vehicle v = vehicle(user, req);
                JsonArray multi = new JsonArray();
                if (!v.preferredDealer.isEmpty()) multi.add(Json.o("dealerCode", v.preferredDealer, "distributorCode", "", "preferredDealerType", "service"));
                if (!v.salesDealer.isEmpty()) multi.add(Json.o("dealerCode", v.salesDealer, "distributorCode", "", "preferredDealerType", "sales"));
                return Json.o("preferredDealerCode", v.preferredDealer, "distributorCode", "", "preferredDealer", multi);
            }
            case "updatePreferredDealer":
            case "updatePreferredDealerMulti": {
                Vehicle v = vehicle(user, req);
                String service = v.preferredDealer;
                v.preferredDealer = Json.s(req, "preferreddealercode");
                if (req.has("preferreddealer") && req.getAsJsonArray("preferreddealer").size() > 0) {
                    // the list names each dealer's role, "service" (the preferred dealer) or "sales"; a role it leaves out stays
                    v.preferredDealer = service;
                    for (JsonElement e : req.getAsJsonArray("preferreddealer")) {
                        String type = Json.s(e.getAsJsonObject(), "preferredDealerType"), code = Json.s(e.getAsJsonObject(), "dealerCode");
                        if (type.equalsIgnoreCase("sales")) v.salesDealer = code;
                        else v.preferredDealer = code;
                    }
                }
                return new JsonObject();
            }
            case "getRemoteControlPermission":
                return permission(vehicle(user, req));
            case "getSubscriptionStatus": {
                JsonArray list = new JsonArray();
                for (Vehicle v : user.vehicles) {
                    if (v.vehicleType != 1) continue;
                    JsonArray subscriptions = new JsonArray();
                    for (JsonObject sub : v.subscriptions) {
                        JsonObject copy = sub.deepCopy();
                        // a plan serves the car only while its connected services are enrolled
                        if (v.vinRegistStatus != 3) copy.addProperty("status", 2);
                        subscriptions.add(copy);
                    }
                    list.add(Json.o("vin", v.vin, "subscriptions", subscriptions));
                }
                return Json.o("cvSubscriptions", list);
            }
            case "getMobileMaster":
                return Json.o("svtCallNumber", user.svtCallNumber);
            case "getAvailableService": {
                int on = vehicle(user, req).vinRegistStatus == 3 ? 1 : 0;
                return Json.o("availableService", on == 1 ? "ALL" : "", "serviceModel", Json.o("batteryCare", on, "geoFence", on, "healthReports", on,
                        "poiSendToCar", on, "remoteControl", on, "svt", on, "vehicleFinder", on, "vehicleStatus", on, "vehicleStatusAlert", on));
            }
            // Vehicle status and remote commands
            case "getVehicleStatus":
                return status(connected(user, req));
            case "getEVVehicleStatus":
                return evStatus(connected(user, req));
            case "getHealthReport":
            case "activeRealTimeVehicleStatus":
                return Json.o("remoteInfos", Json.a(health(connected(user, req))));
            case "findVehicleLocation": {
                Vehicle v = connected(user, req);
                return Json.o("AcquisitionDatetime", stamp(System.currentTimeMillis()), "Latitude", v.latitude, "Longitude", v.longitude,
                        "LatitudeFlag", 0, "LongitudeFlag", 0);
            }
            case "doorLock":
            case "doorUnlock":
            case "engineStart":
            case "engineStop":
            case "lightOn":
            case "lightOff":
            case "hvacOn":
            case "hvacOff":
            case "chargeStart":
            case "chargeStop":
                return command(connected(user, req), n, req);
            case "getHVACSetting": {
                Vehicle v = climate(user, req);
                return Json.o("hvacSettings", Json.o("Temperature", v.temperature, "TemperatureType", v.temperatureType,
                        "FrontDefroster", v.frontDefroster ? 1 : 0, "RearDefogger", v.rearDefogger ? 1 : 0));
            }
            case "updateHVACSetting": {
                Vehicle v = climate(user, req);
                JsonObject s = req.has("hvacsettings") ? req.getAsJsonObject("hvacsettings") : new JsonObject();
                if (s.has("Temperature")) v.temperature = s.get("Temperature").getAsDouble();
                v.temperatureType = s.has("TemperatureType") ? Json.i(s, "TemperatureType") : v.temperatureType;
                v.frontDefroster = Json.i(s, "FrontDefroster") == 1;
                v.rearDefogger = Json.i(s, "RearDefogger") == 1;
                return new JsonObject();
            }
            // Drivers
            case "getUserInfoList": {
                Vehicle v = vehicle(user, req);
                JsonArray list = Json.a(Json.o("custId", me.uid, "firstName", me.firstName, "familyName", me.lastName, "mailAddress", me.email,
                        "internalVin", v.internalVin, "primaryFlag", 1, "invitationStatus", "ACCEPTED", "serviceModel", permissionModel(1)));
                user.drivers.forEach(list::add);
                return Json.o("userInfos", list);
            }
            case "checkSendInvitation":
                return Json.o("checkResult", 0);
            case "checkAcceptInvitation":
                return Json.o("checkResults", Json.a(Json.o("checkResult", 0, "primaryMailAddress", me.email)));
            // Dealers
            case "getDealerByLngLat":
                return dealers(near(Double.parseDouble(first(req, "latitude", "lat", "0")), Double.parseDouble(first(req, "longitude", "lng", "0"))));
            case "getDealerByName":
            case "getDealerByKeywords":
            case "getDealerByZipCode":
            case "getDealerByStateCity":
                return dealers(matching(req));
            case "getDealerByDealerCode": {
                for (JsonObject d : dealers) {
                    if (req.toString().contains("\"" + Json.s(d, "id") + "\"")) return d.deepCopy();
                }
                throw new ApiError(900002, "No dealer has this code.");
            }
            case "getPostCode": {
                // the directory's entries whose postcode or suburb starts with the typed keyword, in directory order
                JsonArray list = new JsonArray();
                String keyword = Json.s(req, "keyword").trim().toLowerCase(Locale.US);
                for (JsonObject p : postcodes) {
                    if (keyword.isEmpty() || !Json.s(p, "postcode").toLowerCase(Locale.US).startsWith(keyword)
                            && !Json.s(p, "suburb").toLowerCase(Locale.US).startsWith(keyword)) continue;
                    JsonObject found = p.deepCopy();
                    found.addProperty("order", list.size() + 1);
                    list.add(found);
                }
                return Json.o("addresses", list);
            }
            case "getDealerCouponsByDealerID": {
                JsonArray list = list(coupons.getOrDefault(Json.s(req, "dealerid"), new ArrayList<>()));
                return Json.o("coupons", list, "count", String.valueOf(list.size()), "status", "OK", "dealerId", Json.s(req, "dealerid"));
            }
            // Inbox
            case "getInboxList": {
                JsonArray list = new JsonArray();
                String vins = req.has("internalvinlist") ? req.get("internalvinlist").toString() : "";
                // actiontype is the tab's group: the action codes it shows, comma-separated
                List<String> codes = List.of(Json.s(req, "actiontype").split(","));
                for (JsonObject m : user.inbox) {
                    if (!Json.s(req, "actiontype").isEmpty() && !codes.contains(Json.s(m, "actionType"))) continue;
                    if (vins.isEmpty() || vins.contains(":" + Json.s(m, "internalVin") + "}")) list.add(m);
                }
                return Json.o("InboxInfos", list);
            }
            case "updateInboxStatus": {
                String ids = req.has("inboxids") ? req.get("inboxids").toString() : "";
                for (JsonObject m : user.inbox) {
                    if (ids.contains(":" + Json.s(m, "inboxId") + "}")) m.addProperty("status", Json.i(req, "status"));
                }
                // the app sends 1 to mark read and 0 to delete; new messages stand at 2, unread
                user.inbox.removeIf(m -> Json.i(m, "status") == 0);
                return new JsonObject();
            }
            // Places
            case "getFavoritePOI":
                return Json.o("FavoriteInfos", list(user.favorites));
            case "favoritePOIRegistration":
                user.favorites.removeIf(f -> Json.s(f, "FavoriteName").equals(Json.s(req, "favoritename")));
                user.favorites.add(Json.o("FavoriteName", Json.s(req, "favoritename"), "PoiInfo", req.get("poiinfo")));
                return new JsonObject();
            case "favoritePOIDeletion":
                user.favorites.removeIf(f -> Json.s(f, "FavoriteName").equals(Json.s(req, "favoritename")));
                return new JsonObject();
            case "getPOISearchHistory":
                return Json.o("PoiHistoryInfos", list(user.poiHistory));
            case "poiSearchHistoryRegistration":
                for (Map.Entry<String, JsonElement> e : req.entrySet()) {
                    if (e.getValue().isJsonObject()) user.poiHistory.add(0, e.getValue().getAsJsonObject());
                }
                return new JsonObject();
            case "destinationTransferHistory":
                return Json.o("PlacemarkInfos", list(user.sentPois));
            case "sendPOI": {
                // the places go to the enrolled car the request names; each is kept with that car's VIN
                Vehicle car = connected(user, req);
                JsonArray places = req.has("placemarkinfos") ? req.getAsJsonArray("placemarkinfos") : new JsonArray();
                for (JsonElement e : places) {
                    JsonObject sent = e.getAsJsonObject().deepCopy();
                    sent.addProperty("vin", car.vin);
                    sent.addProperty("TransDate", utcStamp(System.currentTimeMillis()));
                    user.sentPois.add(0, sent);
                }
                String visit = String.valueOf(nextId.getAndIncrement());
                return Json.o("AppRequestNo", visit, "visitNo", visit, "cvResultCode", OK, "cvMessage", "");
            }
            case "poiTextSearch":
            case "gasStationSearch":
            case "poiAutoSearch":
            case "poiDetail":
            case "chargeStationDetail":
                return places(n, req);
            case "chargeStationSearch":
                return chargeStations(req);
            // Charge network: the user's account link and charge session
            case "getCPUserStatus":
                return Json.o("userStatus", chargePoint(me).linked ? 1 : 0);
            case "deleteCPUser":
                chargePoint(me).linked = false;
                return new JsonObject();
            case "startSession": {
                ChargePointAccount cp = chargePoint(me);
                if (!cp.linked) throw new ApiError(21, "Link your charging account first.");
                JsonObject station = charger(Json.s(req, "locationid"));
                if (station == null) throw new ApiError(900006, "No such charging station.");
                Vehicle v = vehicle(user, Json.o("vin", Json.s(req, "vin").trim()));
                // the evse asked for, else the station's first free one (where the car is plugged in)
                String evse = Json.s(req, "evseid");
                for (JsonElement e : withSessions(station).getAsJsonArray("evses")) {
                    if (evse.isEmpty() && Json.s(e.getAsJsonObject(), "status").equals("AVAILABLE")) evse = Json.s(e.getAsJsonObject(), "evse_id");
                }
                if (evse.isEmpty()) throw new ApiError(900009, "No charger is free at this station.");
                cp.session = Json.o("id", "CS" + nextId.getAndIncrement(), "vin", v.vin, "locationId", Json.s(station, "id"),
                        "evseId", evse, "chargingStatus", "ACCEPTED", "requested", iso(System.currentTimeMillis()));
                return Json.o("sessionId", Json.s(cp.session, "id"));
            }
            case "getCPChargeStatus": {
                JsonObject session = chargeSession(chargePoint(me), user);
                return session == null ? new JsonObject() : Json.o("chargeSession", session);
            }
            case "stopSession": {
                ChargePointAccount cp = chargePoint(me);
                if (cp.session == null || !Json.s(cp.session, "id").equals(Json.s(req, "sessionid"))) throw new ApiError(900007, "No such charge session.");
                chargeSession(cp, user);
                if (!cp.session.has("end")) cp.session.addProperty("end", iso(System.currentTimeMillis()));
                cp.session.addProperty("chargingStatus", "COMPLETED");
                return new JsonObject();
            }
            // Service history
            case "getUserServiceHistory":
                return Json.o("custId", me.uid, "vin", Json.s(req, "vin"), "serviceRecords", byVin(user.serviceHistory, Json.s(req, "vin")));
            case "getDealerServiceHistory":
                // the dealers' own records of the car's visits, each naming its dealer by serviceDealerId
                return Json.o("servicedetails", Json.o("vehicleServiceList", byVin(user.dealerServiceHistory, Json.s(req, "vin"))));
            case "uploadUserServiceHistory":
            case "updateUserServiceHistory": {
                String id = Json.s(req, "musarefid").isEmpty() ? "R" + nextId.getAndIncrement() : Json.s(req, "musarefid");
                user.serviceHistory.removeIf(r -> Json.s(r, "musaRefId").equals(id));
                user.serviceHistory.add(Json.o("musaRefId", id, "vin", Json.s(req, "vin"), "amount", Json.s(req, "amount"),
                        "comments", Json.a(Json.s(req, "comments")), "mileage", Json.s(req, "mileage"), "opCode", Json.s(req, "opcode"), "ownerEntered", "Y",
                        "serviceDate", Json.o("year", Json.s(req, "year"), "month", Json.s(req, "month"), "day", Json.s(req, "day")),
                        "serviceFacility", Json.s(req, "servicelocation"), "serviceType", Json.s(req, "servicetype")));
                return Json.o("musaRefId", id);
            }
            case "deleteUserServiceHistory":
                user.serviceHistory.removeIf(r -> Json.s(r, "musaRefId").equals(Json.s(req, "refid")));
                return new JsonObject();
            case "getServiceTypes": {
                JsonArray types = new JsonArray(), split = new JsonArray();
                for (String t : serviceTypes) {
                    types.add(t);
                    split.add(Json.o("opCode", t.substring(0, t.indexOf(',')), "serviceType", t.substring(t.indexOf(',') + 1)));
                }
                return Json.o("serviceTypes", types, "serviceSplitTypeList", split);
            }
            case "generateServiceRequest":
            case "generateServiceRequestAxway": {
                // the page of the dealer the request names, else the car's preferred dealer, else the first of the country
                Vehicle v = vehicle(user, req);
                String code = first(req, "dealerId", "dealerCode", v.preferredDealer);
                JsonObject dealer = null;
                for (JsonObject d : dealers) {
                    if (code.isEmpty() ? dealer == null && Json.s(d, "countryCode").equals(country(h)) : Json.s(d, "id").equals(code)) dealer = d;
                }
                if (dealer == null) throw new ApiError(900002, "No dealer takes service requests for this vehicle.");
                String ref = "SR" + nextId.getAndIncrement(), token = Long.toHexString(random.nextLong());
                String url = Json.s(dealer, "serviceUrl") + "?vin=" + v.vin + "&ref=" + ref;
                serviceRequests.add(Json.o("ref", ref, "vin", v.vin, "dealerId", Json.s(dealer, "id"), "recallId", Json.s(req, "recallId"), "url", url, "token", token));
                JsonObject answer = Json.o("url", url, "token", token);
                return n.endsWith("Axway") ? Json.o("data", answer) : answer;
            }
            case "getServiceRecord":
                return serviceRecords(user, Json.s(req, "vin"));
            case "getRecallAlert":
                return Json.o("vin", Json.s(req, "vin"), "alerts", list(recalls.getOrDefault(Json.s(req, "vin"), new ArrayList<>())));
            case "getUserEgifts": {
                Vehicle v = find(user, req);
                JsonArray gifts = v == null ? new JsonArray() : list(v.egifts);
                return Json.o("vin", Json.s(req, "vin"), "count", String.valueOf(gifts.size()), "egifts", gifts);
            }
            // Roadside
            case "submitRoadSideAssistance": {
                String id = "RSA" + nextId.getAndIncrement();
                JsonObject vehicleJson = req.has("vehicle") && req.get("vehicle").isJsonObject() ? req.getAsJsonObject("vehicle") : new JsonObject();
                JsonObject details = req.has("serviceDetails") ? req.getAsJsonObject("serviceDetails") : new JsonObject();
                user.roadside.add(Json.o("rsaRequestId", id, "vin", Json.s(vehicleJson, "vin"), "problem", Json.s(details, "disablementReason"),
                        "description", Json.s(details, "disablementReason"), "status", "OPEN", "rsaRequestStatus", "SUBMITTED",
                        "location", place(req.get("disablementLocation")), "time", new SimpleDateFormat("MMM d, yyyy h:mm a", Locale.US).format(new Date()),
                        "disablementLocation", req.has("disablementLocation") ? req.get("disablementLocation").toString() : ""));
                return Json.o("rsaRequestId", id);
            }
            case "getRoadSideAssistanceByVIN":
                return Json.o("requests", byKey(user.roadside, "vin", Json.s(req, "vin")));
            case "getRoadSideAssistanceByRefID":
                return Json.o("requests", byKey(user.roadside, "rsaRequestId", Json.s(req, "rsarefno")));
            case "closeRoadSideAssistance": {
                List<String> done = new ArrayList<>(), failed = new ArrayList<>();
                for (String id : Json.s(req, "requestids").split(",")) {
                    JsonObject r = null;
                    for (JsonObject x : user.roadside) if (Json.s(x, "rsaRequestId").equals(id.trim())) r = x;
                    if (r != null) r.addProperty("status", "CLOSED");
                    (r != null ? done : failed).add(id.trim());
                }
                return Json.o("successRequestIds", String.join(",", done), "failedRequestIds", String.join(",", failed));
            }
            case "sendEmail":
                user.contactEmails.add(req.deepCopy());
                return new JsonObject();
            case "getJwtToken": {
                String token = me.uid + "." + Long.toHexString(random.nextLong());
                signOnTokens.add(token);
                return Json.o("token", token, "jwtToken", token);
            }
            default:
                // get<X> answers what update<X>/set<X> saved; other calls are saved and acknowledged.
                if (n.startsWith("get")) {
                    JsonObject s = user.saved.get(n.substring(3));
                    return s != null ? s.deepCopy() : Json.o("request", req);
                }
                return save(user, n.replaceFirst("^(update|set|upload)", ""), req);
        }
    }

    private static JsonObject save(UserData user, String key, JsonObject req) {
        user.saved.put(key, req.deepCopy());
        return new JsonObject();
    }

    // ---- users and vehicles

    private UserData seed(UsherServer.Account account) {
        UserData user = new UserData();
        user.vehicles.add(newVehicle("JM3KFBCM1P0" + (100000 + nextId.getAndIncrement()), "CX-5", "CX5", 1, 0, 3));
        user.vehicles.add(newVehicle("JM1DRADB0P0" + (100000 + nextId.getAndIncrement()), "MX-30 EV", "MX30", 1, 1, 3));
        user.vehicles.add(newVehicle("3MZBPACL0PM" + (100000 + nextId.getAndIncrement()), "CX-30", "CX30", 2, 0, 0));
        String[] rsa = ROADSIDE.getOrDefault(String.valueOf(account.country).toUpperCase(Locale.US), ROADSIDE.get("GB"));
        user.svtCallNumber = rsa[2];
        for (Vehicle v : user.vehicles) {
            v.rsaPhoneDomestic = rsa[0];
            v.rsaPhoneExternal = rsa[1];
            if (v.vehicleType != 1) continue;
            // one message for each vehicle tab, under the action code of its kind (security, remote result, health report, status)
            String[][] messages = {{"004", v.nickname + " security alert", "The alarm of your " + v.nickname + " went off while it was locked."},
                    {"001", v.nickname + " door lock", "Your " + v.nickname + " was locked from the app."},
                    {"010", v.nickname + " health report", "The health report of your " + v.nickname + " is ready."},
                    {"003", v.nickname + " status", "Your " + v.nickname + " is locked."}};
            for (String[] m : messages) {
                long at = System.currentTimeMillis();
                user.inbox.add(Json.o("inboxId", nextId.getAndIncrement(), "resultId", m[0] + utcStamp(at) + "_" + v.internalVin, "internalVin", v.internalVin,
                        "requestInternalUserId", 1, "status", 2, "actionType", m[0], "pushDate", utcStamp(at),
                        "messageTitle", m[1], "messageContents", m[2], "messageDetails", "", "isCheck", false));
            }
            // two eGifts: one issued a year to run with part of it used, one that expired last month
            Date inAYear = new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000), aMonthAgo = new Date(System.currentTimeMillis() - 30L * 24 * 3600 * 1000);
            SimpleDateFormat day = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            v.egifts.add(Json.o("certificateNo", "EG" + nextId.getAndIncrement(), "dealerName", "Harbor Motors", "amount", "50.00", "redemptionAmount", "20.00",
                    "egiftStatus", "issued", "issueDate", day.format(new Date()), "expirationDate", day.format(inAYear), "redemptionDate", "", "vinNo", v.vin));
            v.egifts.add(Json.o("certificateNo", "EG" + nextId.getAndIncrement(), "dealerName", "Coastline Auto", "amount", "25.00", "redemptionAmount", "",
                    "egiftStatus", "expired", "issueDate", day.format(new Date(aMonthAgo.getTime() - 365L * 24 * 3600 * 1000)), "expirationDate", day.format(aMonthAgo),
                    "redemptionDate", "", "vinNo", v.vin));
        }
        // a second driver the owner invited earlier shares the first connected car
        Vehicle shared = user.vehicles.get(0);
        user.drivers.add(Json.o("custId", "D" + nextId.get(), "internalUserId", nextId.getAndIncrement(), "firstName", "Robin", "familyName", "Driver",
                "mailAddress", "robin.driver@example.com", "internalVin", shared.internalVin, "primaryFlag", 0, "invitationStatus", "ACCEPTED",
                "serviceModel", permissionModel(1)));
        return user;
    }

    private Vehicle newVehicle(String vin, String model, String carline, int vehicleType, int econnect, int registStatus) {
        Vehicle v = new Vehicle();
        v.vin = vin;
        v.internalVin = nextInternalVin.getAndIncrement();
        v.nickname = model;
        v.carlineName = model;
        v.carlineCode = carline;
        v.modelCode = carline;
        v.modelYear = "2024";
        v.vehicleType = vehicleType;
        v.econnectType = econnect;
        v.vinRegistStatus = registStatus;
        v.latitude = 33.6846 + (v.internalVin % 10) * 0.001;
        v.longitude = -117.8265 - (v.internalVin % 10) * 0.001;
        v.odometerKm = 12000 + (v.internalVin % 1000);
        if (vehicleType == 1) {
            // the optional-service plans a connected car comes with: stolen vehicle tracking (service 1) and driver alerts (service 2)
            String expires = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).format(new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000));
            v.subscriptions.add(Json.o("id", 1, "planId", "SVT", "planName", "Stolen Vehicle Tracking", "expireTime", expires, "hideFlag", 0, "status", 1));
            v.subscriptions.add(Json.o("id", 2, "planId", "DRIVER_ALERTS", "planName", "Driver Alerts", "expireTime", expires, "hideFlag", 0, "status", 1));
        }
        return v;
    }

    /** The sign-in server verified the code the car showed to the user: the car's connected services are enrolled. */
    private void enrolled(UsherServer.Account account, String vin) {
        UserData user = account == null ? null : users.get(account.uid);
        if (user == null) return;
        synchronized (user) {
            for (Vehicle v : user.vehicles) {
                if (v.vin.equals(vin.trim()) && v.vehicleType == 1) v.vinRegistStatus = 3;
            }
        }
    }

    private static Vehicle find(UserData user, JsonObject req) {
        String vin = first(req, "vin", "appIdentity", "");
        int internalVin = Json.i(req, "internalvin");
        for (Vehicle v : user.vehicles) {
            if (v.vin.equals(vin) || internalVin != 0 && v.internalVin == internalVin) return v;
        }
        return null;
    }

    /** The vehicle the request names, else the user's first one. */
    private static Vehicle vehicle(UserData user, JsonObject req) {
        Vehicle v = find(user, req);
        if (v == null && !user.vehicles.isEmpty()) v = user.vehicles.get(0);
        if (v == null) throw new ApiError(900003, "No vehicle.");
        return v;
    }

    /** As vehicle, but the vehicle must be connected and enrolled. */
    private static Vehicle connected(UserData user, JsonObject req) {
        Vehicle v = vehicle(user, req);
        if (v.vehicleType != 1 || v.vinRegistStatus != 3) throw new ApiError(NOT_ENROLL_ERROR, "The vehicle is not enrolled in connected services.");
        return v;
    }

    /** The HVAC settings calls name only the user: the settings are those of the user's enrolled EV, the car with remote climate. */
    private static Vehicle climate(UserData user, JsonObject req) {
        for (Vehicle v : user.vehicles) {
            if (find(user, req) == null && v.econnectType == 1 && v.vehicleType == 1 && v.vinRegistStatus == 3) return v;
        }
        return connected(user, req);
    }

    private JsonObject vehicles(UserData user) {
        JsonArray infos = new JsonArray(), flags = new JsonArray();
        for (Vehicle v : user.vehicles) {
            infos.add(baseInfo(v));
            flags.add(Json.o("primaryFlag", 1, "vinRegistStatus", v.vinRegistStatus));
        }
        return Json.o("vecBaseInfos", infos, "vehicleFlags", flags, "activeEnrollInitial", 1, "requestRSAFlag", 0);
    }

    private JsonObject baseInfo(Vehicle v) {
        JsonObject other = Json.o("carlineCode", v.carlineCode, "carlineName", v.carlineName, "modelCode", v.modelCode, "modelName", v.carlineName,
                "modelYear", v.modelYear, "gradeName", "Touring", "trimName", "Touring", "exteriorColorName", "Soul Red", "interiorColorName", "Black",
                "transmissionName", "6AT", "engineInformation", v.econnectType == 1 ? "Electric" : "2.5L", "jellybeansFileName", v.carlineCode.toLowerCase(Locale.US));
        JsonObject info = Json.o("CVServiceInformation", Json.o("carName", v.nickname, "fuelType", v.econnectType == 1 ? "EV" : "GASOLINE",
                "engineStartLimitSec", "600", "engineStartSec", "600"), "OtherInformation", other);
        JsonObject perm = Json.o("status", 1, "version", "1.0", "time", stamp(0));
        JsonObject vehicle = Json.o("CvInformation", Json.o("vin", v.vin, "internalVin", v.internalVin, "tcuVersion", "1"),
                "countryCode", "US", "vehicleInformation", info.toString(), "vehicleInformationModel", info,
                "cvTermsAndConditionsPerm", v.cvTermsAgreed ? perm : new JsonObject(), "cvPrivacyPerm", v.cvTermsAgreed ? perm : new JsonObject(), "cvCautionsPerm", perm, "rsaSupport", 1, "rsaStatus", 1,
                "rsaPhoneNumberDomestic", v.rsaPhoneDomestic, "rsaPhoneNumberExternal", v.rsaPhoneExternal);
        return Json.o("vin", v.vin, "vehicleType", v.vehicleType, "econnectType", v.econnectType, "vehicleGeneration", v.vehicleType == 1 ? "7.0" : "",
                "remoteEngineStartFlg", v.econnectType == 1 ? 0 : 1, "flashLightFlg", 1, "svtFlg", v.vehicleType == 1 ? 1 : 0, "ubiFlg", v.vehicleType == 1 ? 1 : 0,
                "Vehicle", vehicle);
    }

    private static JsonObject permissionModel(int on) {
        return Json.o("batteryCare", on, "geoFence", on, "healthReports", on, "poiSendToCar", on, "remoteControl", on, "svt", on,
                "vehicleFinder", on, "vehicleStatus", on, "vehicleStatusAlert", on);
    }

    private static JsonObject permission(Vehicle v) {
        int on = v.vehicleType == 1 && v.vinRegistStatus == 3 ? 1 : 0, ev = on == 1 && v.econnectType == 1 ? 1 : 0;
        return Json.o("hybridNavi", 0, "optionService", on, "remoteControl", Json.o(
                        "charge", Json.o("immediatelyCharge", ev, "stopPowerSupply", ev),
                        "doorLock", Json.o("lockBaguraSetOff", on, "lockBaguraSetOn", on, "remoteLockCancel", on, "unLock", on),
                        "hazard", Json.o("carFinder", on, "hazardOff", on, "hazardOffCancel", on),
                        "remoteHvac", Json.o("engineOff", on - ev, "engineOn", on - ev),
                        "eConnectRemoteHvac", Json.o("airConditioningOff", ev, "airConditioningOn", ev)),
                "svtControl", Json.o("igonAlarm", on), "geofenceControl", Json.o("area", on, "speed", on, "curfew", on));
    }

    private JsonObject command(Vehicle v, String command, JsonObject req) {
        switch (command) {
            case "doorLock": v.locked = true; break;
            case "doorUnlock": v.locked = false; break;
            case "engineStart":
                if (v.econnectType == 1) throw new ApiError(13, "Engine start is not available for this vehicle.");
                v.engineOn = true;
                break;
            case "engineStop": v.engineOn = false; break;
            case "lightOn": {
                JsonObject info = req.has("commandinfo") ? req.getAsJsonObject("commandinfo") : new JsonObject();
                v.hazardParameter = info.has("Hazard") ? Json.i(info.getAsJsonObject("Hazard"), "CarFinderParameter") : 0;
                v.hazardOn = true;
                break;
            }
            case "lightOff": v.hazardOn = false; break;
            case "hvacOn": v.hvacOn = true; break;
            case "hvacOff": v.hvacOn = false; break;
            case "chargeStart":
                if (v.econnectType != 1) throw new ApiError(13, "Charging is not available for this vehicle.");
                v.plugged = true;
                v.charging = v.soc < 100;
                break;
            default: v.charging = false;
        }
        String visit = String.valueOf(nextId.getAndIncrement());
        return Json.o("visitNo", visit, "AppRequestNo", visit);
    }

    private JsonObject doors(Vehicle v) {
        int lock = v.locked ? 0 : 1;
        return Json.o("DrStatDrv", 0, "DrStatPsngr", 0, "DrStatRl", 0, "DrStatRr", 0, "DrStatTrnkLg", 0, "DrStatHood", 0, "DrOpnWrn", 0,
                "AllDrSwSignal", lock, "LockLinkSwDrv", lock, "LockLinkSwPsngr", lock, "LockLinkSwRl", lock, "LockLinkSwRr", lock, "FuelLidOpenStatus", 0);
    }

    private JsonObject position(Vehicle v) {
        return Json.o("AcquisitionDatetime", stamp(System.currentTimeMillis()), "Latitude", v.latitude, "Longitude", v.longitude,
                "LatitudeFlag", 0, "LongitudeFlag", 0, "DaylightSaving", 0);
    }

    private JsonObject status(Vehicle v) {
        String now = stamp(System.currentTimeMillis());
        JsonObject common = Json.o("OccurrenceDate", now, "Door", doors(v), "HazardLamp", Json.o("HazardSw", v.hazardOn ? 1 : 0),
                "PositionInfo", position(v), "PositionInfoCategory", 1, "Pw", Json.o("PwPosDrv", 0, "PwPosPsngr", 0, "PwPosRl", 0, "PwPosRr", 0),
                "TnsLight", Json.o("TnsLamp", 0, "LghtSwState", 0, "LightCombiSWMode", 0));
        JsonObject remote = common.deepCopy();
        remote.add("DriveInformation", Json.o("OdoDispValue", v.odometerKm, "OdoDispValueMile", Math.round(v.odometerKm / 1.609344 * 10) / 10.0,
                "Drv1Distnc", 12.5, "Drv1AmntFuel", 0.9, "Drv1DrvTm", 1800, "AvlFuelE", 6.2, "AvlFuelG", 14.1));
        remote.add("ElectricalInformation", Json.o("EngineState", v.engineOn ? 1 : 3, "PowerControlStatus", v.engineOn ? 1 : 0));
        remote.add("ResidualFuel", Json.o("FuelSegementDActl", (double) v.fuelPercent, "RemDrvDistDActlKm", v.fuelPercent * 6.0,
                "RemDrvDistDActlMile", Math.round(v.fuelPercent * 6.0 / 1.609344 * 10) / 10.0));
        remote.add("BatteryStatus", Json.o("SocEcmAEst", (double) v.soc));
        remote.add("TPMSInformation", Json.o("FLTPrsDispKP", 240.0, "FRTPrsDispKP", 240.0, "RLTPrsDispKP", 235.0, "RRTPrsDispKP", 235.0,
                "FLTPrsDispPsi", 35.0, "FRTPrsDispPsi", 35.0, "RLTPrsDispPsi", 34.0, "RRTPrsDispPsi", 34.0, "TPMSStatus", 0, "TPMSSystemFlt", 0));
        remote.add("OilMntInformation", Json.o("RemOilDistK", 5000, "RemOilDistMile", 3100, "OilLevelWarning", 0));
        remote.add("VehicleCondition", Json.o("PwSavMode", 0));
        return Json.o("alertInfos", Json.a(common), "remoteInfos", Json.a(remote));
    }

    private JsonObject evStatus(Vehicle v) {
        if (v.charging) v.soc = Math.min(100, v.soc + 5);
        if (v.soc >= 100) v.charging = false;
        JsonObject charge = Json.o("SmaphSOC", v.soc, "SmaphRemDrvDistKm", v.soc * 2, "SmaphRemDrvDistMile", (int) (v.soc * 2 / 1.609344),
                "BatRemDrvDistKm", v.soc * 2, "BatRemDrvDistMile", (int) (v.soc * 2 / 1.609344), "ChargerConnectorFitting", v.plugged ? 1 : 0,
                "ACChargeStatus", v.charging ? 1 : 0, "DCChargeStatus", 0, "ChargeStatusSub", v.charging ? 6 : 0, "MaxChargeMinuteAC", 300,
                "MaxChargeMinuteQBC", 45, "BatteryHeaterON", 0, "CstmzStatBatHeatAutoSW", 0);
        JsonObject hvac = Json.o("HVAC", v.hvacOn ? 1 : 0, "FrontDefroster", v.frontDefroster ? 1 : 0, "RearDefogger", v.rearDefogger ? 1 : 0,
                "InCarTeDC", v.hvacOn ? v.temperature : 18.0, "InCarTeDF", v.hvacOn ? v.temperature * 9 / 5 + 32 : 64.4);
        String now = stamp(System.currentTimeMillis());
        return Json.o("resultData", Json.a(Json.o("OccurrenceDate", now, "InformationDatetime", now, "PositionInfoCategory", 1,
                "PlusBInformation", Json.o("VehicleInfo", Json.o("ChargeInfo", charge, "RemoteHvacInfo", hvac)),
                "IgInformation", Json.o("VehicleInfo", Json.o("ChargeInfo", Json.o("ChargeScheduleStatus", 0))),
                "PositionInfo", Json.o("AcquisitionDatetime", now, "Latitude", String.valueOf(v.latitude), "Longitude", String.valueOf(v.longitude)))));
    }

    private JsonObject health(Vehicle v) {
        JsonObject info = Json.o("OccurrenceDate", stamp(System.currentTimeMillis()), "OdoDispValue", v.odometerKm,
                "OdoDispValueMile", Math.round(v.odometerKm / 1.609344 * 10) / 10.0);
        for (String w : new String[]{"WngBackLamp", "WngBreakLamp", "WngHeadLamp", "WngOilAmountExceed", "WngOilShortage", "WngRearFogLamp",
                "WngSmallLamp", "WngTailLamp", "WngTpmsStatus", "WngTurnLamp", "WngTyrePressureLow"}) {
            info.addProperty(w, v.warnings.contains(w) ? 1 : 0);
        }
        info.add("TPMSInformation", Json.o("FLTPrsDispKP", 240.0, "FRTPrsDispKP", 240.0, "RLTPrsDispKP", 235.0, "RRTPrsDispKP", 235.0, "TPMSStatus", 0));
        info.add("OilMntInformation", Json.o("RemOilDistK", 5000, "RemOilDistMile", 3100, "OilLevelWarning", 0));
        return info;
    }

    // ---- user, terms, properties

    private JsonObject userInfo(UsherServer.Account me, UserData user) {
        JsonObject perm = Json.o("status", 1, "version", "1.0", "time", stamp(0));
        JsonObject phone = Json.o("original", me.mobile, "e164", me.mobile, "international", me.mobile, "national", me.mobile);
        return Json.o("custId", me.uid, "usherId", me.uid, "userInfo", Json.o("firstName", me.firstName, "familyName", me.lastName,
                "mailAddress", me.email, "mobilePhoneSubscriberNumber", me.mobile, "userInformation", Json.o(
                        "MyMazdaAPPTermsAndConditionsPerm", perm, "MyMazdaAPPPrivacyPerm", perm, "appMarketingConsent", perm, "GoogleAnalytics", perm,
                        "personalData", Json.o("country", me.country, "state", me.state, "city", me.city, "postalCode", me.zip,
                                "streetAddress1", me.street1, "streetAddress2", me.street2, "mobilePhoneNumber", me.mobile, "mobilePhoneNumberModel", phone))));
    }

    private static JsonObject terms(Headers h) {
        String locale = String.valueOf(h.getFirst("locale"));
        JsonObject result = new JsonObject();
        for (String doc : new String[]{"appTermsAndConditions", "appPrivacyPolicy", "appMarketingConsent", "appAnalytics",
                "cvTermsAndConditions", "cvPrivacyPolicy", "cvCautions"}) {
            result.add(doc, Json.o("version", "1.0", "serviceAvailability", 1,
                    "text", doc + "\n\nVersion 1.0 for " + locale + "."));
        }
        return Json.o("resultData", result, "cvStateVersions", "", "activeCVStateVersions", 0, "isEmailVerifyActive", 0, "isCPAvailable", 1,
                "supportEmailDomains", "", "specialCharacters", Json.o("specialCharactersForName", "-'. ", "specialCharactersForFrench", "",
                        "specialCharactersForAddress", "-#,./ "));
    }

    private static JsonObject properties() {
        JsonArray countries = new JsonArray();
        String[][] list = {{"US", "en-US", "miles", "USD", "$"}, {"CA", "en-CA", "km", "CAD", "$"}, {"CA", "fr-CA", "km", "CAD", "$"},
                {"GB", "en-GB", "miles", "GBP", "£"}, {"DE", "de-DE", "km", "EUR", "€"}, {"FR", "fr-FR", "km", "EUR", "€"},
                {"JP", "ja-JP", "km", "JPY", "¥"}, {"AU", "en-AU", "km", "AUD", "$"}};
        Map<String, JsonArray> locales = new LinkedHashMap<>();
        for (String[] c : list) {
            locales.computeIfAbsent(c[0], k -> new JsonArray()).add(Json.o("locale", c[1], "formatmaster", Json.o(
                    "measurementUnit", c[2], "currencyCode", c[3], "currencySymbol", c[4], "currency", c[3], "dateFormat", "MM/dd/yyyy",
                    "timeFormat", "hh:mm a", "decimalSeparator", ".", "numberSeparator", ",", "airPressureUnit", c[0].equals("US") ? "psi" : "kPa",
                    "temperatureUnit", c[0].equals("US") ? 2 : 1, "remoteSettingTempRangeMin", c[0].equals("US") ? 61.0 : 16.0,
                    "remoteSettingTempRangeMax", c[0].equals("US") ? 86.0 : 30.0,
                    "postcodeFormat", "", "phoneInternational", "",
                    "addressFormat", Json.o("streetAddress1", "1", "streetAddress2", "1", "streetAddress3", "0", "postalCode", "1", "city", "1"))));
        }
        locales.forEach((code, l) -> countries.add(Json.o("countryCode", code, "locales", l)));
        return Json.o("countries", countries);
    }

    /**
     * A country's content properties as first served: the support site's FAQ and quick links, the
     * contact chat address and the roadside line (the country's calling code); the user's changes to
     * the list are kept.
     */
    private List<JsonObject> seedProperties(String country) {
        String site = "https://support." + country.toLowerCase(Locale.US) + ".example";
        String code = Map.of("US", "1", "CA", "1", "GB", "44", "DE", "49", "FR", "33", "JP", "81", "AU", "61").getOrDefault(country, "1");
        List<JsonObject> list = new ArrayList<>();
        list.add(Json.o("isQuickLink", true, "propertyCategoryKey", "app_quick_link_category_faq", "cateDisplayName", "Help", "propertyCategorys", Json.a(
                property(country, 1, "app_quick_link_category_faq_item_faq", "FAQ", site + "/faq"),
                property(country, 2, "app_quick_link_category_faq_item_subscription_website", "Subscriptions", site + "/subscriptions"),
                property(country, 3, "app_quick_link_category_faq_item_connected_service", "Connected services", site + "/connected-services"))));
        list.add(Json.o("isQuickLink", false, "propertyCategoryKey", "app_menu_btn_contact_mazda", "cateDisplayName", "Contact", "propertyCategorys", Json.a(
                property(country, 1, "app_contact_mazda_til_chat", "Chat", site + "/chat"),
                property(country, 2, "app_rsa_lab_phone_number", "Roadside", "+" + code + " 800 555 0199"),
                property(country, 3, "app_menu_btn_recall_search", "Recalls", site + "/recalls"),
                property(country, 4, "app_menu_btn_personal_information", "Personal information", site + "/privacy"))));
        return list;
    }

    private static JsonObject property(String country, int sort, String key, String name, String value) {
        return Json.o("country", country, "lan", "", "sortNum", String.valueOf(sort), "propertyNameKey", key, "displayName", name, "propertyValue", value);
    }

    /** A one-page PDF whose page shows the title. */
    static byte[] pdf(String title) {
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>", null,
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        String text = "BT /F1 24 Tf 72 760 Td (" + title.replaceAll("([()\\\\])", "\\\\$1") + ") Tj ET";
        objects[3] = "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream";
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String country(Headers h) {
        String[] locale = String.valueOf(h.getFirst("locale")).split("[-_]");
        return locale.length > 1 ? locale[1].toUpperCase(Locale.US) : "US";
    }

    // ---- dealers and places

    private List<JsonObject> near(double lat, double lng) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : dealers) {
            double km = distanceKm(lat, lng, Double.parseDouble(Json.s(d, "latitude")), Double.parseDouble(Json.s(d, "longitude")));
            if (km > 200) continue;
            JsonObject copy = d.deepCopy();
            copy.addProperty("distance", String.format(Locale.US, "%.1f", km));
            list.add(copy);
        }
        list.sort((a, b) -> Double.compare(Double.parseDouble(Json.s(a, "distance")), Double.parseDouble(Json.s(b, "distance"))));
        return list;
    }

    /** Dealers whose name, city, state or postcode contains a text value of the request. */
    private List<JsonObject> matching(JsonObject req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : dealers) {
            String text = (Json.s(d, "name") + "|" + Json.s(d, "city") + "|" + Json.s(d, "state") + "|" + Json.s(d, "zip")).toLowerCase(Locale.US);
            for (Map.Entry<String, JsonElement> e : req.entrySet()) {
                String value = Json.s(req, e.getKey()).toLowerCase(Locale.US).trim();
                if (value.length() > 1 && !e.getKey().contains("country") && !e.getKey().contains("internaluserid") && text.contains(value)) {
                    list.add(d.deepCopy());
                    break;
                }
            }
        }
        return list;
    }

    private static JsonObject dealers(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return Json.o("dealers", a, "searchcount", String.valueOf(list.size()), "status", "OK");
    }

    /** Place search over the dealers (the only places the stand-in knows), shaped like the POI models. */
    private JsonObject places(String n, JsonObject req) {
        String[] location = first(req, "location", "latlng", "").split(",");
        String query = first(req, "query", "input", "").toLowerCase(Locale.US);
        List<JsonObject> found = location.length == 2 ? near(Double.parseDouble(location[0]), Double.parseDouble(location[1])) : new ArrayList<>(dealers);
        JsonArray results = new JsonArray(), predictions = new JsonArray();
        for (JsonObject d : found) {
            if (!query.isEmpty() && !Json.s(d, "name").toLowerCase(Locale.US).contains(query) && !Json.s(d, "city").toLowerCase(Locale.US).contains(query)) continue;
            if (!Json.s(req, "placeid").isEmpty() && !Json.s(req, "placeid").equals(Json.s(d, "id"))) continue;
            JsonObject geometry = Json.o("location", Json.o("lat", Double.parseDouble(Json.s(d, "latitude")), "lng", Double.parseDouble(Json.s(d, "longitude"))));
            results.add(Json.o("place_id", Json.s(d, "id"), "name", Json.s(d, "name"), "formatted_address", Json.s(d, "detailAddress"),
                    "formatted_phone_number", Json.s(d, "phone"), "geometry", geometry, "rating", "4.5", "ismapbox", false));
            predictions.add(Json.o("place_id", Json.s(d, "id"), "id", Json.s(d, "id"), "description", Json.s(d, "name") + ", " + Json.s(d, "city"),
                    "structured_formatting", Json.o("main_text", Json.s(d, "name"), "secondary_text", Json.s(d, "city"))));
        }
        String status = results.size() == 0 ? "ZERO_RESULTS" : "OK";
        if (n.equals("poiAutoSearch")) return Json.o("predictions", predictions, "status", status, "ismapbox", false);
        if (n.equals("poiDetail") || n.equals("chargeStationDetail")) return Json.o("result", results.size() > 0 ? results.get(0) : new JsonObject(), "status", status);
        return Json.o("results", results, "status", status);
    }

    /** A charging station with two remote-startable evses (a DC fast one and an AC one), both available. */
    private static JsonObject charger(String id, String name, String address, String city, String zip, String state, double lat, double lng) {
        JsonObject at = Json.o("latitude", String.valueOf(lat), "longitude", String.valueOf(lng));
        JsonArray evses = Json.a(
                Json.o("uid", id + "-1", "evse_id", "US*CPN*E" + id.substring(3) + "1", "status", "AVAILABLE", "coordinates", at,
                        "capabilities", Json.a("REMOTE_START_STOP_CAPABLE"), "connectors", Json.a(Json.o("id", "1", "standard", "IEC_62196_T1_COMBO",
                                "format", "CABLE", "power_type", "DC", "max_power", "50000", "voltage", 400, "amperage", 125))),
                Json.o("uid", id + "-2", "evse_id", "US*CPN*E" + id.substring(3) + "2", "status", "AVAILABLE", "coordinates", at,
                        "capabilities", Json.a("REMOTE_START_STOP_CAPABLE"), "connectors", Json.a(Json.o("id", "1", "standard", "IEC_62196_T1",
                                "format", "CABLE", "power_type", "AC_1_PHASE", "max_power", "7200", "voltage", 240, "amperage", 30))));
        return Json.o("id", id, "name", name, "address", address, "city", city, "postal_code", zip, "province", state, "country", "USA",
                "coordinates", at, "evses", evses, "opening_times", Json.o("twentyfourseven", true), "payment_methods", Json.a("SUBSCRIPTION"),
                "hotline", Json.o("phone", "+1 888 555 0199"), "time_zone", "America/Los_Angeles", "type", "PARKING_LOT");
    }

    private JsonObject charger(String id) {
        for (JsonObject c : chargers) if (Json.s(c, "id").equals(id)) return c;
        return null;
    }

    /**
     * The stations within the radius asked (metres; 200 km when none) of the location, nearest first, each evse
     * "CHARGING" while a user's session charges there; in both shapes the app reads: evStations.evStation, and the
     * charge network's locations.
     */
    private JsonObject chargeStations(JsonObject req) {
        String[] location = Json.s(req, "location").split(",");
        if (location.length != 2) throw new ApiError(900008, "A location is needed.");
        double lat = Double.parseDouble(location[0]), lng = Double.parseDouble(location[1]);
        double radiusKm = Json.s(req, "radius").isEmpty() ? 200 : Integer.parseInt(Json.s(req, "radius")) / 1000.0;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : chargers) {
            double km = distanceKm(lat, lng, Double.parseDouble(Json.s(c.getAsJsonObject("coordinates"), "latitude")),
                    Double.parseDouble(Json.s(c.getAsJsonObject("coordinates"), "longitude")));
            if (km > radiusKm) continue;
            JsonObject copy = withSessions(c);
            copy.addProperty("distance", km);
            found.add(copy);
        }
        found.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        JsonArray locations = new JsonArray(), evStations = new JsonArray();
        for (JsonObject c : found) {
            String address = Json.s(c, "address") + ", " + Json.s(c, "city") + ", " + Json.s(c, "province") + " " + Json.s(c, "postal_code");
            evStations.add(Json.o("id", Json.s(c, "id"), "name", Json.s(c, "name"), "brand", Json.s(c, "name"), "distance", c.get("distance"),
                    "address", Json.o("detailAddress", address), "formatted_address", address,
                    "formatted_phone_number", Json.s(c.getAsJsonObject("hotline"), "phone"), "totalNumberOfConnectors", c.getAsJsonArray("evses").size(),
                    "position", Json.o("latitude", Double.parseDouble(Json.s(c.getAsJsonObject("coordinates"), "latitude")),
                            "longitude", Double.parseDouble(Json.s(c.getAsJsonObject("coordinates"), "longitude")))));
            c.remove("distance");
            locations.add(c);
        }
        return Json.o("count", found.size(), "hasMore", false, "evStations", Json.o("evStation", evStations), "locations", locations);
    }

    /** A copy of the station whose evses show "CHARGING" where a user's session charges. */
    private JsonObject withSessions(JsonObject station) {
        JsonObject copy = station.deepCopy();
        for (ChargePointAccount cp : chargePoint.values()) {
            JsonObject s = cp.session;
            if (s == null || !Json.s(s, "chargingStatus").equals("CHARGING") || !Json.s(s, "locationId").equals(Json.s(station, "id"))) continue;
            for (JsonElement e : copy.getAsJsonArray("evses")) {
                if (Json.s(e.getAsJsonObject(), "evse_id").equalsIgnoreCase(Json.s(s, "evseId"))) e.getAsJsonObject().addProperty("status", "CHARGING");
            }
        }
        return copy;
    }

    private ChargePointAccount chargePoint(UsherServer.Account me) {
        return chargePoint.computeIfAbsent(me.uid, uid -> new ChargePointAccount());
    }

    /**
     * The user's charge session as the app reads it, null before any. An accepted session starts charging once the
     * car is plugged in; the energy grows at the evse's power from the start to the end (or now).
     */
    private JsonObject chargeSession(ChargePointAccount cp, UserData user) {
        JsonObject s = cp.session;
        if (s == null) return null;
        Vehicle car = find(user, Json.o("vin", Json.s(s, "vin")));
        if (Json.s(s, "chargingStatus").equals("ACCEPTED") && car != null && car.plugged) {
            s.addProperty("chargingStatus", "CHARGING");
            s.addProperty("start", iso(System.currentTimeMillis()));
        }
        JsonObject station = withSessions(charger(Json.s(s, "locationId")));
        double kw = 0;
        for (JsonElement e : station.getAsJsonArray("evses")) {
            JsonObject evse = e.getAsJsonObject();
            if (Json.s(evse, "evse_id").equalsIgnoreCase(Json.s(s, "evseId"))) {
                kw = Double.parseDouble(Json.s(evse.getAsJsonArray("connectors").get(0).getAsJsonObject(), "max_power")) / 1000;
            }
        }
        JsonObject out = Json.o("id", Json.s(s, "id"), "chargingStatus", Json.s(s, "chargingStatus"), "status", Json.s(s, "chargingStatus"),
                "startSessionTime", Json.s(s, "requested"), "last_updated", iso(System.currentTimeMillis()), "currency", "USD", "chargeStation", station);
        if (s.has("start")) {
            long from = parseIso(Json.s(s, "start")), to = s.has("end") ? parseIso(Json.s(s, "end")) : System.currentTimeMillis();
            double kwh = Math.round(kw * Math.max(0, to - from) / 3_600_000.0 * 100) / 100.0;
            out.addProperty("start_datetime", Json.s(s, "start"));
            out.addProperty("kwh", String.valueOf(kwh));
            out.addProperty("total_cost", String.format(Locale.US, "%.2f", kwh * 0.35));
            if (s.has("end")) out.addProperty("end_datetime", Json.s(s, "end"));
        }
        return out;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- service records (Europe) and prospect content

    /**
     * The car's service records as the European record service gives them, built from the user's service history:
     * each with its date, mileage, dealer and service item, and the service due next (a year and 20,000 km on).
     */
    private static JsonObject serviceRecords(UserData user, String vin) {
        JsonArray records = new JsonArray();
        for (JsonElement e : byVin(user.serviceHistory, vin)) {
            JsonObject r = e.getAsJsonObject(), date = r.has("serviceDate") ? r.getAsJsonObject("serviceDate") : new JsonObject();
            int year = Json.i(date, "year"), month = Json.i(date, "month"), day = Json.i(date, "day");
            int mileage = (int) Double.parseDouble(Json.s(r, "mileage").isEmpty() ? "0" : Json.s(r, "mileage"));
            JsonObject item = Json.o("translation", Json.s(r, "serviceType"));
            records.add(Json.o("serviceRecordNumber", Json.s(r, "musaRefId"), "date", String.format(Locale.US, "%04d-%02d-%02d", year, month, day),
                    "mileage", mileage, "mileageUnit", "km", "serviceItem", item, "dealer", Json.o("dealerName", Json.s(r, "serviceFacility")),
                    "nextDueService", Json.o("date", String.format(Locale.US, "%04d-%02d-%02d", year + 1, month, day),
                            "mileage", mileage + 20000, "serviceItem", item.deepCopy())));
        }
        return Json.o("provider", "standin", "serviceRecords", records, "defects", Json.a());
    }

    /** Prospect content's shopping categories: each carline of the catalogue with its default model's base price. */
    private JsonArray shopping() {
        JsonArray contents = new JsonArray();
        for (JsonObject c : carlines) {
            JsonObject msc = mscs.get(Json.s(c.getAsJsonArray("bodies").get(0).getAsJsonObject(), "defaultMsc"));
            contents.add(Json.o("title", Json.s(c, "model"), "description", "From " + Json.s(msc, "basePrice")));
        }
        return Json.a(Json.o("categoryName", "Build and price", "searchKeywords", "price,offers", "categoryContents", contents));
    }

    // ---- helpers

    private static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static JsonArray byKey(List<JsonObject> items, String key, String value) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) if (value.isEmpty() || Json.s(o, key).equals(value)) a.add(o);
        return a;
    }

    private static JsonArray byVin(List<JsonObject> items, String vin) {
        return byKey(items, "vin", vin);
    }

    /** The first non-empty value among keys, the last argument being the default. */
    private static String first(JsonObject req, String... keysAndDefault) {
        for (int i = 0; i < keysAndDefault.length - 1; i++) {
            if (!Json.s(req, keysAndDefault[i]).isEmpty()) return Json.s(req, keysAndDefault[i]);
        }
        return keysAndDefault[keysAndDefault.length - 1];
    }

    /** A roadside request's place as a person reads it: its address as sent, else its coordinates. */
    private static String place(JsonElement location) {
        JsonObject where = location != null && location.isJsonObject() ? location.getAsJsonObject() : new JsonObject();
        JsonObject a = where.has("address") && where.get("address").isJsonObject() ? where.getAsJsonObject("address") : new JsonObject();
        List<String> parts = new ArrayList<>();
        for (String part : new String[] {Json.s(a, "streetAddress1"), Json.s(a, "streetAddress2"), Json.s(a, "city"),
                (Json.s(a, "state") + " " + Json.s(a, "zip")).trim()}) {
            if (!part.trim().isEmpty()) parts.add(part.trim());
        }
        JsonObject at = where.has("geographicalCoordinates") && where.get("geographicalCoordinates").isJsonObject()
                ? where.getAsJsonObject("geographicalCoordinates") : null;
        if (parts.isEmpty() && at != null) parts.add(Json.s(at, "latitude") + ", " + Json.s(at, "longitude"));
        return String.join(", ", parts);
    }

    private static String stamp(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(millis));
    }

    private static SimpleDateFormat isoFormat() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f;
    }

    private static String iso(long millis) {
        return isoFormat().format(new Date(millis));
    }

    private static long parseIso(String text) {
        try {
            return isoFormat().parse(text).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** As stamp, in UTC: the form the app parses inbox and sent-to-car dates in. */
    private static String utcStamp(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private Keys newKeys() {
        Keys k = new Keys();
        k.encKey = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        k.signKey = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        return k;
    }

    static String hmac(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange ex, JsonObject payload, String key) throws IOException {
        String enc;
        try {
            enc = SignContext.verify(payload.toString(), key);
        } catch (Exception e) {
            throw new IOException(e);
        }
        StandInServers.send(ex, 200, Json.o("state", "S", "errorCode", 0, "error", "", "errorTitle", "", "payload", enc).toString());
    }

    /**
     * The single-sign-on domains, as the text the app parses: the hosts of the dealers' service pages, each entered
     * through the stand-in's sign-on page (loginUrl, followed by the page's address).
     */
    private String ssoModel(Headers h) {
        JsonArray domains = new JsonArray();
        List<String> hosts = new ArrayList<>();
        for (JsonObject d : dealers) {
            String host = java.net.URI.create(Json.s(d, "serviceUrl")).getHost();
            if (hosts.contains(host)) continue;
            hosts.add(host);
            domains.add(Json.o("domain", host, "loginUrl", "http://" + h.getFirst("Host") + "/sso/login?target="));
        }
        return Json.o("domainList", domains, "ssoIgnoreUrlList", "").toString();
    }

    /** The sign-on page: a bearer of a token getJwtToken handed out goes on to the target page; others are refused. */
    private void signOn(HttpExchange ex) throws IOException {
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        String target = StandInServers.query(ex).getOrDefault("target", "");
        if (!auth.startsWith("Bearer ") || !signOnTokens.contains(auth.substring("Bearer ".length())) || target.isEmpty()) {
            ex.sendResponseHeaders(401, -1);
            return;
        }
        ex.getResponseHeaders().set("Location", target);
        ex.sendResponseHeaders(302, -1);
    }

    // ---- shared map links: the map host's short-link page of a place, and the expressions that read it

    /** Where the stand-in serves, as the map host would, the page of a shared short link: the path's last part is a dealer id. */
    public static final String SHORT_LINK = "maps.app.goo.gl/";
    /** The expressions (SDMPOIShareRE) that read a place off that page: title, address, phone, and "lat,lng" in groups 1 and 3. */
    private static final JsonObject SHARE_PAGE_EXPRESSIONS = Json.o(
            "shortUrlTitleRE", "<meta property=\"og:title\" content=\"([^\"]*)\">",
            "shortUrlAddressRE", "<meta property=\"og:description\" content=\"([^\"]*)\">",
            "shortUrlPhoneRE", "<meta property=\"place:phone\" content=\"([^\"]*)\">",
            "shortUrlLocationRE", "<meta property=\"place:location\" content=\"(-?[0-9.]+)(,)(-?[0-9.]+)\">");

    /** The short-link page of a place the stand-in knows (its dealers): name, address, phone and position in the page; 404 for others. */
    private void sharePage(HttpExchange ex, String id) throws IOException {
        JsonObject d = dealers.stream().filter(x -> Json.s(x, "id").equals(id)).findFirst().orElse(null);
        if (d == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(Json.s(d, "name")) + "</title>\n"
                + "<meta property=\"og:title\" content=\"" + html(Json.s(d, "name")) + "\">\n"
                + "<meta property=\"og:description\" content=\"" + html(Json.s(d, "detailAddress")) + "\">\n"
                + "<meta property=\"place:phone\" content=\"" + html(Json.s(d, "phone")) + "\">\n"
                + "<meta property=\"place:location\" content=\"" + Json.s(d, "latitude") + "," + Json.s(d, "longitude") + "\">\n"
                + "</head><body></body></html>";
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (java.io.OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A file the stand-in serves itself (how-to media), as is; 404 when it holds none of that name. */
    private void media(HttpExchange ex, String file) throws IOException {
        byte[] bytes = media.get(file);
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String type = file.endsWith(".mp4") ? "video/mp4" : file.endsWith(".pdf") ? "application/pdf" : file.endsWith(".png") ? "image/png" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (java.io.OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void error(HttpExchange ex, int code, String message) throws IOException {
        StandInServers.send(ex, 200, Json.o("state", "E", "errorCode", code, "error", message, "errorTitle", "Error", "extraCode", "").toString());
    }

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
