/*
 * API server stand-in: the chat's side settings and lists. Chat settings, reply length, memory,
 * chat models (premium ones need VIP), pinned messages, personas ("masks"), resetting a chat,
 * reports and message feedback, the chatted-characters lists, banners, the notification centre,
 * push preferences and a few small checks.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

class ChatExtrasEndpoints {
    private final Store s;

    ChatExtrasEndpoints(Store store) {
        this.s = store;
    }

    void register(StubServer r) {
        r.on("GET", "v1/chat/chatSetting", this::chatSetting);
        r.on("GET", "dialogues/{id}/config", q -> {
            s.dialogue(q.user(), q.path(1));
            return new JsonObject();
        });
        r.on("POST", "v1/chat/updateVipDialogue", this::updateDialogue);
        r.on("POST", "user/updateMemory", this::memory);
        r.on("GET", "v1/chat/models", this::models);
        r.on("POST", "v1/chat/models/switch", this::switchModel);
        r.on("GET", "v1/chat/getChatModelConfig", this::modelConfig);
        r.on("GET", "v1/chat/chat-model-validate", this::validateModel);
        r.on("GET", "v1/chat/models/premium-trial-end-context", this::trialEnded);
        r.on("POST", "v1/chat/chat-model-save", this::saveChatMode);
        r.on("GET", "v1/chat/pin/listPinMessages", this::pins);
        r.on("POST", "v1/chat/pin/add", this::addPin);
        r.on("POST", "v1/chat/pin/deletePin", this::deletePin);
        r.on("POST", "v1/chat/saveDialogue", this::resetChat);
        r.on("POST", "dialogues/group-dialogue/replica", this::copyGroup);
        r.on("GET", "userMask/page", this::masks);
        r.on("GET", "userMask/detail", q -> mask(q.user(), q.q("maskId", "")));
        r.on("POST", "userMask/add", q -> saveMask(q, true));
        r.on("POST", "userMask/update", q -> saveMask(q, false));
        r.on("GET", "userMask/getUsableMaskCount", q -> Math.max(0, s.setting("maskLimit") - q.user().masks.size()));
        r.on("PUT", "dialogues/{id}/mask", this::chooseMask);
        r.on("POST", "report/add", this::report);
        r.on("PUT", "report", this::updateReport);
        r.on("POST", "messages/submit", this::feedback);
        r.on("GET", "bots/chatted-bots/page", q -> chattedBots(q, false));
        r.on("GET", "user-bot/page", q -> chattedBots(q, true));
        r.on("GET", "v1/chat/dialogue/message", q -> (long) s.dialogue(q.user(), q.q("dialogueId", "")).messages.stream()
                .filter(m -> m.get("speakerType").getAsInt() == 0).count());
        r.on("GET", "v1/chat/check/message", q -> s.sentToday(q.user()) > 0);
        r.on("GET", "v1/chat/userCanSendAutoMessage", q -> s.sendPermit(q.user()).get("allowSend").getAsBoolean());
        r.on("GET", "v1/chat/getLimitedTimeFreeFunctions", q -> q.user().isVip() ? List.of("CHAT", "MODEL") : List.of("CHAT"));
        r.on("GET", "banner", this::banner);
        r.on("GET", "notification/notificationCenter", this::notificationCenter);
        r.on("POST", "notification/getNotificationList", this::notifications);
        r.on("GET", "notification/readNotification", q -> q.user().readNotifications.add(notification(q).get("id").getAsLong()));
        r.on("GET", "notification/checkIsDeleted", q -> notificationOrNull(q.qInt("notificationId", -1)) == null);
        r.on("GET", "notification/attemptObtain", q -> unread(q.user()) > 0);
        r.on("GET", "push/preferences", this::pushPreferences);
        r.on("POST", "push/preferences", this::updatePushPreference);
        r.on("GET", "config/getConfigByKey", this::configByKey);
        r.on("GET", "config/viking/behavior", q -> {
            JsonObject o = new JsonObject();
            o.addProperty("enable", false);
            return o;
        });
        r.on("GET", "v1/subscription/relation/exposure-data", this::exposureData);
        r.on("POST", "v1/subscription/relation/exposure-by-scene", q -> {
            q.user().daily.merge(Store.today() + ":exposure:" + q.str("exposureType"), 1, Integer::sum);
            return true;
        });
    }

    private int modelOf(Store.Dialogue d) {
        return d.modelId != 0 ? d.modelId : s.seed.getAsJsonObject("models").get("defaultModelId").getAsInt();
    }

    private JsonObject model(int id) {
        for (JsonElement m : s.seed.getAsJsonObject("models").getAsJsonArray("items")) {
            if (m.getAsJsonObject().get("id").getAsInt() == id) return m.getAsJsonObject();
        }
        throw new StubServer.ApiError(404, "Model not found: " + id);
    }

    private Object chatSetting(StubServer.Req q) {
        Store.User u = q.user();
        Store.Dialogue d = s.dialogue(u, q.q("dialogueId", ""));
        JsonObject o = new JsonObject();
        o.addProperty("chatModel", d.chatModel.isEmpty() ? model(modelOf(d)).get("name").getAsString() : d.chatModel);
        o.addProperty("isGallery", false);
        o.addProperty("maskId", d.maskId);
        o.addProperty("memorySwitch", u.memorySwitch);
        o.addProperty("messageLength", d.messageLength);
        return o;
    }

    /** Takes a persona (maskId) or a reply length (messageLength); longer replies need VIP. */
    private Object updateDialogue(StubServer.Req q) {
        Store.User u = q.user();
        Store.Dialogue d = s.dialogue(u, q.str("dialogueId"));
        if (q.json().has("maskId")) {
            String maskId = q.str("maskId");
            if (!maskId.isEmpty()) mask(u, maskId);
            d.maskId = maskId;
        }
        if (q.json().has("messageLength")) {
            int length = q.json().get("messageLength").getAsInt();
            if (length > 1 && !u.isVip()) throw new StubServer.ApiError(UserEndpoints.REFUSED, "Longer replies are a Pro feature");
            d.messageLength = length;
        }
        return true;
    }

    private Object memory(StubServer.Req q) {
        Store.User u = q.user();
        if (!q.json().has("memorySwitch")) throw new StubServer.ApiError(UserEndpoints.REFUSED, "memorySwitch is required");
        u.memorySwitch = q.json().get("memorySwitch").getAsBoolean();
        return true;
    }

    /** Models by tier; the current one is that of the user's dialogue with botId. */
    private Object models(StubServer.Req q) {
        Store.User u = q.user();
        String botId = q.q("botId", "");
        Store.Dialogue d = s.dialogues.values().stream()
                .filter(x -> x.userId.equals(u.id) && x.botIds.contains(botId)).findFirst().orElse(null);
        JsonObject cfg = s.seed.getAsJsonObject("models");
        JsonArray groups = new JsonArray();
        for (JsonElement t : cfg.getAsJsonArray("tiers")) {
            JsonObject g = t.getAsJsonObject().deepCopy();
            JsonArray items = new JsonArray();
            cfg.getAsJsonArray("items").forEach(m -> {
                if (m.getAsJsonObject().get("tier").equals(g.get("tier"))) items.add(m);
            });
            g.add("models", items);
            groups.add(g);
        }
        JsonObject o = new JsonObject();
        o.addProperty("currentModelId", d == null ? cfg.get("defaultModelId").getAsInt() : modelOf(d));
        o.add("tierGroups", groups);
        o.add("retiringModels", new JsonArray());
        return o;
    }

    private Object switchModel(StubServer.Req q) {
        Store.User u = q.user();
        int id = q.json().has("modelId") ? q.json().get("modelId").getAsInt() : 0;
        JsonObject m = model(id);
        if (!"FREE".equals(m.get("tier").getAsString()) && !u.isVip()) {
            throw new StubServer.ApiError(UserEndpoints.REFUSED, m.get("name").getAsString() + " is a Pro model");
        }
        boolean all = q.json().has("applyToAllBots") && q.json().get("applyToAllBots").getAsBoolean();
        String botId = q.str("botId");
        s.dialogues.values().stream().filter(d -> d.userId.equals(u.id) && (all || d.botIds.contains(botId)))
                .forEach(d -> d.modelId = id);
        JsonObject o = new JsonObject();
        o.addProperty("currentModelId", id);
        return o;
    }

    private Object modelConfig(StubServer.Req q) {
        Store.User u = q.user();
        JsonArray out = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonObject("models").getAsJsonArray("items")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.add("modelId", m.get("id"));
            c.add("chatModel", m.get("name"));
            c.add("subTitle", m.get("description"));
            c.addProperty("isFree", "FREE".equals(m.get("tier").getAsString()));
            c.addProperty("isVip", u.isVip());
            c.addProperty("dialogueRuleId", 0);
            c.addProperty("generalRuleId", 0);
            out.add(c);
        }
        return out;
    }

    /** Offers the free model back when the user has no VIP. */
    private Object trialEnded(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject cfg = s.seed.getAsJsonObject("models");
        JsonObject free = model(cfg.get("defaultModelId").getAsInt());
        JsonObject o = new JsonObject();
        if (u.isVip()) return o;
        o.addProperty("title", "Your premium model trial has ended");
        o.addProperty("subscribeButtonText", "Keep premium with Pro");
        o.addProperty("freeModelButtonText", "Switch to " + free.get("name").getAsString());
        o.add("freeModelId", free.get("id"));
        o.addProperty("purchaseEntrance", 57);
        return o;
    }

    private Object validateModel(StubServer.Req q) {
        Store.User u = q.user();
        Store.Dialogue d = s.dialogue(u, q.q("dialogueId", ""));
        JsonObject o = new JsonObject();
        o.addProperty("result", "FREE".equals(model(modelOf(d)).get("tier").getAsString()) || u.isVip());
        return o;
    }

    private Object saveChatMode(StubServer.Req q) {
        Store.Dialogue d = s.dialogue(q.user(), q.str("dialogueId"));
        d.chatModel = q.str("chatModel");
        JsonObject o = new JsonObject();
        o.addProperty("result", true);
        return o;
    }

    private Object pins(StubServer.Req q) {
        Store.Dialogue d = s.dialogue(q.user(), q.q("dialogueId", ""));
        JsonArray list = new JsonArray();
        for (String id : d.pins) {
            d.messages.stream().filter(m -> m.get("id").getAsString().equals(id)).findFirst().ifPresent(m -> {
                JsonObject p = new JsonObject();
                p.addProperty("messageId", id);
                p.add("content", m.get("content"));
                p.add("createdAt", m.get("createdAt"));
                p.add("speakerType", m.get("speakerType"));
                p.add("avatar", m.get("speakerType").getAsInt() == 1 ? s.bot(m.get("speakerId").getAsString()).get("avatar") : null);
                list.add(p);
            });
        }
        JsonObject o = new JsonObject();
        o.add("pinMessages", list);
        o.addProperty("pinMessageLimit", s.setting("pinLimit"));
        return o;
    }

    private Object addPin(StubServer.Req q) {
        Store.Dialogue d = s.dialogue(q.user(), q.str("dialogueId"));
        String id = q.str("messageId");
        JsonObject m = d.messages.stream().filter(x -> x.get("id").getAsString().equals(id)).findFirst()
                .orElseThrow(() -> new StubServer.ApiError(404, "Message not found: " + id));
        if (!d.pins.contains(id)) {
            if (d.pins.size() >= s.setting("pinLimit")) throw new StubServer.ApiError(UserEndpoints.REFUSED, "You can pin up to " + s.setting("pinLimit") + " messages");
            d.pins.add(id);
        }
        m.addProperty("hasPined", true);
        JsonObject o = new JsonObject();
        o.addProperty("msg", id);
        return o;
    }

    private Object deletePin(StubServer.Req q) {
        Store.User u = q.user();
        String id = q.form().getOrDefault("messageId", "");
        boolean removed = false;
        for (Store.Dialogue d : s.dialogues.values()) {
            if (d.userId.equals(u.id) && d.pins.remove(id)) {
                removed = true;
                d.messages.stream().filter(m -> m.get("id").getAsString().equals(id)).forEach(m -> m.addProperty("hasPined", false));
            }
        }
        if (!removed) throw new StubServer.ApiError(404, "Not pinned: " + id);
        return true;
    }

    /** Starts the chat over from the greeting, forgetting pins. */
    private Object resetChat(StubServer.Req q) {
        Store.Dialogue d = s.dialogue(q.user(), q.str("dialogueId"));
        if (d.messages.size() > 1 && d.type == 1) d.messages.subList(1, d.messages.size()).clear();
        if (d.type == 2) d.messages.clear();
        d.pins.clear();
        return true;
    }

    /** A fresh group dialogue with the same characters. */
    private Object copyGroup(StubServer.Req q) {
        Store.User u = q.user();
        Store.Dialogue old = s.dialogue(u, q.str("id"));
        Store.Dialogue d = new Store.Dialogue();
        d.id = s.nextId("d");
        d.userId = u.id;
        d.type = old.type;
        d.name = old.name;
        d.chatInfo = old.chatInfo;
        d.botIds.addAll(old.botIds);
        s.dialogues.remove(old.id);
        s.dialogues.put(d.id, d);
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        return o;
    }

    private JsonObject mask(Store.User u, String id) {
        return u.masks.stream().filter(m -> m.get("id").getAsString().equals(id)).findFirst()
                .orElseThrow(() -> new StubServer.ApiError(404, "Persona not found: " + id));
    }

    private Object masks(StubServer.Req q) {
        Store.User u = q.user();
        String current = q.q("dialogueId", "").isEmpty() ? "" : s.dialogue(u, q.q("dialogueId", "")).maskId;
        int page = Math.max(1, q.qInt("page", 1));
        int size = Math.max(1, q.qInt("size", 20));
        JsonArray records = new JsonArray();
        u.masks.stream().skip((long) (page - 1) * size).limit(size).forEach(m -> {
            JsonObject c = m.deepCopy();
            c.addProperty("select", c.get("id").getAsString().equals(current));
            records.add(c);
        });
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("hasNext", (long) page * size < u.masks.size());
        return o;
    }

    private Object saveMask(StubServer.Req q, boolean create) {
        Store.User u = q.user();
        if (q.str("name").isBlank()) throw new StubServer.ApiError(UserEndpoints.REFUSED, "A name is required");
        JsonObject m;
        if (create) {
            if (u.masks.size() >= s.setting("maskLimit") && !u.isVip()) {
                throw new StubServer.ApiError(UserEndpoints.REFUSED, "You have used all your personas");
            }
            m = new JsonObject();
            m.addProperty("id", s.nextId("k"));
            m.addProperty("userId", u.originalId);
            m.addProperty("archived", false);
            u.masks.add(m);
        } else {
            m = mask(u, q.str("id"));
        }
        m.addProperty("name", q.str("name").trim());
        m.addProperty("description", q.str("description"));
        m.addProperty("otherInformation", q.str("otherInformation").isEmpty() ? q.str("information") : q.str("otherInformation"));
        m.addProperty("gender", q.json().has("gender") ? q.json().get("gender").getAsInt() : 0);
        m.addProperty("age", q.str("age").matches("\\d+") ? Integer.parseInt(q.str("age")) : 0);
        return m.get("id").getAsString();
    }

    private Object chooseMask(StubServer.Req q) {
        Store.User u = q.user();
        Store.Dialogue d = s.dialogue(u, q.path(1));
        String id = q.str("maskId");
        JsonObject m = id.isEmpty() ? null : mask(u, id);
        d.maskId = id;
        JsonObject o = new JsonObject();
        o.addProperty("content", m == null ? "" : "You are now chatting as " + m.get("name").getAsString());
        return o;
    }

    private Object report(StubServer.Req q) {
        Store.User u = q.user();
        if (q.str("reportContentId").isEmpty()) throw new StubServer.ApiError(UserEndpoints.REFUSED, "Nothing to report");
        JsonObject r = q.json().deepCopy();
        long id = Long.parseLong(s.nextId(""));
        r.addProperty("id", id);
        r.addProperty("userId", u.id);
        s.reports.add(r);
        return id;
    }

    private Object updateReport(StubServer.Req q) {
        Store.User u = q.user();
        String id = q.str("id");
        JsonObject r = s.reports.stream().filter(x -> x.get("id").getAsString().equals(id)
                && x.get("userId").getAsString().equals(u.id)).findFirst()
                .orElseThrow(() -> new StubServer.ApiError(404, "Report not found: " + id));
        q.json().entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        return true;
    }

    private Object feedback(StubServer.Req q) {
        Store.User u = q.user();
        String id = q.str("messageId");
        JsonObject m = s.dialogues.values().stream().filter(d -> d.userId.equals(u.id)).flatMap(d -> d.messages.stream())
                .filter(x -> x.get("id").getAsString().equals(id)).findFirst()
                .orElseThrow(() -> new StubServer.ApiError(404, "Message not found: " + id));
        m.getAsJsonObject("mediaContent").addProperty("feedbackType", q.json().has("feedbackType") ? q.json().get("feedbackType").getAsInt() : 0);
        return true;
    }

    /** Characters the user chatted with (or, for user-bot/page, created), for making a group. */
    private Object chattedBots(StubServer.Req q, boolean created) {
        Store.User u = q.user();
        int page = Math.max(1, q.qInt("page", 1));
        int size = Math.max(1, q.qInt("size", 20));
        List<String> ids = created
                ? s.bots.values().stream().filter(b -> b.get("createUserId").getAsString().equals(u.id)
                        && b.get("status").getAsInt() == 1).map(b -> b.get("id").getAsString()).toList()
                : s.dialogues.values().stream().filter(d -> d.userId.equals(u.id) && d.type == 1)
                        .map(d -> d.botIds.get(0)).distinct().toList();
        JsonArray records = new JsonArray();
        ids.stream().skip((long) (page - 1) * size).limit(size).forEach(id -> {
            JsonObject bot = s.bot(id);
            JsonObject b = new JsonObject();
            b.addProperty("id", id);
            b.add("name", bot.get("characterName"));
            b.add("avatar", bot.get("avatar"));
            b.addProperty("type", 1);
            b.addProperty("status", 1);
            b.addProperty("select", false);
            b.add("enableConsistencyGen", bot.get("enableConsistencyGen"));
            records.add(b);
        });
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("hasNext", (long) page * size < ids.size());
        return o;
    }

    /** Banners of a position; the Pro banner is left out for VIP users. */
    private Object banner(StubServer.Req q) {
        int position = q.qInt("position", 0);
        Store.User u = q.optUser();
        JsonArray list = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("position").getAsInt() != position) continue;
            if (u != null && u.isVip() && b.get("androidBannerLink").getAsString().contains("Pro")) continue;
            list.add(b);
        }
        JsonObject o = new JsonObject();
        o.addProperty("position", position);
        o.add("banners", list);
        return o;
    }

    private JsonObject notificationOrNull(long id) {
        for (JsonElement e : s.seed.getAsJsonArray("notifications")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject notification(StubServer.Req q) {
        JsonObject n = notificationOrNull(q.qInt("notificationId", -1));
        if (n == null) throw new StubServer.ApiError(404, "Notification not found");
        q.user();
        return n;
    }

    private long unread(Store.User u) {
        return s.seed.getAsJsonArray("notifications").asList().stream()
                .filter(e -> !u.readNotifications.contains(e.getAsJsonObject().get("id").getAsLong())).count();
    }

    private Object notificationCenter(StubServer.Req q) {
        Store.User u = q.user();
        List<JsonElement> all = s.seed.getAsJsonArray("notifications").asList();
        JsonObject latest = all.isEmpty() ? null : all.get(all.size() - 1).getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("unreadCount", unread(u));
        o.addProperty("title", latest == null ? "" : latest.get("title").getAsString());
        o.add("publishTime", latest == null ? null : latest.get("publishAt"));
        o.addProperty("isInitialData", latest == null);
        return o;
    }

    private Object notifications(StubServer.Req q) {
        Store.User u = q.user();
        int page = Math.max(1, q.json().has("page") ? q.json().get("page").getAsInt() : 1);
        int size = Math.max(1, q.json().has("limit") ? q.json().get("limit").getAsInt() : 20);
        List<JsonElement> all = s.seed.getAsJsonArray("notifications").asList();
        JsonArray records = new JsonArray();
        for (int i = all.size() - 1 - (page - 1) * size; i >= 0 && records.size() < size; i--) {
            JsonObject n = all.get(i).getAsJsonObject();
            JsonObject r = new JsonObject();
            r.add("id", n.get("id"));
            r.add("notifyId", n.get("id"));
            r.add("title", n.get("title"));
            r.add("body", n.get("body"));
            r.add("publishAt", n.get("publishAt"));
            r.add("createdAt", n.get("publishAt"));
            r.add("updatedAt", n.get("publishAt"));
            r.addProperty("isRead", u.readNotifications.contains(n.get("id").getAsLong()));
            r.addProperty("userId", u.originalId);
            records.add(r);
        }
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("page", page);
        o.addProperty("size", size);
        o.addProperty("total", all.size());
        o.addProperty("pages", (all.size() + size - 1) / size);
        return o;
    }

    private Object pushPreferences(StubServer.Req q) {
        Store.User u = q.user();
        JsonArray groups = s.seed.getAsJsonArray("pushPreferences").deepCopy();
        for (JsonElement g : groups) {
            for (JsonElement i : g.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                Boolean mine = u.pushPreferences.get(item.get("preferenceCode").getAsString());
                if (mine != null) item.addProperty("enabled", mine);
            }
        }
        JsonObject o = new JsonObject();
        o.add("groups", groups);
        return o;
    }

    private Object updatePushPreference(StubServer.Req q) {
        Store.User u = q.user();
        String code = q.str("code");
        boolean known = s.seed.getAsJsonArray("pushPreferences").asList().stream()
                .flatMap(g -> g.getAsJsonObject().getAsJsonArray("items").asList().stream())
                .anyMatch(i -> i.getAsJsonObject().get("preferenceCode").getAsString().equals(code));
        if (!known) throw new StubServer.ApiError(404, "Unknown preference " + code);
        boolean enabled = q.json().has("enabled") && q.json().get("enabled").getAsBoolean();
        u.pushPreferences.put(code, enabled);
        JsonObject o = new JsonObject();
        o.addProperty("preferenceCode", Integer.parseInt(code));
        o.addProperty("enabled", enabled);
        return o;
    }

    private Object configByKey(StubServer.Req q) {
        JsonObject all = s.seed.getAsJsonObject("configByKey");
        String key = q.q("key", "");
        if (!all.has(key)) throw new StubServer.ApiError(404, "No config " + key);
        return all.get(key);
    }

    /** How often today an offer of exposureType was shown, against its daily limit. */
    private Object exposureData(StubServer.Req q) {
        Store.User u = q.user();
        String type = q.q("exposureType", "");
        JsonObject o = new JsonObject();
        o.addProperty("exposureType", type);
        o.addProperty("userId", u.originalId);
        o.addProperty("limitCount", 1);
        o.addProperty("todayExposuredCount", u.daily.getOrDefault(Store.today() + ":exposure:" + type, 0));
        return o;
    }
}
