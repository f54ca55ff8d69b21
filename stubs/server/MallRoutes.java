package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The points mall (com.jaltelio.posintsmall.api): goods, the user's addresses, and orders paid
 * with points. Tables mall_goods, mall_addresses, mall_orders; the points are the user's
 * signAllIntegral. Orders: 201 awaiting shipment, 300 shipped, 301 received.
 */
final class MallRoutes {
    private MallRoutes() {
    }

    static void register(BackendServer s) {
        Db db = s.db();
        s.route("GET", "/mall/goods/list", c -> Db.page(db.table("mall_goods"), c.queryInt("current", 1), c.queryInt("limit", 10)));
        s.route("GET", "/mall/goods/detail", c -> {
            JsonObject detail = new JsonObject();
            detail.add("info", goods(db, c.query("goodsId")));
            return detail;
        });
        s.route("GET", "/mall/address/list", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : addresses(db, c.user())) {
                if (a.get("isDefault").getAsInt() == 1) rows.add(0, a);
                else rows.add(a);
            }
            return Db.page(rows, 1, Math.max(1, rows.size()));
        });
        s.route("POST", "/mall/address/add", c -> {
            JsonObject user = c.user();
            JsonObject row = new JsonObject();
            row.addProperty("userId", user.get("id").getAsString());
            synchronized (db) {
                return db.insert("mall_addresses", fill(db, user, row, c.body()));
            }
        });
        s.route("POST", "/mall/address/update", c -> {
            JsonObject user = c.user();
            synchronized (db) {
                return fill(db, user, address(db, user, c.body()), c.body());
            }
        });
        s.route("POST", "/mall/address/delete", c -> {
            synchronized (db) {
                db.delete("mall_addresses", address(db, c.user(), c.body()).get("id").getAsString());
            }
            return null;
        });
        s.route("POST", "/mall/order/buyNow", c -> buyNow(db, c.user(), c.body()));
        s.route("GET", "/mall/order/list", c -> {
            String status = c.query("orderStatus");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : orders(db, c.user())) {
                if (status == null || status.isEmpty() || status.equals(o.get("orderStatus").getAsString())) rows.add(0, o);
            }
            return Db.page(rows, c.queryInt("current", 1), c.queryInt("limit", 10));
        });
        s.route("GET", "/mall/order/detail", c -> {
            JsonObject order = order(db, c.user(), c.query("orderId"));
            JsonObject detail = new JsonObject();
            detail.add("orderInfo", order);
            detail.add("orderGoods", order.get("orderGoodsEntityList"));
            return detail;
        });
        s.route("POST", "/mall/order/confirm", c -> {
            synchronized (db) {
                JsonObject order = order(db, c.user(), c.body().has("orderId") ? c.body().get("orderId").getAsString() : null);
                if (order.get("orderStatus").getAsInt() != 300) throw new ApiError(400, "订单不是待收货状态");
                order.addProperty("orderStatus", 301);
                return null;
            }
        });
        s.route("GET", "/mall/order/logistics", c -> {
            JsonObject logistics = new JsonObject();
            logistics.add("traces", order(db, c.user(), c.query("orderId")).get("traces"));
            return logistics;
        });
    }

    private static JsonObject goods(Db db, String id) {
        JsonObject goods = db.byId("mall_goods", id);
        if (goods == null) throw new ApiError(404, "商品不存在");
        return goods;
    }

    private static List<JsonObject> addresses(Db db, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : db.table("mall_addresses")) {
            if (a.get("userId").getAsString().equals(user.get("id").getAsString())) rows.add(a);
        }
        return rows;
    }

    /** The user's address named by the body's "id". */
    private static JsonObject address(Db db, JsonObject user, JsonObject body) {
        JsonObject row = body.has("id") ? db.byId("mall_addresses", body.get("id").getAsString()) : null;
        if (row == null || !row.get("userId").getAsString().equals(user.get("id").getAsString())) {
            throw new ApiError(404, "地址不存在");
        }
        return row;
    }

    /** Checks the body's fields and copies them into row; a default address clears the others' flag. */
    private static JsonObject fill(Db db, JsonObject user, JsonObject row, JsonObject body) {
        String[][] fields = {{"userName", "请填写收货人"}, {"mobile", "请填写手机号码"}, {"provinceName", "请选择所在地区"},
                {"cityName", "请选择所在地区"}, {"countyName", "请选择所在地区"}, {"detailInfo", "请填写详细地址"}};
        for (String[] f : fields) {
            String value = body.has(f[0]) && !body.get(f[0]).isJsonNull() ? body.get(f[0]).getAsString().trim() : "";
            if (value.isEmpty()) throw new ApiError(400, f[1]);
            row.addProperty(f[0], value);
        }
        if (!row.get("mobile").getAsString().matches("1\\d{10}")) throw new ApiError(400, "手机号码格式不正确");
        int isDefault = body.has("isDefault") && body.get("isDefault").getAsInt() == 1 ? 1 : 0;
        if (isDefault == 1) {
            for (JsonObject a : addresses(db, user)) a.addProperty("isDefault", 0);
        }
        row.addProperty("isDefault", isDefault);
        return row;
    }

    /** One goods for points: checks address, stock and points, then spends both and adds the order. */
    private static JsonObject buyNow(Db db, JsonObject user, JsonObject body) {
        JsonElement address = body.get("checkedAddress");
        if (address == null || !address.isJsonObject() || !address.getAsJsonObject().has("mobile")) {
            throw new ApiError(400, "请添加收获地址");
        }
        JsonObject a = address.getAsJsonObject();
        int num = body.has("goodsNum") ? body.get("goodsNum").getAsInt() : 1;
        if (num < 1) throw new ApiError(400, "购买数量有误");
        synchronized (db) {
            JsonObject goods = goods(db, body.has("goodsId") ? body.get("goodsId").getAsString() : null);
            if (goods.get("goodsNumber").getAsInt() < num) throw new ApiError(400, goods.get("name").getAsString() + "库存不足");
            int cost = goods.get("needPoints").getAsInt() * num;
            int points = user.get("signAllIntegral").getAsInt();
            if (points < cost) throw new ApiError(400, "积分不足哦");
            user.addProperty("signAllIntegral", points - cost);
            goods.addProperty("goodsNumber", goods.get("goodsNumber").getAsInt() - num);
            JsonObject line = new JsonObject();
            line.addProperty("goodsId", goods.get("id").getAsString());
            line.addProperty("goodsName", goods.get("name").getAsString());
            line.addProperty("listPicUrl", goods.get("listPicUrl").getAsString());
            line.addProperty("buyPoints", cost);
            JsonArray lines = new JsonArray();
            lines.add(line);
            JsonObject order = new JsonObject();
            Date now = new Date();
            order.addProperty("userId", user.get("id").getAsString());
            order.addProperty("orderSn", new SimpleDateFormat("yyyyMMddHHmmssSSS").format(now));
            order.addProperty("orderStatus", 201);
            order.addProperty("consignee", a.get("userName").getAsString());
            order.addProperty("mobile", a.get("mobile").getAsString());
            order.addProperty("province", a.get("provinceName").getAsString());
            order.addProperty("city", a.get("cityName").getAsString());
            order.addProperty("district", a.get("countyName").getAsString());
            order.addProperty("address", a.get("detailInfo").getAsString());
            order.addProperty("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            order.addProperty("shippingNo", "");
            order.add("orderGoodsEntityList", lines);
            order.add("traces", new JsonArray());
            return db.insert("mall_orders", order);
        }
    }

    private static List<JsonObject> orders(Db db, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : db.table("mall_orders")) {
            if (o.get("userId").getAsString().equals(user.get("id").getAsString())) rows.add(o);
        }
        return rows;
    }

    private static JsonObject order(Db db, JsonObject user, String id) {
        JsonObject order = db.byId("mall_orders", id);
        if (order == null || !order.get("userId").getAsString().equals(user.get("id").getAsString())) {
            throw new ApiError(404, "订单不存在");
        }
        return order;
    }
}
