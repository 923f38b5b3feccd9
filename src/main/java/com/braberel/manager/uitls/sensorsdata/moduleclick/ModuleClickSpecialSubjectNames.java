/*
 * Fixed subject name strings for clicks whose subject is a fixed control rather than a data item,
 * grouped under page and module headings. They serve as the subjectName argument of
 * trackModuleClick. Some of them repeat other labels: WORKBENCH_FUNCTION_BALLS_ALL_APPS has the
 * same text as the All Apps page name, and WORKBENCH_CHANGE_ADDRESS has the same text as the
 * module name of WorkbenchChangeAddressModule.
 */
package com.braberel.manager.uitls.sensorsdata.moduleclick;

public final class ModuleClickSpecialSubjectNames {
    /**
     * 工作台：首页功能球
     */
    public static final String WORKBENCH_FUNCTION_BALLS_ALL_APPS = "全部应用";

    /**
     * 工作台：园区地址切换
     */
    public static final String WORKBENCH_CHANGE_ADDRESS = "园区地址切换";

    /**
     * 工作台：我的
     */
    public static final String WORKBENCH_MINE_TO_UPLOAD = "待上传任务";
    /**
     * This entry and each following one through WORKBENCH_MINE_LOG_OUT also belong under the 我的
     * heading above, though only the first one carries it.
     */
    public static final String WORKBENCH_MINE_NOTIFICATION = "通知";
    public static final String WORKBENCH_MINE_REMINDER_SETTING = "提醒设置";
    public static final String WORKBENCH_MINE_USER_INFO = "个人资料";
    public static final String WORKBENCH_MINE_MY_QRCODE = "我的二维码";
    public static final String WORKBENCH_MINE_DOWNLOAD_OFFLINE_DATA = "下载离线数据";
    public static final String WORKBENCH_MINE_SUGGESTION_FEEDBACK = "意见反馈";
    public static final String WORKBENCH_MINE_CHECK_UPDATE = "检查更新";
    public static final String WORKBENCH_MINE_CLEAR_CACHE = "清除缓存";
    public static final String WORKBENCH_MINE_PARK_WIFI = "园区wifi";
    public static final String WORKBENCH_MINE_ABOUT = "关于";
    public static final String WORKBENCH_MINE_LOG_OUT = "退出登录";

    /**
     * 全部应用：常用应用
     */
    public static final String ALL_APPS_COMMON_APPS_EDIT = "编辑";
}
