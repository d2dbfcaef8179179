/*
 * API server stand-in: characters. Categories and filters, the home feed by category and gender,
 * search with the user's recent searches, exposure counts, and entering a dialogue with a
 * character (created on first entry, opened with the character's greeting).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

class BotEndpoints {
    private final Store s;

    BotEndpoints(Store store) {
        this.s = store;
    }

    void register(StubServer r) {
        r.on("GET", "ai/roleInfo/getBotCategory", q -> categories(true));
        r.on("GET", "ai/roleInfo/getAddBotCategory", q -> categories(false));
        r.on("GET", "home/filter/items", this::filters);
        r.on("POST", "ai/roleInfo/queryBotInfoV2", this::feed);
        r.on("GET", "ai/roleInfo/search/entry", this::searchEntry);
        r.on("GET", "ai/roleInfo/recent/search", q -> recent(q.user()));
        r.on("GET", "ai/roleInfo/clearAll/recent/search", q -> {
            q.user().searches.clear();
            return true;
        });
        r.on("GET", "ai/roleInfo/clear/recent/search", q -> q.user().searches
                .removeIf(e -> e.get("id").getAsInt() == q.qInt("recordId", -1)));
        r.on("POST", "ai/roleInfo/queryBotByNameV3", this::search);
        r.on("POST", "bot/exposure/add", this::exposure);
        r.on("POST", "v1/chat/enterDialogueV2", this::enterDialogue);
    }

    private Object categories(boolean withHome) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (!withHome && c.get("type").getAsInt() == 0) continue;
            c.add("dimensionVOList", new JsonArray());
            if (!c.has("defaultSelected")) c.addProperty("defaultSelected", false);
            c.addProperty("beta", false);
            c.addProperty("setFirst", c.get("sort").getAsInt() == 0);
            out.add(c);
        }
        return out;
    }

    private Object filters(StubServer.Req q) {
        JsonObject o = new JsonObject();
        JsonArray genders = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("genders")) {
            JsonObject g = new JsonObject();
            g.add("id", e.getAsJsonObject().get("code"));
            g.add("name", e.getAsJsonObject().get("name"));
            g.addProperty("select", false);
            genders.add(g);
        }
        JsonArray tags = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("searchTags")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            for (JsonElement type : t.getAsJsonArray("searchTagTypeList")) {
                JsonObject ty = type.getAsJsonObject();
                ty.add("tagName", ty.get("name"));
                ty.addProperty("tagDescription", "");
                ty.addProperty("select", false);
            }
            tags.add(t);
        }
        o.add("genderList", genders);
        o.add("searchTags", tags);
        return o;
    }

    private static Set<Integer> ints(JsonObject body, String key) {
        if (!body.has(key) || !body.get(key).isJsonArray()) return Set.of();
        List<Integer> l = new ArrayList<>();
        body.getAsJsonArray(key).forEach(e -> l.add(e.getAsInt()));
        return Set.copyOf(l);
    }

    /** A category of type 0 ("For You") lists every character; others list their own. */
    private Object feed(StubServer.Req q) {
        JsonObject b = q.json();
        long categoryId = b.has("categoryId") ? b.get("categoryId").getAsLong() : 0;
        boolean all = categoryId == 0 || s.seed.getAsJsonArray("categories").asList().stream()
                .anyMatch(c -> c.getAsJsonObject().get("id").getAsLong() == categoryId
                        && c.getAsJsonObject().get("type").getAsInt() == 0);
        Set<Integer> genders = ints(b, "genderTypes");
        Set<Integer> tags = ints(b, "tagIds");
        List<JsonObject> hits = s.bots.values().stream().filter(Store::listed)
                .filter(bot -> all || bot.get("categoryId").getAsLong() == categoryId)
                .filter(bot -> genders.isEmpty() || genders.contains(bot.get("gender").getAsInt()))
                .filter(bot -> tags.isEmpty() || bot.getAsJsonArray("roleTagDTOS").asList().stream()
                        .anyMatch(t -> tags.contains(t.getAsJsonObject().get("id").getAsInt())))
                .collect(Collectors.toList());
        int page = Math.max(1, b.has("page") ? b.get("page").getAsInt() : 1);
        int size = Math.max(1, b.has("limit") ? b.get("limit").getAsInt() : 20);
        return page(hits, page, size);
    }

    private JsonObject page(List<JsonObject> hits, int page, int size) {
        JsonArray records = new JsonArray();
        hits.stream().skip((long) (page - 1) * size).limit(size).forEach(bot -> records.add(s.botBean(bot)));
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("page", page);
        o.addProperty("pageSize", size);
        o.addProperty("total", hits.size());
        o.addProperty("pages", (hits.size() + size - 1) / size);
        o.addProperty("botPoolIsEmpty", (long) page * size >= hits.size());
        return o;
    }

    /** Popular names are the most exposed characters; the IP list is the categories. */
    private Object searchEntry(StubServer.Req q) {
        JsonArray popular = new JsonArray();
        s.bots.values().stream().filter(Store::listed)
                .sorted((a, b) -> s.exposures.getOrDefault(b.get("id").getAsString(), 0)
                        - s.exposures.getOrDefault(a.get("id").getAsString(), 0))
                .limit(5).forEach(bot -> popular.add(entry(bot.get("characterName").getAsString(), 1, popular.size() + 1)));
        JsonArray ips = new JsonArray();
        for (JsonElement c : s.seed.getAsJsonArray("categories")) {
            JsonObject cat = c.getAsJsonObject();
            if (cat.get("type").getAsInt() != 0) ips.add(entry(cat.get("name").getAsString(), 2, cat.get("id").getAsInt()));
        }
        JsonObject o = new JsonObject();
        o.add("searchList", popular);
        o.add("ipList", ips);
        return o;
    }

    private static JsonObject entry(String name, int type, int id) {
        JsonObject e = new JsonObject();
        e.addProperty("entryName", name);
        e.addProperty("entryType", type);
        e.addProperty("id", id);
        return e;
    }

    private Object recent(Store.User u) {
        JsonArray out = new JsonArray();
        for (int i = u.searches.size() - 1; i >= 0; i--) out.add(u.searches.get(i));
        return out;
    }

    private Object search(StubServer.Req q) {
        String name = q.str("name").trim();
        if (name.isEmpty()) throw new StubServer.ApiError(UserEndpoints.REFUSED, "Enter a name to search");
        Store.User u = q.optUser();
        if (u != null && !"false".equals(q.str("isNeedSaveSearchRecord"))) {
            u.searches.removeIf(e -> e.get("characterName").getAsString().equalsIgnoreCase(name));
            JsonObject rec = new JsonObject();
            rec.addProperty("id", Integer.parseInt(s.nextId("").trim()));
            rec.addProperty("characterName", name);
            rec.addProperty("userId", u.originalId);
            rec.addProperty("deleted", false);
            rec.addProperty("createdAt", Store.iso(System.currentTimeMillis()));
            rec.addProperty("updatedAt", Store.iso(System.currentTimeMillis()));
            u.searches.add(rec);
        }
        int page = Math.max(1, q.json().has("pageNumber") ? q.json().get("pageNumber").getAsInt() : 1);
        int size = Math.max(1, q.json().has("pageSize") ? q.json().get("pageSize").getAsInt() : 20);
        String needle = name.toLowerCase();
        JsonArray out = new JsonArray();
        s.bots.values().stream().filter(Store::listed)
                .filter(bot -> bot.get("characterName").getAsString().toLowerCase().contains(needle))
                .skip((long) (page - 1) * size).limit(size).forEach(bot -> out.add(s.botBean(bot)));
        return out;
    }

    private Object exposure(StubServer.Req q) {
        if (!q.json().has("botHashIdList")) throw new StubServer.ApiError(UserEndpoints.REFUSED, "botHashIdList is required");
        q.json().getAsJsonArray("botHashIdList").forEach(id -> s.exposures.merge(id.getAsString(), 1, Integer::sum));
        return true;
    }

    /** Opens the user's dialogue with the character (bodId), creating it with the greeting. */
    private Object enterDialogue(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject bot = s.bot(q.str("bodId"));
        String botId = bot.get("id").getAsString();
        String wanted = q.str("dialogueId");
        Store.Dialogue d = wanted.isEmpty() ? null : s.dialogue(u, wanted);
        if (d == null) {
            d = s.dialogues.values().stream()
                    .filter(x -> x.userId.equals(u.id) && x.type == 1 && x.botIds.contains(botId))
                    .findFirst().orElse(null);
        }
        if (d == null) {
            d = new Store.Dialogue();
            d.id = s.nextId("d");
            d.userId = u.id;
            d.botIds.add(botId);
            s.dialogues.put(d.id, d);
            s.message(d, botId, 1, bot.get("greeting").getAsString());
        }
        return s.dialogueBean(d, bot);
    }
}
