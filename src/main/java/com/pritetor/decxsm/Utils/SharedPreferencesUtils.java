/*
 * Reads and writes single boolean and string values in one private preferences file, which getSp
 * opens by name on every call. Saves use apply, so they return before the write reaches disk, and
 * a read returns the given default when the key is absent.
 */
package com.pritetor.decxsm.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存登录信息等简单数据，全部放在同一个配置文件中
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "decxsm_config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }
}
