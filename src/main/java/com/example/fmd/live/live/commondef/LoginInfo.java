package com.example.fmd.live.live.commondef;

/** Who logs into the live room service, with the user sig the backend issued. */
public class LoginInfo {
    public long sdkAppID;
    public String userID;
    public String userSig;
    public String userName;
    public String userAvatar;
}
