package com.oblatix.videotalk.utils;

import java.nio.charset.StandardCharsets;

public class StringUtils {

    /**
     * A native char buffer as a string: the bytes up to the first NUL (or all of them), as UTF-8.
     * null gives "".
     */
    public static String bytes2String(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        int len = 0;
        while (len < bytes.length && bytes[len] != 0) {
            len++;
        }
        return new String(bytes, 0, len, StandardCharsets.UTF_8);
    }
}
