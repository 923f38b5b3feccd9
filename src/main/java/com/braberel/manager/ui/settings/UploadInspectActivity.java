/*
 * Shows one locally stored inspection record passed in by intent and lets the user upload or
 * delete it. goForResult packs a list position and a DecorationFeedBackBean into the intent,
 * getTitleString reads them back into fields, and setContent fills the read-only rows from that
 * bean. Commit can run a Bluetooth check and detour through AddNewReportActivity. It then uploads
 * in one of two ways: an image upload plus a form post for decoration records, or
 * InspectionFeedbackHelper for the rest. After a successful upload or a confirmed delete, the
 * activity tries to remove the local row and returns the original position to the caller.
 */
package com.braberel.manager.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.alibaba.fastjson.JSON;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.rxjava.UploadImageListener;
import com.braberel.manager.ui.decoration.api.DecorationService;
import com.braberel.manager.ui.decoration.bean.AddDecorationReportBean;
import com.braberel.manager.ui.decoration.bean.DecorationFeedBackBean;
import com.braberel.manager.ui.inspection.bean.AddInspectionReportBean;
import com.braberel.manager.ui.inspection.utils.InspectionFeedbackHelper;
import com.braberel.manager.ui.inspection.utils.InspectionHelper;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.uitls.CheckBlueToothReportUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.ValueConstant;
import com.braberel.manager.view.ImageViewPage;
import com.braberel.manager.view.NormalTextItemLayout;
import com.belvabex.common.utils.CommonExtendKt;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;
import com.belvabex.common.view.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;

public class UploadInspectActivity extends BaseTitleLoadViewActivity {

    /**
     * Request code for the report screen opened from reportToCheckPoint; onActivityResult matches
     * it to resume the upload.
     */
    private static final int REQUEST_BLUETOOTH_REPORT = 2;

    @BindView(R.id.nt_type)
    NormalTextItemLayout ntType;
    @BindView(R.id.nt_category)
    NormalTextItemLayout ntCategory;
    @BindView(R.id.nt_address)
    NormalTextItemLayout ntAddress;
    @BindView(R.id.nt_name)
    NormalTextItemLayout ntName;
    @BindView(R.id.nt_date)
    NormalTextItemLayout ntDate;
    @BindView(R.id.nt_mode)
    NormalTextItemLayout ntMode;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.img_view_page)
    ImageViewPage imgViewPage;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_commit)
    CommonBottomButton tvCommit;
    @BindView(R.id.line_name)
    View lineName;


    /**
     * Index of the record in the caller's list, echoed back by setResult; it is -1 when the extra
     * is absent.
     */
    private int position;
    /**
     * The record being shown. Only readIntentParams fills it, and it stays null if the extra is
     * missing.
     */
    private DecorationFeedBackBean data;
    /**
     * Created in setContent before the null check on data, and used only by the non-decoration
     * branch of upload.
     */
    private InspectionFeedbackHelper feedbackHelper;

    /**
     * The extra keys "position" and "data" must match the ones read in readIntentParams; the
     * result comes back to the fragment under requestCode.
     */
    public static void goForResult(Fragment fragment, int position, DecorationFeedBackBean data, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), UploadInspectActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("data", data);
        UIHelper.jumpForResult(fragment, intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_upload_inspect;
    }

    @Override
    protected void setContent() {
        // Built before the early return, so the helper exists even when nothing can be shown.
        feedbackHelper = new InspectionFeedbackHelper(this);
        // With no record, every row keeps its layout default and no commit listener is attached,
        // so the bottom button does nothing.
        if (null == data) {
            return;
        }
        ntType.setrText(ValueConstant.InspectType.getTypeValue(StringUtils.newString(data.getInspectType())));
        // The category row is filled only when a first-level name exists, and then shows both
        // levels, for example "A - B".
        if (null != data && !TextUtils.isEmpty(data.getFirstCategoryName())) {
            ntCategory.setrText(String.format("%s - %s", data.getFirstCategoryName(), data.getSecondCategoryName()));
        }
        ntAddress.setrText(StringUtils.newString(data.getAddress()));
        // Inspect type "3" gets the owner-name row, its divider line and the decoration stage
        // prefix in the remark; other types hide all three.
        boolean isDecorationInspect = "3".equals(StringUtils.newString(data.getInspectType()));
        ntName.setVisibility(isDecorationInspect ? View.VISIBLE : View.GONE);
        lineName.setVisibility(isDecorationInspect ? View.VISIBLE : View.GONE);

        ntName.setrText(StringUtils.newString(data.getOwnerName()));
        // Only month and day are shown, in MM-dd form such as 03-07.
        ntDate.setrText(DateUtils.formatDateTimeValue(StringUtils.newString(data.getInspectDate()), new SimpleDateFormat("MM-dd", Locale.CHINA)));
        ntMode.setrText(ValueConstant.InspectMode.getModeValue(StringUtils.newString(data.getInspectMode())));
        tvCreateTime.setText(StringUtils.newString(data.getIntime()));
        // The image field holds a JSON array of strings. An empty result hides the pager;
        // otherwise the items are copied into a new ArrayList for setImgUrls.
        List<String> img = JSON.parseArray(data.getImage(), String.class);
        if (ListUtils.isListEmpty(img)) {
            imgViewPage.setVisibility(View.GONE);
        } else {
            imgViewPage.setVisibility(View.VISIBLE);
            ArrayList<String> imageUrlList = new ArrayList<>();
            imageUrlList.addAll(img);
            imgViewPage.setImgUrls(imageUrlList);
        }
        // The remark is the optional stage line followed by the record content, or a fixed
        // completion message when the content is empty.
        StringBuilder remark = new StringBuilder();
        if (isDecorationInspect && !TextUtils.isEmpty(data.getDecorationStageValues())) {
            remark.append(String.format(Locale.CHINA, "装修阶段：%s\n", data.getDecorationStageValues()));
        }
        remark.append(TextUtils.isEmpty(data.getContent()) ? "已完成巡查" : data.getContent());
        tvRemark.setText(remark.toString());
        // The listener is a Kotlin function type, so the lambda must return null to stand for
        // Unit.
        tvCommit.setButtonClickListener(() -> {
            commit();
            return null;
        });
    }


    /**
     * Called only from getTitleString, so position and data are set only once the title is
     * requested.
     */
    private void readIntentParams() {
        position = getIntent().getIntExtra("position", -1);
        data = getIntent().getParcelableExtra("data");
    }

    @Override
    protected String getTitleString() {
        // Reading the intent here fills the fields used by setContent and by every handler below.
        readIntentParams();
        return "巡查管理";
    }

    @Override
    public String getBarRightText() {
        return "删除";
    }

    @Override
    protected void barRightOnclick() {
        // After confirmation the local row is deleted and the caller gets the position back. If
        // the delete throws, the error is only printed and the screen stays open.
        DialogManager.showBuilder(UploadInspectActivity.this, "确定删除?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    LMmanagerApplication.dbUtils.delete(data);
                    CustomToast.makeToast(mContext, "删除成功");
                    setResult();
                    UIHelper.finish(UploadInspectActivity.this);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }, "确定");
    }


    public void commit() {
        // A record with no image string is not submitted at all, and no message is shown.
        if (TextUtils.isEmpty(data.getImage())) return;
        // Inspect mode "3" first asks CheckBlueToothReportUtils for a list of broadcast UIDs,
        // passing the record's Bluetooth UUID or an empty string when it is null.
        if ("3".equals(data.getInspectMode())) {//蓝牙巡查，进行异常上报逻辑判断
            showLoading();
            CheckBlueToothReportUtils.INSTANCE.checkBlueToothReport(mContext, "4", CommonExtendKt.safe(data.getBluetoothUuid(), ""), (Function1<List<String>, Unit>) broadcastUids -> {
                misLoading();
                // If the list contains this record's UUID, the user is offered an abnormal report
                // instead of a direct upload; otherwise the upload continues at once.
                if (broadcastUids.contains(CommonExtendKt.safe(data.getBluetoothUuid(), ""))) { //异常上报
                    DialogManager.showBuilder(UploadInspectActivity.this.mContext, getString(R.string.blue_tooth_abnormal_report), v -> reportToCheckPoint(), getString(R.string.blue_tooth_abnormal_report_btn), true);
                } else {
                    upload();
                }
                return null;
            });
        } else {
            upload();
        }
    }

    /**
     * Builds a report seeded from the record, with key point type "6" and the inspection log id,
     * and opens AddNewReportActivity. The upload resumes only in onActivityResult, when that
     * screen returns RESULT_OK. Decoration records (type "3") carry the user's id, phone, name and
     * address; others carry only the address.
     */
    private void reportToCheckPoint() {
        if (StringUtils.newString(data.getInspectType()).equals("3")) {
            AddDecorationReportBean param = new AddDecorationReportBean();
            param.setUserId(data.getUserId());
            param.setUserPhone(data.getUserPhone());
            param.setUserName(data.getOwnerName());
            param.setUserAddress(data.getUserAddress());
            param.setInspectType(data.getInspectType());
            param.setKeyPointType("6");
            param.setBluetoothUuid(data.getBluetoothUuid());
            param.setInspectLogId(data.getLogId());
            AddNewReportActivity.goForResult(this, param, REQUEST_BLUETOOTH_REPORT);
        } else {
            AddInspectionReportBean param = new AddInspectionReportBean();
            param.setInspectType(data.getInspectType());
            param.setAddress(data.getAddress());
            param.setKeyPointType("6");
            param.setBluetoothUuid(data.getBluetoothUuid());
            param.setInspectLogId(data.getLogId());
            AddNewReportActivity.goFoResult(this, param, REQUEST_BLUETOOTH_REPORT);
        }
    }


    private void upload() {
        // On the decoration path the dialog is handed to the image listener; elsewhere
        // cancelProgress in the onEnd callbacks closes it.
        LoadingDialog dialog = ProgressDialogUtils.showProgress(mContext);
        // Decoration records first upload their image list, then post the form with the returned
        // string as imageUrls. Other records go through InspectionFeedbackHelper.
        if (data.isDecoration()) {
            LMImageUploader.upload(JSON.parseArray(data.getImage(), String.class), "community", new UploadImageListener(dialog) {
                @Override
                public void onSuccess(String result) {
                    Map<String, Object> params = data.fillParams();
                    params.put("imageUrls", result);
                    uploadForm(params);
                }
            });
        } else {
            feedbackHelper.submitFeedback(data, new InspectionFeedbackHelper.FeedbackListener() {
                @Override
                public void onSuccess() {
                    CustomToast.makeToast(mContext, "上传成功");
                    // Marks the log item as done with its completion time before the local copy is
                    // removed. A failed delete is printed and does not stop the result or the
                    // finish.
                    InspectionHelper.setItemInspected(data.getLogId(), data.getCompleteTime());
                    try {
                        LMmanagerApplication.dbUtils.delete(data);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    setResult();
                    UIHelper.finish(UploadInspectActivity.this);
                }

                @Override
                public void onError(String code, String msg) {
                    // On failure only a toast appears and the screen stays open, so the user can
                    // commit again.
                    CustomToast.makeNetErrorToast(mContext, msg);
                }

                @Override
                public void onEnd() {
                    ProgressDialogUtils.cancelProgress();
                }

                @Override
                public void onIntercepted(BaseResp resp) {

                }
            });
        }

    }

    /**
     * Posts the filled decoration form. On success it attempts to delete the local row, and the
     * finally block sets the result and finishes whether or not the delete throws. On error only a
     * toast is shown.
     */
    private void uploadForm(Map<String, Object> params) {
        advanceEnqueue(RetrofitManager.createService(DecorationService.class).inspection(params), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onEnd(Call<BaseResp> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                CustomToast.makeToast(mContext, "上传成功");
                try {
                    LMmanagerApplication.dbUtils.delete(data);
                } catch (DbException e) {
                    e.printStackTrace();
                } finally {
                    setResult();
                    UIHelper.finish(UploadInspectActivity.this);
                }

            }

            @Override
            public void onError(Call<BaseResp> call, String errCode, String errInfo) {
                CustomToast.makeNetErrorToast(mContext, errInfo);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_BLUETOOTH_REPORT:
                    upload();
                    break;
            }
        }

    }

    /**
     * Returns the list position given to goForResult under the key "result".
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("result", position);
        setResult(Activity.RESULT_OK, intent);
    }
}
