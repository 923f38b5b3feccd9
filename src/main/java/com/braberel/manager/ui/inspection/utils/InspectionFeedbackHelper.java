/*
 * Submits an inspection result in three chained steps and reports the outcome through a
 * FeedbackListener. First the feedback's images are uploaded. Then the form is posted with the
 * returned image paths. Last, the step results stored on the feedback bean are posted. Each step
 * starts only inside the success callback of the one before, so a failure stops the chain there.
 * Once the form has been accepted, an unparsable or empty step list is reported as success. Every
 * listener call is guarded, so the listener may be null.
 */
package com.braberel.manager.ui.inspection.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braberel.manager.retrofit.HttpsHelper;
import com.braberel.manager.ui.decoration.bean.DecorationFeedBackBean;
import com.braberel.manager.ui.inspection.api.InspectionService;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.UpLoadStepPicUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 巡查结果提交
 */
public class InspectionFeedbackHelper {
    /**
     * Set once by a constructor and used for both the form request and the step-save request.
     */
    private InspectionService inspectionService;
    /**
     * Passed to AdvancedRetrofitHelper.enqueue for both requests and to the step-picture filter.
     */
    private Context context;

    /**
     * onEnd is sent after an image-upload error and when the form request finishes; onSuccess
     * comes only from the step-save stage.
     */
    public interface FeedbackListener {
        void onSuccess();

        void onError(String code, String body);

        void onIntercepted(BaseResp baseResp);

        void onEnd();
    }

    /**
     * A null service falls back to one created by RetrofitManager, so callers can pass their own
     * service or omit it.
     */
    public InspectionFeedbackHelper(Context context, InspectionService inspectionService) {
        this.context = context;
        if (inspectionService == null) {
            this.inspectionService = RetrofitManager.createService(InspectionService.class);
        } else {
            this.inspectionService = inspectionService;
        }
    }

    public InspectionFeedbackHelper(Context context) {
        this.context = context;
        this.inspectionService = RetrofitManager.createService(InspectionService.class);
    }

    /**
     * feedBackBean.getImage() must hold a JSON array of local file paths; the parameter map is
     * built before the upload so the upload callback can add imageUrls to that same map.
     */
    public void submitFeedback(final DecorationFeedBackBean feedBackBean, final FeedbackListener listener) {
        final List<String> filePathList = JSON.parseArray(feedBackBean.getImage(), String.class);
        final Map<String, String> params = feedBackBean.buildInspectionParams();
        LMImageUploader.upload(filePathList, "community", new UploadListener() {
            @Override
            public void onSuccess(String paths) {
                // The uploaded paths string is stored under imageUrls exactly as the uploader
                // returns it, and only then is the form sent.
                params.put("imageUrls", paths);
                submitFeedbackFormData(params, feedBackBean.getResultListJSON(), listener);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // When the upload fails, the form and steps are never sent; the error is reported
                // first and onEnd after it.
                if (listener != null) {
                    listener.onError(errorCode, errorMessage);
                    listener.onEnd();
                }
            }
        });
    }

    /**
     * Success of this request does not end the flow; it only starts the step save, which decides
     * when onSuccess is reported.
     */
    private void submitFeedbackFormData(Map<String, String> params, final String resultListJSON, final FeedbackListener listener) {
        AdvancedRetrofitHelper.enqueue(context, inspectionService.sendFeedback(params), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                // Steps are saved only after the server has accepted the feedback form.
                saveInspectStep(resultListJSON, listener);
            }

            @Override
            public void onError(Call<BaseResp> call, String code, String body) {
                if (listener != null) {
                    listener.onError(code, body);
                }
            }

            @Override
            public void onIntercepted(Call<BaseResp> call, BaseResp baseResp) {
                if (listener != null) {
                    listener.onIntercepted(baseResp);
                }
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                // Forwarded when the form request finishes, independent of the step save that may
                // still be running.
                if (listener != null) {
                    listener.onEnd();
                }
            }
        });
    }

    /**
     * Empty step JSON, a parse failure or an empty parsed list all report success, because the
     * form has already been accepted at this point.
     */
    private void saveInspectStep(String resultListJSON, final FeedbackListener listener) {
        try {
            if (TextUtils.isEmpty(resultListJSON)) {
                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<OperationStepDetailBean>>() {
                }.getType();
                List<OperationStepDetailBean> resultList = gson.fromJson(resultListJSON, listType);
                if (resultList != null && !resultList.isEmpty()) {
                    // The steps pass through filterStepPicData with an empty string argument, and
                    // the callback gets the filtered list to send; the lambda returns null because
                    // the callback type expects a return value.
                    UpLoadStepPicUtils.INSTANCE.filterStepPicData(context, resultList, "", it -> {
                        try {
                            saveStepToOrigin(it, listener);
                        } catch (Exception e) {
                            // A failure while building the step body is also reported as success
                            // rather than as an error.
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }
                        return null;
                    });
                } else {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    /**
     * Throws because JSONObject.put can throw JSONException; the only caller turns any such
     * exception into success.
     */
    private void saveStepToOrigin(List<OperationStepDetailBean> filterdItem, final FeedbackListener listener) throws Exception {
        JSONArray stepArray = new JSONArray();
        for (OperationStepDetailBean detail : filterdItem) {
            JSONObject stepJson = new JSONObject();
            stepJson.put("businessId", detail.getBusinessId());
            // 标准为0时保存完成情况
            if (detail.getStepStandard() != null && detail.getStepStandard() == 0) {
                stepJson.put("finished", detail.getFinished());
            }
            stepJson.put("id", detail.getId());
            // Empty coordinates are left out of the object instead of being sent as empty strings.
            if (!TextUtils.isEmpty(detail.getLatitude())) {
                stepJson.put("latitude", detail.getLatitude());
            }
            if (!TextUtils.isEmpty(detail.getLongitude())) {
                stepJson.put("longitude", detail.getLongitude());
            }
            stepJson.put("optStepType", detail.getOptStepType());
            // Picture steps send result split on commas as picList, so "a.jpg,b.jpg" becomes
            // ["a.jpg","b.jpg"] and an empty result becomes an empty array; other steps send
            // result unchanged.
            if (detail.isPictureData()) {
                JSONArray pictures = new JSONArray();
                if (!TextUtils.isEmpty(detail.getResult())) {
                    String[] paths = detail.getResult().split(",");
                    for (int k = 0; k < paths.length; k++) {
                        pictures.put(paths[k]);
                    }
                }
                stepJson.put("picList", pictures);
            } else {
                stepJson.put("result", detail.getResult());
            }

            stepArray.put(stepJson);
        }

        // All steps go to the server in one request, as a body made from the whole array.
        AdvancedRetrofitHelper.enqueue(context, inspectionService.saveInspectStep(HttpsHelper.createBody
                (stepArray.toString())), new SimpleRetrofitCallback<SimpleResp<Object>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Object>> call, SimpleResp<Object> response) {
                if (listener != null) {
                    // This is the success of the whole submission.
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(Call<SimpleResp<Object>> call, String code, String body) {
                if (listener != null) {
                    listener.onError(code, body);
                }
            }
        });
    }
}
