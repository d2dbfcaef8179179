/*
 * API server stand-in: a character's paid media. Gallery pictures (skins), stories, live shows
 * and videos from the seed, unlocked with gems (code 1107 when short), the user's unlocked
 * pictures, videos and skins, story dialogues, card-draw dialogues and archives, and the chat
 * background choice.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

class MediaEndpoints {
    private final Store s;

    MediaEndpoints(Store store) {
        this.s = store;
    }

    void register(StubServer r) {
        r.on("GET", "panel/v3/getGallery", this::galleryByScene);
        r.on("GET", "panel/getGallery", q -> galleryList(q.user(), s.bot(q.q("botId", ""))));
        r.on("POST", "user/bot-gallery/{id}", this::unlockGallery);
        r.on("POST", "gallery/user/scene", q -> unlockScene(q, q.str("botId"), g -> g.get("sceneId").getAsString().equals(q.str("sceneId")), q.str("requestFrom")));
        r.on("GET", "gallery/scene/unlockAllGallery", q -> !((JsonArray) unlockScene(q, q.q("botId", ""),
                g -> g.get("scene").getAsString().equals(q.q("scene", "")), q.q("requestFrom", ""))).isEmpty());
        r.on("GET", "panel/setBackGround", this::galleryBackground);
        r.on("GET", "panel/hasUnlockGallery", q -> owned(q.user(), "gallery").size() > 0);
        r.on("GET", "gallery/quantities", q -> owned(q.user(), "gallery").size());
        r.on("GET", "user/gallery/bot/page", this::mySkins);
        r.on("GET", "bot-story/page", this::stories);
        r.on("GET", "bot-story/next-locked-story", this::nextLockedStory);
        r.on("POST", "bot-story", this::unlockStory);
        r.on("POST", "dialogues/story", this::enterStory);
        r.on("GET", "live-show/list/{id}", this::liveShows);
        r.on("POST", "live-show/{id}/unlock", this::unlockLiveShow);
        r.on("GET", "user-bot/resources/video/{id}", this::videos);
        r.on("GET", "user/bot-image/{id}/page", this::botPictures);
        r.on("GET", "user/bot-image/page", this::myPictures);
        r.on("GET", "user/bot-video/page", this::myVideos);
        r.on("POST", "dialogues/draw-card", this::enterCardDialogue);
        r.on("GET", "draw-card/r/page", q -> cards(q, false));
        r.on("GET", "draw-card/sr", q -> cards(q, true));
        r.on("GET", "draw-card/r/quantities", this::cardCount);
        r.on("GET", "user/free-images/usage", this::freeImages);
        r.on("GET", "panel/v2/background", this::backgrounds);
        r.on("POST", "panel/v2/background", this::setBackground);
        r.on("GET", "config/gem/click-photo/{id}", this::photoCost);
        r.on("POST", "v1/chat/photo", this::chatPhoto);
        r.on("POST", "v1/chat/text2Image", this::textToImage);
        r.on("GET", "v1/chat/unlockImg", this::unlockImage);
        r.on("POST", "v1/chat/greeting-image", this::greetingImage);
        r.on("GET", "dialogues/{id}/history/page", this::dialogueHistory);
        r.on("POST", "bots/photo", this::botPhoto);
        r.on("POST", "v1/chat/image", this::plotPicture);
        r.on("GET", "drawn/{name}", q -> drawn());
        r.on("GET", "img/{kind}/{name}", q -> drawn());
        r.on("GET", "video/{name}", q -> clip());
        r.on("GET", "video/{kind}/{name}", q -> clip());
        r.on("POST", "user/bot-video/v1", this::unlockVideo);
        r.on("POST", "panel/background", this::chooseGalleryBackground);
        r.on("DELETE", "panel/background", q -> q.user().backgrounds.remove(s.bot(q.q("botId", "")).get("id").getAsString()) != null);
        r.on("PUT", "user-bot/bot-post-image/{id}", this::switchPostImage);
        r.on("GET", "draw-card/scene/templates", this::archiveTemplates);
        r.on("GET", "v1/chat/checkAllImage", q -> !lockedImages(q.user(), q.q("botId", "")).isEmpty());
        r.on("GET", "v1/chat/getUnlockAllImageGem", q -> q.user().isVip() ? 0 : lockedImages(q.user(), q.q("botId", "")).size() * photoPrice());
        r.on("GET", "v1/chat/unlokAllImage", this::unlockAllImages);
        r.on("POST", "user/bot-image", this::unlockImageById);
        r.on("GET", "user/bot-video/not-owned", this::nextVideo);
        r.on("POST", "user/bot-video/not-owned", this::sendVideo);
        r.on("POST", "user/bot-video/v2", this::sendVideo);
        r.on("PUT", "v1/chat/message/video", this::unlockVideoMessage);
        r.on("POST", "video-generations", this::generateVideo);
        r.on("GET", "video-generations/{id}", this::videoTask);
        r.on("POST", "video-generations/{id}/regenerate", this::regenerateVideo);
    }

    static List<JsonObject> items(JsonObject bot, String kind) {
        List<JsonObject> out = new ArrayList<>();
        if (bot.has(kind)) bot.getAsJsonArray(kind).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private List<JsonObject> owned(Store.User u, String kind) {
        return u.unlocked.stream().map(s.media::get).filter(m -> m != null && m.get("kind").getAsString().equals(kind)).toList();
    }

    private boolean isOpen(Store.User u, JsonObject m) {
        return m.get("price").getAsInt() == 0 || u.isVip() && !"liveShows".equals(m.get("kind").getAsString())
                || u.unlocked.contains(m.get("id").getAsString());
    }

    /** Pays for a media item once; free, VIP-open or owned items cost nothing. */
    private void unlock(Store.User u, JsonObject m) {
        if (isOpen(u, m)) {
            u.unlocked.add(m.get("id").getAsString());
            return;
        }
        int price = m.get("price").getAsInt();
        if (u.gems < price) throw new StubServer.ApiError(ShopEndpoints.NOT_ENOUGH_GEMS, "Not enough gems");
        u.gems -= price;
        u.unlocked.add(m.get("id").getAsString());
    }

    /** A story by the id the app sends back: its number (the app's story id is an Int). */
    private JsonObject story(String id) {
        return s.media.values().stream().filter(m -> "stories".equals(m.get("kind").getAsString())
                && m.get("num").getAsString().equals(id)).findFirst().orElseGet(() -> item(id, "stories"));
    }

    private JsonObject item(String id, String kind) {
        JsonObject m = s.media.get(id);
        if (m == null || !m.get("kind").getAsString().equals(kind)) throw new StubServer.ApiError(404, "Not found: " + id);
        return m;
    }

    private JsonObject galleryDto(Store.User u, JsonObject g, int sort) {
        boolean open = isOpen(u, g);
        JsonObject o = new JsonObject();
        o.add("id", g.get("id"));
        o.add("botId", g.get("botId"));
        o.addProperty("botSort", 0);
        o.addProperty("currency", "GEM");
        o.add("imageUrl", g.get("imageUrl"));
        o.addProperty("isFree", g.get("price").getAsInt() == 0);
        o.addProperty("isUnlock", open);
        o.add("price", g.get("price"));
        o.add("level", g.get("level"));
        o.addProperty("sort", sort);
        o.addProperty("status", open ? "UNLOCKED" : "LOCKED");
        o.addProperty("userGalleryId", open ? u.id + ":" + g.get("id").getAsString() : "");
        return o;
    }

    private Object galleryList(Store.User u, JsonObject bot) {
        JsonArray out = new JsonArray();
        List<JsonObject> all = items(bot, "gallery");
        for (int i = 0; i < all.size(); i++) out.add(galleryDto(u, all.get(i), i));
        return out;
    }

    private Object galleryByScene(StubServer.Req q) {
        Store.User u = q.user();
        JsonArray flat = (JsonArray) galleryList(u, s.bot(q.q("botId", "")));
        JsonArray out = new JsonArray();
        for (JsonElement e : flat) {
            String scene = s.media.get(e.getAsJsonObject().get("id").getAsString()).get("scene").getAsString();
            JsonObject group = null;
            for (JsonElement g : out) {
                if (g.getAsJsonObject().get("scene").getAsString().equals(scene)) group = g.getAsJsonObject();
            }
            if (group == null) {
                group = new JsonObject();
                group.addProperty("scene", scene);
                group.addProperty("sceneSort", out.size());
                group.addProperty("tag", "");
                group.addProperty("status", 1);
                group.add("botGalleryDTOList", new JsonArray());
                out.add(group);
            }
            group.getAsJsonArray("botGalleryDTOList").add(e);
        }
        return out;
    }

    private Object unlockGallery(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject g = item(q.path(1), "gallery");
        unlock(u, g);
        JsonObject o = new JsonObject();
        o.addProperty("userBotGalleryId", u.id + ":" + g.get("id").getAsString());
        return o;
    }

    /** Unlocks a character's pictures of one scene: paid in gems, free after a rewarded ad. */
    private Object unlockScene(StubServer.Req q, String botId, java.util.function.Predicate<JsonObject> inScene, String from) {
        Store.User u = q.user();
        JsonObject bot = s.bot(botId);
        List<JsonObject> scene = items(bot, "gallery").stream().filter(inScene).toList();
        if (scene.isEmpty()) throw new StubServer.ApiError(404, "No such scene for " + botId);
        int price = scene.stream().filter(g -> !isOpen(u, g)).mapToInt(g -> g.get("price").getAsInt()).sum();
        if (!"reward".equals(from)) {
            if (u.gems < price) throw new StubServer.ApiError(ShopEndpoints.NOT_ENOUGH_GEMS, "Not enough gems");
            u.gems -= price;
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : scene) {
            u.unlocked.add(g.get("id").getAsString());
            JsonObject x = new JsonObject();
            x.add("id", g.get("id"));
            x.add("botId", g.get("botId"));
            x.add("botName", bot.get("characterName"));
            x.addProperty("currency", "GEM");
            x.add("imageUrl", g.get("imageUrl"));
            x.add("price", g.get("price"));
            out.add(x);
        }
        return out;
    }

    /** Uses an unlocked gallery picture (its userGalleryId, userId:galleryId) as the chat background with its character. */
    private Object galleryBackground(StubServer.Req q) {
        Store.User u = q.user();
        String id = q.q("id", "");
        JsonObject g = item(id.substring(id.indexOf(':') + 1), "gallery");
        if (!isOpen(u, g)) throw new StubServer.ApiError(UserEndpoints.REFUSED, "Unlock this picture first");
        u.backgrounds.put(g.get("botId").getAsString(), g.get("imageUrl").getAsString());
        u.backgroundTypes.put(g.get("botId").getAsString(), "CUSTOM_UPLOAD");
        return true;
    }

    private Object mySkins(StubServer.Req q) {
        Store.User u = q.user();
        JsonArray items = new JsonArray();
        owned(u, "gallery").stream().map(g -> g.get("botId").getAsString()).distinct().forEach(botId -> {
            JsonObject bot = s.bot(botId);
            JsonObject i = new JsonObject();
            i.addProperty("botId", botId);
            i.add("botName", bot.get("characterName"));
            i.add("avatar", bot.get("avatar"));
            // Scenes of the owned pictures, as the app reads them: numeric ids, each with its galleries.
            JsonArray scenes = new JsonArray();
            owned(u, "gallery").stream().filter(g -> g.get("botId").getAsString().equals(botId)).forEach(g -> {
                JsonObject scene = null;
                for (JsonElement e : scenes) if (e.getAsJsonObject().get("id").equals(g.get("sceneId"))) scene = e.getAsJsonObject();
                if (scene == null) {
                    scene = new JsonObject();
                    scene.add("id", g.get("sceneId"));
                    scene.add("name", g.get("scene"));
                    scene.addProperty("tag", "");
                    scene.add("galleries", new JsonArray());
                    scenes.add(scene);
                }
                JsonObject pic = new JsonObject();
                pic.addProperty("currency", "GEM");
                pic.add("id", g.get("num"));
                pic.add("imageUrl", g.get("imageUrl"));
                pic.add("price", g.get("price"));
                scene.getAsJsonArray("galleries").add(pic);
            });
            i.add("scenes", scenes);
            items.add(i);
        });
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    private JsonObject storyBean(Store.User u, JsonObject st) {
        JsonObject bot = s.bot(st.get("botId").getAsString());
        JsonObject o = new JsonObject();
        o.add("id", st.get("num"));
        o.add("characterName", st.get("title"));
        o.add("avatar", bot.get("avatar"));
        o.add("backgroundIntro", bot.get("introduce"));
        o.add("greeting", st.get("greeting"));
        o.addProperty("language", u.language);
        o.addProperty("unlocked", isOpen(u, st));
        o.add("price", st.get("price"));
        return o;
    }

    private Object stories(StubServer.Req q) {
        Store.User u = q.user();
        List<JsonObject> all = items(s.bot(q.q("botId", "")), "stories");
        int from = q.q("offset", "").isEmpty() ? 0 : all.indexOf(story(q.q("offset", ""))) + 1;
        int size = Math.max(1, q.qInt("size", 20));
        JsonArray records = new JsonArray();
        all.stream().skip(from).limit(size).forEach(st -> records.add(storyBean(u, st)));
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("hasNext", from + size < all.size());
        return o;
    }

    private Object nextLockedStory(StubServer.Req q) {
        Store.User u = q.user();
        return items(s.bot(q.q("botId", "")), "stories").stream().filter(st -> !isOpen(u, st))
                .findFirst().map(st -> storyBean(u, st)).orElse(null);
    }

    private Object unlockStory(StubServer.Req q) {
        unlock(q.user(), story(q.form().getOrDefault("storyId", "")));
        JsonObject o = new JsonObject();
        o.addProperty("unlocked", true);
        o.addProperty("isUnlock", true);
        o.addProperty("rewind", false);
        return o;
    }

    /** A story opens its own dialogue with the character, started from the story's greeting. */
    private Object enterStory(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject st = story(q.str("storyId"));
        if (!isOpen(u, st)) throw new StubServer.ApiError(UserEndpoints.REFUSED, "Unlock this story first");
        return newDialogue(u, st.get("botId").getAsString(), st.get("greeting").getAsString());
    }

    private JsonObject newDialogue(Store.User u, String botId, String greeting) {
        Store.Dialogue d = new Store.Dialogue();
        d.id = s.nextId("d");
        d.userId = u.id;
        d.botIds.add(botId);
        s.dialogues.put(d.id, d);
        s.message(d, botId, 1, greeting);
        return s.dialogueBean(d, s.bot(botId));
    }

    private Object liveShows(StubServer.Req q) {
        Store.User u = q.user();
        JsonArray out = new JsonArray();
        for (JsonObject l : items(s.bot(q.path(1)), "liveShows")) {
            boolean open = isOpen(u, l);
            JsonObject o = new JsonObject();
            o.add("id", l.get("id"));
            o.add("liveShowId", l.get("id"));
            o.add("name", l.get("name"));
            o.add("coins", l.get("price"));
            o.add("cover", l.get("cover"));
            o.addProperty("videoUrl", open ? l.get("videoUrl").getAsString() : "");
            o.addProperty("unlocked", open);
            o.addProperty("select", false);
            o.addProperty("liveShowFreeType", l.get("price").getAsInt() == 0 ? "FREE" : "PAID");
            out.add(o);
        }
        return out;
    }

    private Object unlockLiveShow(StubServer.Req q) {
        JsonObject l = item(q.path(1), "liveShows");
        unlock(q.user(), l);
        JsonObject o = new JsonObject();
        o.add("url", l.get("videoUrl"));
        o.addProperty("unlock", true);
        return o;
    }

    private Object videos(StubServer.Req q) {
        Store.User u = q.user();
        int page = Math.max(1, q.qInt("page", 1));
        int size = Math.max(1, q.qInt("size", 20));
        List<JsonObject> all = items(s.bot(q.path(1)), "videos");
        JsonArray records = new JsonArray();
        all.stream().skip((long) (page - 1) * size).limit(size).forEach(v -> {
            JsonObject o = new JsonObject();
            o.add("id", v.get("num"));
            o.add("cost", v.get("price"));
            o.add("cover", v.get("cover"));
            o.add("video", isOpen(u, v) ? v.get("video") : null);
            records.add(o);
        });
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("page", page);
        o.addProperty("size", size);
        o.addProperty("hasNext", (long) page * size < all.size());
        return o;
    }

    private JsonArray images(Store.User u, String botId) {
        JsonArray out = new JsonArray();
        owned(u, "gallery").stream().filter(g -> g.get("botId").getAsString().equals(botId)).forEach(g -> {
            JsonObject i = new JsonObject();
            i.add("id", g.get("num"));
            i.add("imageUrl", g.get("imageUrl"));
            i.addProperty("reason", 1);
            out.add(i);
        });
        u.photos.stream().filter(p -> p.get("botId").getAsString().equals(botId)).forEach(p -> {
            JsonObject i = new JsonObject();
            i.add("id", p.get("id"));
            i.add("imageUrl", p.get("url"));
            i.addProperty("reason", 0);
            out.add(i);
        });
        return out;
    }

    private JsonObject page(JsonArray records, int page, int size) {
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(records.size(), page * size); i++) slice.add(records.get(i));
        JsonObject o = new JsonObject();
        o.add("records", slice);
        o.addProperty("page", page);
        o.addProperty("size", size);
        o.addProperty("hasNext", page * size < records.size());
        return o;
    }

    private Object botPictures(StubServer.Req q) {
        return page(images(q.user(), s.bot(q.path(1)).get("id").getAsString()), Math.max(1, q.qInt("page", 1)), Math.max(1, q.qInt("size", 20)));
    }

    private Object myPictures(StubServer.Req q) {
        Store.User u = q.user();
        JsonArray records = new JsonArray();
        java.util.stream.Stream.concat(owned(u, "gallery").stream(), u.photos.stream()).map(g -> g.get("botId").getAsString()).distinct().forEach(botId -> {
            JsonObject bot = s.bot(botId);
            JsonObject r = new JsonObject();
            r.addProperty("botId", botId);
            r.add("botAvatar", bot.get("avatar"));
            r.add("characterName", bot.get("characterName"));
            r.add("images", images(u, botId));
            records.add(r);
        });
        return page(records, Math.max(1, q.qInt("page", 1)), Math.max(1, q.qInt("size", 20)));
    }

    private Object myVideos(StubServer.Req q) {
        Store.User u = q.user();
        JsonArray records = new JsonArray();
        owned(u, "videos").forEach(v -> {
            JsonObject bot = s.bot(v.get("botId").getAsString());
            JsonObject r = new JsonObject();
            r.add("botId", v.get("botId"));
            r.add("botAvatar", bot.get("avatar"));
            r.add("characterName", bot.get("characterName"));
            r.add("cover", v.get("cover"));
            r.add("video", v.get("video"));
            records.add(r);
        });
        int size = Math.max(1, q.qInt("pages", 20));
        JsonObject o = page(records, Math.max(1, q.qInt("page", 1)), size);
        o.addProperty("total", records.size());
        o.addProperty("pages", (records.size() + size - 1) / size);
        return o;
    }

    private JsonObject scene(String id) {
        for (JsonElement e : s.seed.getAsJsonObject("drawCard").getAsJsonArray("scenes")) {
            if (e.getAsJsonObject().get("sceneId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new StubServer.ApiError(404, "Scene not found: " + id);
    }

    private Object enterCardDialogue(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject sc = scene(q.str("sceneId"));
        String botId = sc.get("botId").getAsString();
        return newDialogue(u, botId, s.bot(botId).get("greeting").getAsString());
    }

    /** The scene's cards the user holds (or, for SR, all SR cards marked by ownership). */
    private Object cards(StubServer.Req q, boolean sr) {
        Store.User u = q.user();
        JsonArray out = new JsonArray();
        for (JsonElement e : scene(q.q("sceneId", "")).getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            boolean mine = u.cards.contains(c.get("id").getAsString());
            if (sr ? !"SR".equals(c.get("rarity").getAsString()) : !mine) continue;
            JsonObject card = new JsonObject();
            card.add("id", c.get("id"));
            card.add("botId", c.get("botId"));
            card.add("botName", s.bot(c.get("botId").getAsString()).get("characterName"));
            card.add("galleryId", c.get("galleryId"));
            card.add("image", c.get("image"));
            card.add("littleImage", c.get("image"));
            card.addProperty("level", "SR".equals(c.get("rarity").getAsString()) ? 2 : 1);
            card.addProperty("select", mine);
            out.add(card);
        }
        JsonObject o = new JsonObject();
        if (sr) {
            o.add("items", out);
        } else {
            o.add("records", out);
            o.addProperty("hasNext", false);
        }
        return o;
    }

    private Object cardCount(StubServer.Req q) {
        Store.User u = q.user();
        JsonArray all = scene(q.q("sceneId", "")).getAsJsonArray("cards");
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.addProperty("unlocked", all.asList().stream().filter(c -> u.cards.contains(c.getAsJsonObject().get("id").getAsString())).count());
        return o;
    }

    /** Free image uses left today, per kind. */
    private Object freeImages(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject o = new JsonObject();
        s.settings().getAsJsonObject("freeImagesPerDay").entrySet().forEach(e -> o.addProperty(e.getKey(),
                Math.max(0, e.getValue().getAsInt() - u.daily.getOrDefault(Store.today() + ":free-image:" + e.getKey(), 0))));
        return o;
    }

    /**
     * The chat background choices: the custom upload (when there is one) and the character's
     * consistency photo, with the type in effect (NONE when none was chosen).
     */
    private Object backgrounds(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject bot = s.bot(q.q("botId", ""));
        String botId = bot.get("id").getAsString();
        String custom = u.backgrounds.getOrDefault(botId, "");
        String effective = Store.backgroundType(u, botId);
        JsonArray list = new JsonArray();
        for (String[] t : new String[][]{{"CUSTOM_UPLOAD", custom}, {"CONSISTENCY_PHOTO", bot.get("cover").getAsString()}}) {
            if (t[1].isEmpty()) continue;
            JsonObject b = new JsonObject();
            b.addProperty("type", t[0]);
            b.addProperty("url", t[1]);
            b.addProperty("effective", t[0].equals(effective));
            list.add(b);
        }
        JsonObject o = new JsonObject();
        o.addProperty("effectiveType", effective);
        o.add("avatarUrl", bot.get("avatar"));
        o.addProperty("isVip", u.isVip());
        o.add("backgrounds", list);
        return o;
    }

    private int photoPrice() {
        return s.seed.getAsJsonArray("gemCosts").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(c -> c.get("type").getAsInt() == 25).findFirst().orElseThrow().get("cost").getAsInt();
    }

    private Object photoCost(StubServer.Req q) {
        Store.User u = q.user();
        s.bot(q.path(1));
        JsonObject o = new JsonObject();
        o.addProperty("id", 25);
        o.addProperty("type", 25);
        o.addProperty("name", "photo");
        o.addProperty("cost", u.isVip() ? 0 : photoPrice());
        return o;
    }

    /** Uses a free selfie of today when asked and left, else charges the photo price. */
    private void payPhoto(Store.User u, boolean useFree) {
        String key = Store.today() + ":free-image:selfie";
        int freeLeft = s.settings().getAsJsonObject("freeImagesPerDay").get("selfie").getAsInt() - u.daily.getOrDefault(key, 0);
        if (u.isVip()) return;
        if (useFree && freeLeft > 0) {
            u.daily.merge(key, 1, Integer::sum);
            return;
        }
        if (u.gems < photoPrice()) throw new StubServer.ApiError(ShopEndpoints.NOT_ENOUGH_GEMS, "Not enough gems");
        u.gems -= photoPrice();
    }

    /** The character sends a picture: the next of its gallery, as an image message. */
    private Object chatPhoto(StubServer.Req q) {
        Store.User u = q.user();
        Store.Dialogue d = s.dialogue(u, q.str("dialogueId"));
        String botId = d.botIds.get(0);
        List<JsonObject> gallery = items(s.bot(botId), "gallery");
        payPhoto(u, !"false".equals(q.str("useFreeTimes")));
        long sent = d.messages.stream().filter(m -> m.get("msgType").getAsInt() == 2).count();
        String url = gallery.isEmpty() ? s.bot(botId).get("avatar").getAsString()
                : gallery.get((int) (sent % gallery.size())).get("imageUrl").getAsString();
        JsonObject m = s.message(d, botId, 1, "");
        m.addProperty("msgType", 2);
        m.addProperty("imgContent", url);
        m.addProperty("imageUnlock", true);
        return m;
    }

    /** Draws the picture a message describes (imgDesc); the address is made from the text. */
    private Object textToImage(StubServer.Req q) {
        Store.User u = q.user();
        Store.Dialogue d = s.dialogue(u, q.str("dialogueId"));
        String desc = q.str("imgDesc").trim();
        JsonObject m = d.messages.stream().filter(x -> x.get("id").getAsString().equals(q.str("messageId"))).findFirst()
                .orElseThrow(() -> new StubServer.ApiError(404, "Message not found: " + q.str("messageId")));
        if (desc.isEmpty()) desc = m.get("content").getAsString();
        m.addProperty("imgContent", "http://" + q.header("Host") + "/drawn/" + Integer.toHexString(desc.hashCode()) + ".png");
        m.addProperty("imageId", Integer.parseInt(s.nextId("")));
        m.addProperty("imageUnlock", u.isVip());
        m.addProperty("isGenStatus", true);
        m.addProperty("isGenSuccess", true);
        return m;
    }

    private Object unlockImage(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject m = s.dialogues.values().stream().filter(d -> d.userId.equals(u.id)).flatMap(d -> d.messages.stream())
                .filter(x -> x.get("id").getAsString().equals(q.q("messageId", ""))).findFirst()
                .orElseThrow(() -> new StubServer.ApiError(404, "Message not found: " + q.q("messageId", "")));
        if (!m.get("imageUnlock").getAsBoolean()) payPhoto(u, "true".equals(q.q("useFreeTimes", "false")));
        m.addProperty("imageUnlock", true);
        JsonObject o = new JsonObject();
        o.addProperty("unlocked", true);
        o.addProperty("isUnlock", true);
        o.addProperty("rewind", false);
        return o;
    }

    /** The greeting's picture is the character's cover, free once a day, then paid. */
    private Object greetingImage(StubServer.Req q) {
        Store.User u = q.user();
        String id = q.str("messageId");
        Store.Dialogue d = s.dialogues.values().stream().filter(x -> x.userId.equals(u.id)
                && !x.messages.isEmpty() && x.messages.get(0).get("id").getAsString().equals(id)).findFirst()
                .orElseThrow(() -> new StubServer.ApiError(404, "Not a greeting: " + id));
        JsonObject greeting = d.messages.get(0);
        if (!greeting.getAsJsonObject("mediaContent").has("greetingImage")
                || greeting.getAsJsonObject("mediaContent").get("greetingImage").getAsString().isEmpty()) {
            String key = Store.today() + ":free-image:greeting";
            int freeLeft = s.settings().getAsJsonObject("freeImagesPerDay").get("greeting").getAsInt() - u.daily.getOrDefault(key, 0);
            if (freeLeft > 0) u.daily.merge(key, 1, Integer::sum);
            else payPhoto(u, false);
            greeting.getAsJsonObject("mediaContent").add("greetingImage", s.bot(d.botIds.get(0)).get("cover"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("unlocked", true);
        o.add("url", greeting.getAsJsonObject("mediaContent").get("greetingImage"));
        return o;
    }

    /** The user's dialogues with a character, newest first, each with its messages. */
    private Object dialogueHistory(StubServer.Req q) {
        Store.User u = q.user();
        String botId = s.bot(q.path(1)).get("id").getAsString();
        List<Store.Dialogue> mine = new ArrayList<>(s.dialogues.values().stream()
                .filter(d -> d.userId.equals(u.id) && d.type == 1 && !d.cleared && d.botIds.contains(botId)).toList());
        java.util.Collections.reverse(mine);
        String lastId = q.q("lastId", "");
        int from = 0;
        for (int i = 0; i < mine.size(); i++) if (mine.get(i).id.equals(lastId)) from = i + 1;
        int size = Math.max(1, q.qInt("size", 20));
        JsonArray records = new JsonArray();
        mine.stream().skip(from).limit(size).forEach(d -> {
            JsonObject r = new JsonObject();
            r.addProperty("id", d.id);
            r.addProperty("createdAt", Store.iso(d.createdAt));
            JsonArray msgs = new JsonArray();
            d.messages.forEach(msgs::add);
            r.add("message", msgs);
            records.add(r);
        });
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("hasNext", from + size < mine.size());
        return o;
    }

    private JsonObject picture(String botId, int n) {
        List<JsonObject> gallery = items(s.bot(botId), "gallery");
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(s.nextId("")));
        o.addProperty("botId", botId);
        o.addProperty("url", gallery.isEmpty() ? s.bot(botId).get("avatar").getAsString()
                : gallery.get(n % gallery.size()).get("imageUrl").getAsString());
        return o;
    }

    /** A picture of the character from its profile, paid like a chat photo and kept among the user's pictures. */
    private Object botPhoto(StubServer.Req q) {
        Store.User u = q.user();
        String botId = s.bot(q.str("botId")).get("id").getAsString();
        payPhoto(u, !"false".equals(q.str("useFreeTimes")));
        JsonObject p = picture(botId, u.daily.merge(Store.today() + ":photos:" + botId, 1, Integer::sum) - 1);
        u.photos.add(p);
        return p;
    }

    /**
     * A drawn scene, at the address textToImage and plotPicture answer, or any other picture the stand-in names
     * (img/...): a plain solid picture (PNG) in a mid slate blue, so that it shows on dark pages and white words stay readable on it.
     */
    private static StubServer.Raw drawn() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 64];
        java.util.Arrays.fill(pixels, 0x4A5A7A);
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new StubServer.Raw(png.toByteArray(), "image/png");
    }

    /** Any video the stand-in names (video/...): the short clip kept with it (MP4). */
    private static StubServer.Raw clip() {
        try {
            return new StubServer.Raw(java.nio.file.Files.readAllBytes(CLIP), "video/mp4");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The clip, relative to the project root. */
    static final java.nio.file.Path CLIP = java.nio.file.Path.of("stubs/server/clip.mp4");

    /** A picture of the scene a message tells (free "plotpix" uses first), kept on the message as its picture. */
    private Object plotPicture(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject m = findMessage(u, q.str("messageId"));
        String key = Store.today() + ":free-image:plotpix";
        int freeLeft = s.settings().getAsJsonObject("freeImagesPerDay").get("plotpix").getAsInt() - u.daily.getOrDefault(key, 0);
        if (!"false".equals(q.str("useFreeTimes")) && freeLeft > 0) u.daily.merge(key, 1, Integer::sum);
        else payPhoto(u, false);
        JsonObject o = new JsonObject();
        o.addProperty("id", Math.abs(m.get("content").getAsString().hashCode()));
        o.addProperty("url", "http://" + q.header("Host") + "/drawn/" + Integer.toHexString(m.get("content").getAsString().hashCode()) + ".png");
        m.addProperty("msgType", 8);
        m.add("imgContent", o.get("url"));
        m.addProperty("imageUnlock", true);
        return o;
    }

    private Object unlockVideo(StubServer.Req q) {
        Store.User u = q.user();
        int num = q.json().has("botVideoId") ? q.json().get("botVideoId").getAsInt() : -1;
        JsonObject v = videoByNum(num);
        unlock(u, v);
        JsonObject o = new JsonObject();
        o.add("video", v.get("video"));
        o.add("videoCover", v.get("cover"));
        return o;
    }

    /** Uses a picture of the photo list (id, as the list gives it: a kept photo's id or an unlocked gallery picture's number) as the chat background. */
    private Object chooseGalleryBackground(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject g = u.photos.stream().filter(p -> p.get("id").getAsString().equals(q.str("id"))).findFirst().orElse(null);
        if (g == null) {
            g = s.media.values().stream().filter(m -> "gallery".equals(m.get("kind").getAsString())
                    && m.get("num").getAsString().equals(q.str("id"))).findFirst().orElseGet(() -> item(q.str("id"), "gallery"));
            if (!isOpen(u, g)) throw new StubServer.ApiError(UserEndpoints.REFUSED, "Unlock this picture first");
        }
        u.backgrounds.put(g.get("botId").getAsString(), (g.has("url") ? g.get("url") : g.get("imageUrl")).getAsString());
        u.backgroundTypes.put(g.get("botId").getAsString(), "CUSTOM_UPLOAD");
        return true;
    }

    private Object switchPostImage(StubServer.Req q) {
        Store.User u = q.user();
        String botId = s.bot(q.path(1)).get("id").getAsString();
        boolean opened = q.json().has("opened") && q.json().get("opened").getAsBoolean();
        u.daily.put("post-image:" + botId, opened ? 1 : 0);
        return true;
    }

    /**
     * The archive templates, one entry for each template id the scenes use: a slot for each SR card of those scenes,
     * in the order draw-card/sr lists them; x is the slot's top and y its left, as fractions of the template.
     */
    private Object archiveTemplates(StubServer.Req q) {
        Map<Integer, JsonArray> slots = new LinkedHashMap<>();
        for (JsonElement e : s.seed.getAsJsonObject("drawCard").getAsJsonArray("scenes")) {
            JsonObject sc = e.getAsJsonObject();
            JsonArray value = slots.computeIfAbsent(sc.get("templateId").getAsInt(), k -> new JsonArray());
            for (JsonElement c : sc.getAsJsonArray("cards")) {
                if (!"SR".equals(c.getAsJsonObject().get("rarity").getAsString())) continue;
                int i = value.size();
                JsonObject slot = new JsonObject();
                slot.addProperty("x", 0.1 + 0.4 * (i / 2 % 2));
                slot.addProperty("y", 0.1 + 0.45 * (i % 2));
                value.add(slot);
            }
        }
        JsonArray out = new JsonArray();
        slots.forEach((id, value) -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.add("value", value);
            out.add(o);
        });
        return out;
    }

    /** The user's picture messages with a character that are still locked. */
    private List<JsonObject> lockedImages(Store.User u, String botId) {
        String id = s.bot(botId).get("id").getAsString();
        return s.dialogues.values().stream().filter(d -> d.userId.equals(u.id) && d.botIds.contains(id))
                .flatMap(d -> d.messages.stream()).filter(m -> !m.get("imgContent").getAsString().isEmpty()
                        && !m.get("imageUnlock").getAsBoolean()).toList();
    }

    private Object unlockAllImages(StubServer.Req q) {
        Store.User u = q.user();
        List<JsonObject> locked = lockedImages(u, q.q("botId", ""));
        int price = u.isVip() ? 0 : locked.size() * photoPrice();
        if (u.gems < price) throw new StubServer.ApiError(ShopEndpoints.NOT_ENOUGH_GEMS, "Not enough gems");
        u.gems -= price;
        locked.forEach(m -> m.addProperty("imageUnlock", true));
        return !locked.isEmpty();
    }

    private Object unlockImageById(StubServer.Req q) {
        Store.User u = q.user();
        String id = q.form().getOrDefault("id", "");
        JsonObject m = s.dialogues.values().stream().filter(d -> d.userId.equals(u.id)).flatMap(d -> d.messages.stream())
                .filter(x -> x.get("imageId").getAsString().equals(id) && !id.equals("0")).findFirst()
                .orElseThrow(() -> new StubServer.ApiError(404, "No picture " + id));
        if (!m.get("imageUnlock").getAsBoolean()) payPhoto(u, "true".equals(q.form().get("useFreeTimes")));
        m.addProperty("imageUnlock", true);
        JsonObject o = new JsonObject();
        o.addProperty("unlocked", true);
        o.addProperty("isUnlock", true);
        o.addProperty("rewind", false);
        return o;
    }

    /** The character's first video the user does not own yet, with its price; none gives null. */
    private Object nextVideo(StubServer.Req q) {
        Store.User u = q.user();
        return items(s.bot(q.q("botId", "")), "videos").stream().filter(v -> !u.unlocked.contains(v.get("id").getAsString()))
                .findFirst().map(v -> {
                    JsonObject o = new JsonObject();
                    o.add("id", v.get("num"));
                    o.add("cost", v.get("price"));
                    o.addProperty("name", "video");
                    o.addProperty("type", 5);
                    return o;
                }).orElse(null);
    }

    private JsonObject videoByNum(int num) {
        return s.media.values().stream().filter(m -> m.get("kind").getAsString().equals("videos")
                && m.get("num").getAsInt() == num).findFirst()
                .orElseThrow(() -> new StubServer.ApiError(404, "No video " + num));
    }

    /** The character sends one of its videos in the dialogue, locked until paid. */
    private Object sendVideo(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject v = videoByNum(q.json().has("botVideoId") ? q.json().get("botVideoId").getAsInt() : -1);
        Store.Dialogue d = s.dialogue(u, q.str("dialogueId"));
        if (!d.botIds.contains(v.get("botId").getAsString())) throw new StubServer.ApiError(UserEndpoints.REFUSED, "That video is another character's");
        JsonObject m = s.message(d, v.get("botId").getAsString(), 1, "");
        m.addProperty("msgType", 5);
        m.addProperty("videoPrice", v.get("price").getAsString());
        JsonObject media = m.getAsJsonObject("mediaContent");
        media.addProperty("userBotVideoId", v.get("id").getAsString());
        media.add("cost", v.get("price"));
        media.addProperty("unlocked", isOpen(u, v));
        media.add("videoCover", v.get("cover"));
        if (isOpen(u, v)) media.add("video", v.get("video"));
        return m;
    }

    private Object unlockVideoMessage(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject m = findMessage(u, q.str("messageId"));
        JsonObject media = m.getAsJsonObject("mediaContent");
        if (!media.has("userBotVideoId") || media.get("userBotVideoId").getAsString().isEmpty()) {
            throw new StubServer.ApiError(UserEndpoints.REFUSED, "Not a video message");
        }
        JsonObject v = item(media.get("userBotVideoId").getAsString(), "videos");
        unlock(u, v);
        media.addProperty("unlocked", true);
        media.add("video", v.get("video"));
        return m;
    }

    private JsonObject findMessage(Store.User u, String id) {
        return s.dialogues.values().stream().filter(d -> d.userId.equals(u.id)).flatMap(d -> d.messages.stream())
                .filter(x -> x.get("id").getAsString().equals(id)).findFirst()
                .orElseThrow(() -> new StubServer.ApiError(404, "Message not found: " + id));
    }

    /** Charges a video (gem cost type 27, free for VIP) and starts its record on message m. */
    private void startVideo(Store.User u, JsonObject m, String sourceId) {
        int cost = u.isVip() ? 0 : s.seed.getAsJsonArray("gemCosts").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(c -> c.get("type").getAsInt() == 27).findFirst().orElseThrow().get("cost").getAsInt();
        if (u.gems < cost) throw new StubServer.ApiError(ShopEndpoints.NOT_ENOUGH_GEMS, "Not enough gems");
        u.gems -= cost;
        String id = s.nextId("vg");
        JsonObject task = new JsonObject();
        task.addProperty("id", id);
        task.add("messageId", m.get("id"));
        task.add("dialogueId", m.get("dialogueId"));
        task.addProperty("sourceMessageId", sourceId);
        task.addProperty("startedAt", System.currentTimeMillis());
        s.videoTasks.put(id, task);
        m.addProperty("count", m.get("count").getAsInt() + 1);
        JsonObject media = m.getAsJsonObject("mediaContent");
        media.addProperty("videoGenerateRecordId", id);
        media.addProperty("sourceMessageId", sourceId);
        media.addProperty("cost", cost);
        media.addProperty("status", "PROCESSING");
        media.addProperty("estimatedDurationSeconds", s.setting("videoSeconds"));
        media.addProperty("passedSeconds", 0);
        media.remove("video");
        media.remove("videoCover");
    }

    /** A character's reply (sourceMessageId) becomes a short video, ready after videoSeconds. */
    private Object generateVideo(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject source = findMessage(u, q.str("sourceMessageId"));
        if (source.get("speakerType").getAsInt() != 1) throw new StubServer.ApiError(UserEndpoints.REFUSED, "Only a character's reply can become a video");
        Store.Dialogue d = s.dialogues.get(source.get("dialogueId").getAsString());
        JsonObject m = s.message(d, source.get("speakerId").getAsString(), 1, source.get("content").getAsString());
        m.addProperty("msgType", 10);
        startVideo(u, m, source.get("id").getAsString());
        return m;
    }

    private Object regenerateVideo(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject m = findMessage(u, q.path(1));
        if (m.get("msgType").getAsInt() != 10) throw new StubServer.ApiError(UserEndpoints.REFUSED, "Not a video message");
        startVideo(u, m, m.getAsJsonObject("mediaContent").get("sourceMessageId").getAsString());
        return m;
    }

    private Object videoTask(StubServer.Req q) {
        Store.User u = q.user();
        JsonObject task = s.videoTasks.get(q.path(1));
        if (task == null) throw new StubServer.ApiError(404, "No video generation " + q.path(1));
        JsonObject m = findMessage(u, task.get("messageId").getAsString());
        long passed = (System.currentTimeMillis() - task.get("startedAt").getAsLong()) / 1000;
        JsonObject media = m.getAsJsonObject("mediaContent").deepCopy();
        media.addProperty("videoGenerateRecordId", task.get("id").getAsString());
        media.addProperty("passedSeconds", passed);
        if (passed >= s.setting("videoSeconds")) {
            media.addProperty("status", "SUCCEEDED");
            media.addProperty("video", "https://video.stub.local/generated/" + task.get("id").getAsString() + ".mp4");
            media.addProperty("videoCover", "https://img.stub.local/generated/" + task.get("id").getAsString() + ".png");
            if (media.get("videoGenerateRecordId").equals(m.getAsJsonObject("mediaContent").get("videoGenerateRecordId"))) {
                m.add("mediaContent", media.deepCopy());
            }
        }
        JsonObject o = new JsonObject();
        o.add("dialogueId", task.get("dialogueId"));
        o.add("messageId", task.get("messageId"));
        o.add("sourceMessageId", task.get("sourceMessageId"));
        o.add("selectedVideoGenerateRecordId", m.getAsJsonObject("mediaContent").get("videoGenerateRecordId"));
        o.add("count", m.get("count"));
        o.addProperty("index", m.get("count").getAsInt());
        o.add("mediaContent", media);
        return o;
    }

    /**
     * Chooses the chat background type (NONE, BLACK, CONSISTENCY_PHOTO or CUSTOM_UPLOAD). A new
     * custom picture (imageUrl, usually an upload) is a VIP feature; CUSTOM_UPLOAD with action
     * "delete" drops it.
     */
    private Object setBackground(StubServer.Req q) {
        Store.User u = q.user();
        String botId = s.bot(q.str("botId")).get("id").getAsString();
        String type = q.str("type");
        if ("CUSTOM_UPLOAD".equals(type) && "delete".equals(q.str("action"))) {
            u.backgrounds.remove(botId);
            if ("CUSTOM_UPLOAD".equals(u.backgroundTypes.get(botId))) u.backgroundTypes.remove(botId);
            return true;
        }
        if ("CUSTOM_UPLOAD".equals(type)) {
            if (!q.str("imageUrl").isEmpty()) {
                if (!u.isVip()) throw new StubServer.ApiError(UserEndpoints.REFUSED, "Custom backgrounds are a Pro feature");
                u.backgrounds.put(botId, q.str("imageUrl"));
            } else if (!u.backgrounds.containsKey(botId)) {
                throw new StubServer.ApiError(UserEndpoints.REFUSED, "No custom background to use");
            }
        } else if (!List.of("NONE", "BLACK", "CONSISTENCY_PHOTO").contains(type)) {
            throw new StubServer.ApiError(400, "Unknown background type " + type);
        }
        u.backgroundTypes.put(botId, type);
        return true;
    }
}
