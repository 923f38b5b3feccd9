/*
 * Sends a stored report to the server. addNewReport parses the image list from JSON and, when
 * there are images, uploads them first and stores the returned URLs. It then routes by report URL
 * type to one of five builders. Each builder adds type-specific fields to a shared parameter map
 * from buildCommonParams and passes a ReportService call to submitNewReport, which relays the
 * outcome to an AddNewReportListener. E-patrol reports of type "2", and ePatrolCheckPoint, also
 * call EPatrolService.checkPoint and write the returned point status into the local
 * PatrolPointDetailBean table.
 */
package com.braberel.manager.ui.report.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braberel.manager.retrofit.NewRetrofitManager;
import com.braberel.manager.ui.epatrol.api.EPatrolService;
import com.braberel.manager.ui.epatrol.bean.CheckPointBean;
import com.braberel.manager.ui.epatrol.bean.PatrolPointDetailBean;
import com.braberel.manager.ui.epatrol.bean.PatrolPointDetailBean_Table;
import com.braberel.manager.ui.epatrol.utils.EPatrolHelper;
import com.braberel.manager.ui.report.api.ReportService;
import com.braberel.manager.ui.report.bean.ReportExtraBean;
import com.braberel.manager.ui.report.bean.ToUploadReportBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.StringUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 添加上报日志辅助类
 */
public class AddReportHelper {

    /**
     * Passed to AdvancedRetrofitHelper.enqueue, to EPatrolHelper and to the toasts. It is held for
     * the helper's lifetime.
     */
    private Context context;
    private ReportService reportService;
    private Gson gson;
    /**
     * Created on first use by a checkPoint call and reused after that.
     */
    private EPatrolService ePatrolService;

    private AddReportHelper(Context context) {
        this.context = context;
        reportService = RetrofitManager.createService(ReportService.class);
        gson = new Gson();
    }

    /**
     * A null service falls back to the default RetrofitManager service, so callers may pass one in
     * or not.
     */
    private AddReportHelper(Context context, ReportService service) {
        this.context = context;
        if (service == null) {
            reportService = RetrofitManager.createService(ReportService.class);
        } else {
            reportService = service;
        }
        gson = new Gson();
    }

    public static AddReportHelper create(Context context) {
        return new AddReportHelper(context);
    }

    public static AddReportHelper create(Context context, ReportService service) {
        return new AddReportHelper(context, service);
    }

    /**
     * A null bean returns at once without any listener callback. getImages holds a JSON array of
     * strings: "[]" gives an empty list and submits directly, while ["a","b"] uploads both images
     * first.
     */
    public void addNewReport(final ToUploadReportBean toUploadBean, final AddNewReportListener listener) {
        if (toUploadBean == null) {
            return;
        }

        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> images = gson.fromJson(StringUtils.newString(toUploadBean.getImages()), type);
        if (images.size() == 0) {
            // 不带有图片的执行提交方法
            submitByType(toUploadBean, listener);
        } else {
            // 带有图片的，先执行图片上传操作，再执行提交操作
            LMImageUploader.upload(images, "order", new UploadListener() {
                @Override
                public void onSuccess(String strImages) {
                    toUploadBean.setImageUrls(strImages);
                    submitByType(toUploadBean, listener);
                }

                @Override
                public void onError(String errorCode, String message) {
                    if (listener != null) {
                        listener.onError(errorCode, message);
                        listener.onEnd();
                    }
                }
            });
        }
    }

    /**
     * description：根据上报的方式来进行参数拼凑
     *
     * @param toUploadBean 需要上报的日志信息
     * @param listener     上报监听回调
     */
    private void submitByType(ToUploadReportBean toUploadBean, AddNewReportListener listener) {
        // Any value other than "1" to "5" matches no case, so nothing is sent and the listener
        // gets no callback at all.
        String type = StringUtils.newString(toUploadBean.getReportUrlType());
        switch (type) {
            case "1":
                submitOrderReport(toUploadBean, listener);
                break;
            case "2":
                submitDeviceReport(toUploadBean, listener);
                break;
            case "3":
                submitEPatrolReport(toUploadBean, listener);
                break;
            case "4":
                submitInspectionReport(toUploadBean, listener);
                break;
            case "5":
                submitDeviceWarningReport(toUploadBean, listener);
                break;
        }
    }

    /**
     * description：上报设备预警日志
     */
    private void submitDeviceWarningReport(ToUploadReportBean toUploadBean, AddNewReportListener listener) {
        Map<String, String> param = buildCommonParams(toUploadBean);
        param.put("deviceId", toUploadBean.getDeviceId());
        param.put("type", toUploadBean.getDeviceType());
        param.put("warningInfoId", toUploadBean.getWarningInfoId());
        param.put("butlerSource", ReportExtraBean.REPORT_DEVICE_WARNING);
        // The device, inspection, e-patrol and warning reports send a fixed "2" here. The order
        // report sends its order type instead.
        param.put("firstCategoryId", "2");

        Call<BaseResp> call = reportService.addNewDeviceWarningReport(param);
        submitNewReport(call, listener);
    }

    /**
     * description：上报巡检日志
     */
    private void submitInspectionReport(ToUploadReportBean toUploadBean, AddNewReportListener listener) {
        Map<String, String> param = buildCommonParams(toUploadBean);
        param.put("inspectLogId", toUploadBean.getInspectLogId());
        // The inspection point id is sent under the key contentId.
        param.put("contentId", toUploadBean.getInspectPointId());
        param.put("butlerSource", ReportExtraBean.REPORT_INSPECTION);
        param.put("firstCategoryId", "2");

        Call<BaseResp> call = reportService.addNewInspectReport(param);
        submitNewReport(call, listener);
    }

    /**
     * description：提交电子巡逻日志
     */
    private void submitEPatrolReport(final ToUploadReportBean toUploadBean, final AddNewReportListener listener) {
        Map<String, String> param = buildCommonParams(toUploadBean);
        // Held in final locals because the callbacks below need them after the call returns.
        final String type = toUploadBean.getEpatrolType();
        final String pointLogId = toUploadBean.getEpatrolPointLogId();
        final String completeTime = toUploadBean.getEpatrolCompleteTime();
        param.put("type", type);
        param.put("pointContentId", toUploadBean.getEpatrolContentId());
        param.put("pointLogId", pointLogId);
        param.put("butlerSource", ReportExtraBean.REPORT_EPATROL);
        param.put("firstCategoryId", "2");
        final Call<BaseResp> call = reportService.addNewEPatrolReport(param);

        // This wrapper's own onEnd is empty, and every path calls the caller's onEnd itself. For
        // type "2", the caller therefore gets onEnd only after checkPoint finishes, not when the
        // report call ends.
        submitNewReport(call, new AddNewReportListener() {
            @Override
            public void onSuccess() {
                // Only type "2" runs checkPoint, with status "0". Any other type reports onSuccess
                // then onEnd at once.
                if (type.equals("2")) {
                    if (ePatrolService == null) {
                        ePatrolService = RetrofitManager.createService(EPatrolService.class);
                    }
                    Call<SimpleResp<CheckPointBean>> pointCall = ePatrolService.checkPoint(pointLogId, "0", completeTime);
                    AdvancedRetrofitHelper.enqueue(context, pointCall, new SimpleRetrofitCallback<SimpleResp<CheckPointBean>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<CheckPointBean>> call, SimpleResp<CheckPointBean> resp) {
                            CheckPointBean data = resp.getData();
                            if (data != null) {
                                // Runs asynchronously, so the local row may not be updated yet
                                // when the listener below is called. It updates the rows whose
                                // pointLogId matches, using the server's status, finishTime and
                                // dealUserName. A null data field skips the update.
                                SQLite.update(PatrolPointDetailBean.class)
                                        .set(PatrolPointDetailBean_Table.status.eq(data.getStatus()),
                                                PatrolPointDetailBean_Table.finishTime.eq(data.getFinishTime()),
                                                PatrolPointDetailBean_Table.dealUserName.eq(data.getDealUserName()))
                                        .where(PatrolPointDetailBean_Table.pointLogId.eq(pointLogId))
                                        .async().execute();
                            }
                            // On this path onEnd is sent before onSuccess, while the other paths
                            // send onSuccess first.
                            if (listener != null) {
                                listener.onEnd();
                                listener.onSuccess();
                            }
                        }

                        @Override
                        public void onError(Call<SimpleResp<CheckPointBean>> call, String errorCode, String message) {
                            // The report itself was already accepted, so a checkPoint error still
                            // ends in onSuccess. The message is shown either by
                            // handleCheckPointMessage or, when that returns false, as a toast.
                            if (!EPatrolHelper.handleCheckPointMessage(context, message)) {
                                CustomToast.makeToast(context, message);
                            }
                            if (listener != null) {
                                listener.onSuccess();
                                listener.onEnd();
                            }
                        }

                        @Override
                        public void onIntercepted(Call<SimpleResp<CheckPointBean>> call, BaseResp resp) {
                            if (listener != null) {
                                // Both branches forward the response the same way, then end.
                                if ("102".equals(resp.getStatus())) {
                                    listener.onIntercepted(resp);
                                } else {
                                    listener.onIntercepted(resp);
                                }
                                listener.onEnd();
                            }
                        }

                    }, false);
                } else {
                    if (listener != null) {
                        listener.onSuccess();
                        listener.onEnd();
                    }
                }
            }

            // Failures of the report call itself are forwarded with onEnd added, because this
            // wrapper's own onEnd does nothing.
            @Override
            public void onError(String errorCode, String message) {
                if (listener != null) {
                    listener.onError(errorCode, message);
                    listener.onEnd();
                }
            }

            @Override
            public void onIntercepted(BaseResp resp) {
                if (listener != null) {
                    listener.onIntercepted(resp);
                    listener.onEnd();
                }
            }

            @Override
            public void onEnd() {

            }
        });
    }

    /**
     * Runs only the checkPoint step, without submitting a report. Type "2" maps to status "0" and
     * "4" to "3", but only type "2" contacts the server. Every other type calls onSuccess
     * directly, without onEnd, and reads the listener without a null check.
     */
    public void ePatrolCheckPoint(final ToUploadReportBean toUploadBean, final AddNewReportListener listener) {
        final String type = toUploadBean.getEpatrolType();
        final String pointLogId = toUploadBean.getEpatrolPointLogId();
        final String completeTime = toUploadBean.getEpatrolCompleteTime();
        String pointStatus = null;
        if (type.equals("2"))
            pointStatus = "0";
        else if (type.equals("4"))
            pointStatus = "3";

        if (type.equals("2")) {
            if (ePatrolService == null) {
                ePatrolService = RetrofitManager.createService(EPatrolService.class);
            }
            Call<SimpleResp<CheckPointBean>> pointCall = ePatrolService.checkPoint(pointLogId, pointStatus, completeTime);
            AdvancedRetrofitHelper.enqueue(context, pointCall, new SimpleRetrofitCallback<SimpleResp<CheckPointBean>>() {
                @Override
                public void onSuccess(Call<SimpleResp<CheckPointBean>> call, SimpleResp<CheckPointBean> resp) {
                    CheckPointBean data = resp.getData();
                    if (data != null) {
                        SQLite.update(PatrolPointDetailBean.class)
                                .set(PatrolPointDetailBean_Table.status.eq(data.getStatus()),
                                        PatrolPointDetailBean_Table.finishTime.eq(data.getFinishTime()),
                                        PatrolPointDetailBean_Table.dealUserName.eq(data.getDealUserName()))
                                .where(PatrolPointDetailBean_Table.pointLogId.eq(pointLogId))
                                .async().execute();
                    }
                    // Same callback order as in submitEPatrolReport: onEnd first on success,
                    // onSuccess first on error.
                    if (listener != null) {
                        listener.onEnd();
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(Call<SimpleResp<CheckPointBean>> call, String errorCode, String message) {
                    if (!EPatrolHelper.handleCheckPointMessage(context, message)) {
                        CustomToast.makeToast(context, message);
                    }
                    // A checkPoint error is still reported as success after the message is shown.
                    if (listener != null) {
                        listener.onSuccess();
                        listener.onEnd();
                    }
                }

                @Override
                public void onIntercepted(Call<SimpleResp<CheckPointBean>> call, BaseResp resp) {
                    if (listener != null) {
                        if ("102".equals(resp.getStatus())) {
                            listener.onIntercepted(resp);
                        } else {
                            listener.onIntercepted(resp);
                        }
                        listener.onEnd();
                    }
                }

            }, false);
        } else {
            listener.onSuccess();
        }
    }

    /**
     * description：上报设备巡检日志
     */
    private void submitDeviceReport(ToUploadReportBean toUploadBean, AddNewReportListener listener) {
        // Device type "1" to "4" are sent unchanged as butlerSource, and "5" is sent as "7". Any
        // other type sends no butlerSource key.
        Map<String, String> param = buildCommonParams(toUploadBean);
        param.put("deviceId", toUploadBean.getDeviceId());
        param.put("type", toUploadBean.getDeviceType());
        param.put("firstCategoryId", "2");

        // 根据设备类型确定butlerSource
        if ("1".equals(toUploadBean.getDeviceType())) {
            param.put("butlerSource", "1");
        } else if ("2".equals(toUploadBean.getDeviceType())) {
            param.put("butlerSource", "2");
        } else if ("3".equals(toUploadBean.getDeviceType())) {
            param.put("butlerSource", "3");
        } else if ("4".equals(toUploadBean.getDeviceType())) {
            param.put("butlerSource", "4");
        } else if ("5".equals(toUploadBean.getDeviceType())) {
            param.put("butlerSource", "7");
        }

        // The three patrol fields are added only when non-empty, so device reports made outside a
        // patrol leave them out.
        String pointLogId = toUploadBean.getPatrolLogId();
        if (!TextUtils.isEmpty(pointLogId)) {
            param.put("partolLogId", pointLogId);
        }
        String keyPartId = toUploadBean.getPatrolPointId();
        if (!TextUtils.isEmpty(keyPartId)) {
            param.put("keyPointId", keyPartId);
        }
        String keyPointType = toUploadBean.getPatrolPointType();
        if (!TextUtils.isEmpty(keyPointType)) {
            param.put("keyPointType", keyPointType);
        }
        Call<BaseResp> call = reportService.addNewDeviceReport(param);
        submitNewReport(call, listener);
    }

    /**
     * description：提交普通维修日志
     */
    private void submitOrderReport(ToUploadReportBean toUploadBean, AddNewReportListener listener) {
        // Unlike the other builders, this sends no butlerSource, and firstCategoryId carries the
        // order type.
        Map<String, String> param = buildCommonParams(toUploadBean);
        param.put("firstCategoryId", toUploadBean.getOrderType());
        param.put("subjectId", toUploadBean.getSubId());

        // Uses a NewRetrofitManager service, not the injected reportService. addNewOrderReport
        // sends the map as a request body instead of form fields.
        Call<BaseResp> call = NewRetrofitManager.createService(ReportService.class).addNewOrderReport(param);
        submitNewReport(call, listener);
    }

    // ---------------------------------------上报接口
    private void submitNewReport(Call<BaseResp> call, final AddNewReportListener listener) {
        // Maps each callback one-to-one onto the listener. onEnd is relayed from the library's own
        // onEnd, and a null listener turns every callback into a no-op.
        AdvancedRetrofitHelper.enqueue(context, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorDetail) {
                if (listener != null) {
                    listener.onError(errorCode, errorDetail);
                }
            }

            @Override
            public void onIntercepted(Call<BaseResp> call, BaseResp resp) {
                if (listener != null) {
                    listener.onIntercepted(resp);
                }
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        });
    }

    /**
     * 构建参数数据
     */
    private Map<String, String> buildCommonParams(ToUploadReportBean toUploadBean) {
        // The first five keys are always put, even when their values are null, which a HashMap
        // allows. The later keys are put only when non-empty.
        Map<String, String> param = new HashMap<>();

        String remark = toUploadBean.getOrderRemark();
        param.put("orderRemark", remark);
        param.put("orderType", toUploadBean.getOrderType());
        param.put("subCode", toUploadBean.getSubCode());
        param.put("timeType", toUploadBean.getTimeType());
        param.put("communityId", toUploadBean.getCommunityId());

        String reportCodes = toUploadBean.getJtReportCodes();
        if (!TextUtils.isEmpty(reportCodes)) {
            param.put("jtReportCodes", reportCodes);
        }

        // 以下参数仅在非空时传递
        String userId = toUploadBean.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            param.put("userId", userId);
        }
        String userName = toUploadBean.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            param.put("userName", userName);
        }
        String userPhone = toUploadBean.getUserPhone();
        if (!TextUtils.isEmpty(userPhone)) {
            param.put("userPhone", userPhone);
        }
        String userAddress = toUploadBean.getUserAddress();
        if (!TextUtils.isEmpty(userAddress)) {
            param.put("userAddress", userAddress);
        }
        String userAddressId = toUploadBean.getRoomId();
        if (!TextUtils.isEmpty(userAddressId)) {
            // The room id is sent under both roomId and userAddressId.
            param.put("roomId", userAddressId);
            param.put("userAddressId", userAddressId);
        }
        String images = toUploadBean.getImageUrls();
        if (!TextUtils.isEmpty(images)) {
            param.put("imageUrls", images);
        }

        return param;
    }

    /**
     * Through submitNewReport, the end of a request is reported by onEnd. The e-patrol paths call
     * onEnd themselves, in the orders noted above.
     */
    public interface AddNewReportListener {
        void onSuccess();

        void onError(String errorCode, String errorMsg);

        void onIntercepted(BaseResp resp);

        void onEnd();
    }
}
