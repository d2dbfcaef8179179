/*
 * API server stand-in: start-up endpoints (region check, launch config, i18n, A/B flags, pages,
 * app version, pop-ups, themes, device relations, app init) and the background reports (push,
 * adjust, error log) and the rewarded-ad (/iaa) bookkeeping.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

class StartEndpoints {
    private final Store s;

    StartEndpoints(Store store) {
        this.s = store;
    }

    void register(StubServer r) {
        r.on("GET", "app/accessibility", this::accessibility);
        r.on("GET", "config/launch/v2", q -> s.seed.get("launchConfig"));
        r.on("GET", "config/launch", q -> s.seed.get("launchConfigV1"));
        r.on("GET", "bot-post-image/category/list", q -> s.seed.get("postCosts"));
        r.on("GET", "i18n", this::i18n);
        r.on("GET", "i18n/app-launch", q -> i18nSection(q.q("language", q.language()), "launch"));
        r.on("GET", "i18n/languages", this::languages);
        r.on("GET", "config/ab-test", this::abTest);
        r.on("GET", "config/pagesV2", this::pages);
        r.on("GET", "config/gem/num", q -> obj("items", s.seed.get("gemCosts")));
        r.on("GET", "app-version/{v}", this::appVersion);
        r.on("GET", "pop-up", this::popUp);
        r.on("GET", "theme/list", q -> s.seed.get("themes"));
        r.on("GET", "config/comment/switch", this::commentSwitch);
        r.on("GET", "device/relations", q -> device(q));
        r.on("POST", "device/relations", this::updateDevice);
        r.on("PUT", "device/relations", this::updateDevice);
        r.on("POST", "app/init", this::appInit);
        r.on("POST", "push/binding", this::pushBinding);
        r.on("POST", "push/openCallback", this::pushOpened);
        r.on("GET", "adjust/callback", q -> log("adjust", q.query));
        r.on("POST", "device/error-log", q -> log("error", q.form()));
        r.on("GET", "iaa/umpConfig", this::umpConfig);
        r.on("POST", "iaa/canWatchAd", this::canWatchAd);
        r.on("POST", "iaa/generateIaaId", this::generateIaaId);
        r.on("POST", "iaa/reportWatched", this::reportWatched);
        r.on("GET", "iaa/watchStatus", this::watchStatus);
        r.on("POST", "iaa/skipChatRewarded", this::skipChatRewarded);
    }

    static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private Object accessibility(StubServer.Req q) {
        boolean blocked = !s.blockedRegion.isEmpty() && s.blockedRegion.equalsIgnoreCase(q.region());
        JsonObject o = new JsonObject();
        o.addProperty("blocked", blocked);
        o.addProperty("reason", blocked ? "The service is not available in " + q.region() : "");
        return o;
    }

    /** A section of the seed's texts in the asked language, falling back to English. */
    private JsonElement i18nSection(String language, String section) {
        JsonObject all = s.seed.getAsJsonObject("i18n");
        JsonObject lang = all.getAsJsonObject(language);
        if (lang == null || !lang.has(section)) lang = all.getAsJsonObject("en");
        if (!lang.has(section)) throw new StubServer.ApiError(404, "No texts of type " + section);
        return lang.get(section);
    }

    private Object i18n(StubServer.Req q) {
        int type = q.qInt("type", 1);
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("value", i18nSection(q.q("language", q.language()), String.valueOf(type)));
        return o;
    }

    private Object languages(StubServer.Req q) {
        Store.User u = q.optUser();
        String current = u != null ? u.language : q.language();
        JsonArray out = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("languages")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("select", l.get("language").getAsString().equals(current));
            out.add(l);
        }
        return out;
    }

    private Object abTest(StubServer.Req q) {
        JsonObject ab = s.seed.getAsJsonObject("abTest").deepCopy();
        ab.addProperty("timing", q.qInt("timing", 0));
        return ab;
    }

    private Object pages(StubServer.Req q) {
        JsonObject jump = new JsonObject();
        int i = 0;
        for (JsonElement k : s.seed.getAsJsonArray("jumpKeys")) {
            JsonObject j = new JsonObject();
            j.addProperty("index", i++);
            j.addProperty("title", k.getAsString());
            jump.add(k.getAsString(), j);
        }
        JsonArray pages = new JsonArray();
        JsonArray subs = new JsonArray();
        JsonArray gems = new JsonArray();
        for (JsonElement g : s.seed.getAsJsonArray("goods")) {
            (g.getAsJsonObject().get("type").getAsInt() == 2 ? gems : subs).add(s.goodBean(g.getAsJsonObject()));
        }
        for (JsonArray goods : new JsonArray[]{subs, gems}) {
            JsonObject page = obj("goods", goods);
            page.addProperty("style", pages.size() + 1);
            pages.add(page);
        }
        // Style 3: the retention offers that the Pro pages' back press opens (pop-up type 2's goods),
        // with the offer's month price and discount from the seed's backOffer.
        JsonArray back = new JsonArray();
        for (JsonElement g : s.seed.getAsJsonArray("goods")) {
            if (!g.getAsJsonObject().getAsJsonArray("popupTypes").contains(new com.google.gson.JsonPrimitive(2))) continue;
            JsonObject b = s.goodBean(g.getAsJsonObject());
            g.getAsJsonObject().getAsJsonObject("backOffer").entrySet().forEach(e -> b.getAsJsonObject("displayConfig").add(e.getKey(), e.getValue()));
            back.add(b);
        }
        JsonObject backPage = obj("goods", back);
        backPage.addProperty("style", 3);
        pages.add(backPage);
        JsonObject o = obj("jump", jump);
        o.add("pages", pages);
        o.add("rights", s.seed.get("pageRights"));
        return o;
    }

    private Object appVersion(StubServer.Req q) {
        int v;
        try {
            v = Integer.parseInt(q.path(1));
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(400, "Bad version " + q.path(1));
        }
        JsonObject cfg = s.settings().getAsJsonObject("appVersion");
        int latest = cfg.get("latest").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("id", latest);
        o.addProperty("version", latest);
        o.addProperty("canUpdate", latest > v);
        o.addProperty("forceUpdate", v < cfg.get("minSupported").getAsInt());
        o.addProperty("hideCanUpdate", latest <= v);
        o.addProperty("description", cfg.get("description").getAsString());
        o.addProperty("popupContent", latest > v ? cfg.get("description").getAsString() : "");
        o.addProperty("googlePlayUrl", cfg.get("googlePlayUrl").getAsString());
        o.addProperty("url", cfg.get("googlePlayUrl").getAsString());
        return o;
    }

    /** Retention offers show to signed-in users without VIP, for a day after sign-up. */
    private Object popUp(StubServer.Req q) {
        Store.User u = q.user();
        long end = u.registeredAt + 24 * 3600_000L;
        boolean display = !u.isVip() && end > System.currentTimeMillis();
        JsonObject data = new JsonObject();
        data.addProperty("endTimeStamp", end);
        JsonObject o = obj("data", data);
        o.addProperty("display", display);
        o.addProperty("type", q.qInt("type", 0));
        return o;
    }

    /** The rating prompt is on once the user has sent enough messages and has no VIP issue. */
    private Object commentSwitch(StubServer.Req q) {
        Store.User u = q.user();
        long sent = s.dialogues.values().stream().filter(d -> d.userId.equals(u.id))
                .flatMap(d -> d.messages.stream()).filter(m -> m.get("speakerType").getAsInt() == 0).count();
        return sent >= s.setting("commentAfterMessages");
    }

    private String deviceKey(StubServer.Req q) {
        Store.User u = q.optUser();
        return u != null ? u.id : "device:" + q.header("Device-No");
    }

    private JsonObject device(StubServer.Req q) {
        return s.devices.computeIfAbsent(deviceKey(q), k -> {
            JsonObject d = new JsonObject();
            d.addProperty("systemLanguage", q.language());
            return d;
        });
    }

    private Object updateDevice(StubServer.Req q) {
        JsonObject d = device(q);
        q.json().entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
        return true;
    }

    private Object appInit(StubServer.Req q) {
        JsonObject d = device(q);
        d.add("init", q.json());
        return record("init", q.json());
    }

    private Object pushBinding(StubServer.Req q) {
        Store.User u = q.user();
        String clientId = q.str("clientId");
        if (clientId.isEmpty()) throw new StubServer.ApiError(400, "clientId is required");
        u.pushClientId = clientId;
        return true;
    }

    /** A tapped push, recorded as a "push" report with the record id the app sends. */
    private Object pushOpened(StubServer.Req q) {
        q.user();
        return record("push", q.json());
    }

    /** A report with a JSON body, kept as it came under its kind. */
    private Object record(String kind, JsonObject body) {
        JsonObject e = body.deepCopy();
        e.addProperty("kind", kind);
        s.errorLogs.add(e);
        return true;
    }

    private Object log(String kind, Map<String, String> params) {
        JsonObject e = StubServer.GSON.toJsonTree(params).getAsJsonObject();
        e.addProperty("kind", kind);
        s.errorLogs.add(e);
        return true;
    }

    private Object umpConfig(StubServer.Req q) {
        JsonObject o = new JsonObject();
        // Consent is asked for in the EEA (and the UK and Switzerland), as the consent rules there require.
        o.addProperty("needShowUmp", CONSENT_REGIONS.contains(q.region().toUpperCase()));
        o.addProperty("canShowAds", q.optUser() == null || !q.optUser().isVip());
        return o;
    }

    private static final java.util.Set<String> CONSENT_REGIONS = java.util.Set.of("AT", "BE", "BG", "HR", "CY", "CZ",
            "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK",
            "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH");

    /**
     * The chat limit's ad: a rewarded ad (more messages) once sending is refused; while it is allowed, an
     * interstitial at every iaaInterstitialAfterMessages-th message sent today (at every chat round when 0).
     */
    private String chatLimitAdType(Store.User u) {
        int every = s.setting("iaaInterstitialAfterMessages"), sent = s.sentToday(u);
        boolean due = every <= 0 || sent >= every && sent % every == 0;
        return s.sendPermit(u).get("allowSend").getAsBoolean() && due ? "INTERSTITIAL" : "REWARDED";
    }

    private String sceneKey(String scene) {
        return Store.today() + ":" + scene;
    }

    private Object canWatchAd(StubServer.Req q) {
        Store.User u = q.user();
        String scene = q.str("scene");
        int watched = u.iaaWatched.getOrDefault(sceneKey(scene), 0);
        int limit = s.setting("iaaDailyLimit");
        JsonObject o = new JsonObject();
        o.addProperty("enabled", true);
        o.addProperty("canWatch", watched < limit);
        o.addProperty("watchedCount", watched);
        o.addProperty("limitCount", limit);
        o.addProperty("rewardCoins", s.setting("iaaRewardCoins"));
        o.addProperty("adUnitId", "stub-" + scene.toLowerCase());
        o.addProperty("adPlatform", "APPLOVIN");
        o.addProperty("adType", scene.equals("CHAT_EXIT") ? "INTERSTITIAL" : scene.equals("CHAT_BANNER") ? "BANNER"
                : scene.equals("CHAT_LIMIT") ? chatLimitAdType(u) : "REWARDED");
        return o;
    }

    private Object generateIaaId(StubServer.Req q) {
        Store.User u = q.user();
        String id = UUID.randomUUID().toString();
        u.iaaIds.put(id, q.str("scene"));
        JsonObject o = new JsonObject();
        o.addProperty("iaaId", id);
        return o;
    }

    /** A watched ad counts once per id; the app reports only interstitials, which pay nothing. */
    private Object reportWatched(StubServer.Req q) {
        Store.User u = q.user();
        String scene = u.iaaIds.remove(q.str("iaaId"));
        JsonObject o = new JsonObject();
        o.addProperty("success", scene != null);
        if (scene != null) {
            u.iaaWatched.merge(sceneKey(scene), 1, Integer::sum);
            u.iaaWatched.put("done:" + q.str("iaaId"), 1);
        }
        return o;
    }

    /**
     * A rewarded ad is not reported by the app: no ad network calls back here, so the first status check of an
     * issued id settles it. Chat-limit ads reward at once (more messages today); the others pay gems, and
     * daily-task and check-in ads are then left for the screen to claim (the check-in sign after its ad).
     */
    private Object watchStatus(StubServer.Req q) {
        Store.User u = q.user();
        String id = q.q("iaaId", "");
        String scene = u.iaaIds.remove(id);
        if (scene != null) {
            u.iaaWatched.merge(sceneKey(scene), 1, Integer::sum);
            u.iaaWatched.put((scene.startsWith("DAILY_") ? "claim:" : "done:") + id, 1);
            if (!scene.equals("CHAT_LIMIT")) u.gems += s.setting("iaaRewardCoins");
        }
        JsonObject o = new JsonObject();
        boolean done = u.iaaWatched.containsKey("done:" + id), claim = u.iaaWatched.containsKey("claim:" + id);
        o.addProperty("watched", done || claim);
        o.addProperty("status", done ? "REWARDED" : claim ? "REWARDING" : "EXPIRED");
        return o;
    }

    private Object skipChatRewarded(StubServer.Req q) {
        Store.User u = q.user();
        u.iaaWatched.merge(sceneKey("CHAT_LIMIT_SKIP"), 1, Integer::sum);
        return null;
    }
}
