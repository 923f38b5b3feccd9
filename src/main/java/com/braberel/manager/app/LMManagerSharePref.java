/*
 * Wraps Android SharedPreferences in static getter and setter pairs that keep login, profile,
 * address, patrol and app-setting values across launches. Values are spread over several
 * preference files: main_model (mainSP), user_info (userSP), user_address_table, base_info, patrol
 * and the default preferences file, and each key is read only from the file its own accessors
 * open. Most methods reach their file through the static LMmanagerApplication.context, while the
 * address, base-path and menu-group methods use the Context passed in. Setters that return a
 * boolean use commit() and report whether the write was saved; void setters use apply() and write
 * in the background. exitShapre is the logout path: it blanks or removes the session keys and then
 * clears main_model entirely.
 */
package com.braberel.manager.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.model.entity.AddOwnerEntity;
import com.braberel.manager.ui.ble.bean.BleDoorInfo;
import com.braberel.manager.ui.home.workbench.bean.AllAppsBean;
import com.braberel.manager.ui.home.workbench.util.CommonAuthManager;
import com.belvabex.common.utils.CommonExtendKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * 数据缓存类
 */

public class LMManagerSharePref {
    /**
     * Key for the session token in user_info; exitShapre overwrites it with an empty string rather
     * than removing it, so getToken returns "" after logout.
     */
    public static final String USER_TOKEN = "token";
    /**
     * 默认小区 ID
     */
    public static final String DEF_COMMUNITY_ID = "defCommunityId";
    public static final String USER_NAME = "username";//用户名
    /**
     * Name of the preference file for room, unit, building, community and address fields;
     * clearAddress wipes this whole file at once.
     */
    public static final String USER_ADDRESS_TABLE = "user_address_table";
    public static final String USER_PHONE = "userPhone";
    public static final String USER_IDENTITY = "userIdentity";
    public static final String USER_IDENTITY_NAME = "userIdentityName";
    /**
     * 用户 ID
     */
    public static final String USER_ID = "UserId";
    /**
     * 上次登录的用户名
     */
    private static final String LOGIN_USERNAME = "lastLoginUsername";
    /**
     * 用户别名
     */
    public static final String USER_ALISA = "alisa";
    /**
     * user_info key; putUserType commits it and exitShapre blanks it to "".
     */
    public static final String USER_TYPE = "usertype";
    public static final String USER_ADDRESS = "user_address";// 用户地址
    public static final String BASE_FILE_PATH = "base_file_path";// 本地文件路径
    /**
     * Key inside user_address_table, read and written only through the passed Context.
     */
    public static final String ROOM_ID = "room_id";

    public static final String BUILD_NUMBER = "build_number";//楼栋号
    public static final String ENTRANCE_NO = "entrance_no"; //单元号
    public static final String BLOCK_NAME = "block_name"; //小区名
    public static final String ROOM_NO = "room_no";//房间号

    private static final String USER_IMG_URL = "user_img_url";//用户头像

    private static final String USER_WORK_NUMBER = "user_work_number";
    private static final String USER_WORK_NUMBER_NAME = "user_work_number_name";


    /**
     * Preference file names: base_info holds only the base file path, user_info backs userSP,
     * main_model backs mainSP, and patrol holds the menu group and the device and meter lists.
     */
    public static final String BASE_INFO = "base_info";
    public static final String USER_INFO = "user_info";
    public static final String MAIN_MODEL = "main_model";
    public static final String PATROL = "patrol";


    /* 巡检需求相关start */
    public static final String GROUPLIST = "group_list";
    /* 巡检需求相关end */

    private static final String USER_ACTOR = "user_actor"; // 角色类型
    private static final String USER_GENDER = "user_gender"; // 性别
    private static final String USER_BIRTHDAY = "user_birthday"; // birthday
    private static final String USER_IS_MANAGER = "user_is_manager"; // 是否是管理者
    private static final String USER_IS_PROJECT_MANAGER = "user_is_project_manager"; // 是否是园区管理者
    private static final String USER_IS_SYSTEM_ADDED = "user_is_system_added"; // 是否是系统添加
    private static final String USER_PARTITION_IDS = "user_partition_ids"; // 分区ids
    private static final String USER_APPS = "user_apps"; // Apps
    private static final String ROLE_AN_BAO_TYPE = "roleAnBaoType"; // 安保角色：1--门岗，2--巡更，3--消控

    private static final String AN_BAO_UI_STYLE = "anBaoUIStyle"; // 安保角色UI样式：1--白蓝，2--黑底蓝字
    private static final String PROJECT_SWITCH_DEVICE_DATE_TYPE = "projectSwitchDeviceDateType"; // 园区切换设备数据日期显示类型
    /**
     * Stored in user_info with no default value, so getCurrentSelectedAddress returns null when it
     * was never set.
     */
    private static final String CURRENT_SELECTED_ADDRESS = "current_selected_address";
    private static final String USER_GREETING = "user_greeting"; // 用户问候语
    // 用户登录身份信息
    private static final String ORG_ID = "org_id"; // 组织id
    private static final String ORG_NAME = "org_name"; // 组织名称
    /**
     * Lives in main_model, so exitShapre's clear resets it to its false default.
     */
    private static final String NEED_CHOOSE_ROLE = "NEED_CHOOSE_ROLE"; // 是否需要选择角色
    public static final String USER_IS_REPAIR = "userIsRepair";
    private static final String MODEL_CODES = "model_codes";
    private static final String ISSHWOPHONE = "isShowPhoneLogin"; // 登录页面是否展示手机登录
    private static final String LOGINMODE = "loginMode"; // 保存登录方式
    private static final String LOGINPHONE = "loginPhone"; // 保存登录的手机号（如果采用手机登录）
    private static final String NEAREST_LOCATION = "nearestLocation";
    /**
     * Stored in the default preferences file as a plain string, which logout does not touch.
     */
    private static final String CUSTOM_CHOOSE_ROOM_LIST = "CUSTOM_CHOOSE_ROOM_LIST";

    private static final String HAND_HELD_TYPE = "handHeldType"; // 手持设备型号
    private static final String START_GUIDE = "startGuide"; // 判断是否是首次启动app
    private static final String NOVICE_GUIDE = "noviceGuide"; // 判断是否显示新手教程

    private static final String ITEM_BORROWING_COMPANY_NAME_HISTORY = "item_borrowing_company_name_history"; // 借物公司历史
    private static final String JPUSH_ALIAS_IS_SET = "jpushAliasIsSet"; // 极光推送是否设置过别名
    private static final String COMMUNITY_LATITUDE = "communityLatitude"; // 小区纬度
    private static final String COMMUNITY_LONGITUDE = "communityLongitude"; // 小区经度
    private static final String COMMUNITY_MAX_DISTANCE = "communityMaxDistance"; // 签到偏差范围

    /**
     * Kept as text in main_model; the getter supplies "0.50" when it is missing.
     */
    private static final String NETWORK_THRESHOLD_SECONDS = "networkThresholdSeconds";// 弱网跳转维保工单时间阈值

    private static final String EMERGENCY_PHONE_NUMBER = "emergencyPhoneNumber";// 紧急呼叫号

    /**
     * Opens the main_model file on each call; exitShapre clears the whole file, so nothing stored
     * here (coordinates, thresholds, flags, Refresh) outlives a logout.
     */
    public static SharedPreferences mainSP() {
        return LMmanagerApplication.context.getSharedPreferences(MAIN_MODEL, Context.MODE_PRIVATE);
    }

    /**
     * Stored as an int; getYhPilotPrecinct treats only the value 1 as true.
     */
    public static void putYhPilotPrecinct(int data) {
        mainSP().edit().putInt(YH_PILOT_PRECINCT, data).apply();
    }

    private static final String YH_PILOT_PRECINCT = "yhPilotPrecinct";

    /**
     * True only when the stored int is exactly 1; an unset key reads as 0, and any other value,
     * for example 2, also gives false.
     */
    public static boolean getYhPilotPrecinct() {
        return 1 == mainSP().getInt(YH_PILOT_PRECINCT, 0);
    }

    public static void removeYhPilotPrecinct() {
        mainSP().edit().remove(YH_PILOT_PRECINCT).apply();
    }

    private static final String SYSTEM_UPDATE_NOTICE = "systemUpdateNotice"; // 系统升级提醒

    private static final String ELEVATOR_MAINT_TIMES = "elevatorMaintTimes";//电梯维保次数

    public static void putElevatorMaintTimes(long data) {
        mainSP().edit().putLong(ELEVATOR_MAINT_TIMES, data).apply();
    }

    /**
     * Falls back to 1800000 when nothing is stored, including after exitShapre clears main_model.
     */
    public static long getElevatorMaintTimes() {
        return mainSP().getLong(ELEVATOR_MAINT_TIMES, 1800000);
    }

    /**
     * Coordinates are kept as strings and come back as "" when unset, so callers must handle an
     * empty value before parsing them.
     */
    public static void putCommunityLatitude(String data) {
        mainSP().edit().putString(COMMUNITY_LATITUDE, data).apply();
    }

    public static String getCommunityLatitude() {
        return mainSP().getString(COMMUNITY_LATITUDE, "");
    }

    public static void putCommunityLongitude(String data) {
        mainSP().edit().putString(COMMUNITY_LONGITUDE, data).apply();
    }

    public static String getCommunityLongitude() {
        return mainSP().getString(COMMUNITY_LONGITUDE, "");
    }

    public static void putCommunityMaxDistance(long data) {
        mainSP().edit().putLong(COMMUNITY_MAX_DISTANCE, data).apply();
    }

    /**
     * Returns 0 when unset, so callers see a zero distance rather than a missing value.
     */
    public static long getCommunityMaxDistance() {
        return mainSP().getLong(COMMUNITY_MAX_DISTANCE, 0);
    }

    public static void putWeakNetworkThresholdSeconds(String data) {
        mainSP().edit().putString(NETWORK_THRESHOLD_SECONDS, data).apply();
    }

    /**
     * Stored as text; when unset the string "0.50" is returned, and callers parse it themselves.
     */
    public static String getWeakNetworkThresholdSeconds() {
        return mainSP().getString(NETWORK_THRESHOLD_SECONDS, "0.50");
    }

    public static void putEmergencyPhoneNumber(String data) {
        mainSP().edit().putString(EMERGENCY_PHONE_NUMBER, data).apply();
    }

    /**
     * Empty string when unset or after exitShapre clears main_model.
     */
    public static String getEmergencyPhoneNumber() {
        return mainSP().getString(EMERGENCY_PHONE_NUMBER, "");
    }

    /**
     * Writes through a literal key equal to SERVICE_ORDER_AUTO_RESPONSE, so the getter and
     * removeServiceOrderAutoResponse act on the same entry.
     */
    public static void putServiceOrderAutoResponse(String type) {
        mainSP().edit().putString("serviceOrderAutoResponse", type).apply();
    }

    private static final String SERVICE_ORDER_AUTO_RESPONSE = "serviceOrderAutoResponse";

    public static String getServiceOrderAutoResponse() {
        // Defaults to "1" when unset, after removal, or after logout clears main_model.
        return mainSP().getString(SERVICE_ORDER_AUTO_RESPONSE, "1");
    }

    public static void removeServiceOrderAutoResponse() {
        mainSP().edit().remove(SERVICE_ORDER_AUTO_RESPONSE).apply();
    }


    public static void putIsNeedChooseRole(boolean mode) {
        mainSP().edit().putBoolean(NEED_CHOOSE_ROLE, mode).apply();
    }

    public static boolean getIsNeedChooseRole() {
        // Read from main_model, so it reads false after exitShapre.
        return mainSP().getBoolean(NEED_CHOOSE_ROLE, false);
    }

    /**
     * 更新借物公司历史数据
     */
    public static void updateItemBorrowingCompanyNameHistory(String data) {
        // Replaces the whole stored history string; the caller supplies the complete new value.
        mainSP().edit().putString(ITEM_BORROWING_COMPANY_NAME_HISTORY, data).apply();
    }

    public static String getItemBorrowingCompanyNameHistory() {
        return mainSP().getString(ITEM_BORROWING_COMPANY_NAME_HISTORY, "");
    }

    public static void removeItemBorrowingCompanyNameHistory() {
        mainSP().edit().remove(ITEM_BORROWING_COMPANY_NAME_HISTORY).apply();
    }


    public static boolean ocrIsOpen(Context context) {
        // The Context is unused; the answer comes from CommonAuthManager's plate OCR check, not
        // from any stored preference.
        return CommonAuthManager.INSTANCE.hasPlateOcr();
    }

    public static boolean ocrIDNumIsOpen(Context context) {
        // The Context is unused; delegates to CommonAuthManager's ID card OCR check.
        return CommonAuthManager.INSTANCE.hasIDCardOcr();
    }

    public static boolean putRefresh(Context context, int id) {
        // Uses mainSP rather than the passed Context and a bare "Refresh" key; commit() makes the
        // return value show whether the write was saved, and exitShapre's clear removes it.
        SharedPreferences sp = mainSP();
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("Refresh", id);
        return editor.commit();
    }

    public static String getRoomId(Context context) {
        // Reads user_address_table through the passed Context; empty string when unset or after
        // clearAddress.
        SharedPreferences sp = context.getSharedPreferences(USER_ADDRESS_TABLE, Context.MODE_PRIVATE);
        return sp.getString(ROOM_ID, "");
    }

    public static boolean putRoomId(Context context, String id) {
        // Synchronous commit; returns false if the value could not be saved.
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_ADDRESS_TABLE, Context.MODE_PRIVATE).edit();
        editor.putString(ROOM_ID, id);
        return editor.commit();
    }

    public static String getRoomNo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_ADDRESS_TABLE, Context.MODE_PRIVATE);
        return sp.getString(ROOM_NO, "");
    }

    public static boolean putRoomNo(Context context, String id) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_ADDRESS_TABLE, Context.MODE_PRIVATE).edit();
        editor.putString(ROOM_NO, id);
        return editor.commit();
    }

    public static String getEntrance(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_ADDRESS_TABLE, Context.MODE_PRIVATE);
        return sp.getString(ENTRANCE_NO, "");
    }

    public static boolean putEntrance(Context context, String id) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_ADDRESS_TABLE, Context.MODE_PRIVATE).edit();
        editor.putString(ENTRANCE_NO, id);
        return editor.commit();
    }

    public static String getBuildName(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_ADDRESS_TABLE, Context.MODE_PRIVATE);
        return sp.getString(BUILD_NUMBER, "");
    }

    public static boolean putBuildName(Context context, String id) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_ADDRESS_TABLE, Context.MODE_PRIVATE).edit();
        editor.putString(BUILD_NUMBER, id);
        return editor.commit();
    }

    public static String getBlockName(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_ADDRESS_TABLE, Context.MODE_PRIVATE);
        return sp.getString(BLOCK_NAME, "");
    }

    public static boolean putBlockName(Context context, String id) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_ADDRESS_TABLE, Context.MODE_PRIVATE).edit();
        editor.putString(BLOCK_NAME, id);
        return editor.commit();
    }

    /**
     * Every user_address_table getter returns "" when unset, and the putters all commit through
     * the passed Context.
     */
    public static String getAddress(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_ADDRESS_TABLE, Context.MODE_PRIVATE);
        return sp.getString(USER_ADDRESS, "");
    }

    public static boolean putAddress(Context context, String id) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_ADDRESS_TABLE, Context.MODE_PRIVATE).edit();
        editor.putString(USER_ADDRESS, id);
        return editor.commit();
    }

    public static String getBuildingId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_ADDRESS_TABLE, Context.MODE_PRIVATE);
        // BUILDINGID is a literal key with no constant, so putBuildingId must keep the same
        // spelling.
        return sp.getString("BUILDINGID", "");
    }

    public static boolean putBuildingId(Context context, String id) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_ADDRESS_TABLE, Context.MODE_PRIVATE).edit();
        editor.putString("BUILDINGID", id);
        return editor.commit();
    }

    public static void clearAddress(Context context) {
        // Removes every key in user_address_table, BUILDINGID included, and blocks until written;
        // the commit result is discarded.
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_ADDRESS_TABLE, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }


    public static boolean putBaseFilePath(Context context, String path) {
        // The only key kept in base_info; logout does not touch this file, so the path survives
        // exitShapre.
        SharedPreferences.Editor editor = context.getSharedPreferences(BASE_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(BASE_FILE_PATH, path);
        return editor.commit();
    }

    public static String getBaseFilePath(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BASE_INFO, Context.MODE_PRIVATE);
        return sp.getString(BASE_FILE_PATH, "");
    }

    /**
     * 记住登录用户名
     */
    public static boolean putUserName(String name) {
        // commit() puts the name on disk before returning; exitShapre later blanks it to "".
        SharedPreferences.Editor editor = userSP().edit();
        editor.putString(USER_NAME, name);
        return editor.commit();
    }

    public static String getUserName() {
        return userSP().getString(USER_NAME, "");
    }

    public static void putUserActor(String actor) {
        // The profile writers from here on use apply(); exitShapre leaves actor, gender, birthday
        // and both manager flags untouched.
        userSP().edit().putString(USER_ACTOR, actor).apply();
    }

    public static void putUserGender(String gender) {
        userSP().edit().putString(USER_GENDER, gender).apply();
    }

    public static void putUserBirthday(String birthday) {
        userSP().edit().putString(USER_BIRTHDAY, birthday).apply();
    }

    public static void putUserIsManager(boolean isManager) {
        userSP().edit().putBoolean(USER_IS_MANAGER, isManager).apply();
    }

    public static void putUserIsProjectManager(boolean isProjectManager) {
        userSP().edit().putBoolean(USER_IS_PROJECT_MANAGER, isProjectManager).apply();
    }

    public static void putUserIsSystemAdded(String isSystemAdded) {
        userSP().edit().putString(USER_IS_SYSTEM_ADDED, isSystemAdded).apply();
    }

    public static void putUserPartitionIds(String ids) {
        userSP().edit().putString(USER_PARTITION_IDS, ids).apply();
    }

    public static void putUserApps(String apps) {
        userSP().edit().putString(USER_APPS, apps).apply();
    }

    public static void putUserAnBaoUiStyle(int type) {
        // exitShapre writes 0 to this, the role type and the date type, which reads the same as
        // unset because their getters default to 0.
        userSP().edit().putInt(AN_BAO_UI_STYLE, type).apply();
    }

    public static void putUserAnBaoRoleType(int type) {

        userSP().edit().putInt(ROLE_AN_BAO_TYPE, type).apply();
    }

    public static void putProjectCurrentDateType(int type) {
        userSP().edit().putInt(PROJECT_SWITCH_DEVICE_DATE_TYPE, type).apply();
    }

    public static String getUserActor() {
        // These string getters return "" when the key is unset.
        return userSP().getString(USER_ACTOR, "");
    }

    public static String getUserGender() {
        return userSP().getString(USER_GENDER, "");
    }

    public static String getUserBirthday() {
        return userSP().getString(USER_BIRTHDAY, "");
    }

    public static boolean getUserIsManager() {
        return userSP().getBoolean(USER_IS_MANAGER, false);
    }

    public static boolean getUserIsProjectManager() {
        return userSP().getBoolean(USER_IS_PROJECT_MANAGER, false);
    }

    public static String getUserIsSystemAdded() {
        // Defaults to "0" when unset or after removeUserIsSystemAdded.
        return userSP().getString(USER_IS_SYSTEM_ADDED, "0");
    }

    public static void removeUserIsSystemAdded() {
        userSP().edit().remove(USER_IS_SYSTEM_ADDED).apply();
    }

    public static void removeUserPartitionIds() {
        userSP().edit().remove(USER_PARTITION_IDS).apply();
    }

    public static List<String> getUserPartitionIdList() {
        // Parses the stored string with fastjson as a JSON array of strings; there is no
        // try/catch, so a malformed value throws fastjson's exception to the caller.
        return JSON.parseArray(userSP().getString(USER_PARTITION_IDS, ""), String.class);
    }

    public static int getUserAnBaoUiStyle() {
        return userSP().getInt(AN_BAO_UI_STYLE, 0);
    }

    public static int getUserAnBaoRoleType() {
        return userSP().getInt(ROLE_AN_BAO_TYPE, 0);
    }

    public static int getProjectCurrentDateType() {
        return userSP().getInt(PROJECT_SWITCH_DEVICE_DATE_TYPE, 0);
    }

    public static AllAppsBean getUserApps() {
        // Empty after removeUserApps or before the first putUserApps, which makes the method
        // return null.
        String gsonStr = userSP().getString(USER_APPS, "");
        if (!gsonStr.isEmpty()) {
            Gson gson = new Gson();
            // Gson maps the stored JSON onto AllAppsBean; a malformed string throws from fromJson.
            return gson.fromJson(gsonStr, AllAppsBean.class);
        }
        return null;
    }

    public static void removeUserApps() {
        userSP().edit().remove(USER_APPS).apply();
    }

    private static SharedPreferences userSP() {
        // Opens user_info; unlike mainSP it is never cleared wholesale, and exitShapre resets only
        // selected keys in it.
        return LMmanagerApplication.context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
    }

    /**
     * 记住最近一次登陆用户名
     */
    public static boolean putLoginUserName(String name) {
        // exitShapre does not touch this key, so the last login name survives logout, unlike
        // USER_NAME.
        return userSP().edit().putString(LOGIN_USERNAME, name).commit();
    }

    /**
     * 返回最近登陆用户名
     */
    public static String getLoginUsername() {
        return userSP().getString(LOGIN_USERNAME, "");
    }


    public static String getUserId() {
        return userSP().getString(USER_ID, "");
    }

    public static boolean putUserId(String userId) {
        return userSP().edit().putString(USER_ID, userId).commit();
    }

    public static String getUserPhone() {
        return userSP().getString(USER_PHONE, "");
    }

    public static boolean putUserPhone(String userPhone) {
        return userSP().edit().putString(USER_PHONE, userPhone).commit();
    }

    public static String getOldUserId() {
        // OldUserId is a literal key; exitShapre copies the current user id here before blanking
        // USER_ID.
        return userSP().getString("OldUserId", "");
    }

    public static boolean putOldUserId(String userId) {
        return userSP().edit().putString("OldUserId", userId).commit();
    }

    public static boolean putUserIsRepair(int userIsRepair) {
        // exitShapre writes 0, which matches the getter's default.
        return userSP().edit().putInt(USER_IS_REPAIR, userIsRepair).commit();
    }

    public static int getUserIsRepair() {
        return userSP().getInt(USER_IS_REPAIR, 0);
    }

    public static boolean putUserIdentify(int userIdentity) {
        return userSP().edit().putInt(USER_IDENTITY, userIdentity).commit();
    }

    public static int getUserIdentify() {
        // Defaults to 1, not 0, when never stored; exitShapre does not reset it.
        return userSP().getInt(USER_IDENTITY, 1);
    }

    public static boolean putUserIdentifyName(String userIdentityName) {
        return userSP().edit().putString(USER_IDENTITY_NAME, userIdentityName).commit();
    }

    public static String getUserIdentifyName() {
        return userSP().getString(USER_IDENTITY_NAME, "");
    }

    public static boolean putToken(String token) {
        return userSP().edit().putString(USER_TOKEN, token).commit();
    }

    public static String getToken() {
        // Returns "" after exitShapre, since the token is overwritten with an empty string.
        return userSP().getString(USER_TOKEN, "");
    }

    public static Boolean putDefCommunityId(String defCommunityId) {
        // Returns a boxed Boolean carrying the commit() result.
        return userSP().edit().putString(DEF_COMMUNITY_ID, defCommunityId).commit();
    }

    public static String getDefCommunityId(Context context) {
        // The Context is unused; this reads user_info directly, while getCurrentCommunityId asks
        // LoginInfoManager and does not read this key.
        return userSP().getString(DEF_COMMUNITY_ID, "");
    }

    public static boolean putAlisa(String userId) {
        return userSP().edit().putString(USER_ALISA, userId).commit();
    }

    public static String getAlisa() {
        return userSP().getString(USER_ALISA, "");
    }

    public static boolean putUserType(String userType) {
        return userSP().edit().putString(USER_TYPE, userType).commit();
    }

    public static String getUserType() {
        return userSP().getString(USER_TYPE, "");
    }


    public static void putUserImgUrl(String url) {
        // Avatar, work number and work number name use apply() and are not reset by exitShapre.
        userSP().edit().putString(USER_IMG_URL, url).apply();
    }

    public static String getUserImgUrl() {
        return userSP().getString(USER_IMG_URL, "");
    }

    public static void putUserWorkNumber(String workNumber) {
        userSP().edit().putString(USER_WORK_NUMBER, workNumber).apply();
    }

    public static String getUserWorkNumber() {
        return userSP().getString(USER_WORK_NUMBER, "");
    }

    public static void putUserWorkNumberName(String workNumberName) {
        userSP().edit().putString(USER_WORK_NUMBER_NAME, workNumberName).apply();
    }

    public static String getUserWorkNumberName() {
        return userSP().getString(USER_WORK_NUMBER_NAME, "");
    }

    /***************************************巡检需求相关start*****************************************/
    public static boolean putMenuGroup(Context context, String menu) {
        // Menu group methods use the passed Context and the patrol file; exitShapre removes only
        // this key, so the device and meter lists in the same file survive logout.
        SharedPreferences.Editor editor = context.getSharedPreferences(PATROL, Context.MODE_PRIVATE).edit();
        editor.putString(GROUPLIST, menu);
        return editor.commit();
    }

    public static String getMenuGroup(Context context) {
        return context.getSharedPreferences(PATROL, Context.MODE_PRIVATE).getString(GROUPLIST, "");
    }

    public static boolean removeMenuGroup(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PATROL, Context.MODE_PRIVATE).edit();
        editor.remove(GROUPLIST);
        return editor.commit();
    }


    public static final String DEVICE_CATEGORIES = "device_categories";

    public static void putDeviceCategories(String deviceCategories) {
        // Patrol lists below are written with apply() through the application context; their
        // getters return "" when unset.
        LMmanagerApplication.context.getSharedPreferences(PATROL, Context.MODE_PRIVATE).edit().putString(
                DEVICE_CATEGORIES, deviceCategories).apply();
    }

    public static String getDeviceCategories() {
        return LMmanagerApplication.context.getSharedPreferences(PATROL, Context.MODE_PRIVATE).getString(DEVICE_CATEGORIES
                , "");
    }

    private static final String METER_READING_TYPES = "meter_reading_types";

    public static void putMeterReadingTypes(String meterReadingTypes) {
        LMmanagerApplication.context.getSharedPreferences(PATROL, Context.MODE_PRIVATE).edit().putString(
                METER_READING_TYPES, meterReadingTypes).apply();
    }

    public static String getMeterReadingTypes() {
        return LMmanagerApplication.context.getSharedPreferences(PATROL, Context.MODE_PRIVATE).getString(METER_READING_TYPES
                , "");
    }

    private static final String METER_READING_FREQUENCIES = "meter_reading_frequencies";

    public static void putMeterReadingFrequencies(String meterReadingFrequencies) {
        LMmanagerApplication.context.getSharedPreferences(PATROL, Context.MODE_PRIVATE).edit().putString(
                METER_READING_FREQUENCIES, meterReadingFrequencies).apply();
    }

    public static String getMeterReadingFrequencies() {
        return LMmanagerApplication.context.getSharedPreferences(PATROL, Context.MODE_PRIVATE).getString(
                METER_READING_FREQUENCIES
                , "");
    }

    /***************************************巡检需求相关end*****************************************/


    public static void exitShapre(Context context) {
        // Logout reset. Token, alias, old id, user id, name, type and repair flag are written with
        // commit(), so each is on disk before the next step.
        putToken("");
        putAlisa("");
        // Order matters: the current user id is saved as OldUserId before USER_ID is blanked;
        // swapping the two lines would store an empty old id.
        putOldUserId(getUserId());
        putUserId("");
        putUserName("");
        putUserType("");
        putUserIsRepair(0);
        // Overwrites the BLE list stored under the community id LoginInfoManager reports at this
        // moment with "[]"; lists kept under other community ids stay in user_info.
        clearServiceBleList();
        putDefCommunityId("");
        removeUserApps();
        removeAliasIsSet();
        removeMenuGroup(context);
        // These three are reset to 0, the same value their getters return when unset.
        putUserAnBaoUiStyle(0);
        putUserAnBaoRoleType(0);
        putProjectCurrentDateType(0);
        // Runs last and clears the entire main_model file, including YhPilotPrecinct, coordinates,
        // thresholds, auto response, NEED_CHOOSE_ROLE and Refresh; user_address_table, base_info,
        // the patrol lists and the default preferences file are left as they are.
        mainSP().edit().clear().apply();
    }


    public static String getCurrentCommunityId(Context context) {
        // Context unused; delegates entirely to LoginInfoManager.
        return LoginInfoManager.getCurrentCommunityId();
    }

    /**
     * 当前登录人服务门禁，按当前小区 ID 存储
     */
    public static String getServiceBleListJson() {
        // The key is the current community id itself, so each community keeps its own list inside
        // user_info and switching community changes which entry is read.
        return userSP().getString(LoginInfoManager.getCurrentCommunityId(), "");
    }

    public static List<BleDoorInfo> getBleDoorInfoList() {
        try {
            List<BleDoorInfo> data = new ArrayList<>();
            // Any parse or mapping failure, such as a stored value that is not a JSON array, is
            // caught below, so callers always get a non-null list.
            JsonArray asJsonArray = new JsonParser().parse(getServiceBleListJson()).getAsJsonArray();
            for (JsonElement json : asJsonArray) {
                // Elements are mapped one by one; if any fails, the whole result becomes an empty
                // list rather than a partial one.
                data.add(new Gson().fromJson(json, BleDoorInfo.class));
            }
            return data;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static boolean putServiceBleListJson(String data) {
        // Keyed by the community id current at the moment of writing; returns the commit() result.
        return userSP().edit().putString(LoginInfoManager.getCurrentCommunityId(), data).commit();
    }

    public static boolean putServiceBleListJson(List<BleDoorInfo> data) {
        // A null list is stored as the empty JSON array "[]", so readers get an empty list.
        String listJson = new Gson().toJson(data == null ? new ArrayList<BleDoorInfo>() : data);
        return putServiceBleListJson(listJson);
    }

    public static void clearServiceBleList() {
        // Writes "[]" for the current community only.
        putServiceBleListJson(new ArrayList<BleDoorInfo>());
    }

    /**
     * 当前选择的地址
     */
    public static void putCurrentSelectedAddress(String currentSelectedAddress) {
        userSP().edit().putString(CURRENT_SELECTED_ADDRESS, currentSelectedAddress).apply();
    }

    public static String getCurrentSelectedAddress() {
        // Unlike most getters, returns null when the key is unset.
        return userSP().getString(CURRENT_SELECTED_ADDRESS, null);
    }

    public static void putUserGreeting(String userGreeting) {
        userSP().edit().putString(USER_GREETING, userGreeting).apply();
    }

    public static String getUserGreeting() {
        return userSP().getString(USER_GREETING, "");
    }

    // 用户登录身份信息
    public static void putOrgId(String orgId) {
        userSP().edit().putString(ORG_ID, orgId).apply();
    }

    public static String getOrgId() {
        return userSP().getString(ORG_ID, "");
    }

    public static void removeOrgId() {
        userSP().edit().remove(ORG_ID).apply();
    }

    public static void putOrgName(String orgName) {
        userSP().edit().putString(ORG_NAME, orgName).apply();
    }

    public static String getOrgName() {
        return userSP().getString(ORG_NAME, "");
    }

    public static void removeOrgName() {
        userSP().edit().remove(ORG_NAME).apply();
    }

    public static void putModelCodes(Set<String> modelCodes) {
        // Stored as a string set in the default preferences file, which exitShapre does not touch.
        PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).edit().putStringSet(MODEL_CODES, modelCodes).apply();
    }

    public static Set<String> getModelCodes() {
        // Returns an immutable empty set when unset; sets returned by getStringSet must not be
        // modified, so callers copy before changing them.
        return PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).getStringSet(MODEL_CODES, Collections.<String>emptySet());
    }

    public static void putIsShowPhone(boolean isShow) {
        PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).edit().putBoolean(ISSHWOPHONE, isShow).apply();
    }

    public static Boolean isShowPhone() {
        // Returned as a boxed Boolean, false when never set.
        return PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).getBoolean(ISSHWOPHONE, false);
    }

    public static void putLoginMode(String loginMode) {
        PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).edit().putString(LOGINMODE, loginMode).apply();
    }

    public static String getLoginMode() {
        return PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).getString(LOGINMODE, "");
    }

    public static void putLoginPhoneNum(String loginMode) {
        PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).edit().putString(LOGINPHONE, loginMode).apply();
    }

    public static String getLoginPhoneNum() {
        return PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).getString(LOGINPHONE, "");
    }

    public static void putHandHeldType(String handHeldTypeStr) {
        PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).edit().putString(HAND_HELD_TYPE, handHeldTypeStr).apply();
    }

    public static boolean getStartGuideStatus() {
        // Both guide flags read false until their putters store true, and logout does not reset
        // them.
        return PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).getBoolean(START_GUIDE, false);
    }

    public static void putStartGuideStatus(boolean status) {
        PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).edit().putBoolean(START_GUIDE, status).apply();
    }

    public static boolean getNoviceGuideStatus() {
        return PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).getBoolean(NOVICE_GUIDE, false);
    }

    public static void putNoviceGuideStatus(boolean status) {
        PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).edit().putBoolean(NOVICE_GUIDE, status).apply();
    }


    public static String geHandHeldType() {
        return PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).getString(HAND_HELD_TYPE, "");
    }

    /**
     * 增加某个模块的搜索记录
     *
     * @param searchStr 搜索内容
     */
    public static void putHistorySearch(String searchStr) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context);
        // The key is the current user id, shared with getHistorySearch and clearHistorySearch, so
        // each user id has its own history.
        String historySearchContent = sharedPreferences.getString(getUserId(), "");
        if (TextUtils.isEmpty(historySearchContent)) {
            // First entry: the raw search text is stored with no separator.
            sharedPreferences.edit().putString(getUserId(), searchStr).apply();
        } else {
            // Existing history is split on commas, so a search string that contains a comma reads
            // back as several entries.
            List<String> list = Arrays.asList(historySearchContent.split(","));
            List<String> newList = new ArrayList<>(list);
            // Moves a repeated search to the front: stored "a,b,c" with "b" gives [a,c] and then
            // [b,a,c]; remove drops only the first match.
            if (newList.contains(searchStr)) {
                newList.remove(searchStr);
            }
            newList.add(0, searchStr);

            // Keeps the five newest: adding a sixth pushes the oldest, last entry off the list.
            if (newList.size() > 5) {
                newList = newList.subList(0, 5);
            }
            // The list is serialized by CommonExtendKt.localJsonToString under the same user-id
            // key.
            sharedPreferences.edit().putString(getUserId(), CommonExtendKt.localJsonToString(newList)).apply();
        }
    }

    /**
     * 获取某个模块的搜索记录
     */
    public static List<String> getHistorySearch() {
        List<String> list = new ArrayList<>();
        String savedHistory = PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).getString(getUserId(), "");
        if (!TextUtils.isEmpty(savedHistory)) {
            // Arrays.asList returns a fixed-size list, so callers cannot add or remove items; the
            // empty case returns a modifiable ArrayList instead.
            list = Arrays.asList(savedHistory.split(","));
        }
        return list;
    }

    /**
     * 删除某个模块的搜索记录
     */
    public static void clearHistorySearch() {
        // Removes only the entry for the current user id; other users' histories stay.
        PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).edit().remove(getUserId()).apply();
    }

    private static final String REPORT_SEARCH_HISTORY = "report_search_history_";

    /**
     * 举报人选择的搜索记录，按传入的 key 分别存储（JSON 数组）；没有或无法解析时返回空列表
     */
    public static List<AddOwnerEntity.AddOwnerBean> getReportSearchHistory(String key) {
        List<AddOwnerEntity.AddOwnerBean> data = new ArrayList<>();
        // Each caller key gets its own entry under the report_search_history_ prefix; for example,
        // key "x" reads report_search_history_x.
        String json = PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).getString(REPORT_SEARCH_HISTORY + key, "");
        if (TextUtils.isEmpty(json)) {
            return data;
        }
        try {
            // Malformed JSON or an element that cannot be mapped drops the whole history to an
            // empty list.
            for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
                data.add(new Gson().fromJson(element, AddOwnerEntity.AddOwnerBean.class));
            }
            return data;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static void putReportSearchHistory(String key, List<AddOwnerEntity.AddOwnerBean> history) {
        // A null history is saved as "[]", so getReportSearchHistory reads an empty list.
        String json = new Gson().toJson(history == null ? new ArrayList<AddOwnerEntity.AddOwnerBean>() : history);
        PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).edit().putString(REPORT_SEARCH_HISTORY + key, json).apply();
    }

    public static void putNearestLocation(String nearestLocation) {
        PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).edit().putString(NEAREST_LOCATION, nearestLocation).apply();
    }

    public static String getNearestLocation() {
        return PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).getString(NEAREST_LOCATION, "");
    }

    /**
     * 极光推送是否设置过别名
     */
    public static void putAliasIsSet() {
        // Only ever stores true; removeAliasIsSet, called from exitShapre, returns the flag to its
        // false default.
        userSP().edit().putBoolean(JPUSH_ALIAS_IS_SET, true).apply();
    }

    public static boolean isAliasSet() {
        return userSP().getBoolean(JPUSH_ALIAS_IS_SET, false);
    }

    public static void removeAliasIsSet() {
        userSP().edit().remove(JPUSH_ALIAS_IS_SET).apply();
    }

    public static String getCustomRoomList() {
        return PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).getString(CUSTOM_CHOOSE_ROOM_LIST, "");
    }

    public static void setCustomRoomList(String carTypeList) {
        // Stored in the default preferences file, so it survives logout.
        PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).edit().putString(CUSTOM_CHOOSE_ROOM_LIST, carTypeList).apply();
    }

    private static final String SERVICE_ORDER_PERMISSION = "serviceOrderPermission";

    /**
     * The service order module's permission items (JSON), as the app list last gave them.
     */
    public static void putServiceOrderPermission(String permissionJson) {
        PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).edit().putString(SERVICE_ORDER_PERMISSION, permissionJson).apply();
    }

    public static void putSystemUpdateNotice(String nearestLocation) {
        // Kept in the default preferences file and returned as "" when unset.
        PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).edit().putString(SYSTEM_UPDATE_NOTICE
                , nearestLocation).apply();
    }

    public static String getSystemUpdateNotice() {
        return PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).getString(SYSTEM_UPDATE_NOTICE, "");
    }

    private static final String CONSTANTLY_BACKGROUND = "constantlyBackground";

    public static void putConstantlyBackground(Boolean set) {
        // Both boolean flags in this part read false when unset and are not reset by exitShapre.
        PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).edit().putBoolean(CONSTANTLY_BACKGROUND, set).apply();
    }

    public static Boolean getConstantlyBackground() {
        return PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).getBoolean(CONSTANTLY_BACKGROUND, false);
    }

    private static final String WATCH_LINK = "watchLink";

    public static void putWatchLink(Boolean set) {
        PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).edit().putBoolean(WATCH_LINK, set).apply();
    }

    public static Boolean getWatchLink() {
        return PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).getBoolean(WATCH_LINK, false);
    }

    private static final String WEAR_PACKAGE_URL = "wearPackageUrl";

    public static void putWearPackageUrl(String set) {
        PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).edit().putString(WEAR_PACKAGE_URL, set).apply();
    }

    public static String getWearPackageUrl() {
        return PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).getString(WEAR_PACKAGE_URL, "");
    }

    public static void putLastReservationPlayData(String key,String set) {
        // Uses the caller's key as-is in the default preferences file, so it must not equal any
        // other key stored there, such as a user id used by the search history.
        PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).edit().putString(key, set).apply();
    }

    public static String getLastReservationPlayData(String key) {
        return PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).getString(key, "");
    }

    private static final String CURRENT_PATCH_CODE = "currentPatchCode";
    private static final String PATCH_IS_DEFAULT_UPDATE = "patchIsDefaultUpdate";
    private static final String LOAD_PATCH_SUCCESS = "loadPatchSuccess_";

    /**
     * 当前下载的热修复补丁编号（DownTinkerPatchService 下载完成时写入）
     */
    public static void putCurrentPatchCode(String patchCode) {
        // apply() updates the in-memory copy at once, so getCurrentPatchCode sees the new code
        // before it reaches disk.
        PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).edit().putString(CURRENT_PATCH_CODE, patchCode).apply();
    }

    public static String getCurrentPatchCode() {
        return PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).getString(CURRENT_PATCH_CODE, "");
    }

    /**
     * 补丁是否为默认升级（silentRepair 为 1）
     */
    public static void putIsDefaultUpdate(boolean isDefaultUpdate) {
        // Written to the default file with apply(); logout does not reset it.
        PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).edit().putBoolean(PATCH_IS_DEFAULT_UPDATE, isDefaultUpdate).apply();
    }

    /**
     * 该编号的补丁是否已加载成功；没有记录时为 false
     */
    public static boolean isLoadPatchSuccess(String patchCode) {
        // Looks up loadPatchSuccess_ followed by the patch code, for example code "7" reads
        // loadPatchSuccess_7; false when that key was never written.
        return PreferenceManager.getDefaultSharedPreferences(LMmanagerApplication.context).getBoolean(LOAD_PATCH_SUCCESS + patchCode, false);
    }

}
