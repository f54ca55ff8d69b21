package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tab shell's calls: version check and the APK download, home banner, the home's group-buy, bargain and
 * crowdfunding lists (from the shop's goods and crowdfundings), categories, and the user's order counts.
 */
final class ShellRoutes {
    /** Order states the me tab shows a badge for. */
    private static final List<String> COUNTED_STATES = Arrays.asList("0", "101", "201", "202", "300", "301");

    private ShellRoutes() {
    }

    static void register(BackendServer s) {
        Db db = s.db();
        s.route("GET", "/app/version", c -> {
            JsonObject version = db.table("app_version").get(0).deepCopy();
            // The package is downloaded from this server.
            version.addProperty("downUrl", "http://127.0.0.1:" + BackendServer.PORT + "/app/download/" + version.get("apk").getAsString());
            return version;
        });
        s.route("GET", "/app/download/{file}", c -> {
            JsonObject version = db.table("app_version").get(0);
            if (!version.get("apk").getAsString().equals(c.path("file"))) throw new ApiError(404, "no such file", true);
            // The package's bytes: the size the version names, so the download can report its progress.
            byte[] apk = new byte[version.get("size").getAsInt()];
            Arrays.fill(apk, (byte) 'A');
            return apk;
        });
        s.route("GET", "/banner/list", c -> {
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject b : db.table("banners")) {
                if (b.get("type").getAsString().equals(c.query("type"))) banners.add(b);
            }
            return Db.page(banners, 1, Math.max(1, banners.size()));
        });
        s.route("GET", "/group/list", c -> goodsOfType(db, 2));
        s.route("GET", "/haggle/list", c -> goodsOfType(db, 3));
        s.route("GET", "/crowdfunding/list", c -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject zc : db.table("crowdfundings")) {
                JsonObject r = new JsonObject();
                for (String key : new String[]{"id", "name", "targetAmount", "currentAmount", "endTime"}) r.add(key, zc.get(key));
                JsonArray covers = zc.getAsJsonArray("covers");
                r.addProperty("cover", covers.size() > 0 ? covers.get(0).getAsJsonObject().get("path").getAsString() : "");
                records.add(r);
            }
            return Db.page(records, 1, Math.max(1, records.size()));
        });
        s.route("GET", "/category/list", c -> {
            JsonObject result = new JsonObject();
            result.add("categoryList", children(db, c.query("parentId")));
            return result;
        });
        s.route("GET", "/category/current/{id}", c -> {
            if (db.byId("categories", c.path("id")) == null) throw new ApiError(404, "分类不存在");
            JsonObject result = new JsonObject();
            result.add("subCategoryList", children(db, c.path("id")));
            return result;
        });
        s.route("GET", "/order/statusCounts", c -> {
            String userId = c.user().get("id").getAsString();
            JsonObject counts = new JsonObject();
            for (String state : COUNTED_STATES) counts.addProperty(state, 0);
            for (JsonObject o : db.table("orders")) {
                String state = o.get("status").getAsString();
                if (userId.equals(o.get("userId").getAsString()) && counts.has(state)) {
                    counts.addProperty(state, counts.get(state).getAsInt() + 1);
                }
            }
            return counts;
        });
    }

    /** The shop's goods of one sale type (2 group buy, 3 bargain), with their list picture. */
    private static JsonObject goodsOfType(Db db, int type) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject g : db.table("goods")) {
            if (g.get("type").getAsInt() != type) continue;
            JsonObject r = g.deepCopy();
            r.remove("attachmentEntityList");
            for (JsonElement a : g.getAsJsonArray("attachmentEntityList")) {
                if (a.getAsJsonObject().get("type").getAsInt() == 1) {
                    r.add("listPicUrl", a.getAsJsonObject().get("url"));
                    break;
                }
            }
            records.add(r);
        }
        return Db.page(records, 1, Math.max(1, records.size()));
    }

    private static JsonArray children(Db db, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonObject cat : db.table("categories")) {
            if (cat.get("parentId").getAsString().equals(parentId)) out.add(cat);
        }
        return out;
    }
}
