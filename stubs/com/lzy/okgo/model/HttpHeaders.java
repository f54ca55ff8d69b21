package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for OkGo 3 (not served): header names and values. */
public class HttpHeaders {
    public final Map<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }

    public void putAll(HttpHeaders headers) {
        headersMap.putAll(headers.headersMap);
    }
}
