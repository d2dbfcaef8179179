/*
 * API server stand-in: chats. Message history, the send permit (free messages per day unless
 * VIP), streamed replies as server-sent events (each event one envelope holding a MessageBean:
 * text chunks without an id, then the whole reply with its id and the user message's id as
 * questionId, then the stream closes), regenerate, edit, delete, rewind, group dialogues, and
 * the chat list with pin and delete. The reply text is built from the message sent; no model
 * runs here.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

class ChatEndpoints {
    static final int EMPTY_MESSAGE = 112;
    static final int LIMIT_REACHED = 544;
    private final Store s;

    ChatEndpoints(Store store) {
        this.s = store;
    }

    void register(StubServer r) {
        r.on("GET", "messages/activity/{id}/list", q -> older(q, false));
        r.on("GET", "messages/activity/{id}/page", q -> older(q, true));
        r.on("GET", "messages/{id}/page", this::history);
        r.on("GET", "v1/chat/getSendMsgPermit", q -> s.sendPermit(q.user()));
        r.on("POST", "v1/chat/streamChatV2", q -> stream(q, this::send));
        r.on("POST", "v1/chat/regenerateStreamChatV2", q -> stream(q, this::regenerate));
        r.on("POST", "v1/chat/group-chat", q -> stream(q, this::sendGroup));
        r.on("POST", "v1/chat/group-chat-regeneration", q -> stream(q, this::regenerate));
        r.on("POST", "v1/chat/edit/bot/message", this::edit);
        r.on("POST", "v1/chat/chooseMessage", this::choose);
        r.on("POST", "v1/chat/delete/bot/message", this::deleteMessage);
        r.on("DELETE", "messages/rewind", this::rewind);
        r.on("DELETE", "dialogues/history/{id}", this::clearHistory);
        r.on("GET", "chats/page", this::chats);
        r.on("PUT", "dialogues/{id}/pin", this::pin);
        r.on("PUT", "chats/delete", this::deleteChat);
        r.on("POST", "dialogues/group-dialogue", this::createGroup);
        r.on("PUT", "dialogues/group-dialogue", this::enterGroup);
    }

    /** Messages before lastId (the newest when empty), oldest first. */
    private Object older(StubServer.Req q, boolean paged) {
        Store.Dialogue d = s.dialogue(q.user(), q.path(1));
        int size = Math.max(1, q.qInt("size", 20));
        int end = indexOf(d, q.q("lastId", ""), d.messages.size());
        int from = Math.max(0, end - size);
        JsonArray list = new JsonArray();
        d.messages.subList(from, end).forEach(list::add);
        if (!paged) return list;
        JsonObject o = new JsonObject();
        o.add("records", list);
        o.addProperty("hasNext", from > 0);
        return o;
    }

    /** Messages from startId on (the first when empty), oldest first. */
    private Object history(StubServer.Req q) {
        Store.Dialogue d = s.dialogue(q.user(), q.path(1));
        int size = Math.max(1, q.qInt("size", 20));
        int from = indexOf(d, q.q("startId", ""), 0);
        int end = Math.min(d.messages.size(), from + size);
        JsonArray list = new JsonArray();
        d.messages.subList(from, end).forEach(list::add);
        JsonObject o = new JsonObject();
        o.add("records", list);
        o.addProperty("hasNext", end < d.messages.size());
        return o;
    }

    private static int indexOf(Store.Dialogue d, String id, int dflt) {
        if (id.isEmpty()) return dflt;
        for (int i = 0; i < d.messages.size(); i++) {
            if (d.messages.get(i).get("id").getAsString().equals(id)) return i;
        }
        throw new StubServer.ApiError(404, "Message not found: " + id);
    }

    /** Errors of a streamed call are answered inside the stream, as one failed event. */
    private Object stream(StubServer.Req q, Function<StubServer.Req, JsonObject> reply) {
        StubServer.Sse sse = new StubServer.Sse(s.setting("chatChunkDelayMillis"));
        try {
            JsonObject m = reply.apply(q);
            for (String chunk : chunks(m.get("content").getAsString(), s.setting("chatReplyChunks"))) {
                JsonObject part = new JsonObject();
                part.addProperty("content", chunk);
                part.add("dialogueId", m.get("dialogueId"));
                part.add("speakerId", m.get("speakerId"));
                part.add("speakerType", m.get("speakerType"));
                part.add("msgType", m.get("msgType"));
                sse.add(0, "success", part);
            }
            sse.add(0, "success", m);
        } catch (StubServer.ApiError e) {
            sse.add(e.code, e.getMessage(), null);
        }
        return sse;
    }

    static List<String> chunks(String text, int n) {
        List<String> out = new ArrayList<>();
        int step = Math.max(1, (text.length() + n - 1) / n);
        for (int i = 0; i < text.length(); ) {
            int end = Math.min(text.length(), i + step);
            while (end < text.length() && !Character.isWhitespace(text.charAt(end))) end++;
            out.add(text.substring(i, end));
            i = end;
        }
        return out;
    }

    /** The stand-in's reply: the character answers from the words of the message. */
    static String compose(String name, String text, int variant) {
        String said = text.trim();
        String[] words = said.replaceAll("[^\\p{L}\\p{N} ]", " ").trim().split("\\s+");
        String last = words[words.length - 1];
        String[] openers = {"*%s tilts their head*", "*%s smiles softly*", "*%s leans closer*"};
        String opener = String.format(openers[Math.floorMod(variant + said.length(), openers.length)], name);
        String body = said.endsWith("?")
                ? " You're asking me \"" + said + "\" Hmm, I'd say it depends on you. What do you think about " + last + "?"
                : " \"" + said + "\"... I like how you put that. Tell me more about " + last + ".";
        return opener + body;
    }

    private JsonObject reply(Store.Dialogue d, String botId, JsonObject question, int variant) {
        JsonObject bot = s.bot(botId);
        JsonObject m = s.message(d, botId, 1, compose(bot.get("characterName").getAsString(),
                question.get("content").getAsString(), variant));
        m.add("questionId", question.get("id"));
        return m;
    }

    private void checkCanSend(Store.User u, String text) {
        if (text.isBlank()) throw new StubServer.ApiError(EMPTY_MESSAGE, "Message is empty");
        if (!s.sendPermit(u).get("allowSend").getAsBoolean()) {
            throw new StubServer.ApiError(LIMIT_REACHED, "You have used today's free messages");
        }
    }

    private JsonObject send(StubServer.Req q) {
        Store.User u = q.user();
        Store.Dialogue d = s.dialogue(u, q.str("dialogueId"));
        String text = q.str("textMsg");
        checkCanSend(u, text);
        JsonObject mine = s.message(d, u.id, 0, text.trim());
        return reply(d, d.botIds.get(0), mine, 0);
    }

    /** A group message goes to speakerId, or to the next character in turn. */
    private JsonObject sendGroup(StubServer.Req q) {
        Store.User u = q.user();
        Store.Dialogue d = s.dialogue(u, q.str("dialogueId"));
        String text = q.str("inputMessage");
        checkCanSend(u, text);
        JsonObject mine = s.message(d, u.id, 0, text.trim());
        mine.addProperty("msgType", 9);
        String speaker = q.str("speakerId");
        if (!d.botIds.contains(speaker)) {
            long replies = d.messages.stream().filter(m -> m.get("speakerType").getAsInt() == 1).count();
            speaker = d.botIds.get((int) (replies % d.botIds.size()));
        }
        return reply(d, speaker, mine, 0);
    }

    /** Replaces a character's reply (id) with another answer to the same question. */
    private JsonObject regenerate(StubServer.Req q) {
        Store.User u = q.user();
        Store.Dialogue d = s.dialogue(u, q.str("dialogueId"));
        String id = q.str("id").isEmpty() ? q.str("messageId") : q.str("id");
        if (id.isEmpty()) throw new StubServer.ApiError(400, "The message id is required");
        int i = indexOf(d, id, -1);
        JsonObject old = d.messages.get(i);
        if (old.get("speakerType").getAsInt() != 1) throw new StubServer.ApiError(400, "Only a character's reply can be regenerated");
        JsonObject question = null;
        for (int k = i - 1; k >= 0 && question == null; k--) {
            if (d.messages.get(k).get("speakerType").getAsInt() == 0) question = d.messages.get(k);
        }
        if (question == null) throw new StubServer.ApiError(400, "The greeting can't be regenerated");
        int variant = old.has("variant") ? old.get("variant").getAsInt() + 1 : 1;
        JsonArray versions = old.has("versions") ? old.getAsJsonArray("versions") : new JsonArray();
        if (versions.isEmpty()) versions.add(old.get("content"));
        d.messages.remove(i);
        JsonObject m = reply(d, old.get("speakerId").getAsString(), question, variant);
        d.messages.remove(m);
        d.messages.add(i, m);
        m.addProperty("variant", variant);
        m.addProperty("regenerated", true);
        versions.add(m.get("content"));
        m.add("versions", versions);
        // count: the reply's other versions; index: the one shown, from 1.
        m.addProperty("count", versions.size() - 1);
        m.addProperty("index", versions.size());
        m.addProperty("shown", versions.size() - 1);
        m.addProperty("showPrevBtn", true);
        m.addProperty("showNextBtn", false);
        return m;
    }

    /** Pages a regenerated reply between its versions ("PREV"/"NEXT" in chatActionEnum). */
    private Object choose(StubServer.Req q) {
        Store.Dialogue d = s.dialogue(q.user(), q.str("dialogueId"));
        JsonObject m = d.messages.get(indexOf(d, q.str("id"), -1));
        if (!m.has("versions")) throw new StubServer.ApiError(UserEndpoints.REFUSED, "This reply has no other versions");
        JsonArray versions = m.getAsJsonArray("versions");
        int shown = m.get("shown").getAsInt() + (q.str("chatActionEnum").startsWith("PR") ? -1 : 1);
        if (shown < 0 || shown >= versions.size()) throw new StubServer.ApiError(UserEndpoints.REFUSED, "No more versions");
        m.addProperty("shown", shown);
        m.addProperty("index", shown + 1);
        m.add("content", versions.get(shown));
        m.addProperty("showPrevBtn", shown > 0);
        m.addProperty("showNextBtn", shown < versions.size() - 1);
        return m;
    }

    private JsonObject find(Store.User u, String messageId) {
        return s.dialogues.values().stream().filter(d -> d.userId.equals(u.id))
                .flatMap(d -> d.messages.stream()).filter(m -> m.get("id").getAsString().equals(messageId))
                .findFirst().orElseThrow(() -> new StubServer.ApiError(404, "Message not found: " + messageId));
    }

    private Object edit(StubServer.Req q) {
        String text = q.str("editedMsg");
        if (text.isBlank()) throw new StubServer.ApiError(EMPTY_MESSAGE, "Message is empty");
        JsonObject m = find(q.user(), q.str("messageId"));
        m.addProperty("content", text);
        return m;
    }

    private Object deleteMessage(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject m = find(u, q.form().getOrDefault("messageId", ""));
        return s.dialogues.get(m.get("dialogueId").getAsString()).messages.remove(m);
    }

    /** Drops every message after startId. */
    private Object rewind(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject m = find(u, q.q("startId", ""));
        Store.Dialogue d = s.dialogues.get(m.get("dialogueId").getAsString());
        int i = d.messages.indexOf(m);
        d.messages.subList(i + 1, d.messages.size()).clear();
        JsonObject o = new JsonObject();
        o.addProperty("rewind", true);
        o.addProperty("unlocked", true);
        o.addProperty("isUnlock", true);
        return o;
    }

    /** Deletes a dialogue's history (its messages); the dialogue stays, so a chat still open on it sends on. */
    private Object clearHistory(StubServer.Req q) {
        Store.Dialogue d = s.dialogue(q.user(), q.path(1));
        d.messages.clear();
        d.cleared = true;
        return true;
    }

    /** The user's dialogues, pinned first, then the latest first. */
    private Object chats(StubServer.Req q) {
        Store.User u = q.user();
        int page = Math.max(1, q.qInt("page", 1));
        int size = Math.max(1, q.qInt("size", 20));
        List<Store.Dialogue> mine = s.dialogues.values().stream().filter(d -> d.userId.equals(u.id) && !d.cleared)
                .sorted(Comparator.comparing((Store.Dialogue d) -> !d.pinned)
                        .thenComparing(d -> -d.updatedAt)).toList();
        JsonArray records = new JsonArray();
        mine.stream().skip((long) (page - 1) * size).limit(size).forEach(d -> records.add(chatBean(d)));
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("page", page);
        o.addProperty("size", size);
        o.addProperty("total", mine.size());
        o.addProperty("hasNext", (long) page * size < mine.size());
        return o;
    }

    private JsonObject chatBean(Store.Dialogue d) {
        JsonObject bot = s.bot(d.botIds.get(0));
        JsonObject last = d.messages.isEmpty() ? null : d.messages.get(d.messages.size() - 1);
        JsonObject c = new JsonObject();
        c.addProperty("dialogueId", d.id);
        c.addProperty("type", d.type);
        c.addProperty("botId", d.type == 2 ? "" : bot.get("id").getAsString());
        c.addProperty("name", d.type == 2 ? d.name : bot.get("characterName").getAsString());
        c.addProperty("avatar", bot.get("avatar").getAsString());
        JsonArray avatars = new JsonArray();
        d.botIds.forEach(id -> avatars.add(s.bot(id).get("avatar")));
        c.add("avatars", avatars);
        c.addProperty("pinned", d.pinned);
        c.addProperty("lastMessage", last == null ? "" : last.get("content").getAsString());
        c.addProperty("updatedAt", Store.iso(d.updatedAt));
        c.addProperty("messageCount", d.messages.size());
        return c;
    }

    private Object pin(StubServer.Req q) {
        Store.Dialogue d = s.dialogue(q.user(), q.path(1));
        if (!q.json().has("pinned")) throw new StubServer.ApiError(400, "pinned is required");
        d.pinned = q.json().get("pinned").getAsBoolean();
        return null;
    }

    private Object deleteChat(StubServer.Req q) {
        Store.Dialogue d = s.dialogue(q.user(), q.str("dialogueId"));
        s.dialogues.remove(d.id);
        return true;
    }

    private Object createGroup(StubServer.Req q) {
        Store.User u = q.user();
        JsonArray ids = q.json().has("botIds") ? q.json().getAsJsonArray("botIds") : new JsonArray();
        if (ids.size() < 2) throw new StubServer.ApiError(400, "A group needs at least two characters");
        Store.Dialogue d = new Store.Dialogue();
        ids.forEach(id -> d.botIds.add(s.bot(id.getAsString()).get("id").getAsString()));
        d.id = s.nextId("d");
        d.userId = u.id;
        d.type = 2;
        d.name = q.str("name").isBlank() ? String.join(", ", d.botIds.stream()
                .map(id -> s.bot(id).get("characterName").getAsString()).toList()) : q.str("name");
        d.chatInfo = q.str("chatInfo");
        s.dialogues.put(d.id, d);
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        return o;
    }

    private Object enterGroup(StubServer.Req q) {
        Store.Dialogue d = s.dialogue(q.user(), q.str("id"));
        JsonArray bots = new JsonArray();
        for (String id : d.botIds) {
            JsonObject bot = s.bot(id);
            JsonObject b = new JsonObject();
            b.addProperty("id", id);
            b.addProperty("name", bot.get("characterName").getAsString());
            b.addProperty("avatar", bot.get("avatar").getAsString());
            b.addProperty("type", 1);
            b.addProperty("status", 1);
            b.addProperty("select", false);
            b.add("enableConsistencyGen", bot.get("enableConsistencyGen"));
            bots.add(b);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("name", d.name);
        o.addProperty("chatInfo", d.chatInfo);
        o.addProperty("maskId", d.maskId);
        o.addProperty("backgroundIntro", "");
        o.addProperty("enableConsistencyGen", false);
        o.add("bots", bots);
        return o;
    }
}
