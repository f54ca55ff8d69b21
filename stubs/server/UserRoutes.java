package server;

import com.google.gson.JsonObject;

import java.util.UUID;

/** Users: the login call of the Dart login page and the app's user-info call. */
final class UserRoutes {
    private UserRoutes() {
    }

    static void register(BackendServer s) {
        // Dart login page: phone number -> user and its token; an unknown number creates the user.
        s.route("POST", "/user/login", c -> {
            String mobile = c.body().has("mobile") ? c.body().get("mobile").getAsString().trim() : "";
            if (mobile.isEmpty()) throw new ApiError(400, "请输入手机号");
            JsonObject user = null;
            for (JsonObject u : s.db().table("users")) {
                if (mobile.equals(u.get("mobile").getAsString())) user = u;
            }
            if (user == null) {
                user = new JsonObject();
                user.addProperty("mobile", mobile);
                user.addProperty("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
                user.addProperty("userType", 0);
                user.addProperty("signAllIntegral", 0);
                s.db().insert("users", user);
            }
            if (!user.has("token")) user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            return user;
        });
        s.route("GET", "/user/info", Call::user);
    }
}
