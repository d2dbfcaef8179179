/*
 * API server stand-in: goods, purchases, VIP, gems, daily missions and card draws. A purchase
 * starts unpaid; purchase/confirm answers false unless its token is in Store.paidTokens, which
 * only a test's own call fills, so nothing here grants VIP or gems by itself.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

class ShopEndpoints {
    static final int NOT_ENOUGH_GEMS = 1107;
    /** Goods types: 1 subscription, 3 gems, 4 lifetime (one-time). */
    static final int GEMS = 3;
    private final Store s;
    private final Random random = new Random();

    ShopEndpoints(Store store) {
        this.s = store;
    }

    void register(StubServer r) {
        // No VIP record answers an empty result here, which the screens read as not VIP (getRespSuccess).
        r.on("GET", "user/vip", q -> q.user().isVip() ? vip(q.user()) : null);
        r.on("GET", "user/vip/v2", q -> vip(q.user()));
        r.on("GET", "user/gems", q -> q.user().gems);
        r.on("GET", "goods/subscription/list", q -> proConfig(g -> type(g) != GEMS));
        r.on("GET", "goods/subscription/v2/list", q -> proConfig(g -> type(g) != GEMS));
        r.on("GET", "goods/subscription/register/list", q -> proConfig(g -> type(g) == 1));
        r.on("GET", "goods/pop-up", q -> proConfig(g -> upgradeOffered(q.user(), q.qInt("type", 0))
                && g.getAsJsonArray("popupTypes").contains(new com.google.gson.JsonPrimitive(q.qInt("type", 0)))));
        r.on("GET", "goods/list", q -> goods(g -> type(g) == q.qInt("type", GEMS)));
        r.on("GET", "goods/list/v2", q -> goods(g -> type(g) == q.qInt("type", GEMS)));
        r.on("POST", "purchase", this::purchase);
        r.on("POST", "purchase/year-upgrade-lifetime", this::purchase);
        r.on("POST", "purchase/subscription-upgrade-lifetime", this::purchase);
        r.on("POST", "purchase/confirm", this::confirm);
        r.on("POST", "purchase/google-play/restore", this::restore);
        r.on("GET", "mission/list", q -> missions(q.user(), "true".equals(q.q("notificationEnabled", ""))));
        r.on("GET", "mission", q -> mission(q.user(), mission(q.qInt("code", -1)), false));
        r.on("POST", "mission", this::completeMission);
        r.on("GET", "mission/competed-resources", q -> missionResources(q, true));
        r.on("GET", "mission/matched-resources", q -> missionResources(q, false));
        r.on("GET", "draw-card/scene/page", this::scenes);
        r.on("GET", "draw-card/scene/{id}", this::sceneDetail);
        r.on("POST", "draw-card/one", q -> draw(q, 1));
        r.on("POST", "draw-card/ten", q -> draw(q, 10));
    }

    /** Pop-up 5 upgrades a subscription to lifetime (purchase/subscription-upgrade-lifetime): subscribers only. */
    private boolean upgradeOffered(Store.User u, int popupType) {
        return popupType != 5 || (u.isVip() && type(s.good(u.vipGoodsId)) == 1);
    }

    private static int type(JsonObject g) {
        return g.get("type").getAsInt();
    }

    private List<JsonObject> goodsWhere(Predicate<JsonObject> p) {
        return s.seed.getAsJsonArray("goods").asList().stream().map(JsonElement::getAsJsonObject).filter(p).toList();
    }

    private Object proConfig(Predicate<JsonObject> p) {
        JsonArray list = new JsonArray();
        for (JsonObject g : goodsWhere(p)) {
            JsonObject b = s.goodBean(g);
            b.addProperty("buyBottonText", g.has("buttonName") ? g.get("buttonName").getAsString() : "Buy");
            b.addProperty("weekPrice", g.has("weekPrice") ? g.get("weekPrice").getAsString() : "");
            b.addProperty("selected", list.isEmpty());
            b.addProperty("mySelect", list.isEmpty());
            if (!b.has("rights")) b.add("rights", new JsonArray());
            list.add(b);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("titleConfigs", new JsonArray());
        return o;
    }

    private Object goods(Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        goodsWhere(p).forEach(g -> {
            JsonObject b = s.goodBean(g);
            b.getAsJsonObject("displayConfig").addProperty("gems", g.has("gems") ? g.get("gems").getAsInt() : 0);
            b.getAsJsonObject("displayConfig").addProperty("totalGems", g.has("gems") ? g.get("gems").getAsInt() : 0);
            out.add(b);
        });
        return out;
    }

    private Object vip(Store.User u) {
        JsonObject o = new JsonObject();
        boolean vip = u.isVip();
        o.addProperty("level", vip ? u.vipLevel : 0);
        o.add("goods", vip ? s.goodBean(s.good(u.vipGoodsId)) : null);
        o.addProperty("name", vip ? s.good(u.vipGoodsId).get("name").getAsString() : "");
        o.addProperty("endTimestamp", vip ? u.vipEnd : 0);
        o.addProperty("endTime", vip ? Store.iso(u.vipEnd) : "");
        o.addProperty("startTime", "");
        o.addProperty("payPlatform", vip ? "GOOGLE_PLAY" : "");
        o.addProperty("subscriptionStatus", vip ? "ACTIVE" : "");
        o.addProperty("isWhiteList", false);
        return o;
    }

    /** Opens an unpaid purchase of goodsId; its id is the profileId the app confirms with. */
    private Object purchase(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject g = s.good(q.str("goodsId"));
        JsonObject p = new JsonObject();
        p.addProperty("id", s.nextId("p"));
        p.addProperty("userId", u.id);
        p.addProperty("goodsId", g.get("id").getAsString());
        p.addProperty("status", "UNPAID");
        s.purchases.put(p.get("id").getAsString(), p);
        JsonObject o = new JsonObject();
        o.addProperty("platformProductId", g.getAsJsonObject("googleProduct").get("platformProductId").getAsString());
        o.addProperty("productType", type(g) == 1 ? "GOOGLE_SUBS" : "GOOGLE_INAPP");
        o.addProperty("replacementMode", "");
        o.addProperty("profileId", Long.parseLong(p.get("id").getAsString().substring(1)));
        return o;
    }

    /** Pays the user's open purchase of goodsId when the billing side marked the token paid. */
    private Object confirm(StubServer.Req q) {
        Store.User u = q.user();
        String token = q.str("purchaseToken");
        JsonObject p = s.purchases.values().stream()
                .filter(x -> x.get("userId").getAsString().equals(u.id)
                        && x.get("goodsId").getAsString().equals(q.str("goodsId"))
                        && x.get("status").getAsString().equals("UNPAID")).findFirst()
                .orElseThrow(() -> new StubServer.ApiError(400, "No open purchase of " + q.str("goodsId")));
        if (token.isEmpty() || !s.paidTokens.contains(token)) return false;
        p.addProperty("status", "PAID");
        p.addProperty("purchaseToken", token);
        grant(u, s.good(p.get("goodsId").getAsString()));
        return true;
    }

    private void grant(Store.User u, JsonObject g) {
        if (type(g) == GEMS) {
            u.gems += g.get("gems").getAsLong();
            return;
        }
        long from = Math.max(System.currentTimeMillis(), u.vipEnd);
        u.vipEnd = from + g.get("days").getAsLong() * 24 * 3600_000L;
        u.vipLevel = Math.max(u.vipLevel, g.get("level").getAsInt());
        u.vipGoodsId = g.get("id").getAsString();
    }

    /** Restores the user's paid subscriptions whose tokens the request lists. */
    private Object restore(StubServer.Req q) {
        Store.User u = q.user();
        JsonArray list = q.json().has("subscriptionsPurchases") ? q.json().getAsJsonArray("subscriptionsPurchases") : new JsonArray();
        boolean restored = false;
        for (JsonElement e : list) {
            String token = e.getAsJsonObject().has("purchaseToken") ? e.getAsJsonObject().get("purchaseToken").getAsString() : "";
            for (JsonObject p : s.purchases.values()) {
                if (token.equals(p.has("purchaseToken") ? p.get("purchaseToken").getAsString() : null)
                        && s.paidTokens.contains(token) && !u.isVip()) {
                    grant(u, s.good(p.get("goodsId").getAsString()));
                    restored = true;
                }
            }
        }
        return restored;
    }

    private JsonObject mission(int code) {
        for (JsonElement e : s.seed.getAsJsonArray("missions")) {
            if (e.getAsJsonObject().get("code").getAsInt() == code) return e.getAsJsonObject();
        }
        throw new StubServer.ApiError(404, "Mission not found: " + code);
    }

    /** Days checked in before today, modulo the seven-day reward row: the day a check-in pays. */
    private int checkInDay(Store.User u, int code) {
        long before = u.daily.keySet().stream()
                .filter(k -> k.endsWith(":" + code) && !k.startsWith(Store.today() + ":")).count();
        return (int) (before % 7);
    }

    /** The gems one completion pays: the day's reward for a check-in, else the mission's. */
    private int reward(Store.User u, JsonObject m) {
        int code = m.get("code").getAsInt();
        return m.has("dayRewards") ? m.getAsJsonArray("dayRewards").get(checkInDay(u, code)).getAsInt()
                : m.get("rewardGems").getAsInt();
    }

    private JsonObject mission(Store.User u, JsonObject m, boolean notificationEnabled) {
        int code = m.get("code").getAsInt();
        int done = u.daily.getOrDefault(Store.today() + ":" + code, 0);
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("name", m.get("name").getAsString());
        o.addProperty("type", m.get("type").getAsInt());
        o.addProperty("completions", done);
        o.addProperty("maxCompletions", m.get("maxCompletions").getAsInt());
        JsonObject display = new JsonObject();
        display.addProperty("buttonName", m.get("buttonName").getAsString());
        display.addProperty("buttonLink", "");
        display.addProperty("androidButtonLink", code == 7 ? "/kb_home/ui/home" : "");
        display.addProperty("order", code);
        display.addProperty("tag", "");
        o.add("display", display);
        JsonObject condition = new JsonObject();
        condition.addProperty("goal", m.get("maxCompletions").getAsInt());
        condition.addProperty("type", (m.has("conditionType") ? m.get("conditionType") : m.get("type")).getAsInt());
        JsonArray data = new JsonArray();
        // A check-in lists one step per day of its reward row; other missions have one step.
        JsonArray amounts = new JsonArray();
        if (m.has("dayRewards")) amounts = m.getAsJsonArray("dayRewards");
        else amounts.add(m.get("rewardGems"));
        for (JsonElement amount : amounts) {
            JsonObject reward = new JsonObject();
            reward.add("amount", amount);
            reward.addProperty("type", 1);
            reward.addProperty("randomRightBound", 0);
            JsonArray rewards = new JsonArray();
            rewards.add(reward);
            JsonObject task = new JsonObject();
            task.add("condition", condition);
            task.add("rewards", rewards);
            data.add(task);
        }
        o.add("data", data);
        if (m.has("dayRewards")) o.addProperty("index", checkInDay(u, code));
        if (code == 12) {
            // The notification mission: its reward waits once the app reports notifications on.
            o.addProperty("notificationAuthDays", notificationEnabled ? 1 : 0);
            o.addProperty("rewardsToBeClaimed", notificationEnabled && done < m.get("maxCompletions").getAsInt()
                    ? m.get("rewardGems").getAsInt() : 0);
        }
        return o;
    }

    private Object missions(Store.User u, boolean notificationEnabled) {
        JsonArray out = new JsonArray();
        s.seed.getAsJsonArray("missions").forEach(m -> out.add(mission(u, m.getAsJsonObject(), notificationEnabled)));
        return out;
    }

    /** Counts one completion for today and pays its gems; answers the gems paid. */
    private Object completeMission(StubServer.Req q) {
        Store.User u = q.user();
        int code;
        try {
            code = Integer.parseInt(q.form().getOrDefault("code", ""));
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(400, "code is required");
        }
        JsonObject m = mission(code);
        String key = Store.today() + ":" + code;
        if (u.daily.getOrDefault(key, 0) >= m.get("maxCompletions").getAsInt()) {
            throw new StubServer.ApiError(400, "Already completed today");
        }
        int paid = reward(u, m);
        u.daily.merge(key, 1, Integer::sum);
        u.gems += paid;
        return paid;
    }

    /** The gems a mission paid today (competed) or would pay (matched). */
    private Object missionResources(StubServer.Req q, boolean done) {
        Store.User u = q.user();
        JsonObject m = mission(q.qInt("code", -1));
        int times = u.daily.getOrDefault(Store.today() + ":" + m.get("code").getAsInt(), 0);
        JsonArray ids = new JsonArray();
        if (!done || times > 0) ids.add(m.get("rewardGems").getAsInt() * (done ? times : 1));
        JsonObject o = new JsonObject();
        o.addProperty("type", "GEM");
        o.add("resourceIds", ids);
        return o;
    }

    private JsonObject scene(String id) {
        for (JsonElement e : s.seed.getAsJsonObject("drawCard").getAsJsonArray("scenes")) {
            if (e.getAsJsonObject().get("sceneId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new StubServer.ApiError(404, "Scene not found: " + id);
    }

    private Object scenes(StubServer.Req q) {
        JsonArray records = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonObject("drawCard").getAsJsonArray("scenes")) {
            JsonObject sc = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", sc.get("sceneId").getAsString());
            o.addProperty("name", sc.get("name").getAsString());
            for (String k : new String[]{"background", "backgroundVideo", "backgroundVideoCover", "loadingVideo", "botId"}) {
                o.add(k, sc.get(k));
            }
            o.addProperty("templateId", sc.get("templateId").getAsInt());
            records.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("hasNext", false);
        return o;
    }

    private int freeDrawsLeft(Store.User u, JsonObject sc) {
        return sc.get("dailyFreeOneTimes").getAsInt()
                - u.daily.getOrDefault(Store.today() + ":free-draw:" + sc.get("sceneId").getAsString(), 0);
    }

    private Object sceneDetail(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject sc = scene(q.path(1));
        JsonObject o = new JsonObject();
        o.addProperty("dailyFreeOneTimes", Math.max(0, freeDrawsLeft(u, sc)));
        o.addProperty("discountTenTimes", 0);
        o.addProperty("mustHaveSR", !u.cards.isEmpty());
        JsonArray locked = new JsonArray();
        sc.getAsJsonArray("cards").forEach(c -> {
            if (!u.cards.contains(c.getAsJsonObject().get("id").getAsString())) locked.add(c);
        });
        o.addProperty("lockedCards", locked.size());
        return o;
    }

    private int gemCost(int type) {
        for (JsonElement e : s.seed.getAsJsonArray("gemCosts")) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) return e.getAsJsonObject().get("cost").getAsInt();
        }
        throw new StubServer.ApiError(500, "No gem cost of type " + type);
    }

    /** One draw is free once a day per scene, else costs gems (types 28 and 30 of config/gem/num). */
    private Object draw(StubServer.Req q, int count) {
        Store.User u = q.user();
        JsonObject sc = scene(q.str("sceneId"));
        boolean free = count == 1 && freeDrawsLeft(u, sc) > 0;
        int cost = free ? 0 : gemCost(count == 1 ? 28 : 30);
        if (u.gems < cost) throw new StubServer.ApiError(NOT_ENOUGH_GEMS, "Not enough gems");
        u.gems -= cost;
        if (free) u.daily.merge(Store.today() + ":free-draw:" + sc.get("sceneId").getAsString(), 1, Integer::sum);
        JsonArray cards = sc.getAsJsonArray("cards");
        JsonArray items = new JsonArray();
        for (int i = 0; i < count; i++) {
            JsonObject c = cards.get(random.nextInt(cards.size())).getAsJsonObject();
            String botId = c.get("botId").getAsString();
            JsonObject card = new JsonObject();
            card.addProperty("id", c.get("id").getAsString());
            card.addProperty("botId", botId);
            card.addProperty("botName", s.bot(botId).get("characterName").getAsString());
            card.addProperty("galleryId", c.get("galleryId").getAsString());
            card.addProperty("image", c.get("image").getAsString());
            card.addProperty("littleImage", c.get("image").getAsString());
            card.addProperty("level", "SR".equals(c.get("rarity").getAsString()) ? 2 : 1);
            card.addProperty("select", false);
            if (!u.cards.contains(c.get("id").getAsString())) u.cards.add(c.get("id").getAsString());
            u.unlocked.add(c.get("galleryId").getAsString());
            items.add(card);
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }
}
