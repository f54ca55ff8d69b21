/*
 * Each route resolves the caller through c.user() and then works on the caller's room, which is
 * the first lives row whose userId equals the user's id. Every change runs under synchronized(db),
 * the same lock BackendServer holds around each handler. The info route creates a room only when a
 * title is given, and it rejects a notice whose expiry is not later than the current epoch second.
 * Before it creates a room, it resolves noticeCategoryId from a goods sn (category 1) or a
 * crowdfunding projectSn (category 0), so an unknown sn fails without leaving an empty room. The
 * push route sets the room live and answers an rtmp URL built from its stream. The end route
 * requires the room to be live. Goods rows and viewer rows point to their room through liveId.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in anchor's own room (a row of LiveRoutes' lives table, found by userId): saving its
 * title and announcement (creates the room on first use), starting the push (the room goes live and
 * the pusher URL is answered), ending it, the room's goods (live_goods, added from the shop's goods
 * by goods sn), and its audience (live_viewers {liveId, userId, nickname, headImageUrl,
 * speakerStatus 1 may speak / 2 muted}), paged and searched by nickname.
 */
final class LiveHostRoutes {
    static final int NOT_STARTED = 1;
    static final int ENDED = 3;

    private LiveHostRoutes() {
    }

    static void register(BackendServer s) {
        Db db = s.db();
        s.route("POST", "/live/anchor/info", c -> {
            JsonObject user = c.user();
            JsonObject b = c.body();
            synchronized (db) {
                JsonObject live = ownRoomOrNull(db, user);
                String name = text(b, "name");
                if (live == null && name.isEmpty()) throw new ApiError(400, "请输入直播标题");
                String notice = text(b, "notice");
                long expire = b.has("noticeExpireTime") && !b.get("noticeExpireTime").isJsonNull() ? b.get("noticeExpireTime").getAsLong() : 0;
                if (!notice.isEmpty() && expire <= System.currentTimeMillis() / 1000) throw new ApiError(400, "公告结束时间须晚于现在");
                String category = text(b, "noticeCategory");
                String categorySn = text(b, "categorySn");
                String categoryId = text(b, "noticeCategoryId");
                if (category.equals("1") && !categorySn.isEmpty()) categoryId = goodsBySn(db, categorySn).get("id").getAsString();
                if (category.equals("0") && !categorySn.isEmpty()) categoryId = projectBySn(db, categorySn).get("id").getAsString();
                if (live == null) live = newRoom(db, user);
                if (!name.isEmpty()) live.addProperty("name", name);
                if (!text(b, "cover").isEmpty()) live.addProperty("cover", text(b, "cover"));
                live.addProperty("notice", notice);
                live.addProperty("noticeExpireTime", expire);
                if (category.isEmpty()) live.remove("noticeCategory");
                else live.addProperty("noticeCategory", Integer.parseInt(category));
                live.addProperty("categorySn", categorySn);
                live.addProperty("noticeCategoryId", categoryId);
                return live.deepCopy();
            }
        });
        s.route("POST", "/live/anchor/push", c -> {
            JsonObject user = c.user();
            synchronized (db) {
                JsonObject live = ownRoom(db, user);
                live.addProperty("status", LiveRoutes.LIVE);
                live.addProperty("startTime", System.currentTimeMillis() / 1000);
                return "rtmp://push.live.example/live/" + live.get("stream").getAsString();
            }
        });
        s.route("POST", "/live/anchor/end", c -> {
            JsonObject user = c.user();
            synchronized (db) {
                JsonObject live = ownRoom(db, user);
                if (live.get("status").getAsInt() != LiveRoutes.LIVE) throw new ApiError(400, "直播未开始");
                live.addProperty("status", ENDED);
                return null;
            }
        });
        s.route("GET", "/live/anchor/goods", c -> {
            JsonObject user = c.user();
            synchronized (db) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject goods : roomGoods(db, ownRoom(db, user))) {
                    JsonObject item = goods.deepCopy();
                    item.add("id", goods.get("goodsId"));
                    // isDelete 1 is the row's unarmed state in the anchor's list (the remove button, not its confirm)
                    item.addProperty("isDelete", 1);
                    rows.add(item);
                }
                return Db.page(rows, 1, Math.max(1, rows.size()));
            }
        });
        s.route("POST", "/live/anchor/goods", c -> {
            JsonObject user = c.user();
            String sn = text(c.body(), "goodsSn");
            if (sn.isEmpty()) throw new ApiError(400, "请输入商品编码");
            synchronized (db) {
                JsonObject live = ownRoom(db, user);
                JsonObject goods = goodsBySn(db, sn);
                for (JsonObject row : roomGoods(db, live)) {
                    if (row.get("goodsId").getAsString().equals(goods.get("id").getAsString())) throw new ApiError(400, "该商品已在直播间");
                }
                JsonObject row = new JsonObject();
                row.addProperty("liveId", live.get("id").getAsString());
                row.add("goodsId", goods.get("id"));
                for (String k : new String[]{"type", "name", "goodsSn", "retailPrice", "marketPrice", "groupPrice", "haggleMinPrice"}) {
                    if (goods.has(k)) row.add(k, goods.get(k));
                }
                JsonElement pics = goods.get("attachmentEntityList");
                if (pics != null && pics.isJsonArray() && pics.getAsJsonArray().size() > 0) {
                    row.add("listPicUrl", pics.getAsJsonArray().get(0).getAsJsonObject().get("url"));
                }
                db.insert("live_goods", row);
                return null;
            }
        });
        s.route("POST", "/live/anchor/goods/remove", c -> {
            JsonObject user = c.user();
            String goodsId = text(c.body(), "goodsId");
            synchronized (db) {
                for (JsonObject row : roomGoods(db, ownRoom(db, user))) {
                    if (row.get("goodsId").getAsString().equals(goodsId)) {
                        db.delete("live_goods", row.get("id").getAsString());
                        return null;
                    }
                }
                throw new ApiError(404, "该商品不在直播间");
            }
        });
        s.route("GET", "/live/anchor/people", c -> {
            JsonObject user = c.user();
            String search = c.query("category") == null ? "" : c.query("category").trim();
            synchronized (db) {
                String liveId = ownRoom(db, user).get("id").getAsString();
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject v : db.table("live_viewers")) {
                    if (v.get("liveId").getAsString().equals(liveId) && v.get("nickname").getAsString().contains(search)) rows.add(v);
                }
                return Db.page(rows, c.queryInt("page", 1), c.queryInt("size", 10));
            }
        });
        s.route("POST", "/live/anchor/people/disable", c -> speaker(db, c, 2));
        s.route("POST", "/live/anchor/people/enable", c -> speaker(db, c, 1));
    }

    /** Records a signed-in viewer of a room in its audience (once per room; not its anchor). */
    static void addViewer(Db db, JsonObject live, JsonObject user) {
        if (live.get("userId").getAsString().equals(user.get("id").getAsString())) return;
        synchronized (db) {
            for (JsonObject v : db.table("live_viewers")) {
                if (v.get("liveId").getAsString().equals(live.get("id").getAsString())
                        && v.get("userId").getAsString().equals(user.get("id").getAsString())) return;
            }
            JsonObject v = new JsonObject();
            v.add("liveId", live.get("id"));
            v.add("userId", user.get("id"));
            v.add("nickname", user.get("nickname"));
            v.add("headImageUrl", user.get("headImgUrl"));
            v.addProperty("speakerStatus", 1);
            db.insert("live_viewers", v);
        }
    }

    private static Object speaker(Db db, Call c, int status) {
        JsonObject user = c.user();
        String userId = text(c.body(), "userId");
        synchronized (db) {
            String liveId = ownRoom(db, user).get("id").getAsString();
            for (JsonObject v : db.table("live_viewers")) {
                if (v.get("liveId").getAsString().equals(liveId) && v.get("userId").getAsString().equals(userId)) {
                    v.addProperty("speakerStatus", status);
                    return null;
                }
            }
            throw new ApiError(404, "该观众不在直播间");
        }
    }

    private static JsonObject ownRoomOrNull(Db db, JsonObject user) {
        for (JsonObject live : db.table("lives")) {
            if (live.get("userId").getAsString().equals(user.get("id").getAsString())) return live;
        }
        return null;
    }

    private static JsonObject ownRoom(Db db, JsonObject user) {
        JsonObject live = ownRoomOrNull(db, user);
        if (live == null) throw new ApiError(404, "请先创建直播间");
        return live;
    }

    private static JsonObject newRoom(Db db, JsonObject user) {
        JsonObject live = new JsonObject();
        live.add("userId", user.get("id"));
        live.add("userName", user.get("nickname"));
        live.add("headImage", user.get("headImgUrl"));
        live.addProperty("cover", "");
        live.addProperty("status", NOT_STARTED);
        live.addProperty("recommend", 0);
        for (String k : new String[]{"collectCount", "viewCount", "likeCount", "basicsLikeCount", "basicsViewCount"}) live.addProperty(k, 0);
        db.insert("lives", live);
        live.addProperty("stream", "room" + live.get("id").getAsString());
        return live;
    }

    private static List<JsonObject> roomGoods(Db db, JsonObject live) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : db.table("live_goods")) {
            if (row.get("liveId").getAsString().equals(live.get("id").getAsString())) rows.add(row);
        }
        return rows;
    }

    private static JsonObject goodsBySn(Db db, String sn) {
        for (JsonObject goods : db.table("goods")) {
            if (goods.has("goodsSn") && goods.get("goodsSn").getAsString().equals(sn)) return goods;
        }
        throw new ApiError(404, "商品不存在");
    }

    /** A crowdfunding (一起购) project by its project code. */
    private static JsonObject projectBySn(Db db, String sn) {
        for (JsonObject project : db.table("crowdfundings")) {
            if (project.has("projectSn") && project.get("projectSn").getAsString().equals(sn)) return project;
        }
        throw new ApiError(404, "一起购项目不存在");
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }
}
