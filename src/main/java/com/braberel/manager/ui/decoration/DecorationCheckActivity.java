/*
 * Screen for one decoration inspection visit, in either the "进场检查" or the "竣工验收" state, started
 * through goForResult with that state, a stage id and the house's base info. It loads the
 * inspection points, the step list and, for completion, the house supporting labels for that
 * stage. From there the user can open a report for each point, change the stage (entry state only)
 * and fill in steps. On commit, or when leaving with step data written, it first uploads the step
 * pictures and saves the steps, then either opens the feedback screen or closes. logId and
 * params_stage_id are shared state: refresh sets logId, picking a stage changes params_stage_id,
 * and both feed the point reports and the feedback screen.
 */
package com.braberel.manager.ui.decoration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.fastjson.JSON;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LmSharePrefManager;
import com.braberel.manager.listener.SuccessListener;
import com.braberel.manager.retrofit.HttpsHelper;
import com.braberel.manager.ui.decoration.api.DecorationService;
import com.braberel.manager.ui.decoration.bean.AddDecorationReportBean;
import com.braberel.manager.ui.decoration.bean.DecorationBaseInfoBean;
import com.braberel.manager.ui.decoration.bean.DecorationInsepectBean;
import com.braberel.manager.ui.decoration.bean.DecorationPointBean;
import com.braberel.manager.ui.decoration.bean.DecorationStage;
import com.braberel.manager.ui.inspection.api.InspectionService;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.UpLoadStepPicUtils;
import com.braberel.manager.view.HouseMatingView;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.view.OperationStepView;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 装修巡检，检查参数
 */
public class DecorationCheckActivity extends BaseTitleLoadViewActivity {

    @BindView(R.id.nt_state)
    NormalTextItemLayout ntState;
    @BindView(R.id.nt_real_date)
    NormalTextItemLayout ntRealDate;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    @BindView(R.id.ll_point_detail)
    LinearLayout llPointDetail;
    @BindView(R.id.tv_commit)
    CommonBottomButton tvCommit;
    @BindView(R.id.operation_step)
    OperationStepView operationStepView;
    @BindView(R.id.mating_view)
    HouseMatingView matingView;

    /**
     * Inspection log id returned by the points request in refresh. It stays 0 until that request
     * succeeds and is passed to every point report and to the feedback screen.
     */
    private int logId;

    /**
     * Stage id the points are loaded for. It starts from the launch extra and is replaced when a
     * stage is picked in onActivityResult.
     */
    private String params_stage_id;
    private DecorationBaseInfoBean params_base_bean;
    private String param_state;
    /**
     * Request codes that onActivityResult uses to tell the stage picker and the feedback screen
     * apart; any other code is passed to the step view.
     */
    private static final int REQUEST_FOR_FEEDBACK = 1;
    private static final int REQUEST_FOR_STAGE = 2;
    private static final String PARAM_STATE = "PARAM_STATE";
    private static final String PARAMS_STAGE_ID = "PARAMS_STAGE_VALUE";
    public static final String PARAM_DATA_BASE_BEAN = "PARAM_DATA_BASE_BEAN";

    /**
     * Puts the state text, stage id and base info in as extras. When context is not an Activity,
     * nothing is started, since startActivityForResult needs one.
     */
    public static void goForResult(Context context, String param, String stage, DecorationBaseInfoBean data, int requestCode) {
        Intent intent = new Intent(context, DecorationCheckActivity.class);
        intent.putExtra(PARAM_STATE, param);
        intent.putExtra(PARAMS_STAGE_ID, stage);
        intent.putExtra(PARAM_DATA_BASE_BEAN, data);
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Routes the title bar's back button through onBackPressed, so unsaved step data is saved
     * there too.
     */
    @Override
    protected void barLeftOnClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // If the user has written steps, they are saved first and the screen closes only in the
        // save callback. That callback runs on both success and failure of the save.
        List<OperationStepDetailBean> stepListData = operationStepView.getCurrentWriteData();
        if (stepListData != null && !stepListData.isEmpty()) {
            showLoading();
            saveInspectStep(stepListData, () -> {
                misLoading();
                // The qualified super call skips this override, so the step data is not checked
                // and saved a second time.
                DecorationCheckActivity.super.onBackPressed();
            });
            return;
        }
        super.onBackPressed();

    }

    @Override
    protected boolean barLeftBack() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_decoration_check;
    }

    @Override
    protected void setContent() {
        initUI();
    }

    private void initUI() {
        // The real date always shows today's date; the label in front of it depends on the state
        // below.
        ntRealDate.setrText(DateUtils.getNowDate());
        ntState.setrText(param_state);
        // Only the two known states are handled. The entry state gets an arrow icon because its
        // stage can be changed in changeState, the completion state does not, and any other state
        // closes the screen.
        if ("进场检查".equals(param_state)) {
            ntRealDate.setlText("开始时间:");
            ntState.setImageSrc(1, R.drawable.dark_leader_arrow);
        } else if ("竣工验收".equals(param_state)) {
            ntRealDate.setlText("竣工时间:");
            ntState.setImageSrc(1, -1);
        } else
            UIHelper.finish(this);

        // Commit goes through onCommit; the lambda returns null because the button's listener
        // expects a return value.
        tvCommit.setButtonClickListener(() -> {
            onCommit();
            return null;
        });
    }

    @Override
    protected void refresh() {
        // Loads the inspection content for the house's inspect point id and the current stage id;
        // the progress dialog is closed in onEnd whatever the outcome.
        ProgressDialogUtils.showProgress(mContext);
        advanceEnqueue(RetrofitManager.createService(DecorationService.class)
                .getPoints(params_base_bean.getInspectPointId(), params_stage_id), new SimpleRetrofitCallback<SimpleResp<DecorationInsepectBean>>() {


            @Override
            public void onEnd(Call<SimpleResp<DecorationInsepectBean>> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<SimpleResp<DecorationInsepectBean>> call, SimpleResp<DecorationInsepectBean> response) {
                logId = response.getData().getLogId();
                // The point section is hidden when the content list is null or empty. House
                // supporting labels are used only in the completion state.
                llPoint.setVisibility(ListUtils.isListEmpty(response.getData().getContent()) ? View.GONE : View.VISIBLE);
                initPointLayout(response.getData().getContent());
                initStepData(response.getData().getInspectStepList());
                if ("竣工验收".equals(param_state)) {
                    setupHouseMating(response.getData().getHouseSupportingLabels());
                }


            }

            @Override
            public void onError(Call<SimpleResp<DecorationInsepectBean>> call, String errorCode, String message) {
                CustomToast.makeNetErrorToast(mContext, message);
            }
        });

    }

    /**
     * Rebuilds the numbered point rows from scratch, and a null list leaves the container empty.
     * Numbering starts at 1, so the third point is shown as "3、" followed by its value.
     */
    private void initPointLayout(List<DecorationPointBean> contents) {
        llPointDetail.removeAllViews();
        if (contents == null)
            return;
        for (final DecorationPointBean content : contents) {
            View point = LayoutInflater.from(this).inflate(R.layout.layout_decoration_point_item, null);
            TextView tvPointNum = point.findViewById(R.id.tv_point_num);
            TextView tvPoint = point.findViewById(R.id.tv_point);
            tvPointNum.setText(String.format("%s、", contents.indexOf(content) + 1));
            tvPoint.setText(String.format("%s", content.getPointValue()));
            point.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a report prefilled with the current logId, inspect type "3",
                    // the point's id and name, and the owner's details from the base info, then
                    // opens the new-report screen.
                    AddDecorationReportBean bean = new AddDecorationReportBean();
                    bean.setThirdReport(true);
                    bean.setInspectLogId(String.valueOf(logId));
                    bean.setInspectType("3");
                    bean.setPointId(StringUtils.newString(content.getPointId()));
                    bean.setPointName(StringUtils.newString(content.getPointValue()));
                    bean.setUserId(StringUtils.newString(params_base_bean.getUserId()));
                    bean.setUserName(StringUtils.newString(params_base_bean.getUserName()));
                    bean.setUserPhone(StringUtils.newString(params_base_bean.getUserMobile()));
                    bean.setUserAddress(StringUtils.newString(params_base_bean.getAddress()));
                    AddNewReportActivity.go(mContext, bean);
                }
            });
            llPointDetail.addView(point);
        }
    }

    private void initStepData(List<OperationStepDetailBean> inspectStepList) {
        // A null or empty list hides the step view; a non-null list is loaded into it with the
        // flag false.
        operationStepView.setVisibility(ListUtils.isListEmpty(inspectStepList) ? View.GONE : View.VISIBLE);
        if (inspectStepList != null) {
            operationStepView.setStepListData(inspectStepList, false);
        }
    }


    /**
     * Splits the comma-separated labels, so "a,b" gives two options. Null or empty text gives an
     * empty list, which hides the view but is still passed to it.
     */
    private void setupHouseMating(String labels) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(labels)) {
            list.addAll(Arrays.asList(labels.split(",")));
        }
        matingView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        matingView.setData(list);
    }

    @Override
    protected String getTitleString() {
        // The title is built only after putParams has read the extras, so the launch parameters
        // are loaded whenever the title is requested. A state of "进场检查" gives the title "装修进场检查".
        putParams();
        return String.format("装修%s", param_state);
    }

    private void putParams() {
        Intent intent = getIntent();
        params_base_bean = intent.getParcelableExtra(PARAM_DATA_BASE_BEAN);
        param_state = intent.getStringExtra(PARAM_STATE);
        params_stage_id = intent.getStringExtra(PARAMS_STAGE_ID);
        // Without base info the requests cannot be built, so the screen shows an error toast and
        // closes. The state and stage fields are still assigned.
        if (params_base_bean == null) {
            CustomToast.makeToast(mContext, "数据有误");
            UIHelper.finish(this);
        }
    }

    /**
     * Tapping the state row opens the stage picker, except in the completion state. The current
     * stage is passed as the preselected item. The stage list comes from the cached copy under
     * MAIN_BASIC_DATA/stage when there is one, otherwise from the server.
     */
    @OnClick(R.id.nt_state)
    public void changeState() {
        if ("竣工验收".equals(param_state)) {
            return;
        }
        ArrayList<DecorationStage> selectStages = new ArrayList<>();
        selectStages.add(new DecorationStage(ntState.getrText().toString(), params_stage_id));
        String data = LmSharePrefManager.get("MAIN_BASIC_DATA", "stage");
        if (!TextUtils.isEmpty(data)) {
            List<DecorationStage> parseArray = JSON.parseArray(data, DecorationStage.class);
            DecorationStateChoiceActivity.goForResult(mContext, true, selectStages, getStagesWithoutFinish(parseArray), REQUEST_FOR_STAGE);
        } else {
            getDecorationStageData(selectStages);
        }

    }

    /**
     * Fetches the stage list, caches it as JSON under the same key that changeState reads, then
     * opens the picker. An empty list opens nothing, and any exception while handling the response
     * is only printed.
     */
    private void getDecorationStageData(final ArrayList<DecorationStage> selectStages) {
        ProgressDialogUtils.showProgress(mContext);
        advanceEnqueue(RetrofitManager.createService(DecorationService.class).getStage(), new SimpleRetrofitCallback<SimpleListResp<DecorationStage>>() {
            @Override
            public void onEnd(Call<SimpleListResp<DecorationStage>> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<SimpleListResp<DecorationStage>> call, SimpleListResp<DecorationStage> response) {
                try {
                    if (ListUtils.isListEmpty(response.getData())) {
                        return;
                    }
                    LmSharePrefManager.put("MAIN_BASIC_DATA", "stage", JSON.toJSONString(response.getData()));
                    DecorationStateChoiceActivity.goForResult(mContext, true, selectStages, getStagesWithoutFinish(response.getData()), REQUEST_FOR_STAGE);
                } catch (Exception ec) {
                    ec.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimpleListResp<DecorationStage>> call, String errorCode, String message) {
                CustomToast.makeNetErrorToast(mContext, message);
            }
        });

    }

    /**
     * Removes the "竣工验收" stage so the picker offers only the stages before completion. The input
     * list must be non-null.
     */
    private ArrayList<DecorationStage> getStagesWithoutFinish(List<DecorationStage> data) {
        ArrayList<DecorationStage> result = new ArrayList<>();
        for (DecorationStage temp : data) {
            if (!"竣工验收".equals(temp.getStage())) {
                result.add(temp);
            }
        }
        return result;
    }

    private void onCommit() {

        // judgeStepContent returning false stops the commit. In the completion state, a house
        // supporting choice is also required whenever that view is shown.
        List<OperationStepDetailBean> stepListData = operationStepView.getCurrentWriteData();
        if (!UpLoadStepPicUtils.judgeStepContent(mContext, stepListData)) {
            return;
        }
        String mating_id = matingView.getSelectData();
        if ("竣工验收".equals(param_state) && matingView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mating_id)) {
            CustomToast.makeToast(mContext, "请选择房产配套");
            return;
        }
        showLoading();
        // Steps are saved before the feedback screen opens. The callback runs even when saving
        // fails, so feedback always follows a commit that passed the checks above.
        saveInspectStep(stepListData, () -> {

            misLoading();
            // The date passed is the begin date for the entry state and the end date otherwise.
            // The mating id is sent only for completion; otherwise an empty string is sent.
            DecorationFeedbackActivity.goForResult(mContext,
                    params_base_bean.getId(),
                    param_state,
                    logId,
                    params_stage_id,
                    ntState.getrText().toString(),
                    params_base_bean.getAddress(),
                    "进场检查".equals(param_state) ? params_base_bean.getBeginDate() : params_base_bean.getEndDate(),
                    params_base_bean.getInspectMode(),
                    params_base_bean.getUserName(),
                    "竣工验收".equals(param_state) ? mating_id : ""
                    , REQUEST_FOR_FEEDBACK);
        });

    }

    /**
     * 巡检步骤上传
     */
    private void saveInspectStep(List<OperationStepDetailBean> list, SuccessListener listener) {
        // A null or empty list skips the request and calls the listener right away. Otherwise
        // filterStepPicData processes the step pictures first, and the list it returns is saved.
        // An exception while building the request still calls the listener, so callers are not
        // left waiting.
        if (list == null || list.isEmpty()) {
            if (listener != null) {
                listener.success();
            }
            return;
        }
        UpLoadStepPicUtils.INSTANCE.filterStepPicData(mContext, list, "", listCallback -> {
            try {
                saveStepToOrigin(listCallback, listener);
            } catch (Exception ec) {
                if (listener != null) {
                    listener.success();
                }
            }
            return null;
        });


    }

    /**
     * Turns each step into a JSON object and sends them all in one request body. The listener is
     * called on both success and error, so callers continue either way.
     */
    private void saveStepToOrigin(List<OperationStepDetailBean> list, final SuccessListener listener) throws Exception {

        JSONArray parentArray = new JSONArray();
        for (OperationStepDetailBean bean : list) {
            JSONObject object = new JSONObject();
            object.put("businessId", bean.getBusinessId());
            // "finished" is sent only for steps whose stepStandard is 0, and coordinates only when
            // they are non-empty.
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
            object.put("optStepType", bean.getOptStepType());
            // Picture steps hold comma-separated URLs in result and send them as a picList array:
            // "a.jpg,b.jpg" becomes ["a.jpg","b.jpg"], and an empty result gives an empty array.
            // Other steps send result unchanged.
            if (bean.isPictureData()) {
                JSONArray picArray = new JSONArray();
                if (!TextUtils.isEmpty(bean.getResult())) {
                    String[] urls = bean.getResult().split(",");
                    for (int i = 0; i < urls.length; i++) {
                        picArray.put(urls[i]);
                    }
                }
                object.put("picList", picArray);
            } else {
                object.put("result", bean.getResult());
            }
            parentArray.put(object);
        }
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(InspectionService.class).saveInspectStep(HttpsHelper.createBody(parentArray.toString())), new SimpleRetrofitCallback<SimpleResp<Object>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Object>> call, SimpleResp<Object> response) {
                if (listener != null) {
                    listener.success();
                }
            }

            @Override
            public void onError(Call<SimpleResp<Object>> call, String errorCode, String message) {
                if (listener != null) {
                    listener.success();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code, including the ones
        // passed to the step view.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case REQUEST_FOR_STAGE:
                // A picked stage updates the shown text and the stage id used by later point
                // reports and by commit. It does not reload the points.
                if (data != null) {
                    DecorationStage stage = data.getParcelableExtra("RESULT_SELECT_STAGE");
                    ntState.setrText(stage.getStage());
                    params_stage_id = stage.getStageId();
                }
                break;
            case REQUEST_FOR_FEEDBACK:
                // Once feedback is done, RESULT_OK is passed back to the caller and this screen
                // closes too.
                setResult(RESULT_OK);
                UIHelper.finish(this);
                break;
            default:
                // Any other request code is handed to the step view.
                operationStepView.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }


}
