/*
 * Shows one visitor record fetched by its id from VisitorService, fills the visitor, car and owner
 * sections, and lets the user call either party, edit the visit, mark the visitor as leaving, or
 * open a car's parking offences. refresh() is the one load path: the swipe gesture, the load
 * view's reload listener, onNewIntent, a successful edit result and a successful leave request all
 * call it, and each loaded response replaces detailBean and reruns setupUI. setupUI fills the
 * visitor section before the owner section, but each plate row reads ownerId and communityId only
 * when it is tapped, so it sees the values the owner section stored. A missing id, an empty
 * response or a missing visitor shows a toast and closes the screen.
 */
package com.braberel.manager.ui.visit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.query.ParkIllegalListActivity;
import com.braberel.manager.ui.visit.api.VisitorService;
import com.braberel.manager.ui.visit.bean.ParkingOrderInfoBean;
import com.braberel.manager.ui.visit.bean.VisitDetailBean;
import com.braberel.manager.ui.visit.utils.VisitorInquiryHelper;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.LoadView;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Date;
import java.util.List;

public class VisitorInquiryDetailActivity extends BaseTitleLoadViewActivity {
    /**
     * Request code used when opening the edit screen; onActivityResult matches it to reload after
     * a successful edit.
     */
    private static final int REQUEST_CODE_EDIT = 1;
    private static final String EXTRA_VISITOR_ID = "visitorId";
    private static final String EXTRA_PASS_STATUS = "passStatus";

    /**
     * 来访ID
     */
    private String visitorId;
    /**
     * Pass status supplied by the caller, compared in setupVisitorUI with the loaded status to
     * decide whether to report RESULT_OK; it is null when the screen was opened through start().
     */
    private String originalPassStatus;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    private LoadView loadView;

    /******* 来访人员信息 *******/
    @BindView(R.id.tv_visitor_name)
    TextView visitorNameView;
    @BindView(R.id.tv_visit_purpose)
    TextView visitPurposeView;
    @BindView(R.id.tv_dial_visitor)
    TextView dialVisitorView;               // 拨打来访人员电话
    @BindView(R.id.tv_visitor_id)
    TextView visitorIdView;
    @BindView(R.id.tv_visitor_remark)
    TextView visitorRemarkView;
    @BindView(R.id.visitor_divider2)
    View visitorDivider2;
    @BindView(R.id.ll_plate_numbers)
    LinearLayout plateNumbersLayout;
    @BindView(R.id.tv_visitor_in_time)
    TextView visitorInTimeView;
    @BindView(R.id.tv_visitor_out_time)
    TextView visitorOutTimeView;

    /******* 业主信息 *******/
    @BindView(R.id.tv_owner_name)
    TextView ownerNameView;
    @BindView(R.id.tv_dial_owner)
    TextView dialOwnerView;                 // 拨打业主电话
    @BindView(R.id.tv_owner_address)
    TextView ownerAddressView;
    @BindView(R.id.ll_owner_section)
    LinearLayout ownerSectionLayout;

    @BindView(R.id.button_visitor_leave)
    CommonBottomButton visitorLeaveButton;

    /**
     * Both phone fields are written by the setup methods and read by onClickView when a dial view
     * is tapped.
     */
    private String visitorPhone;
    private String ownerPhone;
    /**
     * Written by setupOwnerUI and read by the plate-row click listeners at tap time, not when the
     * rows are built.
     */
    private String ownerId;
    private String communityId;

    /**
     * Latest successfully loaded detail, null until the first load succeeds; the error and
     * completion handlers use that null to tell a first load from a later refresh.
     */
    private VisitDetailBean detailBean;
    private VisitorService apiService;

    /**
     * The caller's requestCode comes back in its own onActivityResult, where a RESULT_OK set in
     * setupVisitorUI signals that the pass status changed.
     */
    public static void startForResult(Context context, String visitId, String passStatus, int requestCode) {
        UIHelper.jumpForResult(context, getStarterIntent(context, visitId, passStatus), requestCode);
    }

    public static void startForResult(Fragment fragment, String visitId, String passStatus, int requestCode) {
        UIHelper.jumpForResult(fragment, getStarterIntent(fragment.getContext(), visitId, passStatus), requestCode);
    }

    private static Intent getStarterIntent(Context context, String visitId, String passStatus) {
        Intent intent = new Intent(context, VisitorInquiryDetailActivity.class);
        intent.putExtra(EXTRA_VISITOR_ID, visitId);
        intent.putExtra(EXTRA_PASS_STATUS, passStatus);
        return intent;
    }

    /**
     * No pass-status extra is added here, so originalPassStatus stays null and the equals check in
     * setupVisitorUI never matches, which sets RESULT_OK on every load.
     */
    public static void start(Context context, String visitId) {
        Intent intent = new Intent(context, VisitorInquiryDetailActivity.class);
        intent.putExtra(EXTRA_VISITOR_ID, visitId);
        UIHelper.jump(context, intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The null check covers the case where the view bindings have already been cleared.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
            refresh();
        }
    }

    @Override
    protected String getTitleString() {
        return this.getString(R.string.visitor_inquiry_detail_title);
    }

    @Override
    public String getBarRightText() {
        return this.getString(R.string.edit);
    }

    @Override
    protected void barRightOnclick() {
        // Tapping edit does nothing until a detail with a visitor has loaded.
        if (detailBean != null) {
            final VisitDetailBean.VisitorBean visitorBean = detailBean.getVisitor();
            if (visitorBean != null) {
                MobclickAgent.onEvent(mContext, "VisitorQuery_EditCarsInfo");
                String plateNumber = "";
                List<VisitDetailBean.CarInfoBean> list = visitorBean.getCarInfo();
                // Only the first car's plate goes to the edit screen; with no cars an empty string
                // is passed.
                if (list != null && list.size() > 0) {
                    plateNumber = list.get(0).getPlateNumber();
                }
                EditVisitorTimelineActivity.startForResult(this, visitorId, plateNumber, REQUEST_CODE_EDIT);
            }
        }
    }

    @Override
    protected void setContent() {
        visitorId = getIntent().getStringExtra(EXTRA_VISITOR_ID);
        originalPassStatus = getIntent().getStringExtra(EXTRA_PASS_STATUS);
        loadView = LoadView.create(this);
        loadView.setReloadListener(() -> {
            refresh();
        });

        refreshLayout.setOnRefreshListener(() -> refresh());
        visitorLeaveButton.setButtonClickListener(() -> {
            visitorLeave();
            return null;
        });
        // The service must exist before refresh() runs, because refresh dereferences it without a
        // check.
        apiService = RetrofitManager.createService(VisitorService.class);
        loadView.onLoad();
    }

    @Override
    protected void refresh() {
        // Without an id no request is made and the screen closes straight away.
        if (TextUtils.isEmpty(visitorId)) {
            onNoVisitorInfo();
            return;
        }
        apiService.getVisitorDetailRx(visitorId)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                })
                .filter(new Predicate<SimpleResp<VisitDetailBean>>() {
                    @Override
                    public boolean test(SimpleResp<VisitDetailBean> resp) throws Exception {
                        return resp.getData() != null;
                    }
                })
                .map(new Function<SimpleResp<VisitDetailBean>, VisitDetailBean>() {
                    @Override
                    public VisitDetailBean apply(SimpleResp<VisitDetailBean> resp) throws Exception {
                        return resp.getData();
                    }
                })
                .subscribe(new Consumer<VisitDetailBean>() {
                    @Override
                    public void accept(VisitDetailBean detailBean) throws Exception {
                        loadView.onloadFinish();
                        // The lambda parameter shadows the field, hence the qualified assignment.
                        VisitorInquiryDetailActivity.this.detailBean = detailBean;
                        setupUI();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        // On a first load the error view replaces the content; on a later refresh
                        // the old content stays and only the toast appears.
                        if (detailBean == null) {
                            loadView.onError();
                        }
                        CustomToast.showError(mContext, resp.getMsg());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (detailBean == null) {
                            onNoVisitorInfo();
                        }
                    }
                });
    }

    /**
     * Shared exit for every case where there is nothing to show: it toasts and then finishes the
     * activity.
     */
    private void onNoVisitorInfo() {
        CustomToast.makeToast(this, "无法获取来访信息");
        UIHelper.finish(this);
    }

    private void setupUI() {
        if (this.detailBean == null) {
            onNoVisitorInfo();
            return;
        }
        setupVisitorUI(detailBean.getVisitor(), detailBean.getOrderInfo());
        setupOwnerUI(detailBean.getInviter());
    }

    /**
     * Also records the visitor phone and decides, from the loaded pass status, both the activity
     * result and whether the leave button is visible.
     */
    private void setupVisitorUI(VisitDetailBean.VisitorBean visitorBean, ParkingOrderInfoBean orderInfo) {
        if (visitorBean == null) {
            onNoVisitorInfo();
            return;
        }
        // 姓名
        String visitorName = VisitorInquiryHelper.getVisitorNameWithTitle(visitorBean.getSurname(), String.valueOf(visitorBean.getGender()));
        visitorNameView.setText(visitorName);

        // 来访目的
        String purpose = visitorBean.getPurpose();
        String visitPurpose = VisitorInquiryHelper.getVisitPurpose(purpose);
        // The purpose text is wrapped in parentheses, for example "(x)".
        visitPurposeView.setText(String.format("(%s)", visitPurpose));

        // 电话号码隐藏
        visitorPhone = visitorBean.getMobilePhone();
        // The dial view is hidden when there is no number, so it is never offered for an empty
        // phone.
        if (TextUtils.isEmpty(visitorPhone)) {
            dialVisitorView.setVisibility(View.GONE);
        } else {
            dialVisitorView.setVisibility(View.VISIBLE);
        }

        // 身份证号
        String idCard = visitorBean.getIdCard();
        if (TextUtils.isEmpty(idCard)) {
            visitorIdView.setVisibility(View.GONE);
        } else {
            visitorIdView.setText(String.format("身份证号：%s", idCard));
            visitorIdView.setVisibility(View.VISIBLE);
        }

        // 备注
        String remark = visitorBean.getRemark();
        // The divider is hidden together with the remark, so no stray line remains when there is
        // no remark.
        if (TextUtils.isEmpty(remark)) {
            visitorRemarkView.setVisibility(View.GONE);
            visitorDivider2.setVisibility(View.GONE);
        } else {
            visitorRemarkView.setText(String.format("备注：%s", remark));
            visitorRemarkView.setVisibility(View.VISIBLE);
            visitorDivider2.setVisibility(View.VISIBLE);
        }

        List<VisitDetailBean.CarInfoBean> carInfoBeans = visitorBean.getCarInfo();
        setupVisitorPlateNumbers(carInfoBeans);

        String visitorInTimeStr = StringUtils.newString(visitorBean.getArriveAt());
        visitorInTimeView.setText(String.format("进入园区：%s", visitorInTimeStr));

        String visitorOutTimeStr = StringUtils.newString(visitorBean.getLeaveAt());
        // With no leave time the whole out-time line is hidden.
        if (TextUtils.isEmpty(visitorOutTimeStr)) {
            visitorOutTimeView.setVisibility(View.GONE);
        } else {
            String labelText = "离开园区";
            Date visitorInTime = DateUtils.getDateTimeFromString(visitorInTimeStr);
            Date visitorOutTime = DateUtils.getDateTimeFromString(visitorOutTimeStr);
            if (visitorInTime != null && visitorOutTime != null) {
                long diff = visitorOutTime.getTime() - visitorInTime.getTime();
                // A leave time earlier than the arrival, for example arrival 10:00 and leave
                // 09:00, gives a negative diff and switches to the earlier-departure label; if
                // either string fails to parse, the default label stays.
                if (diff < 0) {
                    labelText = "上次离开园区";
                }
            }
            visitorOutTimeView.setVisibility(View.VISIBLE);
            visitorOutTimeView.setText(String.format("%s：%s", labelText, visitorOutTimeStr));
        }

        String passStatus = StringUtils.newString(visitorBean.getPassStatus());
        // Any difference from the status the caller passed in reports RESULT_OK, so the caller can
        // tell that the record changed.
        if (!passStatus.equals(originalPassStatus)) {
            setResult(Activity.RESULT_OK);
        }

        final int passStatusState = StringUtils.toInt(passStatus);
        // The leave button is shown only when the visitor type is "4" and the pass status parses
        // to 1; in every other case it is hidden.
        if ("4".equals(visitorBean.getVisitorType()) && passStatusState == 1) {
            visitorLeaveButton.setVisibility(View.VISIBLE);
        } else {
            visitorLeaveButton.setVisibility(View.GONE);
        }
    }

    private void setupVisitorPlateNumbers(List<VisitDetailBean.CarInfoBean> carInfoBeans) {
        // Clearing the rows first stops each refresh from appending duplicates.
        plateNumbersLayout.removeAllViews();
        if (carInfoBeans == null || carInfoBeans.size() == 0) {
            return;
        }
        int carCount = carInfoBeans.size();
        for (int i = 0; i < carCount; i++) {
            // 只显示前三个车牌
            if (i > 2) {
                break;
            }
            VisitDetailBean.CarInfoBean carInfoBean = carInfoBeans.get(i);
            // The row is inflated against the container for its layout params, but not attached,
            // and is added at the end of the loop body.
            View visitorPlateNumberLayoutView = LayoutInflater.from(this).inflate(R.layout.visitor_inquiry_detail_plate_number_item, plateNumbersLayout, false);
            TextView plateNumberView = (TextView) visitorPlateNumberLayoutView.findViewById(R.id.tv_plate_number);
            TextView offenceCountView = (TextView) visitorPlateNumberLayoutView.findViewById(R.id.tv_offence_count);
            // 车牌
            final String plateNumber = StringUtils.newString(carInfoBean.getPlateNumber());
            plateNumberView.setText(plateNumber);
            // 违停次数
            String offenceStr = String.valueOf(carInfoBean.getOffenceCount());
            SpannableString offencesCountSpan = new SpannableString(String.format("违停%s次", offenceStr));
            // The two-character prefix puts the count at index 2, so the span runs from 2 to 2
            // plus the count's length; a count of 12 colours indices 2 to 4, which is just "12".
            offencesCountSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_red)), 2, offenceStr.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            offenceCountView.setText(offencesCountSpan);
            // 点击事件
            visitorPlateNumberLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "VisitorQuery_OffenceInfo");
                    // ownerId and communityId are read at tap time, so they hold whatever
                    // setupOwnerUI stored after this row was built.
                    ParkIllegalListActivity.start(mContext, plateNumber, ownerId, communityId, true);
                }
            });
            plateNumbersLayout.addView(visitorPlateNumberLayoutView);
        }
    }

    private void setupOwnerUI(VisitDetailBean.InviterBean inviterBean) {
        // Without inviter data the whole owner section is hidden.
        if (inviterBean == null) {
            ownerSectionLayout.setVisibility(View.GONE);
            return;
        }
        ownerSectionLayout.setVisibility(View.VISIBLE);
        ownerId = inviterBean.getOwnerId();
        communityId = inviterBean.getCommunityId();
        String ownerNameStr = StringUtils.newString(inviterBean.getOwnerName());
        ownerNameView.setText(ownerNameStr);

        ownerPhone = inviterBean.getOwnerPhone();
        if (TextUtils.isEmpty(ownerPhone)) {
            dialOwnerView.setVisibility(View.GONE);
        } else {
            dialOwnerView.setVisibility(View.VISIBLE);
        }

        String ownerAddress = inviterBean.getOwnerAddress();
        ownerAddressView.setText(ownerAddress);
    }

    @OnClick({R.id.tv_dial_owner, R.id.tv_dial_visitor})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_dial_owner:
                // The empty check repeats the visibility rule, so a tap never dials an empty
                // number.
                if (!TextUtils.isEmpty(ownerPhone)) {
                    DialogManager.sendCall(this, ownerPhone);
                }
                break;
            case R.id.tv_dial_visitor:
                if (!TextUtils.isEmpty(visitorPhone)) {
                    DialogManager.sendCall(this, visitorPhone);
                }
                break;
        }
    }

    /**
     * The progress dialog covers the request and is cancelled after it ends; on success the detail
     * is reloaded, which also re-evaluates whether the leave button stays visible.
     */
    private void visitorLeave() {
        ProgressDialogUtils.showProgress(mContext);
        apiService.visitorLeavingPark(visitorId)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() {
                        ProgressDialogUtils.cancelProgress();
                    }
                })
                .subscribe(new Consumer<SimpleResp<Boolean>>() {
                    @Override
                    public void accept(SimpleResp<Boolean> resp) {
                        // The reload runs only while the bindings are still in place.
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(true);
                            refresh();
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        CustomToast.showError(mContext, resp.getMsg());
                    }
                })
                .isDisposed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the edit screen triggers a reload; other codes and a cancelled
        // edit are ignored.
        switch (requestCode) {
            case REQUEST_CODE_EDIT:
                if (resultCode == Activity.RESULT_OK) {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(true);
                        refresh();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.visitor_inquiry_activity_detail;
    }
}
