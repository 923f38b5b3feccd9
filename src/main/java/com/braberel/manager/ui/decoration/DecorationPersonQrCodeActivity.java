/*
 * Shows a decoration worker's visitor QR code, loaded from the server by the visitor id carried in
 * the person passed through the intent. It lets the user void or reactivate the code, change its
 * valid-until date, save the code card to the album or share it. The person is read while the
 * title is built; refreshData then fetches the code detail and updateUI redraws everything from
 * it, including the date picker limits and the title bar's right action. Each server action that
 * succeeds sets RESULT_OK so the caller can reload, then refreshes or closes the screen.
 */
package com.braberel.manager.ui.decoration;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.core.util.RuntimePermissionHelper;
import com.braberel.manager.model.bean.DecorationBasePerson;
import com.braberel.manager.model.bean.VisitorCodeBean;
import com.braberel.manager.ui.visit.api.VisitorService;
import com.braberel.manager.uitls.BitmapUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.ValueConstant;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.work.tiantianyu.businesscomponent.widget.ValidDateWheelPickerDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.Calendar;
import java.util.GregorianCalendar;

import retrofit2.Call;

import uama.share.ShareView;
import uama.share.callback.UamaShareCallback;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public class DecorationPersonQrCodeActivity extends BaseTitleLoadViewActivity implements ValidDateWheelPickerDialog.OnSelectDateListener {
    /**
     * Intent extra key holding the parcelable DecorationBasePerson; goForResult writes it and
     * readParams reads it.
     */
    public static final String PARAMS_PERSON = "PARAMS_PERSON";
    /**
     * Purpose code passed to requestStoragePermissionFor so that the granted callback saves rather
     * than shares.
     */
    private static final int QRCODE_SAVING_PURPOSE_TO_ALBUM = 1;

    @BindView(R.id.refresh_layout)
    BaseSwipeRefreshLayout refreshLayout;
    @BindView(R.id.img_qr_code)
    ImageView imgQrCode;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_qr_code)
    TextView tvQrCode;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_generated_date)
    TextView tvGeneratedDate;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_valid_date)
    TextView tvValidDate;
    @BindView(R.id.tv_valid_change)
    TextView tvValidChange;
    @BindView(R.id.tv_save_picture)
    TextView tvSavePicture;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_buttons)
    LinearLayout llButtons;
    @BindView(R.id.tv_active)
    TextView tvActive;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    @BindView(R.id.v_share)
    ShareView vShare;

    /**
     * Latest code detail from the server, null until the first successful load; every action
     * method returns early while it is null or has no pass code.
     */
    private VisitorCodeBean visitorCodeBean;
    /**
     * Created once in setContent; updateUI re-applies its max and selected date after each load.
     */
    private ValidDateWheelPickerDialog dateWheelPickerDialog;
    private DecorationBasePerson personBean;

    public static void goForResult(Context context, DecorationBasePerson person, int requestCode) {
        Intent intent = new Intent(context, DecorationPersonQrCodeActivity.class);
        intent.putExtra(PARAMS_PERSON, person);
        // A request code of -1 means a plain launch; any other value starts the screen for a
        // result.
        if (requestCode == -1) {
            UIHelper.jump(context, intent);
        } else {
            UIHelper.jumpForResult(context, intent, requestCode);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_decoration_person_qr_code;
    }

    @Override
    protected void setContent() {
        // Both button areas stay hidden until updateUI knows the code status and shows exactly one
        // of them.
        llButtons.setVisibility(View.GONE);
        tvActive.setVisibility(View.GONE);
        dateWheelPickerDialog = new ValidDateWheelPickerDialog(this).setOnSelectDateListener(this);
        // Pull-to-refresh skips the progress dialog, since the swipe indicator already shows the
        // load.
        refreshLayout.initSwipeRefresh(() -> refreshData(false));
        vShare.setShareChannels(17);
        vShare.setCallback(new UamaShareCallback() {
            @Override
            public void onShareSuccess(int platform) {
                CustomToast.makeToast(mContext, R.string.share_success);
            }

            @Override
            public void onShareError(int platform, int errorCode) {
                CustomToast.makeToast(mContext, R.string.share_error);
            }

            @Override
            public void onShareCanceled(int platform) {
                CustomToast.makeToast(mContext, R.string.share_cancel);
            }
        }, false);
    }

    @Override
    protected void refresh() {
        refreshData(true);
    }

    @Override
    protected String getTitleString() {
        // Reads the intent extra as a side effect, so personBean is set here; refreshData and
        // updateUI do nothing while it is still null.
        readParams();
        return "二维码";
    }

    /**
     * Loads the code detail for the person's visitor id and hands a non-null result to updateUI;
     * showProgress is true for refresh and false for pull-to-refresh.
     */
    private void refreshData(final boolean showProgress) {
        // Without a person, its code or a visitor id there is nothing to request, so no progress
        // dialog is shown either.
        if (this.personBean == null || this.personBean.getCode() == null
            || TextUtils.isEmpty(this.personBean.getCode().getVisitorId())) {
            return;
        }
        final String id = this.personBean.getCode().getVisitorId();
        if (showProgress) {
            ProgressDialogUtils.showProgress(mContext);
        }
        Call<SimpleResp<VisitorCodeBean>> call = RetrofitManager
                .createService(VisitorService.class)
                .getCodeDetail(id);
        advanceEnqueue(call, new SimpleRetrofitCallback<SimpleResp<VisitorCodeBean>>() {
            @Override
            public void onEnd(Call<SimpleResp<VisitorCodeBean>> call) {
                // Both the swipe indicator and, if this load opened it, the progress dialog are
                // closed here rather than in onSuccess or onError.
                refreshLayout.refreshComplete();
                if (showProgress) {
                    ProgressDialogUtils.cancelProgress();
                }
            }

            @Override
            public void onSuccess(Call<SimpleResp<VisitorCodeBean>> call, SimpleResp<VisitorCodeBean> response) {
                // A reply without data keeps the previous visitorCodeBean and leaves the screen
                // contents unchanged.
                if (response.getData() == null) {
                    CustomToast.serverError(mContext);
                    return;
                }
                visitorCodeBean = response.getData();
                updateUI();
            }

            @Override
            public void onError(Call<SimpleResp<VisitorCodeBean>> call, String errorCode, String message) {
                CustomToast.makeNetErrorToast(mContext, message);
            }
        });
    }

    private void updateUI() {
        if (this.personBean == null || this.personBean.getCode() == null || visitorCodeBean == null) {
            return;
        }
        // Status 3 swaps the button row for the reactivate button and shows "--" as the valid
        // date; status 1 enables the void action and the blue status colour.
        boolean isCollect = (3 == visitorCodeBean.getCodeStatus());
        boolean isActive = (1 == visitorCodeBean.getCodeStatus());
        llButtons.setVisibility(isCollect ? View.GONE : View.VISIBLE);
        tvActive.setVisibility(isCollect ? View.VISIBLE : View.GONE);
        // The picker can go no later than the end date as capped by dealMaxDate, and it starts on
        // the current scheduled end.
        dateWheelPickerDialog
                .setMaxDate(dealMaxDate(DateUtils.getCalendarFromString(visitorCodeBean.getEndDate())))
                .setSelectDate(DateUtils.getCalendarFromString(visitorCodeBean.getScheduleEnd()))
                .build();
        if (isActive) {
            bar.setRight("作废");
            bar.right_text.setVisibility(View.VISIBLE);
        } else {
            bar.setRight("");
            bar.right_text.setVisibility(View.GONE);
        }
        // The listener is replaced on every update and captures this load's isActive, so a click
        // while the code is not active does nothing.
        bar.right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isActive) {
                    return;
                }
                nullifyCode();
            }
        });
        tvName.setText(StringUtils.newString(this.personBean.getName()));
        // 加-
        StringBuilder qrCode = new StringBuilder();
        String rowQrCode = visitorCodeBean.getPassCode() == null ? "" : visitorCodeBean.getPassCode();
        int start = 0;
        // Splits the pass code into three-character groups joined by dashes, e.g. "123456789"
        // gives "123-456-789"; a null pass code yields an empty string.
        while ((start + 3) <= rowQrCode.length()) {
            if (start != 0) {
                qrCode.append("-");
            }
            qrCode.append(rowQrCode.substring(start, start + 3));
            start += 3;
        }
        tvQrCode.setText(qrCode.toString());
        tvState.setText(ValueConstant.DecorationCodeStatus.getValue(visitorCodeBean.getCodeStatus()));
        tvState.setTextColor(ContextCompat.getColor(mContext, (1 == visitorCodeBean.getCodeStatus()) ? R.color.main_tint_blue : R.color.text_gray));
        tvGeneratedDate.setText(StringUtils.newString(DateUtils.formatDateTimeValue(visitorCodeBean.getIntime())));
        tvValidDate.setText(3 == visitorCodeBean.getCodeStatus() ? "--" : StringUtils.newString(DateUtils.formatDateTimeValue(visitorCodeBean.getScheduleEnd())));
        // Encodes the raw pass code, not the dashed text, into a 167 by 167 image with no logo; if
        // encoding returns null, the previous image stays.
        Bitmap qrCodeBitmap = CodeUtils.createImage(visitorCodeBean.getPassCode(),
                167,
                167,
                null);
        if (qrCodeBitmap == null) {
            return;
        }
        imgQrCode.setImageBitmap(qrCodeBitmap);
    }

    /**
     * 限制最大日期不超过当前日期+30天
     */
    private Calendar dealMaxDate(Calendar oriCale) {
        // Compares whole days only, because both dates are rebuilt at midnight. Since
        // nowZothTimeAfter30 is the same object as nowZothTime, adding 30 days moves both.
        // Example: with today March 1, an end date of April 15 gives March 31, and an end date of
        // March 10 gives March 10 at midnight.
        Calendar now = Calendar.getInstance();
        Calendar nowZothTime = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
        Calendar oriCaleZothTime = new GregorianCalendar(oriCale.get(Calendar.YEAR), oriCale.get(Calendar.MONTH), oriCale.get(Calendar.DATE));
        Calendar nowZothTimeAfter30 = nowZothTime;
        nowZothTimeAfter30.add(Calendar.DATE, 30);
        // Only a strictly later end date is capped; an end date that falls exactly on the 30th day
        // is returned as is.
        if ((oriCaleZothTime.getTimeInMillis() - nowZothTimeAfter30.getTimeInMillis()) > 0) {
            return nowZothTimeAfter30;
        }
        return oriCaleZothTime;
    }

    private void nullifyCode() {
        // Asks for confirmation first; only the positive button triggers the invalidCode request.
        showBuider("是否将二维码作废。作废之后，二维码将无法正常使用?", new PositiveOnClickListener() {
            @Override
            public void onPositiveClick(View view) {
                cancellation();
            }
        }, "确定");
    }

    private void readParams() {
        // A missing person hands the activity to UIHelper.finish; getTitleString still returns its
        // title afterwards.
        personBean = getIntent().getParcelableExtra(PARAMS_PERSON);
        if (personBean == null) {
            UIHelper.finish(this);
        }
    }

    @OnClick(R.id.tv_share)
    public void onTvShareClicked() {
        showShareView();
    }

    private void showShareView() {
        // Drawing cache is turned on to capture the QR card as shown, copied into a new bitmap
        // before the cache is destroyed, then turned off again; nothing is shared when the cache
        // is null.
        llQrCode.setDrawingCacheEnabled(true);
        if (llQrCode.getDrawingCache() != null) {
            Bitmap bitmap = Bitmap.createBitmap(llQrCode.getDrawingCache());
            llQrCode.destroyDrawingCache();
            llQrCode.setDrawingCacheEnabled(false);
            vShare.setDefaultJPMap(bitmap);
            vShare.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_save_picture)
    public void onTvSavePictureClicked() {
        // Without storage permission the save is deferred to the permission callback, which calls
        // saveQrCodeToAlbum once permission is granted.
        if (!RuntimePermissionHelper.hasStoragePermission(this)) {
            requestStoragePermissionFor(QRCODE_SAVING_PURPOSE_TO_ALBUM);
            return;
        }
        saveQrCodeToAlbum();
    }

    private void saveQrCodeToAlbum() {
        // Captures the QR card the same way as showShareView, saves it, reports the outcome by
        // toast and recycles the copy afterwards.
        llQrCode.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(llQrCode.getDrawingCache());
        llQrCode.destroyDrawingCache();
        llQrCode.setDrawingCacheEnabled(false);
        boolean success = BitmapUtils.saveQrCode(mContext, bitmap);
        CustomToast.makeToast(mContext, success ? "保存成功" : "保存失败,请重试");
        bitmap.recycle();
    }

    private void requestStoragePermissionFor(final int purpose) {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(permissions -> {
                    // Any purpose other than saving falls through to sharing; only the save
                    // purpose is passed in this class.
                    if (purpose == QRCODE_SAVING_PURPOSE_TO_ALBUM) {
                        saveQrCodeToAlbum();
                    } else {
                        showShareView();
                    }
                }).onDenied(permissions -> {
            // A one-off denial does nothing; only a permanently denied storage permission leads to
            // the dialog that opens the app's permission settings.
            if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                // 这些权限被用户总是拒绝。
                showGoSettingToEnableStoragePermissionDialog();
            }
        }).start();
    }

    private void showGoSettingToEnableStoragePermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.request_permissions_dialog_title)
                .setMessage(R.string.universal_need_storage_permission_message)
                .setPositiveButton(R.string.go_authorize_permissions,
                        (dialog, which) -> AndPermission.with(this).runtime().setting().start(0))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @OnClick(R.id.tv_valid_change)
    public void onTvValidChangeClicked() {
        // Changing the valid date is refused once the current time is past the code's end date.
        if (isNowAterEndDate()) {
            CustomToast.makeToast(this, "操作失败，当前时间晚于预计结束时间");
            return;
        }
        dateWheelPickerDialog.show();
    }

    /**
     * Treats a compareCalendar result of 1 as now being later than the end date; it returns false
     * while no person or code detail is loaded, so callers then go on.
     */
    private boolean isNowAterEndDate() {
        if (personBean == null || visitorCodeBean == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int compareResult = DateUtils.compareCalendar(now,
                DateUtils.getCalendarFromString(visitorCodeBean.getEndDate()));
        return 1 == compareResult;
    }

    @OnClick(R.id.tv_active)
    public void onTvActiveClicked() {
        if (personBean == null || visitorCodeBean == null) {
            return;
        }
        // Reactivation is refused past the end date, and otherwise needs confirmation before
        // active runs.
        if (isNowAterEndDate()) {
            CustomToast.makeToast(mContext, "激活失败，当前房号不在装修阶段");
            return;
        }
        showBuider("是否重新激活该二维码?", view -> active(), "确定");
    }

    /**
     * Called by the picker with the chosen date; it sends the pass code, formatted date and person
     * id to updateCodeValid, and a null date is sent as a null date string. The progress dialog is
     * closed in both onSuccess and onError, since there is no onEnd here.
     */
    @Override
    public void onSelectDate(Calendar date) {
        if (personBean == null || TextUtils.isEmpty(personBean.getId())) {
            return;
        }
        if (visitorCodeBean == null || TextUtils.isEmpty(visitorCodeBean.getPassCode())) {
            return;
        }
        ProgressDialogUtils.showProgress(mContext);
        String dateStr = date == null ? null : DateUtils.getDateFormat(date);
        Call<SimpleResp<Integer>> call = RetrofitManager.createService(VisitorService.class)
                .updateCodeValid(visitorCodeBean.getPassCode(), dateStr, personBean.getId());
        advanceEnqueue(call, new SimpleRetrofitCallback<SimpleResp<Integer>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Integer>> call, SimpleResp<Integer> response) {
                ProgressDialogUtils.cancelProgress();
                CustomToast.makeToast(mContext, "操作成功");
                // RESULT_OK tells the caller the code changed; refresh then reloads it with a
                // progress dialog.
                setResult(RESULT_OK);
                refresh();
            }

            @Override
            public void onError(Call<SimpleResp<Integer>> call, String errorCode, String message) {
                ProgressDialogUtils.cancelProgress();
                CustomToast.makeNetErrorToast(mContext, message, "操作失败");
            }
        });
    }

    /**
     * Reactivates the code for this person's id and pass code; onEnd closes the progress dialog,
     * and success marks the result and reloads.
     */
    private void active() {
        if (personBean == null || TextUtils.isEmpty(personBean.getId())) {
            return;
        }
        if (visitorCodeBean == null || TextUtils.isEmpty(visitorCodeBean.getPassCode())) {
            return;
        }
        ProgressDialogUtils.showProgress(mContext);
        Call<BaseResp> call = RetrofitManager.createService(VisitorService.class)
                .activeCode(personBean.getId(), visitorCodeBean.getPassCode());
        advanceEnqueue(call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onEnd(Call<BaseResp> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                CustomToast.makeToast(mContext, "操作成功");
                setResult(RESULT_OK);
                refresh();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String message) {
                CustomToast.makeNetErrorToast(mContext, message, "操作失败");
            }
        });
    }

    /**
     * Voids the code by its pass code after the confirmation in nullifyCode.
     */
    private void cancellation() {
        if (visitorCodeBean == null || TextUtils.isEmpty(visitorCodeBean.getPassCode())) {
            return;
        }
        ProgressDialogUtils.showProgress(mContext);
        Call<SimpleResp<Integer>> call = RetrofitManager.createService(VisitorService.class)
                .invalidCode(visitorCodeBean.getPassCode());
        advanceEnqueue(call, new SimpleRetrofitCallback<SimpleResp<Integer>>() {
            @Override
            public void onEnd(Call<SimpleResp<Integer>> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<SimpleResp<Integer>> call, SimpleResp<Integer> response) {
                if (response.getData() == null) {
                    CustomToast.serverError(mContext);
                    return;
                }
                // RESULT_OK is set for any reply with data; a value of -1 is treated as already
                // void and closes the screen, while any other value reloads it.
                setResult(RESULT_OK);
                if (-1 != response.getData()) {
                    CustomToast.makeToast(mContext, "操作成功");
                    refresh();
                } else {
                    CustomToast.makeToast(mContext, "二维码已经作废，请勿重复操作");
                    UIHelper.finish(DecorationPersonQrCodeActivity.this);
                }
            }

            @Override
            public void onError(Call<SimpleResp<Integer>> call, String errorCode, String message) {
                CustomToast.makeNetErrorToast(mContext, message, "操作失败");
            }
        });
    }
}
