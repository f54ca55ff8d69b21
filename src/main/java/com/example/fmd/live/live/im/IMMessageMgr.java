/*
 * Wraps the ImService singleton for one logged-in user and one current group: initialize logs in,
 * joinGroup sets the group that sends and incoming events use, and unInitialize or a kick clears
 * both. Every result is posted to the main looper as onSuccess or onError, even when the service
 * call returned at once. Incoming messages and member events arrive through ImService.Client and
 * reach the listener only if they belong to the group that is current when the posted task runs.
 */
package com.example.fmd.live.live.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import imservice.ImService;

/**
 * The only class that talks to the IM service. One login at a time; one group (the current room)
 * at a time. Results and incoming messages are delivered on the main thread.
 */
public class IMMessageMgr implements ImService.Client {

    public interface Callback {
        void onError(int code, String errInfo);

        void onSuccess(Object... args);
    }

    public interface IMMessageListener {
        void onGroupTextMessage(String groupID, String senderID, String userName, String headPic, String message);

        void onGroupCustomMessage(String groupID, String senderID, String userName, String headPic, String message);

        void onGroupMemberEnter(String groupID, String userID);

        void onGroupMemberExit(String groupID, String userID);

        void onForceOffline();
    }

    /**
     * Every callback and listener call goes through this handler, so callers can touch views
     * directly in them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ImService service = ImService.get();
    private IMMessageListener listener;
    /**
     * Null while logged out; set only after service.login returns without throwing.
     */
    private String userID;
    /**
     * The group that send targets and that incoming events are filtered against; null when no
     * group is joined.
     */
    private String groupID;

    public IMMessageMgr(Context context) {
    }

    public void setIMMessageListener(IMMessageListener listener) {
        this.listener = listener;
    }

    public void initialize(String userID, String userSig, int sdkAppID, Callback callback) {
        // Logging in as a different user first logs the old one out and forgets its group; the
        // same user logs in again without a logout.
        if (this.userID != null && !this.userID.equals(userID)) {
            unInitialize();
        }
        try {
            service.login(userID, userSig, this);
            this.userID = userID;
            done(callback, 0, null);
        } catch (ImService.ImException e) {
            done(callback, e.code, e.getMessage());
        }
    }

    public void unInitialize() {
        if (userID != null) {
            service.logout(userID, this);
        }
        userID = null;
        groupID = null;
    }

    public void setSelfProfile(String nickname, String faceURL) {
        if (userID != null) {
            service.setProfile(userID, nickname, faceURL);
        }
    }

    public void joinGroup(String groupId, Callback callback) {
        try {
            service.joinGroup(userID, groupId);
            groupID = groupId;
            done(callback, 0, null);
        } catch (ImService.ImException e) {
            done(callback, e.code, e.getMessage());
        }
    }

    public void quitGroup(String groupId, Callback callback) {
        try {
            service.quitGroup(userID, groupId);
            // Quitting a group other than the current one leaves groupID as it is.
            if (groupId.equals(groupID)) {
                groupID = null;
            }
            done(callback, 0, null);
        } catch (ImService.ImException e) {
            done(callback, e.code, e.getMessage());
        }
    }

    public void sendGroupTextMessage(String text, Callback callback) {
        send(false, text, callback);
    }

    /** data is the JSON that MLVBLiveRoom builds ({"cmd":..,"msg":..}). */
    public void sendGroupCustomMessage(String data, Callback callback) {
        send(true, data, callback);
    }

    private void send(boolean custom, String data, Callback callback) {
        try {
            service.send(userID, groupID, custom, data);
            done(callback, 0, null);
        } catch (ImService.ImException e) {
            done(callback, e.code, e.getMessage());
        }
    }

    /**
     * A null callback means the caller does not want the result, so errors are then dropped
     * silently.
     */
    private void done(Callback callback, int code, String errInfo) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(code, errInfo);
            }
        });
    }

    @Override
    public void onMessage(String groupId, String senderId, String senderName, String senderAvatar, boolean custom, String data) {
        mainHandler.post(() -> {
            // groupID is read when the posted task runs, so messages for a group quit in the
            // meantime are dropped.
            if (listener == null || !groupId.equals(groupID)) {
                return;
            }
            if (custom) {
                listener.onGroupCustomMessage(groupId, senderId, senderName, senderAvatar, data);
            } else {
                listener.onGroupTextMessage(groupId, senderId, senderName, senderAvatar, data);
            }
        });
    }

    @Override
    public void onMemberEnter(String groupId, String userId) {
        mainHandler.post(() -> {
            if (listener != null && groupId.equals(groupID)) {
                listener.onGroupMemberEnter(groupId, userId);
            }
        });
    }

    @Override
    public void onMemberExit(String groupId, String userId) {
        mainHandler.post(() -> {
            if (listener != null && groupId.equals(groupID)) {
                listener.onGroupMemberExit(groupId, userId);
            }
        });
    }

    @Override
    public void onKickedOffline() {
        // Cleared at once on the calling thread, so later sends and group checks see no login even
        // before the listener is told.
        userID = null;
        groupID = null;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onForceOffline();
            }
        });
    }
}
