package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Short videos: the categories, a category's videos paged, a video's detail (each fetch counts a
 * play), liking a video, its comments paged with their replies, adding a comment or a reply, and
 * liking a comment. Tables: video_categories, videos, video_likes {userId, videoId},
 * video_comments {videoId, parentId ("" for a comment, else the comment replied to), userId,
 * content, createTime}, video_comment_likes {userId, commentId}.
 */
final class VideoRoutes {
    private VideoRoutes() {
    }

    static void register(BackendServer s) {
        Db db = s.db();
        s.route("GET", "/shortvideo/categories", c -> {
            synchronized (db) {
                List<JsonObject> rows = db.table("video_categories");
                return Db.page(rows, 1, Math.max(1, rows.size()));
            }
        });
        s.route("GET", "/shortvideo/list", c -> {
            String categoryId = c.query("categoryId");
            synchronized (db) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject video : db.table("videos")) {
                    if (categoryId == null || categoryId.isEmpty() || categoryId.equals(video.get("categoryId").getAsString())) {
                        rows.add(video);
                    }
                }
                return Db.page(rows, c.queryInt("page", 1), c.queryInt("size", 10));
            }
        });
        s.route("GET", "/shortvideo/detail/{id}", c -> {
            JsonObject user = c.userOrNull();
            synchronized (db) {
                JsonObject video = video(db, c.path("id"));
                video.addProperty("viewCount", video.get("viewCount").getAsInt() + 1);
                JsonObject v = video.deepCopy();
                v.addProperty("liked", user != null && find(db, "video_likes", user, "videoId", video) != null);
                return v;
            }
        });
        s.route("POST", "/shortvideo/like", c -> {
            JsonObject user = c.user();
            synchronized (db) {
                JsonObject video = video(db, c.body().has("videoId") ? c.body().get("videoId").getAsString() : null);
                toggle(db, "video_likes", user, "videoId", video, true, "已点赞");
                return null;
            }
        });
        s.route("PUT", "/shortvideo/like", c -> {
            JsonObject user = c.user();
            synchronized (db) {
                JsonObject video = video(db, c.body().has("videoId") ? c.body().get("videoId").getAsString() : null);
                toggle(db, "video_likes", user, "videoId", video, false, "未点赞");
                return null;
            }
        });
        s.route("GET", "/shortvideo/comments", c -> {
            JsonObject user = c.userOrNull();
            synchronized (db) {
                String videoId = video(db, c.query("videoId")).get("id").getAsString();
                List<JsonObject> rows = new ArrayList<>();
                List<JsonObject> all = db.table("video_comments");
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject comment = all.get(i);
                    if (videoId.equals(comment.get("videoId").getAsString()) && comment.get("parentId").getAsString().isEmpty()) {
                        rows.add(commentView(db, comment, user));
                    }
                }
                return Db.page(rows, c.queryInt("page", 1), c.queryInt("size", 10));
            }
        });
        // A reply (parentId set) belongs to a comment of the same video; a reply to a reply goes
        // under that reply's comment.
        s.route("POST", "/shortvideo/comments", c -> {
            JsonObject user = c.user();
            JsonObject body = c.body();
            String content = body.has("content") ? body.get("content").getAsString().trim() : "";
            if (content.isEmpty()) throw new ApiError(400, "评论内容不能为空");
            synchronized (db) {
                JsonObject video = video(db, body.has("videoId") ? body.get("videoId").getAsString() : null);
                String parentId = body.has("parentId") && !body.get("parentId").isJsonNull() ? body.get("parentId").getAsString() : "";
                if (!parentId.isEmpty()) {
                    JsonObject parent = comment(db, parentId);
                    if (!parent.get("videoId").equals(video.get("id"))) throw new ApiError(400, "评论不属于该视频");
                    if (!parent.get("parentId").getAsString().isEmpty()) parentId = parent.get("parentId").getAsString();
                }
                JsonObject row = new JsonObject();
                row.add("videoId", video.get("id"));
                row.addProperty("parentId", parentId);
                row.add("userId", user.get("id"));
                row.addProperty("content", content);
                row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                db.insert("video_comments", row);
                return null;
            }
        });
        s.route("POST", "/shortvideo/comments/like", c -> {
            JsonObject user = c.user();
            synchronized (db) {
                JsonObject comment = comment(db, c.body().has("commentId") ? c.body().get("commentId").getAsString() : null);
                toggle(db, "video_comment_likes", user, "commentId", comment, true, "已点赞");
                return null;
            }
        });
        s.route("PUT", "/shortvideo/comments/like", c -> {
            JsonObject user = c.user();
            synchronized (db) {
                JsonObject comment = comment(db, c.body().has("commentId") ? c.body().get("commentId").getAsString() : null);
                toggle(db, "video_comment_likes", user, "commentId", comment, false, "未点赞");
                return null;
            }
        });
    }

    private static JsonObject video(Db db, String id) {
        JsonObject video = id == null ? null : db.byId("videos", id);
        if (video == null) throw new ApiError(404, "视频不存在");
        return video;
    }

    private static JsonObject comment(Db db, String id) {
        JsonObject comment = id == null ? null : db.byId("video_comments", id);
        if (comment == null) throw new ApiError(404, "评论不存在");
        return comment;
    }

    private static JsonObject find(Db db, String table, JsonObject user, String key, JsonObject target) {
        for (JsonObject row : db.table(table)) {
            if (row.get("userId").equals(user.get("id")) && row.get(key).equals(target.get("id"))) return row;
        }
        return null;
    }

    /** Likes (on) or unlikes the target for the user and moves its likeCount by one. */
    private static void toggle(Db db, String table, JsonObject user, String key, JsonObject target, boolean on, String conflict) {
        JsonObject row = find(db, table, user, key, target);
        if (on == (row != null)) throw new ApiError(400, conflict);
        if (on) {
            row = new JsonObject();
            row.add("userId", user.get("id"));
            row.add(key, target.get("id"));
            db.insert(table, row);
        } else {
            db.delete(table, row.get("id").getAsString());
        }
        int count = target.has("likeCount") ? target.get("likeCount").getAsInt() : 0;
        target.addProperty("likeCount", Math.max(0, count + (on ? 1 : -1)));
    }

    private static JsonObject author(Db db, JsonObject row) {
        JsonObject u = db.byId("users", row.get("userId").getAsString());
        JsonObject a = new JsonObject();
        // users made by a login have no avatar yet
        for (String key : new String[]{"nickname", "headImgUrl"}) {
            a.addProperty(key, u != null && u.has(key) ? u.get(key).getAsString() : "");
        }
        return a;
    }

    /** A comment with its author, the viewer's liked flag and its replies, oldest first. */
    private static JsonObject commentView(Db db, JsonObject comment, JsonObject user) {
        JsonObject v = comment.deepCopy();
        v.add("user", author(db, comment));
        v.addProperty("liked", user != null && find(db, "video_comment_likes", user, "commentId", comment) != null);
        JsonArray children = new JsonArray();
        for (JsonObject reply : db.table("video_comments")) {
            if (reply.get("parentId").getAsString().equals(comment.get("id").getAsString())) {
                JsonObject r = new JsonObject();
                r.add("id", reply.get("id"));
                r.add("user", author(db, reply));
                r.add("content", reply.get("content"));
                children.add(r);
            }
        }
        v.add("children", children);
        return v;
    }
}
