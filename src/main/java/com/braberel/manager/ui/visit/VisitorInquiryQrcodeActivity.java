/*
 * Shows the outcome of checking a visitor's pass code and lets staff record the visitor's car
 * plate or switch the visit to on-foot. refresh() takes either a bean already passed in the intent
 * or a raw code string, which it sends to validateQrcode; both paths end in setupUI. setupUI fills
 * the views and may instead forward to VisitorInquiryDetailActivity and close. It also stores
 * visitorId and ownerPhone, which dialOwner, submit and doChangeToPersonVisit read later, so those
 * actions depend on setupUI having run. The plate can be typed, its prefix picked in a dialog, or
 * filled from an OCR scan in onActivityResult.
 */
package com.braberel.manager.ui.visit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.ui.visit.api.VisitorService;
import com.braberel.manager.ui.visit.bean.VisitDetailBean;
import com.braberel.manager.ui.visit.bean.VisitorInquiryQrcodeBean;
import com.braberel.manager.ui.visit.bean.VisitorPlateNum;
import com.braberel.manager.ui.visit.utils.VisitorInquiryHelper;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.OCRUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.widget.KeyValueTextView;
import com.braberel.manager.widget.LoadView;
import com.braberel.manager.widget.ShowProvincesDialog;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTwoButton;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 功能：访客二维码查询详情页
 */
public class VisitorInquiryQrcodeActivity extends BaseTitleLoadViewActivity {

    /**
     * Passed to OCRUtils.scanPlate and matched again in onActivityResult, so both must use this
     * same value.
     */
    private static final int REQUEST_SCAN_PLATE_NUMBER = 1;

    /**
     * Intent extra keys: each start overload puts one of them, and refresh checks the bean key
     * first.
     */
    private static final String EXTRA_QRCODE = "qrcode";
    private static final String EXTRA_QRCODE_BEAN = "qrcodeBean";

    @BindView(R.id.iv_status_icon)
    ImageView statusIconView;
    @BindView(R.id.tv_status)
    TextView statusView;
    @BindView(R.id.tv_visitor_info_title)
    TextView visitorInfoTitleView;
    @BindView(R.id.tv_visitor_name)
    TextView visitorNameView;
    @BindView(R.id.tv_dial_owner)
    TextView dialOwnerView;
    @BindView(R.id.tv_owner_address)
    TextView ownerAddressView;
    @BindView(R.id.cl_visitor_info)
    View visitorInfoLayout;
    @BindView(R.id.tv_plate_number_title)
    TextView plateNumberTitleView;
    @BindView(R.id.tv_province_short)
    TextView provinceShortView;
    @BindView(R.id.et_plate_number)
    EditText plateNumberEditText;
    @BindView(R.id.iv_scan_plate_number)
    ImageView scanPlateNumberView;
    @BindView(R.id.ll_plate_number)
    View plateNumberLayout;
    @BindView(R.id.bottom_button)
    CommonTwoButton bottomButton;
    @BindView(R.id.tv_change_to_person_visit_hint)
    TextView changeToPersonVisitHintView;
    @BindView(R.id.cl_schedule_layout)
    View scheduleView;
    @BindView(R.id.tv_schedule_name)
    KeyValueTextView scheduleName;
    @BindView(R.id.tv_schedule_address)
    KeyValueTextView scheduleAddress;
    @BindView(R.id.tv_schedule_time)
    KeyValueTextView scheduleTime;

    private VisitorService apiService;
    private LoadView loadView;
    private ShowProvincesDialog showProvincesDialog;

    /**
     * Set in setupUI only when the bean has an inviter; stays null before that and is handed
     * unchecked to DialogManager.sendCall.
     */
    private String ownerPhone;
    /**
     * Filled by setupUI; submit sends nothing while it is null, but doChangeToPersonVisit passes
     * it unchecked.
     */
    private String visitorId;

    /**
     * Opens the page with a raw code string, so refresh must validate it over the network.
     */
    public static void start(Context context, String qrcode) {
        Intent intent = new Intent(context, VisitorInquiryQrcodeActivity.class);
        intent.putExtra(EXTRA_QRCODE, qrcode);
        UIHelper.jump(context, intent);
    }

    /**
     * Opens the page with an already-resolved bean, so refresh skips the network call.
     */
    public static void start(Context context, VisitorInquiryQrcodeBean qrcodeBean) {
        Intent intent = new Intent(context, VisitorInquiryQrcodeActivity.class);
        intent.putExtra(EXTRA_QRCODE_BEAN, qrcodeBean);
        UIHelper.jump(context, intent);
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.visitor_inquiry_detail_title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.visitor_inquiry_activity_qrcode;
    }

    @Override
    protected void setContent() {
        // refresh, submit and doChangeToPersonVisit all use this service, so it must exist before
        // any of them run.
        apiService = RetrofitManager.createService(VisitorService.class);
        loadView = LoadView.create(this);
        // Reload calls refresh again, which rereads the intent extras from scratch.
        loadView.setReloadListener(this::refresh);

        // The listener lambdas return null because the button's callback type expects a return
        // value.
        bottomButton.setLeftButtonClickListener(() -> {
            changeToPersonVisit();
            return null;
        });
        bottomButton.setRightButtonClickListener(() -> {
            submit();
            return null;
        });
    }

    @Override
    protected void refresh() {
        // Loading state shown first; each branch ends it with onloadFinish or onError.
        loadView.onLoad();
        // A bean extra takes priority; when present no request is made and the page fills at once.
        VisitorInquiryQrcodeBean qrcodeBean = (VisitorInquiryQrcodeBean) getIntent().getSerializableExtra(EXTRA_QRCODE_BEAN);
        if (qrcodeBean != null) {
            loadView.onloadFinish();
            setupUI(qrcodeBean);
        } else {
            String qrcode = getIntent().getStringExtra(EXTRA_QRCODE);
            // The code is sent together with the user type from shared preferences.
            apiService.validateQrcode(qrcode, LMManagerSharePref.getUserType())
                    .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                    .subscribe(new Consumer<SimpleResp<VisitorInquiryQrcodeBean>>() {
                                   @Override
                                   public void accept(SimpleResp<VisitorInquiryQrcodeBean> simpleResp) throws Exception {
                                       loadView.onloadFinish();
                                       VisitorInquiryQrcodeBean resultBean = simpleResp.getData();
                                       // setupUI returns at once on null data, leaving only the
                                       // layout defaults visible.
                                       setupUI(resultBean);
                                   }
                               }
                            , new ErrorConsumer() {
                                @Override
                                public void onError(BaseResp resp) {
                                    // The error state offers reload, which calls refresh again.
                                    loadView.onError();
                                    CustomToast.showError(mContext, resp.getMsg());
                                }
                            });

        }

    }

    /**
     * Fills the page from one bean. Rules, in order: null bean does nothing; plate is split into
     * prefix and rest; passStatus 2 with an order forwards and finishes; type EXCEPTION shows only
     * the failure state; other types show visitor info, schedule and buttons. Views are only ever
     * made visible here, never hidden again (apart from the schedule block), so their starting
     * state comes from the layout.
     */
    private void setupUI(VisitorInquiryQrcodeBean qrcodeBean) {
        if (qrcodeBean == null) {
            return;
        }

        //设置UI
        visitorId = qrcodeBean.getVisitorId();

        // Shown when the bean carries no visitor; in that case no plate is prefilled either.
        String visitorName = "匿名";
        String plateNumber = "";
        VisitDetailBean.VisitorBean visitor = qrcodeBean.getVisitor();
        if (visitor != null) {
            visitorName = VisitorInquiryHelper.getVisitorNameWithTitle(visitor.getSurname(), String.valueOf(visitor.getGender()));
            plateNumber = visitor.getPlateNumber();
        }
        // A plate starting with "WJ" keeps two characters as prefix, others keep one: "WJ12345"
        // gives prefix "WJ" and "12345", while "X123456" gives "X" and "123456".
        if (!TextUtils.isEmpty(plateNumber)) {
            String plateNumberFinal;
            String provinceShort;
            if (plateNumber.startsWith("WJ")) {
                plateNumberFinal = plateNumber.substring(2);
                provinceShort = plateNumber.substring(0, 2);
            } else {
                plateNumberFinal = plateNumber.substring(1);
                provinceShort = plateNumber.substring(0, 1);
            }
            plateNumberEditText.setText(plateNumberFinal);
            provinceShortView.setText(provinceShort);
        }

        // Only status 1 and 2 are acted on below: 1 shows the submit button, 2 with an order
        // leaves this page.
        int passStatus = StringUtils.toInt(qrcodeBean.getPassStatus());
        boolean isHaveOrder = qrcodeBean.isHaveOrder();
        // The visitor already has an order and status 2, so the detail page takes over and this
        // one closes before any other view is set.
        if (2 == passStatus && isHaveOrder) {
            VisitorInquiryDetailActivity.start(this, visitorId);
            finish();
            return;
        }

        String msg = StringUtils.newString(qrcodeBean.getMsgContent());
        statusView.setText(msg);

        String type = StringUtils.newString(qrcodeBean.getMsgType());
        // An exception only changes icon and colour; visitor info, schedule and buttons keep their
        // layout visibility.
        if (MessageType.EXCEPTION.equals(type)) {
            statusIconView.setImageResource(R.drawable.visitor_pass_failed);
            statusView.setTextColor(ContextCompat.getColor(this, R.color.text_red));
        } else {
            visitorInfoTitleView.setVisibility(View.VISIBLE);
            visitorInfoLayout.setVisibility(View.VISIBLE);


            // Requires an order detail with a non-empty schedule list; when true, the dial-owner
            // link below is also kept hidden.
            boolean hasSchedule =
                    qrcodeBean.getOrderDetail() != null
                            && qrcodeBean.getOrderDetail().getScheduleList() != null
                            && !qrcodeBean.getOrderDetail().getScheduleList().isEmpty();

            if (hasSchedule) {
                scheduleView.setVisibility(View.VISIBLE);
                // Name and address come from the first entry only, while the times of every entry
                // are joined by newlines with none at the end, so three entries give three lines.
                scheduleName.setTvRight(qrcodeBean.getOrderDetail().getScheduleList().get(0).getPlaceTypeName());
                scheduleAddress.setTvRight(qrcodeBean.getOrderDetail().getScheduleList().get(0).getAddress());
                StringBuilder schedule = new StringBuilder();
                for(int i=0;i<qrcodeBean.getOrderDetail().getScheduleList().size();i++){
                    schedule.append(qrcodeBean.getOrderDetail().getScheduleList().get(i).getScheduleTime());
                    if (i < qrcodeBean.getOrderDetail().getScheduleList().size() - 1){
                        schedule.append("\n");
                    }
                }
                scheduleTime.setTvRight(schedule.toString());
            }else {
                scheduleView.setVisibility(View.GONE);
            }



            visitorNameView.setText(visitorName);

            String ownerAddress = "";
            VisitDetailBean.InviterBean inviter = qrcodeBean.getInviter();
            if (inviter != null) {
                // Without an inviter, ownerPhone keeps whatever value it already had.
                ownerPhone = inviter.getOwnerPhone();
                ownerAddress = StringUtils.newString(inviter.getOwnerAddress());
            }
            // Visible only with a phone and no schedule; this code never sets it back to hidden.
            if (!TextUtils.isEmpty(ownerPhone) && !hasSchedule) {
                dialOwnerView.setVisibility(View.VISIBLE);
            }
            ownerAddressView.setText(ownerAddress);

            // Status 1 allows submitting; the on-foot switch and its hint also need a plate from
            // the bean, since there is nothing to withdraw otherwise.
            if (1 == passStatus) {
                bottomButton.setRightButtonVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(plateNumber)) {
                    bottomButton.setLeftButtonVisibility(View.VISIBLE);
                    changeToPersonVisitHintView.setVisibility(View.VISIBLE);
                }
            }

            // Entry shows the plate input, with the scan icon only when OCR is turned on in
            // preferences; exit changes only icon and colour; other types keep the default icon.
            if (MessageType.IN.equals(type)) {
                statusIconView.setImageResource(R.drawable.visitor_pass_success);
                statusView.setTextColor(ContextCompat.getColor(this, R.color.main_tint_blue));
                plateNumberTitleView.setVisibility(View.VISIBLE);
                plateNumberLayout.setVisibility(View.VISIBLE);
                if (LMManagerSharePref.ocrIsOpen(this)) {
                    scanPlateNumberView.setVisibility(View.VISIBLE);
                }
            } else if (MessageType.OUT.equals(type)) {
                statusIconView.setImageResource(R.drawable.visitor_pass_leave);
                statusView.setTextColor(ContextCompat.getColor(this, R.color.pass_state_blue));
            }
        }
    }

    //开始电话拨打
    @OnClick(R.id.tv_dial_owner)
    public void dialOwner() {
        // Uses the phone stored by setupUI.
        DialogManager.sendCall(this, ownerPhone);
    }

    @OnClick(R.id.tv_province_short)
    public void selectProvinceShort() {
        // Hides the soft keyboard before the province picker is shown.
        closeKeyboard();
        // The dialog is built once and reused; the listener is set again on every open.
        if (showProvincesDialog == null) {
            showProvincesDialog = new ShowProvincesDialog(this);
        }
        showProvincesDialog.setSelctListener(new ShowProvincesDialog.OnProvincesSelectListener() {
            @Override
            public void provinceSelected(String province) {
                // An empty choice leaves the current prefix unchanged.
                if (TextUtils.isEmpty(province)) {
                    return;
                }
                provinceShortView.setText(province);
            }
        }).show();
    }

    //调起识别车牌号
    @OnClick(R.id.iv_scan_plate_number)
    public void scanPlateNumber() {
        // The scanned plate comes back through onActivityResult under REQUEST_SCAN_PLATE_NUMBER.
        OCRUtils.scanPlate(this, REQUEST_SCAN_PLATE_NUMBER);
    }

    /**
     * Empty input just closes the page, so submitting without a plate counts as done. Otherwise
     * the typed part must be 6 or 7 characters, excluding the prefix: "12345" gets an error. The
     * sent value is prefix plus input, e.g. "WJ" and "123456" give "WJ123456". The reply lists
     * offence records: an empty list toasts success and closes, any entries open the offence
     * dialog.
     */
    private void submit() {
        String plateNumber = plateNumberEditText.getText().toString();
        if (TextUtils.isEmpty(plateNumber)) {
            UIHelper.finish(this);
            return;
        }

        if (plateNumber.length() != 6 && plateNumber.length() != 7) {
            plateNumberEditText.requestFocus();
            plateNumberEditText.setError(getResources().getString(R.string.car_num_is_error));
            return;
        }

        if (visitorId == null) {
            return;
        }

        String finalCardId = String.format("%s%s", provinceShortView.getText(), plateNumber);
        ProgressDialogUtils.showProgress(mContext);
        apiService.updatePlateNumber(visitorId, finalCardId).compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        ProgressDialogUtils.cancelProgress();
                    }
                }).subscribe(new Consumer<SimpleListResp<VisitorPlateNum>>() {
            @Override
            public void accept(SimpleListResp<VisitorPlateNum> simpleResp) throws Exception {
                List<VisitorPlateNum> offenceList = simpleResp.getData();

                if (offenceList == null || offenceList.size() == 0) {
                    CustomToast.commitCarNumSucc(mContext);
                    UIHelper.finish(VisitorInquiryQrcodeActivity.this);
                } else {
                    showIllegalDialog(simpleResp.getData());
                }
            }
        }, new ErrorConsumer() {
            @Override
            public void onError(BaseResp resp) {
                CustomToast.makeNetErrorToast(mContext, resp.getMsg(), getString(R.string.car_num_commit_err));
            }
        }).isDisposed();
    }

    /**
     * Builds one line per record, the plate and its offence count separated by four spaces, with
     * no trailing newline; the page closes only when the dialog's button is clicked.
     */
    private void showIllegalDialog(List<VisitorPlateNum> list) {
        StringBuilder sb = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            sb.append(String.format("%s    历史违停%s次", list.get(i).getPlateNumber(), String.valueOf(list.get(i).getOffenceCount())));
            if (i < size - 1) {
                sb.append("\n");
            }
        }
        DialogManager.showCarIllegalDialog(this, sb.toString(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.finish(VisitorInquiryQrcodeActivity.this);
            }
        });
    }


    /**
     * Asks for confirmation first; cancel does nothing and confirm sends the request.
     */
    private void changeToPersonVisit() {
        new AlertDialog.Builder(this)
                .setMessage("是否已确认访客未开车")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doChangeToPersonVisit();
                    }
                }).show();
    }

    /**
     * Success closes the page; on error the message is shown and the page stays open.
     */
    private void doChangeToPersonVisit() {
        ProgressDialogUtils.showProgress(mContext);
        apiService.changeToPersonVisit(visitorId).compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .doAfterTerminate(() -> {
                    ProgressDialogUtils.cancelProgress();
                })
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp baseResp) {
                        UIHelper.finish(VisitorInquiryQrcodeActivity.this);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        CustomToast.showError(mContext, resp.getMsg());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the plate scan result is handled; a cancelled scan, missing data or an empty parsed
        // plate leaves both fields as they were.
        if (requestCode == REQUEST_SCAN_PLATE_NUMBER) {
            if (resultCode == RESULT_OK && data != null) {
                String plateNum = OCRUtils.parsePlateScanResult(data);
                if (TextUtils.isEmpty(plateNum)) {
                    return;
                }
                // Utils.setPlate fills both the prefix view and the edit text from the one scanned
                // string.
                Utils.setPlate(provinceShortView, plateNumberEditText, plateNum);
            }
        }
    }

    /**
     * Compared as strings with the bean's msgType; any other value is handled like entry or exit
     * but sets no icon or colour.
     */
    private static class MessageType {
        public static final String OUT = "2"; //离开
        public static final String IN = "1"; //进入
        public static final String EXCEPTION = "3"; //异常
    }
}
