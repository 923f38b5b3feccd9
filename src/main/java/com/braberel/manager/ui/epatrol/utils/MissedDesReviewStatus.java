/*
 * Holds four review status codes as string constants and maps them to display labels.
 */
package com.braberel.manager.ui.epatrol.utils;

import com.braberel.manager.uitls.StringUtils;

public final class MissedDesReviewStatus {

    public static final String TO_REVIEW = "0";

    public static final String PASSED = "1";

    public static final String DECLINED = "2";

    public static final String TIMEOUT = "3";

    /**
     * TO_REVIEW and unknown codes give an empty label, while DECLINED and TIMEOUT share the
     * not-passed label.
     */
    public static String getStringText(String status) {
        String stringStatus;
        switch (StringUtils.newString(status)) {
            case PASSED:
                stringStatus = "已审核";
                break;
            case DECLINED:
            case TIMEOUT:
                stringStatus = "未通过";
                break;
            default:
                stringStatus = "";
        }
        return stringStatus;
    }

}
