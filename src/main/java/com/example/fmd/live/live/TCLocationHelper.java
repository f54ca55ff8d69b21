package com.example.fmd.live.live;

/** Location lookup for the anchor's room; only its listener type is used. */
public class TCLocationHelper {
    public interface OnLocationListener {
        void onLocationChanged(int code, double longitude, double latitude, String location);
    }
}
