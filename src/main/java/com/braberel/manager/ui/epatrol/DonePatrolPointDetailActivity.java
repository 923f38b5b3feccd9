/*
 * Shows a finished patrol point record, identified by the "logId" intent extra, and lets the user
 * call the person who handled it. setContent closes the screen when the id is missing; otherwise
 * it wires pull-to-refresh and creates the service and load view. refresh chains two requests: the
 * operation-step list first, then the point detail, which starts only after the step request
 * finishes, whether it succeeded or failed. The detail result is stored in bean and rendered by
 * setupViews, which fills the header fields, the missed-description and review section, and the
 * key-point list with its linked work orders. dialPatrolMan reads the same bean.
 */
package com.braberel.manager.ui.epatrol;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.bumptech.glide.Glide;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.listener.SuccessListener;
import com.braberel.manager.model.bean.ImageBean;
import com.braberel.manager.ui.epatrol.api.EPatrolService;
import com.braberel.manager.ui.epatrol.bean.PatrolKeyPointBean;
import com.braberel.manager.ui.epatrol.bean.PatrolPointDetailBean;
import com.braberel.manager.ui.epatrol.bean.PatrolPointStepBean;
import com.braberel.manager.ui.epatrol.bean.ReportBean;
import com.braberel.manager.ui.epatrol.utils.EPatrolHelper;
import com.braberel.manager.ui.epatrol.utils.MissedDesReviewStatus;
import com.braberel.manager.ui.order.NewServiceOrderActivity;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.ServiceOrderHelper;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.OperationStepView;
import com.braberel.manager.widget.LoadView;
import com.belvabex.common.utils.CommonExtendKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class DonePatrolPointDetailActivity extends BaseTitleLoadViewActivity implements LoadView.ReloadListener {

    @BindView(R.id.bluetooth_number)
    TextView bluetoothNumberView;
    @BindView(R.id.patrol_location)
    TextView patrolLocationView;
    @BindView(R.id.patrol_route)
    TextView patrolRouteView;
    @BindView(R.id.patrol_style)
    TextView patrolStyleView;
    @BindView(R.id.patrol_style_layout)
    LinearLayout patrolStyleLayout;
    @BindView(R.id.patrol_man)
    TextView patrolManView;
    @BindView(R.id.button_dial_patrol_man)
    LinearLayout dialPatrolManButton;
    @BindView(R.id.check_time)
    TextView checkTimeView;
    @BindView(R.id.check_status)
    TextView checkStatusView;
    @BindView(R.id.ll_missing_des_imgs)
    LinearLayout missingDesImageLayout;
    @BindView(R.id.tv_missing_des)
    TextView missingDesTextView;

    @BindView(R.id.ll_missing_des)
    View missingDesLayout;
    @BindView(R.id.tv_review_status)
    TextView reviewStatusView;
    @BindView(R.id.tv_review_remark)
    TextView reviewRemarkView;
    @BindView(R.id.ll_review_result)
    View reviewLayout;

    @BindView(R.id.key_points_container)
    LinearLayout keyPointsContainer;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Holds the loading, error and finished states; only the detail request's callbacks switch it
     * to error or finished.
     */
    private LoadView loadView;
    private EPatrolService apiService;

    /**
     * Record id used by both requests; the refresh guard relies on it, and an empty value makes
     * the activity finish at startup.
     */
    private String pointLogId;

    /**
     * Last detail payload; it stays null until the first successful response and becomes null
     * again if a response carries no data.
     */
    private PatrolPointDetailBean bean;
    @BindView(R.id.operation_step)
    OperationStepView operationStepView;

    @Override
    protected void setContent() {
        // Returning right after finish skips all wiring, so neither request is ever made without
        // an id.
        pointLogId = getIntent().getStringExtra("logId");
        if (TextUtils.isEmpty(pointLogId)) {
            UIHelper.finish(this);
            return;
        }
        patrolStyleLayout.setVisibility(View.VISIBLE);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refresh();
            }
        });

        apiService = RetrofitManager.createService(EPatrolService.class);
        loadView = LoadView.create(this);
        loadView.setReloadListener(this);
        loadView.onLoad();
    }

    @Override
    protected void refresh() {
        if (TextUtils.isEmpty(pointLogId)) return;
        // The detail request is enqueued from the step request's listener, so the detail always
        // waits for the step call to end; only its onEnd stops the loading view and the swipe
        // spinner.
        getStepData(() -> advanceEnqueue(apiService.getPointLogDetail(pointLogId), new SimpleRetrofitCallback<SimpleResp<PatrolPointDetailBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PatrolPointDetailBean>> call, SimpleResp<PatrolPointDetailBean> response) {
                // Data may be null here; setupViews then returns early and the old content stays
                // on screen.
                bean = response.getData();
                setupViews();
            }

            @Override
            public void onError(Call<SimpleResp<PatrolPointDetailBean>> call, String code, String msg) {
                CustomToast.showError(mContext, msg);
                // Puts the load view into its error state; reload() retries both requests.
                loadView.onError();
            }

            @Override
            public void onEnd(Call<SimpleResp<PatrolPointDetailBean>> call) {
                // The null checks matter because the binding class sets refreshLayout to null in
                // unbind, and a response can still arrive after that.
                if (loadView != null) {
                    loadView.onloadFinish();
                }
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        }));


    }

    /**
     * Calls the listener on both success and error, so the detail request is never blocked by a
     * failing or empty step response.
     */
    private void getStepData(SuccessListener listener) {
        advanceEnqueue(apiService.getOptStepList(pointLogId), new SimpleRetrofitCallback<SimpleResp<PatrolPointStepBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PatrolPointStepBean>> call, SimpleResp<PatrolPointStepBean> response) {
                super.onSuccess(call, response);
                // The listener runs before the payload is checked, so the detail request starts
                // even when the step data is missing.
                if (listener != null) {
                    listener.success();
                }
                // A missing payload or step list leaves the step view exactly as it was; an empty
                // list hides the view.
                if (response == null || response.getData() == null || response.getData().getStepList() == null) {
                    return;
                }
                operationStepView.setVisibility(response.getData().getStepList().isEmpty() ? View.GONE : View.VISIBLE);
                operationStepView.setPicHostId(CommonExtendKt.safe(response.getData().getHostId(), ""));
                operationStepView.setStepListData(response.getData().getStepList(), true);
            }

            @Override
            public void onError(Call<SimpleResp<PatrolPointStepBean>> call, String code, String msg) {
                super.onError(call, code, msg);
                if (listener != null) {
                    listener.success();
                }
            }
        });
    }

    /**
     * Fills every section from bean; an empty name hides the dial button.
     */
    private void setupViews() {
        if (bean == null) return;

        bluetoothNumberView.setText(StringUtils.newString(bean.getBluetoothNum()));
        patrolLocationView.setText(StringUtils.newString(bean.getLocation()));
        patrolRouteView.setText(StringUtils.newString(bean.getRouteName()));

        String type = StringUtils.newString(bean.getType());
        patrolStyleView.setText(EPatrolHelper.getDonePatrolStyleText(type));
        // Style text and color both come from the same type string, so the two always match.
        patrolStyleView.setTextColor(EPatrolHelper.getPatrolStyleTextColor(type, false));

        String name = StringUtils.newString(bean.getDealUserName());
        if (!TextUtils.isEmpty(name)) {
            dialPatrolManButton.setVisibility(View.VISIBLE);
            patrolManView.setText(name);
        } else {
            dialPatrolManButton.setVisibility(View.GONE);
        }

        checkTimeView.setText(StringUtils.newString(bean.getFinishTime()));

        String status = StringUtils.newString(bean.getStatus());
        checkStatusView.setText(EPatrolHelper.getCheckStatusText(status));
        checkStatusView.setTextColor(EPatrolHelper.getCheckStatusTextColor(status));

        // This has to run after the style text is set above: for status "3" or "4" it blanks that
        // text while keeping the layout visible.
        if (status.equals("3") || status.equals("4")) {
            patrolStyleView.setText("");
        }

        setupMissedDescriptionViews();

        // The container is cleared first so that a refresh replaces the key-point rows instead of
        // appending duplicates.
        keyPointsContainer.removeAllViews();
        List<PatrolKeyPointBean> contents = bean.getPatrolContents();
        if (contents != null) {
            for (int i = 0; i < contents.size(); i++) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.done_key_point_item, keyPointsContainer, false);
                keyPointsContainer.addView(itemView);

                PatrolKeyPointBean keyPointBean = contents.get(i);
                TextView indexView = itemView.findViewById(R.id.key_point_index);
                // Index label is one-based; the first item (i = 0) shows "1、".
                indexView.setText(String.format(Locale.CHINA, "%d、", i + 1));
                TextView nameView = itemView.findViewById(R.id.key_point_name);
                nameView.setText(StringUtils.newString(keyPointBean.getContent()));

                List<ReportBean> reports = keyPointBean.getReportList();
                // A key point with no reports is left without its report list; only the last row
                // also loses its divider.
                if (reports == null || reports.size() == 0) {
                    if (i == contents.size() - 1) {
                        itemView.findViewById(R.id.big_divider).setVisibility(View.GONE);
                    }
                    continue;
                }
                ((LinearLayout) itemView.findViewById(R.id.report_layout)).setVisibility(View.VISIBLE);
                LinearLayout container = itemView.findViewById(R.id.report_list_container);
                for (ReportBean reportBean : reports) {
                    View reportView = LayoutInflater.from(this).inflate(R.layout.patrol_keypoint_report_item, container, false);
                    container.addView(reportView);
                    TextView noView = reportView.findViewById(R.id.work_order_no);
                    noView.setText(StringUtils.newString(reportBean.getSerialNumber()));
                    TextView statusTextView = reportView.findViewById(R.id.work_order_status);
                    String statusStr = StringUtils.newString(reportBean.getOrderStatus());
                    statusTextView.setText(ServiceOrderHelper.getOrderStatusText(statusStr));
                    statusTextView.setTextColor(ServiceOrderHelper.getOrderStatusColor(this, statusStr));
                    // Each row opens the web detail page for its own work order; the URL is built
                    // from that report's order id.
                    reportView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, NewServiceOrderActivity.class);
                            intent.putExtra("h5Url", ApiEnvManager.INSTANCE.getServiceOrderDetailUrl(reportBean.getOrderId()));
                            UIHelper.jump(mContext, intent);
                        }
                    });
                }
                // Only the last row hides big_divider, so dividers appear between rows. With three
                // key points, rows 1 and 2 keep theirs and row 3 hides it.
                LinearLayout view = itemView.findViewById(R.id.big_divider);
                if (i == contents.size() - 1) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * An empty remark hides the whole missed-description block, and the images are then left
     * untouched. Any audit status other than "0", null included, shows the review block.
     */
    private void setupMissedDescriptionViews() {
        if (bean == null) return;

        String remark = bean.getRemark();
        if (TextUtils.isEmpty(remark)) {
            missingDesLayout.setVisibility(View.GONE);
        } else {
            missingDesLayout.setVisibility(View.VISIBLE);
            missingDesTextView.setText(remark);
            setupMissedDescriptionImages(bean.getImgUrls());
        }

        String auditStatus = bean.getAuditStatus();
        if ("0".equals(auditStatus)) {
            reviewLayout.setVisibility(View.GONE);
        } else {
            reviewLayout.setVisibility(View.VISIBLE);
            String status = MissedDesReviewStatus.getStringText(auditStatus);

            SpannableString spannableString = new SpannableString("审核状态：" + status);
            // Blue is used for status "1" and red for every other non-"0" value.
            int color = "1".equals(auditStatus)
                    ? ContextCompat.getColor(this, R.color.main_tint_blue)
                    : ContextCompat.getColor(this, R.color.text_red);
            // Start 5 is the length of the prefix "审核状态：", so only the status word is colored. A
            // three-character status spans 5 to 8.
            spannableString.setSpan(new ForegroundColorSpan(color), 5, 5+status.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            reviewStatusView.setText(spannableString);

            String remarkReview = bean.getAuditRemark();
            if (TextUtils.isEmpty(remarkReview)) {
                reviewRemarkView.setVisibility(View.GONE);
            } else {
                reviewRemarkView.setVisibility(View.VISIBLE);
                reviewRemarkView.setText(String.format("审核说明：%s", remarkReview));
            }
        }

    }

    /**
     * Shows at most four images as equal squares in one row, each opening a full-screen viewer. A
     * null or empty list hides the row.
     */
    private void setupMissedDescriptionImages(List<String> imageUrls) {
        if (imageUrls == null || imageUrls.isEmpty()) {
            missingDesImageLayout.setVisibility(View.GONE);
            return;
        }

        missingDesImageLayout.setVisibility(View.VISIBLE);
        // Cleared before re-adding so that repeated refreshes do not stack images.
        missingDesImageLayout.removeAllViews();
        final List<ImageBean> imageBeans = new ArrayList<>();
        // Stops at four URLs; any further ones are ignored.
        for (int i = 0; i < imageUrls.size() && i < 4; i++) {
            ImageBean bean = new ImageBean();
            bean.setName(imageUrls.get(i));
            imageBeans.add(bean);
        }
        DisplayMetrics metrics = LMmanagerApplication.context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int margin = LMmanagerApplication.context.getResources().getDimensionPixelSize(R.dimen.margin_large);
        // Five margins come off the screen width: the three gaps set below plus two more. With
        // 1080 px and a 30 px margin, each image is (1080 − 150) / 4 = 232 px.
        int imageWidth = (width - margin * 5) / 4;
        for (int i = 0; i < imageBeans.size(); i++) {
            final ImageBean bean = imageBeans.get(i);
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, imageWidth);
            // Only images after the first get a left margin, which gives the three inner gaps.
            if (i > 0) {
                lp.leftMargin = margin;
            }
            missingDesImageLayout.addView(imageView, lp);
            Glide.with(mContext).load(bean.getName()).centerCrop().into(imageView);

            // The index is captured per image, so the viewer opens the full list at the tapped
            // picture.
            final int position = i;
            // 展示大图
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DisplayActivity.class);
                    intent.putExtra("imgs", (Serializable) imageBeans);
                    intent.putExtra("position", position);
                    UIHelper.jump(mContext, intent);
                }
            });
        }
    }

    /**
     * Does nothing until a detail has loaded or when no phone number is present; the number is
     * passed as both arguments.
     */
    @OnClick(R.id.button_dial_patrol_man)
    public void dialPatrolMan() {
        if (bean == null) return;
        String telephone = bean.getDealUserPhone();
        if (TextUtils.isEmpty(telephone)) return;
        DialogManager.sendCall(this, telephone, telephone);
    }

    /**
     * Puts the load view back into its loading state, then runs the same two-request chain as
     * pull-to-refresh.
     */
    @Override
    public void reload() {
        loadView.onLoad();
        refresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_done_epatrol_point_detail;
    }

    @Override
    protected String getTitleString() {
        return "巡更点详情";
    }
}
