package com.braberel.manager.uitls;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns JSON arrays into lists.
 */
public class JSONHelper {

    private static final Gson GSON = new Gson();

    /**
     * Parses a JSON array text into a list of clazz items with Gson. Empty text or JSON null gives an
     * empty list.
     */
    public static <T> ArrayList<T> fromJsonList(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        ArrayList<T> list = GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * The items of an org.json array as they stand (strings, numbers, objects), JSON null skipped.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getList(JSONArray array) {
        List<T> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            Object item = array.opt(i);
            if (item != null && item != org.json.JSONObject.NULL) {
                list.add((T) item);
            }
        }
        return list;
    }
}
