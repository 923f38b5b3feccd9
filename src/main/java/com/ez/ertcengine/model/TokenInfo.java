/*
 * Plain public fields holding a token, its expiry, a room id and an integer supplier code.
 */
package com.ez.ertcengine.model;

public class TokenInfo {

    public String token;

    public long expire;

    public String uniqueRoomId;

    public int supplier;

}
