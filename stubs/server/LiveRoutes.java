package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import imservice.ImService;

/**
 * Live rooms for the audience: the room lists, a room's detail (play URLs only while it is live),
 * following a room, the user sigs of the IM service, leaving a room, and a room's goods.
 * Tables: lives (status 1 not started, 2 live, 3 ended), live_subscribes {userId, liveId},
 * live_goods {liveId, goodsId, goods fields}; a room's goods answer with the goods id as id.
 */
final class LiveRoutes {
    static final int LIVE = 2;
    static final long SIG_TTL_SECONDS = 7 * 24 * 3600;

    private LiveRoutes() {
    }

    static void register(BackendServer s) {
        Db db = s.db();
        s.route("GET", "/live/list", c -> {
            synchronized (db) {
                return Db.page(views(db, db.table("lives"), c.userOrNull()), c.queryInt("page", 1), c.queryInt("size", 10));
            }
        });
        s.route("GET", "/live/list/recommend", c -> {
            synchronized (db) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject live : db.table("lives")) {
                    if (live.get("recommend").getAsInt() == 1) rows.add(live);
                }
                return Db.page(views(db, rows, c.userOrNull()), c.queryInt("page", 1), c.queryInt("size", 10));
            }
        });
        s.route("GET", "/live/detail/{id}", c -> {
            synchronized (db) {
                return view(db, room(db, c.path("id")), c.userOrNull());
            }
        });
        // A signed-in viewer's sig, asked for before entering room {id}.
        s.route("GET", "/live/usersig/{id}", c -> {
            JsonObject user = c.user();
            LiveHostRoutes.addViewer(db, room(db, c.path("id")), user);
            return ImService.sign(user.get("id").getAsString(), SIG_TTL_SECONDS);
        });
        // A guest's sig, keyed by the device id that the guest logs in with.
        s.route("GET", "/live/tempUsersig/{id}", c -> {
            String deviceId = c.path("id");
            if (deviceId == null || deviceId.trim().isEmpty()) throw new ApiError(400, "设备号不能为空");
            return ImService.sign(deviceId, SIG_TTL_SECONDS);
        });
        s.route("POST", "/live/subscribe/{id}", c -> {
            JsonObject user = c.user();
            synchronized (db) {
                JsonObject live = room(db, c.path("id"));
                if (subscription(db, user, live) != null) throw new ApiError(400, "已关注");
                JsonObject row = new JsonObject();
                row.addProperty("userId", user.get("id").getAsString());
                row.addProperty("liveId", live.get("id").getAsString());
                db.insert("live_subscribes", row);
                live.addProperty("collectCount", live.get("collectCount").getAsInt() + 1);
                return null;
            }
        });
        s.route("DELETE", "/live/subscribe/{id}", c -> {
            JsonObject user = c.user();
            synchronized (db) {
                JsonObject live = room(db, c.path("id"));
                JsonObject row = subscription(db, user, live);
                if (row == null) throw new ApiError(400, "未关注");
                db.delete("live_subscribes", row.get("id").getAsString());
                live.addProperty("collectCount", Math.max(0, live.get("collectCount").getAsInt() - 1));
                return null;
            }
        });
        s.route("GET", "/live/subscribe", c -> {
            JsonObject user = c.user();
            synchronized (db) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject live : db.table("lives")) {
                    if (subscription(db, user, live) != null) rows.add(live);
                }
                return Db.page(views(db, rows, user), c.queryInt("page", 1), c.queryInt("size", 10));
            }
        });
        // A viewer left: the visit is counted; answers the room's member and heart counts.
        s.route("POST", "/live/out/{id}", c -> {
            synchronized (db) {
                JsonObject live = room(db, c.path("id"));
                live.addProperty("viewCount", live.get("viewCount").getAsInt() + 1);
                JsonObject counts = new JsonObject();
                counts.addProperty("member_count", live.get("viewCount").getAsInt());
                counts.addProperty("heart_count", live.get("likeCount").getAsInt());
                return counts;
            }
        });
        s.route("GET", "/live/goods/{id}", c -> {
            synchronized (db) {
                String liveId = room(db, c.path("id")).get("id").getAsString();
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject goods : db.table("live_goods")) {
                    if (!liveId.equals(goods.get("liveId").getAsString())) continue;
                    JsonObject item = goods.deepCopy();
                    item.add("id", goods.get("goodsId"));
                    rows.add(item);
                }
                return Db.page(rows, 1, Math.max(1, rows.size()));
            }
        });
    }

    static JsonObject room(Db db, String id) {
        JsonObject live = db.byId("lives", id);
        if (live == null) throw new ApiError(404, "直播间不存在");
        return live;
    }

    private static JsonObject subscription(Db db, JsonObject user, JsonObject live) {
        for (JsonObject row : db.table("live_subscribes")) {
            if (row.get("userId").getAsString().equals(user.get("id").getAsString())
                    && row.get("liveId").getAsString().equals(live.get("id").getAsString())) {
                return row;
            }
        }
        return null;
    }

    private static List<JsonObject> views(Db db, List<JsonObject> lives, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject live : lives) list.add(view(db, live, user));
        return list;
    }

    /** The room as the app sees it: its subscribed flag (signed in only) and, while live, its play URLs. */
    private static JsonObject view(Db db, JsonObject live, JsonObject user) {
        JsonObject v = live.deepCopy();
        v.remove("stream");
        if (user != null) v.addProperty("subscribed", subscription(db, user, live) != null);
        if (live.get("status").getAsInt() == LIVE) {
            String stream = live.get("stream").getAsString();
            JsonObject urls = new JsonObject();
            urls.addProperty("rtmp", "rtmp://play.live.example/live/" + stream);
            urls.addProperty("https_flv", "https://play.live.example/live/" + stream + ".flv");
            urls.addProperty("http_flv", "http://play.live.example/live/" + stream + ".flv");
            urls.addProperty("https_m3u8", "https://play.live.example/live/" + stream + ".m3u8");
            urls.addProperty("http_m3u8", "http://play.live.example/live/" + stream + ".m3u8");
            v.add("playUrls", urls);
        }
        return v;
    }
}
