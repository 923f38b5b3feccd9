package com.oblatix.utils;

import com.google.gson.Gson;

/**
 * JSON helpers of the video-talk package.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
