package com.jaltelio.posintsmall;

/**
 * Server addresses.
 */
public class api {
    /**
     * The one base-URL setting of both APIs: the app's Retrofit client and the mall's OkGo URLs
     * start with it. It points at the backend on this machine.
     */
    public static final String BASE_URL = "http://127.0.0.1:8090/";
}
