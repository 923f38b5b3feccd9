/*
 * Loads one shared-parking order and turns its state into the actions a gate keeper can take.
 * setContent reads the extras and starts loadDetail, which asks for the order through detailCall.
 * On success the order is kept in detail, its id replaces the lookup key, and showDetail fills the
 * views before showParkingStatus picks the action to show. Let in, let out and out-time correction
 * each send one request and, when it succeeds, go through changed(), which reloads the order so
 * the views and actions follow the new state. Each action that needs the order returns early, or
 * only shows a toast, until a load has succeeded.
 */
package com.braberel.manager.ui.sharedparking;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.ui.sharedparking.api.SharedParkingService;
import com.braberel.manager.ui.sharedparking.bean.LetInResultBean;
import com.braberel.manager.ui.sharedparking.bean.MoneyDetailBean;
import com.braberel.manager.ui.sharedparking.bean.SharedParkingDetailBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.SliderTrigger;
import com.belvabex.common.utils.ProgressDialogUtils;

/**
 * One shared-parking order: its steps, carport, car, visitor and owner, the money, and the gate
 * actions for the car's state: let in (or let in before the reserved time), let out by sliding,
 * and correct the out time of a car already out. The order is found by the first extra given:
 * "id", "code" (scanned or typed order code), "plateNumber" or "visitorId". Any change sets
 * RESULT_OK so the list that opened it reloads.
 */
public class SharedParkingDetailActivity extends BaseTitleLoadViewActivity {

    @BindView(R.id.order_number)
    TextView orderNumberView;
    @BindView(R.id.order_flow_open_indicator)
    ImageView orderFlowOpenIndicator;
    @BindView(R.id.order_status)
    TextView orderStatusView;
    @BindView(R.id.order_flow_layout)
    LinearLayout orderFlowLayout;
    @BindView(R.id.order_flow_parent)
    LinearLayout orderFlowParent;
    @BindView(R.id.carport_number)
    TextView carportNumberView;
    @BindView(R.id.plate_number)
    TextView plateNumberView;
    @BindView(R.id.visitor_name)
    TextView visitorNameView;
    @BindView(R.id.reserve_time)
    TextView reserveTimeView;
    @BindView(R.id.owner_address)
    TextView ownerAddressView;
    @BindView(R.id.owner_name)
    TextView ownerNameView;
    @BindView(R.id.money_title)
    TextView moneyTitleView;
    @BindView(R.id.money)
    TextView moneyView;
    @BindView(R.id.parking_status_container)
    LinearLayout parkingStatusContainer;
    @BindView(R.id.enter_time_hint)
    TextView enterTimeHintView;
    @BindView(R.id.enter_ahead_layout)
    LinearLayout enterAheadLayout;
    @BindView(R.id.button_confirm_in)
    TextView confirmInButton;
    @BindView(R.id.confirm_out_trigger)
    SliderTrigger confirmOutTrigger;
    @BindView(R.id.button_correct_out_time)
    TextView correctOutTimeButton;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;

    /**
     * Created in setContent; every request of this screen goes through it, so nothing here may run
     * before setContent.
     */
    private SharedParkingService apiService;
    /**
     * The last order that loaded. It is null until the first successful load and is not cleared
     * when a later load fails or returns no data, so the screen keeps showing the previous order.
     */
    private SharedParkingDetailBean detail;

    /**
     * Lookup keys taken from the extras. Only the first non-empty one in detailCall's order is
     * used, and id is overwritten from the loaded order.
     */
    private String id;
    private String code;
    private String plateNumber;
    private String visitorId;

    /**
     * Opens the order of a scanned or typed order code.
     */
    public static void start(Context context, String code) {
        // Only "code" is put here, so the order is looked up by code until the first load supplies
        // its id.
        Intent intent = new Intent(context, SharedParkingDetailActivity.class);
        intent.putExtra("code", code);
        UIHelper.jump(context, intent);
    }

    @Override
    protected String getTitleString() {
        return "停车详情";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shared_parking_detail;
    }

    @Override
    protected void setContent() {
        // Any of these extras may be missing and so null; detailCall tests them with
        // TextUtils.isEmpty, which treats null and "" alike.
        id = getIntent().getStringExtra("id");
        code = getIntent().getStringExtra("code");
        plateNumber = getIntent().getStringExtra("plateNumber");
        visitorId = getIntent().getStringExtra("visitorId");
        apiService = RetrofitManager.createService(SharedParkingService.class);

        // Hidden until showDetail runs, so an order that never loads leaves no half-filled screen
        // in view.
        rootLayout.setVisibility(View.INVISIBLE);
        // The order steps start collapsed; expandOrderFlowLayout toggles them.
        orderFlowParent.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(this::loadDetail);
        confirmOutTrigger.setText("向右滑动确认出场");
        // A completed slide goes straight to letOut; there is no confirmation dialog on this path.
        confirmOutTrigger.setOnTriggerListener(trigger -> letOut());

        // The spinner is turned on by hand because the first load is not started by a pull; onEnd
        // turns it off.
        refreshLayout.setRefreshing(true);
        loadDetail();
    }

    /**
     * Example: opened with only code "A1", the first call is getParkingDetailByCode("A1"); once it
     * succeeds id is set, so a pull-to-refresh then uses getParkingDetailById. The visitorId
     * branch is taken whenever id, code and plateNumber are all empty.
     */
    private Call<SimpleResp<SharedParkingDetailBean>> detailCall() {
        // After the first load the order id is known, so reloads always go by id.
        if (!TextUtils.isEmpty(id)) {
            return apiService.getParkingDetailById(id);
        } else if (!TextUtils.isEmpty(code)) {
            return apiService.getParkingDetailByCode(code);
        } else if (!TextUtils.isEmpty(plateNumber)) {
            return apiService.getParkingDetailByPlateNumber(plateNumber);
        } else {
            return apiService.getParkingDetailByVisitorId(visitorId);
        }
    }

    private void loadDetail() {
        AdvancedRetrofitHelper.enqueue(this, detailCall(), new SimpleRetrofitCallback<SimpleResp<SharedParkingDetailBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<SharedParkingDetailBean>> call, SimpleResp<SharedParkingDetailBean> resp) {
                SharedParkingDetailBean data = resp.getData();
                // A reply without an order leaves detail, id and the views as they were.
                if (data == null) {
                    CustomToast.makeToast(mContext, "未找到停车订单");
                    return;
                }
                detail = data;
                // Keeping the returned id makes every later reload find this same order, even if
                // it was opened by plate number or visitor.
                id = data.getId();
                showDetail(data);
            }

            @Override
            public void onError(Call<SimpleResp<SharedParkingDetailBean>> call, String errorCode, String message) {
                CustomToast.makeToast(mContext, message);
            }

            @Override
            public void onEnd(Call<SimpleResp<SharedParkingDetailBean>> call) {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void showDetail(SharedParkingDetailBean data) {
        rootLayout.setVisibility(View.VISIBLE);
        orderNumberView.setText(StringUtils.newString(data.getOrderCode()));
        // The hour and minute until the next charge are joined into one text for the status line.
        String nextPeriod = SharedParkingHelper.composeTimePeriod(data.getNextChargingHour(), data.getNextChargingMinute());
        orderStatusView.setText(SharedParkingHelper.getChargingStatusText(data.getChargingStatus(), nextPeriod));
        orderStatusView.setTextColor(SharedParkingHelper.getChargingStatusTextColor(data.getChargingStatus()));

        // Rows from the previous load are removed first, or a reload would list every step twice.
        orderFlowLayout.removeAllViews();
        if (data.getOrderFlowList() != null) {
            for (SharedParkingDetailBean.OrderFlowBean flow : data.getOrderFlowList()) {
                TextView flowView = new TextView(mContext);
                flowView.setText(String.format("%s  %s", StringUtils.newString(flow.getTime()), StringUtils.newString(flow.getContent())));
                int padding = getResources().getDimensionPixelSize(R.dimen.margin_xsmall);
                flowView.setPadding(0, padding, 0, padding);
                orderFlowLayout.addView(flowView);
            }
        }

        carportNumberView.setText(StringUtils.newString(data.getSpaceCode()));
        plateNumberView.setText(StringUtils.newString(data.getPlateNumber()));
        visitorNameView.setText(StringUtils.newString(data.getVisitorName()));
        reserveTimeView.setText(String.format("%s ~ %s", StringUtils.newString(data.getReserveStartTime()), StringUtils.newString(data.getReserveEndTime())));
        ownerAddressView.setText(StringUtils.newString(data.getOwnerAddress()));
        ownerNameView.setText(StringUtils.newString(data.getOwnerName()));
        // The money title depends on the park status, the amount and the payment state together.
        moneyTitleView.setText(SharedParkingHelper.getMoneyTitle(data.getParkStatus(), data.getAmount(), data.getPaymentState()));
        // Locale.CHINA fixes the format to two decimals with a dot: an amount of 12.5 shows as
        // "¥12.50".
        moneyView.setText(String.format(Locale.CHINA, "¥%.2f", data.getAmount()));

        showParkingStatus(data);
    }

    /**
     * Not in yet: let in, or, before the reserved start, let in ahead with a hint. In: slide to let
     * out. Out: the out time may be corrected while the order is not paid. A cancelled order shows
     * no action.
     */
    private void showParkingStatus(SharedParkingDetailBean data) {
        // All four actions are hidden and the slider put back first, so after a reload only the
        // one for the new state shows and a slider that triggered letOut is usable again.
        confirmInButton.setVisibility(View.GONE);
        enterAheadLayout.setVisibility(View.GONE);
        confirmOutTrigger.setVisibility(View.GONE);
        correctOutTimeButton.setVisibility(View.GONE);
        confirmOutTrigger.reset();
        String carStatus = StringUtils.newString(data.getCarStatus());
        // The park status is checked before the car status, so such an order hides the whole
        // container whatever its car status is.
        if ("-1".equals(data.getParkStatus())) {
            parkingStatusContainer.setVisibility(View.GONE);
            return;
        }
        parkingStatusContainer.setVisibility(View.VISIBLE);
        switch (carStatus) {
            case "0":
                // A reserve start that is empty or does not parse gives null and falls through to
                // the plain let-in button. Example: a start later today shows the ahead layout
                // with the start time as received in its hint.
                Date reserveStart = parseTime(data.getReserveStartTime());
                if (reserveStart != null && reserveStart.after(new Date())) {
                    enterAheadLayout.setVisibility(View.VISIBLE);
                    enterTimeHintView.setText(String.format("未到预约入场时间（%s）", data.getReserveStartTime()));
                } else {
                    confirmInButton.setVisibility(View.VISIBLE);
                }
                break;
            case "1":
                confirmOutTrigger.setVisibility(View.VISIBLE);
                break;
            case "2":
                // A null payment state counts as not "1", so the correction button shows for it
                // too.
                if (!"1".equals(data.getPaymentState())) {
                    correctOutTimeButton.setVisibility(View.VISIBLE);
                }
                break;
            // Any other car status, including an empty one, hides the whole container.
            default:
                parkingStatusContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns null for an empty or unparsable time, and callers take null as "time unknown" and
     * skip the checks that use it. Parsing uses the same helper format that
     * showCorrectOutTimeDialog formats with.
     */
    private Date parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return SharedParkingHelper.getDateFormat().parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The first attempt always sends enforceExit "0"; "1" is only sent after the server asks for
     * it and the user confirms.
     */
    void confirmIn() {
        letIn("0");
    }

    void enterAhead() {
        // The early entry is checked only on this screen; after confirmation it sends the same
        // request as a normal let in.
        showBaseBuider(null, "未到预约入场时间，确认提前入场？", null, "取消", v -> letIn("0"), "确认", true, true);
    }

    /**
     * enforceExit is "0" for a normal attempt and "1" only from the dialog raised by the server's
     * reply, so a second round trip is needed when the carport is still taken.
     */
    private void letIn(String enforceExit) {
        if (detail == null) {
            return;
        }
        // The progress dialog stays up until onEnd cancels it; the confirmation dialog may then
        // appear on top of the screen.
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(this, apiService.letIn(detail.getId(), enforceExit), new SimpleRetrofitCallback<SimpleResp<LetInResultBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<LetInResultBean>> call, SimpleResp<LetInResultBean> resp) {
                LetInResultBean result = resp.getData();
                // The carport is still taken by a car not marked out: letting in again with
                // enforceExit marks that car out.
                if (result != null && "1".equals(result.getNeedEnforceExit())) {
                    String msg = TextUtils.isEmpty(result.getMessage()) ? "车位上的车辆尚未出场，确认将其出场并让本车入场？" : result.getMessage();
                    showBaseBuider(null, msg, null, "取消", v -> letIn("1"), "确认", true, true);
                    // Returning here skips changed(), so the order is not reloaded and no result
                    // is set until the car is actually let in.
                    return;
                }
                CustomToast.makeToast(mContext, "已确认入场");
                changed();
            }

            @Override
            public void onError(Call<SimpleResp<LetInResultBean>> call, String errorCode, String message) {
                CustomToast.makeToast(mContext, message);
            }

            @Override
            public void onEnd(Call<SimpleResp<LetInResultBean>> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    private void letOut() {
        // The slider has already moved to its end; without the reset it would stay there with
        // nothing happening.
        if (detail == null) {
            confirmOutTrigger.reset();
            return;
        }
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(this, apiService.letOut(detail.getId()), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                CustomToast.makeToast(mContext, "已确认出场");
                changed();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String message) {
                CustomToast.makeToast(mContext, message);
                // Only the error path resets the slider by hand; on success the reload runs
                // showParkingStatus, which resets it.
                confirmOutTrigger.reset();
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Picks a date, then a time, and sends it as the car's out time. It may not be earlier than the
     * time the car went in, nor later than now.
     */
    void showCorrectOutTimeDialog() {
        if (detail == null) {
            return;
        }
        // The pickers open on the recorded out time when it parses, else on the current date and
        // time.
        final Calendar calendar = Calendar.getInstance();
        Date outTime = parseTime(detail.getOutTime());
        if (outTime != null) {
            calendar.setTime(outTime);
        }
        new DatePickerDialog(mContext, (view, year, month, day) -> {
            // DatePickerDialog gives a zero-based month, which Calendar.set takes as is; hour,
            // minute and seconds keep their earlier values until the time picker sets hour and
            // minute.
            calendar.set(year, month, day);
            new TimePickerDialog(mContext, (timeView, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                Date picked = calendar.getTime();
                Date enterTime = parseTime(detail.getEnterTime());
                // Example: entered at 10:00, a pick of 09:30 on the same day shows a toast and
                // sends nothing; the user must open the dialog again. An unknown enter time skips
                // this check.
                if (enterTime != null && picked.before(enterTime)) {
                    CustomToast.makeToast(mContext, "出场时间不能早于入场时间");
                    return;
                }
                // Now is taken when the time is picked, not when the dialog opened.
                if (picked.after(new Date())) {
                    CustomToast.makeToast(mContext, "出场时间不能晚于当前时间");
                    return;
                }
                // Formatting with the helper's format gives the same text layout parseTime reads
                // back.
                correctOutTime(SharedParkingHelper.getDateFormat().format(picked));
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Called only from showCorrectOutTimeDialog, which has already checked that detail is not
     * null.
     */
    private void correctOutTime(String outTime) {
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(this, apiService.correctOutTime(detail.getId(), outTime), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                CustomToast.makeToast(mContext, "出场时间已修改");
                changed();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String message) {
                CustomToast.makeToast(mContext, message);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * setResult may be called several times during one visit; each time it sets the same result.
     * The reload then redraws the order and its action.
     */
    private void changed() {
        setResult(RESULT_OK);
        refreshLayout.setRefreshing(true);
        loadDetail();
    }

    void expandOrderFlowLayout() {
        // Visibility is the only open/closed state: the arrow is turned 180 degrees while open and
        // back to 0 when closed.
        boolean open = orderFlowParent.getVisibility() != View.VISIBLE;
        orderFlowParent.setVisibility(open ? View.VISIBLE : View.GONE);
        orderFlowOpenIndicator.setRotation(open ? 180f : 0f);
    }

    /**
     * Shows where the carport is, from the picture the order carries.
     */
    void goMap() {
        if (detail == null || TextUtils.isEmpty(detail.getSpaceMapUrl())) {
            CustomToast.makeToast(mContext, "暂无车位位置图");
            return;
        }
        // The viewer gets a one-picture list and opens at index 0.
        List<String> urls = new ArrayList<>();
        urls.add(detail.getSpaceMapUrl());
        DisplayActivity.start(mContext, 0, urls);
    }

    void dialVisitor() {
        // Without an order or a visitor phone nothing happens, with no message.
        if (detail != null && !TextUtils.isEmpty(detail.getVisitorPhone())) {
            DialogManager.sendCall(mContext, detail.getVisitorPhone());
        }
    }

    void dialOwner() {
        if (detail != null && !TextUtils.isEmpty(detail.getOwnerPhone())) {
            DialogManager.sendCall(mContext, detail.getOwnerPhone());
        }
    }

    void goForMoneyDetail() {
        if (detail == null) {
            return;
        }
        // The fee breakdown is fetched on each tap, not kept from the order load.
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(this, apiService.getMoneyDetails(detail.getId()), new SimpleRetrofitCallback<SimpleResp<MoneyDetailBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<MoneyDetailBean>> call, SimpleResp<MoneyDetailBean> resp) {
                MoneyDetailBean money = resp.getData();
                // A reply without data closes the progress dialog and shows nothing.
                if (money == null) {
                    return;
                }
                // Example: items "A" 5.00 and "B" 3.00 with amount 8.00 give one line per item,
                // "A：¥5.00" and "B：¥3.00", then "合计：¥8.00".
                StringBuilder text = new StringBuilder();
                if (money.getDetails() != null) {
                    for (MoneyDetailBean.MoneyItemBean item : money.getDetails()) {
                        text.append(StringUtils.newString(item.getName())).append("：¥")
                                .append(StringUtils.newString(item.getAmount())).append('\n');
                    }
                }
                // The total line is added even when the item list is null or empty.
                text.append("合计：¥").append(StringUtils.newString(money.getAmount()));
                new AlertDialog.Builder(mContext)
                        .setTitle("费用明细")
                        .setMessage(text.toString())
                        .setPositiveButton("确定", null)
                        .show();
            }

            @Override
            public void onError(Call<SimpleResp<MoneyDetailBean>> call, String errorCode, String message) {
                CustomToast.makeToast(mContext, message);
            }

            @Override
            public void onEnd(Call<SimpleResp<MoneyDetailBean>> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }
}
