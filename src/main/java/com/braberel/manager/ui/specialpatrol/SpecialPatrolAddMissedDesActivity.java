/*
 * Collects a required remark of at most 200 characters and optional images for a missed patrol
 * route log. If there are images, they are compressed and uploaded first, and the returned ids are
 * posted with the routeLogId and the remark. The progress dialog opens once the remark is valid.
 * It closes when the upload fails or when the post ends either way. After a post that does not
 * fail, the activity sets RESULT_OK and finishes.
 */
package com.braberel.manager.ui.specialpatrol;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.epatrol.bean.MissedDesActionResultBean;
import com.braberel.manager.ui.specialpatrol.api.SpecialPatrolService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EditTextUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.NormalUploadLayout;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//添加漏巡说明
public class SpecialPatrolAddMissedDesActivity extends BaseTitleLoadViewActivity {

    /**
     * The intent extra key; its value is also sent as the routeLogId form value.
     */
    private static final String EXTRA_ROUTE_LOG_ID = "routeLogId";

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.upload_layout)
    NormalUploadLayout uploadLayout;
    @BindView(R.id.button_save)
    CommonBottomButton saveBtn;

    private SpecialPatrolService apiService;

    public static void startForResult(Context context, String routeLogId, int requestCode) {
        Intent intent = new Intent(context, SpecialPatrolAddMissedDesActivity.class);
        intent.putExtra(EXTRA_ROUTE_LOG_ID, routeLogId);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected void setContent() {
        // Caps the remark at 200 characters.
        EditTextUtils.limit(editText, 200);

        saveBtn.setButtonClickListener(() -> {
            save();
            return null;
        });
    }

    private void save() {
        // The text is trimmed, so a remark of only whitespace is rejected before any dialog or
        // request starts.
        String des = editText.getText().toString().trim();
        if (TextUtils.isEmpty(des)) {
            CustomToast.makeToast(this, "请填写备注");
            return;
        }

        ProgressDialogUtils.showProgress(mContext);

        ArrayList<String> imagePaths = uploadLayout.getImagePaths();
        // With no images, imageIds is null and postFormData leaves the imageUrls key out.
        if (imagePaths.isEmpty()) {
            postFormData(des, null);
        } else {
            LMImageUploader.compressAndUpload(this, imagePaths, "device", new UploadListener() {
                @Override
                public void onSuccess(String imageIds) {
                    // The ids string from the uploader is sent unchanged as imageUrls.
                    postFormData(des, imageIds);
                }

                @Override
                public void onError(String errorCode, String message) {
                    // Nothing is posted after an upload error. The dialog closes and the form
                    // stays open for another try.
                    CustomToast.makeNetErrorToast(mContext, message, "提交失败");
                    ProgressDialogUtils.cancelProgress();
                }
            });
        }
    }

    private void postFormData(String remark, String imageIds) {
        // The service is created only on the first post and then reused.
        if (apiService == null) {
            apiService = RetrofitManager.createService(SpecialPatrolService.class);
        }
        Map<String, String> options = new HashMap<>();
        options.put("routeLogId", getIntent().getStringExtra(EXTRA_ROUTE_LOG_ID));
        options.put("remark", remark);
        if (imageIds != null) {
            options.put("imageUrls", imageIds);
        }

        // doAfterTerminate closes the progress dialog after both success and error, so the
        // subscriber callbacks never close it themselves.
        apiService.addMissedTaskDes(options)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .doAfterTerminate(ProgressDialogUtils::cancelProgress)
                .subscribe(resp -> {
                    // A null data block shows the success toast. Otherwise the server's message is
                    // shown through the net error toast, with "保存失败" as its fallback. Either way
                    // the activity then returns RESULT_OK and finishes.
                    MissedDesActionResultBean bean = resp.getData();
                    if (bean == null) {
                        CustomToast.makeToast(mContext, "保存成功");
                    } else {
                        CustomToast.makeNetErrorToast(mContext, bean.getMessage(), "保存失败");
                    }
                    setResult(RESULT_OK);
                    finish();
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                        // On error the activity stays open and the remark and images remain for
                        // another try.
                        CustomToast.makeNetErrorToast(mContext, baseResp.getMsg(), "保存失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the upload layout whatever its request code, so the layout
        // must filter codes itself.
        uploadLayout.onActvityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.epatrol_activity_add_missed_des;
    }

    @Override
    protected String getTitleString() {
        return "漏巡说明";
    }
}
