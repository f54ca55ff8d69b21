/*
 * Wraps one SharedPreferences file with typed setters, each of which writes to disk synchronously,
 * and getters with fixed defaults. The Context constructor always uses the private file named
 * "Token". Lists are flattened into numbered string keys plus a count key, so getListValue returns
 * the elements as strings.
 */
package com.jaltelio.posintsmall.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class SpUtil {

    private SharedPreferences sp = null;
    /**
     * A single editor is reused for every write, and each setter commits right away, so no change
     * is left pending between calls.
     */
    private SharedPreferences.Editor edit = null;

    public SpUtil(SharedPreferences sp) {
        this.sp = sp;
        edit = sp.edit();
    }

    public SpUtil(Context context) {
        this(context.getSharedPreferences("Token", Context.MODE_PRIVATE));
    }

    public void setValue(String tag, boolean val) {
        edit.putBoolean(tag, val);
        edit.commit();
    }

    public void setValue(String tag, float val) {
        edit.putFloat(tag, val);
        edit.commit();
    }

    public void setValue(String tag, int val) {
        edit.putInt(tag, val);
        edit.commit();
    }

    public void setValue(String tag, long val) {
        edit.putLong(tag, val);
        edit.commit();
    }

    public void setValue(String tag, String val) {
        edit.putString(tag, val);
        edit.commit();
    }

    /**
     * Elements are stored as strings under tag plus index. For example, tag "x" with [5, 7] gives
     * x0="5", x1="7" and xkeySize=2, so each tag keeps its own count.
     */
    public void setValue(String tag, List ls) {
        for (int i = 0; i < ls.size(); i++) {
            setValue(tag + i, ls.get(i) + "");
        }
        setValue(tag + "keySize", ls.size());
    }

    public List<String> getListValue(String tag) {
        List<String> ls = new ArrayList<String>();
        // A tag with no stored count gives 0 and therefore an empty list. A missing element comes
        // back as "".
        int count = getIntegerValue(tag + "keySize");
        for (int i = 0; i < count; i++) {
            ls.add(getStringValue(tag + i));
        }
        return ls;
    }

    public boolean getBoolValue(String tag) {
        // Defaults to true when the key is absent, unlike getDFBoolValue, which defaults to false.
        return sp.getBoolean(tag, true);
    }

    public boolean getDFBoolValue(String tag) {
        return sp.getBoolean(tag, false);
    }

    public float getFloatValue(String tag) {
        return sp.getFloat(tag, 0);
    }

    public int getIntegerValue(String tag) {
        return sp.getInt(tag, 0);
    }

    public long getLongValue(String tag) {
        return sp.getLong(tag, 0);
    }

    public String getStringValue(String tag) {
        return sp.getString(tag, "");
    }

    public String getStringValue(String tag, String def) {
        return sp.getString(tag, def);
    }

    public void remove(String key) {
        edit.remove(key);
        edit.commit();
    }

    /**
     * Removes every key in the file, including the stored token and all list entries.
     */
    public void clear() {
        edit.clear();
        edit.commit();
    }
}
