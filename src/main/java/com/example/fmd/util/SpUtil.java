package com.example.fmd.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's preferences: the mall's SpUtil (file "Token", shared keys such as Token, nickname and
 * AllIntegral as an int) plus key removal and lists stored as Gson JSON.
 */
public class SpUtil extends com.jaltelio.posintsmall.util.SpUtil {
    private final Gson gson = new Gson();

    public SpUtil(Context context) {
        super(context);
    }

    public void clearValue(String tag) {
        remove(tag);
    }

    public <T> void setDataList(String tag, List<T> list) {
        setValue(tag, gson.toJson(list));
    }

    /**
     * Never null: a missing or unreadable entry gives an empty list.
     */
    public <T> List<T> getDataList(String tag, Class<T> cls) {
        List<T> list = new ArrayList<>();
        String json = getStringValue(tag);
        if (json.isEmpty()) {
            return list;
        }
        try {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(gson.fromJson(element, cls));
            }
        } catch (RuntimeException e) {
            list.clear();
        }
        return list;
    }
}
