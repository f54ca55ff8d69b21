/*
 * Holds a message sender's user id, nickname and avatar as public fields set once in the
 * constructor.
 */
package com.example.fmd.live.live.msg;

/** Sender of a room message. */
public class SimpleUserInfo {
    public String userid;
    public String nickname;
    public String avatar;

    public SimpleUserInfo(String userid, String nickname, String avatar) {
        this.userid = userid;
        this.nickname = nickname;
        this.avatar = avatar;
    }
}
