/*
 * Callback contract between MLVBLiveRoom and the room screens: the main listener receives
 * room-wide events, and each nested interface carries the outcome of one request, mostly as a
 * single onError or onSuccess.
 */
package com.example.fmd.live.live;

import android.os.Bundle;

import com.example.fmd.live.live.commondef.AnchorInfo;
import com.example.fmd.live.live.commondef.AudienceInfo;

/**
 * Room events that MLVBLiveRoom reports, on the main thread. errCode -7 in onError means this
 * user was kicked off (logged in elsewhere); onRoomDestroy means the anchor ended the room.
 */
public interface IMLVBLiveRoomListener {
    void onError(int errCode, String errMsg, Bundle extraInfo);

    void onWarning(int warningCode, String warningMsg, Bundle extraInfo);

    void onDebugLog(String log);

    void onRoomDestroy(String roomID);

    void onAnchorEnter(AnchorInfo anchorInfo);

    void onAnchorExit(AnchorInfo anchorInfo);

    /**
     * The AudienceInfo is built from the user id alone.
     */
    void onAudienceEnter(AudienceInfo audienceInfo);

    void onAudienceExit(AudienceInfo audienceInfo);

    void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason);

    void onKickoutJoinAnchor();

    void onRequestRoomPK(AnchorInfo anchorInfo);

    void onQuitRoomPK(AnchorInfo anchorInfo);

    /**
     * Plain text chat; userName and userAvatar are the sender's profile as the IM layer reports
     * it.
     */
    void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message);

    /**
     * cmd and message are the "cmd" and "msg" fields of the JSON body; a body without "msg"
     * arrives with an empty message.
     */
    void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message);

    interface LoginCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface EnterRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface ExitRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /**
     * For a linked anchor's stream: onBegin when playing starts, onEvent for every other player
     * event, and onError when the play cannot start.
     */
    interface PlayCallback {
        void onBegin();

        void onError(int errCode, String errInfo);

        void onEvent(int event, Bundle param);
    }

    interface SendRoomTextMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface SendRoomCustomMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }
}
