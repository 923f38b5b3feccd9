/*
 * Uploads records saved offline on the device, one kind per start request, chosen by the
 * serialized "type" extra. A loader reads all pending rows of that kind from the local database
 * into a field. A matching step method then sends the row at the shared cursor: it uploads local
 * pictures first, merges the returned URLs into the request and submits the form. Every callback
 * path advances the cursor and calls the step method again, so rows are sent strictly one after
 * another rather than in a loop. A successful row is deleted and, for several kinds, the cached
 * list row has its status columns updated. The pass ends with a final notification and the service
 * stopping, or ends early when the server reports an expired token.
 */
package com.braberel.manager.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.exception.ApiException;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.braberel.manager.R;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.dbuitls.db.sqlite.Selector;
import com.braberel.manager.listener.StatusListener;
import com.braberel.manager.listener.StepSuccessListener;
import com.braberel.manager.listener.SuccessListener;
import com.braberel.manager.model.bean.PanelBean;
import com.braberel.manager.model.bean.PanelBean_Table;
import com.braberel.manager.model.bean.PanelFedBackBean;
import com.braberel.manager.model.entity.PanelFedBackEntity;
import com.braberel.manager.model.entity.PatrolFedBackEntity;
import com.braberel.manager.model.entity.TypesEntity;
import com.braberel.manager.retrofit.HttpsHelper;
import com.braberel.manager.ui.check.api.CheckApi;
import com.braberel.manager.ui.check.bean.ToUploadCheckBean;
import com.braberel.manager.ui.decoration.api.DecorationService;
import com.braberel.manager.ui.decoration.bean.DecorationFeedBackBean;
import com.braberel.manager.ui.epatrol.api.EPatrolService;
import com.braberel.manager.ui.epatrol.bean.CheckPointBean;
import com.braberel.manager.ui.epatrol.bean.PatrolPointDetailBean;
import com.braberel.manager.ui.epatrol.bean.PatrolPointDetailBean_Table;
import com.braberel.manager.ui.epatrol.bean.ToUploadEPatrolPointBean;
import com.braberel.manager.ui.epatrol.utils.EPatrolHelper;
import com.braberel.manager.ui.inspection.utils.InspectionFeedbackHelper;
import com.braberel.manager.ui.inspection.utils.InspectionHelper;
import com.braberel.manager.ui.maintain.api.MaintService;
import com.braberel.manager.ui.maintain.bean.MaintBean;
import com.braberel.manager.ui.maintain.bean.MaintBean_Table;
import com.braberel.manager.ui.maintain.bean.MaintFedBackBean;
import com.braberel.manager.ui.maintain.bean.MaintGroupBean;
import com.braberel.manager.ui.maintain.bean.MaintGroupBean_Table;
import com.braberel.manager.ui.maintain.bean.MaintGroupFedBackBean;
import com.braberel.manager.ui.panel.api.PanelService;
import com.braberel.manager.ui.patrol.api.PatrolService;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolFedbackBean;
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean;
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolGroupFedBackBean;
import com.braberel.manager.ui.query.api.IllegalParkingService;
import com.braberel.manager.ui.report.bean.ToUploadReportBean;
import com.braberel.manager.ui.report.utils.AddReportHelper;
import com.braberel.manager.ui.settings.UploadListActivity;
import com.braberel.manager.ui.settings.utils.ToUploadTabType;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.JSONHelper;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UpLoadStepPicUtils;
import com.braberel.manager.uitls.Utils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.belvabex.common.utils.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * All per-pass state lives in fields because each step resumes from an asynchronous callback
 * rather than a loop. A second start command while a pass is running replaces the list fields and
 * reuses the same cursor, since nothing here resets it.
 */
public class NewUploadService extends Service {

    /**
     * Cursor into whichever pending list is being uploaded. It starts at 0 and is only ever
     * incremented: every success, error, interception and exception path adds one just before
     * calling the step method again. The step method compares it with the list size to choose
     * between sending the next row and finishing the pass.
     */
    private int index = 0;
    /**
     * Each upload kind keeps its pending rows, plus its API service or helper, in its own fields.
     * The matching loader fills them before the first step call, and the callbacks read them
     * afterwards.
     */
    private List<ToUploadReportBean> allReportData;
    private AddReportHelper addReportHelper;
    private List<TypesEntity> allIllegalParkingData;
    private IllegalParkingService illegalParkingService;
    private List<PatrolFedBackEntity> allDevicePatrolData;
    private PatrolService patrolService;
    private List<PatrolGroupFedBackBean> allDevicePatrolGroupData;
    private List<PanelFedBackBean> allPanelData;
    private List<MaintFedBackBean> allDeviceMaintData;
    private List<MaintGroupFedBackBean> allDeviceMaintGroupData;
    private PanelService panelService;
    private DecorationService decorationService;
    private List<DecorationFeedBackBean> allInspectData;
    private InspectionFeedbackHelper inspectionFeedbackHelper;
    private MaintService maintService;
    private EPatrolService ePatrolService;
    private List<ToUploadEPatrolPointBean> allEPatrolData;
    /**
     * Recreated by every loader whose rows store their feedback as JSON text. The step methods use
     * it to rebuild the feedback objects and the lists of local picture paths.
     */
    private Gson gson;
    /**
     * Created lazily by the first showNotification call. The cancel paths check it for null
     * because a pass can end before any notification was posted; for example, e-patrol rows post
     * no progress text.
     */
    private NotificationManagerCompat notificationManagerCompat;
    /**
     * Built once and then changed in place, so each progress update rewrites the text of the same
     * notification (id 2) instead of stacking new ones.
     */
    private NotificationCompat.Builder notificationBuilder;
    private List<ToUploadCheckBean> allCheckData;

    /**
     * The service is only ever started, never bound, so no binder is offered.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is ignored, and the pass does nothing for that start.
        if(intent!=null){
            ToUploadTabType type = (ToUploadTabType) intent.getSerializableExtra("type");
            handleUploadType(type);
        }
        // If the process is killed, the system restarts the service and hands the last intent
        // back, so the pass runs again. Sent rows were already deleted from the database, so the
        // rerun only reads what is still pending.
        return START_REDELIVER_INTENT;
    }

    /**
     * Sends each tab type to its loader. Device and elevator maintenance share one loader and are
     * told apart by the boolean flag. Any type without a case stops the service at once, with no
     * notification.
     */
    private void handleUploadType(ToUploadTabType type) {
        switch(type) {
            case ILLEGAL_CAR_PARKING:
                uploadAllIllegalParkingData();
                break;
            case REPORT_MANAGEMENT:
                uploadAllReportData();
                break;
            case DEVICE_PATROL:
                uploadAllDevicePatrolData();
                break;
            case METER_READING:
                uploadAllPanelData();
                break;
            case DEVICE_MAINT:
                uploadAllDeviceMaintData(false);
                break;
            case EPATROL:
                uploadAllEPatrolData();
                break;
            case INSPECTION_MANAGEMENT:
                uploadAllInspectData();
                break;
            case ELEVATOR_MAINT:
                uploadAllDeviceMaintData(true);
                break;
            case TAKE_CHECK:
                upLoadAllTakeCheckData();
                break;
            case DEVICE_MAINT_GROUP:
                uploadAllDeviceMaintGroupData();
                break;
            case DEVICE_GROUP_PATROL:
                uploadAllDevicePatrolGroupData();
                break;
            default:
                stop();
                break;
        }
    }

    /**
     * Reads every pending check row and starts the step chain. A database read failure shows the
     * failure notification and stops the service.
     */
    private void upLoadAllTakeCheckData() {
        try {
            allCheckData = LMmanagerApplication.dbUtils.findAll(ToUploadCheckBean.class);
            upLoadTakeCheck();
        } catch (DbException e) {
            e.printStackTrace();
            onUploadError();
        }
    }

    private void upLoadTakeCheck() {
        // This is the only step method that accepts a null list. A null read result finishes the
        // pass straight away through the success path.
        if (allCheckData == null) {
            onUploadEnd();
            return;
        }
        int size = allCheckData.size();
        if (index < size) {
            try {
                ToUploadCheckBean checkBean = allCheckData.get(index);
                // The progress text is 1-based: with 3 rows and index 0 it reads 1 / 3.
                showNotification(String.format(Locale.CHINA,"正在上传承接查验数据 %d / %d", (index + 1), size),UploadStatus.ONGOING);
                // The request body is filled before any picture upload, so the picture and
                // no-picture branches submit the same object. The picture URLs are added only
                // inside the upload callback.
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("dealResult",checkBean.getContent());
                jsonObject.put("taskResultId",checkBean.getResultId());
                jsonObject.put("dealType",checkBean.getStatus());
                jsonObject.put("intime" , checkBean.getAddTime());
                if (TextUtils.isEmpty(checkBean.getPicString())) {
                    commitCheckDataToServer(checkBean, jsonObject);
                } else {
                    // The stored picture string is a comma-separated list of local paths. For
                    // example, "a.jpg,b.jpg" becomes two upload entries.
                    LMImageUploader.upload(Arrays.asList(checkBean.getPicString().split(",")), "device", new UploadListener() {
                        @Override
                        public void onSuccess(String json) {
                            // An empty upload result still submits the record, just without
                            // dealResultPicUrls. A result that does not parse as a JSON array is
                            // logged and the record is likewise sent without pictures.
                            if (TextUtils.isEmpty(json)) {
                                commitCheckDataToServer(checkBean, jsonObject);
                            } else {
                                try {
                                    JSONArray arr=new JSONArray(json);
                                    jsonObject.put("dealResultPicUrls",arr);
                                    commitCheckDataToServer(checkBean, jsonObject);
                                } catch (final Exception e) {
                                    e.printStackTrace();
                                    commitCheckDataToServer(checkBean, jsonObject);
                                }
                            }
                        }
                        @Override
                        public void onError(String code, String msg) {
                            // A picture upload failure skips this row and leaves it in the
                            // database for a later pass. The next row is started before the error
                            // toast appears.
                            index++;
                            upLoadTakeCheck();
                            handleError(code, msg);
                        }
                    });
                }
            } catch (Exception e) {
                // A failure while building the JSON skips to the next row without a toast, and the
                // row stays stored.
                e.printStackTrace();
                index++;
                upLoadTakeCheck();
            }
        } else {
            onUploadEnd();
        }

    }

    /**
     * Posts the built body through the Rx API call. onSubscribe and onComplete are left empty, so
     * only onNext and onError move the chain on, each advancing the cursor exactly once.
     */
    private void commitCheckDataToServer(final ToUploadCheckBean toUploadCheckBean, JSONObject jsonObject) {
        CheckApi.INSTANCE.getApi().problemDealSave(HttpsHelper.createBody(jsonObject.toString()))
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe(new Observer<SimpleResp<Object>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SimpleResp<Object> resp) {
                        try {
                            // Removes the row's local picture folder, then its database row. The
                            // folder name joins the result id and status; for example, result id
                            // "17" and status "1" give files/check_17_1. Failures here are only
                            // logged, so the chain continues either way.
                            Utils.delFolder(AppUtils.getAppContext().getFilesDir().getPath() + File.separator +
                                    "check_".concat(toUploadCheckBean.getResultId()).concat("_").concat(toUploadCheckBean.getStatus()));
                            LMmanagerApplication.dbUtils.delete(toUploadCheckBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        index++;
                        upLoadTakeCheck();
                    }

                    @Override
                    public void onError(Throwable e) {
                        index++;
                        upLoadTakeCheck();
                        // Only API exceptions carry a server message code and text for the toast.
                        // Other failures, such as network errors, move on without a message.
                        if (e instanceof ApiException) {
                            handleError(((ApiException) e).getResp().getMsgCode(), ((ApiException) e).getResp().getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * Reads all inspection feedback rows and prepares both submit routes: the decoration service
     * for decoration items and the feedback helper for all others.
     */
    private void uploadAllInspectData() {
        try {
            allInspectData = LMmanagerApplication.dbUtils.findAll(DecorationFeedBackBean.class);
            decorationService = RetrofitManager.createService(DecorationService.class);
            inspectionFeedbackHelper = new InspectionFeedbackHelper(this);
            uploadInspect();
        } catch (DbException e) {
            e.printStackTrace();
            onUploadError();
        }
    }

    private void uploadInspect() {
        // Unlike the check list, this list is used without a null check, so the loader's read is
        // expected to return a list even when it is empty.
        final int size = allInspectData.size();
        if (index < size) {
            try {
                final DecorationFeedBackBean item = allInspectData.get(index);
                showNotification(String.format(Locale.CHINA,"正在上传%s数据 %d / %d", "巡查管理", (index + 1), size),UploadStatus.ONGOING);
                // Decoration items are posted as a form map built by the item. Its image field
                // holds a JSON array of local paths, which is parsed here before the upload.
                if (item.isDecoration()) {//说明是装修巡检。
                    final Map<String, Object> params = item.fillParams();
                    List<String> localList = JSON.parseArray(StringUtils.newString(item.getImage()), String.class);
                    if(!ListUtils.isListEmpty(localList)){//说明有图
                        LMImageUploader.upload(localList, "community", new UploadListener() {
                            @Override
                            public void onSuccess(String json) {
                                // The uploader's result string is put into imageUrls as it is; it
                                // is not parsed into an array.
                                params.put("imageUrls",json);
                                submitInspectFormData(item, params);
                            }

                            @Override
                            public void onError(String code, String msg) {
                                index++;
                                uploadInspect();
                                handleError(code, msg);
                            }
                        });
                    }else {
                        submitInspectFormData(item, params);
                    }
                } else {
                    // Non-decoration items go through the feedback helper. On success the local
                    // inspection item is marked inspected with its completion time, and only then
                    // is the pending row deleted.
                    inspectionFeedbackHelper.submitFeedback(item, new InspectionFeedbackHelper.FeedbackListener() {

                        @Override
                        public void onSuccess() {
                            InspectionHelper.setItemInspected(item.getLogId(), item.getCompleteTime());
                            try {
                                LMmanagerApplication.dbUtils.delete(item);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            index++;
                            uploadInspect();
                        }

                        @Override
                        public void onError(String code, String message) {
                            handleError(code, message);
                            index++;
                            uploadInspect();
                        }

                        @Override
                        public void onEnd() {
                        }

                        @Override
                        public void onIntercepted(BaseResp resp) {
                            // An intercepted response with status "102" ends the whole pass,
                            // leaving this row and the remaining rows stored. Any other
                            // interception skips only this row.
                            if (isTokenExpired(resp.getStatus())) {
                                onTokenExpired();
                            } else {
                                index++;
                                uploadInspect();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception while preparing a row, such as malformed image JSON, skips the row
                // and keeps it stored.
                e.printStackTrace();
                index++;
                uploadInspect();
            }
        } else {
            onUploadEnd();
        }
    }

    /**
     * Submits one decoration inspection form. Every outcome except token expiry advances to the
     * next row, and only success deletes the stored row.
     */
    private void submitInspectFormData(DecorationFeedBackBean item, Map<String, Object> params) {
        AdvancedRetrofitHelper.enqueue(this, decorationService.inspection(params), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                try {
                    LMmanagerApplication.dbUtils.delete(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                index++;
                uploadInspect();
            }

            @Override
            public void onError(Call<BaseResp> call, String code, String msg) {
                handleError(code, msg);
                index++;
                uploadInspect();
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
            }

            @Override
            public void onIntercepted(Call<BaseResp> call, BaseResp intercepted) {
                if (isTokenExpired(intercepted.getStatus())) {
                    onTokenExpired();
                } else {
                    index++;
                    uploadInspect();
                }
            }
        });
    }

    /**
     * Reads every pending e-patrol point row and creates the e-patrol API service used for both
     * the check-in call and the step save.
     */
    private void uploadAllEPatrolData() {
        try {
            allEPatrolData = LMmanagerApplication.dbUtils.findAll(ToUploadEPatrolPointBean.class);
            ePatrolService = RetrofitManager.createService(EPatrolService.class);
            uploadEPatrol();
        } catch (DbException e) {
            e.printStackTrace();
            onUploadError();
        }
    }

    /**
     * Each row is handled in two phases: the point check-in call first, then the point's step
     * data. The row is deleted only when the check-in succeeds and its steps are saved, there are
     * no steps, or building the step request throws.
     */
    private void uploadEPatrol() {
        int size = allEPatrolData.size();
        if (index < size) {
            final ToUploadEPatrolPointBean pointBean = allEPatrolData.get(index);
            // The check-in carries the point log id and the stored check time. If it fails, the
            // row is skipped without touching its steps.
            AdvancedRetrofitHelper.enqueue(this, ePatrolService.checkPoint(pointBean.getPointLogId(), "1",pointBean.getCheckTime()), new SimpleRetrofitCallback<SimpleResp<CheckPointBean>>() {
                @Override
                public void onSuccess(Call<SimpleResp<CheckPointBean>> call, final SimpleResp<CheckPointBean> response) {
                    // The stored step JSON and host id are passed to saveStepData. It calls
                    // success() when the list is empty and uploadSuccess() with the processed list
                    // otherwise.
                    saveStepData(pointBean.getStepListJson(), pointBean.getHostId(), new StepSuccessListener() {
                        @Override
                        public void success() {
                            // The server's point state is copied into the cached point detail row
                            // with the same pointLogId. The update runs asynchronously, so it may
                            // finish after the next row has started. A null data field leaves the
                            // cache unchanged.
                            CheckPointBean data = response.getData();
                            if (data != null) {
                                SQLite.update(PatrolPointDetailBean.class)
                                        .set(
                                                PatrolPointDetailBean_Table.status.eq(data.getStatus()),
                                                PatrolPointDetailBean_Table.finishTime.eq(data.getFinishTime()),
                                                PatrolPointDetailBean_Table.dealUserName.eq(data.getDealUserName())
                                        )
                                        .where(PatrolPointDetailBean_Table.pointLogId.eq(pointBean.getPointLogId())).async().execute();
                            }
                            try {
                                LMmanagerApplication.dbUtils.delete(pointBean);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            index++;
                            uploadEPatrol();
                        }

                        @Override
                        public void uploadSuccess(List<OperationStepDetailBean> uploadList) {
                            // When steps exist, they are posted first. The same cache update and
                            // delete follow only when that save reports success.
                            saveEPatrolStepToOrigin(uploadList, new StatusListener() {
                                @Override
                                public void success() {
                                    CheckPointBean data = response.getData();
                                    if (data != null) {
                                        SQLite.update(PatrolPointDetailBean.class)
                                                .set(
                                                        PatrolPointDetailBean_Table.status.eq(data.getStatus()),
                                                        PatrolPointDetailBean_Table.finishTime.eq(data.getFinishTime()),
                                                        PatrolPointDetailBean_Table.dealUserName.eq(data.getDealUserName())
                                                )
                                                .where(PatrolPointDetailBean_Table.pointLogId.eq(pointBean.getPointLogId())).async().execute();
                                    }
                                    try {
                                        LMmanagerApplication.dbUtils.delete(pointBean);
                                    } catch (DbException e) {
                                        e.printStackTrace();
                                    }
                                    index++;
                                    uploadEPatrol();
                                }

                                @Override
                                public void error(String code, String msg) {
                                    // A failed step save skips the row without a toast and keeps
                                    // it stored, so a later pass sends the check-in again.
                                    index++;
                                    uploadEPatrol();
                                }
                            });
                        }
                    });
                }

                @Override
                public void onError(Call<SimpleResp<CheckPointBean>> call, String code, String msg) {
                    // The e-patrol helper gets the first chance to handle the message. The generic
                    // toast is shown only when the helper returns false.
                    if (!EPatrolHelper.handleCheckPointMessage(NewUploadService.this, msg, true)) {
                        handleError(code, msg);
                    }
                    index++;
                    uploadEPatrol();
                }

                @Override
                public void onEnd(Call<SimpleResp<CheckPointBean>> call) {
                }

                @Override
                public void onIntercepted(Call<SimpleResp<CheckPointBean>> call, BaseResp intercepted) {
                    if (isTokenExpired(intercepted.getStatus())) {
                        onTokenExpired();
                    } else {
                        index++;
                        uploadEPatrol();
                    }
                }
            });
        } else {
            onUploadEnd();
        }
    }

    /**
     * Turns processed steps into the JSON array the step-save endpoint expects. Each object always
     * has id and result. finished is added only for steps whose standard is 0, and latitude and
     * longitude only when non-empty. For example, a step with standard 1, no latitude and a
     * longitude gives an object with id, longitude and result only.
     */
    private void saveEPatrolStepToOrigin(final List<OperationStepDetailBean> stepList, final StatusListener listener) {
        try {
            JSONArray array = new JSONArray();
            for (OperationStepDetailBean bean : stepList) {
                JSONObject object = new JSONObject();
                if (bean.getStepStandard() != null && bean.getStepStandard() == 0) {
                    object.put("finished", bean.getFinished());
                }
                object.put("id", bean.getId());
                if (!TextUtils.isEmpty(bean.getLatitude())) {
                    object.put("latitude", bean.getLatitude());
                }
                if (!TextUtils.isEmpty(bean.getLongitude())) {
                    object.put("longitude", bean.getLongitude());
                }
                object.put("result", bean.getResult());
                array.put(object);
            }
            // The request is made with the application context rather than the service. The
            // listener receives either success, or the server code and message.
            AdvancedRetrofitHelper.enqueue(LMmanagerApplication.context, ePatrolService.saveOptStepList(HttpsHelper.createBody(array.toString())), new SimpleRetrofitCallback<SimpleResp<Object>>() {
                @Override
                public void onSuccess(Call<SimpleResp<Object>> call, SimpleResp<Object> response) {
                    if (listener != null) {
                        listener.success();
                    }
                }

                @Override
                public void onError(Call<SimpleResp<Object>> call, String code, String msg) {
                    if (listener != null) {
                        listener.error(code, msg);
                    }
                }
            });
        } catch (Exception e) {
            // If building the array throws, the listener is still told success, so the caller
            // deletes the row as if the steps had been saved.
            if (listener != null) {
                listener.success();
            }
        }
    }

    /**
     * Reads every group maintenance row, with no category filter, and prepares the maintenance
     * service and the Gson parser for the step method.
     */
    private void uploadAllDeviceMaintGroupData() {
        try {
            allDeviceMaintGroupData = LMmanagerApplication.dbUtils.findAll(Selector.from(MaintGroupFedBackBean.class));
            maintService = RetrofitManager.createService(MaintService.class);
            gson = new Gson();
            uploadDeviceMaintGroup();
        } catch (DbException e) {
            e.printStackTrace();
            onUploadError();
        }
    }

    private void uploadDeviceMaintGroup() {
        int size = allDeviceMaintGroupData.size();
        if (index < size) {
            try {
                final MaintGroupFedBackBean maintFedBackBean = allDeviceMaintGroupData.get(index);
                // Each row stores its whole feedback as a JSON string, which is parsed back into
                // the feedback object here. A parse failure falls into the outer catch and skips
                // the row.
                final MaintGroupFedBackBean.MaintGroupFedBackJsonBean fedBackJsonBean = gson.fromJson(maintFedBackBean.getMaintGroupFedBackJson(), MaintGroupFedBackBean.MaintGroupFedBackJsonBean.class);
                showNotification(String.format(Locale.CHINA,"正在上传%s数据 %d / %d", "设备房/组维保", (index + 1), size),UploadStatus.ONGOING);
                // The request JSON is built up front, so the picture and no-picture branches
                // submit the same object.
                final JSONObject params = fedBackJsonBean.addMaintFedBackJsonObject();
                final List<String> urls = JSONHelper.fromJsonList(fedBackJsonBean.getPath(), String.class);
                // Ordinary photos come first and scene photos after them in one list, so a single
                // upload call covers both. For example, 2 photos and 1 scene photo give a 3-item
                // list.
                List<String> localList = new ArrayList<>(urls);
                List<String> sceneImgList = JSONHelper.fromJsonList(fedBackJsonBean.getScenePicJson(), String.class);
                localList.addAll(sceneImgList);
                if(!ListUtils.isListEmpty(localList)){//说明有图
                    LMImageUploader.compressAndUpload(this, localList, "device", new UploadListener() {
                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONArray jsonArray = new JSONArray(json);
                                JSONArray imageUrls = new JSONArray();
                                JSONArray sceneUrls = new JSONArray();
                                // The returned URLs are split by position. With urls.size() of 2
                                // and the result [a, b, c], indexes 0 and 1 go to imageUrls and
                                // index 2 goes to sceneUrls. This relies on the uploader returning
                                // URLs in input order.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    if (i < urls.size()) {
                                        imageUrls.put(jsonArray.getString(i));
                                    } else {
                                        sceneUrls.put(jsonArray.getString(i));
                                    }
                                }
                                params.put("imageUrls", imageUrls);
                                // sceneUrls is sent only when at least one scene photo was
                                // uploaded. imageUrls is always set, possibly to an empty array.
                                if(sceneUrls.length()>0) {
                                    params.put( "sceneUrls",sceneUrls);
                                }
                                submitDeviceMaintGroupFormData(maintFedBackBean,fedBackJsonBean, params);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                index++;
                                uploadDeviceMaintGroup();
                            }
                        }

                        @Override
                        public void onError(String code, String msg) {
                            index++;
                            uploadDeviceMaintGroup();
                            handleError(code, msg);
                        }
                    });
                }else {
                    submitDeviceMaintGroupFormData(maintFedBackBean, fedBackJsonBean, params);
                }
            } catch (Exception e) {
                e.printStackTrace();
                index++;
                uploadDeviceMaintGroup();
            }
        } else {
            onUploadEnd();
        }
    }

    /**
     * Lets the step pictures be processed first, then builds the step list and posts the whole
     * group form as one JSON body. stepList is always sent, as an empty array when there are no
     * steps. Every step also carries the group's roomMaintID as roomLogId.
     */
    private void submitDeviceMaintGroupFormData(final MaintGroupFedBackBean maintFedBackBean,
                                                final MaintGroupFedBackBean.MaintGroupFedBackJsonBean maintFedBackBean1,
                                                final JSONObject params) {
        uploadMaintGroupStepData(maintFedBackBean1, () -> {
            try {
                JSONArray stepList = new JSONArray();
                if (maintFedBackBean1.getStepList() != null) {
                    for (OperationStepDetailBean bean : maintFedBackBean1.getStepList()) {
                        final JSONObject object = new JSONObject();
                        if (bean.getStepStandard() != null && bean.getStepStandard() == 0) {
                            object.put("finished", bean.getFinished());
                        }
                        object.put("id", bean.getId());
                        if (!TextUtils.isEmpty(bean.getLatitude())) {
                            object.put("latitude", bean.getLatitude());
                        }
                        if (!TextUtils.isEmpty(bean.getLongitude())) {
                            object.put("longitude", bean.getLongitude());
                        }
                        object.put("result", bean.getResult());
                        object.put("stepName", bean.getStepName());
                        object.put("deviceId", bean.getDeviceId());
                        object.put("roomLogId", maintFedBackBean1.getRoomMaintID());
                        stepList.put(object);
                    }
                }
                params.put("stepList", stepList);
                AdvancedRetrofitHelper.enqueue(this, maintService.maintGroupFeedBack(HttpsHelper.createBody(params.toString())), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                        try {
                            LMmanagerApplication.dbUtils.delete(maintFedBackBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // After the stored feedback row is deleted, the cached group row with the
                        // same roomMaintID gets maintStatus 4, asynchronously.
                        SQLite.update(MaintGroupBean.class).set(MaintGroupBean_Table.maintStatus.eq(4)).where(MaintGroupBean_Table.roomMaintID.eq(maintFedBackBean1.getRoomMaintID())).async().execute();
                        index++;
                        uploadDeviceMaintGroup();
                    }

                    @Override
                    public void onError(Call<SimpleResp<Boolean>> call, String code, String msg) {
                        handleError(code, msg);
                        index++;
                        uploadDeviceMaintGroup();
                    }

                    @Override
                    public void onIntercepted(Call<SimpleResp<Boolean>> call, BaseResp intercepted) {
                        if (isTokenExpired(intercepted.getStatus())) {
                            onTokenExpired();
                        } else {
                            index++;
                            uploadDeviceMaintGroup();
                        }
                    }
                });
            } catch (Exception e) {
                // A failure while building the body skips the row without a toast and keeps it
                // stored.
                index++;
                uploadDeviceMaintGroup();
            }
        });
    }

    /**
     * Lets the step picture filter process the steps and puts its result list back on the bean
     * before calling back. No steps, and an exception while storing the result, both lead on to
     * submission as well.
     */
    private void uploadMaintGroupStepData(final MaintGroupFedBackBean.MaintGroupFedBackJsonBean maintFedBackBean1, final SuccessListener successListener) {
        List<OperationStepDetailBean> stepList = maintFedBackBean1.getStepList();
        if (stepList == null || stepList.isEmpty()) {
            if (successListener != null) {
                successListener.success();
            }
        } else {
            UpLoadStepPicUtils.INSTANCE.filterStepPicData(LMmanagerApplication.context, stepList, "", list -> {
                try {
                    maintFedBackBean1.setStepList(list);
                    if (successListener != null) {
                        successListener.success();
                    }
                } catch (Exception e) {
                    if (successListener != null) {
                        successListener.success();
                    }
                }
                // Returns null only to satisfy the callback's return type.
                return null;
            });
        }
    }

    /**
     * Device and elevator maintenance rows share one table and are separated by the maintCategory
     * column: "2" selects elevator rows and "1" selects device rows.
     */
    private void uploadAllDeviceMaintData(boolean isElevatorMaint) {
        try {
            allDeviceMaintData = LMmanagerApplication.dbUtils.findAll(Selector.from(MaintFedBackBean.class)
                    .where("maintCategory", "=", isElevatorMaint ? "2" : "1"));
            maintService = RetrofitManager.createService(MaintService.class);
            gson = new Gson();
            uploadDeviceMaint(isElevatorMaint);
        } catch (DbException e) {
            e.printStackTrace();
            onUploadError();
        }
    }

    /**
     * Same flow as the group step method, but the flag is passed through every recursive call.
     * This keeps the same category uploading and keeps the progress title matching it.
     */
    private void uploadDeviceMaint(final boolean isElevatorMaint) {
        int size = allDeviceMaintData.size();
        if (index < size) {
            try {
                final MaintFedBackBean maintFedBackBean = allDeviceMaintData.get(index);
                final MaintFedBackBean.MaintFedBackJsonBean fedBackJsonBean = gson.fromJson(maintFedBackBean.getMaintFedBackJson(), MaintFedBackBean.MaintFedBackJsonBean.class);
                // The kind name in the progress text comes from a string resource chosen by the
                // flag, unlike the other kinds, which use fixed text.
                showNotification(String.format(Locale.CHINA,"正在上传%s数据 %d / %d", getString(isElevatorMaint ? R.string.elevator_maint_title : R.string.device_maint_title), (index + 1), size),UploadStatus.ONGOING);
                final JSONObject params = fedBackJsonBean.addMaintFedBackParams();
                final List<String> urls = JSONHelper.fromJsonList(fedBackJsonBean.getPath(), String.class);
                List<String> localList = new ArrayList<>(urls);
                List<String> sceneImgList = JSONHelper.fromJsonList(fedBackJsonBean.getScenePicJson(), String.class);
                localList.addAll(sceneImgList);
                if(!ListUtils.isListEmpty(localList)){//说明有图
                    LMImageUploader.compressAndUpload(this, localList, "device", new UploadListener() {
                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONArray jsonArray = new JSONArray(json);
                                JSONArray imageUrls = new JSONArray();
                                JSONArray sceneUrls = new JSONArray();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    if (i < urls.size()) {
                                        imageUrls.put(jsonArray.getString(i));
                                    } else {
                                        sceneUrls.put(jsonArray.getString(i));
                                    }
                                }
                                params.put("imageUrls", imageUrls);
                                if(sceneUrls.length()>0) {
                                    params.put( "sceneUrls",sceneUrls);
                                }
                                submitDeviceMaintFormData(maintFedBackBean,fedBackJsonBean, params,isElevatorMaint);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                index++;
                                uploadDeviceMaint(isElevatorMaint);
                            }
                        }

                        @Override
                        public void onError(String code, String msg) {
                            index++;
                            uploadDeviceMaint(isElevatorMaint);
                            handleError(code, msg);
                        }
                    });
                }else {
                    submitDeviceMaintFormData(maintFedBackBean, fedBackJsonBean, params,isElevatorMaint);
                }
            } catch (Exception e) {
                e.printStackTrace();
                index++;
                uploadDeviceMaint(isElevatorMaint);
            }
        } else {
            onUploadEnd();
        }
    }

    /**
     * Unlike the group form, stepList is added only when the bean has a step list, and each step
     * carries maintLogId instead of roomLogId.
     */
    private void submitDeviceMaintFormData(final MaintFedBackBean maintFedBackBean,
                                           final MaintFedBackBean.MaintFedBackJsonBean maintFedBackBean1,
                                           final JSONObject params,
                                           final boolean isElevatorMaint) {
        uploadMaintStepData(maintFedBackBean1, () -> {
            try {
                if (maintFedBackBean1.getStepList() != null) {
                    JSONArray stepList = new JSONArray();
                    for (OperationStepDetailBean bean : maintFedBackBean1.getStepList()) {
                        final JSONObject object = new JSONObject();
                        if (bean.getStepStandard() != null && bean.getStepStandard() == 0) {
                            object.put("finished", bean.getFinished());
                        }
                        object.put("id", bean.getId());
                        if (!TextUtils.isEmpty(bean.getLatitude())) {
                            object.put("latitude", bean.getLatitude());
                        }
                        if (!TextUtils.isEmpty(bean.getLongitude())) {
                            object.put("longitude", bean.getLongitude());
                        }
                        object.put("result", bean.getResult());
                        object.put("stepName", bean.getStepName());
                        object.put("deviceId", bean.getDeviceId());
                        object.put("maintLogId", maintFedBackBean1.getMaintID());
                        stepList.put(object);
                    }
                    params.put("stepList", stepList);
                }
                AdvancedRetrofitHelper.enqueue(this, maintService.maintFeedBack(HttpsHelper.createBody(params.toString())), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                        try {
                            LMmanagerApplication.dbUtils.delete(maintFedBackBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Marks the cached maintenance row with the same maintID as status 4,
                        // after the stored feedback row is deleted.
                        SQLite.update(MaintBean.class).set(MaintBean_Table.maintStatus.eq(4)).where(MaintBean_Table.maintID.eq(maintFedBackBean1.getMaintID())).async().execute();
                        index++;
                        uploadDeviceMaint(isElevatorMaint);
                    }

                    @Override
                    public void onError(Call<SimpleResp<Boolean>> call, String code, String msg) {
                        handleError(code, msg);
                        index++;
                        uploadDeviceMaint(isElevatorMaint);
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<Boolean>> call) {
                    }

                    @Override
                    public void onIntercepted(Call<SimpleResp<Boolean>> call, BaseResp intercepted) {
                        if (isTokenExpired(intercepted.getStatus())) {
                            onTokenExpired();
                        } else {
                            index++;
                            uploadDeviceMaint(isElevatorMaint);
                        }
                    }
                });
            } catch (Exception e) {
                index++;
                uploadDeviceMaint(isElevatorMaint);
            }
        });
    }

    /**
     * Does the same as uploadMaintGroupStepData, for the single-device feedback bean.
     */
    private void uploadMaintStepData(final MaintFedBackBean.MaintFedBackJsonBean maintFedBackBean1, final SuccessListener successListener) {
        List<OperationStepDetailBean> stepList = maintFedBackBean1.getStepList();
        if (stepList == null || stepList.isEmpty()) {
            if (successListener != null) {
                successListener.success();
            }
        } else {
            UpLoadStepPicUtils.INSTANCE.filterStepPicData(LMmanagerApplication.context, stepList, "", list -> {
                try {
                    maintFedBackBean1.setStepList(list);
                    if (successListener != null) {
                        successListener.success();
                    }
                } catch (Exception e) {
                    if (successListener != null) {
                        successListener.success();
                    }
                }
                return null;
            });
        }
    }

    /**
     * Reads every pending meter reading row and prepares the panel service and the Gson parser.
     */
    private void uploadAllPanelData() {
        try {
            allPanelData = LMmanagerApplication.dbUtils.findAll(PanelFedBackBean.class);
            panelService = RetrofitManager.createService(PanelService.class);
            gson = new Gson();
            uploadPanel();
        } catch (DbException e) {
            e.printStackTrace();
            onUploadError();
        }
    }

    private void uploadPanel() {
        int size = allPanelData.size();
        if (index < size) {
            try {
                final PanelFedBackBean panelFedBackBean = allPanelData.get(index);
                final PanelFedBackBean.PanelFedBackJsonBean panelItem = gson.fromJson(panelFedBackBean.getPanelFedBackJson(), PanelFedBackBean.PanelFedBackJsonBean.class);
                showNotification(String.format(Locale.CHINA,"正在上传仪表抄表数据 %d / %d", (index + 1), size),UploadStatus.ONGOING);
                final HashMap<String,String> params;
                // Peak-valley meters (flag value 1) use the special parameter builder; every other
                // value uses the plain one.
                if(1==panelItem.getIsPeakValley()){//是峰谷电
                    params = panelItem.addSpecialPanelFedBackParams();
                }else{//非峰谷电
                    params = panelItem.addPanelFedBackParams();
                }
                // The picture step runs only when the row lists local picture paths; with none,
                // the readings are submitted without meterImageListCombined.
                if(panelItem.getLocalPanelPathList() != null && !panelItem.getLocalPanelPathList().isEmpty()){  //有本地图片
                    // If the row already holds a remote picture value, it is reused and nothing is
                    // uploaded again. Only rows with local paths but no remote value trigger an
                    // upload.
                    if (panelItem.getRemotePanelPath() != null && !panelItem.getRemotePanelPath().isEmpty()) {  //已上传过图片
                        params.put("meterImageListCombined",panelItem.getRemotePanelPath());
                        submitPanelFormData(panelItem, panelFedBackBean, params);
                    } else { //表示未上传过图片
                        LMImageUploader.compressAndUpload(this, panelItem.getLocalPanelPathList(), "panellog", new UploadListener() {
                            @Override
                            public void onSuccess(String json) {
                                try {
                                    // The uploader's result string goes into
                                    // meterImageListCombined unparsed, under the same key used for
                                    // a stored remote value.
                                    params.put("meterImageListCombined",json);
                                    submitPanelFormData(panelItem, panelFedBackBean, params);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    index++;
                                    uploadPanel();
                                }
                            }

                            @Override
                            public void onError(String code, String msg) {
                                index++;
                                uploadPanel();
                                handleError(code, msg);
                            }
                        });
                    }
                }else {  //没有图片
                    submitPanelFormData(panelItem, panelFedBackBean, params);
                }
            } catch (Exception e) {
                e.printStackTrace();
                index++;
                uploadPanel();
            }
        } else {
            onUploadEnd();
        }
    }

    /**
     * Posts the readings for one meter id. On success the pending row is deleted, and the cached
     * meter row gets meterStatus 3 plus the executor name and date from the response data.
     */
    private void submitPanelFormData(final PanelFedBackBean.PanelFedBackJsonBean panelItem, final PanelFedBackBean panelFedBackBean, final HashMap<String,String> params) {
        AdvancedRetrofitHelper.enqueue(this, panelService.uploadMeterData(panelItem.getMeterID(), params), new SimpleRetrofitCallback<SimpleResp<PanelFedBackEntity.DataBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PanelFedBackEntity.DataBean>> call, SimpleResp<PanelFedBackEntity.DataBean> response) {
                try {
                    LMmanagerApplication.dbUtils.delete(panelFedBackBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SQLite.update(PanelBean.class)
                        .set(PanelBean_Table.meterStatus.eq(3),
                                PanelBean_Table.executorName.eq(response.getData().getExecutorName()),
                                PanelBean_Table.executeDate.eq(response.getData().getExecuteDate()))
                        .where(PanelBean_Table.meterID.eq(panelItem.getMeterID())).async().execute();
                index++;
                uploadPanel();
            }

            @Override
            public void onError(Call<SimpleResp<PanelFedBackEntity.DataBean>> call, String code, String msg) {
                handleError(code, msg);
                index++;
                uploadPanel();
            }

            @Override
            public void onEnd(Call<SimpleResp<PanelFedBackEntity.DataBean>> call) {
            }

            @Override
            public void onIntercepted(Call<SimpleResp<PanelFedBackEntity.DataBean>> call, BaseResp intercepted) {
                if (isTokenExpired(intercepted.getStatus())) {
                    onTokenExpired();
                } else {
                    index++;
                    uploadPanel();
                }
            }
        });
    }

    /**
     * Reads every pending group patrol row and prepares the patrol service and the Gson parser.
     */
    private void uploadAllDevicePatrolGroupData() {
        try {
            allDevicePatrolGroupData = LMmanagerApplication.dbUtils.findAll(PatrolGroupFedBackBean.class);
            patrolService = RetrofitManager.createService(PatrolService.class);
            gson = new Gson();
            uploadDeviceGroupPatrol();
        } catch (DbException e) {
            e.printStackTrace();
            onUploadError();
        }
    }

    private void uploadDeviceGroupPatrol() {
        int size = allDevicePatrolGroupData.size();
        if (index < size) {
            try {
                final PatrolGroupFedBackBean patrolFedBackEntity = allDevicePatrolGroupData.get(index);
                final PatrolGroupFedBackBean.PatrolGroupFedBackJsonBean fedbackbean = gson.fromJson(patrolFedBackEntity.getPatrolGroupFedBackJson(), PatrolGroupFedBackBean.PatrolGroupFedBackJsonBean.class);
                showNotification(String.format(Locale.CHINA,"正在上传设备房/组巡检数据 %d / %d", (index + 1), size),UploadStatus.ONGOING);
                // Group patrol parameters are a JSON object. The stored path field holds a JSON
                // list of local picture paths, which is parsed here into strings.
                final JSONObject params = fedbackbean.addPatrolFedbackParams();
                String localList = StringUtils.newString(fedbackbean.getPath());
                List<String> picStrings=gson.fromJson(localList, new TypeToken<List<String>>() {}.getType());
                if(!ListUtils.isListEmpty(picStrings)){//说明有图
                    LMImageUploader.compressAndUpload(this, picStrings, "device", new UploadListener() {
                        @Override
                        public void onSuccess(String json) {
                            try {
                                // Unlike single-device patrol, the URLs are parsed into a
                                // JSONArray before going into the body. A result that is not an
                                // array skips the row.
                                JSONArray jsonArray = new JSONArray(json);
                                params.put("imageUrls", jsonArray);
                                submitDevicePatrolGroupFormData(patrolFedBackEntity, fedbackbean, params);
                            } catch (Exception e) {
                                e.printStackTrace();
                                index++;
                                uploadDeviceGroupPatrol();
                            }
                        }

                        @Override
                        public void onError(String code, String msg) {
                            index++;
                            uploadDeviceGroupPatrol();
                            handleError(code, msg);
                        }
                    });
                }else {
                    submitDevicePatrolGroupFormData(patrolFedBackEntity, fedbackbean, params);
                }
            } catch (Exception e) {
                e.printStackTrace();
                index++;
                uploadDeviceGroupPatrol();
            }
        } else {
            onUploadEnd();
        }
    }

    /**
     * Group patrol steps travel inside the same request as the feedback, so each row needs one
     * call. Each step object also carries stepName and deviceId, and stepList is always present.
     */
    private void submitDevicePatrolGroupFormData(final PatrolGroupFedBackBean patrolFedBackEntity,
                                                 final PatrolGroupFedBackBean.PatrolGroupFedBackJsonBean fedbackbean,
                                                 final JSONObject params) {
        uploadPatrolGroupStepData(fedbackbean, () -> {
            try {
                JSONArray stepValues = new JSONArray();
                if (fedbackbean.getStepList() != null) {
                    for (OperationStepDetailBean bean : fedbackbean.getStepList()) {
                        final JSONObject object = new JSONObject();
                        if (bean.getStepStandard() != null && bean.getStepStandard() == 0) {
                            object.put("finished", bean.getFinished());
                        }
                        object.put("id", bean.getId());
                        if (!TextUtils.isEmpty(bean.getLatitude())) {
                            object.put("latitude", bean.getLatitude());
                        }
                        if (!TextUtils.isEmpty(bean.getLongitude())) {
                            object.put("longitude", bean.getLongitude());
                        }
                        object.put("result", bean.getResult());
                        object.put("stepName", bean.getStepName());
                        object.put("deviceId", bean.getDeviceId());
                        stepValues.put(object);
                    }
                }
                params.put("stepList", stepValues);
                AdvancedRetrofitHelper.enqueue(this, patrolService.patrolGroupFeedback(HttpsHelper.createBody(params.toString())), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                        try {
                            LMmanagerApplication.dbUtils.delete(patrolFedBackEntity);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        // After the stored row is deleted, the cached group device row with the
                        // same patrolID gets patrolStatus 2 and sort "2", in the background.
                        SQLite.update(PatrolGroupDeviceBean.class)
                                .set(PatrolGroupDeviceBean_Table.patrolStatus.eq(2), PatrolGroupDeviceBean_Table.sort.eq(String.valueOf(2)))
                                .where(PatrolGroupDeviceBean_Table.patrolID.eq(fedbackbean.getPatrolID())).async().execute();
                        index++;
                        uploadDeviceGroupPatrol();
                    }

                    @Override
                    public void onError(Call<SimpleResp<Boolean>> call, String code, String msg) {
                        handleError(code, msg);
                        index++;
                        uploadDeviceGroupPatrol();
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<Boolean>> call) {
                    }

                    @Override
                    public void onIntercepted(Call<SimpleResp<Boolean>> call, BaseResp intercepted) {
                        if (isTokenExpired(intercepted.getStatus())) {
                            onTokenExpired();
                        } else {
                            index++;
                            uploadDeviceGroupPatrol();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                index++;
                uploadDeviceGroupPatrol();
            }
        });
    }

    /**
     * Requires a non-null listener, since it is called without a check. Otherwise it works like
     * the maintenance step helpers.
     */
    private void uploadPatrolGroupStepData(final PatrolGroupFedBackBean.PatrolGroupFedBackJsonBean fedbackbean,final SuccessListener successListener) {
        List<OperationStepDetailBean> stepList = fedbackbean.getStepList();
        if(stepList==null || stepList.isEmpty()){
            successListener.success();
        }else {
            UpLoadStepPicUtils.INSTANCE.filterStepPicData(LMmanagerApplication.context, stepList, "", list -> {
                try {
                    fedbackbean.setStepList(list);
                    successListener.success();
                } catch (Exception e) {
                    successListener.success();
                }
                return null;
            });
        }
    }

    /**
     * Reads every pending single-device patrol row and prepares the patrol service and the Gson
     * parser.
     */
    private void uploadAllDevicePatrolData() {
        try {
            allDevicePatrolData = LMmanagerApplication.dbUtils.findAll(PatrolFedBackEntity.class);
            patrolService = RetrofitManager.createService(PatrolService.class);
            gson = new Gson();
            uploadDevicePatrol();
        } catch (DbException e) {
            e.printStackTrace();
            onUploadError();
        }
    }

    private void uploadDevicePatrol() {
        int size = allDevicePatrolData.size();
        if (index < size) {
            try {
                final PatrolFedBackEntity patrolFedBackEntity = allDevicePatrolData.get(index);
                final PatrolFedbackBean fedbackbean = gson.fromJson(patrolFedBackEntity.getPatrolFedBacBean(), PatrolFedbackBean.class);
                showNotification(String.format(Locale.CHINA,"正在上传设备巡检数据 %d / %d", (index + 1), size),UploadStatus.ONGOING);
                // Single-device patrol sends a string map as a form, so the uploaded URL result is
                // stored as its raw string.
                final Map<String, String> params = fedbackbean.addPatrolFedbackParams();
                String localList = StringUtils.newString(fedbackbean.getPath());
                List<String> picStrings=gson.fromJson(localList, new TypeToken<List<String>>() {}.getType());
                if(!ListUtils.isListEmpty(picStrings)){//说明有图
                    LMImageUploader.compressAndUpload(this, picStrings, "device", new UploadListener() {
                        @Override
                        public void onSuccess(String json) {
                            params.put("imageUrls", json);
                            submitDevicePatrolFormData(patrolFedBackEntity, fedbackbean, params);
                        }

                        @Override
                        public void onError(String code, String msg) {
                            index++;
                            uploadDevicePatrol();
                            handleError(code, msg);
                        }
                    });
                }else {
                    submitDevicePatrolFormData(patrolFedBackEntity, fedbackbean, params);
                }
            } catch (Exception e) {
                e.printStackTrace();
                index++;
                uploadDevicePatrol();
            }
        } else {
            onUploadEnd();
        }
    }

    /**
     * Posts the feedback first, then saves the steps through saveStepData and
     * savePatrolStepToOrigin with an empty host id. The row is deleted and the cached device
     * updated only after both succeed, or when there are no steps.
     */
    private void submitDevicePatrolFormData(final PatrolFedBackEntity patrolFedBackEntity, final PatrolFedbackBean fedbackbean, Map<String, String> params) {
        AdvancedRetrofitHelper.enqueue(this, patrolService.patrolFeedback(params), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                saveStepData(fedbackbean.getStepJSON(), "", new StepSuccessListener() {
                    @Override
                    public void success() {
                        try {
                            LMmanagerApplication.dbUtils.delete(patrolFedBackEntity);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        // Writes patrolStatus 2 and sort "2" to the cached device row with the
                        // same patrolID, asynchronously.
                        SQLite.update(PatrolDeviceBean.class)
                                .set(PatrolDeviceBean_Table.patrolStatus.eq(2),PatrolDeviceBean_Table.sort.eq(String.valueOf(2)))
                                .where(PatrolDeviceBean_Table.patrolID.eq(fedbackbean.getPatrolID())).async().execute();
                        index++;
                        uploadDevicePatrol();
                    }

                    @Override
                    public void uploadSuccess(List<OperationStepDetailBean> uploadList) {
                        savePatrolStepToOrigin(uploadList, new StatusListener() {
                            @Override
                            public void success() {
                                try {
                                    LMmanagerApplication.dbUtils.delete(patrolFedBackEntity);
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                                SQLite.update(PatrolDeviceBean.class)
                                        .set(PatrolDeviceBean_Table.patrolStatus.eq(2),PatrolDeviceBean_Table.sort.eq(String.valueOf(2)))
                                        .where(PatrolDeviceBean_Table.patrolID.eq(fedbackbean.getPatrolID())).async().execute();
                                index++;
                                uploadDevicePatrol();
                            }

                            @Override
                            public void error(String code, String msg) {
                                // A failed step save keeps the row stored even though the feedback
                                // was accepted, so the next pass posts the feedback again.
                                handleError(code, msg);
                                index++;
                                uploadDevicePatrol();
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(Call<SimpleResp<Boolean>> call, String code, String msg) {
                handleError(code, msg);
                index++;
                uploadDevicePatrol();
            }

            @Override
            public void onEnd(Call<SimpleResp<Boolean>> call) {
            }

            @Override
            public void onIntercepted(Call<SimpleResp<Boolean>> call, BaseResp intercepted) {
                if (isTokenExpired(intercepted.getStatus())) {
                    onTokenExpired();
                } else {
                    index++;
                    uploadDevicePatrol();
                }
            }
        });
    }

    /**
     * Parses the stored step JSON and passes non-empty lists to the step picture filter with the
     * given host id. The two callbacks let callers tell no steps (success) apart from processed
     * steps (uploadSuccess), which still need to be saved.
     */
    private void saveStepData(final String stepJson, final String hostId, final StepSuccessListener stepSuccessListener) {
        List<OperationStepDetailBean> stepList = JSONHelper.fromJsonList(stepJson, OperationStepDetailBean.class);
        if (stepList == null || stepList.isEmpty()) {
            if (stepSuccessListener != null) {
                stepSuccessListener.success();
            }
        } else {
            UpLoadStepPicUtils.INSTANCE.filterStepPicData(LMmanagerApplication.context, stepList, hostId, list -> {
                if (stepSuccessListener != null) {
                    stepSuccessListener.uploadSuccess(list);
                }
                return null;
            });
        }
    }

    /**
     * Builds the same step JSON shape as the e-patrol step save and sends it to the patrol step
     * endpoint. If building it throws, success is reported so the row is still deleted.
     */
    private void savePatrolStepToOrigin(final List<OperationStepDetailBean> stepList, final StatusListener listener) {
        try {
            JSONArray array = new JSONArray();
            for (OperationStepDetailBean bean : stepList) {
                JSONObject object = new JSONObject();
                if (bean.getStepStandard() != null && bean.getStepStandard() == 0) {
                    object.put("finished", bean.getFinished());
                }
                object.put("id", bean.getId());
                if (!TextUtils.isEmpty(bean.getLatitude())) {
                    object.put("latitude", bean.getLatitude());
                }
                if (!TextUtils.isEmpty(bean.getLongitude())) {
                    object.put("longitude", bean.getLongitude());
                }
                object.put("result", bean.getResult());
                array.put(object);
            }
            AdvancedRetrofitHelper.enqueue(LMmanagerApplication.context, patrolService.savePatrolDetailStep(HttpsHelper.createBody(array.toString())), new SimpleRetrofitCallback<SimpleResp<Object>>() {
                @Override
                public void onSuccess(Call<SimpleResp<Object>> call, SimpleResp<Object> response) {
                    if(listener!=null){
                        listener.success();
                    }
                }
                @Override
                public void onError(Call<SimpleResp<Object>> call, String code, String msg) {
                    if(listener!=null){
                        listener.error(code,msg);
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.success();
            }
        }
    }

    /**
     * Reads pending report rows and creates the report helper bound to this service. The helper
     * does the per-report upload and submit.
     */
    private void uploadAllReportData() {
        try {
            allReportData = LMmanagerApplication.dbUtils.findAll(ToUploadReportBean.class);
            addReportHelper = AddReportHelper.create(NewUploadService.this);
            uploadReport();
        } catch (DbException e) {
            // As with the other loaders, a read failure ends the run with the failure
            // notification.
            e.printStackTrace();
            onUploadError();
        }
    }

    /**
     * No picture handling happens here. The helper reports back through success, error and
     * interception callbacks, and each one moves the chain on.
     */
    private void uploadReport() {
        int size = allReportData.size();
        if (index < size) {
            final ToUploadReportBean toUploadReportBean = allReportData.get(index);
            showNotification(String.format(Locale.CHINA,"正在上传报事管理数据 %d / %d", (index + 1), size),UploadStatus.ONGOING);
            addReportHelper.addNewReport(toUploadReportBean, new AddReportHelper.AddNewReportListener() {
                @Override
                public void onSuccess() {
                    try {
                        LMmanagerApplication.dbUtils.delete(toUploadReportBean);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    index++;
                    uploadReport();
                }

                @Override
                public void onError(String code, String msg) {
                    handleError(code, msg);
                    index++;
                    uploadReport();
                }

                @Override
                public void onIntercepted(BaseResp resp) {
                    // Compares the status with "102" directly, the same value isTokenExpired
                    // checks.
                    if ("102".equals(resp.getStatus())) {
                        onTokenExpired();
                    } else {
                        index++;
                        uploadReport();
                    }
                }

                @Override
                public void onEnd() {
                }
            });
        } else {
            onUploadEnd();
        }
    }

    /**
     * Reads every pending parking violation row and creates the service used to submit them.
     */
    private void uploadAllIllegalParkingData() {
        try {
            allIllegalParkingData = LMmanagerApplication.dbUtils.findAll(TypesEntity.class);
            illegalParkingService = RetrofitManager.createService(IllegalParkingService.class);
            uploadIllegalParking();
        } catch (DbException e) {
            e.printStackTrace();
            onUploadError();
        }
    }

    private void uploadIllegalParking() {
        int size = allIllegalParkingData.size();
        if (index < size) {
            final TypesEntity entity = allIllegalParkingData.get(index);
            // Collects up to four local photo paths and skips the empty ones. For example, if only
            // path1 and path3 are set, the list has two items in that order.
            List<String> imageUrls = new ArrayList<>();
            String path1 = entity.getPath1();
            if (!TextUtils.isEmpty(path1)) {
                imageUrls.add(path1);
            }
            String path2 = entity.getPath2();
            if (!TextUtils.isEmpty(path2)) {
                imageUrls.add(path2);
            }
            String path3 = entity.getPath3();
            if (!TextUtils.isEmpty(path3)) {
                imageUrls.add(path3);
            }
            String path4 = entity.getPath4();
            if (!TextUtils.isEmpty(path4)) {
                imageUrls.add(path4);
            }
            showNotification(String.format(Locale.CHINA,"正在上传车辆违停数据 %d / %d", (index + 1), size),UploadStatus.ONGOING);
            if(imageUrls.size()!=0){//有图的情况
                LMImageUploader.compressAndUpload(this,imageUrls,"community", new UploadListener() {
                    @Override
                    public void onSuccess(String json) {
                        submitIllegalParkingFormData(entity, json);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        index++;
                        uploadIllegalParking();
                        handleError(code, msg);
                    }
                });
            }else {
                // Without photos an empty string is passed, which the submit method treats as
                // having no imageUrls.
                submitIllegalParkingFormData(entity, "");
            }
        } else {
            onUploadEnd();
        }
    }

    /**
     * content and plateNumber are always sent. ownerId, communityId and imageUrls are added only
     * when non-empty.
     */
    private void submitIllegalParkingFormData(final TypesEntity entity, String json) {
        Map<String,String> params = new HashMap<>();
        params.put("content", entity.getComment());
        params.put("plateNumber", entity.getPlateNumber());
        String ownerId = entity.getOwnerId();
        if (!TextUtils.isEmpty(ownerId)) {
            params.put("ownerId", ownerId);
        }
        String communityId = entity.getCommunityId();
        if (!TextUtils.isEmpty(communityId)) {
            params.put("communityId", communityId);
        }
        if(!TextUtils.isEmpty(json)){
            params.put("imageUrls", json);
        }
        AdvancedRetrofitHelper.enqueue(this, illegalParkingService.uploadOffenceData(params), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                try {
                    LMmanagerApplication.dbUtils.delete(entity);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                index++;
                uploadIllegalParking();
            }

            @Override
            public void onError(Call<BaseResp> call, String code, String msg) {
                handleError(code, msg);
                index++;
                uploadIllegalParking();
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
            }

            @Override
            public void onIntercepted(Call<BaseResp> call, BaseResp intercepted) {
                if (isTokenExpired(intercepted.getStatus())) {
                    onTokenExpired();
                } else {
                    index++;
                    uploadIllegalParking();
                }
            }
        });
    }

    /**
     * Only the message reaches the user, as an error toast shown from the service context.
     */
    private void handleError(String code, String msg) {
        CustomToast.showError(this, msg);
    }

    /**
     * Status "102" is the only value the interception handlers treat as an expired token.
     */
    private boolean isTokenExpired(String status) {
        return "102".equals(status);
    }

    /**
     * Ends the pass at once. It removes notification 2 without posting a result, then stops,
     * leaving the current and remaining rows stored.
     */
    private void onTokenExpired() {
        if (notificationManagerCompat != null) {
            notificationManagerCompat.cancel(2);
        }
        stop();
    }

    /**
     * Reached when the cursor passes the end of the list, however many rows failed on the way, so
     * success here means the pass finished. The broadcast is sent before stopping.
     */
    private void onUploadEnd() {
        showNotification("上传成功",UploadStatus.SUCCESSFUL);
        sendBroadcast(new Intent("com.braberel.manager.broadcast.upload"));
        stop();
    }

    /**
     * Called only from the loaders, when the initial database read fails; it posts the final
     * failure state and stops.
     */
    private void onUploadError() {
        showNotification("上传失败",UploadStatus.FAILED);
        stop();
    }

    /**
     * Posts or updates notification 2 on the "to_upload" channel. Progress updates are ongoing and
     * do not auto-cancel. Final states can be swiped away and auto-cancel when tapped.
     */
    private void showNotification(String content, int uploadStatus) {
        if (notificationManagerCompat == null) {
            notificationManagerCompat = NotificationManagerCompat.from(this);
        }
        boolean ongoing = UploadStatus.ONGOING == uploadStatus;
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(this, "to_upload")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.to_upload_title))
                    .setContentText(content)
                    .setOngoing(ongoing)
                    .setAutoCancel(!ongoing);
        } else {
            notificationBuilder.setContentText(content)
                    .setOngoing(ongoing)
                    .setAutoCancel(!ongoing);
        }
        // Only final states get a tap action, which opens the upload list. Request code 0 with
        // FLAG_UPDATE_CURRENT keeps one pending intent that is updated each time.
        if (!ongoing) {
            Intent intent = new Intent(this, UploadListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(pendingIntent);
        }
        notificationManagerCompat.notify(2, notificationBuilder.build());
    }

    /**
     * Every end path goes through here, so upLoadFlag is cleared however the pass ends: success,
     * read failure, token expiry or an unhandled type.
     */
    private void stop() {
        LMmanagerApplication.upLoadFlag = false;
        stopSelf();
    }

    /**
     * Plain int constants for showNotification. Only ONGOING is tested there, so SUCCESSFUL and
     * FAILED are both treated as final states.
     */
    static final class UploadStatus {
        public static final int ONGOING = 0;
        public static final int SUCCESSFUL = 1;
        public static final int FAILED = 2;
    }

    /**
     * When the app's task is removed, the progress notification is cancelled. The service is not
     * stopped here, so a pass still in flight may keep running.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (notificationManagerCompat != null) {
            notificationManagerCompat.cancel(2);
        }
    }
}
