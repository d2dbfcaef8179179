/*
 * In-memory state of the API server stand-in: users, characters, dialogues with their messages,
 * purchases and the seed data loaded at start. Also builds the app's beans from that state,
 * starting from the seed's all-defaults templates so that every non-null field is present.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Store {
    static class User {
        String id;
        int originalId;
        String email = "";
        String password = "";
        String googleId = "";
        String userName = "";
        String avatar = "";
        String token;
        String language = "en";
        Integer gender, ageCode, favoriteTypeCode;
        boolean isNewUser = true;
        boolean verified;
        long registeredAt = System.currentTimeMillis();
        long gems;
        int vipLevel;
        long vipEnd;
        String vipGoodsId;
        JsonObject landing;
        String pushClientId = "";
        final List<JsonObject> searches = new ArrayList<>();
        /** Counts per day (missions, free draws and pictures, offers shown), keyed "date:kind". */
        final Map<String, Integer> daily = new HashMap<>();
        final Map<String, String> iaaIds = new HashMap<>();
        final Map<String, Integer> iaaWatched = new HashMap<>();
        final List<String> cards = new ArrayList<>();
        final Set<String> likes = new LinkedHashSet<>();
        final List<JsonObject> masks = new ArrayList<>();
        final Map<String, Boolean> pushPreferences = new HashMap<>();
        final Set<Long> readNotifications = new HashSet<>();
        /** Ids of gallery pictures, stories, live shows and videos the user has unlocked. */
        final Set<String> unlocked = new LinkedHashSet<>();
        /** Pictures bots/photo gave the user: id (a number from nextId, unique), botId and url. */
        final List<JsonObject> photos = new ArrayList<>();
        /** Custom chat backgrounds, by character id. */
        final Map<String, String> backgrounds = new HashMap<>();
        /** The chat background type chosen (NONE, BLACK, CONSISTENCY_PHOTO, CUSTOM_UPLOAD), by character id. */
        final Map<String, String> backgroundTypes = new HashMap<>();
        boolean memorySwitch = true;

        boolean isVip() {
            return vipLevel > 0 && vipEnd > System.currentTimeMillis();
        }
    }

    static class Dialogue {
        String id;
        String userId;
        final List<String> botIds = new ArrayList<>();
        int type = 1;
        String name = "";
        String chatInfo = "";
        boolean pinned;
        String maskId = "";
        int messageLength = 1;
        int modelId;
        String chatModel = "";
        final List<String> pins = new ArrayList<>();
        long createdAt = System.currentTimeMillis();
        long updatedAt = createdAt;
        final List<JsonObject> messages = new ArrayList<>();
        /** Its history was deleted: history and the chat list leave it out till a new message is stored. */
        boolean cleared;
    }

    final JsonObject seed;
    final String blockedRegion;
    final Map<String, User> usersByToken = new HashMap<>();
    final Map<String, User> usersById = new LinkedHashMap<>();
    final Map<String, JsonObject> bots = new LinkedHashMap<>();
    final Map<String, Integer> exposures = new HashMap<>();
    final Map<String, Dialogue> dialogues = new LinkedHashMap<>();
    /** Verification codes last sent, by email (StubServer.lastAuthCode). */
    final Map<String, String> authCodes = new HashMap<>();
    final Map<String, JsonObject> purchases = new LinkedHashMap<>();
    final Map<String, JsonObject> devices = new HashMap<>();
    final List<JsonObject> errorLogs = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final Map<String, StubServer.Raw> uploads = new HashMap<>();
    /** Pending edits of published characters, by edit record id. */
    final Map<String, JsonObject> edits = new HashMap<>();
    /** Every gallery picture, story, live show and video of the characters, by id. */
    final Map<String, JsonObject> media = new HashMap<>();
    /** Video generations: record id to its message and start time. */
    final Map<String, JsonObject> videoTasks = new HashMap<>();
    /** Purchase tokens the billing side has marked paid; only a test's own call adds one. */
    final Set<String> paidTokens = new HashSet<>();
    private int seq = 10000;

    Store(JsonObject seed, String blockedRegion, String userToken) {
        this.seed = seed;
        this.blockedRegion = blockedRegion == null ? "" : blockedRegion;
        for (JsonElement c : seed.getAsJsonArray("characters")) {
            JsonObject bot = c.getAsJsonObject().deepCopy();
            bot.addProperty("characterId", bot.get("id").getAsString());
            bot.addProperty("createdAt", Instant.now().toString());
            bot.addProperty("status", 1);
            bot.addProperty("visibility", 1);
            bot.addProperty("createUserId", "");
            bots.put(bot.get("id").getAsString(), bot);
            for (String kind : new String[]{"gallery", "stories", "liveShows", "videos"}) {
                for (JsonElement m : bot.getAsJsonArray(kind)) {
                    JsonObject item = m.getAsJsonObject();
                    item.addProperty("botId", bot.get("id").getAsString());
                    item.addProperty("kind", kind);
                    item.addProperty("num", media.size() + 1);
                    media.put(item.get("id").getAsString(), item);
                }
            }
        }
        if (userToken != null && !userToken.isEmpty()) {
            User u = newUser("signed-in@stub.local", "Stub User");
            u.verified = true;
            u.isNewUser = false;
            setToken(u, userToken);
        }
    }

    synchronized String nextId(String prefix) {
        return prefix + (++seq);
    }

    JsonObject settings() {
        return seed.getAsJsonObject("settings");
    }

    int setting(String name) {
        return settings().get(name).getAsInt();
    }

    User newUser(String email, String name) {
        User u = new User();
        u.id = nextId("u");
        u.originalId = seq;
        u.email = email;
        u.userName = name;
        u.avatar = "https://img.stub.local/user/" + u.id + ".png";
        u.gems = setting("newUserGems");
        usersById.put(u.id, u);
        return u;
    }

    void setToken(User u, String token) {
        if (u.token != null) usersByToken.remove(u.token);
        u.token = token == null ? UUID.randomUUID().toString() : token;
        usersByToken.put(u.token, u);
    }

    User byEmail(String email) {
        return usersById.values().stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    JsonObject template(String name) {
        return seed.getAsJsonObject("templates").getAsJsonObject(name).deepCopy();
    }

    static JsonObject merge(JsonObject base, JsonObject over) {
        over.entrySet().forEach(e -> base.add(e.getKey(), e.getValue()));
        return base;
    }

    static String iso(long millis) {
        return Instant.ofEpochMilli(millis).toString();
    }

    static String today() {
        return LocalDate.now(ZoneOffset.UTC).toString();
    }

    JsonObject userBean(User u, boolean withToken) {
        JsonObject b = template("user");
        b.addProperty("id", u.id);
        b.addProperty("originalId", u.originalId);
        b.addProperty("email", u.email);
        b.addProperty("userName", u.userName);
        b.addProperty("avatar", u.avatar);
        b.addProperty("language", u.language);
        b.addProperty("gender", u.gender);
        b.addProperty("ageCode", u.ageCode);
        b.addProperty("favoriteTypeCode", u.favoriteTypeCode);
        b.addProperty("isNewUser", u.isNewUser);
        b.addProperty("needValidEmail", !u.verified);
        b.addProperty("registerTimestamp", String.valueOf(u.registeredAt));
        JsonArray ids = new JsonArray();
        JsonObject pay = new JsonObject();
        pay.addProperty("id", u.id);
        pay.addProperty("idType", 1);
        JsonObject login = new JsonObject();
        login.addProperty("id", String.valueOf(u.originalId));
        login.addProperty("idType", 2);
        ids.add(pay);
        ids.add(login);
        b.add("ids", ids);
        if (withToken && u.verified) b.addProperty("token", u.token);
        return b;
    }

    JsonObject bot(String id) {
        JsonObject bot = bots.get(id);
        if (bot == null) throw new StubServer.ApiError(404, "Character not found: " + id);
        return bot;
    }

    /** Published and public: shown in the feed and search. */
    static boolean listed(JsonObject bot) {
        return bot.get("status").getAsInt() == 1 && bot.get("visibility").getAsInt() == 1;
    }

    JsonObject botBean(JsonObject bot) {
        JsonObject b = merge(template("bot"), bot.deepCopy());
        for (String k : new String[]{"gallery", "stories", "liveShows", "videos", "generatedAvatars"}) b.remove(k);
        String id = bot.get("id").getAsString();
        b.addProperty("showId", id);
        b.addProperty("likes", String.valueOf(bot.get("likes").getAsInt()
                + usersById.values().stream().filter(u -> u.likes.contains(id)).count()));
        b.addProperty("coverImage", bot.get("cover").getAsString());
        b.addProperty("messages", dialogues.values().stream()
                .filter(d -> d.botIds.contains(id)).mapToInt(d -> d.messages.size()).sum());
        return b;
    }

    Dialogue dialogue(User u, String id) {
        Dialogue d = dialogues.get(id);
        if (d == null || !d.userId.equals(u.id)) throw new StubServer.ApiError(404, "Dialogue not found: " + id);
        return d;
    }

    /** The chat background type in effect for a character: the one chosen, else the custom picture's, else NONE. */
    static String backgroundType(User u, String botId) {
        return u.backgroundTypes.getOrDefault(botId, u.backgrounds.getOrDefault(botId, "").isEmpty() ? "NONE" : "CUSTOM_UPLOAD");
    }

    JsonObject dialogueBean(Dialogue d, JsonObject bot) {
        JsonObject b = template("dialogue");
        b.addProperty("dialogueId", d.id);
        b.addProperty("type", d.type);
        b.addProperty("maskId", d.maskId);
        b.addProperty("avatar", bot.get("avatar").getAsString());
        // The user's background for this character, as the settings page shows it; the avatar when none is chosen.
        User owner = usersById.get(d.userId);
        String botId = bot.get("id").getAsString(), bg = owner == null ? "NONE" : backgroundType(owner, botId);
        b.addProperty("backgroundType", bg);
        b.addProperty("backgroundUrl", switch (bg) {
            case "BLACK" -> "";
            case "CUSTOM_UPLOAD" -> owner.backgrounds.getOrDefault(botId, bot.get("avatar").getAsString());
            case "CONSISTENCY_PHOTO" -> bot.get("cover").getAsString();
            default -> bot.get("avatar").getAsString();
        });
        b.addProperty("botName", bot.get("characterName").getAsString());
        b.addProperty("botIntroduce", bot.get("introduce").getAsString());
        b.addProperty("backgroundIntro", bot.get("introduce").getAsString());
        b.addProperty("characterId", bot.get("id").getAsString());
        b.addProperty("botCategory", bot.get("categoryId").getAsInt());
        b.addProperty("gender", bot.get("gender").getAsInt());
        b.addProperty("likes", bot.get("likes").getAsString());
        b.addProperty("botLikes", bot.get("likes").getAsString());
        b.addProperty("chats", bot.get("botChats").getAsString());
        b.addProperty("botTalkedTimes", bot.get("botChats").getAsString());
        b.addProperty("canResetDialogue", d.messages.size() > 1);
        b.addProperty("streamEnable", true);
        b.addProperty("botCanStory", bot.has("stories") && bot.getAsJsonArray("stories").size() > 0);
        b.addProperty("isGallery", bot.has("gallery") && bot.getAsJsonArray("gallery").size() > 0);
        // Whether the character can draw its scenes (a reply made into a picture): as the character says.
        b.add("enableConsistencyGen", bot.get("enableConsistencyGen"));
        // The chat settings' photo switch: every character may post pictures; on as the user last set it.
        b.addProperty("canPostImage", true);
        b.addProperty("openedBotSentImage", owner != null && owner.daily.getOrDefault("post-image:" + bot.get("id").getAsString(), 0) == 1);
        return b;
    }

    /** A message of a dialogue; speakerType 0 = the user, 1 = a character. */
    JsonObject message(Dialogue d, String speakerId, int speakerType, String content) {
        JsonObject m = template("message");
        m.addProperty("id", nextId("m"));
        m.addProperty("dialogueId", d.id);
        m.addProperty("content", content);
        m.addProperty("speakerId", speakerId);
        m.addProperty("speakerType", speakerType);
        m.addProperty("send", speakerType == 0);
        m.addProperty("msgType", 1);
        m.addProperty("createdAt", iso(System.currentTimeMillis()));
        if (speakerType == 1) {
            m.addProperty("botid", speakerId);
            m.addProperty("speakerName", bot(speakerId).get("characterName").getAsString());
        }
        m.addProperty("index", d.messages.size());
        d.messages.add(m);
        d.cleared = false;
        d.updatedAt = System.currentTimeMillis();
        return m;
    }

    /** User messages sent today across all of the user's dialogues. */
    int sentToday(User u) {
        String day = today();
        return (int) dialogues.values().stream().filter(d -> d.userId.equals(u.id))
                .flatMap(d -> d.messages.stream())
                .filter(m -> m.get("speakerType").getAsInt() == 0
                        && m.get("createdAt").getAsString().startsWith(day)).count();
    }

    /** Free messages per day (plus rewarded ads and skips) unless VIP. */
    JsonObject sendPermit(User u) {
        int allowance = setting("freeMessagesPerDay") + u.iaaWatched.getOrDefault(today() + ":CHAT_LIMIT", 0)
                + u.iaaWatched.getOrDefault(today() + ":CHAT_LIMIT_SKIP", 0);
        boolean allow = u.isVip() || sentToday(u) < allowance;
        long midnight = LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
        JsonObject o = new JsonObject();
        o.addProperty("allowSend", allow);
        o.addProperty("countdownInSeconds", allow ? 0 : midnight - System.currentTimeMillis() / 1000);
        o.addProperty("reason", allow ? 0 : 1);
        return o;
    }

    JsonObject good(String id) {
        for (JsonElement g : seed.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("id").getAsString().equals(id)) return g.getAsJsonObject();
        }
        throw new StubServer.ApiError(404, "Goods not found: " + id);
    }

    JsonObject goodBean(JsonObject g) {
        return merge(template("good"), g.deepCopy());
    }
}
