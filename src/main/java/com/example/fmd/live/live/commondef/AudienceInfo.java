package com.example.fmd.live.live.commondef;

/** A viewer who entered or left a room. */
public class AudienceInfo {
    public String userID;

    public AudienceInfo(String userID) {
        this.userID = userID;
    }
}
