/*
 * Screen where an inspector records feedback for one inspection log: a remark, camera-only photos
 * and the current located address. setContent loads the local item for the intent's logId and
 * takes the inspect mode from intent extras or a BLE broadcast. The two bottom buttons stay
 * disabled until a mode is known. Both buttons first run isParamsLegal, which validates input and
 * builds feedBackBean. The left button saves that bean locally for later upload; the right one
 * sends it now, possibly after an H5 verification page and a Bluetooth report check, and
 * onActivityResult resumes the flow when those child screens return.
 */
package com.braberel.manager.ui.inspection;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.alibaba.fastjson.JSON;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.core.util.RuntimePermissionHelper;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.listener.InspectionOptimizeListener;
import com.braberel.manager.ui.core.SSWebView;
import com.braberel.manager.ui.decoration.bean.AddDecorationReportBean;
import com.braberel.manager.ui.decoration.bean.DecorationFeedBackBean;
import com.braberel.manager.ui.inspection.api.InspectionService;
import com.braberel.manager.ui.inspection.bean.AddInspectionReportBean;
import com.braberel.manager.ui.inspection.bean.DecorationPhaseBean;
import com.braberel.manager.ui.inspection.bean.DecorationPhaseBean_Table;
import com.braberel.manager.ui.inspection.bean.InspectionItemBean;
import com.braberel.manager.ui.inspection.bean.InspectionItemBean_Table;
import com.braberel.manager.ui.inspection.utils.InspectionFeedbackHelper;
import com.braberel.manager.ui.inspection.utils.InspectionHelper;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.uitls.CheckBlueToothReportUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.GetLocationHelper;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.CommonAddPicView;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.belvabex.common.utils.CommonExtendKt;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTwoButton;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uama.com.image.compress.ImageCompressFactory;

public class InspectionFeedbackActivity extends BaseTitleLoadViewActivity {
    @BindView(R.id.edit_text)
    EditText                      editText;
    @BindView(R.id.upload_layout)
    CommonAddPicView              uploadLayout;
    @BindView(R.id.located_position)
    TextView                      locationView;
    @BindView(R.id.bottom_button)
    CommonTwoButton               bottomButton;
    /**
     * Inspect mode sent as inspectMode. It stays null until set from the intent or the BLE
     * broadcast, and until then both buttons stay disabled.
     */
    private String                feedbackType;
    /**
     * Set from the loaded item's inspectType, "2" or "3". When true, an empty remark is rejected
     * instead of being replaced by the default text.
     */
    private boolean               isEmptyRoomOrDecorationInspection = false;
    /**
     * True only for inspectType "2". It routes confirmSubmit through the H5 page when the
     * pilot-precinct preference is on, and hands the end of a report to listener.
     */
    private boolean               mIsEmptyRoomInspection            = false;
    private GetLocationHelper     getLocationHelper;
    /**
     * Filled asynchronously in setContent, so it is null until the query returns or when no row
     * matches logId; isParamsLegal checks for null before copying fields from it.
     */
    private InspectionItemBean    itemBean;
    /**
     * Rebuilt by each successful isParamsLegal call and then either saved locally or submitted;
     * set back to null when the location text is empty.
     */
    private DecorationFeedBackBean feedBackBean;
    private String logId;
    private InspectionFeedbackHelper feedbackHelper;
    /**
     * Request code for the system permission settings page; any return from it restarts locating
     * whatever the resultCode.
     */
    private static final int REQUEST_CODE_PERMISSION_SETTING = 1;
    private final        int REQUEST_CODE_ADD_NEW_REPORT     = 1000;
    private final        int REQUEST_H5_CODE                 = 16;
    /**
     * Supplied through summitData: null on the direct confirm path, and the callback created in
     * onActivityResult after the H5 page returns.
     */
    private InspectionOptimizeListener listener;
    /**
     * Sets the mode from the BLE broadcast: a connected extra of true gives "1", while false or
     * absent gives "3". Either way the buttons become enabled.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.braberel.manager.BLE")) {
                if (intent.getBooleanExtra("connected", false)) {
                    feedbackType = "1";
                } else {
                    feedbackType = "3";
                }
                enableButtons();
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_inspection_feedback;
    }

    @Override
    protected String getTitleString() {
        return "巡查反馈";
    }

    @Override
    protected void setContent() {
        logId = getIntent().getStringExtra("logId");
        SQLite.select().from(InspectionItemBean.class)
                .where(InspectionItemBean_Table.inspectLogId.eq(logId))
                .async().querySingleResultCallback(new QueryTransaction.QueryResultSingleCallback<InspectionItemBean>() {
            @Override
            public void onSingleQueryResult(QueryTransaction transaction, InspectionItemBean tResult) {
                // The query finishes off the main thread, so the result is dropped if the screen
                // has already been destroyed and its views must not be touched.
                if(isDestroyed()) return;
                itemBean = tResult;
                if(itemBean != null) {
                    String inspectType = itemBean.getInspectType();
                    isEmptyRoomOrDecorationInspection = "2".equals(inspectType) ||
                            "3".equals(inspectType);
                    mIsEmptyRoomInspection = "2".equals(inspectType);
                    if (isEmptyRoomOrDecorationInspection) {
                        editText.setHint(R.string.inspection_remark_hint_for_empty_room_and_decoration_inspection);
                    } else {
                        editText.setHint(R.string.inspection_default_remark_for_park_inspection);
                    }
                    uploadLayout.setOnlySupportCamera(true);
                    // The right button reads as a user-data check for empty-room items when the
                    // pilot-precinct preference is on, matching the H5 branch in confirmSubmit;
                    // otherwise it is a plain confirm.
                    bottomButton.setRightButtonText(mIsEmptyRoomInspection && LMManagerSharePref.getYhPilotPrecinct()? "用户资料核实":"确认提交");
                }
            }
        }).execute();
        InspectionService service = RetrofitManager.createService(InspectionService.class);
        feedbackHelper = new InspectionFeedbackHelper(this,service);
        // Buttons start disabled, and each branch below that fixes feedbackType enables them. With
        // no matching method and a feedbackType extra other than "3", they wait for a BLE
        // broadcast.
        bottomButton.setLeftButtonIsEnable(false);
        bottomButton.setRightButtonIsEnable(false);
        String method = getIntent().getStringExtra("method");
        if ("2".equals(method)) {
            feedbackType = "2";
            enableButtons();
        } else if ("4".equals(method)) {
            feedbackType = "4";
            enableButtons();
        } else if ("5".equals(method)) {
            feedbackType = "5";
            enableButtons();
        } else {
            String from = getIntent().getStringExtra("feedbackType");
            if ("3".equals(from)) {
                feedbackType = from;
                enableButtons();
            }
        }
        // The click callbacks must return a value, hence the return null after each action.
        bottomButton.setLeftButtonClickListener(() -> {
            uploadLater();
            return null;
        });
        bottomButton.setRightButtonClickListener(() -> {
            confirmSubmit();
            return null;
        });
        initLocation();
        // Registered as not exported to other apps; onDestroy unregisters it.
        registerReceiver(broadcastReceiver, new IntentFilter("com.braberel.manager.BLE"),
                Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Binds the helper's start, result and failure outputs to the location label for this
     * activity's lifecycle, then attaches the helper as a lifecycle observer before locating
     * begins.
     */
    private void initLocation() {
        getLocationHelper = new GetLocationHelper();
        getLocationHelper.getLocationStart()
                .observe(this, aBoolean -> {
                    locationView.setText(R.string.locating);
                });
        getLocationHelper.getLocationResult()
                .observe(this, aMapLocation -> {
                    // isParamsLegal later reads this label as the finish address, so whatever text
                    // is shown here is what gets submitted.
                    locationView.setText(aMapLocation.getAddress());
                });
        getLocationHelper.getLocationFailure()
                .observe(this, aBoolean -> {
                    locationView.setText(R.string.not_located_to_specific_coordinates);
                });
        getLifecycle().addObserver(getLocationHelper);
        startLocating();
    }

    /**
     * Locates only while permission is held; otherwise it requests permission, and a grant calls
     * back into this method.
     */
    private void startLocating() {
        if (!RuntimePermissionHelper.hasLocationPermission(this)) {
            requestLocationPermission();
            return;
        }
        getLocationHelper.startLocating();
    }

    private void requestLocationPermission() {
        AndPermission.with(this).runtime().permission(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted(permissions -> {
                    startLocating();
                })
                .onDenied(permissions -> {
                    // The dialog cannot be dismissed. The user either opens the settings page,
                    // whose return restarts locating through onActivityResult, or cancels, which
                    // closes this screen.
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.request_permissions_dialog_title)
                            .setMessage(R.string.universal_need_location_permission_message)
                            .setPositiveButton(R.string.go_authorize_permissions, (dialogInterface, i) -> {
                                AndPermission.with(this).runtime().setting()
                                        .start(REQUEST_CODE_PERMISSION_SETTING);
                            }).setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                         finish();
                    }).setCancelable(false)
                            .show();
                }).start();
    }

    /**
     * Validates input and, on success, builds feedBackBean, which both buttons depend on. Checks
     * run in order: remark, at least one photo, locating not in progress, and non-empty location
     * text.
     */
    private boolean isParamsLegal() {
        String content = editText.getText().toString().trim();
        // For empty-room or decoration items an empty remark is an error. For any other item the
        // default park-inspection text is used instead.
        if (TextUtils.isEmpty(content)) {
            if (isEmptyRoomOrDecorationInspection) {
                CustomToast.makeToast(mContext, R.string.inspection_remark_hint_for_empty_room_and_decoration_inspection);
                return false;
            } else {
                content = getString(R.string.inspection_default_remark_for_park_inspection);
            }
        }
        ArrayList<String> photList = uploadLayout.getImagePaths();
        if (photList.size() == 0) {
            CustomToast.makeToast(this, "请上传图片");
            return false;
        }
        // Blocks while a fix is still pending, so the label is not read in the middle of locating.
        if (getLocationHelper.isLocating()) {
            CustomToast.makeToast(this, R.string.locating_operate_later);
            return false;
        }
        feedBackBean = new DecorationFeedBackBean();
        feedBackBean.setDecoration(false);
        if(itemBean != null) {
            feedBackBean.setInspectType(itemBean.getInspectType());
            feedBackBean.setAddress(itemBean.getInspectSite());
            feedBackBean.setOwnerName(itemBean.getUsername());
            feedBackBean.setFirstCategoryName(itemBean.getFirstCategoryName());
            feedBackBean.setSecondCategoryName(itemBean.getSecondCategoryName());
            feedBackBean.setResultListJSON(itemBean.getResultListJSON());
        }
        List<String> imgList = new ArrayList<>();
        // Each photo goes through getNewFile, and paths for which it returns null are dropped, so
        // two picked photos with one null result store a single path.
        for (String imagePath : photList) {
            File file = ImageCompressFactory.getNewFile(InspectionFeedbackActivity.this, imagePath);
            if (file != null) {
                imgList.add(file.getPath());
            }
        }
        // Stored as a JSON array of path strings.
        feedBackBean.setImage(JSON.toJSONString(imgList));
        feedBackBean.setContent(content);
        feedBackBean.setLogId(logId);
        // Optional stage ids from the intent, each looked up synchronously in the local phase
        // table. Ids are joined with an ASCII comma and names with a full-width comma. Unknown ids
        // get no name, so ids 7 and 9 with only 7 found give "7,9" and one name.
        List<String> stageIdList = getIntent().getStringArrayListExtra("decorationPhaseIdList");
        if (stageIdList != null) {
            feedBackBean.setDecorationStageId(TextUtils.join(",", stageIdList));
            List<String> stageNameList = new ArrayList<>();
            for(String id : stageIdList){
                DecorationPhaseBean phaseBean = SQLite.select()
                        .from(DecorationPhaseBean.class)
                        .where(DecorationPhaseBean_Table.categoryId.eq(id))
                        .querySingle();
                if(phaseBean!=null) {
                    stageNameList.add(phaseBean.getName());
                }
            }
            feedBackBean.setDecorationStageValues(TextUtils.join("，", stageNameList));
        }
        // Only an empty label is rejected here; the locating and not-located texts set by
        // initLocation are not empty, so they pass.
        String locate = locationView.getText().toString();
        if (TextUtils.isEmpty(locate)) {
            feedBackBean = null;
            CustomToast.makeToast(this, "请先开启定位功能，再进行操作");
            return false;
        }
        feedBackBean.setFinishAddress(locate);
        // One timestamp fills all four time fields, so they match exactly.
        String now = DateUtils.getNowDateTime();
        feedBackBean.setCompleteTime(now);
        feedBackBean.setInspectDate(now);
        feedBackBean.setIntime(now);
        feedBackBean.setInspectMode(feedbackType);
        // User fields are copied only for inspectType "3".
        if(itemBean != null && "3".equals(itemBean.getInspectType())) {
            feedBackBean.setUserId(itemBean.getUserId());
            feedBackBean.setUserPhone(itemBean.getUserPhone());
            feedBackBean.setUserAddress(itemBean.getUserAddress());
        }
        return true;
    }

    /**
     * Sends immediately: validation, then a network check, then either the H5 page for empty-room
     * items under the pilot-precinct preference, or summitData with a progress dialog. On the H5
     * path, submission starts later from onActivityResult.
     */
    public void confirmSubmit() {
        if (!isParamsLegal() || feedBackBean == null) {
            return;
        }
        if (!NetUtils.hasNetwork(mContext)) {
            CustomToast.netError(mContext);
            return;
        }
        if(mIsEmptyRoomInspection){
            if(LMManagerSharePref.getYhPilotPrecinct()){
                Intent intent = new Intent(mContext, SSWebView.class);
                intent.putExtra("h5Url", ApiEnvManager.ownerPropertyUrl(itemBean.getRoomId(), 4,1));
                UIHelper.jumpForResult(mContext, intent, REQUEST_H5_CODE);
            }else {
                ProgressDialogUtils.showProgress(mContext);
                summitData(mContext, null);
            }
        }else {
            ProgressDialogUtils.showProgress(mContext);
            summitData(mContext, null);
        }
    }

    /**
     * Stores the listener for commitNow. For mode "3" it calls checkBlueToothReport with the
     * item's Bluetooth UUID (null becomes ""). If the returned list contains that UUID, it closes
     * the progress and shows a dialog whose button opens the report screen instead of submitting.
     * Any other mode, or a list without the UUID, submits at once.
     */
    public void summitData(Context context,InspectionOptimizeListener listener) {
        this.listener = listener;
        if ("3".equals(feedbackType)) {
            CheckBlueToothReportUtils.INSTANCE.checkBlueToothReport(mContext,"4",
                    CommonExtendKt.safe(itemBean.getBluetoothUuid(), ""),
                    (List<String> reportedUuids) -> {
                        if (reportedUuids.contains(CommonExtendKt.safe(itemBean.getBluetoothUuid(), ""))) {
                            ProgressDialogUtils.cancelProgress();
                            DialogManager.showBuilder(context, getString(R.string.blue_tooth_abnormal_report),
                                    (View v) -> {
                                        goToReport();
                                    }, getString(R.string.blue_tooth_abnormal_report_btn), true);
                        }else {
                            commitNow();
                        }
                        return null;
                    });
        }else {
            commitNow();
        }
    }

    /**
     * Opens the report screen under REQUEST_CODE_ADD_NEW_REPORT with key point type "6".
     * inspectType "3" sends the user fields in an AddDecorationReportBean; every other type sends
     * the site address in an AddInspectionReportBean.
     */
    private void goToReport() {
        if (StringUtils.newString(itemBean.getInspectType()).equals("3")) {
            AddDecorationReportBean bean = new AddDecorationReportBean();
            bean.setUserId(itemBean.getUserId());
            bean.setUserPhone(itemBean.getUserPhone());
            bean.setUserName(itemBean.getUsername());
            bean.setUserAddress(itemBean.getUserAddress());
            bean.setInspectType(itemBean.getInspectType());
            bean.setKeyPointType("6");
            bean.setBluetoothUuid(itemBean.getBluetoothUuid());
            bean.setInspectLogId(itemBean.getInspectLogId());
            AddNewReportActivity.goForResult(this, bean,REQUEST_CODE_ADD_NEW_REPORT);
        }else {
            AddInspectionReportBean bean = new AddInspectionReportBean();
            bean.setInspectType(itemBean.getInspectType());
            bean.setAddress(itemBean.getInspectSite());
            bean.setKeyPointType("6");
            bean.setBluetoothUuid(itemBean.getBluetoothUuid());
            bean.setInspectLogId(itemBean.getInspectLogId());
            AddNewReportActivity.goFoResult(this, bean,REQUEST_CODE_ADD_NEW_REPORT);
        }
    }

    /**
     * On success the local item is marked inspected with the bean's completeTime. For empty-room
     * inspections with a listener, closing the progress and the screen is left to listener.
     */
    public void commitNow() {
        // Callers show the progress dialog before this call. onError always closes it, and
        // onSuccess closes it unless the listener path takes over.
        feedbackHelper.submitFeedback(feedBackBean, new InspectionFeedbackHelper.FeedbackListener() {
            @Override
            public void onSuccess() {
                CustomToast.makeToast(mContext,"提交成功");
                InspectionHelper.setItemInspected(logId,feedBackBean.getCompleteTime());
                if(mIsEmptyRoomInspection && listener != null){
                    if(listener != null) {
                        listener.submitSuccess();
                    }
                }else {
                    ProgressDialogUtils.cancelProgress();
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(String msg1,String msg2) {
                ProgressDialogUtils.cancelProgress();
                CustomToast.makeNetErrorToast(mContext,msg2,"提交失败");
            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onIntercepted(BaseResp response) {
            }
        });
    }

    /**
     * Saves for later upload instead of sending. For mode "3" the item's Bluetooth UUID is also
     * copied into the bean.
     */
    public void uploadLater() {
        if (!isParamsLegal() || feedBackBean == null) {
            return;
        }
        if ("3".equals(feedbackType)) {
            feedBackBean.setBluetoothUuid(itemBean.getBluetoothUuid());
        }
        commitLater();
    }

    /**
     * Only a successful save closes the screen with RESULT_OK. A DbException shows a failure toast
     * and keeps the screen open so the user can try again.
     */
    private void commitLater() {
        try {
            LMmanagerApplication.dbUtils.save(feedBackBean);
            CustomToast.makeDataCommitToast(this, "巡查管理", true);
            setResult(RESULT_OK);
            UIHelper.finish(this);
        } catch (DbException e) {
            CustomToast.makeDataCommitToast(this, "巡查管理", false);
        }
    }

    /**
     * A return from the settings page restarts locating whatever the result. Other codes act only
     * on RESULT_OK: a filed report resumes submission, the H5 page starts it with a listener, and
     * any other code goes to the photo view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PERMISSION_SETTING) {
            startLocating();
        } else if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADD_NEW_REPORT) {
                // For empty-room items the stored listener decides what follows; it is non-null
                // only after summitData was called from the H5 branch below.
                if(mIsEmptyRoomInspection){
                    if(listener != null) {
                        listener.reportSuccess();
                    }
                }else {
                    ProgressDialogUtils.showProgress(mContext);
                    commitNow();
                }
            }else if(requestCode == REQUEST_H5_CODE) {
                ProgressDialogUtils.showProgress(mContext);
                // After a successful submit this listener closes the screen. After a filed report
                // it shows progress and submits again.
                summitData(mContext,new InspectionOptimizeListener() {
                    @Override
                    public void submitSuccess() {
                        ProgressDialogUtils.cancelProgress();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void reportSuccess() {
                        ProgressDialogUtils.showProgress(mContext);
                        commitNow();
                    }
                });
            }else{
                uploadLayout.onActivityResult(requestCode, resultCode, data);
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in setContent.
        unregisterReceiver(broadcastReceiver);
    }

    private void enableButtons() {
        bottomButton.setRightButtonIsEnable(true);
        bottomButton.setLeftButtonIsEnable(true);
    }
}
