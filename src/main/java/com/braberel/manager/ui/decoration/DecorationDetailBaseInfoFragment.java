/*
 * Shows the base details of one decoration job and starts its follow-up screens. The job id comes
 * in through the arguments, and each refresh runs an inherited completion check and loads the
 * details over the network. updateUI fills the rows and sets isStartDecoration and infoBean, which
 * the button and click handlers read later. The left button first checks the local database for an
 * existing record, then finds a stage id from preferences or from the stage list on the network.
 * The right button opens the editor. A RESULT_OK from the editor or the check screen triggers
 * another refresh.
 */
package com.braberel.manager.ui.decoration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.R;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.app.LmSharePrefManager;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.dbuitls.db.sqlite.Selector;
import com.braberel.manager.ui.decoration.api.DecorationService;
import com.braberel.manager.ui.decoration.bean.DecorationBaseInfoBean;
import com.braberel.manager.ui.decoration.bean.DecorationFeedBackBean;
import com.braberel.manager.ui.decoration.bean.DecorationStage;
import com.braberel.manager.ui.decoration.callback.DecorationStageCallback;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.ValueConstant;
import com.braberel.manager.view.NormalTextItemLayout;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTwoButton;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import retrofit2.Call;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public class DecorationDetailBaseInfoFragment extends BaseDecorationDetailFragment {

    private static final String PARAMS_ID = "PARAMS_ID";

    /**
     * Request codes for the editor and the check screen; onActivityResult refreshes after either
     * one returns RESULT_OK.
     */
    private static final int REQUEST_DETAIL = 10001;
    private static final int REQUEST_CHECK = 20001;

    @BindView(R.id.nt_address)
    NormalTextItemLayout ntAddress;
    @BindView(R.id.nt_start_date)
    NormalTextItemLayout ntStartDate;
    @BindView(R.id.nt_end_date)
    NormalTextItemLayout ntEndDate;
    @BindView(R.id.nt_mode)
    NormalTextItemLayout ntMode;
    @BindView(R.id.nt_fee)
    NormalTextItemLayout ntFee;
    @BindView(R.id.nt_deposit_amount)
    NormalTextItemLayout ntDepositAmount;
    @BindView(R.id.nt_deposit_refund)
    NormalTextItemLayout ntDepositRefund;
    @BindView(R.id.refresh_layout)
    BaseSwipeRefreshLayout refreshLayout;
    @BindView(R.id.nt_real_start_date)
    NormalTextItemLayout ntRealStartDate;
    @BindView(R.id.nt_real_end_date)
    NormalTextItemLayout ntRealEndDate;
    @BindView(R.id.nt_stage)
    NormalTextItemLayout ntStage;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.ll_decoration_log)
    LinearLayout llDecorationLog;
    @BindView(R.id.v_line_start)
    View vLineStart;
    @BindView(R.id.v_line_middle)
    View vLineMiddle;
    @BindView(R.id.v_line_end)
    View vLineEnd;
    @BindView(R.id.bottom_btn)
    CommonTwoButton bottomBtn;

    private String param_id;
    /**
     * Chooses which check the left button starts: true for the entry check, false for the
     * completion acceptance. It starts as true, and updateUI changes it only when an inspection
     * point is configured.
     */
    private boolean isStartDecoration = true;
    /**
     * The last bean that loaded successfully, or null before the first load. It is passed to the
     * editor and the check screen, and it supplies the inspection point id for the log screen.
     */
    private DecorationBaseInfoBean infoBean;

    public static DecorationDetailBaseInfoFragment newInstance(String id) {
        Bundle args = new Bundle();
        DecorationDetailBaseInfoFragment baseInfoFragment = new DecorationDetailBaseInfoFragment();
        args.putString(PARAMS_ID, id);
        baseInfoFragment.setArguments(args);
        return baseInfoFragment;
    }

    @Override
    protected void setContent() {
        if (getArguments() != null) {
            param_id = getArguments().getString(PARAMS_ID);
        }
        // A pull-to-refresh gesture runs the same refresh() that onActivityResult calls.
        refreshLayout.initSwipeRefresh(this::refresh);

        // Uses isStartDecoration as it stands when tapped, so the entry or completion check
        // follows the latest updateUI. A DbException from the local query is printed and the tap
        // does nothing more.
        bottomBtn.setLeftButtonClickListener(() -> {
            try {
                goCheckActivity(isStartDecoration);
            } catch (DbException e) {
                e.printStackTrace();
            }
            return null;
        });
        bottomBtn.setRightButtonClickListener(() -> {
            onCompileClick();
            return null;
        });
    }

    @Override
    protected void refresh() {
        if (refreshLayout != null) {
            // The inherited completion check and the detail request both run inside the delayed
            // refresh. refresh does nothing when the layout is null.
            refreshLayout.refreshDelay(() -> {
                checkCompleteSituation(param_id);
                loadFromNet(param_id);
            });
        }
    }

    private void loadFromNet(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        AdvancedRetrofitHelper.enqueue(DecorationDetailBaseInfoFragment.this, RetrofitManager.createService(DecorationService.class).getDecorationBaseInfo(id),
                new SimpleRetrofitCallback<SimpleResp<DecorationBaseInfoBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<DecorationBaseInfoBean>> call, SimpleResp<DecorationBaseInfoBean> response) {
                        DecorationBaseInfoBean bean = response.getData();
                        if (bean == null) {
                            // When the response has no data, only the refresh spinner stops.
                            // infoBean and the rows keep their previous values.
                            refreshLayout.refreshComplete();
                            return;
                        }
                        infoBean = bean;
                        try {
                            updateUI(bean);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }

                        // The spinner stops after updateUI. A DbException from updateUI is caught
                        // just above, so it still stops.
                        refreshLayout.refreshComplete();
                    }

                    @Override
                    public void onError(Call<SimpleResp<DecorationBaseInfoBean>> call, String errCode, String errMessage) {
                        refreshLayout.refreshComplete();
                        CustomToast.makeNetErrorToast(mContext, errMessage);
                    }
                });
    }

    private void updateUI(DecorationBaseInfoBean bean) throws DbException {
        if (bean == null) {
            return;
        }
        ntAddress.setrText(bean.getAddress());
        ntStartDate.setrText(DateUtils.formatDateTimeValue(bean.getBeginDate()));
        ntEndDate.setrText(DateUtils.formatDateTimeValue(bean.getEndDate()));
        ntMode.setrText(ValueConstant.TRASH_CLEAR_MODE.modeValue(bean.getTrashClearMode()));
        // An empty fee shows as "0.00 元". The two deposit rows below follow the same rule.
        ntFee.setrText(String.format("%s 元", TextUtils.isEmpty(bean.getTrashClearFee()) ? "0.00" : bean.getTrashClearFee()));
        ntDepositAmount.setrText(String.format("%s 元", (TextUtils.isEmpty(bean.getDepositAmount()) ? "0.00" : bean.getDepositAmount())));
        ntDepositRefund.setrText(String.format("%s 元", (TextUtils.isEmpty(bean.getDepositRefund()) ? "0.00" : bean.getDepositRefund())));
        // The actual start and end rows are hidden when their dates are empty. updateLineVisible
        // reads this visibility later.
        ntRealStartDate.setVisibility(TextUtils.isEmpty(bean.getRealBeginDate()) ? View.GONE : View.VISIBLE);
        ntRealStartDate.setrText(DateUtils.formatDateTimeValue(StringUtils.newString(bean.getRealBeginDate())));
        ntRealEndDate.setVisibility(TextUtils.isEmpty(bean.getRealEndDate()) ? View.GONE : View.VISIBLE);
        ntRealEndDate.setrText(DateUtils.formatDateTimeValue(bean.getRealEndDate()));

        //只要存在 实际装修开始时间 和 实际装修结束时间则 "底部操作按钮" 消失
        bottomBtn.setVisibility(TextUtils.isEmpty(bean.getRealBeginDate()) || TextUtils.isEmpty(bean.getRealEndDate()) ? View.VISIBLE : View.GONE);
        // The check buttons and the log area apply only when the inspection point id is a positive
        // integer. For an empty id or "0", the else branch hides the left button instead.
        if (!TextUtils.isEmpty(bean.getInspectPointId()) && StringUtils.toInt(bean.getInspectPointId()) > 0) {
            //配置了巡更 配置巡更按钮

            //如果存在实际装修开始时间 但是不存在实际装修结束时间 则巡更类型为：装修竣工验收, 如果不存在 实际装修开始时间 则巡更类型为：装修进场检查
            if (!TextUtils.isEmpty(bean.getRealBeginDate())) {
                // A start date with no end date means the work is underway, so the button offers
                // completion acceptance. When both dates exist, the left button is hidden.
                if (TextUtils.isEmpty(bean.getRealEndDate())) {
                    isStartDecoration = false;
                    bottomBtn.setLeftButtonVisibility(View.VISIBLE);
                    bottomBtn.setLeftButtonText("装修竣工验收");
                } else {
                    bottomBtn.setLeftButtonVisibility(View.GONE);
                }
            } else {
                // With no actual start date, the button offers the entry check, whatever the end
                // date is.
                isStartDecoration = true;
                bottomBtn.setLeftButtonVisibility(View.VISIBLE);
                bottomBtn.setLeftButtonText("装修进场检查");
            }


            //在实际装修开盖时间和实际装修结束时间都没填写的情况下, 装修日志是空的
            if (TextUtils.isEmpty(bean.getRealBeginDate()) && TextUtils.isEmpty(bean.getRealEndDate())) {
                // The log area stays hidden until at least one actual date exists.
                llDecorationLog.setVisibility(View.GONE);
            } else {
                llDecorationLog.setVisibility(View.VISIBLE);
                // The stage row and the feedback text each hide when their value is empty. Their
                // text is still set from newString, so a later load can show them.
                ntStage.setVisibility(TextUtils.isEmpty(bean.getConstructionStage()) ? View.GONE : View.VISIBLE);
                ntStage.setrText(StringUtils.newString(bean.getConstructionStage()));

                tvFeedback.setVisibility(TextUtils.isEmpty(bean.getFeedback()) ? View.GONE : View.VISIBLE);
                tvFeedback.setText(String.format("巡查反馈: %s", StringUtils.newString(bean.getFeedback())));
            }
        } else {
            // The left button is hidden here, but isStartDecoration keeps its earlier value.
            bottomBtn.setLeftButtonVisibility(View.GONE);
        }


        // This must run after the visibilities above are set, because updateLineVisible reads
        // isShown on the date rows.
        updateLineVisible();
    }

    private void updateLineVisible() {
        // isShown is true only when the row and all of its ancestors are visible. The outer
        // dividers appear when either actual-date row shows, and the middle divider only when the
        // end row shows.
        vLineStart.setVisibility(ntRealStartDate.isShown() || ntRealEndDate.isShown() ? View.VISIBLE : View.GONE);
        vLineEnd.setVisibility(ntRealStartDate.isShown() || ntRealEndDate.isShown() ? View.VISIBLE : View.GONE);
        vLineMiddle.setVisibility(ntRealEndDate.isShown() ? View.VISIBLE : View.GONE);
    }

    private void onCompileClick() {
        // Logs an analytics event, then opens the editor with infoBean, which is null if nothing
        // has loaded yet.
        MobclickAgent.onEvent(mContext, "DecorationManager_BaseInfoEdit");
        DecorationDetailBaseInfoEditActivity.goForResult(mContext, infoBean, REQUEST_DETAIL);
    }

    private void goCheckActivity(boolean isStart) throws DbException {
        //如果本地已有该类型的检查记录则不给操作
        String title = "进场检查";
        // Any local feedback record with this decoration id and the matching check type blocks a
        // new check. Only its existence is tested, not its contents.
        boolean isSince = LMmanagerApplication.dbUtils.findFirst(
                Selector.from(DecorationFeedBackBean.class)
                        .where("decorationId", "=", param_id)
                        .and("type", "=", isStart ? "进场检查" : "竣工验收")) != null;

        if (isSince) {
            // The toast names the blocked check: the completion acceptance when isStart is false,
            // otherwise the entry check.
            CustomToast.makeToast(mContext, String.format("%s任务已经执行完毕, 请及时提交待上传信息", !isStart ? "竣工验收" : title));
            return;
        }
        // The stage id cached in preferences is read under a key chosen by isStart. If it is
        // present, the check screen opens with no network call.
        String stageId = LmSharePrefManager.get("MAIN_BASIC_DATA", isStart ? "start_stage" : "finish_stage");
        if (TextUtils.isEmpty(stageId)) {
            //首先拿到装修stageId, ID判断是年 "进场检查" 还是竣工验收
            getStageId(!isStart ? "竣工验收" : title);
        } else {
            DecorationCheckActivity.goForResult(getActivity(), !isStart ? "竣工验收" : title, stageId, infoBean, REQUEST_CHECK);
        }
    }

    private void getStageId(final String stageTypeValue) {
        // The progress dialog is dismissed in onEnd.
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(DecorationDetailBaseInfoFragment.this,
                RetrofitManager.createService(DecorationService.class).getStage(),
                new DecorationStageCallback() {
                    @Override
                    public void onEnd(Call<SimpleListResp<DecorationStage>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }

                    @Override
                    public void onSuccess(Call<SimpleListResp<DecorationStage>> call, SimpleListResp<DecorationStage> response) {
                        // The callback's base handling runs first, then the stage list is searched
                        // for the label.
                        super.onSuccess(call, response);
                        getStageIdToCheck(stageTypeValue, response.getData());
                    }
                });
    }

    /**
     * Searches the stage list in order for the first stage whose name equals the label. For
     * example, with the completion label, the first stage named that way supplies the id. A null
     * list returns silently, and no match shows a retry toast instead of opening the check.
     */
    private void getStageIdToCheck(final String stageTypeValue, List<DecorationStage> decorationStages) {
        if (decorationStages == null) {
            return;
        }
        String stageId = "";
        for (DecorationStage stage : decorationStages) {
            if (stage.getStage().equals(stageTypeValue)) {
                stageId = stage.getStageId();
                break;
            }
        }
        if (TextUtils.isEmpty(stageId)) {
            CustomToast.makeToast(mContext, "无法获取对应的装修阶段ID, 请重试");
            return;
        }

        DecorationCheckActivity.goForResult(getActivity(), stageTypeValue, stageId, infoBean, REQUEST_CHECK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Both known request codes reload the details so
        // the buttons and dates reflect the new state.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == REQUEST_DETAIL || requestCode == REQUEST_CHECK) {
            refresh();
        }
    }

    @OnClick(R.id.ll_decoration_log)
    public void onViewClicked() {
        // Clicks before the first successful load are ignored. The log screen is opened by
        // inspection point id, not by decoration id.
        if (infoBean == null) {
            return;
        }
        DecorationLogActivity.go(mContext, infoBean.getInspectPointId());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_decoration_detail_base_info;
    }

}
