/*
 * Data holder for one owner's profile: community, house id, address, name, sex, phone number,
 * real-name flag and user id, plus the inherited status flag. Every member except the address
 * getter is plain field access; the address is held as a JSON array string and read back through
 * org.json.
 */
package com.belsano.callphone.framework.bean;

import org.json.JSONArray;
import org.json.JSONException;

public class OwnerInfoBean extends BaseBean {

    private String communityId;
    private String communityName;
    private int houseId;
    /**
     * Raw value as set; reading it through the getter can overwrite it with an empty string.
     */
    private String ownerAddress;
    private String ownerName;
    private String ownerSex;
    private String phoneNumber;
    private int realnameExamine;
    private String userId;

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public int getHouseId() {
        return houseId;
    }

    // The address is stored as a JSON array string; returns its first entry, otherwise clears it.
    public String getOwnerAddress() {
        // The bracket check skips parsing for null or plain text. For example ["Room 1","Room 2"]
        // returns Room 1, while Room 1 with no brackets falls through and becomes empty.
        if (ownerAddress != null && ownerAddress.contains("[")) {
            try {
                JSONArray array = new JSONArray(ownerAddress);
                if (array.length() > 0) {
                    return array.get(0).toString();
                }
            } catch (JSONException e) {
                // A parse error is only printed; control then falls to the clearing step below.
                e.printStackTrace();
            }
        }
        // Reached for null, text without a bracket, an empty array or a parse error; the field
        // itself is overwritten, so only a later setter call restores a value.
        ownerAddress = "";
        return ownerAddress;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerSex() {
        return ownerSex;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getRealnameExamine() {
        return realnameExamine;
    }

    public String getUserId() {
        return userId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerSex(String ownerSex) {
        this.ownerSex = ownerSex;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRealnameExamine(int realnameExamine) {
        this.realnameExamine = realnameExamine;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
