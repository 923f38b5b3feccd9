// Stand-in for the rscja PDA device API (vendor jar, served by no registry here): its byte/hex helper.
package com.rscja.utility;

public class StringUtility {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** The first length bytes as hex digits, two per byte. */
    public static String bytes2HexString(byte[] data, int length) {
        if (data == null) {
            return null;
        }
        int n = Math.min(length, data.length);
        StringBuilder sb = new StringBuilder(n * 2);
        for (int i = 0; i < n; i++) {
            sb.append(HEX[(data[i] >> 4) & 0xF]).append(HEX[data[i] & 0xF]);
        }
        return sb.toString();
    }
}
