/*
 * Lets the user record a visit for an owner and room: pick a past date and time, type visit notes,
 * optionally attach images, and submit. Picking is a chain: the date dialog stores year, month and
 * day in fields and then opens the time dialog, which combines them into visitingTimeCalendar and
 * the formatted visitingTime string. commit checks that string and the notes, shows a progress
 * dialog, and either uploads images first or posts straight away. postFormData sends the request
 * and, on success, sets RESULT_OK and finishes, with owner and room ids taken from the launching
 * intent's extras.
 */
package com.braberel.manager.ui.user.visitingrecord;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.user.visitingrecord.api.VisitingRecordService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.EditTextUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.NormalUploadLayout;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddNewVisitingRecordActivity extends BaseTitleLoadViewActivity {

    private final static String EXTRA_ROOM_ID = "roomId";
    private final static String EXTRA_OWNER_ID = "ownerId";

    /**
     * Filled by the generated view binder once the layout is bound, and set back to null by its
     * unbind.
     */
    TextView visitingTimeView;
    EditText visitingInfoEditText;
    NormalUploadLayout imageUploadLayout;

    /**
     * Null until a time passes the future check in onTimeSet. While set, it seeds both pickers, so
     * reopening them starts at the last accepted choice.
     */
    private Calendar visitingTimeCalendar;

    /**
     * Null until the first accepted pick, so commit refuses to submit until a time has been
     * chosen.
     */
    private String visitingTime;

    /**
     * The date parts hold -1 until the date listener runs. onTimeSet reads them, and the time
     * dialog is only opened from that listener, so they are set by then. The month is 0-based, as
     * Calendar uses.
     */
    private int visitingTimeYear = -1;

    private int visitingTimeMonth = -1;

    private int visitingTimeDay = -1;

    private VisitingRecordService apiService;

    /**
     * The two extras put here are read back in postFormData as the userId and roomId parameters.
     */
    public static void startForResult(Context from, String ownerId, String roomId, int requestcode) {
        Intent intent = new Intent(from, AddNewVisitingRecordActivity.class);
        intent.putExtra(EXTRA_OWNER_ID, ownerId);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        UIHelper.jumpForResult(from, intent, requestcode);
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.visiting_record_new_record_title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.visiting_record_activity_add_new;
    }

    @Override
    protected void setContent() {
        EditTextUtils.limit(visitingInfoEditText, 80);
    }

    public void showDatePickerDialog() {
        //只可以选择当前时间之前的时间，最多可以取到2012.1.1的时间
        Calendar belowCalendar = Calendar.getInstance();
        // Calendar months are 0-based, so 0 here is January.
        belowCalendar.set(2012, 0, 1);
        Calendar currentCalendar = Calendar.getInstance();

        int showYear;
        int showMonth;
        int showDay;

        if (visitingTimeCalendar == null) {
            showYear = currentCalendar.get(Calendar.YEAR);
            showMonth = currentCalendar.get(Calendar.MONTH);
            showDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
        } else {
            showYear = visitingTimeCalendar.get(Calendar.YEAR);
            showMonth = visitingTimeCalendar.get(Calendar.MONTH);
            showDay = visitingTimeCalendar.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog dlg = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthofyear, int dayofmonth) {
                visitingTimeYear = year;
                visitingTimeMonth = monthofyear;
                visitingTimeDay = dayofmonth;
                showTimePickerDialog();
            }
        }, showYear, showMonth, showDay);
        DatePicker datePicker = dlg.getDatePicker();
        datePicker.setMinDate(belowCalendar.getTimeInMillis());
        // Capping at today keeps future days out, but a later hour of today can still be picked,
        // and onTimeSet rejects that.
        datePicker.setMaxDate(currentCalendar.getTimeInMillis());
        dlg.show();
    }

    private void showTimePickerDialog() {
        int showHour;
        int showMinute;

        if (visitingTimeCalendar == null) {
            Calendar currentCalendar = Calendar.getInstance();
            showHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
            showMinute = currentCalendar.get(Calendar.MINUTE);
        } else {
            showHour = visitingTimeCalendar.get(Calendar.HOUR_OF_DAY);
            showMinute = visitingTimeCalendar.get(Calendar.MINUTE);
        }

        TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // getInstance keeps the current seconds and milliseconds, which this set
                        // call does not touch, so the comparison with now is made down to the
                        // millisecond.
                        Calendar choosedCalendar = Calendar.getInstance();
                        choosedCalendar.set(visitingTimeYear, visitingTimeMonth, visitingTimeDay, hourOfDay, minute);
                        Calendar currentCalendar = Calendar.getInstance();
                        int i = choosedCalendar.compareTo(currentCalendar);
                        // Example: if it is now 10:00 and the user picks 23:59 today, i is greater
                        // than 0, so a toast shows and the earlier choice and visitingTime stay as
                        // they were.
                        if (i > 0) {
                            CustomToast.showError(mContext, "所选时间不能大于当前时间");
                            return;
                        }
                        visitingTimeCalendar = choosedCalendar;
                        onVisitingTimeChanged();
                    }
                }, showHour, showMinute, true);
        timePickerDialog.show();
    }

    private void onVisitingTimeChanged() {
        // HH is the 24-hour clock, so 9:05 pm shows as 21:05. The same string is sent as
        // visitTimeString.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        visitingTime = sdf.format(visitingTimeCalendar.getTime());
        visitingTimeView.setText(visitingTime);
    }

    private String getVisitingInfo() {
        // Trimmed, so notes of only spaces count as empty in commit and no padding is sent.
        return visitingInfoEditText.getText().toString().trim();
    }

    public void commit() {
        if (TextUtils.isEmpty(visitingTime)) {
            CustomToast.makeToast(this, R.string.visiting_record_choose_visiting_time_tip);
            return;
        }
        if (TextUtils.isEmpty(getVisitingInfo())) {
            CustomToast.makeToast(this, R.string.visiting_record_input_visiting_info_hint);
            return;
        }

        // The dialog is dismissed by whichever path ends the submit: the upload error handler or
        // the request's terminate action.
        Dialog dialog = DialogManager.showDialog(mContext, "提交中，请稍后");
        ArrayList<String> imagePathList = imageUploadLayout.getImagePaths();
        // With no images the upload step is skipped, and imageUrls is left out of the request.
        if (imagePathList.isEmpty()) {
            postFormData(null, dialog);
        } else {
            uploadImages(imagePathList, dialog);
        }
    }

    private void uploadImages(List<String> imagePathList, final Dialog dialog) {
        // The uploader reports the uploaded images as one string, which is passed on unchanged as
        // imageUrls.
        LMImageUploader.compressAndUpload(this, imagePathList, "community", new UploadListener() {
            @Override
            public void onSuccess(String imgUrls) {
                postFormData(imgUrls, dialog);
            }

            @Override
            public void onError(String code, String message) {
                // postFormData never runs on this path, so the dialog has to be dismissed here.
                DialogManager.dismiss(dialog);
                CustomToast.makeNetErrorToast(mContext, message, "提交失败");
            }
        });
    }

    private void postFormData(String uploadedImgs, final Dialog dialog) {
        // The service is created on the first submit and reused if the user submits again after a
        // failure.
        if(apiService == null) {
            apiService = RetrofitManager.createService(VisitingRecordService.class);
        }

        Map<String, String> params = new HashMap<>();
        params.put("userId", getIntent().getStringExtra(EXTRA_OWNER_ID));
        params.put("roomId", getIntent().getStringExtra(EXTRA_ROOM_ID));
        params.put("visitTimeString", visitingTime);
        params.put("content", getVisitingInfo());
        if(!TextUtils.isEmpty(uploadedImgs)) {
            params.put("imageUrls", uploadedImgs);
        }

        apiService.addNewVisitingRecord(params)
                .compose(AdvancedRetrofitHelper.<BaseResp>rxObservableTransformer(this))
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        DialogManager.dismiss(dialog);
                    }
                })
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp baseResp) throws Exception {
                        CustomToast.makeToast(mContext, "提交成功");
                        // RESULT_OK tells the screen that launched this one through startForResult
                        // that a record was added.
                        setResult(RESULT_OK);
                        UIHelper.finish(AddNewVisitingRecordActivity.this);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                        CustomToast.makeNetErrorToast(mContext, baseResp.getMsg(), "提交失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled screen, are not forwarded to the
        // upload layout.
        if(resultCode != RESULT_OK) return;
        imageUploadLayout.onActvityResult(requestCode, resultCode, data);
    }
}
