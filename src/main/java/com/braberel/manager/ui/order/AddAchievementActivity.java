/*
 * Lets a user write a progress note for a case, pick who receives it and attach up to four photos,
 * then submits it and returns RESULT_OK to the caller. The caller supplies the case, task status,
 * source type and owner flag as extras through startForResult. setContent builds the lists and the
 * service, and locks or unlocks the feedback-object choice. Photo picks and previews come back
 * through onActivityResult, which updates selectedPhotos; setImages then rebuilds the compressed
 * upload list. submit uploads any compressed images first and then posts the form through
 * submitFormData.
 */
package com.braberel.manager.ui.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.bumptech.glide.Glide;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.order.api.OrderService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EditTextUtils;
import com.braberel.manager.uitls.FileUtil;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.view.CommonBottomButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPagerActivity;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

public class AddAchievementActivity extends BaseTitleLoadViewActivity {

    private static final String EXTRA_CASE_ID = "caseId";
    private static final String EXTRA_TASK_STATUS = "taskStatus";
    private static final String EXTRA_SOURCE_TYPE = "sourceType";
    private static final String EXTRA_MUST_FEEDBACK_TO_OWNER = "mustFeedbackToOwner";

    private static final int REQUEST_PICK_PHOTO = 1;
    private static final int REQUEST_PHOTO_PAGER = 2;

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.tv_feedback_object)
    TextView feedbackObjectView;
    @BindView(R.id.button_submit)
    CommonBottomButton bottomButton;

    /**
     * The list order maps slot index to image view, and addImage and setImages both depend on it.
     */
    List<Integer> imageIds = Arrays.asList(R.id.image1, R.id.image2, R.id.image3, R.id.image4);

    private String[] feedbackObjectOptions;
    private ArrayList<String> selectedPhotos;
    private List<String> filePathsToUpload;
    private OrderService apiService;
    /**
     * Counts the photo slots still free out of four, and it caps how many the picker may return.
     */
    private int numberToSelect = 4;
    /**
     * Indexes into feedbackObjectOptions. Index 0 is sent as feedbackType "2" and any other index
     * as "1".
     */
    private int objectIndex = 0;

    /**
     * The result arrives in the caller's onActivityResult with this requestCode, and it is
     * RESULT_OK only after a successful submit.
     */
    public static void startForResult(Context context, String caseId, String taskStatus, String sourceType, boolean mustFeedbackToOwner, int requestCode) {
        Intent intent = new Intent(context, AddAchievementActivity.class);
        intent.putExtra(EXTRA_CASE_ID, caseId);
        intent.putExtra(EXTRA_TASK_STATUS, taskStatus);
        intent.putExtra(EXTRA_SOURCE_TYPE, sourceType);
        intent.putExtra(EXTRA_MUST_FEEDBACK_TO_OWNER, mustFeedbackToOwner);
        UIHelper.jumpForResult(context, intent, requestCode);
    }


    @Override
    protected String getTitleString() {
        return getString(R.string.service_order_add_dealing_feedback);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_achievement;
    }

    @Override
    protected void setContent() {
        feedbackObjectOptions = getResources().getStringArray(R.array.service_order_in_progress_feedback_object_options);
        EditTextUtils.limit(editText, 300, "内容最多输入300字");
        //添加遥感上下滑动
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking drops the pointer-index bits, so lifting a finger during multi-touch
                // also counts as ACTION_UP.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    //取消父View对Touch事件的拦截
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    //请求父View不要对Touch事件进行拦截
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the touch for the EditText's own handling, such as cursor
                // placement and scrolling.
                return false;
            }
        });
        // The listener's callback type needs a return value, and null is returned because submit
        // produces none.
        bottomButton.setButtonClickListener(() -> {
            submit();
            return null;
        });
        String sourceType = getIntent().getStringExtra(EXTRA_SOURCE_TYPE);
        // Only source types "0" and "2" allow choosing. Any other value, including a missing one,
        // locks the choice to option 0; "1", for example, gives a disabled view showing option 0.
        boolean needDisableFeedbackObjectView = !"0".equals(sourceType) && !"2".equals(sourceType);
        if (needDisableFeedbackObjectView) {
            objectIndex = 0;
            feedbackObjectView.setEnabled(false);
            feedbackObjectView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            boolean mustFeedbackToOwner = getIntent().getBooleanExtra(EXTRA_MUST_FEEDBACK_TO_OWNER, false);
            // When feedback must go to the owner, the choice is locked to option 1, which is sent
            // as feedbackType "1".
            if (mustFeedbackToOwner) {
                objectIndex = 1;
                feedbackObjectView.setEnabled(false);
                feedbackObjectView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                objectIndex = 0;
                feedbackObjectView.setEnabled(true);
                // The arrow icon appears only when the choice is selectable, and the locked
                // branches remove it.
                feedbackObjectView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_pointer2, 0);
            }
        }
        // The options array must hold at least objectIndex + 1 entries, so two entries when index
        // 1 is forced.
        feedbackObjectView.setText(feedbackObjectOptions[objectIndex]);

        // These lists and the service are created here, so setContent must run before addImage,
        // onActivityResult or submit touch them.
        selectedPhotos = new ArrayList<>();
        filePathsToUpload = new ArrayList<>();
        apiService = RetrofitManager.createService(OrderService.class);
    }

    @OnClick(R.id.tv_feedback_object)
    public void selectFeedbackObject() {
        // The dialog preselects the current choice, and a tap both stores the new index and
        // updates the label.
        new AlertDialog.Builder(this).setSingleChoiceItems(feedbackObjectOptions, objectIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                objectIndex = which;
                feedbackObjectView.setText(feedbackObjectOptions[objectIndex]);
            }
        }).show();
    }

    private void submit() {
        // Trimming means whitespace-only input is rejected as empty.
        String content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            CustomToast.makeToast(this, "请添加工单处理过程中的阶段性成果");
            return;
        }

        final Map<String, String> params = new HashMap<>();
        params.put("caseId", getIntent().getStringExtra(EXTRA_CASE_ID));
        params.put("taskStatus", getIntent().getStringExtra(EXTRA_TASK_STATUS));
        params.put("remark", content);
        params.put("feedbackType", objectIndex == 0 ? "2" : "1");

        // The progress dialog is closed on every path: by the upload error handler, or by
        // submitFormData's onEnd after the request finishes.
        ProgressDialogUtils.showProgress(mContext);
        // Images are uploaded only when compressed files exist. The uploader reports one string
        // for the whole batch, and it is sent as imageUrls.
        if (filePathsToUpload.size() != 0) {
            LMImageUploader.upload(filePathsToUpload, "order", new UploadListener() {
                @Override
                public void onSuccess(String imageUrl) {
                    params.put("imageUrls", imageUrl);
                    submitFormData(params);
                }

                @Override
                public void onError(String code, String error) {
                    ProgressDialogUtils.cancelProgress();
                    if (TextUtils.isEmpty(error)) {
                        CustomToast.makeToast(mContext, "内容提交失败");
                    } else {
                        CustomToast.makeToast(mContext, error);
                    }
                }
            });
        } else {
            submitFormData(params);
        }
    }

    private void submitFormData(Map<String, String> params) {
        // onEnd runs after either success or error, so the progress dialog closes in both cases. A
        // failed request keeps the screen open so the user can retry.
        advanceEnqueue(apiService.addProgressFeedback(params), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                CustomToast.makeToast(mContext, "内容提交成功");
                setResult(RESULT_OK);
                UIHelper.finish(AddAchievementActivity.this);
            }

            @Override
            public void onError(Call<BaseResp> call, String code, String msg) {
                if (TextUtils.isEmpty(msg)) {
                    CustomToast.makeToast(mContext, "内容提交失败");
                } else {
                    CustomToast.makeToast(mContext, msg);
                }
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    @OnClick({R.id.image1, R.id.image2, R.id.image3, R.id.image4})
    public void addImage(ImageView view) {
        int viewId = view.getId();

        // A slot whose index is below the photo count holds a photo, so it opens a preview;
        // otherwise the picker opens. For example, with two photos, tapping image1 previews item
        // 0, and tapping image3 (index 2) opens the picker with up to numberToSelect more.
        int indexOfId = imageIds.indexOf(viewId);
        if (indexOfId < selectedPhotos.size()) {
            // 已选中或拍照，预览
            Intent intent = new Intent(mContext, PhotoPagerActivity.class);
            intent.putExtra("current_item", indexOfId);
            // The preview allows deleting, and the remaining list comes back under
            // "SELECTED_PHOTOS" in onActivityResult.
            intent.putExtra("photos", selectedPhotos);
            intent.putExtra("show_delete", true);
            startActivityForResult(intent, REQUEST_PHOTO_PAGER);
        } else {
            // 新增，选择图片
            SelectImageUtils.goToChooseImageInActivity(this, numberToSelect, false, REQUEST_PICK_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the current photos unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_PHOTO) {
                List<String> result = null;
                if (data != null) {
                    result = Matisse.obtainPathResult(data);
                }
                if (result != null) {
                    // New picks are appended and the free-slot count drops, floored at 0. For
                    // example, one photo leaves 3 free, and picking 3 more leaves 0.
                    selectedPhotos.addAll(result);
                    numberToSelect -= result.size();
                    if (numberToSelect < 0) {
                        numberToSelect = 0;
                    }
                    setImages();
                }
            } else if (requestCode == REQUEST_PHOTO_PAGER) {
                List<String> result = null;
                if (data != null) {
                    result = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }

                // A preview result replaces the whole selection and recomputes free slots from
                // four, so a missing list clears all photos.
                selectedPhotos.clear();
                numberToSelect = 4;
                if (result != null) {
                    selectedPhotos.addAll(result);
                    numberToSelect -= result.size();
                }
                setImages();
            }
        }
    }

    private void setImages() {
        // The upload list is rebuilt from scratch so that it always mirrors selectedPhotos in the
        // same order.
        filePathsToUpload.clear();

        for (int i = 0; i < 4; i++) {
            ImageView imageView = findViewById(imageIds.get(i));
            // Each slot is cleared first, so a slot whose photo was deleted ends up empty.
            imageView.setImageResource(0);

            if (i < selectedPhotos.size()) {
                String path = selectedPhotos.get(i);
                // The compressed copy is what gets uploaded, while the thumbnail below is loaded
                // from the original path.
                filePathsToUpload.add(FileUtil.compress(this, path));

                Glide.with(mContext).load(path).centerCrop().thumbnail(0.1f).into(imageView);
            }
        }
    }

    @Override
    protected void refresh() {

    }
}
