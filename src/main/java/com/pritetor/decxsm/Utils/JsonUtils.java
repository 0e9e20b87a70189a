package com.pritetor.decxsm.Utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads single keys from a JSON object and turns JSON text into beans with Gson.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    /**
     * Returns the value under key as text: "" when the json is empty or not an object, when the
     * key is absent or its value is null. A nested object or array comes back as its JSON text,
     * a number as its decimal text.
     */
    public static String getJsonParam(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JSONObject object = new JSONObject(json);
            if (object.isNull(key)) {
                return "";
            }
            return object.get(key).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the value under key as an int, 0 when it is absent or not a number.
     */
    public static int getJsonParamInt(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        try {
            JSONObject object = new JSONObject(json);
            return object.optInt(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 解析一个对象，失败时返回 null
     */
    public static <T> T parse(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析一个数组，失败时（包括不是数组）返回 null
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonArray()) {
                return null;
            }
            JsonArray array = element.getAsJsonArray();
            List<T> list = new ArrayList<>();
            for (JsonElement item : array) {
                list.add(gson.fromJson(item, clazz));
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}
