// Replacement for the IM cloud service behind IMMessageMgr (a server that cannot be had here): an
// in-process service, one per JVM. Users log in with a user sig issued by the backend (see sign),
// join groups (a live room's group is created by its first member), send text and custom messages
// that reach the group's other online members, and are kicked off when they log in again elsewhere.
package imservice;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class ImService {
    public static final int ERR_SIG = 70001;
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_NOT_MEMBER = 10007;

    /** One logged-in connection. */
    public interface Client {
        void onMessage(String groupId, String senderId, String senderName, String senderAvatar, boolean custom, String data);

        void onMemberEnter(String groupId, String userId);

        void onMemberExit(String groupId, String userId);

        void onKickedOffline();
    }

    public static class ImException extends Exception {
        public final int code;

        ImException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final ImService INSTANCE = new ImService();
    private final Map<String, Client> online = new HashMap<>();
    private final Map<String, String[]> profiles = new HashMap<>();
    private final Map<String, Set<String>> groups = new HashMap<>();

    public static ImService get() {
        return INSTANCE;
    }

    /** The user sig the backend hands out: the user id and an expiry (epoch s), Base64-encoded. */
    public static String sign(String userId, long ttlSeconds) {
        String plain = userId + ":" + (System.currentTimeMillis() / 1000 + ttlSeconds);
        return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    private static boolean verify(String userId, String userSig) {
        try {
            String plain = new String(Base64.getDecoder().decode(userSig), StandardCharsets.UTF_8);
            int colon = plain.lastIndexOf(':');
            return colon > 0 && plain.substring(0, colon).equals(userId)
                    && Long.parseLong(plain.substring(colon + 1)) > System.currentTimeMillis() / 1000;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public synchronized void login(String userId, String userSig, Client client) throws ImException {
        if (userId == null || userSig == null || !verify(userId, userSig)) {
            throw new ImException(ERR_SIG, "userSig is invalid for " + userId);
        }
        Client old = online.put(userId, client);
        if (old != null && old != client) {
            old.onKickedOffline();
        }
    }

    public synchronized void logout(String userId, Client client) {
        if (online.get(userId) != client) {
            return;
        }
        for (Map.Entry<String, Set<String>> group : groups.entrySet()) {
            if (group.getValue().contains(userId)) {
                leave(userId, group.getKey());
            }
        }
        online.remove(userId);
    }

    public synchronized void setProfile(String userId, String name, String avatar) {
        profiles.put(userId, new String[]{name, avatar});
    }

    public synchronized void joinGroup(String userId, String groupId) throws ImException {
        checkOnline(userId);
        Set<String> members = groups.computeIfAbsent(groupId, k -> new LinkedHashSet<>());
        if (members.add(userId)) {
            for (Client c : others(groupId, userId)) {
                c.onMemberEnter(groupId, userId);
            }
        }
    }

    public synchronized void quitGroup(String userId, String groupId) throws ImException {
        checkOnline(userId);
        checkMember(userId, groupId);
        leave(userId, groupId);
    }

    public synchronized void send(String userId, String groupId, boolean custom, String data) throws ImException {
        checkOnline(userId);
        checkMember(userId, groupId);
        String[] p = profiles.getOrDefault(userId, new String[]{userId, ""});
        for (Client c : others(groupId, userId)) {
            c.onMessage(groupId, userId, p[0], p[1], custom, data);
        }
    }

    private void leave(String userId, String groupId) {
        groups.get(groupId).remove(userId);
        for (Client c : others(groupId, userId)) {
            c.onMemberExit(groupId, userId);
        }
    }

    private ArrayList<Client> others(String groupId, String userId) {
        ArrayList<Client> list = new ArrayList<>();
        for (String member : groups.get(groupId)) {
            if (!member.equals(userId) && online.containsKey(member)) {
                list.add(online.get(member));
            }
        }
        return list;
    }

    private void checkOnline(String userId) throws ImException {
        if (!online.containsKey(userId)) {
            throw new ImException(ERR_NOT_LOGGED_IN, userId + " is not logged in");
        }
    }

    private void checkMember(String userId, String groupId) throws ImException {
        Set<String> members = groups.get(groupId);
        if (members == null || !members.contains(userId)) {
            throw new ImException(ERR_NOT_MEMBER, userId + " is not in group " + groupId);
        }
    }
}
