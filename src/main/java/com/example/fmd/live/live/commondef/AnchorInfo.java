package com.example.fmd.live.live.commondef;

/** An anchor in a room; accelerateURL is the stream that startRemoteView plays. */
public class AnchorInfo {
    public String userID;
    public String accelerateURL;
}
