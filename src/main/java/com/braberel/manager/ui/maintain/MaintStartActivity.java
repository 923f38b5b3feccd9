/*
 * Runs one maintenance task record through two states. Before the task starts, the screen shows
 * header info, a read-only preview of steps or content items, and collects scene photos. Once it
 * is in progress, the user fills steps or ticks content items, then proves presence by Bluetooth
 * beacon or QR code before the bean goes to MaintFedbackActivity. Which layout is used depends on
 * whether the bean's stored step JSON parses to a non-empty list (hasOperationData). The MaintBean
 * from the intent is the shared state: edits are written into it and saved with DBFlow, and finish
 * puts it into a RESULT_OK result. Results from the settings, permission, Bluetooth, scanner and
 * feedback screens all return through onActivityResult, which routes them by request code.
 */
package com.braberel.manager.ui.maintain;

import android.app.Activity;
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.core.util.RuntimePermissionHelper;
import com.braberel.manager.model.bean.DeviceDetailBean;
import com.braberel.manager.ui.common.ScanQRCodeForResultActivity;
import com.braberel.manager.ui.maintain.bean.MaintBean;
import com.braberel.manager.ui.maintain.bean.MaintBean_Table;
import com.braberel.manager.ui.maintain.bean.MaintContentBean;
import com.braberel.manager.ui.maintain.bean.MaintStatusEnum;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.BluetoothHelper;
import com.braberel.manager.uitls.BluetoothManager;
import com.braberel.manager.uitls.ContentUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.uitls.JSONHelper;
import com.braberel.manager.uitls.LocationPermissionUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.SystemTimeUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.UpLoadStepPicUtils;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.MaintSceneView;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.view.OperationStepView;
import com.braberel.manager.widget.CommonMenuItem;
import com.braberel.manager.widget.CustomNormalDialog;
import com.braberel.manager.widget.Toolbar;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTwoButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MaintStartActivity extends BaseActivity {
    /**
     * Request codes for startActivityForResult. Any code not matched here or by
     * LocationPermissionUtils (and returned with RESULT_OK) falls through to the step or scene
     * view, so those views' own codes must differ from these.
     */
    private static final int REQUEST_FED_BACK = 1;
    private static final int REQUEST_SCAN_QRCODE = 2;
    private static final int REQUEST_CODE_PERMISSION_SETTING = 3;
    private static final int REQUEST_CODE_LOCATION_SETTING = 4;
    private static final int REQUEST_CODE_ENABLE_BLUETOOTH = 5;
    /**
     * Intent extra key; when true, completeMaint treats the QR code as already checked and skips
     * the scanner.
     */
    private static final String EXTRA_IS_FROM_QRCODE_SCAN = "isFromQrcodeScan";
    @BindView(R.id.operation_step)
    OperationStepView operationStepView;
    @BindView(R.id.nt_company)
    NormalTextItemLayout ntCompany;
    @BindView(R.id.nt_maint_date)
    NormalTextItemLayout ntMaintDate;
    @BindView(R.id.maint_scene)
    MaintSceneView maintSceneView;
    @BindView(R.id.tv_maint_principal)
    TextView maintPrincipalName;
    @BindView(R.id.address)
    CommonMenuItem addressView;
    @BindView(R.id.tv_maint_name)
    TextView tvMaintName;
    @BindView(R.id.tv_fold_operation)
    TextView foldOperationView;
    @BindView(R.id.et_content_add)
    EditText etContentAdd;
    @BindView(R.id.ll_content_check)
    LinearLayout llContentCheck;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.ll_maint_content_view)
    View maintContentView;
    @BindView(R.id.maint_do)
    CommonTwoButton maintDo;
    private MaintBean maintBean;
    /**
     * One CheckBox per content item, in the same order as getMaintContentList(); saveMaintContent
     * relies on that index alignment. Only updateCompleteUI fills it, so it stays empty in the
     * start state.
     */
    private List<CheckBox> cbs = new ArrayList<>();
    private LocationPermissionUtils locationPermissionUtils;
    private boolean isFromQrcodeScan = false;

    /**
     * Starts folded, which matches the start UI hiding both content areas; toggled by the fold
     * label in onClick.
     */
    private boolean isFold = true;

    /**
     * Shown when the beacon search fails; continuing from this dialog records maintenance type 2.
     */
    private String NO_BLE_MSG = "找不到蓝牙点，可能是蓝牙数据不规范或蓝牙出现了故障，请及时反馈管理员，并继续执行设备维保";

    /**
     * Opens the screen for a result; the bean comes back in the "maintBean" extra that finish
     * sets. The scan flag is not set here, so it reads as false.
     */
    public static void goForResult(Context context, MaintBean maintBean, int requestCode) {
        Intent intent = new Intent(context, MaintStartActivity.class);
        intent.putExtra("maintBean", maintBean);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    /**
     * Opens the screen without requesting a result; the flag says whether the user reached it by
     * scanning the device code.
     */
    public static void start(Context context, MaintBean maintBean, boolean isFromQrcodeScan) {
        Intent intent = new Intent(context, MaintStartActivity.class);
        intent.putExtra("maintBean", maintBean);
        intent.putExtra(EXTRA_IS_FROM_QRCODE_SCAN, isFromQrcodeScan);
        UIHelper.jump(context, intent);
    }

    /**
     * When isStartMaint does not report the start state, progress is saved before leaving: step
     * data if a step list exists, otherwise the ticked items and added text. super.onBackPressed
     * then finishes, which returns the bean to the caller.
     */
    @Override
    public void onBackPressed() {
        if(!MaintStatusEnum.isStartMaint(maintBean.getMaintStatus())){
            if(hasOperationData()){
                saveStepDataToLocal();
            }else{
                saveMaintContent();
            }
        }
        super.onBackPressed();
    }

    /**
     * Takes what the user has entered in the step view, stores it on the bean as JSON and saves
     * the row. It returns the list so completeMaint can validate it; on null nothing is written
     * and the old JSON stays.
     */
    private List<OperationStepDetailBean> saveStepDataToLocal() {
        List<OperationStepDetailBean> stepListData = operationStepView.getCurrentWriteData();
        if(stepListData != null){
            String stepListJSON = new Gson().toJson(stepListData);
            maintBean.setStepListJSON(stepListJSON);
            FlowManager.getModelAdapter(MaintBean.class).save(maintBean);
        }
        return stepListData;
    }

    /**
     * Maps each checked box back to the content item at the same index and stores the selection as
     * JSON. For example, ticking boxes 1 and 3 of three gives a two-item list. With no boxes, the
     * stored selection is left as it was. An empty text field also leaves the earlier added text,
     * so clearing the field does not clear the saved value. The row is saved in every case.
     */
    private void saveMaintContent() {
        if (!cbs.isEmpty()) {
            List<MaintContentBean> maintContentList =new ArrayList<>();
            for (int i = 0; i < cbs.size(); i++) {
                CheckBox checkBox=cbs.get(i);
                if(checkBox.isChecked()){
                    // Index i is valid because the boxes were built by walking this same list in
                    // order.
                    maintContentList.add(maintBean.getMaintContentList().get(i));
                }
            }
            maintBean.setMaintContentChecked(new Gson().toJson(maintContentList));
        }
        if(!TextUtils.isEmpty(Utils.getText(etContentAdd))){
            maintBean.setMaintContentAdded(Utils.getText(etContentAdd));
        }
        FlowManager.getModelAdapter(MaintBean.class).save(maintBean);
    }
    /**
     * Views are bound before init, because init and the UI updates use the bound fields at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maint_start);
        ButterKnife.bind(this);
        locationPermissionUtils=new LocationPermissionUtils();
        init();
    }

    /**
     * Every exit through finish reports RESULT_OK with the current bean. That includes the early
     * exit in init, where the bean is null.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        //向上传递
        data.putExtra("maintBean", maintBean);
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }

    /**
     * Without a bean the screen cannot work, so it finishes and returns before any listener or UI
     * update reads the null bean.
     */
    private void init() {
        maintBean = (MaintBean) getIntent().getSerializableExtra("maintBean");
        if(maintBean == null){
            finish();
            return;
        }
        isFromQrcodeScan = getIntent().getBooleanExtra(EXTRA_IS_FROM_QRCODE_SCAN, false);
        Toolbar toolbar = Toolbar.create(mContext);
        toolbar.setTitle(maintBean.getName());
        toolbar.tool_return_btn.setOnClickListener(view -> onBackPressed());
        toolbar.setRight("新增报事");
        // The report action copies the device's ID, serial number, name and address into a
        // ParameterBean and converts it; the 3 is passed unchanged to newInstanseFromParameter.
        toolbar.right_text.setOnClickListener(view -> {
            ParameterBean parameterInfo = new ParameterBean();
            parameterInfo.setDeviceID(maintBean.getDeviceID());
            parameterInfo.setSerialNum(maintBean.getSerialNum());
            parameterInfo.setName(maintBean.getName());
            parameterInfo.setLocation(maintBean.getAddress());
            DeviceDetailBean deviceDetailBean = DeviceDetailBean.newInstanseFromParameter(parameterInfo, 3);
            AddNewReportActivity.go(mContext, deviceDetailBean);
        });
        // The left button is a temporary save: the same persistence as going back, without leaving
        // the screen.
        maintDo.setLeftButtonClickListener(() -> {
            if(hasOperationData()){
                saveStepDataToLocal();
            }else{
                saveMaintContent();
            }
            CustomToast.makeToast(mContext, "暂存成功");
            return null;
        });
        // Status is read at click time rather than when the listener is set up, so the button
        // follows the status as startMaint changes it.
        maintDo.setRightButtonClickListener(() -> {
            if (MaintStatusEnum.isStartMaint(maintBean.getMaintStatus())) {
                startMaint();
            } else {
                completeMaint();
            }
            return null;
        });
        // Header fields first, then the content area, which depends on status.
        updateBaseInfoUI();
        updateContentUI();
    }

    private void updateContentUI() {
        if (MaintStatusEnum.isStartMaint(maintBean.getMaintStatus())) {//待维保
            updateStartUI();
        } else {//进行中
            updateCompleteUI();
        }
    }

    /**
     * Pre-start state: both content areas stay hidden behind the fold label. With steps, the
     * stored steps are loaded only as a preview. Without steps, check boxes are built with no
     * check indicator, are not added to cbs, and the text field is disabled, so items are
     * read-only. The scene photo view is shown and starts locating through the location permission
     * helper.
     */
    private void updateStartUI() {
        maintDo.setRightButtonText("开始维保");
        foldOperationView.setVisibility(View.VISIBLE);
        operationStepView.setVisibility(View.GONE);
        maintContentView.setVisibility(View.GONE);
        if(hasOperationData()){
            //如果有运维数据，那么开始维保之前进行预览，不显示内容相关和现场照片相关的UI
            List<OperationStepDetailBean> localCacheStepList = JSONHelper.fromJsonList(maintBean.getStepListJSON(), OperationStepDetailBean.class);
            operationStepView.setPreviewStepListData(localCacheStepList);
        }else{
            llContentCheck.removeAllViews();
            int padding = DisplayUtil.dip2px(mContext, 15);
            etContentAdd.setEnabled(false);
            etContentAdd.setMinHeight(DisplayUtil.dip2px(mContext, 100));
            if (!TextUtils.isEmpty(maintBean.getMaintContent())) {
                List<MaintContentBean> maintContentList = maintBean.getMaintContentList();
                // Items are numbered from 1 for display; e.g. content "Oil" as the first item
                // shows as "1、Oil".
                int i = 1;
                for (MaintContentBean maintContent : maintContentList) {
                    CheckBox checkBox = new CheckBox(mContext);
                    checkBox.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layout_border_top_bottom));
                    checkBox.setButtonDrawable(null);
                    checkBox.setPadding(padding, padding, padding, padding);
                    checkBox.setText(String.format("%s、%s", i++, maintContent.getContent()));
                    checkBox.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    llContentCheck.addView(checkBox);
                }
            }
            maintSceneView.setVisibility(View.VISIBLE);
            // Scene location starts from the helper's callback; results from the helper's settings
            // screens are passed back to it in onActivityResult.
            locationPermissionUtils.requestLocationPermission(this, ()-> {
                maintSceneView.startLocation();
                return null;
            });
        }
    }

    /**
     * In-progress state, also entered straight from startMaint's callback. It shows the
     * temporary-save button and hides the fold label, so the content area is always expanded. With
     * steps, the stored JSON goes to setStepListData, not the preview call used before start, and
     * the step view starts locating. Otherwise it rebuilds the check boxes, restores the saved
     * selection and added text, and hides the scene photo view.
     */
    private void updateCompleteUI() {
        maintDo.setRightButtonText("完成维保");
        maintDo.setLeftButtonVisibility(View.VISIBLE);
        foldOperationView.setVisibility(View.GONE);
        if(hasOperationData()){
            String stepListJSON = maintBean.getStepListJSON();
            Type listType = new TypeToken<List<OperationStepDetailBean>>() {}.getType();
            List<OperationStepDetailBean> localCacheStepList = new Gson().fromJson(stepListJSON, listType);
            operationStepView.setStepListData(localCacheStepList,false);
            operationStepView.setVisibility(View.VISIBLE);
            operationStepView.startLocation(true);
        }else{
            llContentCheck.removeAllViews();
            int padding = DisplayUtil.dip2px(mContext, 15);
            etContentAdd.setEnabled(true);
            etContentAdd.setMinHeight(DisplayUtil.dip2px(mContext, 100));
            etContentAdd.setText(maintBean.getMaintContentAdded());
            // Cleared before rebuilding so cbs stays index-aligned with the content list if this
            // runs again.
            cbs.clear();
            if (!TextUtils.isEmpty(maintBean.getMaintContent())) {
                List<MaintContentBean> maintContentList = maintBean.getMaintContentList();
                List<MaintContentBean> mMaintContentCheckedList=maintBean.getMaintContentCheckList();
                int i = 1;
                for (MaintContentBean maintContent : maintContentList) {
                    CheckBox checkBox = new CheckBox(mContext);
                    checkBox.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layout_border_top_bottom));
                    checkBox.setButtonDrawable(null);
                    // There is no default button, so the checked state is shown by a right-hand
                    // drawable that the listener below swaps.
                    checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.common_check_unselect), null);
                    checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (isChecked) {
                            buttonView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.common_check_select_blue), null);
                        } else {
                            buttonView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.common_check_unselect), null);
                        }
                    });
                    boolean isChecked = false;
                    // Compares by content ID rather than position: a saved item with ID X ticks
                    // whichever current item carries ID X.
                    for (int j = 0; j < mMaintContentCheckedList.size(); j++) {
                        if (mMaintContentCheckedList.get(j).getContentID().equals(maintContent.getContentID())) {
                            isChecked = true;
                        }
                    }
                    // Set after the listener is attached, so restored items also get the blue
                    // selected icon.
                    checkBox.setChecked(isChecked);
                    checkBox.setPadding(padding, padding, padding, padding);
                    checkBox.setText(String.format("%s、%s", i++, maintContent.getContent()));
                    checkBox.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    llContentCheck.addView(checkBox);
                    cbs.add(checkBox);
                }
            }
            maintContentView.setVisibility(View.VISIBLE);
            maintSceneView.setVisibility(View.GONE);
        }
    }

    private void updateBaseInfoUI() {
        ntMaintDate.setrText(maintBean.getMaintDate());
        setNamePhoneTextView(maintPrincipalName, maintBean.getChargerUserName(), maintBean.getChargerUserMobile());
        setNamePhoneTextView(tvMaintName, maintBean.getMaintContact(), maintBean.getMaintPhone());
        ntCompany.setrText(ContentUtils.getNewStr(maintBean.getMaintCompany()));
        addressView.setRightInfoTV(maintBean.getAddress());
    }

    /**
     * A missing name falls back to the temporarily_no string. A phone adds the phone icon and is
     * appended in brackets, e.g. name "N" and phone "P" become "N(P)"; with no phone, any icon is
     * removed.
     */
    private void setNamePhoneTextView(TextView textView, String name, String phone) {
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.temporarily_no);
        }
        if (TextUtils.isEmpty(phone)) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone_on, 0, 0, 0);
            name = name + "(" + phone + ")";
        }
        textView.setText(name);
    }

    /**
     * True when no box is checked, including when cbs is empty, as in the step flow.
     */
    private boolean checkcbUnChecked(){
        for(CheckBox checkBox : cbs){
            if(checkBox.isChecked())
                return false;
        }
        return true;
    }

    /**
     * For category "2" (elevators), it counts local records with category "2" and status 3; any
     * hit stops the start. Without steps, at least one scene photo is required. The start time
     * comes from SystemTimeUtils asynchronously, and only the callback records it, sets status 3,
     * stores the scene photos as JSON, saves and switches to the in-progress UI.
     */
    private void startMaint() {
        if ("2".equals(maintBean.getMaintCategory())) {//电梯类
            long count = SQLite.selectCountOf().from(MaintBean.class).where(MaintBean_Table.maintCategory.eq("2")).and(MaintBean_Table.maintStatus.eq(3)).count();
            if (count > 0) {
                CustomNormalDialog customNormalDialog = new CustomNormalDialog(mContext);
                customNormalDialog.setTitle("提示").setMessage("您当前有其它进行中的电梯维保任务，请先完成再开始下一个任务").setPositiveButton("确定", null);
                return;
            }
        }
        if(!hasOperationData() &&  maintSceneView.getCurrentPicList().isEmpty()){ //无新版流程才可以去校验维修现场照片
            CustomToast.makeToast(mContext, "请添加现场照片");
            return;
        }
        showLoading();
        // Loading is shown before the time request and dismissed first thing in the callback.
        SystemTimeUtils.INSTANCE.getTimeNow(mContext, time -> {
            misLoading();
            //开始维保
            maintBean.setStartTime(time);
            // 3 is the value the elevator check above counts, so a category "2" task saved with it
            // blocks other elevator tasks from starting.
            maintBean.setMaintStatus(3);
            String picListJson = maintSceneView.getPicListJson();
            maintBean.setScenePictureJson(picListJson);
            FlowManager.getModelAdapter(MaintBean.class).save(maintBean);
            updateCompleteUI();
            return null;
        });
    }

    /**
     * 完成维保
     */
    private void completeMaint() {
        // In the step flow, the input is saved before validation, so partial steps are kept even
        // when a check fails; both the step content and location checks in UpLoadStepPicUtils must
        // pass. In the content flow, at least one ticked item or some added text is required
        // before saving. Then workType picks the presence check: "1" Bluetooth, "2" QR code,
        // anything else only shows a toast and stops.
        if(hasOperationData()){
            List<OperationStepDetailBean> currentWriteData = saveStepDataToLocal();
            if(!UpLoadStepPicUtils.judgeStepContent(mContext,currentWriteData)){
                return;
            }
            if (!UpLoadStepPicUtils.judgeLocationRight(mContext, currentWriteData)) {
                return;
            }
        }else{
            if(checkcbUnChecked() && TextUtils.isEmpty(Utils.getText(etContentAdd))){
                CustomToast.makeToast(mContext, "请勾选或输入维保内容");
                return;
            }
            saveMaintContent();
        }
        String workType = maintBean.getWorkType();
        if ("1".equals(workType)) {//需要蓝牙校验
            maintByBluetooth();
        } else if ("2".equals(workType)) {//需要扫描
            // A screen opened from a scan counts as already validated.
            if (isFromQrcodeScan) {
                onQrcodeValidated();
            } else {
                ScanQRCodeForResultActivity.startForResult(MaintStartActivity.this, REQUEST_SCAN_QRCODE);
            }
        } else {//不需要
            CustomToast.makeToast(MaintStartActivity.this, "不需维保");
        }
    }

    /**
     * Preconditions are checked in order: Bluetooth on, location service on, location permission.
     * Each missing one starts a request and returns, and the matching onActivityResult branch or
     * the permission callback calls this method again, so the chain restarts from the top. Once
     * all hold, it searches for the beacon given by the bean's UUID, major and minor. Both
     * outcomes open the feedback screen: type 1 when found, type 2 when the user continues after a
     * failure.
     */
    private void maintByBluetooth() {
        if(!BluetoothManager.isBluetoothEnabled(this)){
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_CODE_ENABLE_BLUETOOTH);
            return;
        }

        if(!BluetoothHelper.isLocationEnabled(this)){
            showEnableLocationDialog();
            return;
        }

        if(!RuntimePermissionHelper.hasLocationPermission(this)){
            BluetoothHelper.requestLocationPermission(this, BluetoothHelper.ScanModule.DEVICE_MAINT, REQUEST_CODE_PERMISSION_SETTING, this::maintByBluetooth);
            return;
        }

        ProgressDialogUtils.showProgress(mContext, "正在搜索蓝牙...");
        BluetoothHelper.openBLE(this, maintBean.getUuid(), maintBean.getMajor(), maintBean.getMinor(), new BluetoothManager.BLEConnectListener() {
            @Override
            public void connect() {
                ProgressDialogUtils.cancelProgress();
                maintBean.setMaintType(1);
                MaintFedbackActivity.goForResult(mContext, maintBean, REQUEST_FED_BACK);
            }

            @Override
            public void notConnect() {
                ProgressDialogUtils.cancelProgress();
                DialogManager.showNormalDialog(mContext, NO_BLE_MSG, view -> {
                    maintBean.setMaintType(2);
                    MaintFedbackActivity.goForResult(mContext, maintBean, REQUEST_FED_BACK);
                }, "继续维保", false);
            }
        });
    }

    private void showEnableLocationDialog() {
        BluetoothHelper.showNeedLocationServiceEnabledDialog(this, REQUEST_CODE_LOCATION_SETTING);
    }

    /**
     * Order matters. The location-settings and permission codes are handled before the RESULT_OK
     * check because they are judged by re-checking the actual setting or permission, with a retry
     * only when it now holds. The location helper's codes are handed over next. Everything after
     * the check requires RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOCATION_SETTING) {
            if (BluetoothHelper.isLocationEnabled(this)) {
                maintByBluetooth();
            }
            return;
        }

        if (requestCode == REQUEST_CODE_PERMISSION_SETTING) {
            if (RuntimePermissionHelper.hasLocationPermission(this)) {
                maintByBluetooth();
            }
            return;
        }
        //定位权限相关的返回交给定位权限工具处理
        if(requestCode == LocationPermissionUtils.REQUEST_LOCATION_SERVICE || requestCode == LocationPermissionUtils.REQUEST_PERMISSION_SETTING){
            locationPermissionUtils.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_FED_BACK) {
            if (data == null) {
                return;
            }
            // The feedback screen returns the updated bean, which replaces the local one so finish
            // passes it up.
            maintBean = (MaintBean) data.getSerializableExtra("maintBean");
            //向上传递
            UIHelper.finish(this);
        }  else if (requestCode == REQUEST_SCAN_QRCODE) {
            // The scan text goes through StringUtils.newString before use. For "ABC∝123" the first
            // segment "ABC" is compared; for "∝123" the first segment is empty, so the whole
            // string is compared.
            String qrCode = ScanQRCodeForResultActivity.getScanResult(data);
            qrCode = StringUtils.newString(qrCode);
            //二维码可能是以“∝”分隔的特殊格式，此时取第一段作为实际内容
            if(qrCode.contains("∝")) {
                String[] qrCodeSplit = qrCode.split("∝");
                if (qrCodeSplit.length > 0 && !TextUtils.isEmpty(qrCodeSplit[0])) {
                    qrCode = qrCodeSplit[0];
                }
            }
            // Only an exact match with the bean's QR code continues; a mismatch shows a toast, and
            // the user must tap complete again.
            if (qrCode.equals(maintBean.getQrCode())) {
                onQrcodeValidated();
            } else {
                CustomToast.makeToast(MaintStartActivity.this, "二维码扫描失败");
            }
        } else if (requestCode == REQUEST_CODE_ENABLE_BLUETOOTH) {
            // Reached only with RESULT_OK, i.e. after the user agreed to enable Bluetooth; it
            // reruns the precondition chain.
            maintByBluetooth();
        } else {
            // Remaining codes go to the step or scene view, chosen by the same step-data test the
            // UI uses.
            if (hasOperationData()) {
                operationStepView.onActivityResult(requestCode, resultCode, data);
            } else {
                maintSceneView.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Type 3 marks completion validated by QR code; it is set on the bean before the bean goes to
     * feedback.
     */
    private void onQrcodeValidated() {
        maintBean.setMaintType(3);
        MaintFedbackActivity.goForResult(mContext, maintBean, REQUEST_FED_BACK);
    }

    /**
     * Tapping a contact dials only when that phone is non-empty. The fold toggle shows or hides
     * whichever content area the current flow uses and updates the label and arrow to match.
     */
    @OnClick({R.id.tv_maint_principal, R.id.tv_fold_operation, R.id.tv_maint_name})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_maint_name:
                String maintPhone = maintBean.getMaintPhone();
                if (!TextUtils.isEmpty(maintPhone)) {
                    DialogManager.sendCall(mContext, maintPhone, getString(R.string.send_call_str));
                }
                break;
            case R.id.tv_maint_principal:
                String principalTel = maintBean.getChargerUserMobile();
                if (!TextUtils.isEmpty(principalTel)) {
                    DialogManager.sendCall(mContext, principalTel, getString(R.string.send_call_str));
                }
                break;
            case R.id.tv_fold_operation:
                isFold = !isFold;
                if(hasOperationData()){
                    operationStepView.setVisibility(isFold ? View.GONE : View.VISIBLE);
                }else{
                    maintContentView.setVisibility(isFold ? View.GONE : View.VISIBLE);
                }
                foldOperationView.setText(isFold ? "展开处理内容" : "折叠处理内容");
                foldOperationView.setCompoundDrawablesWithIntrinsicBounds(0,0,isFold? R.drawable.icon_gray_bottom_arrow:R.drawable.icon_gray_top_arrow,0);
                break;
        }
    }

    /**
     * 是否有运维流程
     */
    private boolean hasOperationData() {
        // Parses the stored step JSON on each call, so it reflects the latest value written by
        // saveStepDataToLocal; true only for a non-empty list.
        return !JSONHelper.fromJsonList(maintBean.getStepListJSON(), OperationStepDetailBean.class).isEmpty();
    }
}
