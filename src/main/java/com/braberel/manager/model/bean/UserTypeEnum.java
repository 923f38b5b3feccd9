/*
 * Maps integer user type codes to role checks and to the statistics web page each role opens. The
 * page paths are appended to the base URL taken from ApiEnvManager.INSTANCE at the time of each
 * call.
 */
package com.braberel.manager.model.bean;

import com.braberel.manager.core.util.tester.ApiEnvManager;

public class UserTypeEnum {
    /**
     * The codes are plain ints, not a Java enum, so any int can be passed in. 106 has no constant
     * and matches none of the checks below.
     */
    public static final int LEADER = 100;
    public static final int GROUP = 101;
    public static final int SUBSIDARY = 102;
    public static final int OWNER = 103;
    public static final int BUSINESS = 104;
    public static final int SECURITY = 105;
    public static final int AREA = 107;// 区域经理
    public static final int REGION = 108;// 大区经理
    public static final int PROGRAM = 109;// 分子公司项目负责人

    /**
     * OWNER, BUSINESS, SECURITY and GROUP all return false here; GROUP is recognised by isProject
     * instead.
     */
    public static boolean isLeader(int userType) {
        return userType == LEADER
                || userType == SUBSIDARY
                || userType == AREA
                || userType == REGION
                || userType == PROGRAM;
    }

    public static boolean isProject(int userType) {
        return userType == GROUP;
    }

    /**
     * GROUP gets the same page as getProjectViewUrl, LEADER gets the head page, and the other four
     * leader codes share the branch page. Any other code, such as 103 for OWNER, returns null, so
     * callers must check for null before using the result.
     */
    public static String getLeaderViewUrl(int userType) {
        if (userType == GROUP) {
            return ApiEnvManager.INSTANCE.getWebUrl() + "/statistics/home/realtime";
        } else if (userType == LEADER) {
            return ApiEnvManager.INSTANCE.getWebUrl() + "/statistics/phase/home/head";
        } else if (userType == SUBSIDARY
                || userType == AREA
                || userType == REGION
                || userType == PROGRAM) {
            return ApiEnvManager.INSTANCE.getWebUrl() + "/statistics/phase/home/branch";
        }
        return null;
    }

    public static String getProjectViewUrl() {
        return ApiEnvManager.INSTANCE.getWebUrl() + "/statistics/home/realtime";
    }


}
