/*
 * Shows a pending inspection task, read from the local DBFlow database by the "logId" extra, and
 * lets the inspector report problems on key points, choose decoration stages and complete the
 * task. setContent loads the InspectionItemBean row asynchronously, then setupViews fills the
 * fields, builds the key point list on an io thread and restores any saved operation steps.
 * itemBean, originalDecorationPhase and selectedDecorationPhaseIdList are shared by these steps,
 * and a stage choice rewrites itemBean's stage name and reruns setupViews. Completing checks the
 * interval against LatestInspectionItem and saves step data. For the Bluetooth method it also
 * checks location service and permission, then opens InspectionFeedbackActivity, whose OK result
 * finishes this screen with OK.
 */
package com.braberel.manager.ui.inspection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braberel.manager.R;
import com.braberel.manager.core.util.RuntimePermissionHelper;
import com.braberel.manager.model.bean.BLEBean;
import com.braberel.manager.ui.decoration.DecorationStateChoiceActivity;
import com.braberel.manager.ui.decoration.bean.AddDecorationReportBean;
import com.braberel.manager.ui.decoration.bean.DecorationStage;
import com.braberel.manager.ui.inspection.bean.AddInspectionReportBean;
import com.braberel.manager.ui.inspection.bean.DecorationContentBean;
import com.braberel.manager.ui.inspection.bean.DecorationContentBean_Table;
import com.braberel.manager.ui.inspection.bean.DecorationPhaseBean;
import com.braberel.manager.ui.inspection.bean.DecorationPhaseBean_Table;
import com.braberel.manager.ui.inspection.bean.InspectionContentBean;
import com.braberel.manager.ui.inspection.bean.InspectionItemBean;
import com.braberel.manager.ui.inspection.bean.InspectionItemBean_Table;
import com.braberel.manager.ui.inspection.bean.LatestInspectionItem;
import com.braberel.manager.ui.inspection.bean.LatestInspectionItem_Table;
import com.braberel.manager.ui.inspection.utils.InspectionHelper;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.BluetoothHelper;
import com.braberel.manager.uitls.BluetoothManager;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.UpLoadStepPicUtils;
import com.braberel.manager.uitls.Utils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.videogo.util.CollectionUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * 待巡检的任务
 */
public class ToInspectTaskDetailActivity extends InspectionDetailActivity {
    /**
     * Request codes are told apart in onActivityResult, and any code not matched there, including
     * REQUEST_CODE_PERMISSION_SETTING, goes to operationStepView.
     */
    private static final int REQUEST_COMPLETE_TASK = 2;
    private static final int REQUEST_CODE_LOCATION_SETTING = 4;
    private static final int REQUEST_CODE_PERMISSION_SETTING = 3;


    /**
     * The task row loaded in setContent, which stays null until the async query returns or when no
     * row has this log id. Most methods dereference it unchecked, and they are reached through
     * listeners set up in setupViews, which returns early while it is null.
     */
    private InspectionItemBean itemBean;
    private static final int REQUEST_CHOOSE_DECORATION_PHASE = 1;
    private String logId;
    private Gson gson;
    /**
     * The stage name as stored when the row was loaded. saveStepDataToLocal writes it back, so
     * stages picked on this screen are not saved in the row. getKeyPoints uses it to decide which
     * stage keeps the task's own key points.
     */
    private String originalDecorationPhase;// 原始装修阶段


    /**
     * Each start variant builds the same intent through getStartIntent and differs only in how
     * UIHelper launches it.
     */
    public static void startForResult(Context context, String title, String logId, int requestCode) {
        Intent intent = getStartIntent(context, title, logId);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    public static void startForResult(Fragment fragmentFrom, String title, String logId, int requestCode) {
        Context context = fragmentFrom.getContext();
        Intent intent = getStartIntent(context, title, logId);
        UIHelper.jumpForResult(fragmentFrom, intent, requestCode);
    }

    public static void start(Context context, String title, String logId) {
        Intent intent = getStartIntent(context, title, logId);
        UIHelper.jump(context, intent);
    }

    /**
     * setContent finishes the screen at once when the "logId" extra is empty.
     */
    private static Intent getStartIntent(Context context, String title, String logId) {
        Intent intent = new Intent(context, ToInspectTaskDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("logId", logId);
        return intent;
    }


    @Override
    protected boolean barLeftBack() {
        return false;
    }

    /**
     * Routes the title bar's back button through onBackPressed, so step data is saved the same way
     * as with the system back key.
     */
    @Override
    protected void barLeftOnClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The step view is visible only when setupOperationStep found a non-empty saved list, so
        // tasks without steps are not rewritten on exit.
        if (operationStepView.getVisibility() == View.VISIBLE) {
            saveStepDataToLocal();
        }
        super.onBackPressed();
    }

    /**
     * Reads the current step inputs, stores them as JSON on itemBean and saves the row. It also
     * resets itemBean's in-memory stage name to the loaded value. When the view returns a null
     * list nothing is saved, and null is returned to goFeedback.
     */
    private List<OperationStepDetailBean> saveStepDataToLocal() {
        List<OperationStepDetailBean> stepList = operationStepView.getCurrentWriteData();

        if (stepList != null) {
            String resultListJSON = gson.toJson(stepList);
            itemBean.setResultListJSON(resultListJSON);
            itemBean.setStageName(originalDecorationPhase);
            FlowManager.getModelAdapter(InspectionItemBean.class).save(itemBean);
        }
        return stepList;
    }


    @Override
    protected void setContent() {
        gson = new Gson();
        Intent intent = getIntent();
        logId = intent.getStringExtra("logId");
        if (TextUtils.isEmpty(logId)) {
            UIHelper.finish(this);
            return;
        }

        // The query runs off the main thread. The isDestroyed check drops the result if the screen
        // closed before it arrived, so views of a dead activity are never touched.
        SQLite.select().from(InspectionItemBean.class).where(InspectionItemBean_Table.inspectLogId.eq(logId)).async().querySingleResultCallback((transaction, itemBean) -> {
            if (isDestroyed()) {
                return;
            }
            ToInspectTaskDetailActivity.this.itemBean = itemBean;
            if (itemBean != null) {
                // Captured once here, before any stage choice can change the stage name.
                originalDecorationPhase = itemBean.getStageName();
            }
            setupViews();

        }).execute();
    }

    /**
     * Also called again after a stage choice. It must be safe to repeat: setupKeyPoints clears the
     * container first, and the button listeners are simply replaced.
     */
    private void setupViews() {
        if (itemBean == null) {
            return;
        }

        String inspectType = StringUtils.newString(itemBean.getInspectType());

        // 类型
        typeView.setText(InspectionHelper.getTypeText(inspectType));

        // 类别
        if (itemBean != null && !TextUtils.isEmpty(itemBean.getFirstCategoryName())) {
            String category = String.format("%s - %s", itemBean.getFirstCategoryName(), itemBean.getSecondCategoryName());
            categoryView.setText(category);
        }

        // 装修阶段
        decorationPhaseView.setLines(1);
        decorationPhaseView.setText(StringUtils.newString(itemBean.getStageName()));
        dpArrowMark.setVisibility(View.VISIBLE);
        // Only decoration tasks show the stage row and the left button that opens illegal
        // decoration feedback.
        if (isDecoration(inspectType)) {
            decorationPhaseLayout.setVisibility(View.VISIBLE);
            completeInspectionButton.setLeftButtonVisibility(View.VISIBLE);
        } else {
            decorationPhaseLayout.setVisibility(View.GONE);
            completeInspectionButton.setLeftButtonVisibility(View.GONE);
        }

        // 空房和装修才有负责人
        if (isEmptyRoom(inspectType) || isDecoration(inspectType)) {
            chargerLayout.setVisibility(View.VISIBLE);
            // With no charger id the dial button is hidden and the charger name is left unset.
            if (TextUtils.isEmpty(itemBean.getChargerUserId())) {
                dialChargerButton.setVisibility(View.GONE);
            } else {
                dialChargerButton.setVisibility(View.VISIBLE);
                chargerView.setText(StringUtils.newString(itemBean.getChargerUserName()));
            }
        } else {
            chargerLayout.setVisibility(View.GONE);
        }

        // 计划时间
        planTimeView.setText(DateUtils.formatDateTime(StringUtils.newString(itemBean.getPlanEndTime()), "yyyy-MM-dd HH:mm:ss", "MM-dd"));

        // 巡更间隔
        intervalView.setText(String.format("%s小时", StringUtils.newString(itemBean.getTimespan())));

        setupKeyPoints();

        // 巡更步骤
        setupOperationStep();

        completeInspectionButton.setRightButtonClickListener(() -> {
            completeInspection();
            return null;
        });
        completeInspectionButton.setLeftButtonClickListener(() -> {
            // The left button needs a network connection; without one it shows the network error
            // toast and opens nothing.
            if (!NetUtils.hasNetwork(mContext)) {
                CustomToast.netError(mContext);
                return null;
            }
            Intent intent = new Intent(mContext, IllegalDecorationFeedbackActivity.class);
            intent.putExtra("inspectLogId", itemBean.getInspectLogId());
            intent.putExtra("inspectPointId", itemBean.getInspectPointId());
            UIHelper.jump(mContext, intent);
            return null;
        });
        completeInspectionButton.setVisibility(View.VISIBLE);
    }

    private void setupKeyPoints() {
        // Clearing first keeps key point rows from duplicating when setupViews runs again after a
        // stage choice.
        contentContainer.removeAllViews();
        // getKeyPoints runs blocking database queries, so it runs on the io scheduler, and the
        // rows are built on the main thread. The disposable joins compositeDisposable, so the work
        // can be cancelled with the activity's other subscriptions.
        Disposable disposable = Single.fromCallable(new Callable<List<InspectionContentBean>>() {
                    @Override
                    public List<InspectionContentBean> call() throws Exception {
                        return getKeyPoints();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<InspectionContentBean>>() {
                    @Override
                    public void accept(List<InspectionContentBean> inspectionContentBeans) throws Exception {
                        if (inspectionContentBeans != null) {
                            for (int i = 0; i < inspectionContentBeans.size(); i++) {
                                View view = LayoutInflater.from(mContext).inflate(R.layout.normal_key_point_item, contentContainer, false);
                                contentContainer.addView(view);
                                final InspectionContentBean bean = inspectionContentBeans.get(i);
                                TextView indexView = (TextView) view.findViewById(R.id.key_point_index);
                                // The index is one-based: the first point shows "1、" and the third
                                // shows "3、".
                                indexView.setText(String.format(Locale.CHINA, "%d、", i + 1));
                                TextView contentView = (TextView) view.findViewById(R.id.key_point_name);
                                contentView.setText(StringUtils.newString(bean.getContent()));
                                // Tapping a row opens a report prefilled with that key point's id
                                // and text.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        goReport(bean.getContentId(), bean.getContent());
                                    }
                                });
                            }
                        }
                    }
                });
        compositeDisposable.add(disposable);
    }

    // 选中的装修阶段id列表
    private volatile ArrayList<String> selectedDecorationPhaseIdList;

    /**
     * Builds the key point list. Non-decoration tasks use the task's contentJSON. Decoration tasks
     * build it per stage: with stage name "A+B" loaded as "A", stage A contributes the contentJSON
     * points, and stage B contributes every DecorationContentBean whose category id is B's. A
     * stage name with no DecorationPhaseBean row adds no points and no id. The phase id list is
     * published as a side effect.
     */
    private List<InspectionContentBean> getKeyPoints() {
        List<InspectionContentBean> list = new ArrayList<>();
        // 关键点列表
        String keyPointsJSON = itemBean.getContentJSON();
        Type type = new TypeToken<List<InspectionContentBean>>() {
        }.getType();
        final List<InspectionContentBean> originalList = gson.fromJson(keyPointsJSON, type);

        // 选中的装修阶段
        String inspectType = StringUtils.newString(itemBean.getInspectType());
        if (isDecoration(inspectType)) {

            String stages = StringUtils.newString(itemBean.getStageName());
            // Splits on a literal plus sign, matching the "+" join done in onActivityResult.
            String[] stageNames = stages.split("[+]");

            // 装修巡检
            ArrayList<String> phaseIdList = new ArrayList<>();
            for (String stageName : stageNames) {
                DecorationPhaseBean bean = SQLite.select().from(DecorationPhaseBean.class).where(DecorationPhaseBean_Table.name.eq(stageName)).querySingle();
                if (bean != null) {
                    String categoryId = bean.getCategoryId();
                    phaseIdList.add(categoryId);
                    // A piece matches only when the loaded stage name was that single name. If it
                    // was already a joined name such as "A+B", no piece matches and every stage is
                    // read from the content table.
                    if (stageName.equals(originalDecorationPhase)) {
                        if (originalList != null) {
                            list.addAll(originalList);
                        }
                    } else {
                        List<DecorationContentBean> subList = SQLite.select().from(DecorationContentBean.class).where(DecorationContentBean_Table.categoryId.eq(categoryId)).queryList();
                        for (DecorationContentBean content : subList) {
                            InspectionContentBean keyPoint = new InspectionContentBean();
                            keyPoint.setContentId(content.getContentId());
                            keyPoint.setContent(content.getContent());
                            list.add(keyPoint);
                        }
                    }
                }
            }
            selectedDecorationPhaseIdList = phaseIdList;
        } else {
            // A null or empty contentJSON makes Gson return null, which yields an empty list
            // rather than a failure.
            if (originalList != null) {
                list.addAll(originalList);
            }
        }

        return list;
    }

    private void setupOperationStep() {
        String stepJSON = itemBean.getResultListJSON();
        // With no saved step JSON the step view's visibility is left as it is.
        if (TextUtils.isEmpty(stepJSON)) {
            return;
        }
        // Malformed step JSON is only logged, and the step view keeps its current state.
        try {
            Type type = new TypeToken<List<OperationStepDetailBean>>() {
            }.getType();
            List<OperationStepDetailBean> stepList = gson.fromJson(stepJSON, type);
            operationStepView.setVisibility(CollectionUtil.isEmpty(stepList) ? View.GONE : View.VISIBLE);
            operationStepView.setStepListData(stepList, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type "3" builds a decoration report that also carries the owner's id, phone, name and
     * address; any other type builds a plain inspection report. Both are third reports with the
     * shared fields from addCommonReportParams.
     */
    private void goReport(String inspectContentId, String inspectContentName) {
        BuriedPointUtils.onEvent("patrolmanager_detail_point_report");

        String inspectType = StringUtils.newString(itemBean.getInspectType());
        if (inspectType.equals("3")) {// 装修
            AddDecorationReportBean bean = new AddDecorationReportBean();
            bean.setThirdReport(true);
            addCommonReportParams(bean, inspectContentId, inspectContentName);
            bean.setUserId(itemBean.getUserId());
            bean.setUserPhone(itemBean.getUserPhone());
            bean.setUserName(itemBean.getUsername());
            bean.setUserAddress(itemBean.getUserAddress());
            bean.setInspectType(itemBean.getInspectType());
            AddNewReportActivity.go(this, bean);
        } else {
            AddInspectionReportBean bean = new AddInspectionReportBean();
            bean.setThirdReport(true);
            bean.setInspectType(itemBean.getInspectType());
            addCommonReportParams(bean, inspectContentId, inspectContentName);
            AddNewReportActivity.go(this, bean);
        }
    }

    /**
     * Accepts the decoration bean too, so AddDecorationReportBean must be a subtype of
     * AddInspectionReportBean.
     */
    private void addCommonReportParams(AddInspectionReportBean bean, String inspectContentId, String inspectContentName) {
        bean.setInspectLogId(logId);
        bean.setPointId(inspectContentId);
        bean.setPointName(inspectContentName);
        bean.setAddress(itemBean.getInspectSite());
    }

    @OnClick(R.id.decoration_phase_layout)
    public void goSelectDecorationPhase() {
        // Lists every stored phase and marks as selected those whose category id is in
        // selectedDecorationPhaseIdList. The picker's result returns through
        // REQUEST_CHOOSE_DECORATION_PHASE.
        SQLite.select().from(DecorationPhaseBean.class).async().queryListResultCallback(new QueryTransaction.QueryResultListCallback<DecorationPhaseBean>() {
            @Override
            public void onListQueryResult(QueryTransaction transaction, List<DecorationPhaseBean> tResult) {
                final ArrayList<DecorationStage> stageList = new ArrayList<>();
                final ArrayList<DecorationStage> selectedList = new ArrayList<>();
                for (DecorationPhaseBean bean : tResult) {
                    DecorationStage stage = new DecorationStage();
                    stage.setStage(bean.getName());
                    String id = bean.getCategoryId();
                    stage.setStageId(id);
                    stageList.add(stage);

                    // 选中的装修阶段
                    if (selectedDecorationPhaseIdList != null) {
                        if (selectedDecorationPhaseIdList.contains(id)) {
                            selectedList.add(stage);
                        }
                    }
                }
                DecorationStateChoiceActivity.goForResult(mContext, false, selectedList, stageList, REQUEST_CHOOSE_DECORATION_PHASE);
            }
        }).execute();
    }


    /**
     * Allows completion when the point has no latest inspection row, when its next time is -1, or
     * when now is strictly after the next time. With next time 1000 and now 1000 it is still too
     * early, and a toast shows the required interval in hours.
     */
    public void completeInspection() {
        String inspectPointId = itemBean.getInspectPointId();
        SQLite.select().from(LatestInspectionItem.class).where(LatestInspectionItem_Table.inspectPointId.eq(inspectPointId)).async().querySingleResultCallback(new QueryTransaction.QueryResultSingleCallback<LatestInspectionItem>() {
            @Override
            public void onSingleQueryResult(QueryTransaction transaction, LatestInspectionItem tResult) {

                boolean success;
                if (tResult == null) {
                    success = true;
                } else {
                    long nextTime = tResult.getNextTimeMillis();
                    if (nextTime == -1) {
                        success = true;
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        long now = calendar.getTimeInMillis();
                        if (now > nextTime) {
                            success = true;
                        } else {
                            success = false;
                        }
                    }
                }

                if (success) {
                    // 间隔时间已经达到
                    goFeedback();
                } else {
                    // 两次巡检间隔时间小于标准时间
                    CustomToast.makeToast(mContext, getString(R.string.hint_two_inspection_time_less_than_period, itemBean.getTimespan()));
                }
            }
        }).execute();
    }


    /**
     * Steps are saved before validation, so entered data survives even if the check fails and
     * completion stops. Validation runs only when the step view is shown.
     */
    private void goFeedback() {
        List<OperationStepDetailBean> stepList = saveStepDataToLocal();
        if (operationStepView.getVisibility() == View.VISIBLE && !UpLoadStepPicUtils.judgeStepContent(mContext, stepList)) {
            return;
        }

        Intent intent = new Intent(this, InspectionFeedbackActivity.class);
        intent.putExtra("logId", logId);
        if (selectedDecorationPhaseIdList != null) {
            intent.putStringArrayListExtra("decorationPhaseIdList", selectedDecorationPhaseIdList);
        }

        String method = StringUtils.newString(itemBean.getInspectMethod());

        // Only method "1", Bluetooth, checks location and permission; other methods go straight to
        // the feedback screen.
        if (method.equals("1")) {// 蓝牙巡更
            // 判断定位服务是否打开

            if (!BluetoothHelper.isLocationEnabled(this)) {
                BluetoothHelper.showNeedLocationServiceEnabledDialog(this, REQUEST_CODE_LOCATION_SETTING);
                return;
            }

            // feedbackType "3" is set only when the Bluetooth attempt could not start, which
            // happens when major or minor fails to parse.
            if (RuntimePermissionHelper.hasLocationPermission(this)) {
                // 尝试连接蓝牙
                boolean bluetoothOK = tryConnectingBluetoothAndBroadcastResult();
                if (!bluetoothOK) {
                    intent.putExtra("feedbackType", "3");
                }
            } else {
                // 请求定位权限
                BluetoothHelper.requestLocationPermission(this, BluetoothHelper.ScanModule.INSPECTION, REQUEST_CODE_PERMISSION_SETTING, () -> {
                    goFeedback();
                });
                return;
            }
        }

        intent.putExtra("method", method);
        UIHelper.jumpForResult(this, intent, REQUEST_COMPLETE_TASK);
    }

    /**
     * Parses the hex major and minor through Utils.getHexToInt and returns false if either is not
     * a valid number. Both listener callbacks reuse one Intent object and only change its
     * "connected" extra before broadcasting.
     */
    private boolean tryConnectingBluetoothAndBroadcastResult() {
        final Intent intent = new Intent("com.braberel.manager.BLE");
        String major = StringUtils.newString(itemBean.getMajor());
        String minor = StringUtils.newString(itemBean.getMinor());
        int majorInt;
        int minorInt;
        try {
            majorInt = Utils.getHexToInt(major);
            minorInt = Utils.getHexToInt(minor);
        } catch (NumberFormatException e) {
            return false;
        }
        String uuid = itemBean.getBluetoothUuid();
        BLEBean bleBean = new BLEBean(uuid, majorInt, minorInt);
        BluetoothHelper.openBLE(mContext, bleBean, new BluetoothManager.BLEConnectListener() {
            @Override
            public void connect() {
                intent.putExtra("connected", true);
                sendBroadcast(intent);
            }

            @Override
            public void notConnect() {
                intent.putExtra("connected", false);
                sendBroadcast(intent);
            }
        });
        // Returns as soon as the attempt is started. The connection outcome arrives later as a
        // "com.braberel.manager.BLE" broadcast with a boolean "connected" extra, usually after the
        // feedback screen is open.
        return true;
    }

    @Override
    protected String getChargerUserMobile() {
        // Falls back to the base class value until the task row has loaded.
        if (itemBean != null) {
            return itemBean.getChargerUserMobile();
        }
        return super.getChargerUserMobile();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE_DECORATION_PHASE) {
            if (resultCode == Activity.RESULT_OK) {
                // With RESULT_OK the picker's list is assumed present. Chosen names are joined
                // with "+" into the in-memory stage name, then setupViews rebuilds the key points
                // and the phase id list from it.
                ArrayList<DecorationStage> resultList = data.getParcelableArrayListExtra("RESULT_SELECT_STAGE");
                List<String> stageNames = new ArrayList<>();
                for (DecorationStage stage : resultList) {
                    stageNames.add(stage.getStage());
                }
                itemBean.setStageName(TextUtils.join("+", stageNames));
                setupViews();
            }
        } else if (requestCode == REQUEST_COMPLETE_TASK) {
            if (resultCode == Activity.RESULT_OK) {
                // Passes the feedback screen's success back to whoever started this screen, then
                // closes.
                setResult(Activity.RESULT_OK);
                UIHelper.finish(ToInspectTaskDetailActivity.this);
            }
        } else if (requestCode == REQUEST_CODE_LOCATION_SETTING) {
            // Retries the whole completion flow only if location services are now on; otherwise
            // nothing happens.
            if (BluetoothHelper.isLocationEnabled(this)) {
                completeInspection();
            }
        } else {
            // Any other request code, including the permission settings code, is forwarded to the
            // step view.
            operationStepView.onActivityResult(requestCode, resultCode, data);
        }
    }
}
