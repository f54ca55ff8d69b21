// Stand-in for the Crisp chat SDK (im.crisp.sdk, a hosted chat service that is not served here).
// It keeps the user and session data that the app hands over; ui.CrispFragment shows them in a dialog.
package im.crisp.sdk;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Crisp {
    private Crisp() {
    }

    public static final class User {
        static String avatar;
        static String nickname;

        private User() {
        }

        public static void setAvatar(String url) {
            avatar = url;
        }

        public static void setNickname(String name) {
            nickname = name;
        }

        public static String getNickname() {
            return nickname;
        }
    }

    public static final class Session {
        static String segments;
        static final List<String> events = new ArrayList<>();

        private Session() {
        }

        public static void setSegments(String segment) {
            segments = segment;
        }

        public static String getSegments() {
            return segments;
        }

        public static void pushEvent(String name, JSONObject data) {
            events.add(name);
        }
    }
}
