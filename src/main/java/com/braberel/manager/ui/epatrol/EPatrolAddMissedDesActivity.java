/*
 * Lets the user write a missed-patrol explanation, optionally with photos, for the route log whose
 * id arrives in the launch intent. Saving validates the text and shows a progress dialog. It then
 * either posts the form directly or first compresses and uploads the picked images and posts them
 * with the returned URLs. A completed request ends the activity with RESULT_OK so the caller can
 * react, and image-picking results are forwarded to the upload layout.
 */
package com.braberel.manager.ui.epatrol;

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
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.epatrol.api.EPatrolService;
import com.braberel.manager.ui.epatrol.bean.MissedDesActionResultBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EditTextUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.NormalUploadLayout;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EPatrolAddMissedDesActivity extends BaseTitleLoadViewActivity {
    private static final String EXTRA_ROUTE_LOG_ID = "routeLogId";

    @BindView(R.id.edit_text) EditText editText;
    @BindView(R.id.upload_layout) NormalUploadLayout uploadLayout;
    @BindView(R.id.button_save) CommonBottomButton saveBtn;
    private EPatrolService apiService;

    /**
     * The caller receives the outcome in its onActivityResult under requestCode.
     */
    public static void startForResult(Context context, String routeLogId, int requestCode) {
        Intent intent = new Intent(context, EPatrolAddMissedDesActivity.class);
        intent.putExtra(EXTRA_ROUTE_LOG_ID, routeLogId);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.epatrol_activity_add_missed_des;
    }

    @Override
    protected String getTitleString() {
        return "漏巡说明";
    }

    @Override
    protected void setContent() {
        EditTextUtils.limit(editText, 200);
        saveBtn.setButtonClickListener(() -> {
            save();
            return null;
        });

    }

    private void save() {
        // Whitespace-only input trims to empty and is rejected before any progress dialog or
        // network call.
        String des = editText.getText().toString().trim();
        if (TextUtils.isEmpty(des)) {
            CustomToast.makeToast(this, "请填写备注");
            return;
        }
        // The dialog is shown before the branch so it covers both the image upload and the form
        // post. Each ending path cancels it, either in the upload error callback or in
        // postFormData's doAfterTerminate.
        ProgressDialogUtils.showProgress(mContext);
        ArrayList<String> images = uploadLayout.getImagePaths();
        if (images.isEmpty()) {
            postFormData(des, null);
        } else {
            // The uploader returns the image URLs as one string, which is sent unchanged as the
            // imageUrls field.
            LMImageUploader.compressAndUpload(this, images, "device", new UploadListener() {
                @Override
                public void onSuccess(String imageUrls) {
                    postFormData(des, imageUrls);
                }

                @Override
                public void onError(String resultCode, String resultMsg) {
                    // On upload failure nothing is posted and the screen stays open, so the user
                    // can try again.
                    CustomToast.makeNetErrorToast(mContext, resultMsg, "提交失败");
                    ProgressDialogUtils.cancelProgress();
                }
            });

        }
    }

    private void postFormData(String des, String imageUrls) {
        // The service is created lazily on the first save and reused for later attempts.
        if (apiService == null) {
            apiService = RetrofitManager.createService(EPatrolService.class);
        }
        Map<String, String> map = new HashMap<>();
        // This reads the same key that startForResult writes through EXTRA_ROUTE_LOG_ID.
        map.put("routeLogId", getIntent().getStringExtra("routeLogId"));
        map.put("remark", des);
        // With no images, the imageUrls key is left out of the request rather than sent empty.
        if (imageUrls != null) {
            map.put("imageUrls", imageUrls);
        }
        apiService.addMissedTaskDes(map)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() {
                        ProgressDialogUtils.cancelProgress();
                    }
                })
                .subscribe(new Consumer<SimpleResp<MissedDesActionResultBean>>() {
                    @Override
                    public void accept(SimpleResp<MissedDesActionResultBean> resp) throws Exception {
                        MissedDesActionResultBean entity = resp.getData();
                        // A null data body counts as success, while a non-null body has its
                        // message shown in a failure toast. In both cases the activity returns
                        // RESULT_OK and closes.
                        if (entity == null) {
                            CustomToast.makeToast(mContext, "保存成功");
                        } else {
                            CustomToast.makeNetErrorToast(mContext, entity.getMessage(), "保存失败");
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                        // On a request error the activity stays open with the typed text still in
                        // place, so the user can retry.
                        CustomToast.makeNetErrorToast(mContext, baseResp.getMsg(), "保存失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets photos picked through the upload layout reach it.
        uploadLayout.onActvityResult(requestCode, resultCode, data);
    }
}
