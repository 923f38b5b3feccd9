/*
 * Collects the backend request paths the client uses as string constants, grouped by feature into
 * static nested classes so callers write references such as UrlConstant.Inspection.DETAIL. Most
 * values are relative paths with no scheme and no leading slash, so they only form a full address
 * once joined to a base held elsewhere. A few values hold a complete scheme-and-host address and
 * are meant to be used as given. Several groups build their paths from a private PREFIX constant.
 * Segments in braces such as {id} stay literal text for whatever builds the request to fill in.
 * Nothing here holds mutable state or runs logic; every field is a static final String.
 */
package com.braberel.manager.uitls;

/**
 * Each field is initialized only from literals or other constants, so Java treats it as a
 * compile-time constant and copies the value into every class that reads it. After a path is
 * edited, code that references it must be recompiled or it keeps the old string. The outer class
 * has an implicit public constructor, though an instance carries no data.
 */
public class UrlConstant {
    /*  查询电子巡更人员列表接口*/
    public static final String GET_PATROL_PEOPLE_LIST = "security/guard/getElectronicPatrolUserList";
    /*  查询值班人员列表接口*/
    public static final String GET_DUTY_PEOPLE_LIST = "security/guard/getOnDutyUserList";
    /*  绑定工号接口*/
    public static final String BIND_WORK_NUMBER = "employeeInfo/bindingBadge";
    /*  查询名称接口*/
    public static final String GET_BAGDE_NAME = "employeeInfo/getBadgeName";

    /**
     * Two relative paths that share one root segment, written as full literals instead of being
     * built from a PREFIX constant. Renaming that root therefore means editing both strings.
     */
    public static class Ble {
        /*上传BLE日志*/
        public static final String BLE_ADD_LOG = "butlerItelligentOpenDoor/addOwnerPassLogApp";
        /*获取智能门禁信息*/
        public static final String BLE_GET_DOOR_INFO = "butlerItelligentOpenDoor/getIntelligentDoorInfo";
        }

    /**
     * Declared final, so it cannot be subclassed. Its implicit constructor is still public, so
     * instances can be created even though they hold nothing.
     */
    public static final class Inspection {
        /**
         * Private, so only this group can build on it. It has no trailing slash, which is why
         * every suffix appended to it below begins with "/".
         */
        private static final String PREFIX = "inspect";

        /**
         * Resolves to "inspect/feedback"; the lines below follow the same pattern of PREFIX plus a
         * slash-led suffix.
         */
        public static final String FEEDBACK = PREFIX + "/feedback";
        /**
         * Resolves to "inspect/detail/{logId}". Nothing in this class substitutes the braces, so
         * {logId} stays literal until the caller replaces it with a log id.
         */
        public static final String DETAIL = PREFIX + "/detail/{logId}";
        public static final String TO_INSPECT_LIST = PREFIX + "/manage";
        /**
         * Resolves to "inspect/finish/task", two segments below the prefix instead of one.
         */
        public static final String INPSECTED_LIST = PREFIX + "/finish/task";
        public static final String INSPECT_FIRST_CATEGORY_LIST = PREFIX + "/listFirstCategory";
        public static final String INSPECT_SECOND_CATEGORY_LIST = PREFIX + "/listSecondCategory";

        /**
         * Resolves to "inspect/saveInspectStep".
         */
        public static final String INSPECT_SAVE_STEP = PREFIX + "/saveInspectStep";

        /**
         * Does not use PREFIX, so this path and the next resolve under "decoration/", the same
         * root DecorationUrl uses, even though they are grouped with the inspection paths. A
         * change to PREFIX leaves both untouched.
         */
        public static final String ADD_ILLEGAL_DECORATION_DATA = "decoration/addDecorationViolation";
        public static final String ILLEGAL_DECORATION_TYPE = "decoration/getAllDecorationViolationType";
    }

    /**
     * Final group of reporting paths; all but one are built on PREFIX.
     */
    public static final class Report {
        /**
         * Like the Inspection prefix it has no trailing slash, so suffixes begin with "/":
         * ADD_DEVICE_REPORT becomes "reporting/addDeviceReport".
         */
        private static final String PREFIX = "reporting";

        public static final String ADD_DEVICE_REPORT = PREFIX + "/addDeviceReport";
        /**
         * Resolves to "reporting/device/warning", one level deeper than its siblings.
         */
        public static final String ADD_DEVICE_WARNING_REPORT = PREFIX + "/device/warning";
        public static final String ADD_EPATROL_REPORT = PREFIX + "/addElectronicPatrolReport";
        public static final String ADD_INSPECT_REPORT = PREFIX + "/addInspectReport";
        /**
         * Written as a full literal rather than from PREFIX, so it resolves outside the
         * "reporting" root and would not follow a change to PREFIX.
         */
        public static final String ADD_ORDER_REPORT = "butler/workorder/addWorkOrder";
        public static final String CHECK_BLUE_TOOTH_REPORT = PREFIX + "/checkBluetoothReport";
        public static final String CHECK_COIN_REPORT = PREFIX + "/checkUnionReport";
        /**
         * Resolves to "reporting/fetchMineReportList".
         */
        public static final String REPORT_LIST = PREFIX + "/fetchMineReportList";
    }

    /**
     * Every path here is a full literal, and all but one start with "decoration", so a change of
     * that root has to be made in each string by hand. Several carry brace segments such as {id},
     * {decorationId}, {staffId} or {pointId} for callers to fill.
     */
    public static class DecorationUrl {
        /**
         * GET_LIST and SAVE_BASE_INFO hold the identical string "decoration", so comparing values
         * cannot tell them apart. Whatever separates the two requests is not stored in these
         * constants.
         */
        public static final String GET_LIST = "decoration";
        public static final String SAVE_BASE_INFO = "decoration";
        /**
         * Carries {id} as a literal segment. GET_BASE_INFO and UPDATE_BASE_INFO differ only in the
         * trailing "base" versus "update".
         */
        public static final String GET_BASE_INFO = "decoration/{id}/base";
        public static final String UPDATE_BASE_INFO = "decoration/{id}/update";
        public static final String ADD_IMGS = "decoration/{id}/applyAnnex";
        public static final String DELETE_IMGS = "decoration/annex";
        public static final String GET_APPLY_INFO = "decoration/{id}/applyAnnexies";
        /**
         * Names its placeholder {decorationId}, where the neighbouring decoration paths use {id}.
         * Code that replaces placeholders by name must use the matching key.
         */
        public static final String ADD_PERSON = "decoration/{decorationId}/staff";
        public static final String GET_STAFF = "decoration/{id}/staff";
        /**
         * DELETE_PERSON and UPDATE_PERSON take {id} after "staff/", while GET_PERSON_INFO names
         * the same position {staffId}.
         */
        public static final String DELETE_PERSON = "decoration/staff/{id}";
        public static final String GET_PERSON_INFO = "decoration/staff/{staffId}";
        public static final String UPDATE_PERSON = "decoration/staff/{id}/update";
        public static final String GET_CONSTRUCTION = "decoration/{id}/construction";
        public static final String GET_COMPLETE_SITUATION = "decoration/{id}/situation";
        public static final String ADD_UPDATE_CONSTRUCTION = "decoration/{id}/mode";
        public static final String GET_STAGE = "decoration/category";
        /**
         * Uses {pointId}, the only placeholder of that name in this group.
         */
        public static final String GET_LOG = "decoration/log/{pointId}";
        public static final String INSPECTION = "decoration/inspection";
        public static final String GET_ERROR_REPORT_LIST = "decoration/execption/{logId}";
        /**
         * The only path in this group without the "decoration" root.
         */
        public static final String PASS_AND_OUT_LIST = "staffListBut";
        public static final String IS_DECORATING = "decoration/decorating";
        public static final String ROOM_LIST = "decoration/room/list";
        public static final String GET_STATE_POINT = "decoration/inspect/log";
    }


    /**
     * A mixed group in which most entries are relative paths. UPLOAD_IMAGE instead holds a full
     * address with scheme, host and port, so appending it to a base path would produce a broken
     * address.
     */
    public static class BasisUrl {
        /*评价投诉反馈接口*/
        public static final String FEEDBACK_SUBMIT = "advice/submit";
        /*上传图片*/
        public static final String UPLOAD_IMAGE = "https://img-upload.service.example:7889/upload";
        /*根据单元获取房间数据*/
        public static final String GET_ROOM_BY_UNIT = "community/listRoomByUnit";
        /*根据街区获取楼宇数据*/
        public static final String GET_BUILDING_BY_INDEX = "community/listBuildingByIndex";
        /*新增业主信息*/
        public static final String ADD_OWNER = "owner/addOwner";
        /*获取在线广告*/
        public static final String GET_COMMUNITY_AD = "ad/getCommunityAd";
        /*修改密码*/
        public static final String MODIFY_PSW = "user/modifyPassword";
        /*是否可以用备用手机登录接口*/
        public static final String isCanPhoneLogin = "main/isSupportCaptchaLogin";
        /*获取被邀请人员列表*/
        public static final String GET_INVITER = "owner/inviterList";
        /*获取被邀请人员列表(包括物业人员)*/
        public static final String GET_INVITER_INCLUDE_EXP = "owner/inviterListIncludeExpUsers";
        /*根据街区获取楼宇数据*/
        public static final String GET_BUILDING_BY_INDEX_CONTAIN_PARKING = "community/listBuildingByIndexContainParking";
        /*根据单元获取房间数据*/
        public static final String GET_ROOM_BY_UNIT_CONTAIN_PARKING = "community/listRoomByUnitContainParking";
        /*查询手机号是否绑定房屋*/
        public static final String GET_OWNER_BY_MOBILE = "owner/getOwnerListByMobile";
        /*已读设置未读数量*/
        public static final String RESET_NOTICE = "notice/resetNoticeCnt";
    }

    /**
     * Four relative paths. Three use lower camel case names rather than the upper case used
     * elsewhere, so references must spell these identifiers exactly.
     */
    public static class LoginUrl {
        /*登录*/
        public static final String LOGIN = "login";
        /*获取登录验证码*/
        public static final String verifyCode = "common/verify/code";
        /*通知重置密码*/
        public static final String findPassWord = "user/forgetPwd";
        /*扫码登录通知接口*/
        public static final String scanLogin = "manager/qrLogin/notify";
    }

    /**
     * ADD_OWNER here is "owner/saveOwnerInfo", while BasisUrl.ADD_OWNER is "owner/addOwner". The
     * two share a simple name but are distinct constants, so the enclosing class in each reference
     * decides which path is sent.
     */
    public static class OwnerUrl {
        /*搜索业主列表*/
        public static final String GET_OWNER_LIST = "owner/ownerSearch";
        /*获取未注册的房间*/
        public static final String GET_NO_REGISTER_ROOM = "community/getNoRegisterRoom";
        /*获取业主详情*/
        public static final String GET_OWNER_DETAIL = "owner/getOwnerDetail";
        /*更新业主信息*/
        public static final String UPDATE_OWNER = "owner/modifyOwnerInfo";
        /*获取所有标签接口*/
        public static final String GET_ALL_LABEL = "label/getLabelList";
        /*判断标签是否存在*/
        public static final String IS_LABEL_EXIT = "label/isLabelExists";
        /*添加标签接口*/
        public static final String ADD_LABEL = "label/addLabel";
        /*修改已读状态*/
        public static final String UPDATE_IS_READ = "owner/updateIsRead";
        /*添加业主信息*/
        public static final String ADD_OWNER = "owner/saveOwnerInfo";
        /*审核业主信息*/
        public static final String OWNER_AUDIT = "owner/auditOwnerInfo";
    }

    /**
     * Seven of the ten paths are built from PREFIX. The three warning paths use a separate
     * "ownerRegisterWarning/" root written out in full.
     */
    public static class OwnersManagement {
        /**
         * Unlike the other PREFIX constants in this file, this one ends with "/", so the suffixes
         * below start without a slash. For example, GET_TO_VERIFY_COUNT becomes
         * "owner/ownerExamineCount", and a suffix that began with "/" would yield a double slash.
         */
        private static final String PREFIX = "owner/";

        /**
         * Private and empty, so code outside UrlConstant cannot create an instance; the fields are
         * reached through the class name.
         */
        private OwnersManagement() {
        }

        public static final String GET_TO_VERIFY_COUNT = PREFIX + "ownerExamineCount";
        public static final String REALNAME_ACTION = PREFIX + "realnameApprove";
        public static final String REALNAME_DETAIL = PREFIX + "getOwnerRealnameApproveDetail";
        public static final String REALNAME_LIST = PREFIX + "getOwnerRealnameApproveList";
        public static final String VERIFICATION_ACTION = PREFIX + "ownerExamine";
        public static final String VERIFICATION_DETAIL = PREFIX + "getOwnerExamineDetail";
        public static final String VERIFICATION_LIST = PREFIX + "getOwnerExamineList";
        public static final String WARNING_DETAIL = "ownerRegisterWarning/detail";
        public static final String WARNING_DISMISS = "ownerRegisterWarning/writeOff";
        public static final String WARNING_LIST = "ownerRegisterWarning/list";
    }

    /**
     * Each of the five paths ends in ".action" and has a "!" between two names, written out in
     * full in every string. They are relative like the rest and get joined to whatever base the
     * caller uses.
     */
    public static class HotActivities {
        /*活动类型列表*/
        public static final String LEADER_ACTIVE_TYPE_LIST = "wgHotActiveActionV36!getHotActiveList.action";
        /*活动列表数据*/
        public static final String LEADER_ACTIVE_LIST = "wgHotActiveActionV36!getHotActiveSignupUserList.action";
        /*活动详情数据*/
        public static final String LEADER_ACTIVE_INFO = "wgHotActiveActionV36!getHotActiveApplySignupUser.action";
        /*活动检票接口*/
        public static final String ACTIVE_SIGN = "wgHotActiveActionV36!saveHotActiveSignup.action";
        /*根据扫码结果返回检票结果接口*/
        public static final String SCAN_ACTIVE_PART_INFO = "wgHotActiveActionV36!getHotActiveApplyUserByQrcode.action";
    }

    /**
     * Many values here are the same strings as in ServiceOrder; for example, DETAIL equals
     * ServiceOrder.SERVICE_ORDER_DETAIL, "operateOrder/queryCaseDetail". They are separate
     * literals, though, so editing one group does not change the other.
     */
    public static class BusinessOrder {

        /**
         * Private, so instances cannot be created outside UrlConstant.
         */
        private BusinessOrder() {
        }

        //待接单和处理中的工单列表
        public static final String MAIN_LIST = "order/bussiness/list";
        //获取具体工单详情
        public static final String DETAIL = "operateOrder/queryCaseDetail";
        //获取工单流转信息列表
        public static final String WORK_ORDER_FLOW = "operateOrder/queryTaskList";
        //获取我的工单列表，已结单、已关闭
        public static final String MY_ORDER_LIST = "my/order/bussiness";
        //接单
        public static final String ACCEPT_ORDER = "operateOrder/orderReceiving";
        //接单并延时处理
        public static final String ACCEPT_ORDER_AND_DEAL_LATER = "operateOrder/orderLaterDispose";
        //立即处理
        public static final String ACCEPT_AND_DEAL_ORDER = "operateOrder/orderStartDispose";

        //继续处理
        public static final String DEAL_ORDER = "operateOrder/orderDispose";

        //调派给其它人员
        public static final String SEND_ORDER = "operateOrder/orderRedeployOther";

        //转派同部门接口
        public static final String TRANSFER_ORDER = "operateOrder/orderRedeploy";

        //获取转发工单人员列表
        public static final String DEALER_LIST = "operateOrder/getDistributeList";

        //工单完成
        public static final String FINISH_ORDER = "operateOrder/orderFinish";

        //关闭工单
        public static final String CLOSE_ORDER = "operateOrder/orderClose";

        //添加回访记录
        public static final String ADD_REVISIT_RECORD = "reporting/callbackInfo";

        //添加进展反馈
        public static final String ADD_PROGRESS_FEEDBACK = "reporting/feedbackInfo";
    }

    /**
     * A flat list of full-literal paths, mainly under "estates", "callEstates" and "chargeItem",
     * plus one "owner" path and one "orgConfig" path. None is built from a shared prefix, so each
     * string stands alone.
     */
    public static class LivingPayment {
        public static final String ADD_CALL_ESTATES_RECORD = "callEstates/addCallEstates";
        public static final String CHARGEITEM = "estates/listEstatesPaymentChargeItem";
        public static final String CLOSEESTATESORDER = "estates/closeEstatesOrder";
        public static final String CLOSE_TEMP_ORDER = "estates/closeEstatesTempOrder";
        public static final String CREATE_ORDER = "estates/genEstatesOrder";
        public static final String CREATE_TEMP_ORDER = "estates/genTemporaryPayment";
        public static final String GETPARTITIONUSERRANKING = "estates/getPartitionUserRanking";
        public static final String GET_BILL_DETAIL = "estates/getEstatesDetailByMonth";
        public static final String GET_CALL_ESTATES_RECORD_LIST = "callEstates/getEstatesPatment";
        public static final String GET_ESTATES_RECOVERY_STATISTICS = "estates/getEstatesRecoveryStatistics";
        /**
         * Resolves under "owner/", not "estates/", although it sits in this group.
         */
        public static final String GET_OWNER_BY_ROOMID = "owner/getOwnerAssetByRoomId";
        public static final String GET_PAYMENT_CALL_MANAGER_LIST = "callEstates/getEstatesRecoveryCallList";
        public static final String GET_PAYMENT_CALL_NODE_LIST = "callEstates/getNodeDetail";
        public static final String GET_PAYMENT_CALL_TASK_LIST = "callEstates/getCallEstatesDetailList";
        public static final String GET_PAYMENT_DETAIL = "estates/listEstatesPaymentDetail";
        public static final String GET_PAY_ORDER_DETAIL_URL = "estates/estatesOrderShowDetail";
        public static final String GET_REFUSE_REASON_LIST = "callEstates/getReasonRefusal";
        public static final String GET_RULE_LIST = "chargeItem/getTemporaryRateList";
        /**
         * Resolves under "orgConfig/", the only path in this group with that root.
         */
        public static final String GET_SHARE_IMAGE_INFO = "orgConfig/getBackImg";
        public static final String GET_SUBJECT_LIST = "chargeItem/getTemporaryItemList";
        public static final String GET_TEMP_PAY_ORDER_DETAIL_URL = "estates/getTemporaryPaymentPayType";
        public static final String GET_USER_LIST = "estates/getChargeCustomerByMainDataCode";
        public static final String GET_YEAR_PAYMENT = "estates/listEstatesPayment ";
        public static final String LIST_ESTATES_PAY_ROOM_INFO = "estates/needPayRoomInfos";
        public static final String ORDERLIST = "estates/getEstatesOrderList";
        public static final String ORDER_DETAIL = "estates/getEstatesOrderDetail";
        public static final String PAY = "estates/pay";
        public static final String PAY_QRCODE = "estates/getEstatesCollectionCodeUrl";
        public static final String TEMPORDERLIST = "estates/listEstatesTempOrder";
        public static final String TEMP_ORDER_DETAIL = "estates/getEstatesTempOrderDetail";
        public static final String TEMP_PAY_QRCODE = "estates/getTempEstatesCollectionCodeUrl";
        public static final String UPDATE_PAYMENT_USER = "callEstates/updatePaymentUser";
    }

    /**
     * Uses the same field names and suffixes as EPatrol below, but with the root
     * "electronicPatrolSpecial". EPatrol also has SAVE_POINT_CHECK_STEP, which this group lacks.
     */
    public static class SpecialPatrol {
        /**
         * With this root, CHECK_POINT resolves to "electronicPatrolSpecial/dot". Because this
         * prefix itself begins with "electronicPatrol", a test that a path starts with
         * "electronicPatrol" matches both groups, while a test for "electronicPatrol/" matches
         * only EPatrol.
         */
        private static final String PREFIX = "electronicPatrolSpecial";

        /*检查点*/
        public static final String CHECK_POINT = PREFIX + "/dot";
        /*获取点位记录的步骤*/
        public static final String GET_POINT_CHECK_STEP = PREFIX + "/getOptStepList";
        /*查询重点区域列表*/
        public static final String POINT_LIST = PREFIX + "/pointList";
        /*查询检查点状态列表*/
        public static final String POINT_CHECK_LIST = PREFIX + "/dotList";

        /*查询点位检查记录详情*/
        public static final String POINT_LOG_DETAIL = PREFIX + "/pointLogDetail/{pointLogId}";
        /*查询路线打卡记录详情*/
        public static final String ROUTE_LOG_DETAIL = PREFIX + "/routeLogDetail/{routeLogId}";
        /*查询网络路绩点检查状态*/
        public static final String IS_NORMAL_LIST = PREFIX + "/isNormalList/{pointId}";
        /* 查询路线打卡记录列表 */
        public static final String ROUTE_LOG_LIST = PREFIX + "/routeLogList";
        /* 接管任务 */
        public static final String TAKE_OVER_TASK = PREFIX + "/execute";
        /* 添加漏检描述 */
        public static final String ADD_MISSED_TASK_DES = PREFIX + "/unfinish/task/apply";
        /* 复核漏检描述 */
        public static final String REVIEW_MISSED_TASK_DES = PREFIX + "/unfinish/task/audit";
        /* 查询事件上报列表详情 */
        public static final String KEY_POINT_REPORT_LIST = PREFIX + "/reportList";
    }

    /**
     * Its field names mirror SpecialPatrol, so the enclosing class in a reference (EPatrol or
     * SpecialPatrol) is what selects the root.
     */
    public static class EPatrol {
        /**
         * With this prefix, POINT_LOG_DETAIL resolves to
         * "electronicPatrol/pointLogDetail/{pointLogId}", leaving the brace segment for the caller
         * to fill.
         */
        private static final String PREFIX = "electronicPatrol";

        /*检查点*/
        public static final String CHECK_POINT = PREFIX + "/dot";
        /*获取点位记录的步骤*/
        public static final String GET_POINT_CHECK_STEP = PREFIX + "/getOptStepList";
        /*查询重点区域列表*/
        public static final String POINT_LIST = PREFIX + "/pointList";
        /*查询检查点状态列表*/
        public static final String POINT_CHECK_LIST = PREFIX + "/dotList";

        /*查询点位检查记录详情*/
        public static final String POINT_LOG_DETAIL = PREFIX + "/pointLogDetail/{pointLogId}";
        /*查询路线打卡记录详情*/
        public static final String ROUTE_LOG_DETAIL = PREFIX + "/routeLogDetail/{routeLogId}";
        /*查询网络路绩点检查状态*/
        public static final String IS_NORMAL_LIST = PREFIX + "/isNormalList/{pointId}";
        /* 查询路线打卡记录列表 */
        public static final String ROUTE_LOG_LIST = PREFIX + "/routeLogList";
        /* 接管任务 */
        public static final String TAKE_OVER_TASK = PREFIX + "/execute";
        /* 添加漏检描述 */
        public static final String ADD_MISSED_TASK_DES = PREFIX + "/unfinish/task/apply";
        /* 复核漏检描述 */
        public static final String REVIEW_MISSED_TASK_DES = PREFIX + "/unfinish/task/audit";
        /* 查询事件上报列表详情 */
        public static final String KEY_POINT_REPORT_LIST = PREFIX + "/reportList";
        /* 保存点位巡更步骤*/
        public static final String SAVE_POINT_CHECK_STEP = PREFIX + "/saveOptStep";
    }

    /**
     * Most paths share the private OPERATE_ORDER root. Six entries use "reporting/" or
     * "orderLabel/" literals instead, so a change to OPERATE_ORDER leaves those untouched.
     */
    public static final class ServiceOrder {

        /**
         * No trailing slash, so each suffix adds its own: SERVICE_ORDER_LIST becomes
         * "operateOrder/queryCaseList".
         */
        private static final String OPERATE_ORDER = "operateOrder";

        // 获取客服服务工单列表
        public static final String SERVICE_ORDER_LIST = OPERATE_ORDER + "/queryCaseList";
        //获取定性类型列表
        public static final String GET_QUALITATIVE_TYPE_LIST = "reporting/listQualitativeType";
        //获取客服服务工单详情
        public static final String SERVICE_ORDER_DETAIL = OPERATE_ORDER + "/queryCaseDetail";
        // 获取服务投诉标签列表
        public static final String GET_ORDER_LABEL_LIST = "orderLabel/getOrderLabelList";
        // 获取客服服务工单流转信息列表
        public static final String WORK_ORDER_FLOW = OPERATE_ORDER + "/queryTaskList";
        //继续处理
        public static final String DEAL_ORDER = OPERATE_ORDER + "/orderDispose";
        //接单
        public static final String ACCEPT_ORDER = OPERATE_ORDER + "/orderReceiving";
        //接单并延时处理
        public static final String ACCEPT_ORDER_AND_DEAL_LATER = OPERATE_ORDER + "/orderLaterDispose";
        //立即处理
        public static final String ACCEPT_AND_DEAL_ORDER = OPERATE_ORDER + "/orderStartDispose";
        //添加回访记录
        public static final String ADD_REVISIT_RECORD = "reporting/callbackInfo";
        //添加进展反馈
        public static final String ADD_PROGRESS_FEEDBACK = "reporting/feedbackInfo";
        //标记修理类型
        public static final String TAG_FIX_TYPE = "reporting/counterSign";
        //工单调派给其它部门的成员
        public static final String SEND_ORDER = OPERATE_ORDER + "/orderRedeployOther";
        //转接同部门人员接口
        public static final String TRANSFER_ORDER = OPERATE_ORDER + "/orderRedeploy";
        //关闭工单接口
        public static final String CLOSE_ORDER = OPERATE_ORDER + "/orderClose";
        //获取调派人员列表
        public static final String DISTRIBUTE_LIST = OPERATE_ORDER + "/getDistributeList";
        //工单评价
        public static final String ASSESS_ORDER = OPERATE_ORDER + "/serviceRating";
        //完成工单
        public static final String FINISH_ORDER = OPERATE_ORDER + "/orderFinish";
        //工单定性
        public static final String QUALITATIVE_ORDER = "reporting/orderQualitative";
    }

    /**
     * Three paths under the "park" root; for example, ADD_HANDLE_RESULT resolves to
     * "park/handleResult".
     */
    public static class IllegalParking {
        /**
         * Every path built on this root begins with "park/", while SharedParking paths begin with
         * "sharedPark/" or "visitor/". The two groups therefore never produce the same string.
         */
        private static final String PREFIX = "park";

        /*违停抓拍点信息列表接口*/
        public static final String FETCH_OFFENCE_ALBUM_LIST = PREFIX + "/offenceAlbumList";
        /*上传违停数据接口*/
        public static final String UPLOAD_OFFENCE_DATA = PREFIX + "/offenceData";
        /*违停抓拍点信息更新处理结果接口*/
        public static final String ADD_HANDLE_RESULT = PREFIX + "/handleResult";
    }

    /**
     * Most paths come from PREFIX. QUERY_VISIT_RECORD, REGISTER_CAR_VISIT and VISITOR_LIST instead
     * sit under a "visitor/" root written in full.
     */
    public static class SharedParking {
        private static final String PREFIX = "sharedPark";

        public static final String ALL_PARKING_LIST = PREFIX + "/order";
        /**
         * Resolves to "sharedPark/order/{id}/outReset". Like LET_INT, LET_OUT, MONEY_DETAILS,
         * PARKING_DETAIL_BY_ID and VISITOR, it needs {id} replaced before use.
         */
        public static final String CORRECT_OUT_TIME = PREFIX + "/order/{id}/outReset";
        public static final String LET_INT = PREFIX + "/order/{id}/in";
        public static final String LET_OUT = PREFIX + "/order/{id}/out";
        public static final String MONEY_DETAILS = PREFIX + "/order/{id}/details";
        public static final String OVERDUE_PARKING_LIST = PREFIX + "/order/overtime";
        /**
         * PARKING_DETAIL_BY_CODE, PARKING_DETAIL_BY_PLATENUMBER and PARKING_DETAIL_BY_VISIT_ID
         * carry no placeholder, so any lookup value is not part of the path string.
         */
        public static final String PARKING_DETAIL_BY_CODE = PREFIX + "/order/code";
        public static final String PARKING_DETAIL_BY_ID = PREFIX + "/order/{id}";
        public static final String PARKING_DETAIL_BY_PLATENUMBER = PREFIX + "/order/carNum";
        public static final String PARKING_DETAIL_BY_VISIT_ID = PREFIX + "/order/visitor";
        public static final String PARKING_INSTRUCTION = PREFIX + "/project/instruction";
        public static final String QUERY_VISIT_RECORD = "visitor/ocrinfo";
        public static final String REGISTER_CAR_VISIT = "visitor/sharepark/registration";
        public static final String SHARED_CARPORT_LIST = PREFIX + "/space";
        public static final String VISITOR = PREFIX + "/order/{id}/visitor";
        public static final String VISITOR_LIST = "visitor/infoList";
    }

    /**
     * DEPOSIT is public and serves both as an endpoint itself and as the base for the other three
     * paths, so changing it moves all four. For example, DEPOSIT_DETAIL_BY_CODE becomes
     * "deposit/code/{code}".
     */
    public static class ExpressDeposit {
        /*新增快递列表接口*/
        public static final String DEPOSIT = "deposit";
        /*快递取件接口*/
        public static final String DEPOSIT_PICKUP = DEPOSIT + "/pickup";
        /*根据快递的id获取快递信息*/
        public static final String DEPOSIT_DETAIL_BY_ID = DEPOSIT + "/{id}";
        /*根据快递的取件码获取快递信息接口*/
        public static final String DEPOSIT_DETAIL_BY_CODE = DEPOSIT + "/code/{code}";
    }

    /**
     * Two full literals under "reservationPlace/", neither with a placeholder.
     */
    public static class SiteReserve {

        /*根据订单的id获取订单详情*/
        public static final String SITE_RESERVE_DETAIL = "reservationPlace/getWgOrderDetail";
        /*验证车位码接口*/
        public static final String SITE_RESERVE_VERIFICATION = "reservationPlace/cancel";

    }

    /**
     * Seven paths, all full literals under "supplierAppraise/", with no shared prefix constant.
     */
    public static class Performance {
        public static final String PERFORMANCE_TASK_LIST = "supplierAppraise/taskList";
        public static final String PERFORMANCE_TASK_DETAIL = "supplierAppraise/taskDetail";
        public static final String PERFORMANCE_REPORT_LIST = "supplierAppraise/reportList";
        public static final String PERFORMANCE_REPORT_DETAIL = "supplierAppraise/reportDetail";
        public static final String PERFORMANCE_SUBMIT_TASK = "supplierAppraise/submitTaskDetail";
        public static final String PERFORMANCE_REFUSE_REPORT = "supplierAppraise/rejectReport";
        public static final String PERFORMANCE_CONFIRM_REPORT = "supplierAppraise/confirmReport";

    }

    /**
     * The three paths start with "fitness/", followed by either "booking/" or "butler/".
     */
    public static class Trainer {

        /*根据订单的id获取订单详情*/
        public static final String TRAINER_BOOKING_DETAIL = "fitness/booking/detail";
        /*核销预约接口*/
        public static final String TRAINER_BOOKING_VERIFY = "fitness/butler/verify";

        /**
         * Shares the "fitness/butler/" branch with TRAINER_BOOKING_VERIFY and differs only in its
         * last segment.
         */
        public static final String TRAINER_BOOKING_CANCEL = "fitness/butler/cancel";
    }

    /**
     * All four values are complete addresses with scheme and host, unlike the relative paths in
     * most groups, so joining them to a base would corrupt them. They share one host, which is
     * written out again in each string.
     */
    public static class MaintOrder {
        /*物业上门预约工单列表*/
        public static final String MAINT_ORDER_LIST = "https://4s.service.example/butler/maint/order/my/list";
        /*物业上门预约工单处理工单接口*/
        public static final String MAINT_ORDER_START_OPT = "https://4s.service.example/butler/maint/order/opt/dispose";
        /*物业上门预约工单上传图片接口*/
        public static final String MAINT_ORDER_UPLOAD_OPT = "https://4s.service.example/butler/maint/order/opt/complete";
        /*物业上门预约工单完成工单接口*/
        public static final String MAINT_ORDER_FINISH_OPT = "https://4s.service.example/butler/maint/order/opt/finish";

    }

    /**
     * Nine paths, all under "maindata/check/". Though each is named with a _URL suffix, each holds
     * a relative path like the rest of the file.
     */
    public static class VerifyOwner {

        /*根据houseId获取业主列表数据*/
        public static final String OWNER_LIST_BY_HOUSE_URL = "maindata/check/listByHouseId";
        /*根据userId获得用户详细信息*/
        public static final String GET_USER_INFO_URL = "maindata/check/userInfo";
        /*修改用户信息*/
        public static final String UPDATE_USER_INFO_URL = "maindata/check/updateUserInfo";
        /*新增用户信息*/
        public static final String ADD_USER_INFO_URL = "maindata/check/addUserInfo";
        /*删除用户信息*/
        public static final String DELETE_USER_INFO_URL = "maindata/check/deleteUserInfo";
        /*获取常见问题与指南*/
        public static final String FAQ_LIST_URL = "maindata/check/faq";
        /*获取常见问题与指南*/
        public static final String FAQ_GUIDE_URL = "maindata/check/version";
        /*获得本人所有车辆信息*/
        public static final String GET_USER_OF_CAR_URL = "maindata/check/userCar";
        /*查看并裁定已提交信息*/
        public static final String CHECK_ALL_USER_INFO_URL = "maindata/check/checkAllOfHouseId";
    }

    /**
     * Six "device/" paths, of which only UPDATE_METER has a placeholder.
     */
    public static class PanelUrl {

        public static final String GET_PANEL_LIST = "device/meterList";
        public static final String GET_PANEL_OCR_RESULT = "device/getDevicePanelOCRResult";
        public static final String GET_READ_METER_LIST = "device/completeMeterList";
        public static final String GET_COMMUNITY_IN_BETA = "device/getCommunityInBeta";
        public static final String CAN_UPDATE_READING = "device/canUpdateReading";
        /**
         * The placeholder is spelled {meterID} with an upper-case ID, so name-based substitution
         * must use that exact key.
         */
        public static final String UPDATE_METER = "device/meterData/{meterID}";

    }

    /**
     * Paths under two roots, "devicePatrol" and "deviceRoomPatrol". The second set reuses several
     * suffixes of the first, such as "/feedback" and "/listTypeGroup".
     */
    public static class PatrolUrl {

        public static final String GET_PATROL_TYPE_GROUP = "devicePatrol/listTypeGroup";
        /**
         * Holds two placeholders, {deviceId} and {patrolId}; both must be replaced before the
         * request is sent.
         */
        public static final String GET_PATROL_DETAIL = "devicePatrol/patrolLogDetail/{deviceId}/{patrolId}";
        public static final String GET_PATROL_DETAIL_STEP = "devicePatrol/getPatrolDetailStep";
        public static final String SAVE_PATROL_DETAIL_STEP = "devicePatrol/saveDetailStep";
        public static final String PATROL_FEEDBACK = "devicePatrol/feedback";
        public static final String PATROL_GROUP_FEEDBACK = "deviceRoomPatrol/feedback";
        public static final String FEEDBACK_ALL = "devicePatrol/feedbackAll";
        public static final String GET_PATROL_LOG_LIST = "devicePatrol/listNonnetMonthPatrolLog";

        public static final String GET_MAINT_GROUP_TYPE_GROUP = "deviceRoomPatrol/listTypeGroup";
        /**
         * Has the same shape as GET_PATROL_DETAIL, but with {deviceRoomId} as its first
         * placeholder.
         */
        public static final String GET_PATROL_GROUP_DETAIL = "deviceRoomPatrol/patrolLogDetail/{deviceRoomId}/{patrolId}";
        public static final String GET_PATROL_GROUP_LOG_LIST = "deviceRoomPatrol/listNonnetMonthPatrolLog";
    }

    /**
     * Paths under "deviceMaint/" and "deviceRoomMaint/", plus one under "device/maint/".
     */
    public static class MaintUrl {

        /*获取保养详情*/
        public static final String GET_MAINT_DETAIL = "deviceMaint/detail/{maintId}";
        /**
         * GET_MAINT_DETAIL above carries {maintId}; this path and the three after it have no
         * placeholder.
         */
        public static final String SAVE_MAINT_EVALUATE = "deviceMaint/addMaintAppraise";
        public static final String MAINT_FEED_BACK = "deviceMaint/complete";
        public static final String GET_MAINT_DETAIL_STEP = "deviceMaint/getMaintDetailStep";
        public static final String GET_MAINT_RECORDS = "deviceMaint/records";

        /*获取列表兼容*/
        public static final String GET_MAINT_LIST_COMPAT = "device/maint/log/list";
        /**
         * GET_MAINT_LIST_COMPAT above uses "device/maint/log/list", a root different from both
         * maintenance groups. This path and the following three use "deviceRoomMaint/".
         */
        public static final String GET_MAINT_GROUP_LIST = "deviceRoomMaint/maintLogList";
        public static final String GET_MAINT_GROUP_DETAIL = "deviceRoomMaint/detail";
        public static final String MAINT_GROUP_FEED_BACK = "deviceRoomMaint/feedback";
        public static final String GET_MAINT_GROUP_RECORDS = "deviceRoomMaint/records";
    }

    /**
     * Four "notice/" paths, with SIGN_NOTICE one level deeper under "notice/manage/".
     * BasisUrl.RESET_NOTICE is a further "notice/" path kept in a different group.
     */
    public static class Notice {

        /*获取公告通知信息列表详情*/
        public static final String GET__NOTICE_LIST = "notice/list";
        /*获取公告通知详情*/
        public static final String GET_NOTICE_DETAIL = "notice/detail";
        /*文字公告已读接口*/
        public static final String READ_NOTICE = "notice/isread";
        /*未签收公告签收接口*/
        public static final String SIGN_NOTICE = "notice/manage/updateNotice";
    }

    /**
     * Fourteen paths, all under "inspectionTask/". Names reused in Supervise, such as
     * TASK_LIST_URL, refer to different values there.
     */
    public static class Check {

        /*获取预检信息列表*/
        public static final String TASK_LIST_URL = "inspectionTask/taskList";
        /*获取整改信息列表*/
        public static final String RECTIFY_LIST_URL = "inspectionTask/rectifyList";
        /*选择整改依据*/
        public static final String CHOOSE_BASIS_URL = "inspectionTask/chooseBasis";
        /*上传问题*/
        public static final String ADD_PROBLEM_URL = "inspectionTask/addProblem";
        /*提交备注*/
        public static final String ADD_REMARK_URL = "inspectionTask/addRemark";
        /*查看备注*/
        public static final String CHECK_REMARK_URL = "inspectionTask/checkRemark";
        /*依据分类*/
        public static final String CATEGORY_URL = "inspectionTask/category";
        /*获取代办详情*/
        public static final String DEAL_DETAIL_URL = "inspectionTask/dealDetail";
        /*获取其它巡检详情*/
        public static final String GET_OTHER_CHECK_DETAIL_URL = "inspectionTask/lzDetail";
        /*获取部分列表*/
        public static final String GET_PARTITION_LIST_URL = "inspectionTask/partitionSelect2";
        /*检查项保存*/
        public static final String PROBLEM_DEAL_SAVE_URL = "inspectionTask/problemDealSave";
        /*筛查项分类接口*/
        public static final String REQUIRED_ITEM_CLASSIFY_LIST = "inspectionTask/requiredItem/sync";
        /*筛查项保存接口*/
        public static final String REQUIRED_ITEM_SAVE = "inspectionTask/requiredItem/save";
        /*筛查选项说明*/
        public static final String REQUIRED_ITEM_GUIDE = "inspectionTask/requiredItemGuide";

    }

    /**
     * TASK_LIST_URL here is "supervisionTask/taskList", while Check.TASK_LIST_URL is
     * "inspectionTask/taskList"; the enclosing class in each reference decides which is sent.
     */
    public static class Supervise {

        /*获取监督任务列表*/
        public static final String TASK_LIST_URL = "supervisionTask/taskList";
        /*完成任务*/
        public static final String FINISH_TASK_URL = "supervisionTask/finishTask";
        /*获取标准规范列表*/
        public static final String STANDARD_LIST_URL = "supervisionTask/standardList";
        /*获取任务历史列表*/
        public static final String HISTORY_LIST_URL = "supervisionTask/historyList";
        /*获取导报历史列表*/
        public static final String REPORT_IMPORT_LIST_URL = "supervisionTask/getReportHistoryList";
    }

    /**
     * PASS_CODE and UPDATE_CODE_VALID both hold "visitor/code", and GET_CODE_DETAIL extends that
     * string with "/{visitorId}".
     */
    public static class VisitorUrl {

        public static final String PASS_CODE = "visitor/code";
        /*going类型的访客详情*/
        public static final String GET_VISITOR_DETAIL = "visitor/info/{visitorId}";
        /*几种状态的通行码详情*/
        public static final String GET_CODE_DETAIL = "visitor/code/{visitorId}";
        /**
         * Identical to PASS_CODE, so the two constants cannot be told apart by value.
         */
        public static final String UPDATE_CODE_VALID = "visitor/code";
        public static final String ACTIVE_CODE = "visitor/activation";
        public static final String INVALID_CODE = "visitor/staff/code";
        /**
         * Like GET_VISITOR_DETAIL and UPDATE_PLATE, this path needs {visitorId} replaced before
         * use.
         */
        public static final String VISITOR_LEAVE = "visitor/leaving/{visitorId}";
        public static final String UPDATE_PLATE = "visitor/plateNumber/{visitorId}";
        public static final String CARNUM_CHANGE_RECORD = "visitor/plateNmuber/modify/list";
        public static final String CONFIRM_PARKING_PAYMENT = "visitor/park/sure/pay";
        public static final String CHANGE_CAR_TO_PERSON_VISIT = "visitor/car/status";
    }

    /**
     * GET_VISITOR_BY_ID_CARD puts {idCard} directly in the path, so the identifier becomes part of
     * the request address once it is filled in.
     */
    public static class CheckInUrl {

        public static final String GET_COMMUNITY_VISITOR_SETTING = "visitor/getCommunityVisitorSetting";
        public static final String REGISTER_VISITOR = "visitor/registration";
        public static final String GET_VISITOR_BY_ID_CARD = "visitor/idCard/{idCard}";
    }

    /**
     * GET_EXP_LIST and CHECK_IN_EXP share the string "express". GET_EXP_BY_ID, RESET and
     * MODIFY_LOCATION carry {id}, and GET_EXP_BY_CODE carries {code}.
     */
    public static class ExpUrl {

        /*快件列表接口*/
        public static final String GET_EXP_LIST = "express";
        /*录今快递（扫描或者手输入单号）接口*/
        public static final String CHECK_IN_EXP = "express";
        /*根据快递id获取详情接口*/
        public static final String GET_EXP_BY_ID = "express/{id}";
        /*过滤待录入的单号*/
        public static final String IS_EXP_EXIST = "express/exist";
        /*恢复快件为未录入状态*/
        public static final String RESET = "express/reset/{id}";
        /*根据快递单号或快递码获取快递详情*/
        public static final String GET_EXP_BY_CODE = "express/code/{code}";
        /*修改快递位置*/
        public static final String MODIFY_LOCATION = "express/{id}/location";
        /*电子签收*/
        public static final String SIGN_DELIVERY = "express/receipt";
        /*获取快递公司列表*/
        public static final String EXPRESS_COMPANY_LIST = "express/company/list";
        /*快速录入模式快递单核对接口*/
        public static final String CHECK_FIRM = "express/getExpressNumberWhetherMatch";
    }

    /**
     * Four of the nine paths take {deviceId}; the other five carry no placeholder.
     */
    public static class ParameterUrl {

        public static final String GET_DEVICE_CARE_INFO = "deviceBase/deviceMaintParamsById/{deviceId}";
        public static final String GET_DEVICE_BASE = "deviceBase/deviceSimple/{deviceId}";
        public static final String GET_DEVICE_PATROL = "deviceBase/devicePatrolInfo/{deviceId}";
        public static final String GET_DEVICE_RECORDS = "deviceBase/deviceMaintainInfo/{deviceId}";
        public static final String UPDATE_DEVICE_BASE = "deviceBase/updateList";
        /**
         * CHANGE_MAINT_PRINCIPAL and CHANGE_PATROL_PRINCIPAL differ only in "maint" versus
         * "patrol" before "/charger/user".
         */
        public static final String CHANGE_MAINT_PRINCIPAL = "deviceBase/maint/charger/user";
        public static final String CHANGE_PATROL_PRINCIPAL = "deviceBase/patrol/charger/user";
        public static final String GET_DEVICE_LIST = "deviceBase/listDeviceInfo";
        public static final String GET_DEVICE_BY_QRCODE = "deviceBase/deviceInfoByQRCode";
    }

}
