/*
 * Displays one meter reading record passed in as a serialized bean, using either a four-period
 * layout or a single-reading layout depending on the bean's peak-valley flag, and lets a permitted
 * user request a reading change. init reads the bean and builds the toolbar. initView then works
 * out the number of decimal places through limitInput and fills every field, formatting values to
 * that precision and highlighting usage that MeterHelper judges abnormal against the last period
 * and the range. The change button first asks the server whether the meter can be updated and
 * opens the feedback screen only on success; an updated bean returned from there replaces the
 * current one, redraws the screen and is passed back to the caller.
 */
package com.braberel.manager.ui.panel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.R;
import com.braberel.manager.adapter.CommonAddPhotoAdapter;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.core.util.SpecificPermissionManager;
import com.braberel.manager.model.bean.DeviceDetailBean;
import com.braberel.manager.model.bean.DeviceStatusEnum;
import com.braberel.manager.model.bean.PanelBean;
import com.braberel.manager.ui.panel.api.PanelService;
import com.braberel.manager.ui.panel.utils.MeterHelper;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.PanelReadValueView;
import com.braberel.manager.widget.CommonMenuItem;
import com.braberel.manager.widget.Toolbar;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;

public class PanelDetailActivity extends BaseActivity {
    /**
     * Request code for the feedback screen; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_CODE_CHANGE_READING = 1;

    /**
     * Key used both for the incoming bean and for the updated bean read from the feedback screen's
     * result, so that screen must return the bean under this same key.
     */
    private static final String EXTRA_PANEL_BEAN = "panelBean";

    @BindView(R.id.current_panel_real_value)
    PanelReadValueView currentPanelRealView;
    @BindView(R.id.current_panel_read_value)
    PanelReadValueView currentPanelReadView;
    @BindView(R.id.last_panel_real_value)
    PanelReadValueView lastPanelRealView;
    @BindView(R.id.last_panel_read_value)
    PanelReadValueView lastPanelReadView;
    @BindView(R.id.cl_special_layout)
    View clSpecialLayout;
    @BindView(R.id.cl_normal_layout)
    View clNormalLayout;

    @BindView(R.id.nt_cur_readout)
    CommonMenuItem ntCurReadout;
    @BindView(R.id.nt_exp_readout)
    CommonMenuItem ntExpReadout;
    @BindView(R.id.nt_rate)
    CommonMenuItem ntRate;
    @BindView(R.id.nt_cur_expent)
    CommonMenuItem ntCurExpent;
    @BindView(R.id.nt_last_usage)
    CommonMenuItem lastUsageView;
    @BindView(R.id.nt_exception_setting)
    CommonMenuItem exceptionSettingView;

    @BindView(R.id.nt_name)
    CommonMenuItem ntName;
    @BindView(R.id.nt_panel_serialnum)
    CommonMenuItem ntPanelSerialnum;
    @BindView(R.id.nt_plane_date)
    CommonMenuItem ntPlaneDate;
    @BindView(R.id.nt_device_status)
    CommonMenuItem ntDeviceStatus;
    @BindView(R.id.nt_panel_person)
    CommonMenuItem ntPanelPerson;
    @BindView(R.id.nt_execute_date)
    CommonMenuItem ntExecuteDate;

    @BindView(R.id.button_change_reading)
    CommonBottomButton changeReadingButton;
    @BindView(R.id.cl_panel_photo_layout)
    View panelPhotoView;
    @BindView(R.id.image_layout)
    RecyclerView photoListView;

    private PanelBean panelBean;

    /**
     * Created on the first change request and reused after that.
     */
    private PanelService apiService;

    /**
     * Decimal places used for every formatted reading and usage; limitInput resets it each time
     * initView runs, so it always matches the current bean.
     */
    private int floatNum = 2;

    /**
     * The result is delivered to originFragment through UIHelper.
     */
    public static void startForResult(Fragment originFragment, PanelBean panelBean, int requestCode) {
        Intent intent = new Intent(originFragment.getContext(), PanelDetailActivity.class);
        intent.putExtra(EXTRA_PANEL_BEAN, panelBean);
        UIHelper.jumpForResult(originFragment, intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panel_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        // Without a bean there is nothing to show, so the activity finishes before any view is
        // filled.
        panelBean = (PanelBean) intent.getSerializableExtra(EXTRA_PANEL_BEAN);
        if (panelBean == null) {
            finish();
        } else {
            String panelSerialNumStr = panelBean.getPanelSerialNum();
            //创建一个头部的 Toolbar 并注册退出事件
            Toolbar toolbar = Toolbar.create(mContext);
            toolbar.setTitle(panelSerialNumStr);
            toolbar.back();
            toolbar.setRight("新增报事");
            // The lambda reads the panelBean field at click time, so after a reading change the
            // report is built from the replaced bean.
            toolbar.right_text.setOnClickListener((View v) -> {
                DeviceDetailBean deviceDetailBean = DeviceDetailBean.newInstanseFromPanel(panelBean);
                AddNewReportActivity.go(mContext, deviceDetailBean);
            });
            initView();
        }
    }

    private void initView() {
        // Must run first, because every formatCurrentUsage call below reads floatNum.
        limitInput(panelBean.getBackhaul());
        String range = panelBean.getRange();
        // Only the value 1 selects the four-period layout; any other value shows the
        // single-reading layout.
        boolean isPeakValley = 1 == panelBean.getIsPeakValley();
        clNormalLayout.setVisibility(isPeakValley ? View.GONE : View.VISIBLE);
        clSpecialLayout.setVisibility(isPeakValley ? View.VISIBLE : View.GONE);
        if (isPeakValley) {
            //对应控件读数值
            currentPanelReadView.setSharpValue(MeterHelper.formatCurrentUsage(floatNum, panelBean.getTipCurReading()), false);
            currentPanelReadView.setPeakValue(MeterHelper.formatCurrentUsage(floatNum, panelBean.getPeakCurReading()), false);
            currentPanelReadView.setShoulderValue(MeterHelper.formatCurrentUsage(floatNum, panelBean.getFlatCurReading()), false);
            currentPanelReadView.setOffPeakValue(MeterHelper.formatCurrentUsage(floatNum, panelBean.getValleyCurReading()), false);

            lastPanelReadView.setSharpValue(MeterHelper.formatCurrentUsage(floatNum, panelBean.getTipLastReading()), false);
            lastPanelReadView.setPeakValue(MeterHelper.formatCurrentUsage(floatNum, panelBean.getPeakLastReading()), false);
            lastPanelReadView.setShoulderValue(MeterHelper.formatCurrentUsage(floatNum, panelBean.getFlatLastReading()), false);
            lastPanelReadView.setOffPeakValue(MeterHelper.formatCurrentUsage(floatNum, panelBean.getValleyLastReading()), false);

            //对应控件用量
            String tipLastUsage = panelBean.getTipLastUsage();
            lastPanelRealView.setSharpValue(MeterHelper.formatCurrentUsage(floatNum, tipLastUsage), false);

            String peakLastUsage = panelBean.getPeakLastUsage();
            lastPanelRealView.setPeakValue(MeterHelper.formatCurrentUsage(floatNum, peakLastUsage), false);

            String flatLastUsage = panelBean.getFlatLastUsage();
            lastPanelRealView.setShoulderValue(MeterHelper.formatCurrentUsage(floatNum, flatLastUsage), false);

            String valleyLastUsage = panelBean.getValleyLastUsage();
            lastPanelRealView.setOffPeakValue(MeterHelper.formatCurrentUsage(floatNum, valleyLastUsage), false);

            String sumLastUsage = panelBean.getLastUsage();
            lastPanelRealView.setContentOneValue(MeterHelper.formatCurrentUsage(floatNum, sumLastUsage), false);

            String tipCurUsage = panelBean.getTipCurUsage();
            // Each period's current usage is checked against the same period's last usage and the
            // shared range, and the inverted result is passed as the second argument; the plain
            // readings above always pass false there.
            boolean isTipCurUsageNormal = MeterHelper.isCurrentUsageNormal(tipCurUsage, tipLastUsage, range);
            currentPanelRealView.setSharpValue(MeterHelper.formatCurrentUsage(floatNum, tipCurUsage), !isTipCurUsageNormal);

            String peakCurUsage = panelBean.getPeakCurUsage();
            boolean isPeakCurUsageNormal = MeterHelper.isCurrentUsageNormal(peakCurUsage, peakLastUsage, range);
            currentPanelRealView.setPeakValue(MeterHelper.formatCurrentUsage(floatNum, peakCurUsage), !isPeakCurUsageNormal);

            String flatCurUsage = panelBean.getFlatCurUsage();
            boolean isFlatCurUsageNormal = MeterHelper.isCurrentUsageNormal(flatCurUsage, flatLastUsage, range);
            currentPanelRealView.setShoulderValue(MeterHelper.formatCurrentUsage(floatNum, flatCurUsage), !isFlatCurUsageNormal);

            String valleyCurUsage = panelBean.getValleyCurUsage();
            boolean isValleyCurUsageNormal = MeterHelper.isCurrentUsageNormal(valleyCurUsage, valleyLastUsage, range);
            currentPanelRealView.setOffPeakValue(MeterHelper.formatCurrentUsage(floatNum, valleyCurUsage), !isValleyCurUsageNormal);

            // The period total compares the current expenditure field with the last total usage,
            // the same way as the single-reading branch below.
            String sumCurUsage = panelBean.getCurExpent();
            boolean isSumCurUsageNormal = MeterHelper.isCurrentUsageNormal(sumCurUsage, sumLastUsage, range);
            currentPanelRealView.setContentOneValue(MeterHelper.formatCurrentUsage(floatNum, sumCurUsage), !isSumCurUsageNormal);
        } else {
            //读数
            ntCurReadout.setRightInfoTV(MeterHelper.formatCurrentUsage(floatNum, panelBean.getCurReadout()));
            ntExpReadout.setRightInfoTV(MeterHelper.formatCurrentUsage(floatNum, panelBean.getPeriodReadout()));
            //用量
            String sumLastUsage = panelBean.getLastUsage();
            lastUsageView.setRightInfoTV(MeterHelper.formatCurrentUsage(floatNum, sumLastUsage));
            String curUsage = panelBean.getCurExpent();
            String sumCurUsage = MeterHelper.formatCurrentUsage(floatNum, curUsage);
            // The check gets the raw value and the display gets the formatted one, so rounding to
            // floatNum does not change the judgment.
            boolean isCurUsageNormal = MeterHelper.isCurrentUsageNormal(curUsage, sumLastUsage, range);
            if (isCurUsageNormal) {
                ntCurExpent.setRightTVColor(ContextCompat.getColor(mContext, R.color.action_back));
                ntCurExpent.setRightInfoTV(sumCurUsage);
            } else {
                ntCurExpent.setRightTVColor(ContextCompat.getColor(mContext, R.color.text_red));
                ntCurExpent.setRightInfoTV(String.format("%s(异常)", sumCurUsage));
            }
        }

        ntPanelPerson.setRightInfoTV(panelBean.getExecutorName());
        ntExecuteDate.setRightInfoTV(panelBean.getExecuteDate());

        ntName.setRightInfoTV(panelBean.getName());
        ntPanelSerialnum.setRightInfoTV(panelBean.getSerialNum());
        ntRate.setRightInfoTV(panelBean.getRate());
        ntDeviceStatus.setRightInfoTV(DeviceStatusEnum.getStatusValue(panelBean.getDeviceStatus()));
        ntPlaneDate.setRightInfoTV(panelBean.getPlanDate());
        // The doubled percent sign prints a literal percent after the range; for example, range
        // "20" shows "20%".
        exceptionSettingView.setRightInfoTV(String.format("%s%%", range));

        //根据权限判断是否显示修改读数按钮
        boolean canPermission = SpecificPermissionManager.INSTANCE.hasMeterReadingUpdatePermission();
        // The button is shown only when the user has the update permission and the bean's flag is
        // exactly the string "1"; a null flag hides it.
        String canUpdate2 = panelBean.getCanUpdate();
        if (canPermission && "1".equals(canUpdate2)) {
            changeReadingButton.setVisibility(View.VISIBLE);
        } else {
            changeReadingButton.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden; the lambda returns null because
        // the callback type expects a return value.
        changeReadingButton.setButtonClickListener(() -> {
            checkCanUpdateReading();
            return null;
        });

        //如果有照片则展示照片
        CommonAddPhotoAdapter photoAdapter = new CommonAddPhotoAdapter(mContext, 4, true);
        // 使用GridLayoutManager
        photoListView.setLayoutManager(new GridLayoutManager(mContext, 4));
        photoListView.setAdapter(photoAdapter);
        // 浏览照片
        photoAdapter.setOnLookPhotoClickListener((Integer position) -> {
            DisplayActivity.start(mContext, position, photoAdapter.getPhotoDataList());
            return null;
        });

        // The photo area is hidden for a null or empty image list, so the adapter only ever
        // receives a non-empty list.
        if (panelBean.getMeterImageList() != null && !panelBean.getMeterImageList().isEmpty()) {
            photoAdapter.setNewData(panelBean.getMeterImageList());
            panelPhotoView.setVisibility(View.VISIBLE);
        } else {
            panelPhotoView.setVisibility(View.GONE);
        }
    }

    private void checkCanUpdateReading() {
        if (apiService == null) {
            apiService = RetrofitManager.createService(PanelService.class);
        }
        // The progress dialog is cancelled on both the success path and the error path, so neither
        // leaves it showing.
        ProgressDialogUtils.showProgress(mContext);
        // The server check decides whether the feedback screen opens; an error response only shows
        // its message.
        apiService.canUpdateReading(panelBean.getMeterID())
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe(resp -> {
                    ProgressDialogUtils.cancelProgress();
                    goChangingReading();
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        ProgressDialogUtils.cancelProgress();
                        CustomToast.makeNetErrorToast(PanelDetailActivity.this.mContext, resp.getMsg());
                    }
                }).isDisposed();
    }

    private void goChangingReading() {
        PanelFeedBackActivity.startForResult(mContext, panelBean, true, REQUEST_CODE_CHANGE_READING);
    }

    /**
     * Takes the decimal places from the fractional part of backhaul. For example, "12.50" gives 2
     * because "50" is non-zero, "12.00" gives 0 when StringUtils.toInt reads the fraction as zero,
     * and "12" gives 0. "12." splits into a single part and keeps the default of 2, as does an
     * empty or null value.
     */
    private void limitInput(String backhaul) {
        floatNum = 2;//默认保留两位小数
        if (TextUtils.isEmpty(backhaul)){
            return;
        }
        if (backhaul.contains(".")) {// 点号在正则表达式中有特殊意义，所以要转义
            String[] split = backhaul.split("\\.");
            if (split.length >= 2) {
                if (StringUtils.toInt(split[1]) !=0){
                    floatNum = split[1].length();//小数后位数
                }else{
                    floatNum = 0;
                }
            }
        } else {
            floatNum = 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_CHANGE_READING) {
            return;
        }
        // A cancelled or failed result, or one without a bean, leaves the screen unchanged and
        // sets no result.
        if (resultCode == RESULT_OK) {
            if (data == null) return;
            PanelBean panelBean2 = (PanelBean) data.getSerializableExtra(EXTRA_PANEL_BEAN);
            if (panelBean2 == null) return;
            // The field must be replaced before initView, because initView and the toolbar's
            // report action both read panelBean.
            panelBean = panelBean2;
            initView();
            // The same intent is forwarded, so the caller receives the updated bean under the same
            // key.
            setResult(RESULT_OK, data);
        }
    }
}
