package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Shop goods: goods detail (with the caller's bargain), collect flag and comments, collect toggle, open group buys,
 * bargains (start, detail, helpers) and crowdfunding detail. Times are "yyyy-MM-dd HH:mm:ss" in GMT+8, as the app reads them.
 */
final class ShopRoutes {
    /** A bargain runs this long after it is started. */
    static final long HAGGLE_MILLIS = 24L * 3600 * 1000;

    private ShopRoutes() {
    }

    static void register(BackendServer s) {
        Db db = s.db();
        s.route("GET", "/goods/detail/{id}", c -> {
            JsonObject goods = goods(db, c.path("id"));
            JsonObject out = new JsonObject();
            out.add("info", goods);
            JsonObject user = c.userOrNull();
            JsonObject haggle = user == null ? null : latestHaggle(db, goods.get("id").getAsString(), id(user));
            if (haggle != null) {
                JsonObject h = new JsonObject();
                h.addProperty("id", id(haggle));
                if (!unordered(haggle)) h.add("orderId", haggle.get("orderId"));
                out.add("haggle", h);
            }
            return out;
        });
        s.route("GET", "/goods/otherDetail/{id}", c -> {
            String goodsId = id(goods(db, c.path("id")));
            JsonObject user = c.userOrNull();
            JsonObject out = new JsonObject();
            out.addProperty("userHasCollect", user != null && collection(db, goodsId, id(user)) != null ? 1 : 0);
            List<JsonObject> comments = rows(db, "goods_comments", "goodsId", goodsId);
            JsonObject comment = new JsonObject();
            comment.addProperty("count", comments.size());
            if (!comments.isEmpty()) {
                JsonObject first = comments.get(0);
                JsonObject author = db.byId("users", first.get("userId").getAsString());
                JsonObject data = new JsonObject();
                data.add("content", first.get("content"));
                data.addProperty("nickname", text(author, "nickname"));
                data.addProperty("headImgUrl", text(author, "headImgUrl"));
                comment.add("data", data);
            }
            out.add("comment", comment);
            return out;
        });
        s.route("POST", "/collect/addordelete", c -> {
            String userId = id(c.user());
            String goodsId = id(goods(db, str(c.body(), "goodsId")));
            JsonObject row = collection(db, goodsId, userId);
            JsonObject out = new JsonObject();
            if (row == null) {
                row = new JsonObject();
                row.addProperty("goodsId", goodsId);
                row.addProperty("userId", userId);
                db.insert("goods_collections", row);
                out.addProperty("type", "add");
            } else {
                db.delete("goods_collections", id(row));
                out.addProperty("type", "delete");
            }
            return out;
        });
        s.route("GET", "/group/current/{goodsId}", c -> {
            String goodsId = id(goods(db, c.path("goodsId")));
            long now = System.currentTimeMillis();
            JsonArray records = new JsonArray();
            for (JsonObject g : rows(db, "group_orders", "goodsId", goodsId)) {
                boolean open = g.get("groupMemberCount").getAsInt() < g.get("minGroupMemberCount").getAsInt();
                if (!open || millis(g.get("groupEndTime").getAsString()) <= now) continue;
                JsonObject r = g.deepCopy();
                JsonObject leader = db.byId("users", g.get("userId").getAsString());
                String head = text(leader, "headImgUrl");
                r.addProperty("nickname", text(leader, "nickname"));
                r.addProperty("userHeadImage", head);
                r.addProperty("wxHeadImage", head);
                records.add(r);
            }
            JsonObject out = new JsonObject();
            out.add("records", records);
            return out;
        });
        s.route("POST", "/haggle/launch", c -> {
            String userId = id(c.user());
            JsonObject goods = goods(db, str(c.body(), "goodsId"));
            if (goods.get("type").getAsInt() != 3) throw new ApiError(400, "该商品不支持砍价");
            JsonObject running = latestHaggle(db, id(goods), userId);
            if (running != null && unordered(running) && millis(running.get("endTime").getAsString()) > System.currentTimeMillis()) {
                throw new ApiError(400, "您已发起过该商品的砍价");
            }
            BigDecimal price = goods.get("retailPrice").getAsBigDecimal();
            BigDecimal room = price.subtract(goods.get("haggleMinPrice").getAsBigDecimal());
            // The starter's own first cut: a tenth of the room down to the lowest price.
            BigDecimal cut = room.divide(BigDecimal.TEN, 2, RoundingMode.DOWN);
            JsonObject haggle = new JsonObject();
            haggle.addProperty("goodsId", id(goods));
            haggle.addProperty("userId", userId);
            haggle.addProperty("goodsPrice", price);
            haggle.addProperty("endTime", format(System.currentTimeMillis() + HAGGLE_MILLIS));
            db.insert("haggles", haggle);
            help(db, id(haggle), userId, cut);
            JsonObject out = new JsonObject();
            out.addProperty("id", id(haggle));
            out.addProperty("amount", cut);
            return out;
        });
        s.route("GET", "/haggle/detail/{haggleId}", c -> {
            JsonObject haggle = db.byId("haggles", c.path("haggleId"));
            if (haggle == null) throw new ApiError(404, "砍价不存在");
            BigDecimal cut = BigDecimal.ZERO;
            for (JsonObject h : rows(db, "haggle_helps", "haggleId", id(haggle))) cut = cut.add(h.get("amount").getAsBigDecimal());
            JsonObject out = new JsonObject();
            out.addProperty("id", id(haggle));
            out.add("endTime", haggle.get("endTime"));
            out.add("goodsPrice", haggle.get("goodsPrice"));
            out.addProperty("currentPrice", haggle.get("goodsPrice").getAsBigDecimal().subtract(cut));
            return out;
        });
        s.route("GET", "/haggle/successUser/{goodsId}", c -> {
            JsonObject haggle = latestHaggle(db, id(goods(db, c.path("goodsId"))), id(c.user()));
            JsonArray records = new JsonArray();
            if (haggle != null) {
                for (JsonObject h : rows(db, "haggle_helps", "haggleId", id(haggle))) {
                    JsonObject helper = db.byId("users", h.get("userId").getAsString());
                    JsonObject r = new JsonObject();
                    r.addProperty("userId", h.get("userId").getAsString());
                    r.addProperty("headImgUrl", text(helper, "headImgUrl"));
                    r.add("amount", h.get("amount"));
                    records.add(r);
                }
            }
            JsonObject out = new JsonObject();
            out.add("records", records);
            return out;
        });
        s.route("GET", "/crowdfunding/detail/{id}", c -> {
            JsonObject row = db.byId("crowdfundings", c.path("id"));
            if (row == null) throw new ApiError(404, "一起购项目不存在");
            return row;
        });
    }

    private static JsonObject goods(Db db, String id) {
        JsonObject goods = db.byId("goods", id);
        if (goods == null) throw new ApiError(404, "商品不存在");
        return goods;
    }

    private static JsonObject collection(Db db, String goodsId, String userId) {
        for (JsonObject r : rows(db, "goods_collections", "goodsId", goodsId)) {
            if (userId.equals(r.get("userId").getAsString())) return r;
        }
        return null;
    }

    /** The user's most recent bargain on the goods, or null. */
    private static JsonObject latestHaggle(Db db, String goodsId, String userId) {
        JsonObject last = null;
        for (JsonObject h : rows(db, "haggles", "goodsId", goodsId)) {
            if (userId.equals(h.get("userId").getAsString())) last = h;
        }
        return last;
    }

    /** A bargain with no order yet: still running, or run out. */
    private static boolean unordered(JsonObject haggle) {
        return !haggle.has("orderId") || haggle.get("orderId").isJsonNull();
    }

    private static void help(Db db, String haggleId, String userId, BigDecimal amount) {
        JsonObject row = new JsonObject();
        row.addProperty("haggleId", haggleId);
        row.addProperty("userId", userId);
        row.addProperty("amount", amount);
        db.insert("haggle_helps", row);
    }

    private static List<JsonObject> rows(Db db, String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : db.table(table)) {
            if (r.has(key) && value.equals(r.get(key).getAsString())) out.add(r);
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) throw new ApiError(400, "缺少参数 " + key);
        return e.getAsString();
    }

    /** A user field as text: "" for no user or an absent field. */
    private static String text(JsonObject row, String key) {
        return row == null || !row.has(key) || row.get(key).isJsonNull() ? "" : row.get(key).getAsString();
    }

    private static String id(JsonObject row) {
        return row.get("id").getAsString();
    }

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f;
    }

    static String format(long millis) {
        return dateFormat().format(new Date(millis));
    }

    private static long millis(String time) {
        try {
            return dateFormat().parse(time).getTime();
        } catch (ParseException e) {
            throw new ApiError(500, "bad time " + time);
        }
    }
}
