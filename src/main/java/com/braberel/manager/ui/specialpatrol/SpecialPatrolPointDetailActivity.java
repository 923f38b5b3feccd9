/*
 * Shows the detail of one special-patrol point log, identified by the "logId" intent extra, and
 * lets the user pull to refresh, retry after a failed load, dial the patrol worker, open reported
 * work orders and enlarge missed-check photos. Each refresh first requests the operation step list
 * and, once that call succeeds or fails, requests the point detail; only the detail response is
 * stored in bean and rendered. setupViews fills the header rows, then setupMissedDescriptionViews
 * handles the missed-check remark, photos and audit result, then the key point list is rebuilt
 * from scratch. The detail call's onEnd hides the loading view and the swipe indicator.
 */
package com.braberel.manager.ui.specialpatrol;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.braberel.manager.ui.epatrol.bean.PatrolPointStepBean;
import com.braberel.manager.ui.epatrol.bean.ReportBean;
import com.braberel.manager.ui.epatrol.utils.EPatrolHelper;
import com.braberel.manager.ui.epatrol.utils.MissedDesReviewStatus;
import com.braberel.manager.ui.order.NewServiceOrderActivity;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.ui.specialpatrol.api.SpecialPatrolService;
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolKeyPointBean;
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolPointDetailBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.ServiceOrderHelper;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.OperationStepView;
import com.braberel.manager.widget.LoadView;
import com.belvabex.common.utils.CommonExtendKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class SpecialPatrolPointDetailActivity extends BaseTitleLoadViewActivity implements LoadView.ReloadListener {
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

    @BindView(R.id.check_time_view)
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
    @BindView(R.id.operation_step)
    OperationStepView operationStepView;

    /**
     * Latest point detail from the server; it is null until the first detail request succeeds, and
     * every renderer and the dial action return early while it is null.
     */
    private SpecialPatrolPointDetailBean bean;
    private LoadView loadView;
    /**
     * Created in setContent, so refresh and getStepData must not run before setContent has passed
     * its id check.
     */
    private SpecialPatrolService apiService;
    /**
     * Id read from the "logId" extra; when it is empty, setContent closes the screen and refresh
     * does nothing.
     */
    private String pointLogId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_done_epatrol_point_detail;
    }

    @Override
    protected String getTitleString() {
        return "巡更点详情";
    }

    @Override
    protected void setContent() {
        pointLogId = getIntent().getStringExtra("logId");
        // Without an id there is nothing to load, so the screen closes; the return also skips
        // creating the service and load view, which is why refresh checks the id again.
        if(TextUtils.isEmpty(pointLogId)){
            UIHelper.finish(this);
            return;
        }
        patrolStyleLayout.setVisibility(View.VISIBLE);
        // The swipe gesture calls refresh directly; its spinner is turned off in the detail
        // callback's onEnd.
        refreshLayout.setOnRefreshListener(this::refresh);
        apiService = RetrofitManager.createService(SpecialPatrolService.class);
        loadView = LoadView.create(this);
        loadView.setReloadListener(this);
        loadView.onLoad();
    }

    @Override
    protected void refresh() {
        if(TextUtils.isEmpty(pointLogId))
            return;
        // The detail request is wrapped in the listener so it is enqueued only after the step list
        // call returns, which keeps the two requests in order.
        getStepData(()-> advanceEnqueue(apiService.getPointLogDetail(pointLogId), new SimpleRetrofitCallback<SimpleResp<SpecialPatrolPointDetailBean>>(){
            @Override
            public void onSuccess(Call<SimpleResp<SpecialPatrolPointDetailBean>> call, SimpleResp<SpecialPatrolPointDetailBean> response) {
                bean = response.getData();
                setupViews();
            }

            @Override
            public void onError(Call<SimpleResp<SpecialPatrolPointDetailBean>> call, String code, String msg) {
                // A failed detail load shows the server message and puts the load view into its
                // error state, whose retry leads to reload.
                CustomToast.showError(mContext, msg);
                loadView.onError();
            }

            @Override
            public void onEnd(Call<SimpleResp<SpecialPatrolPointDetailBean>> call) {
                if (loadView != null) {
                    loadView.onloadFinish();
                }
                // The binding's unbind sets refreshLayout to null, so a response that arrives
                // after unbinding must not touch it.
                if(refreshLayout != null && refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
            }
        }));
    }

    /**
     * Requests the operation steps for the same log and calls listener on both success and error,
     * so the chained detail request runs even when this call fails.
     */
    private void getStepData(SuccessListener listener) {
        advanceEnqueue(apiService.getOptStepList(pointLogId), new SimpleRetrofitCallback<SimpleResp<PatrolPointStepBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PatrolPointStepBean>> call, SimpleResp<PatrolPointStepBean> response) {
                super.onSuccess(call, response);
                // Called before the null checks, so an empty response still starts the detail
                // request.
                if (listener != null) {
                    listener.success();
                }
                if (response == null || response.getData() == null || response.getData().getStepList() == null) {
                    return;
                }
                // An empty step list hides the step view; a null list returns above and leaves the
                // view as it was.
                operationStepView.setVisibility(response.getData().getStepList().isEmpty() ? View.GONE : View.VISIBLE);
                // A null host id is replaced with an empty string before it reaches the view.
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
     * Copies bean into the views; the header texts pass through StringUtils.newString, and the key
     * point list is cleared and rebuilt on every call, so repeated refreshes do not duplicate
     * rows.
     */
    private void setupViews() {
        if (bean == null)
            return;
        //巡更手表
        bluetoothNumberView.setText(StringUtils.newString(bean.getBluetoothNum()));
        //巡更点
        patrolLocationView.setText(StringUtils.newString(bean.getLocation()));
        //巡更线路
        patrolRouteView.setText(StringUtils.newString(bean.getRouteName()));
        //巡更方式
        String patrolStyle = StringUtils.newString(bean.getType());
        patrolStyleView.setText(EPatrolHelper.getDonePatrolStyleText(patrolStyle));
        patrolStyleView.setTextColor(EPatrolHelper.getPatrolStyleTextColor(patrolStyle, false));
        //巡更人员
        String patrolMan = StringUtils.newString(bean.getDealUserName());
        // The dial row is shown only when a worker name exists; the phone number itself is checked
        // later, in dialPatrolMan.
        if(!TextUtils.isEmpty(patrolMan)){
            dialPatrolManButton.setVisibility(View.VISIBLE);
            patrolManView.setText(patrolMan);
        }else{
            dialPatrolManButton.setVisibility(View.GONE);
        }
        //打卡时间
        checkTimeView.setText(StringUtils.newString(bean.getFinishTime()));
        //打卡状态
        String checkStatus = StringUtils.newString(bean.getStatus());
        checkStatusView.setText(EPatrolHelper.getCheckStatusText(checkStatus));
        checkStatusView.setTextColor(EPatrolHelper.getCheckStatusTextColor(checkStatus));
        // For check status "3" or "4", the patrol style text set above is blanked, so this step
        // must stay after the style lines.
        if(checkStatus.equals("3") || checkStatus.equals("4")){
            patrolStyleView.setText("");
        }
        //漏检说明，审核结果
        setupMissedDescriptionViews();
        //巡更点内容
        keyPointsContainer.removeAllViews();
        // The container was emptied just above, so a null content list leaves the section empty
        // rather than showing stale rows.
        List<SpecialPatrolKeyPointBean> keyPoints = bean.getPatrolContents();
        if (keyPoints == null)
            return;
        for(int i = 0; i < keyPoints.size(); ++i){
            // Inflated with the container as parent but not attached, so the container's layout
            // params apply; the item is then added explicitly.
            View itemView = LayoutInflater.from(SpecialPatrolPointDetailActivity.this).inflate(R.layout.done_key_point_item, keyPointsContainer, false);
            keyPointsContainer.addView(itemView);
            SpecialPatrolKeyPointBean keyPointBean = keyPoints.get(i);
            //n、
            TextView indexView = itemView.findViewById(R.id.key_point_index);
            // Numbering is 1-based: index 2 shows "3、".
            indexView.setText(String.format(Locale.CHINA, "%d、", i + 1));
            //巡更点名称
            TextView keyPointNameView = itemView.findViewById(R.id.key_point_name);
            keyPointNameView.setText(StringUtils.newString(keyPointBean.getContent()));
            //巡更上报
            List<ReportBean> reportList = keyPointBean.getReportList();
            // A key point with no reports keeps its report section hidden and skips to the next
            // item, but if it is the last item its divider is hidden first.
            if(reportList == null || reportList.isEmpty()){
                if(i == keyPoints.size() - 1){
                    itemView.findViewById(R.id.big_divider).setVisibility(View.GONE);
                }
                continue;
            }
            LinearLayout reportLayout = itemView.findViewById(R.id.report_layout);
            reportLayout.setVisibility(View.VISIBLE);
            LinearLayout reportListContainer = itemView.findViewById(R.id.report_list_container);
            for(ReportBean report : reportList){
                View reportView = LayoutInflater.from(SpecialPatrolPointDetailActivity.this).inflate(R.layout.patrol_keypoint_report_item, reportListContainer, false);
                reportListContainer.addView(reportView);
                TextView workOrderNoView = reportView.findViewById(R.id.work_order_no);
                workOrderNoView.setText(StringUtils.newString(report.getSerialNumber()));
                TextView workOrderStatusView = reportView.findViewById(R.id.work_order_status);
                String workOrderStatus = StringUtils.newString(report.getOrderStatus());
                workOrderStatusView.setText(ServiceOrderHelper.getOrderStatusText(workOrderStatus));
                workOrderStatusView.setTextColor(ServiceOrderHelper.getOrderStatusColor(SpecialPatrolPointDetailActivity.this, workOrderStatus));
                // Each report row opens the work order page, whose URL the environment manager
                // builds from the report's order id; it is passed as "h5Url".
                reportView.setOnClickListener(v ->{
                    Intent intent = new Intent(mContext, NewServiceOrderActivity.class);
                    String h5Url = ApiEnvManager.INSTANCE.getServiceOrderDetailUrl(report.getOrderId());
                    intent.putExtra("h5Url", h5Url);
                    UIHelper.jump(mContext, intent);
                });
            }
            LinearLayout bigDividerView = itemView.findViewById(R.id.big_divider);
            // Only the final key point drops its bottom divider; with 3 items, index 2 hides it.
            if(i == keyPoints.size() - 1){
                bigDividerView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Shows the missed-check remark with its photos, then the audit block; the photos are set up
     * only when a remark exists.
     */
    private void setupMissedDescriptionViews(){
        if (bean == null)
            return;
        String missedDescription = bean.getRemark();
        if(TextUtils.isEmpty(missedDescription)){
            missingDesLayout.setVisibility(View.GONE);
        }else{
            missingDesLayout.setVisibility(View.VISIBLE);
            missingDesTextView.setText(missedDescription);
            setupMissedDescriptionImages(bean.getImgUrls());
        }
        //是否有审核结果
        final String AUDIT_STATUS_NONE = "0";
        final String AUDIT_STATUS_ACCEPT = "1";
        String auditStatus = bean.getAuditStatus();
        //审核结果布局是否显示
        if (AUDIT_STATUS_NONE.equals(auditStatus)) {
            reviewLayout.setVisibility(View.GONE);
        }else{
            reviewLayout.setVisibility(View.VISIBLE);
            String reviewStatusText = MissedDesReviewStatus.getStringText(auditStatus);
            //审核状态
            SpannableString reviewStatusString = new SpannableString("审核状态：" + reviewStatusText);
            int reviewStatusColor;
            // "1" gets the blue colour; every other status that is shown gets red.
            if(AUDIT_STATUS_ACCEPT.equals(auditStatus)){
                reviewStatusColor = ContextCompat.getColor(this, R.color.main_tint_blue);
            }else{
                reviewStatusColor = ContextCompat.getColor(this, R.color.text_red);
            }
            // The prefix is five characters long, so the span starts at index 5 and covers only
            // the status text; a 2-character status colours indices 5 up to 7, exclusive.
            reviewStatusString.setSpan(new ForegroundColorSpan(reviewStatusColor), 5, 5 + reviewStatusText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            reviewStatusView.setText(reviewStatusString);
            //审核说明
            String reviewRemark = bean.getAuditRemark();
            if(TextUtils.isEmpty(reviewRemark)){
                reviewRemarkView.setVisibility(View.GONE);
            }else{
                reviewRemarkView.setVisibility(View.VISIBLE);
                reviewRemarkView.setText(String.format("审核说明：%s", reviewRemark));
            }
        }
    }

    /**
     * Renders up to four thumbnails in one row; a null or empty list hides the row.
     */
    private void setupMissedDescriptionImages(List<String> pics){
        if(pics == null || pics.isEmpty()){
            missingDesImageLayout.setVisibility(View.GONE);
            return;
        }
        // Old thumbnails are removed next, so a refresh does not append a second set.
        missingDesImageLayout.setVisibility(View.VISIBLE);
        missingDesImageLayout.removeAllViews();
        //图片数据
        final ArrayList<ImageBean> pictures = new ArrayList<>();
        // Only the first four URLs are kept; six URLs give four thumbnails.
        for(int i = 0; i < pics.size(); ++i){
            if(i >= 4)
                break;
            ImageBean imageBean = new ImageBean();
            imageBean.setName(pics.get(i));
            pictures.add(imageBean);
        }
        //图片大小
        int screenWidth = LMmanagerApplication.context.getResources().getDisplayMetrics().widthPixels;
        int leftMargin = LMmanagerApplication.context.getResources().getDimensionPixelSize(R.dimen.margin_large);
        // The width leaves room for five margins across the screen; with a 1080 px screen and a 40
        // px margin, each square is (1080 - 200) / 4 = 220 px, and three of those margins become
        // the gaps set below.
        int pictureWidth = (screenWidth - 5 * leftMargin)/4;
        for(int i = 0; i < pictures.size(); ++i){
            ImageBean imageBean = pictures.get(i);
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pictureWidth, pictureWidth);
            // The first thumbnail gets no left margin, so the margin appears only between images.
            if(i > 0){
                params.leftMargin = leftMargin;
            }
            missingDesImageLayout.addView(imageView, params);
            Glide.with(mContext).load(imageBean.getName()).centerCrop().into(imageView);
            // Copied to a final local so each click listener keeps its own index.
            final int position = i;
            imageView.setOnClickListener(v ->{
                Intent intent = new Intent(mContext, DisplayActivity.class);
                // The whole list of up to four images is passed with the tapped index, so the
                // viewer opens on that picture.
                intent.putExtra("imgs", pictures);
                intent.putExtra("position", position);
                UIHelper.jump(mContext, intent);
            });
        }
    }

    /**
     * Does nothing without a loaded bean or a non-empty phone number; the number is passed as both
     * arguments to the call dialog.
     */
    @OnClick(R.id.btn_dial_patrol_man)
    public void dialPatrolMan(){
        if(bean == null)
            return;
        String phoneNumber = bean.getDealUserPhone();
        if(TextUtils.isEmpty(phoneNumber))
            return;
        DialogManager.sendCall(this, phoneNumber, phoneNumber);
    }

    /**
     * Retry from the load view's error state: shows loading again and repeats the full two-step
     * request.
     */
    @Override
    public void reload() {
        loadView.onLoad();
        refresh();
    }
}
