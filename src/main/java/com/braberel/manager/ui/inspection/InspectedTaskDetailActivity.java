/*
 * Shows one completed inspection, fetched by its log id, and fills the views declared in
 * InspectionDetailActivity. The screen opens only when there is a network. setContent checks the
 * log id and sets up the service and the photo grid. refresh runs on every onResume and stores the
 * response in detailBean. setupViews then fills every section from detailBean: type, charger,
 * times, result, photos, key points with their linked work orders, operation steps and spot-check
 * info.
 */
package com.braberel.manager.ui.inspection;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.R;
import com.braberel.manager.adapter.CommonAddPhotoAdapter;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.ui.inspection.api.InspectionService;
import com.braberel.manager.ui.inspection.bean.InspectionContentBean;
import com.braberel.manager.ui.inspection.bean.InspectionDetailBean;
import com.braberel.manager.ui.inspection.bean.InspectionReportBean;
import com.braberel.manager.ui.inspection.utils.InspectionHelper;
import com.braberel.manager.ui.order.NewServiceOrderActivity;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.ServiceOrderHelper;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.LoadView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class InspectedTaskDetailActivity extends InspectionDetailActivity {
    /**
     * Assigned only after a valid log id is found. While it is null, refresh does nothing.
     */
    private InspectionService apiService;
    private LoadView loadView;

    private String logId;
    private InspectionDetailBean detailBean;

    private CommonAddPhotoAdapter mAdapter;

    /**
     * Without a network only a toast is shown and the activity is not started. The title and log
     * id go in under the extra keys that the base class and setContent read back.
     */
    public static void start(Context context, String title, String logId) {
        if (NetUtils.hasNetwork(context)) {
            Intent data = new Intent(context, InspectedTaskDetailActivity.class);
            data.putExtra(EXTRA_TITLE, title);
            data.putExtra(EXTRA_LOG_ID, logId);
            UIHelper.jump(context, data);
        } else {
            CustomToast.makeToast(context, context.getString(R.string.plz_check_completed_task_with_network));
        }
    }

    @Override
    protected void setContent() {
        loadView = LoadView.create(this);
        loadView.setReloadListener(this::refresh);
        this.logId = getIntent().getStringExtra(EXTRA_LOG_ID);
        // A missing log id closes the screen at once. apiService is then never created, so the
        // refresh triggered by onResume returns early.
        if (TextUtils.isEmpty(logId)) {
            UIHelper.finish(this);
            return;
        }
        apiService = RetrofitManager.createService(InspectionService.class);
        mAdapter = new CommonAddPhotoAdapter(mContext, 9, true);
        // Photos are laid out in a three-column grid. Tapping one opens DisplayActivity at that
        // index, over the adapter's whole photo list.
        imageLayout.setLayoutManager(new GridLayoutManager(mContext, 3));
        imageLayout.setAdapter(mAdapter);
        mAdapter.setOnLookPhotoClickListener(index -> {
            DisplayActivity.start(mContext, index, mAdapter.getPhotoDataList());
            return null;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched again every time the screen comes back to the front, for example
        // after returning from a work order page.
        refresh();
    }

    @Override
    protected void refresh() {
        if (apiService == null) {
            return;
        }
        loadView.onLoad();
        // On success the data is stored and shown. On error a toast appears and the load view
        // switches to its error state, whose reload listener calls refresh again. onEnd finishes
        // loading in both cases.
        advanceEnqueue(apiService.getDetail(logId), new SimpleRetrofitCallback<SimpleResp<InspectionDetailBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<InspectionDetailBean>> call, SimpleResp<InspectionDetailBean> response) {
                detailBean = response.getData();
                setupViews();
            }

            @Override
            public void onError(Call<SimpleResp<InspectionDetailBean>> call, String errorCode, String message) {
                CustomToast.showError(mContext, message);
                if (loadView != null) {
                    loadView.onError();
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<InspectionDetailBean>> call) {
                if (loadView != null) {
                    loadView.onloadFinish();
                }
            }
        });
    }

    private void setupViews() {
        // A response without data leaves every view as it was.
        if (detailBean == null) {
            return;
        }
        updateTitle(detailBean.getInspectSite());
        String type = StringUtils.newString(detailBean.getInspectType());
        typeView.setText(InspectionHelper.getTypeText(type));
        categoryView.setText(TextUtils.concat(detailBean.getFirstCategoryName(), " - ", detailBean.getSecondCategoryName()));
        // The decoration-phase row is visible only for type "3". Its text is still set for every
        // type.
        if (isDecoration(type)) {
            decorationPhaseLayout.setVisibility(View.VISIBLE);
        } else {
            decorationPhaseLayout.setVisibility(View.GONE);
        }
        decorationPhaseView.setText(StringUtils.newString(detailBean.getStageName()));
        // The charger section shows for type "2" or "3". With no charger user id, the dial button
        // is hidden and the charger name is not filled in.
        if (isEmptyRoom(type) || isDecoration(type)) {
            chargerLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(detailBean.getChargerUserId())) {
                dialChargerButton.setVisibility(View.GONE);
            } else {
                dialChargerButton.setVisibility(View.VISIBLE);
                chargerView.setText(StringUtils.newString(detailBean.getChargerUserName()));
            }
        } else {
            chargerLayout.setVisibility(View.GONE);
        }
        // The planned end time is parsed with the full date-time pattern and shown as month-day
        // only. The completion time below keeps hours and minutes.
        planTimeView.setText(DateUtils.formatDateTime(StringUtils.newString(detailBean.getPlanEndTime()), "yyyy-MM-dd HH:mm:ss", "MM-dd"));
        intervalView.setText(String.format("%s小时", StringUtils.newString(detailBean.getTimespan())));
        feedbackLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(detailBean.getInspectUserid())) {
            dialInspectManButton.setVisibility(View.VISIBLE);
            String username = StringUtils.newString(detailBean.getInspectUsername());
            inspectManView.setText(username);
        } else {
            dialInspectManButton.setVisibility(View.GONE);
        }
        doneTimeView.setText(DateUtils.formatDateTime(StringUtils.newString(detailBean.getRealEndTime()), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
        String result = StringUtils.newString(detailBean.getResult());
        resultView.setText(InspectionHelper.getResultText(result));
        resultView.setTextColor(InspectionHelper.getResultTextColor(result));
        remarkView.setText(StringUtils.newString(detailBean.getRemark()));
        List<String> imagePaths = detailBean.getImgUrls();
        // With no photos the grid is hidden, but setNewData still receives the list, even a null
        // one.
        if (imagePaths == null || imagePaths.size() == 0) {
            imageLayout.setVisibility(View.GONE);
        } else {
            imageLayout.setVisibility(View.VISIBLE);
        }
        mAdapter.setNewData(imagePaths);
        locatedPositionView.setText(StringUtils.newString(detailBean.getFinishAddress()));
        setupKeyPoints();
        setupOperationStep(detailBean.getResultList());

        // 展示巡检监督信息
        if (detailBean.getCheckResult() == 1 || detailBean.getCheckResult() == 2) {
            check_info_cl.setVisibility(View.VISIBLE);
            checkUsernameView.setText(detailBean.getSpotCheckUserName());
            checkTimeView.setText(detailBean.getCheckTime());
            checkContentView.setText(detailBean.getCheckContent());

            checkResultView.setVisibility(View.VISIBLE);

            if (detailBean.getCheckResult() == 2) {
                // 不合格icon
                checkResultView.setImageResource(R.mipmap.not_qualified);
            } else {
                // 合格icon
                checkResultView.setImageResource(R.mipmap.qualified);
            }
        } else {
            check_info_cl.setVisibility(View.GONE);
            checkResultView.setVisibility(View.GONE);
        }
    }

    private void setupKeyPoints() {
        // Views are cleared first because setupViews runs on every resume. Without this, key point
        // rows would pile up after each refresh.
        contentContainer.removeAllViews();
        List<InspectionContentBean> contents = detailBean.getContent();
        if (contents != null) {
            for (int i = 0; i < contents.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.done_key_point_item, contentContainer, false);
                contentContainer.addView(view);
                InspectionContentBean content = contents.get(i);
                ((TextView) view.findViewById(R.id.key_point_index)).setText(String.format(Locale.CHINA, "%d、", i + 1));
                ((TextView) view.findViewById(R.id.key_point_name)).setText(StringUtils.newString(content.getContent()));
                // Work orders are matched to this key point by the detail's inspect point id
                // together with the content's id.
                List<InspectionReportBean> reports = getReportListForKeyPoint(StringUtils.newString(detailBean.getInspectPointId()), StringUtils.newString(content.getContentId()));
                if (reports.size() != 0) {
                    view.findViewById(R.id.report_layout).setVisibility(View.VISIBLE);
                    LinearLayout reportListContainer = view.findViewById(R.id.report_list_container);
                    for (InspectionReportBean report : reports) {
                        View reportView = LayoutInflater.from(this).inflate(R.layout.patrol_keypoint_report_item, reportListContainer, false);
                        reportListContainer.addView(reportView);
                        ((TextView) reportView.findViewById(R.id.work_order_no)).setText(StringUtils.newString(report.getSerialNumber()));
                        TextView orderStatusView = reportView.findViewById(R.id.work_order_status);
                        String status = StringUtils.newString(report.getOrderStatus());
                        orderStatusView.setText(ServiceOrderHelper.getOrderStatusText(status));
                        orderStatusView.setTextColor(ServiceOrderHelper.getOrderStatusColor(this, status));
                        // Tapping a report opens the work order detail page in
                        // NewServiceOrderActivity, passing the URL that ApiEnvManager builds from
                        // the order id.
                        reportView.setOnClickListener(v -> {
                            Intent intent = new Intent(mContext, NewServiceOrderActivity.class);
                            intent.putExtra("h5Url", ApiEnvManager.INSTANCE.getServiceOrderDetailUrl(report.getOrderId()));
                            UIHelper.jump(mContext, intent);
                        });
                    }
                }
                LinearLayout bigDivider = view.findViewById(R.id.big_divider);
                // The divider is hidden only for the last key point.
                if (i == contents.size() - 1) {
                    bigDivider.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns a new list, never null, of the reports whose point id and content id both equal the
     * arguments. The arguments are the receivers of equals, so a report with a null id simply
     * doesn't match. A null orderInfo gives an empty list.
     */
    private List<InspectionReportBean> getReportListForKeyPoint(String inspectKeyPointId, String inspectKeyPointContentId) {
        List<InspectionReportBean> reports = detailBean.getOrderInfo();
        List<InspectionReportBean> result = new ArrayList<>();
        if (reports != null) {
            for (InspectionReportBean report : reports) {
                if (inspectKeyPointId.equals(report.getInspectPointId())) {
                    if (inspectKeyPointContentId.equals(report.getContentId())) {
                        result.add(report);
                    }
                }
            }
        }
        return result;
    }

    private void setupOperationStep(List<OperationStepDetailBean> data) {
        // A null list leaves the step view untouched. An empty list hides it.
        if (data != null) {
            operationStepView.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
            operationStepView.setStepListData(data, true);
        }
    }

    @OnClick(R.id.button_dial_inspect_man)
    public void dialInspectMan() {
        // Does nothing before the detail has loaded or when no inspector phone is known.
        if (detailBean == null) {
            return;
        }
        String phoneNumber = StringUtils.newString(detailBean.getInspectUserPhone());
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        DialogManager.sendCall(this, phoneNumber);
    }

    /**
     * Loading here is triggered from onResume through refresh.
     */
    @Override
    protected boolean refreshOnStart() {
        return false;
    }

    @Override
    protected String getChargerUserMobile() {
        // Before the detail loads, this falls back to the base value, which is empty, so
        // dialCharger does nothing.
        return detailBean != null ? detailBean.getChargerUserMobile() : super.getChargerUserMobile();
    }
}
