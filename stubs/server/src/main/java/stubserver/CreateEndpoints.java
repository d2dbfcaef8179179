/*
 * API server stand-in: characters made by users. Drafts, avatars (generated ones are picture
 * addresses derived from the prompt; no image model runs here), publishing, edits of published
 * characters, uploads kept in memory and served back under files/, the user's own and liked
 * characters, and a character's detail panel.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

class CreateEndpoints {
    private final Store s;
    private final Random random = new Random();

    CreateEndpoints(Store store) {
        this.s = store;
    }

    void register(StubServer r) {
        r.on("GET", "ai/roleInfo/check/addBotV2", this::checkCreate);
        r.on("GET", "ai/roleInfo/role/tag", q -> s.seed.get("roleTags"));
        r.on("GET", "ai/roleInfo/gen/baseInfo/v2", this::idea);
        r.on("POST", "ai/roleInfo/img/promptV2", this::imagePrompt);
        r.on("POST", "bots", this::createDraft);
        r.on("POST", "bots/stash", this::stashEdit);
        r.on("GET", "bots/v1/{id}", q -> editDetail(own(q.user(), q.path(1))));
        r.on("GET", "bots/{id}/avatar/cost", this::avatarCost);
        r.on("POST", "bots/{id}/avatar", this::generateAvatars);
        r.on("PUT", "bots/{id}/avatar", this::setAvatar);
        r.on("PUT", "bots/avatar/stash", this::stashAvatar);
        r.on("PUT", "bots/{id}/completion", q -> publish(q, own(q.user(), q.path(1)), null));
        r.on("PUT", "bots/editing-completion", this::finishEdit);
        r.on("POST", "aws/s3/uploadFile", this::upload);
        r.on("GET", "files/{id}", this::file);
        r.on("GET", "userBot/selfCreate", this::mine);
        r.on("DELETE", "userBot/{id}", this::deleteMine);
        r.on("GET", "userBot/favorites", this::favorites);
        r.on("GET", "ai/roleInfo/like", q -> like(q, true));
        r.on("GET", "ai/roleInfo/cancelLike", q -> like(q, false));
        r.on("GET", "panel/informationPanel", this::detail);
        r.on("GET", "user-bot/interaction-variables/{id}", this::interaction);
    }

    private List<JsonObject> ownBots(Store.User u) {
        return s.bots.values().stream().filter(b -> b.get("createUserId").getAsString().equals(u.id)).toList();
    }

    private JsonObject own(Store.User u, String botId) {
        JsonObject bot = s.bot(botId);
        if (!bot.get("createUserId").getAsString().equals(u.id)) throw new StubServer.ApiError(403, "Not your character");
        return bot;
    }

    /** Non-VIP users may own createBotLimit characters; an unpublished draft is offered back. */
    private Object checkCreate(StubServer.Req q) {
        Store.User u = q.user();
        List<JsonObject> mine = ownBots(u);
        JsonObject draft = mine.stream().filter(b -> b.get("status").getAsInt() == 0).findFirst().orElse(null);
        JsonObject o = new JsonObject();
        o.addProperty("canCreate", u.isVip() || mine.size() < s.setting("createBotLimit"));
        o.addProperty("createStatus", draft == null ? 0 : 1);
        o.addProperty("botId", draft == null ? "" : draft.get("id").getAsString());
        return o;
    }

    private String pick(String list) {
        JsonArray a = s.seed.getAsJsonObject("ideas").getAsJsonArray(list);
        return a.get(random.nextInt(a.size())).getAsString();
    }

    /** A character idea put together from the seed's names, traits and places. */
    private Object idea(StubServer.Req q) {
        q.user();
        String name = pick("names");
        String trait = pick("traits");
        String place = pick("places");
        int gender = 1 + random.nextInt(3);
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("genderCode", gender);
        o.addProperty("gender", gender == 2 ? "Male" : gender == 3 ? "Female" : "Non-binary");
        o.addProperty("intro", name + ", " + trait + ", from " + place + ".");
        o.addProperty("characterDescription", name + " is " + trait + " and grew up in " + place + ".");
        o.addProperty("scenario", "You meet " + name + " in " + place + ".");
        o.addProperty("firstMessage", "Oh, hello. I don't see many visitors in " + place + ".");
        o.addProperty("prompt", "portrait of " + name + ", " + trait + ", " + place);
        return o;
    }

    private Object imagePrompt(StubServer.Req q) {
        q.user();
        String d = q.str("characterDescription").trim();
        if (d.isEmpty()) throw new StubServer.ApiError(UserEndpoints.REFUSED, "Describe the character first");
        JsonObject o = new JsonObject();
        o.addProperty("characterDescription", d);
        o.addProperty("prompt", "portrait, " + d.split("[.!?\\n]")[0].trim());
        return o;
    }

    private String verify(JsonObject body) {
        String text = body.toString().toLowerCase();
        for (JsonElement w : s.settings().getAsJsonArray("blockedWords")) {
            if (text.contains(w.getAsString())) return "unqualified";
        }
        return "qualified";
    }

    private static int genderCode(String g) {
        try {
            return Integer.parseInt(g.trim());
        } catch (NumberFormatException e) {
            return g.equalsIgnoreCase("male") ? 2 : g.equalsIgnoreCase("female") ? 3 : 1;
        }
    }

    private void copyText(JsonObject from, JsonObject to) {
        for (String k : new String[]{"characterName", "introduce", "greeting", "backgroundIntro", "prompt"}) {
            if (from.has(k) && !from.get(k).isJsonNull()) to.addProperty(k, from.get(k).getAsString().trim());
        }
        if (from.has("gender") && !from.get("gender").isJsonNull()) to.addProperty("gender", genderCode(from.get("gender").getAsString()));
    }

    private JsonObject addBotBean(String botId, String editId, String verify) {
        JsonObject o = new JsonObject();
        o.addProperty("botId", botId);
        o.addProperty("editRecordId", editId);
        o.addProperty("verify", verify);
        return o;
    }

    /** A new draft; text that fails the check is answered "unqualified" and not stored. */
    private Object createDraft(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject b = q.json();
        if (q.str("characterName").isBlank()) throw new StubServer.ApiError(UserEndpoints.REFUSED, "A name is required");
        String verify = verify(b);
        if (!verify.equals("qualified")) return addBotBean("", null, verify);
        if (!((JsonObject) checkCreate(q)).get("canCreate").getAsBoolean()) {
            throw new StubServer.ApiError(UserEndpoints.REFUSED, "You have reached the number of characters you can create");
        }
        JsonObject bot = new JsonObject();
        String id = s.nextId("b");
        bot.addProperty("id", id);
        bot.addProperty("characterId", id);
        copyText(b, bot);
        bot.addProperty("avatar", "");
        bot.addProperty("cover", "");
        bot.addProperty("categoryId", 0);
        bot.addProperty("categoryName", "");
        bot.addProperty("likes", "0");
        bot.addProperty("botChats", "0");
        bot.addProperty("enableConsistencyGen", false);
        bot.add("roleTagDTOS", new JsonArray());
        bot.addProperty("status", 0);
        bot.addProperty("visibility", 1);
        bot.addProperty("createUserId", u.id);
        bot.addProperty("createUsername", u.userName);
        bot.addProperty("createdAt", Store.iso(System.currentTimeMillis()));
        s.bots.put(id, bot);
        return addBotBean(id, null, verify);
    }

    /** An edit of a published character waits in an edit record until editing-completion. */
    private Object stashEdit(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject bot = own(u, q.str("id"));
        String verify = verify(q.json());
        if (!verify.equals("qualified")) return addBotBean(bot.get("id").getAsString(), null, verify);
        JsonObject edit = new JsonObject();
        copyText(q.json(), edit);
        edit.addProperty("botId", bot.get("id").getAsString());
        String editId = s.nextId("e");
        s.edits.put(editId, edit);
        return addBotBean(bot.get("id").getAsString(), editId, verify);
    }

    private Object editDetail(JsonObject bot) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "characterName", "introduce", "greeting", "backgroundIntro", "prompt", "avatar"}) {
            o.addProperty(k, bot.has(k) ? bot.get(k).getAsString() : "");
        }
        o.addProperty("gender", bot.get("gender").getAsInt());
        o.addProperty("categoryId", bot.get("categoryId").getAsInt());
        o.addProperty("visibility", bot.get("visibility").getAsInt());
        o.add("roleTagDTOS", bot.get("roleTagDTOS"));
        o.add("generatedAvatars", bot.has("generatedAvatars") ? bot.get("generatedAvatars") : new JsonArray());
        return o;
    }

    private int avatarCostFor(Store.User u) {
        if (u.isVip()) return 0;
        return s.seed.getAsJsonArray("gemCosts").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(c -> c.get("type").getAsInt() == 9).findFirst().orElseThrow().get("cost").getAsInt();
    }

    private Object avatarCost(StubServer.Req q) {
        Store.User u = q.user();
        own(u, q.path(1));
        JsonObject o = new JsonObject();
        o.addProperty("type", 9);
        o.addProperty("cost", avatarCostFor(u));
        return o;
    }

    /** Charges the avatar cost and answers four pictures named from the prompt and style. */
    private Object generateAvatars(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject bot = own(u, q.path(1));
        String prompt = q.str("prompt").trim();
        if (prompt.isEmpty() && q.str("baseImage").isEmpty()) throw new StubServer.ApiError(UserEndpoints.REFUSED, "A prompt or a picture is required");
        int cost = avatarCostFor(u);
        if (u.gems < cost) throw new StubServer.ApiError(ShopEndpoints.NOT_ENOUGH_GEMS, "Not enough gems");
        u.gems -= cost;
        JsonArray out = new JsonArray();
        String seedName = Integer.toHexString((prompt + q.str("baseImage") + q.str("style")).hashCode());
        for (int i = 0; i < 4; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("id", Integer.parseInt(s.nextId("")));
            a.addProperty("imageResult", "https://img.stub.local/generated/" + seedName + "-" + i + ".png");
            a.addProperty("status", 1);
            a.addProperty("style", q.str("style"));
            a.addProperty("select", false);
            out.add(a);
        }
        JsonArray all = bot.has("generatedAvatars") ? bot.getAsJsonArray("generatedAvatars") : new JsonArray();
        all.addAll(out);
        bot.add("generatedAvatars", all);
        return out;
    }

    /** The avatar is a generated one (avatarId) or a given address (avatar). */
    private String chosenAvatar(JsonObject bot, StubServer.Req q) {
        if (!q.str("avatarId").isEmpty() && bot.has("generatedAvatars")) {
            for (JsonElement a : bot.getAsJsonArray("generatedAvatars")) {
                if (a.getAsJsonObject().get("id").getAsString().equals(q.str("avatarId"))) {
                    return a.getAsJsonObject().get("imageResult").getAsString();
                }
            }
        }
        if (q.str("avatar").isEmpty()) throw new StubServer.ApiError(UserEndpoints.REFUSED, "Choose an avatar");
        return q.str("avatar");
    }

    private Object setAvatar(StubServer.Req q) {
        JsonObject bot = own(q.user(), q.path(1));
        String avatar = chosenAvatar(bot, q);
        bot.addProperty("avatar", avatar);
        bot.addProperty("cover", avatar);
        return true;
    }

    private JsonObject edit(String id) {
        JsonObject e = s.edits.get(id);
        if (e == null) throw new StubServer.ApiError(404, "Edit not found: " + id);
        return e;
    }

    private Object stashAvatar(StubServer.Req q) {
        JsonObject e = edit(q.str("editRecordId"));
        JsonObject bot = own(q.user(), e.get("botId").getAsString());
        e.addProperty("avatar", chosenAvatar(bot, q));
        return true;
    }

    /** Sets category, tags and visibility (1 public, 3 private) and publishes the character. */
    private Object publish(StubServer.Req q, JsonObject bot, JsonObject edit) {
        if (bot.get("avatar").getAsString().isEmpty() && (edit == null || !edit.has("avatar"))) {
            throw new StubServer.ApiError(UserEndpoints.REFUSED, "Choose an avatar first");
        }
        int categoryId = q.json().has("categoryId") ? q.json().get("categoryId").getAsInt() : 0;
        JsonObject category = s.seed.getAsJsonArray("categories").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(c -> c.get("id").getAsInt() == categoryId && c.get("type").getAsInt() != 0).findFirst()
                .orElseThrow(() -> new StubServer.ApiError(UserEndpoints.REFUSED, "Choose a category"));
        if (edit != null) {
            edit.entrySet().stream().filter(en -> !en.getKey().equals("botId")).forEach(en -> bot.add(en.getKey(), en.getValue()));
            if (edit.has("avatar")) bot.add("cover", edit.get("avatar"));
        }
        bot.addProperty("categoryId", categoryId);
        bot.addProperty("categoryName", category.get("name").getAsString());
        JsonArray tags = new JsonArray();
        if (q.json().has("tagIds")) {
            for (JsonElement t : q.json().getAsJsonArray("tagIds")) {
                s.seed.getAsJsonArray("roleTags").asList().stream().map(JsonElement::getAsJsonObject)
                        .filter(x -> x.get("id").getAsString().equals(t.getAsString())).findFirst()
                        .ifPresent(x -> {
                            JsonObject tag = new JsonObject();
                            tag.add("id", x.get("id"));
                            tag.add("name", x.get("tagName"));
                            tags.add(tag);
                        });
            }
        }
        bot.add("roleTagDTOS", tags);
        String see = q.str("visibility");
        bot.addProperty("visibility", see.equals("3") ? 3 : 1);
        bot.addProperty("status", 1);
        return true;
    }

    private Object finishEdit(StubServer.Req q) {
        String editId = q.str("editRecordId");
        JsonObject e = edit(editId);
        Object ok = publish(q, own(q.user(), e.get("botId").getAsString()), e);
        s.edits.remove(editId);
        return ok;
    }

    /** Keeps the "file" part of a multipart body; answers the address it is served at. */
    private Object upload(StubServer.Req q) {
        Store.User u = q.user();
        String type = q.header("Content-Type");
        int at = type.indexOf("boundary=");
        if (at < 0) throw new StubServer.ApiError(UserEndpoints.REFUSED, "A multipart body is required");
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0];
        String raw = new String(q.bytes, StandardCharsets.ISO_8859_1);
        int start = raw.indexOf(boundary);
        int headEnd = start < 0 ? -1 : raw.indexOf("\r\n\r\n", start);
        int end = headEnd < 0 ? -1 : raw.indexOf("\r\n" + boundary, headEnd);
        if (end < 0) throw new StubServer.ApiError(UserEndpoints.REFUSED, "No file in the upload");
        String head = raw.substring(start, headEnd).toLowerCase();
        int ct = head.indexOf("content-type:");
        String fileType = ct < 0 ? "application/octet-stream" : head.substring(ct + 13).split("\r\n")[0].trim();
        byte[] data = Arrays.copyOfRange(q.bytes, headEnd + 4, end);
        if (data.length == 0) throw new StubServer.ApiError(UserEndpoints.REFUSED, "The file is empty");
        String id = s.nextId(u.id + "-f");
        s.uploads.put(id, new StubServer.Raw(data, fileType));
        return "http://" + q.header("Host") + "/files/" + id;
    }

    private Object file(StubServer.Req q) {
        StubServer.Raw f = s.uploads.get(q.path(1));
        if (f == null) throw new StubServer.ApiError(404, "No file " + q.path(1));
        return f;
    }

    private Object mine(StubServer.Req q) {
        Store.User u = q.user();
        int page = Math.max(1, q.qInt("page", 1));
        int size = Math.max(1, q.qInt("pageSize", 20));
        List<JsonObject> mine = ownBots(u);
        JsonArray records = new JsonArray();
        mine.stream().skip((long) (page - 1) * size).limit(size).forEach(b -> records.add(s.botBean(b)));
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("page", page);
        o.addProperty("pageSize", size);
        o.addProperty("total", mine.size());
        o.addProperty("pages", (mine.size() + size - 1) / size);
        o.addProperty("botPoolIsEmpty", mine.isEmpty());
        return o;
    }

    private Object deleteMine(StubServer.Req q) {
        Store.User u = q.user();
        String id = own(u, q.path(1)).get("id").getAsString();
        s.bots.remove(id);
        s.dialogues.values().removeIf(d -> d.botIds.contains(id));
        s.usersById.values().forEach(x -> x.likes.remove(id));
        return true;
    }

    private Object favorites(StubServer.Req q) {
        JsonArray out = new JsonArray();
        q.user().likes.stream().filter(s.bots::containsKey).forEach(id -> out.add(s.botBean(s.bot(id))));
        return out;
    }

    private Object like(StubServer.Req q, boolean on) {
        Store.User u = q.user();
        String id = s.bot(q.q("botId", "")).get("id").getAsString();
        if (on) u.likes.add(id);
        else u.likes.remove(id);
        return s.botBean(s.bot(id)).get("likes").getAsString();
    }

    private Object detail(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject bot = s.bot(q.q("botId", ""));
        JsonObject b = s.botBean(bot);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "characterId", "characterName", "avatar", "introduce", "greeting", "backgroundIntro",
                "botChats", "likes", "categoryId", "categoryName", "gender", "roleTagDTOS", "createdAt", "status", "visibility"}) {
            o.add(k, b.get(k));
        }
        o.add("botLikes", b.get("likes"));
        o.add("backgroundUrl", bot.get("cover"));
        String owner = bot.get("createUserId").getAsString();
        Store.User creator = s.usersById.get(owner);
        o.addProperty("createUser", owner);
        o.addProperty("createUsername", creator == null ? "" : creator.userName);
        o.addProperty("isCreateUser", owner.equals(u.id));
        o.addProperty("likedBotStatus", u.likes.contains(bot.get("id").getAsString()));
        o.addProperty("hasStory", false);
        o.addProperty("botIp", "");
        o.addProperty("stability", "");
        o.addProperty("updatedAt", b.get("createdAt").getAsString());
        return o;
    }

    /** Days chatted and messages sent with a character, from the user's dialogues. */
    private Object interaction(StubServer.Req q) {
        Store.User u = q.user();
        String id = s.bot(q.path(1)).get("id").getAsString();
        List<JsonObject> sent = s.dialogues.values().stream().filter(d -> d.userId.equals(u.id) && d.botIds.contains(id))
                .flatMap(d -> d.messages.stream()).filter(m -> m.get("speakerType").getAsInt() == 0).toList();
        JsonObject o = new JsonObject();
        o.addProperty("messageCount", sent.size());
        o.addProperty("chatDays", sent.stream().map(m -> m.get("createdAt").getAsString().substring(0, 10)).distinct().count());
        o.addProperty("movieTimes", 0);
        o.addProperty("sunsetTimes", 0);
        return o;
    }
}
