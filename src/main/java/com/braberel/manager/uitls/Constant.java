/*
 * Holds the app's shared constants: an action string, a password-format regular expression,
 * seven-digit module codes grouped under home-section headers, and many nested holder classes and
 * enums that give names to status, type and method codes. Nearly all members are compile-time
 * constants read straight through the class name, but a few static fields are not final and act as
 * process-wide state that any code may read or overwrite. The enums add linear lookups that map a
 * coded value back to a constant or its label, returning an empty string, null or 0 when nothing
 * matches. OwnerIdentity builds its labels from the application context when the enum is first
 * used, so that context has to be set up before then.
 */
package com.braberel.manager.uitls;

import com.braberel.manager.R;
import com.braberel.manager.app.LMmanagerApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All members are static, including the nested classes and the enums, so the class is only ever
 * used through its name and holds no per-instance state.
 */
public class Constant {

    /**
     * A static final String initialised with a literal is a compile-time constant, so the compiler
     * copies its value into every class that reads it; after changing any such constant here,
     * those classes must be recompiled as well.
     */
    public static final String ACTION_BLE_RESULT = "com.braberel.manager.BLE";
    /**
     * Shares the 3702 prefix of the service-code block below, although it is declared apart from
     * that block.
     */
    public static final String CODE_REPORT_NEW = "3702054";
    /**
     * Paired with passwordLogin just below, these two strings mark the two login modes, so code
     * that checks the mode should compare against these fields rather than against repeated
     * literals.
     */
    public static final String phoneLogin = "verification";

    public static final String passwordLogin = "password";
    /**
     * The four lookaheads each need a digit, an uppercase letter, a lowercase letter, and a
     * character that is neither a letter, a digit nor whitespace, and .{8,20} then bounds the
     * whole length. For example "Abcdef1!" matches with 8 characters, "abcdef1!" fails for lack of
     * an uppercase letter, and a 21-character string fails on length. Whitespace is still allowed
     * elsewhere in the password, because only the special-character lookahead excludes it.
     */
    public static final String REG_PWD = "^(?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?=.*[^\\da-zA-Z\\s]).{8,20}$";
    public static final int REQUEST_CODE_THREE = 3;

    /**
     * Not final: it starts as false and any code may change it, and it goes back to false only
     * when the class is loaded again in a new process.
     */
    public static boolean DOWNLOADING = false;


    /**
     * Not final, and its starting value of -1 is not a valid list index, so a reader has to check
     * it before using it to index anything.
     */
    public static int room_position = -1;  //记录进入设备巡检的时候，设置第一个房屋
    /**
     * Not final: a process-wide flag that starts false and stays as the last writer left it.
     */
    public static boolean unNeedShowPop = false;
    public static final int MIN_YEAR = 2013;
    public static final String UPLOAD_ACTION = "com.braberel.manager.broadcast.upload";
    public static final String UPLOAD_IMAGE_PARAM_NAME = "imageUrls";
    public static final String UPLOAD_SCENE_PARAM_NAME = "sceneUrls";
    /**
     * Not final, so unlike the constants around it, its value is read at run time and any
     * reassignment is seen by every later reader.
     */
    public static String RMB_SYMBOL = "¥";
    public static final int PAGE_SIZE = 20;

    public static final int DB_VERSION = 11;
    public static final int GET_PRO = 2;
    public static final int VISIT_GOAL = 6;

    public static final String SEX_MALE = "1";
    public static final String SEX_FEMALE = "2";
    public static final String SPLIT_STRING = "OS_KKFDSDS&&_TS";

    /**
     * These three fields are not final, and each one holds its own name as its value.
     */
    public static String tomorrowType = "tomorrowType";
    public static String weekType = "weekType";
    public static String monthType = "monthType";

    //服务代码
    public static final String CODE_BLE_OPEN_DOOR = "3702009";  //智能开门
    public static final String CODE_REPORT = "3702010"; //故障将报修
    public static final String CODE_HOST_QUERY = "3702011"; //查户
    public static final String CODE_YING_YAN = "3702012"; //萤眼
    public static final String CODE_MANAGE_CAR = "3702013"; //车辆收费
    public static final String CODE_CUSTOMER_COLLECTION = "3702014"; //客户收藏
    public static final String CODE_DEVICE_WARNING = "3702015"; //设备告警
    public static final String CODE_MOBILE_SIGN_IN = "3702016"; //移动签到
    public static final String CODE_CUSTOM_TASK = "3702017"; //自定义任务
    public static final String CODE_EMERGENCY_REPORT = "3702018"; //紧急上报
    public static final String CODE_EPIDEMIC_PREVENTION = "3702020"; //疫情防控
    public static final String CODE_HOUSING_STATUS_MANAGEMENT = "3702022";
    public static final String CODE_ELEVATOR_MAINT = "3702023"; //电梯维保
    public static final String CODE_GUARD_MANAGE = "3702025"; //护卫管理
    public static final String CODE_INNER_CHECK = "3702026";
    public static final String CODE_HOUSE_SELECT = "3702027";//户公益金
    public static final String CODE_SUPERVISE_QUALITY = "3702029"; //质量监督
    public static final String CODE_SUPERVISE_PROJECT = "3702030"; //项目管理
    public static final String CODE_SUPERVISE_SAFETY = "3702032";//安全评估
    public static final String CODE_TAKE_CHECK = "3702033"; //接管验收
    public static final String CODE_VISITOR_RECORD = "3702034"; //访客记录
    public static final String CODE_DEVICE_MANAGER = "3702035"; //设备管理
    public static final String CODE_INTELLIGENT_MANAGER = "3702036"; //智能管理
    public static final String CODE_THIRD_DEVICE_WARNING = "3702037"; //三方设备告警
    public static final String CODE_PERFORMANCE_EVALUATE = "3702038"; //绩效评估
    /**
     * From here on the codes no longer follow numeric order, so before adding a code, check the
     * whole block and CODE_REPORT_NEW above for a clash.
     */
    public static final String CODE_BUTLER_LOG = "3702024";         //管家日志、巡更
    public static final String CODE_PARAMETER = "3702001";
    public static final String CODE_PATROL = "3702002";         //巡更
    public static final String CODE_MAINT = "3702003";          //维保
    public static final String CODE_PANEL = "3702004";          //消防
    public static final String CODE_EPATROL = "3702006";        //电子巡更
    public static final String CODE_INSPECTION = "3702007";       //物业巡检
    public static final String CODE_PARKWIFI = "3702008";         //停车场wifi
    public static final String CODE_BUSINESS_ORDER = "3702041";
    public static final String CODE_ENGINEERING_ORDER = "3702043";
    public static final String CODE_MAINT_ORDER = "3702044";
    public static final String CODE_ELEVATOR_EVALUATION = "3702049";         //电梯服务评价
    public static final String CODE_PROJECT_AGENT = "3702050";         //物业引入
    public static final String CODE_SUPERVISE_INTERNAL = "3702042"; //内部督导
    public static final String CODE_SUPERVISE_SCENE = "3702070"; //场景管理
    public static final String CODE_SUPERVISE_CLASSIC = "3702053"; //自定义督导列表
    public static final String CODE_SPECIAL_PATROL = "3702060";
    public static final String CODE_POOL_PATROL = "3702071"; //水池巡检
    public static final String CODE_EQUIPMENT_INSPECTION =  "3702072";//设备巡检
    public static final String CODE_DEVICE_TEST = "3702073";
    public static final String CODE_PARKING_PASS = "3702074";

    //Panel 3703 home
    public static final String CODE_LEADER_VIEW = "3703002";//数据看板
    public static final String CODE_PROJECT_VIEW = "3703003";//项目看板
    /**
     * Its value starts with 3019 rather than 3703, unlike the other code in this block.
     */
    public static final String CODE_LEADER_ACTIVE = "3019301";//领导人动态

    //Common 3701 home
    public static final String CommonCategoryId = "2";
    public static final String CODE_VISIT_QUERY = "3701001";        //访客
    public static final String CODE_EXP_LINE = "3701003";           //快递柜
    public static final String CODE_SERVICE_ORDER = "3701004";      //服务工单
    public static final String CODE_ACTIVITY_SIGN = "3701005";  //签(会)到
    public static final String CODE_SAVE = "3701006";       //寄存
    public static final String CODE_DECORATION = "3701008";  //装修
    public static final String CODE_SHARED_CARPOT = "3701009";  //共享车位
    public static final String CODE_SHARED_PARKING = "3701010";  //共享停车
    public static final String CODE_REALNAME = "3701011";           //实名认证
    public static final String CODE_OWNERS_MANAGEMENT = "3701012";
    public static final String CODE_LIVING_PAYMENT = "3701013";     //生活缴费
    public static final String CODE_MY_ORDER = "3701014"; //我的订单
    public static final String CODE_ITEM_BORROWING = "3701018"; //物品借用管理
    public static final String CODE_ITEM_OUT = "3701022"; //物品放行管理
    public static final String CODE_GOODS_RECEIVE = "3701033"; //物品签收单
    public static final String CODE_NOTIFICATION_MANAGEMENT = "3701030"; //免审核通知管理
    public static final String APPROVAL_ORDER_SERVICE = "3701032";  //审批工单
    public static final String CODE_IMPORTANT_VISIT = "3701039";//重要领导来访
    public static final String CODE_ELDERLY_SERVICE = "3701031";//助老服务
    public static final String CODE_SCORE_MANAGER = "3701034"; //积分管理
    public static final String CODE_VISIT_OWNER = "3701029";        //对业主访问

    /**
     * The eight sources use the values "0" to "7", with no value repeated, so each value maps back
     * to exactly one source.
     */
    public static final class OrderSource {
        public static final String SB = "1"; //菜单跳转派单
        public static final String WB = "3"; //维保直达
        public static final String XCBS = "2"; //巡检补输
        public static final String YB = "4"; //邮包
        public static final String XG = "5"; //访客工单
        public static final String XC = "6"; //巡更工单
        public static final String YJ = "7"; // 第三方对接派工
        public static final String NORMAL = "0"; //服务工单
    }

    /**
     * These values are "1", "2", "4" and "5"; no method here uses "3".
     */
    public static final class InspectionMethod {
        public static final String BLUETOOTH = "1";
        public static final String QRCODE = "2";
        public static final String NO_POSITION = "4";
        public static final String NFC = "5";
    }

    /**
     * The values jump from "3" to "8" for TO_UPLOAD, so code that maps them has to list each value
     * explicitly rather than assume a run of numbers.
     */
    public static final class InspectionStatus {
        public static final String TO_INSPECT = "1"; //待巡查
        public static final String INSPECTED = "2"; //已巡查
        public static final String INVALID = "3"; // 无效巡查
        public static final String TO_UPLOAD = "8"; // 等待上传
    }

    public static final class InspectionType {
        public static final String PARK = "1"; //公共部位
        public static final String EMPTY_ROOM = "2"; //空置
        public static final String DECORATION = "3"; //装修
        public static final String SAFETY = "4"; //安全
        public static final String ENGINEERING = "5"; //工程
        public static final String CLEANING = "6"; //保洁
        public static final String GREENING = "7"; //绿化
    }

    /**
     * These are ints, while InspectionCheckType below uses Strings for the same "1" and "2"
     * meanings, so a value has to be converted before it is compared across the two.
     */
    public static final class CheckResultType {
        public static final int CHECK_GOOD = 1; //检查状态-合格
        public static final int CHECK_BAD = 2; //检查状态-不合格
    }

    /**
     * This adds "0" and "3" around the pass and fail values of CheckResultType, and it stores all
     * four as Strings.
     */
    public static final class InspectionCheckType {
        public static final String ALL_UN_CHECK = "0"; //检查状态-全部
        public static final String CHECK_GOOD = "1"; //检查状态-合格
        public static final String CHECK_BAD = "2"; //检查状态-不合格
        public static final String ALL_CHECKED = "3"; //检查状态-全部
    }

    public static final class VisitRuleType {
        public static final String OWNER_VISIT = "0"; //访客类型-业主拜访
        public static final String OLDER_VISIT = "1"; //访客类型-老人来访
    }

    /**
     * STATUS_HAS_RECTIFY is "4" here but "2" in CheckRectifyResultType, so a constant with this
     * name must be taken from the class that matches the field being compared.
     */
    public static final class CheckRectifyType {
        public static final String STATUS_HAS_INSPECTION = "3";
        public static final String STATUS_HAS_RECTIFY = "4";
    }

    public static final class CheckRectifyResultType {
        public static final String STATUS_HAS_RECTIFY = "2";
        public static final String STATUS_NO_OPINION = "3";
    }

    /**
     * These are Strings "1" and "2", while CheckResultType uses the ints 1 and 2.
     */
    public static final class InspectionResult {
        public static final String NORMAL = "1";
        public static final String ABNORMAL = "2";
    }

    /**
     * It shares "1", "2", "4" and "5" with InspectionMethod for the same kinds of clock-in, and
     * adds "3" for clock-in without Bluetooth.
     */
    public static final class InspectionFeedbackType {
        public static final String BLE = "1"; //巡更反馈-蓝牙打卡
        public static final String QRCODE = "2"; //巡更反馈-二维码打卡
        public static final String NO_BLE = "3"; //巡更反馈-无蓝牙打卡
        public static final String NO_POSITION = "4"; //巡更反馈-无定位打卡
        public static final String NFC = "5"; //巡更反馈-NFC打卡
    }

    /**
     * CANCELLED is the only negative value, and the others run from "0" to "4" in the order they
     * are declared.
     */
    public static final class ChargingStatus {
        public static final String CANCELLED = "-1";
        public static final String TO_BEGIN = "0";
        public static final String NO_CHARGE = "1";
        public static final String CHARGING = "2";
        public static final String TO_PAY = "3";
        public static final String PAID = "4";
    }

    /**
     * The values "0" to "2" follow the declaration order.
     */
    public static final class ParkingStatus {
        public static final String NO_ENTRY = "0"; //停车状态-未进场
        public static final String IN = "1"; //停车状态-入场
        public static final String OUT = "2"; //停车状态-出场
    }

    /**
     * Here ALL uses "-1", the same value ShareState uses for ALL, so it stays clear of the real
     * states "0" and "1".
     */
    public static final class CarportStatus {
        public static final String ALL = "-1"; //车位状态-全部
        public static final String IDLE = "0"; //车位状态-空闲
        public static final String OCCUPIED = "1"; //车位状态-占用
    }

    public static final class ShareState {
        public static final String ALL = "-1"; //分享状态-全部
        public static final String CLOSED = "0"; //分享状态-不分享
        public static final String OPEN = "1"; //分享状态-分享
    }

    /**
     * Elsewhere "1" and "0" also mean yes and no in EnforceExit and GeneralYesNo, so a value alone
     * does not show which of these classes a field belongs to.
     */
    public static final class PayStatus {
        public static final String UNPAID = "0"; //缴费状态-未缴费
        public static final String PAID = "1"; //缴费状态-已缴费
    }

    public static final class CarEnterStatus {
        public static final String CAN_ENTER = "0"; //进场状态-正常进入
        public static final String TOO_EARLY = "1"; //进场状态-过早到达
        public static final String TOO_LATE = "2"; //进场状态-过时退单
    }

    /**
     * Instant and reserved parking are "1" and "2".
     */
    public static final class ParkingType {
        public static final String INSTANT_PARKING = "1";
        public static final String RESERVED_PARKING = "2";
    }

    /**
     * The values "3" and "4" repeat the normal and overtime cases of "1" and "2" for the situation
     * after cancellation, as the existing comments put it.
     */
    public static final class MoneyType {
        public static final String NORMAL = "1"; //金额情况-正常情况
        public static final String OVERTIME = "2"; //金额情况-超时情况
        public static final String CANCELLED = "3"; //金额情况-退单后的正常情况
        public static final String CLOSED = "4"; //金额情况-退单后的超时情况
    }

    /**
     * Success is "1" and failure is "0". BusinessOrderPayResult instead uses "2" for failure, so
     * the two classes cannot be swapped.
     */
    public static final class GeneralResult {
        public static final String SUCCESS = "1"; // 成功
        public static final String FAILURE = "0";
    }

    public static final class EnforceExit {
        public static final String YES = "1"; // 强制离场-是
        public static final String NO = "0"; // 强制离场-否
    }

    /**
     * The values run "1" to "7", each used once.
     */
    public static final class VisitorType {
        public static final String OWNER_INVITING = "1"; // 业主邀约
        public static final String WUYE_REGISTRATION = "2"; // 物业登记
        public static final String SHARED_PARKING = "3"; // 共享停车
        public static final String DECORATION = "4"; // 装修
        public static final String VISITOR_MACHINE = "5"; // 访客机
        public static final String THIRD_PARTY_SHARED_PARKING = "6"; // 第三方停车
        public static final String FOUR_SEASONS_LIFE = "7";
    }

    /**
     * The values are not declared in numeric order (for example "20" comes before "19" and "18"),
     * so they should be matched by value, never by position.
     */
    public static final class PushNotificationType {
        public static final String ORDER = "1";
        public static final String EPATROL = "1";
        public static final String OWNERS_LIVING_PAYMENT = "4"; //业主缴纳生活费
        public static final String PROPERTY_NOTICE = "5"; // 物业通知
        public static final String DEVICE_WARNING = "6"; //设备告警
        public static final String CUSTOM_TASK = "7"; //自定义任务
        public static final String INSPECT_CHECK_DETAIL = "9"; //巡检详情
        public static final String VISIT_CHECK_DETAIL = "10"; //拜访详情
        public static final String INNER_CHECK_LIST = "11"; //内督列表
        public static final String SUPERVISE_LIST = "12"; // 督导列表
        public static final String SUPERVISE_REPORT = "13"; //督导详情
        public static final String SERVICE_ORDER = "14"; //服务工单
        public static final String TAKE_CHECK_TASK = "15"; //点检任务
        public static final String APPROVAL_ORDER_DETAIL = "16"; //审批工单详情
        public static final String INTELLIGENT_MANAGER_LIST = "17";//智能化管理列表
        public static final String PERFORMANCE_TASK_LIST = "20";//绩效评估任务
        public static final String PERFORMANCE_REPORT_LIST = "19";//绩效评估报告列表
        public static final String VISITOR_QUERY_LIST = "18";//访客列表
        public static final String BUTLER_LOG = "21";//管家日志
        public static final String BUTLER_PATROL = "22";
        public static final String SUGGESTION_ORDER = "23";

        public static final String ROOM_MAINT_ORDER = "24";
        public static final String SITE_RESERVE_ORDER = "25";//场地预约通知
        public static final String COMMON_H5_JUMP = "999"; //H5新业务推送起始值
    }

    /**
     * Each entry has a display label in name and a coded value in value. The public field name is
     * separate from Enum.name(), so ALL.name is "全部" while ALL.name() is "ALL". ALL is declared
     * first even though its value "3" is the highest.
     */
    public enum OwnersVerificationStatus {
        ALL("全部", "3"),
        TO_VERIFY("待审核", "0"),
        VERIFIED("已通过", "1"),
        FAILED("不通过", "2");

        public final String name;
        public final String value;

        OwnersVerificationStatus(String name, String value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Scans the entries in declaration order. For example "2" returns FAILED's label. Any
         * value that matches no entry, including null, returns "" because equals(null) is false.
         */
        public static String getName(String value) {
            for (OwnersVerificationStatus status : OwnersVerificationStatus.values()) {
                if (status.value.equals(value)) {
                    return status.name;
                }
            }
            return "";
        }

        /**
         * Uses the same scan but returns the entry itself, so "1" gives VERIFIED, and any
         * unmatched value, including null, gives null, which callers must check for.
         */
        public static OwnersVerificationStatus fromValue(String value) {
            for (OwnersVerificationStatus status : OwnersVerificationStatus.values()) {
                if (status.value.equals(value)) {
                    return status;
                }
            }
            return null;
        }

        /**
         * Builds a new ArrayList on every call in declaration order, leaving out VERIFIED, which
         * gives [ALL, TO_VERIFY, FAILED]. Callers may change the list they get without affecting
         * later calls.
         */
        public static List<OwnersVerificationStatus> filterList() {
            List<OwnersVerificationStatus> list = new ArrayList<>();
            for (OwnersVerificationStatus status : OwnersVerificationStatus.values()) {
                if (status != OwnersVerificationStatus.VERIFIED) //VERIFIED 已通过，过滤掉
                    list.add(status);
            }
            return list;
        }
    }

    /**
     * These are ints 1 and 2, while OwnersVerificationStatus keeps its values as Strings, so
     * compare like with like.
     */
    public static final class OwnersVerificationResult {
        public static final int PASSED = 1; // 认证状态-通过
        public static final int REFUSED = 2; // 认证状态-拒绝

        /**
         * The private constructor prevents instances. The same pattern appears in several holders
         * below.
         */
        private OwnersVerificationResult() {}
    }

    /**
     * These codes are "1000000" and then "1000002" to "1000008"; no constant here holds "1000001".
     */
    public static final class CustomModuleCode {
        public static final String CODE_SCAN = "1000000"; //扫一扫
        public static final String CODE_ADD_DEPOSIT = "1000002"; //我要申领物品
        public static final String CODE_ADD_PEOPLE_REGISTRATION = "1000003"; //您打印游客单
        public static final String CODE_ADD_CAR_REGISTRATION = "1000004"; //我要登记车辆
        public static final String CODE_ADD_DECORATION_REGISTRATION = "1000005"; //我要登记装修
        public static final String CODE_ADD_EMERGENCY_REPORT = "1000006"; //紧急上报
        public static final String CODE_ADD_REPORT_INNER = "1000007"; //我要报修(内)
        public static final String CODE_ADD_REPORT_CLIENT = "1000008"; //我要报修(客)
        /**
         * It repeats the constant values as literals in the same order, so adding or changing a
         * code means editing both places. Arrays.asList gives a fixed-size list, so add or remove
         * on it throws UnsupportedOperationException.
         */
        public static List<String> asList() {
            return Arrays.asList("1000000", "1000002", "1000003", "1000004", "1000005", "1000006", "1000007", "1000008");
        }
    }

    /**
     * The same names have different values in TaskStatus, for example DEALING is "2" here and "3"
     * there, and TO_DEAL is "6" here but "2" there. A status must be read with the class that
     * matches its source.
     */
    public static final class OrderStatus {
        public static final String TO_ACCEPT = "1"; //待接单
        public static final String DEALING = "2"; //处理中
        public static final String DEALT = "3"; //已处理
        public static final String DONE = "4"; //已完成
        public static final String CLOSED = "5"; //已关闭
        public static final String TO_DEAL ="6"; //待处理
    }

    public static final class TaskStatus {
        public static final String TO_ACCEPT = "1"; //待接单
        public static final String TO_DEAL = "2"; //待处理
        public static final String DEALING = "3"; //处理中
        public static final String DEALT = "4"; //已处理
        public static final String DONE = "5"; //已完成
        public static final String CLOSED = "6"; //已关闭
    }

    /**
     * This starts at "0" for TO_DEAL, unlike OrderStatus and TaskStatus, which start at "1".
     */
    public static final class ServiceOrderCsoStatus {
        public static final String TO_DEAL = "0"; //待处理
        public static final String DEALING = "1"; //执行中
        public static final String DONE = "2"; //已完成
        public static final String WITHDRAW = "3"; //已撤回
    }

    /**
     * The eight statuses run "0" to "7" in the order they are declared.
     */
    public static final class PatrolStatus {
        public static final String TO_BEGIN = "0"; //待开始
        public static final String TO_DEAL = "1"; //待打卡
        public static final String DEALING = "2"; //执行中
        public static final String OVERTIME = "3"; //待交回(超时)
        public static final String DONE = "4"; //巡更完成
        public static final String DONE_OVERTIME = "5"; //巡更完成（超时）
        public static final String MISSED = "6"; //巡更漏检
        public static final String SPECIAL_MISSED = "7"; //巡更合规漏检
    }

    /**
     * Here "4" means COIL, but in DonePatrolStyle "4" means ZFB_SCAN. The values "0", "1" and "5"
     * share names across the two classes, but "4" does not.
     */
    public static final class PatrolStyle {
        public static final String BLUETOOTH = "1"; //巡更-巡更样式-正常
        public static final String NOT_BLUETOOTH = "0"; //巡更-巡更样式-无蓝牙
        public static final String COIL = "4";
        public static final String COIL_ABNORMAL = "5";
    }

    /**
     * "2" is not used here; "3" and "4" both carry the feedback comment.
     */
    public static final class DonePatrolStyle {
        public static final String BLUETOOTH = "1"; //巡更-巡更完成样式-正常
        public static final String NOT_BLUETOOTH = "0"; //巡更-巡更完成样式-无蓝牙
        public static final String ZFB_TOUCH = "3"; //巡更-巡更完成样式-巡更反馈
        public static final String ZFB_SCAN = "4"; //巡更-巡更完成样式-巡更反馈
        public static final String COIL_ABNORMAL = "5";
    }

    /**
     * Here "0" is the abnormal Bluetooth case, whereas in the two style classes above "0" is
     * NOT_BLUETOOTH.
     */
    public static final class EPatrolCompleteStyle {
        public static final String BLUETOOTH = "1"; //巡更-巡更完成样式-正常
        public static final String BLUETOOTH_ABNORMAL = "0"; //巡更-巡更完成样式-无蓝牙
        public static final String NFC = "2"; //巡更-巡更完成样式-NFC
        public static final String NFC_ABNORMAL = "3"; //巡更-巡更完成样式-无NFC
        public static final String QRCODE = "4"; //巡更-巡更完成样式-QRCODE
    }

    /**
     * MISSED is "3" here but "6" in PatrolStatus, so point-level and task-level statuses cannot be
     * compared directly.
     */
    public static final class PatrolPointCheckStatus {
        public static final String TO_CHECK = "0"; //待巡
        public static final String NORMAL = "1"; //正常
        public static final String ABNORMAL = "2"; //异常
        public static final String MISSED = "3"; //漏卡
        public static final String SPECIAL_MISSED = "4"; //合规漏卡
    }

    public static final class PatrolRouteCheckRule {
        public static final String IN_ORDER = "1"; //路线打卡方法-正序打开
        public static final String OUT_OF_ORDER = "2"; //路线打卡方法-随机打开
    }

    /**
     * The values used are "1", "2", "4" and "13".
     */
    public static final class EPatrolReportType {
        public static final String CONTENT = "1"; //巡更/巡检-反馈类别-内容上报
        public static final String BLUETOOTH = "2"; //巡更/巡检-反馈类别-蓝牙打卡
        public static final String COIN = "13";
        public static final String NFC = "4"; //巡更/巡检-反馈类别-NFC打卡

    }

    /**
     * The values run "1" to "3".
     */
    public static final class PatrolType {
        public static final String NORMAL = "1"; //巡更类型-普通路线
        public static final String SPECIAL = "2"; //巡更类型-特殊路线
        public static final String POOL = "3"; //泳池巡检

    }

    /**
     * The values start at "6" and "7" rather than "1".
     */
    public static final class KeyPointType {
        public static final String INSPECTION_TYPE = "6"; //巡检点类型-系统类别
        public static final String MAINT_TYPE = "7"; //巡检点类型-维保
    }

    /**
     * Each report type is tied to one module: patrol, maintenance, electronic patrol or
     * inspection, with values "1" to "4".
     */
    public static final class BlueToothAbnormalType {
        public static final String REPORT_PATROL = "1"; //巡更-上报类型-蓝牙异常
        public static final String REPORT_MAINT = "2"; //维保-上报类型-蓝牙异常
        public static final String REPORT_EPATROL = "3"; //电子巡更-上报类型-蓝牙异常
        public static final String REPORT_INSPECTION = "4"; //巡检-上报类型-蓝牙异常
    }

    /**
     * These are six-digit strings, unlike the short status codes elsewhere in this class.
     */
    public static final class EPatrolRespCode {
        public static final String TASK_OVER = "100001";
        public static final String TASK_GONE = "100002"; //找不到巡更任务
    }

    /**
     * The six report types take the values "1" to "6", one each.
     */
    public static final class ReportUrlType {
        public static final String ORDER = "1"; //上报类型-工单
        public static final String DEVICE = "2"; //上报类型-设备保养
        public static final String EPATROL = "3"; //上报类型-电子巡更
        public static final String INSPECT = "4"; //上报类型-巡检
        public static final String DEVICE_WARNING = "5"; //上报类型-设备告警
        public static final String OWNER_VISIT = "6"; //上报类型-业主拜访
    }

    public static final class GeneralYesNo {
        public static final String YES = "1";
        public static final String NO = "0";
    }

    /**
     * These use the letters "y" and "n" rather than the "1"/"0" pair in GeneralYesNo, so a field
     * stored in one form will not match constants of the other.
     */
    public static final class SimplifiedYesNo {
        public static final String YES = "y";
        public static final String NO = "n";
    }

    /**
     * It has the same labels and values as OwnersVerificationStatus but is a separate type, so a
     * constant of one cannot be used where the other is expected; convert between them through
     * value.
     */
    public enum RealnameAuthStatus {
        ALL("全部", "3"),
        TO_VERIFY("待审核", "0"),
        VERIFIED("已通过", "1"),
        FAILED("不通过", "2");

        public final String name;
        public final String value;

        RealnameAuthStatus(String name, String value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Scans the entries and returns the matching label, or "" for an unmatched or null value.
         */
        public static String getName(String value) {
            for (RealnameAuthStatus status : RealnameAuthStatus.values()) {
                if (status.value.equals(value)) {
                    return status.name;
                }
            }
            return "";
        }

        /**
         * Returns the matching entry, or null if none matches, so for example "3" gives ALL.
         */
        public static RealnameAuthStatus fromValue(String value) {
            for (RealnameAuthStatus status : RealnameAuthStatus.values()) {
                if (status.value.equals(value)) {
                    return status;
                }
            }
            return null;
        }

        /**
         * Returns a new mutable list [ALL, TO_VERIFY, FAILED], leaving out VERIFIED.
         */
        public static List<RealnameAuthStatus> filterList() {
            List<RealnameAuthStatus> list = new ArrayList<>();
            for (RealnameAuthStatus status : RealnameAuthStatus.values()) {
                if (status != RealnameAuthStatus.VERIFIED) //VERIFIED 已通过，过滤掉
                    list.add(status);
            }
            return list;
        }
    }

    /**
     * 业主举报（举报地址）的处理状态：待处理，及三种处理结果（修正被举报地址、移除被举报人、忽略举报信息）。
     * name is the display label, value the status sent to and read from the server.
     */
    public enum OwnersReportStatus {
        /**
         * The declaration order matches the ascending values "0" to "3", so values() returns them
         * in value order. There is no ALL entry here.
         */
        TO_VERIFY("待处理", "0"),
        CORRECTED("已修正地址", "1"),
        REMOVED("已移除", "2"),
        IGNORED("已忽略", "3");

        public final String name;
        public final String value;

        OwnersReportStatus(String name, String value) {
            this.name = name;
            this.value = value;
        }

        /**
         * The same linear scan as the other enums: for example "2" gives "已移除", and an unmatched
         * or null value gives "".
         */
        public static String getName(String value) {
            for (OwnersReportStatus status : OwnersReportStatus.values()) {
                if (status.value.equals(value)) {
                    return status.name;
                }
            }
            return "";
        }
    }

    /**
     * These are int codes 1 and 2, separate from the String values of RealnameAuthStatus.
     */
    public static final class RealnameAuthResult {
        public static final int PASSED = 1; // 认证状态-通过
        public static final int REFUSED = 2; // 认证状态-拒绝

        private RealnameAuthResult() {}
    }

    /**
     * Status "1" is awaiting pickup and "2" is picked up, for the same deposit records DepositType
     * classifies.
     */
    public static final class DepositStatus {
        public static final String TO_RECEIVE = "1"; // 寄存-待领取
        public static final String RECEIVED = "2"; // 寄存-已领取
    }

    public static final class DepositType {
        public static final String OTHERS = "1"; // 寄存-其他
        public static final String OWNERS = "2"; // 寄存-业主
    }

    /**
     * These are ints 0 to 2, and the private constructor stops the class from being instantiated.
     */
    public static final class VisitorStatus {
        public static final int NOT_IN = 0; // 访客状态-未进场
        public static final int IN = 1; // 访客状态-等待离场
        public static final int OUT = 2; // 访客状态-已出场

        private VisitorStatus() {}
    }

    /**
     * The values used are "0", "1", "2", "4" and "5"; "3" is not used.
     */
    public static final class VisitorEntryType {
        public static final String VISITOR_PROGRAM = "0"; // 门禁类型-登记访客(访客来电)
        public static final String SCAN_WITH_OWNER = "1"; // 门禁类型-业主扫码(业主邀约)
        public static final String GATE_REGISTRATION = "2"; // 门禁类型-门口登记游客单(物业登记)
        public static final String SCAN_WITH_DECORATION = "4"; // 扫码装修
        public static final String VISITOR_DEVICE = "5"; // 刷二维码
    }

    /**
     * These are int codes listed out of numeric order and not contiguous. Apart from
     * PAYMENT_QRCODE at 999, they fall between 0 and 47, and INVALID (-1) and FREE_PARKING (100)
     * sit outside that range. When adding a code, check the whole list so that no value is reused.
     */
    public static final class PayMethod {
        public static final int OFFLINE = 0;
        public static final int ALIPAY = 1; // 支付宝
        public static final int UNION_PAY = 2; // 银联
        public static final int WECHAT_PAY = 12; // 微信APP
        public static final int WECHAT_OFFICIAL_ACCOUNT_PAY = 13; // 微信公众号
        public static final int WECHAT_H5_PAY = 14; //微信H5支付
        public static final int CMB_PAY = 4; // 招商
        public static final int WALLET_BALANCE = 5; // 钱包余额支付
        public static final int TONGLIAN_PAY = 6;
        public static final int ABC_PAY = 7; // 农行医保支付
        public static final int ABC_WECHAT = 3; // 农行微信支付
        public static final int ONLINE = 9; // 在线支付
        public static final int RECHARGE_CARD = 10; // 充值卡
        public static final int POS_PAY = 11; // POS机
        public static final int UNION_ALIPAY = 21; // 银联支付宝
        public static final int UNION_ALIPAY_H5 = 23; // 银联支付宝
        public static final int EWALLET = 22;// 积分支付
        public static final int PAYMENT_QRCODE = 999; // 支付二维码
        public static final int ON_LINE_CMB_ALIPAY = 44; // 招商小程序支付宝支付
        public static final int ON_LINE_CMB_WEIXIN = 46; // 招商小程序微信支付
        public static final int ON_LINE_CMB_ALIPAY_H5 = 45; // 招商小程序支付宝H5支付
        public static final int ON_LINE_CMB_WEIXIN_H5 = 47; // 招商小程序微信H5支付

        public static final int INVALID = -1;
        public static final int FREE_PARKING = 100;

        private PayMethod() {}
    }

    public static final class OwnerInquiryAuditStatus {
        public static final String IN_AUDIT = "0"; // 认证状态-商家审核

        private OwnerInquiryAuditStatus() {}
    }

    /**
     * The values used are "0" to "3" and "5".
     */
    public static final class EagleEyeType {
        public static final String HAIKANG = "0"; // 海康威视
        public static final String DAHUA = "1"; // 大华
        public static final String UAMABOX = "2";
        public static final String DAHUA_YUNRUI = "3"; // 大华云瑞
        public static final String YUNZHU = "5"; // 云筑

        private EagleEyeType() {}
    }

    /**
     * "0" marks a service order and "1" a business order.
     */
    public static final class OrderType {
        public static final String SERVICE_ORDER = "0"; // 服务工单
        public static final String BUSINESS_ORDER = "1"; // 业务工单
    }

    public static final class BusinessOrderPayResult {
        public static final String SUCCESS = "1"; // 缴费成功
        public static final String FAILURE = "2"; // 缴费失败

        private BusinessOrderPayResult() {}
    }

    /**
     * The three shipping methods take the values "1" to "3".
     */
    public static final class BusinessOrderShippingMethod {
        public static final String EXPRESS = "1"; // 配送方式-物流
        public static final String HOME = "2"; // 配送方式-上门
        public static final String SELF_PICK_UP = "3"; // 配送方式-自提

        private BusinessOrderShippingMethod() {}
    }


    /**
     * Three verification types, with values "1" to "3".
     */
    public static final class OwnerVerifyType {
        public static final String WUYE = "1";
        public static final String HOUSEHOLDER = "2";
        public static final String WARNING_TYPE = "3";
    }

    /**
     * The titles are read from string resources through LMmanagerApplication.context when the enum
     * class first initialises, so that context must be non-null by then or getString throws
     * NullPointerException. The titles are fixed at that moment, so a later change of language
     * does not update them.
     */
    public enum OwnerIdentity {
        OWNER(LMmanagerApplication.context.getString(R.string.type_owner), 1),
        FAMILY_MEMBER(LMmanagerApplication.context.getString(R.string.type_family), 2),
        TENANT(LMmanagerApplication.context.getString(R.string.type_tenant), 3),
        FRIEND(LMmanagerApplication.context.getString(R.string.type_friend), 4);


        public final String title;
        public final int value;

        OwnerIdentity(String title, int value) {
            this.title = title;
            this.value = value;
        }

        /**
         * This compares the title with exact String.equals, so the title must match the text
         * loaded at initialisation. A null or unknown title returns null.
         */
        public static OwnerIdentity fromTitle(String title) {
            for (OwnerIdentity identity : OwnerIdentity.values()) {
                if (identity.title.equals(title)) {
                    return identity;
                }
            }
            return null;
        }

        /**
         * The values 1 to 4 each map to one identity, and any other int returns null.
         */
        public static OwnerIdentity fromValue(int value) {
            for (OwnerIdentity identity : OwnerIdentity.values()) {
                if (identity.value == value) {
                    return identity;
                }
            }
            return null;
        }

        /**
         * For example getTitle(2) returns FAMILY_MEMBER's title, while getTitle(9) finds nothing
         * and returns "".
         */
        public static String getTitle(int value) {
            OwnerIdentity identity = fromValue(value);
            return identity != null ? identity.title : "";
        }

        /**
         * It returns 0 when the title matches nothing. No identity uses 0, so callers can treat 0
         * as "not found".
         */
        public static int getValue(String title) {
            OwnerIdentity identity = fromTitle(title);
            return identity != null ? identity.value : 0;
        }
    }

    /**
     * Each name is a display label that ends with a full-width colon, so it is meant to be shown
     * in front of the card number rather than used as a key.
     */
    public enum RealNameAuthCardType {
        IdentifyCard("身份证：", "1"),
        CertificateCard("军官证：", "2"),
        PassPortCard("护照：", "3"),
        OTHER("其他：", "4");

        public final String name;
        public final String value;

        RealNameAuthCardType(String name, String value) {
            this.name = name;
            this.value = value;
        }

        /**
         * It uses equalsIgnoreCase, but because every value is a digit the case makes no
         * difference. An unmatched or null value returns null.
         */
        public static RealNameAuthCardType getEnum(String value) {
            for (RealNameAuthCardType type : RealNameAuthCardType.values()) {
                if (type.value.equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * The page types run "1" to "5".
     */
    public static final class H5JumpPageType{
        public static final String PaymentCallNodePage = "1"; //缴费提醒
        public static final String PaymentStatusPage = "2"; //缴费状态
        public static final String PaymentCallManagerPage = "3";
        public static final String MaintOrderDetailPage = "4"; //维修业主单详情
        public static final String FitnessBookingDetailPage = "5"; //场地预约详情
    }

    /**
     * "0" marks a user who is not system-added, and "1" to "3" give the kind of admin.
     */
    public static final class SystemAddedUserType{
        public static final String NO = "0";
        public static final String PARK_ADMIN = "1";
        public static final String OWNERS_COMMITTEE_ADMIN = "2";
        public static final String MERCHANT_ADMIN = "3";
    }


}
