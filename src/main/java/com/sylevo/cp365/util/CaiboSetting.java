/*
 * Static helpers over the private SharedPreferences file "caibo_setting". Each put writes one key
 * with commit, so the value is on disk before the call returns. Each get reads that key with a
 * fixed fallback or the caller's default. The nurse is stored as a Gson JSON string under one key
 * and parsed back on read.
 */
package com.sylevo.cp365.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sylevo.cp365.caibodata.Nurse;

/**
 * App settings kept in one SharedPreferences file. Every name below (put/set, get/getOrDefault)
 * reads and writes the same file, so a key written under one method name is read back under
 * another.
 */
public final class CaiboSetting {

    private static final String PREFS_NAME = "caibo_setting";
    private static final String KEY_NURSE = "nurse";

    private CaiboSetting() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    /** null when the key is absent */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    /** -1 when the key is absent */
    public static int getInt(Context context, String key) {
        // A stored -1 cannot be told apart from an absent key.
        return prefs(context).getInt(key, -1);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * false when the key is absent.
     */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    /**
     * Alias of putBoolean, just as getBooleanOrDefault below is of getBoolean with a default.
     */
    public static void setBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static boolean getBooleanOrDefault(Context context, String key, boolean def) {
        return getBoolean(context, key, def);
    }

    /** 当前聊天/评价的医护人员，以 JSON 保存 */
    public static void saveNurse(Context context, Nurse nurse) {
        putString(context, KEY_NURSE, new Gson().toJson(nurse));
    }

    public static Nurse getNurse(Context context) {
        // An absent key gives null rather than an empty Nurse; a value written by saveNurse parses
        // back into a Nurse with the same fields.
        String json = getString(context, KEY_NURSE);
        return json == null ? null : new Gson().fromJson(json, Nurse.class);
    }
}
