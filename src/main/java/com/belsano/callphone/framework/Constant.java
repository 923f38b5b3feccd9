/*
 * Holds process-wide configuration and shared state as public static fields. It provides fixed
 * result and error codes with their messages, server endpoints, REST key id/name pairs, and
 * mutable call data such as numbers, ids and owner info. Other classes read and write these fields
 * directly. PhoneStatReceiver fills ownerInfo and ownerInfoJson from a broadcast and clears them
 * after its dialogs.
 */
package com.belsano.callphone.framework;

import com.belsano.callphone.framework.bean.OwnerInfoBean;
import com.belsano.callphone.interfacc.OnInitSDKListener;

/**
 * 配置信息
 */
public class Constant {

    public static final int NO_NET_CODE = -100; // 无网络
    public static final int SUCCESS_CODE = 0; // 成功的code
    public static final int DEFAULT_NUM = 10; // 默认数量

    public static final int ERR_UAMA_CODE = 401; // 获取管家信息失败代码
    /**
     * The %s placeholder takes the failure code through String.format.
     */
    public static final String ERR_UAMA_MSG = "获取不到管家信息/APP通讯失败.[通讯失败代码:%s]"; // 获取管家信息失败消息
    public static final int ERR_SMACK_CODE = 402; // 消息通讯失败
    public static final String ERR_SMACK_MSG = "消息通讯失败"; // 消息通讯失败消息
    public static final int ERR_LOGIN_SMACK_CODE = 403; // 消息登录失败
    public static final String ERR_LOGIN_SMACK_MSG = "消息登录失败"; // 消息登录失败消息

    public static final int ERR_USERID_CODE = 404; // 管家ID为空代码
    public static final String ERR_USERID_MSG = "管家ID为空"; // 管家ID为空消息

    public static final String CALL_SUCCESS_MSG = "正在拨号，请稍等"; // 拨号成功消息

    public static String UAMA_URL = "https://api.service.example"; // 取管家信息地址
    public static String URL = "https://info.service.example:22443/v1"; // 请求地址
    public static String UPLOAD_PHOTO = "http://203.0.113.30:7888"; // 上传图片地址
    public static String STEWARD_REPORT_URL = "http://203.0.113.20"; // 报单地址

    public static String RECORD_URL = "https://info.service.example:8343"; // 录音地址

    public static String SMACK_IP = "203.0.113.10"; // 消息服务器IP

    /**
     * This is built once when the class initializes, so a later change to SMACK_IP does not update
     * SMACK_URL.
     */
    public static String SMACK_URL = "http://" + SMACK_IP + ":9090"; // 消息地址
    public static int SMACK_PORT = 5222; // 消息连接端口

    public static String phoneNumber; // 来电用户电话号码
    /**
     * PhoneStatReceiver matches this with contains against the incoming number, so it must be set
     * before a call rings.
     */
    public static String virtualNumber; // 来电用户虚拟号码
    public static String stewardId; // 管家id
    public static String id; // 用户id
    public static String communityId; // 组织id

    /**
     * Null until a parsed broadcast arrives, after a parse failure, and after PhoneStatReceiver
     * clears it.
     */
    public static OwnerInfoBean ownerInfo; // 来电查询返回的用户信息
    /**
     * The raw broadcast body handed to onSaveOwnerInfo. Clearing sets it to an empty string.
     */
    public static String ownerInfoJson;
    /**
     * Optional. PhoneStatReceiver checks it for null before calling it, and without it saving does
     * nothing.
     */
    public static OnInitSDKListener onInitSDKListener;

    public static boolean isInitSDKSuccess = false; // 判断sdk是否已经初始化成功。

    public static boolean voiceReportAllow = false; // 语音报单
    public static boolean voipVoiceCallAllow = false; // VoIP语音通话

    public static String keyid = "YOUR_KEY_ID";
    public static String keyname = "YOUR_KEY_NAME";
    /**
     * Each RestApi key id is paired with the key name on the following line for the same
     * operation.
     */
    public static String doubleCallBasedNumberQueryOwnerInfoKeyId = "YOUR_QUERY_OWNER_INFO_KEY_ID"; // RestApi：双呼法基于号码查询业主信息
    public static String doubleCallBasedNumberQueryOwnerInfoKeyName = "YOUR_QUERY_OWNER_INFO_KEY_NAME"; // RestApi：双呼法基于号码查询业主信息
    public static String stewardVirtualNumberReportKeyId = "YOUR_REPORT_KEY_ID"; // RestApi：用虚拟号码报修
    public static String stewardVirtualNumberReportKeyName = "YOUR_REPORT_KEY_NAME"; // RestApi：用虚拟号码报修
    public static String stewardVirtualNumberDoubleCallKeyId = "YOUR_DOUBLE_CALL_KEY_ID"; // RestApi：双呼法管家拨打业主
    public static String stewardVirtualNumberDoubleCallKeyName = "YOUR_DOUBLE_CALL_KEY_NAME"; // RestApi：双呼法管家拨打业主
    public static String imageUploadKeyId = "image-upload"; // RestApi： 上传图片
    public static String imageUploadKeyName = "YOUR_IMAGE_UPLOAD_KEY_NAME"; // RestApi： 上传图片
    public static String token = "YOUR_TOKEN"; // RestApi token
}
