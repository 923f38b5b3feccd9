/*
 * Supplies the common fields sent with network requests, plus helpers for paging fields.
 * getBaseParams builds a new map on every call from fixed values, device details, the stored token
 * and the current community, so callers can add their own entries without affecting other
 * requests. addPageParams writes the paging keys into a map the caller owns.
 */
package com.braberel.manager.uitls;

import android.os.Build;
import android.text.TextUtils;

import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.core.util.DeviceInfoManager;
import com.braberel.manager.core.util.LoginInfoManager;

import java.util.HashMap;
import java.util.Map;

public class NetManager {

    public static final String SUCCESS = "100";
    public static final String TOKEN_EXPIRED = "102";
    public static final String FAILURE = "0";

    public static Map<String, String> getBaseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("version", "2");
        params.put("fieds", "version");
        params.put("sign", SecureUtils.getSHA("YOUR_SIGN_SECRET"));
        // Read from LMManagerSharePref each time, so a newly saved token is picked up by the next
        // map built.
        params.put("token", LMManagerSharePref.getToken());
        params.put("companyCode", "lc");
        params.put("mobileType", "8");
        // The model and OS release are left out entirely when empty instead of being sent blank.
        if (!TextUtils.isEmpty(Build.MODEL)) params.put("mobileName", Build.MODEL);
        if (!TextUtils.isEmpty(Build.VERSION.RELEASE)) params.put("mobileVersion", Build.VERSION.RELEASE);
        params.put("mobileNo", DeviceInfoManager.getCompatDeviceIdentifier());
        params.put("appVersion", AndroidUtils.getVerName(LMmanagerApplication.context));
        String communityId = LoginInfoManager.getCurrentCommunityId();
        // Added only when a community id is set, meaning the id is non-empty.
        if (!TextUtils.isEmpty(communityId)) {
            params.put("communityId", communityId);
        }
        return params;
    }

    /**
     * Defaults to 20 rows per page, so addPageParams(params, 3) puts curPage=3 and pageSize=20.
     */
    public static void addPageParams(Map<String, Object> params, int pageNum) {
        addPageParams(params, pageNum, 20);
    }

    public static void addPageParams(Map<String, Object> params, int pageNum, int pageSize) {
        params.put("curPage", pageNum);
        params.put("pageSize", pageSize);
    }

}
