/*
 * Builds the form-field map sent when an owner's information is modified. Most keys are always
 * present; the two tenancy dates are added only when they are non-empty.
 */
package com.braberel.manager.ui.user.utils;

import android.text.TextUtils;

import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.app.LMmanagerApplication;

import java.util.HashMap;
import java.util.Map;

public class OwnerInquiryHelper {

    /**
     * The map value for each key is the matching argument, with type stored under "userType" and
     * carInfoes under "cars".
     */
    public static Map<String, String> createUpdateOwnerInfoParamMap(String assetId, String roomId, String userId,
                                                                    String ownerName, String ownerPhone, String sex,
                                                                    String type, String labelIds, String carInfoes,
                                                                    String startTime, String endTime){
        Map<String, String> map = new HashMap<>();
        map.put("assetId", assetId);
        // The community id is not a parameter; it is read from shared preferences for the current
        // community.
        map.put("communityId", LMManagerSharePref.getCurrentCommunityId(LMmanagerApplication.context));
        map.put("roomId", roomId);
        map.put("userId", userId);
        map.put("ownerName", ownerName);
        map.put("ownerPhone", ownerPhone);
        map.put("sex", sex);
        map.put("userType", type);
        map.put("labelIds", labelIds);

        // The cars value is expected to be already serialized into one String by the caller.
        map.put("cars", carInfoes);

        // Empty or null dates are left out, so a call without tenancy dates sends neither
        // tenantStart nor tenantEnd.
        if (!TextUtils.isEmpty(startTime)) {
            map.put("tenantStart", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            map.put("tenantEnd", endTime);
        }
        return map;
    }

}
