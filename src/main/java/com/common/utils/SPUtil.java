/*
 * Reads and writes values in one private preferences file, picking the typed setter or getter from
 * the runtime type of the value or of the default. put writes with apply, and get returns the same
 * type as its default, so callers cast the result.
 */
package com.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Function: SharedPreferences工具类，按默认值/存入值的类型读写
 */
public class SPUtil {

    private static final String FILE_NAME = "share_data";

    private SPUtil() {
    }

    /**
     * 保存数据，按object的实际类型存储
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Any other type, such as a Double, is stored as its toString text; a null value
            // removes the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply updates memory at once and writes the file in the background, so an immediate get
        // already sees the new value.
        editor.apply();
    }

    /**
     * 读取数据，返回值类型与默认值相同
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        // The default must have the stored type; reading a key stored as another type throws
        // ClassCastException.
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        }
        // A null default or an unsupported type returns null without reading the file.
        return null;
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
