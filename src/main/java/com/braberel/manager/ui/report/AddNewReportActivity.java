/*
 * Entry screen for creating a new report. It never shows its own form. The first bean found in the
 * launching Intent decides the report type and the business fields copied into a
 * ReportBusinessParam. These are turned into JSON by ReportExtraBean and built into an H5 URL,
 * which opens NewServiceOrderActivity. The "third" URL is used when the source bean is flagged as
 * a third report. When that page returns RESULT_OK, this activity either hands RESULT_OK back to
 * its own caller or simply finishes. The static go, goForResult and start methods are the ways to
 * launch it, and each puts one kind of bean under its key.
 */
package com.braberel.manager.ui.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.model.bean.DeviceDetailBean;
import com.braberel.manager.model.bean.PanelBean;
import com.braberel.manager.ui.decoration.bean.AddDecorationReportBean;
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningDetail;
import com.braberel.manager.ui.devicewarning.bean.PersonWarningDetailBean;
import com.braberel.manager.ui.epatrol.bean.AddEPatrolReportBean;
import com.braberel.manager.ui.inspection.bean.AddInspectionReportBean;
import com.braberel.manager.ui.inspection.bean.OwnerVisitReportBean;
import com.braberel.manager.ui.order.NewServiceOrderActivity;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.ui.patrol.bean.PatrolAddReportBean;
import com.braberel.manager.ui.report.bean.ReportBusinessParam;
import com.braberel.manager.ui.report.bean.ReportExtraBean;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;

/**
 * 新增报事
 */
public class AddNewReportActivity extends BaseActivity{

    /**
     * Device details from the device-report launchers. When present they take priority over every
     * other bean, and setDeviceInfo fills the request from them.
     */
    private DeviceDetailBean deviceDetailBean;
    /**
     * Holds the user type and the report type code that go into the JSON, together with
     * extraParams.
     */
    private ReportExtraBean extraBean;
    /**
     * Business fields for the chosen report type. Fields that a branch never sets stay at their
     * defaults when serialized.
     */
    private ReportBusinessParam extraParams;
    /**
     * Read only in the device branch. It decides whether the type-2 key point fields come from a
     * patrol list entry or from the scanned device, and whether the third-report URL is used.
     */
    private PatrolAddReportBean patrolAddReportBean;

    private static final String ARG_DEVICE_BEAN = "arg_device_bean";
    private static final String ARG_IS_DEVICE_REPORT="is_device_report";
    private static final String ARG_OWNER_BEAN = "arg_owner_bean";
    private static final String ARG_PATROL_BEAN = "arg_patrol_bean";
    private static final String ARG_CAN_SELECT_ORDER_TYPE = "can_select_order_type";
    private static final String ARG_DEVICE_WARNING_INFO_ID = "warningInfoId";
    private static final String ARG_DECORATION_BEAN = "arg_decoration_bean";
    private static final String ARG_EPATROL_BEAN = "arg_epatrol_bean";
    /**
     * Request code used when this activity starts the H5 page. It is public so callers can refer
     * to it; onActivityResult reacts only to this code.
     */
    public static final int TO_WEB_NEW_ORDER_CODE = 10101;

    /**
     * Extra string passed in by a plain start call. When it is present the report type becomes
     * "14", and the string is passed on to the H5 activity.
     */
    private String eagleeyeParams;

    private static final String ARG_INSPECT_BEAN = "arg_inspect_bean";

    /**
     * Opens a plain new report with no source bean. initView then falls through to type "0".
     */
    public static void start(Context context){
        Intent intent = new Intent(context,AddNewReportActivity.class);
        UIHelper.jump(context,intent);
    }

    /**
     * Copies every extra from the bundle. A bundle holding one of the ARG_ keys, or
     * "eagleeyeParams", chooses the matching branch in initView.
     */
    public static void start(Context context, Bundle bundle){
        Intent intent = new Intent(context, AddNewReportActivity.class);
        intent.putExtras(bundle);
        UIHelper.jump(context,intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Checks the beans in a fixed order: device, inspection, decoration, e-patrol, owner visit,
     * then none. Only the first non-null bean is used, so a launch that carries two beans acts on
     * the earlier one.
     */
    private void initView() {
        extraBean = new ReportExtraBean();
        extraParams = new ReportBusinessParam();
        extraBean.setUserType(LMManagerSharePref.getUserType());

        deviceDetailBean = (DeviceDetailBean) getIntent().getSerializableExtra(ARG_DEVICE_BEAN);
        AddInspectionReportBean inspectReportBean= getIntent().getParcelableExtra(ARG_INSPECT_BEAN);
        AddDecorationReportBean decorationReportBean = getIntent().getParcelableExtra(ARG_DECORATION_BEAN);
        AddEPatrolReportBean ePatrolResultBean = getIntent().getParcelableExtra(ARG_EPATROL_BEAN);
        OwnerVisitReportBean ownerVisitReportBean = getIntent().getParcelableExtra(ARG_OWNER_BEAN);
        if(deviceDetailBean!=null){
            // The patrol bean is read only together with a device bean. setDeviceInfo depends on
            // it being loaded before it runs.
            patrolAddReportBean = (PatrolAddReportBean) getIntent().getSerializableExtra(ARG_PATROL_BEAN);
            setDeviceInfo();
        }else if(inspectReportBean!=null){
            // Inspection reports use type "6". Key point type and Bluetooth UUID are copied only
            // when the key point type is not null, so both stay unset together.
            extraBean.setType("6");

            extraParams.setInspectType(inspectReportBean.getInspectType());
            extraParams.setPosition(inspectReportBean.getAddress());
            if(inspectReportBean.getKeyPointType()!=null){
                extraParams.setKeyPointType(inspectReportBean.getKeyPointType());
                extraParams.setBluetoothUuid(inspectReportBean.getBluetoothUuid());
            }
            extraParams.setTaskLogId(inspectReportBean.getInspectLogId());
            extraParams.setKeyPointId(StringUtils.newString(inspectReportBean.getPointId()));
            extraParams.setKeyPointName(StringUtils.newString(inspectReportBean.getPointName()));
            if(inspectReportBean.isThirdReport()){
                goThirdWebReport(extraBean.toJsonString(extraParams));
            }else {
                goWebReport(extraBean.toJsonString(extraParams));
            }
        }else if(decorationReportBean!=null){
            // Decoration reports also use type "6" and carry the same inspection fields, plus the
            // user's address, phone, id and name.
            extraBean.setType("6");

            extraParams.setInspectType(decorationReportBean.getInspectType());
            extraParams.setPosition(decorationReportBean.getAddress());
            extraParams.setUserAddress(decorationReportBean.getUserAddress());
            extraParams.setUserPhone(decorationReportBean.getUserPhone());
            extraParams.setUserId(decorationReportBean.getUserId());
            extraParams.setUserName(decorationReportBean.getUserName());
            if(decorationReportBean.getKeyPointType()!=null){
                extraParams.setKeyPointType(decorationReportBean.getKeyPointType());
                extraParams.setBluetoothUuid(decorationReportBean.getBluetoothUuid());
            }
            extraParams.setTaskLogId(decorationReportBean.getInspectLogId());
            extraParams.setKeyPointId(StringUtils.newString(decorationReportBean.getPointId()));
            extraParams.setKeyPointName(StringUtils.newString(decorationReportBean.getPointName()));
            if(decorationReportBean.isThirdReport()){
                goThirdWebReport(extraBean.toJsonString(extraParams));
            }else {
                goWebReport(extraBean.toJsonString(extraParams));
            }
        }else if(ePatrolResultBean!=null){
            // The e-patrol type is matched as a string: "3" gives type "19", "2" gives "17", and
            // anything else, including null, gives "5". For example, patrol type "2" sends type
            // "17".
            if("3".equals(ePatrolResultBean.getPatrolType())) {
                extraBean.setType("19");
            } else if("2".equals(ePatrolResultBean.getPatrolType())){
                extraBean.setType("17");
            } else {
                extraBean.setType("5");
            }
            extraParams.setDeviceNum(ePatrolResultBean.getBluetoothNumber());
            extraParams.setKeyPointId(StringUtils.newString(ePatrolResultBean.getPointContentId()));
            extraParams.setKeyPointName(StringUtils.newString(ePatrolResultBean.getContentName()));
            extraParams.setKeyPointType(ePatrolResultBean.getType());
            extraParams.setTaskLogId(ePatrolResultBean.getPointLogId());
            extraParams.setPosition(ePatrolResultBean.getAddress());
            extraParams.setBluetoothUuid(ePatrolResultBean.getBluetoothUuid());
            if(ePatrolResultBean.isThirdReport()){
                goThirdWebReport(extraBean.toJsonString(extraParams));
            }else {
                goWebReport(extraBean.toJsonString(extraParams));
            }
        }else if (ownerVisitReportBean != null) {
            // Owner visits use type "9" and always go to the normal report URL; there is no
            // third-report check.
            extraBean.setType("9");

            extraParams.setRecordId(ownerVisitReportBean.getRecordId());
            extraParams.setVisitRuleType(ownerVisitReportBean.getVisitRuleType());
            extraParams.setUserAddress(ownerVisitReportBean.getUserAddress());
            extraParams.setRoomId(ownerVisitReportBean.getRoomId());
            goWebReport(extraBean.toJsonString(extraParams));
        }else {
            // With no bean at all, an empty or missing "eagleeyeParams" gives type "0", and a
            // non-empty one gives "14". No business params are sent, so toJsonString gets null.
            eagleeyeParams = getIntent().getStringExtra("eagleeyeParams");
            if(TextUtils.isEmpty(eagleeyeParams)){
                extraBean.setType("0");
            }else {
                extraBean.setType("14");
            }
            goWebReport(extraBean.toJsonString(null));
        }
    }

    /**
     * Builds the normal report URL from the JSON and opens the H5 page for a result.
     * eagleeyeParams is forwarded only when it is not empty.
     */
    private void goWebReport(String json){
        String url = ApiEnvManager.INSTANCE.addOrderReportUrl(json);

        Intent intent = new Intent(this, NewServiceOrderActivity.class);
        intent.putExtra("h5Url", url);
        if(!TextUtils.isEmpty(eagleeyeParams)){
            intent.putExtra("eagleeyeParams", eagleeyeParams);
        }
        startActivityForResult(intent,TO_WEB_NEW_ORDER_CODE);
    }

    /**
     * Same as goWebReport, but the URL comes from addThirdReportUrl.
     */
    private void goThirdWebReport(String json){
        String url = ApiEnvManager.INSTANCE.addThirdReportUrl(json);

        Intent intent = new Intent(this, NewServiceOrderActivity.class);
        intent.putExtra("h5Url", url);
        if(!TextUtils.isEmpty(eagleeyeParams)){
            intent.putExtra("eagleeyeParams", eagleeyeParams);
        }
        startActivityForResult(intent,TO_WEB_NEW_ORDER_CODE);
    }

    /**
     * Fills extraParams from the device bean and then opens the H5 page. If isDetailShow is false,
     * no fields are set and no page is opened.
     */
    private void setDeviceInfo(){
        if(deviceDetailBean != null){

            if(deviceDetailBean.isDetailShow()) {

                int moduleType = deviceDetailBean.getModuleType();

                // Generic parameter fields are set first for every module type. Module 4 later
                // overwrites the same four fields from its panel bean when that bean exists.
                ParameterBean parameterBean = deviceDetailBean.getsParameterBean();
                if(parameterBean!=null){
                    extraParams.setDeviceId(parameterBean.getDeviceID());
                    extraParams.setDeviceName(parameterBean.getName());
                    extraParams.setDeviceNum(parameterBean.getSerialNum());
                    extraParams.setPosition(parameterBean.getLocation());
                }

                // Module type maps to report type as 1→"1", 2→"2", 3→"3", 4→"4", 5→"7" and 6→"11".
                // For any other value the type is never set, but a page is still opened.
                switch (moduleType) {
                    case 1://单品
                        extraBean.setType("1");
                        break;
                    case 2://巡更
                        if(parameterBean!=null){
                            // isDeviceRoom is sent as text. If parameterBean is null, this field
                            // is skipped but the type is still set.
                            extraParams.setIsDeviceRoom(StringUtils.newString(parameterBean.getIsDeviceRoom()+""));
                        }
                        extraBean.setType("2");
                        if(patrolAddReportBean != null){
                            //由巡更列表点击报事
                            extraParams.setTaskLogId(patrolAddReportBean.getPatrolID());
                            extraParams.setKeyPointId(patrolAddReportBean.getPointID());
                            extraParams.setKeyPointType(patrolAddReportBean.getPointType()+"");
                            extraParams.setKeyPointName(patrolAddReportBean.getPointName());
                        }else {
                            //由扫描二维码扫描到直接点击报事
                            extraParams.setKeyPointType(deviceDetailBean.getKeyPointType());
                            extraParams.setBluetoothUuid(deviceDetailBean.getBluetoothUuid());
                            // When the device was scanned directly, the device id is used as the
                            // task log id and the key point name is sent as an empty string.
                            extraParams.setTaskLogId(deviceDetailBean.getDeviceID());
                            extraParams.setKeyPointName("");
                        }
                        break;
                    case 3://巡检
                        if(parameterBean!=null) {
                            extraParams.setIsDeviceRoom(StringUtils.newString(parameterBean.getIsDeviceRoom() + ""));
                        }
                        // For module 3, each device field is copied only when it is not null, so
                        // any value set earlier from parameterBean is kept.
                        if(deviceDetailBean.getDeviceID()!=null){
                            extraParams.setTaskLogId(deviceDetailBean.getDeviceID());
                        }

                        if(deviceDetailBean.getKeyPointType()!=null){
                            extraParams.setKeyPointType(deviceDetailBean.getKeyPointType());
                        }

                        if(deviceDetailBean.getBluetoothUuid()!=null){
                            extraParams.setBluetoothUuid(deviceDetailBean.getBluetoothUuid());
                        }

                        extraBean.setType("3");
                        break;
                    case 4://配电房
                        extraBean.setType("4");
                        PanelBean panelBean = deviceDetailBean.getsPanelInfo();
                        if(panelBean!=null){
                            extraParams.setDeviceId(panelBean.getPanelID());
                            extraParams.setDeviceName(panelBean.getName());
                            extraParams.setDeviceNum(panelBean.getPanelSerialNum());
                            extraParams.setPosition(panelBean.getLocation());
                        }
                        break;
                    case 5://u+报警
                        DeviceWarningDetail deviceWarningDetail = deviceDetailBean.getsDeviceWarningDetail();
                        if(deviceWarningDetail!=null){
                            extraParams.setDeviceId(deviceWarningDetail.getDeviceBaseId());
                            extraParams.setDeviceName(deviceWarningDetail.getDeviceName());
                            extraParams.setDeviceNum(deviceWarningDetail.getDeviceCode());
                            extraParams.setPosition(deviceWarningDetail.getInstallAddress());
                            // The warning info id comes from the extra that goForResult puts in.
                            // Launchers that do not pass it give null.
                            extraParams.setWarningInfoId(getIntent().getStringExtra(ARG_DEVICE_WARNING_INFO_ID));
                        }
                        extraBean.setType("7");
                        break;
                    case 6://u+人员的报警详情
                        PersonWarningDetailBean detailBean = deviceDetailBean
                                .getPersonWarningDetailBean();
                        if (detailBean != null) {
                            extraParams.setDeviceId(detailBean.getDeviceId());
                            extraParams.setDeviceName(detailBean.getDeviceName());
                            extraParams.setDeviceNum(detailBean.getDeviceCode());
                            extraParams.setPosition(detailBean.getLocation());
                            extraParams.setWarningInfoId(getIntent().getStringExtra(ARG_DEVICE_WARNING_INFO_ID));
                        }
                        extraBean.setType("11");
                        break;
                }

                   // Only the patrol bean can pick the third-report URL in the device branch.
                   // Without a patrol bean, the normal URL is always used.
                   if(patrolAddReportBean!=null && patrolAddReportBean.isThirdReport()){
                       goThirdWebReport(extraBean.toJsonString(extraParams));
                   }else {
                       goWebReport(extraBean.toJsonString(extraParams));
                   }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if(resultCode==RESULT_OK){
            if(requestCode == TO_WEB_NEW_ORDER_CODE){
                boolean isNeedResult = false;
                // A missing Intent counts as need_result false. Either way the activity finishes,
                // and only the need_result path sets RESULT_OK for its caller.
                if(data!=null){
                    isNeedResult = data.getBooleanExtra("need_result",false);
                }
                if(isNeedResult){
                    setActResult();
                }else {
                    finish();
                }
            }
        }
    }


    /**
     * Sends RESULT_OK with an empty Intent to whoever started this activity for a result, then
     * finishes.
     */
    private void setActResult() {
        Intent intent = new Intent();
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Device report from a patrol list entry. The patrol bean supplies the key point fields for
     * module 2 and can pick the third-report URL.
     */
    public static void go(Context context, DeviceDetailBean deviceDetailBean, PatrolAddReportBean patrolAddReportBean) {
        Intent intent = new Intent(context, AddNewReportActivity.class);
        intent.putExtra(ARG_DEVICE_BEAN, deviceDetailBean);
        intent.putExtra(ARG_PATROL_BEAN,patrolAddReportBean);
        intent.putExtra(ARG_CAN_SELECT_ORDER_TYPE,false);
        intent.putExtra(ARG_IS_DEVICE_REPORT,true);
        UIHelper.jump(context, intent);
    }
    /**
     * Device report with no patrol bean. For module 2, the key point fields come from the device
     * bean itself.
     */
    public static void go(Context context, DeviceDetailBean deviceDetailBean) {
        Intent intent = new Intent(context, AddNewReportActivity.class);
        intent.putExtra(ARG_DEVICE_BEAN, deviceDetailBean);
        intent.putExtra(ARG_CAN_SELECT_ORDER_TYPE,false);
        intent.putExtra(ARG_IS_DEVICE_REPORT,true);
        UIHelper.jump(context, intent);
    }

    /**
     * Owner visit report. No other extras are set, so the report type is always "9".
     */
    public static void go(Context context, OwnerVisitReportBean ownerVisitReportBean) {
        Intent intent = new Intent(context, AddNewReportActivity.class);
        intent.putExtra(ARG_OWNER_BEAN, ownerVisitReportBean);
        UIHelper.jump(context, intent);
    }

    /**
     * Device report started for a result. The warning info id is used only by module types 5 and
     * 6. The caller gets RESULT_OK only when the H5 page asks for it with need_result.
     */
    public static void goForResult(Context context,DeviceDetailBean deviceDetailBean,String device_warning_info_id,int requestCode){
        Intent intent = new Intent(context, AddNewReportActivity.class);
        intent.putExtra(ARG_DEVICE_BEAN, deviceDetailBean);
        intent.putExtra(ARG_DEVICE_WARNING_INFO_ID, device_warning_info_id);
        intent.putExtra(ARG_CAN_SELECT_ORDER_TYPE,false);
        intent.putExtra(ARG_IS_DEVICE_REPORT,true);
        UIHelper.jumpForResult(context, intent,requestCode);
    }

    /**
     * Inspection report without a result.
     */
    public static void go(Context context, AddInspectionReportBean inspectReportBean) {
        Intent intent = new Intent(context, AddNewReportActivity.class);
        intent.putExtra(ARG_INSPECT_BEAN, inspectReportBean);
        UIHelper.jump(context, intent);
    }
    /**
     * Inspection report started for a result. The caller receives RESULT_OK only through the
     * need_result path in onActivityResult.
     */
    public static void goFoResult(Context context, AddInspectionReportBean inspectReportBean,int requestCode) {
        Intent intent = new Intent(context, AddNewReportActivity.class);
        intent.putExtra(ARG_INSPECT_BEAN, inspectReportBean);
        UIHelper.jumpForResult(context, intent,requestCode);
    }


    /**
     * Decoration report without a result.
     */
    public static void go(Context context, AddDecorationReportBean decorationReportBean) {
        Intent intent = new Intent(context, AddNewReportActivity.class);
        intent.putExtra(ARG_DECORATION_BEAN, decorationReportBean);
        intent.putExtra(ARG_CAN_SELECT_ORDER_TYPE,false);
        UIHelper.jump(context, intent);
    }
    /**
     * Decoration report started for a result.
     */
    public static void goForResult(Context context,AddDecorationReportBean decorationReportBean,int requestCode) {
        Intent intent = new Intent(context, AddNewReportActivity.class);
        intent.putExtra(ARG_DECORATION_BEAN, decorationReportBean);
        intent.putExtra(ARG_CAN_SELECT_ORDER_TYPE,false);
        UIHelper.jumpForResult(context, intent,requestCode);
    }

    /**
     * E-patrol report started for a result. The patrol type on the bean picks report type "19",
     * "17" or "5".
     */
    public static void goForResult(Context context,AddEPatrolReportBean bean,int requestCode){
        Intent intent = new Intent(context,AddNewReportActivity.class);
        intent.putExtra(ARG_EPATROL_BEAN,bean);
        intent.putExtra(ARG_CAN_SELECT_ORDER_TYPE,false);
        intent.putExtra(ARG_IS_DEVICE_REPORT,true);
        UIHelper.jumpForResult(context,intent,requestCode);
    }

}
