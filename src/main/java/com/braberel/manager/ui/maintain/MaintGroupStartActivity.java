/*
 * Drives one group maintenance task through two stages on a single screen. In the preview stage,
 * scene photos are taken; in the completion stage, maintenance content is ticked or operation
 * steps are filled in. The MaintGroupBean read from the launching intent is the shared state:
 * handlers change it, persist it with DBFlow, and finish hands it back to the caller as the
 * result. MaintStatusEnum.isStartMaint on the bean's status decides which stage is drawn and what
 * the right button does, and stored step JSON decides which input form is used. Completion then
 * checks presence by Bluetooth beacon or QR code before opening MaintGroupFedbackActivity, whose
 * result closes this screen.
 */
package com.braberel.manager.ui.maintain;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.core.util.RuntimePermissionHelper;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.model.bean.DeviceDetailBean;
import com.braberel.manager.ui.common.ScanQRCodeForResultActivity;
import com.braberel.manager.ui.core.SSWebView;
import com.braberel.manager.ui.maintain.bean.MaintContentBean;
import com.braberel.manager.ui.maintain.bean.MaintGroupBean;
import com.braberel.manager.ui.maintain.bean.MaintStatusEnum;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.BluetoothHelper;
import com.braberel.manager.uitls.BluetoothManager;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.uitls.JSONHelper;
import com.braberel.manager.uitls.LocationPermissionUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.SystemTimeUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.UpLoadStepPicUtils;
import com.braberel.manager.view.MaintContentView;
import com.braberel.manager.view.MaintSceneView;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.widget.CommonMenuItem;
import com.braberel.manager.widget.Toolbar;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.belvabex.common.utils.CommonExtendKt;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTwoButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on mContext, showLoading, misLoading and checkNetwork, which are not declared here and so
 * come from the superclass chain.
 */
public class MaintGroupStartActivity extends BaseActivity{

    //维保反馈页
    private static final int REQUEST_FED_BACK = 1;
    //扫码
    private static final int REQUEST_SCAN_QRCODE = 2;
    //打开权限申请界面
    private static final int  REQUEST_CODE_PERMISSION_SETTING = 3;
    //打开位置服务界面
    private static final int  REQUEST_CODE_LOCATION_SETTING = 4;
    //请求打开蓝牙
    private static final int REQUEST_CODE_ENABLE_BLUETOOTH = 5;

    @BindView(R.id.nt_maint_date)
    NormalTextItemLayout ntMaintDate;
    @BindView(R.id.tv_maint_principal)
    TextView maintPrincipalName;
    @BindView(R.id.tv_fold_operation)
    TextView foldOperationView;
    @BindView(R.id.address)
    CommonMenuItem addressView;
    @BindView(R.id.cm_device_num)
    CommonMenuItem deviceNumView;
    @BindView(R.id.maint_scene)
    MaintSceneView maintSceneView;
    @BindView(R.id.tv_content_title)
    TextView maintTitleView;
    @BindView(R.id.ll_content_check)
    LinearLayout llContentCheck;
    @BindView(R.id.et_content_add)
    EditText etContentAdd;
    @BindView(R.id.maint_do)
    CommonTwoButton maintDo;
    @BindView(R.id.ll_maint_view)
    View maintView;
    @BindView(R.id.ll_supplement_view)
    View supplementView;

    /**
     * Key for the QR-entry flag; init reads the same key as a literal string, so the two must stay
     * equal.
     */
    private static final String EXTRA_IS_FROM_QRCODE_SCAN = "isFromQrcodeScan";

    /**
     * Loaded in init and replaced by the bean returned from the feedback screen; every handler
     * dereferences it, so it must be set before any of them runs.
     */
    private MaintGroupBean maintBean;

    //是否从二维码扫描进入
    private boolean isFromQrcodeScan = false;
    /**
     * Created in onCreate before init because updateStartUI uses it for the location permission
     * request; its activity results are forwarded from onActivityResult.
     */
    private LocationPermissionUtils locationPermissionUtils;

    //展开或者折叠标示
    private boolean isFold = true;

    /**
     * The caller gets the updated bean under "maintGroupBean" because finish always sets RESULT_OK
     * with it.
     */
    public static void goForResult(Context context, MaintGroupBean maintBean, int requestCode) {
        Intent intent = new Intent(context, MaintGroupStartActivity.class);
        intent.putExtra("maintGroupBean", maintBean);
        UIHelper.jumpForResult(context, intent, requestCode);
    }


    /**
     * @param isFromQrcodeScan 是否从二维码扫描进入
     */
    public static void start(Context context, MaintGroupBean maintBean, boolean isFromQrcodeScan) {
        // Passing true makes completion of a QR-code task skip the scan and go straight to
        // feedback.
        Intent intent = new Intent(context, MaintGroupStartActivity.class);
        intent.putExtra("maintGroupBean", maintBean);
        intent.putExtra(EXTRA_IS_FROM_QRCODE_SCAN, isFromQrcodeScan);
        UIHelper.jump(context, intent);
    }

    @Override
    public void onBackPressed() {
        // Work is persisted on back only once the status has left the start stage, so nothing is
        // saved from the preview stage. Step data takes priority over checkbox content, the same
        // choice the draft button makes.
        if (!MaintStatusEnum.isStartMaint(maintBean.getMaintStatus())){
            if(hasOperationData()){
                saveStepDataToLocal();
            }else {
                saveMaintContent();
            }
        }
        super.onBackPressed();
    }

    /**
     * Saves the bean even when no content view or no step data exists. Returns a new list holding
     * the entries read, or an empty one, for completeMaint to validate.
     */
    private List<OperationStepDetailBean> saveStepDataToLocal() {
        ArrayList<OperationStepDetailBean> stepList = new ArrayList<>();
        if(llContentCheck.getChildCount()>0) {
            MaintContentView maintContentView = (MaintContentView) llContentCheck.getChildAt(0);
            // The step view's data is cast to ArrayList, so it must be an ArrayList or null.
            ArrayList<OperationStepDetailBean> currentWriteData = (ArrayList<OperationStepDetailBean>) maintContentView.getOperationStepView().getCurrentWriteData();
            if (currentWriteData != null){
                 stepList.addAll(currentWriteData);
                 // Only a non-null result overwrites stepListJSON; a null keeps the steps stored
                 // earlier.
                 String stepListJSON = new Gson().toJson(currentWriteData);
                 maintBean.setStepListJSON(stepListJSON);
            }
        }
        FlowManager.getModelAdapter(MaintGroupBean.class).save(maintBean);
        return stepList;
    }

    private void saveMaintContent() {
        // Without a content view the bean is not written at all, unlike saveStepDataToLocal.
        if (llContentCheck.getChildCount() > 0) {
            MaintContentView maintContentView = (MaintContentView) llContentCheck.getChildAt(0);
            List<MaintContentBean> contentBeenChecked = new ArrayList<>();
            //只保存选中的内容
            for (int i = 0; i < maintContentView.getCbs().size(); i++) {
                // Checkbox i is mapped to content item i, so getCbs must follow the order of
                // getMaintContentList and be no longer. Example: three boxes with the first and
                // third ticked store items 0 and 2 as a JSON array.
                CheckBox checkBox = maintContentView.getCbs().get(i);
                if (checkBox.isChecked()) {
                    MaintContentBean maintContentBean = maintBean.getMaintContentList().get(i);
                    contentBeenChecked.add(maintContentBean);
                }
            }
            String contentBeanListContent = new Gson().toJson(contentBeenChecked);
            maintBean.setMaintContentChecked(contentBeanListContent);
            // The trimmed text is stored even when empty, replacing any earlier text.
            String contentAdded = etContentAdd.getText().toString().trim();
            maintBean.setMaintContentAdded(contentAdded);
            FlowManager.getModelAdapter(MaintGroupBean.class).save(maintBean);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maint_group_start);
        // Binding must come before init, which touches the bound views.
        ButterKnife.bind(this);
        locationPermissionUtils  = new LocationPermissionUtils();
        init();
    }

    @Override
    public void finish() {
        // Runs on every exit, including back, so the caller always receives RESULT_OK and the
        // latest bean, even when maintenance was not completed.
        Intent intent = new Intent();
        intent.putExtra("maintGroupBean", maintBean);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    private void init() {
        // The bean extra must be present, since the next lines dereference it for the toolbar
        // title.
        maintBean = (MaintGroupBean) getIntent().getSerializableExtra("maintGroupBean");
        isFromQrcodeScan = getIntent().getBooleanExtra("isFromQrcodeScan", false);
        Toolbar toolbar = Toolbar.create(mContext);
        toolbar.setTitle(maintBean.getName());
        toolbar.tool_return_btn.setOnClickListener(v -> onBackPressed());
        toolbar.setRight("新增报事");
        // Prefills a device-room report from the bean: empty serial, room flag 1, room ID, name
        // and address. After conversion, the device ID is overwritten with roomMaintID.
        toolbar.right_text.setOnClickListener(v -> {
            ParameterBean parameterBean = new ParameterBean();
            parameterBean.setSerialNum("");
            parameterBean.setIsDeviceRoom(1);
            parameterBean.setDeviceID(maintBean.getDeviceRoomID());
            parameterBean.setName(maintBean.getName());
            parameterBean.setLocation(maintBean.getAddress());
            DeviceDetailBean deviceDetailBean = DeviceDetailBean.newInstanseFromParameter(parameterBean, 3);
            deviceDetailBean.setDeviceID(maintBean.getRoomMaintID());
            AddNewReportActivity.go(mContext, deviceDetailBean);});

        // Draft save: persists whichever form is in use and shows a toast, without changing the
        // status.
        maintDo.setLeftButtonClickListener(() -> {
            if(hasOperationData()){
                saveStepDataToLocal();
            }else {
                saveMaintContent();
            }
            CustomToast.makeToast(mContext,"暂存成功");
            return null;
        });
        // The same button starts or completes depending on the stage; it returns null because the
        // listener is a value-returning function.
        maintDo.setRightButtonClickListener(() -> {
            if (MaintStatusEnum.isStartMaint(maintBean.getMaintStatus())){
                startMaint();
            }else {
                completeMaint();
            }
            return null;
        });
        updateBaseInfoUI();
        updateContentUI();

    }

    private void updateContentUI() {
        if (MaintStatusEnum.isStartMaint(maintBean.getMaintStatus())){
            //开始维保
            updateStartUI();
        }else {
            //结束维保
            updateCompleteUI();
        }
    }

    /**
     * In the preview stage, content is shown through setPreviewContentView with the free-text
     * field disabled. Step data is entered through the content view, so the supplement and scene
     * views are hidden when it exists.
     */
    private void updateStartUI() {
        maintDo.setRightButtonText("开始维保");
        foldOperationView.setVisibility(View.VISIBLE);
        // Clearing first keeps exactly one MaintContentView at index 0, which other methods read
        // with getChildAt(0).
        llContentCheck.removeAllViews();
        MaintContentView contentView = new MaintContentView(mContext);
        List<MaintContentBean> maintContentList = maintBean.getMaintContentList();
        ArrayList<OperationStepDetailBean> operationStepDetailBeans = JSONHelper.fromJsonList(maintBean.getStepListJSON(), OperationStepDetailBean.class);
        contentView.setPreviewContentView(maintBean.getName(), maintContentList, operationStepDetailBeans);
        llContentCheck.addView(contentView);

        if(hasOperationData()){
            supplementView.setVisibility(View.GONE);
            maintSceneView.setVisibility(View.GONE);
        }else{
            supplementView.setVisibility(View.VISIBLE);
            etContentAdd.setEnabled(false);
            etContentAdd.setMinHeight(DisplayUtil.dip2px(mContext, 100));
            maintSceneView.setVisibility(View.VISIBLE);
            // Without step data, location starts in the scene view only after the permission flow
            // grants access; that flow's activity results come back through onActivityResult.
            locationPermissionUtils.requestLocationPermission(MaintGroupStartActivity.this,
                    ()->{
                        maintSceneView.startLocation();
                        return null;
                    });
        }

    }

    /**
     * In the completion stage, the draft button is shown and earlier selections come from
     * getMaintContentCheckList. When there is no step data, the field is editable and restored
     * from the stored text. The scene view is always hidden here.
     */
    private void updateCompleteUI() {
        maintDo.setRightButtonText("完成维保");
        maintDo.setLeftButtonVisibility(View.VISIBLE);

        maintView.setVisibility(View.VISIBLE);
        foldOperationView.setVisibility(View.GONE);
        llContentCheck.removeAllViews();
        MaintContentView contentView = new MaintContentView(mContext);
        List<MaintContentBean> maintContentList = maintBean.getMaintContentList();
        List<MaintContentBean> maintContentCheckList = maintBean.getMaintContentCheckList();
        ArrayList<OperationStepDetailBean> operationStepDetailBeans = JSONHelper.fromJsonList(maintBean.getStepListJSON(), OperationStepDetailBean.class);
        contentView.setStartContentView(maintBean.getName(), maintContentList, maintContentCheckList, operationStepDetailBeans);
        llContentCheck.addView(contentView);

        if(hasOperationData()){
            supplementView.setVisibility(View.GONE);
        }else{
            supplementView.setVisibility(View.VISIBLE);
            etContentAdd.setEnabled(true);
            etContentAdd.setMinHeight(DisplayUtil.dip2px(mContext, 100));
            etContentAdd.setText(maintBean.getMaintContentAdded());
        }
        maintSceneView.setVisibility(View.GONE);
    }

    private void updateBaseInfoUI() {
        ntMaintDate.setrText(maintBean.getMaintDate());
        //联系电话
        setNamePhoneTextView(maintPrincipalName, maintBean.getChargerUserName(), maintBean.getChargerUserMobile());
        // A missing device count becomes 0. Example: 0 hides the device row and the address
        // divider, while 4 shows both with "4" in the row.
        int deviceNum = CommonExtendKt.safe(maintBean.getDeviceNum(), 0);
        addressView.setRightInfoTV(maintBean.getAddress());
        addressView.showBottomDivider(deviceNum> 0);
        deviceNumView.setRightInfoTV(String.valueOf(deviceNum));
        deviceNumView.setVisibility(deviceNum<=0?View.GONE:View.VISIBLE);
        // The title asks for ticking only when the checkbox form is in use.
        maintTitleView.setText(hasOperationData()?"维保内容":"勾选维保内容");
    }

    private void setNamePhoneTextView(TextView view, String name, String phone) {
        // Example: an empty name with a phone gives the "temporarily no" string followed by the
        // phone in parentheses, plus a phone icon. An empty phone gives no icon and no
        // parentheses.
        name = TextUtils.isEmpty(name) ? getString(R.string.temporarily_no) : name;
        if (TextUtils.isEmpty(phone)) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone_on, 0, 0, 0);
            name += ("(" + phone + ")");
        }
        view.setText(name);
    }

    /**
     * 开始维保
     */
    private void startMaint() {
        // Scene photos are required only on the checkbox path; with step data, starting needs no
        // photo.
        if (!hasOperationData()&&maintSceneView.getCurrentPicList().isEmpty()) {
            CustomToast.makeToast(mContext, "请添加现场照片");
            return;
        }
        showLoading();
        // The start time arrives asynchronously, and the loading indicator stays until then. The
        // callback sets status 3, stores the photo JSON, saves, and draws the completion stage
        // directly without re-reading the status.
        SystemTimeUtils.INSTANCE.getTimeNow(mContext, time ->{
            misLoading();
            maintBean.setStartTime(time);
            maintBean.setMaintStatus(3);
            maintBean.setScenePictureJson(maintSceneView.getPicListJson());
            FlowManager.getModelAdapter(MaintGroupBean.class).save(maintBean);
            updateCompleteUI();
            return null;
        });
    }

    private void completeMaint() {
        if(hasOperationData()){
            // Saving first lets validation see the current entries; either failed judge stops
            // completion before any presence check.
            List<OperationStepDetailBean> operationStepDetailBeans = saveStepDataToLocal();
            if(!UpLoadStepPicUtils.judgeStepContent(mContext, operationStepDetailBeans)){
                return;
            }
            if(!UpLoadStepPicUtils.judgeLocationRight(mContext, operationStepDetailBeans)){
                return;
            }
        }else {
            boolean checked = true;
            // Checkbox validation applies only when the text field is empty, so any typed text is
            // enough. Otherwise each content view must report checked content and must not report
            // true from checkcbUnChecked.
            if(TextUtils.isEmpty(etContentAdd.getText().toString().trim())){
                //输入框的内容为空
                for(int i=0; i<llContentCheck.getChildCount(); i++){
                    MaintContentView view = (MaintContentView) llContentCheck.getChildAt(i);
                    if (!view.hasCheckedContent()){
                        checked = false;
                        break;
                    } else if (view.checkcbUnChecked()){
                        checked = false;
                        break;
                    }
                }
            }
            if (!checked) {
                CustomToast.makeToast(mContext, "请勾选或输入维保内容");
                return;
            }
            saveMaintContent();
        }

        // workType "1" selects Bluetooth and "2" selects QR; any other value, including null, only
        // shows a toast after the content was already saved.
        String maintType = maintBean.getWorkType();
        if ("1".equals(maintType)) {
            //蓝牙扫描
            maintByBluetooth();
        } else if ("2".equals(maintType)) {
            //二维码扫描
            if(isFromQrcodeScan){
                //扫过二维码的，直接跳反馈页
                onQrcodeValidated();
            }else {
                // The scanned text returns to onActivityResult under REQUEST_SCAN_QRCODE.
                ScanQRCodeForResultActivity.startForResult(this, REQUEST_SCAN_QRCODE);
            }
        } else {
            CustomToast.makeToast(this, "不需维保");
        }
    }


    /**
     * 蓝牙维保
     */
    private void maintByBluetooth() {
        // Checks run in order: Bluetooth on, location service on, location permission, then scan.
        // Each unmet step leaves and re-enters this method later, through onActivityResult or the
        // permission callback.
        if (!BluetoothManager.isBluetoothEnabled(this)) {
            //要打开蓝牙
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_CODE_ENABLE_BLUETOOTH);
            return;
        }
        if (!BluetoothHelper.isLocationEnabled(this)){
             //要打开定位服务
             showEnableLocationDialog();
            return;
        }else if (!RuntimePermissionHelper.hasLocationPermission(this)) {
            //申请定位权限
            BluetoothHelper.requestLocationPermission(this, BluetoothHelper.ScanModule.DEVICE_MAINT, REQUEST_CODE_PERMISSION_SETTING, this::maintByBluetooth);
        } else {
            //扫描蓝牙
            ProgressDialogUtils.showProgress(mContext, "正在搜索蓝牙...");
            // The beacon is matched by the bean's uuid, major and minor. A connection records
            // maintType 1. No match shows a dialog whose continue button records maintType 2. Both
            // outcomes open feedback.
            BluetoothHelper.openBLE(this, maintBean.getUuid(), maintBean.getMajor(), maintBean.getMinor(), new BluetoothManager.BLEConnectListener() {
                @Override
                public void connect() {
                    ProgressDialogUtils.cancelProgress();
                    maintBean.setMaintType(1);
                    MaintGroupFedbackActivity.goForResult(mContext, maintBean, REQUEST_FED_BACK);
                }

                @Override
                public void notConnect() {
                    ProgressDialogUtils.cancelProgress();
                    //没扫描到蓝牙
                    DialogManager.showNormalDialog(mContext, NO_BLE_MSG, v -> {
                        maintBean.setMaintType(2);
                        MaintGroupFedbackActivity.goForResult(mContext, maintBean, REQUEST_FED_BACK);
                    }, "继续维保", false);
                }
            });
        }
    }

    /**
     * Message for the no-beacon dialog; the dialog still lets the user continue.
     */
    private final String NO_BLE_MSG = "找不到蓝牙点，可能是蓝牙数据不规范或蓝牙出现了故障，请及时反馈管理员，并继续执行设备维保";

    /**
     * 未打开定位服务
     */
    private void showEnableLocationDialog() {
        // Uses REQUEST_CODE_LOCATION_SETTING so that returning from settings re-checks the service
        // in onActivityResult.
        BluetoothHelper.showNeedLocationServiceEnabledDialog(this, REQUEST_CODE_LOCATION_SETTING);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings and permission returns are handled before the RESULT_OK filter. The actual
        // state is re-queried instead of trusting the result code, and these codes return without
        // reaching the switch.
        if (requestCode == REQUEST_CODE_LOCATION_SETTING) {
            if (BluetoothHelper.isLocationEnabled(this)) {
                // 定位服务可用
                maintByBluetooth();
            }
            return;
        }else if(requestCode == REQUEST_CODE_PERMISSION_SETTING) {
            if (RuntimePermissionHelper.hasLocationPermission(this)) {
                maintByBluetooth();
            }
            return;
        }else if(requestCode == LocationPermissionUtils.REQUEST_LOCATION_SERVICE ||
                requestCode == LocationPermissionUtils.REQUEST_PERMISSION_SETTING) {
            // These codes belong to the photo-location flow started in updateStartUI, so they are
            // handed back to that helper.
            locationPermissionUtils.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Every code below needs RESULT_OK; a cancelled Bluetooth request or scan does nothing.
        if(resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_ENABLE_BLUETOOTH:
                maintByBluetooth();
                break;
            case REQUEST_FED_BACK:
                if(data==null){
                    return;
                }
                // The feedback screen returns the updated bean, which replaces the local one
                // before closing, so finish passes it further up.
                maintBean = (MaintGroupBean) data.getSerializableExtra("maintGroupBean");
               UIHelper.finish(this);
                break;
            case REQUEST_SCAN_QRCODE://扫二维码
                String result = ScanQRCodeForResultActivity.getScanResult(data);
                result = StringUtils.newString(result);
                if(result.contains("\u221d")){
                    String[] split = result.split("\u221d");
                    if (split.length>0&&!TextUtils.isEmpty(split[0])){
                        result = split[0];
                    }
                }
                // A mismatch with getQrCode leaves the user on this screen to retry.
                if (result.equals(maintBean.getQrCode())) {
                    onQrcodeValidated();
                } else {
                    CustomToast.makeToast(this, "二维码扫描失败");
                }

                break;
            default:
                // Other request codes are forwarded to both the step view and the scene view.
                if(llContentCheck.getChildCount()>0) {
                    MaintContentView maintContentView = (MaintContentView) llContentCheck.getChildAt(0);
                    maintContentView.getOperationStepView().onActivityResult(requestCode, resultCode, data);
                }
                maintSceneView.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * 扫码正确
     */
    private void onQrcodeValidated() {
        //二维码维保
        maintBean.setMaintType(3);
        // maintType 3 marks a QR-verified visit, next to 1 and 2 set on the Bluetooth path.
        MaintGroupFedbackActivity.goForResult(mContext, maintBean, REQUEST_FED_BACK);
    }

    @Override
    @OnClick({R.id.cm_device_num, R.id.tv_fold_operation, R.id.tv_maint_principal})
    public void onClick(View v) {
        // Clicks are bound by the OnClick annotation above.
        switch (v.getId()) {
            case R.id.tv_maint_principal:
                String chargerUserMobile = maintBean.getChargerUserMobile();
                if (!TextUtils.isEmpty(chargerUserMobile)) {
                    DialogManager.sendCall(mContext, chargerUserMobile, getString(R.string.send_call_str));
                }
                break;
            case R.id.cm_device_num:
                // The device list is a web page, so it opens only with a network connection.
                if (!checkNetwork()) {
                    CustomToast.netError(this);
                } else {
                    Intent intent = new Intent(this, SSWebView.class);
                    String url = ApiEnvManager.relevancyDeviceListUrl(maintBean.getDeviceRoomID());
                    intent.putExtra("h5Url", url);
                    UIHelper.jump(mContext, intent);
                }
                break;
            case R.id.tv_fold_operation:
                // isFold starts true, so the first tap shows the processing section and the second
                // hides it again.
                isFold = !isFold;
                maintView.setVisibility(isFold?View.GONE:View.VISIBLE);
                foldOperationView.setText(isFold?"展开处理内容":"折叠处理内容");
                foldOperationView.setCompoundDrawablesWithIntrinsicBounds(0,
                        0,isFold?R.drawable.icon_gray_bottom_arrow:R.drawable.icon_gray_top_arrow,0);
                break;
            default:
                break;
        }
    }

    private boolean hasOperationData(){
        // Parses the stored JSON on each call, so the result follows the latest setStepListJSON;
        // it is true when at least one step entry is stored.
        ArrayList<OperationStepDetailBean> operationStepDetailBeans = JSONHelper.fromJsonList(maintBean.getStepListJSON(), OperationStepDetailBean.class);
        return !operationStepDetailBeans.isEmpty();
    }
}
