/*
 * Collects a text note and up to four photos as a stage result on a business order and posts them
 * to the server, returning RESULT_OK to the caller on success. Photos from the picker or the pager
 * land in selectedPhotos. setImages then redraws the four slots and rebuilds filePathsToUpload
 * with compressed copies. submit checks the text and uploads the compressed files if there are
 * any, adding the returned URL to the form; submitFormData then sends the form and closes the
 * progress dialog when the request ends. The order id and task status come from the extras set by
 * startForResult.
 */
package com.braberel.manager.ui.businessorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.bumptech.glide.Glide;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.businessorder.api.BusinessOrderService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EditTextUtils;
import com.braberel.manager.uitls.FileUtil;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.view.CommonBottomButton;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPagerActivity;

import uama.hangzhou.image.album.Matisse;

public class BusinessOrderAddAchievementActivity extends BaseTitleLoadViewActivity {

    /**
     * Intent keys written in startForResult and read back in submit.
     */
    private static final String EXTRA_ORDER_ID = "order_id";
    private static final String EXTRA_TASK_STATUS = "task_status";
    /**
     * Request codes that onActivityResult uses to tell the picker result from the pager result.
     */
    private static final int REQUEST_PICK_PHOTO = 1;
    private static final int REQUEST_PHOTO_PAGER = 2;

    @BindView(R.id.edit_text) EditText editText;
    @BindView(R.id.button_submit) CommonBottomButton bottomButton;

    /**
     * A slot's position in this list is the index of the photo it shows and the index addImage
     * opens in the pager.
     */
    List<Integer> imageIds = Arrays.asList(R.id.image1, R.id.image2, R.id.image3, R.id.image4);
    /**
     * How many more photos the picker may add. It starts at the slot count of 4 and drops as
     * photos arrive, never below zero.
     */
    private int numberToSelect = 4;

    /**
     * Original paths of the chosen photos, in slot order; used for the previews and passed to the
     * pager.
     */
    private ArrayList<String> selectedPhotos;
    /**
     * Compressed copies of the shown photos, rebuilt on each setImages call; these are the files
     * that get uploaded.
     */
    private List<String> filePathsToUpload;
    private BusinessOrderService apiService;

    /**
     * After a successful submit the caller gets reqCode back in onActivityResult with RESULT_OK.
     */
    public static void startForResult(Context context, String orderId, String taskStatus, int reqCode){
        Intent intent = new Intent(context, BusinessOrderAddAchievementActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_TASK_STATUS, taskStatus);
        UIHelper.jumpForResult(context, intent, reqCode);
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.add_dealing_feedback);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_achievement;
    }

    @Override
    protected void setContent() {
        editText.setHint(R.string.business_order_add_period_achievement_hint);
        EditTextUtils.limit(editText, 300, "内容最多输入300字");
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking drops the pointer-index bits, so the switch sees the bare action.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        //抬起时允许父控件重新拦截触摸事件
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        //输入框内滑动时禁止父控件拦截
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                // Returning false leaves the event to the EditText, so typing, cursor moves and
                // its own scrolling still work.
                return false;
            }
        });
        // The listener's lambda must return a value, hence the null after submit.
        bottomButton.setButtonClickListener(() -> {
            submit();
            return null;
        });

        selectedPhotos = new ArrayList<>();
        filePathsToUpload = new ArrayList<>();
        apiService = RetrofitManager.createService(BusinessOrderService.class);
    }

    private void submit() {
        // The text is trimmed, so input made only of spaces counts as empty and blocks the submit.
        String content = editText.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            CustomToast.makeToast(this, "请添加订单处理过程中的阶段性成果");
            return;
        }

        final Map<String, String> params = new HashMap<>();
        params.put("caseId", getIntent().getStringExtra(EXTRA_ORDER_ID));
        params.put("taskStatus", getIntent().getStringExtra(EXTRA_TASK_STATUS));
        params.put("remark", content);
        // Every path closes this dialog: either the upload's onError does, or doAfterTerminate
        // does once the form request ends.
        ProgressDialogUtils.showProgress(mContext);
        // With no photos, the form is sent without an imageUrls entry.
        if(filePathsToUpload.size() != 0){
            LMImageUploader.upload(filePathsToUpload, "order", new UploadListener() {
                @Override
                public void onSuccess(String fileUrl) {
                    // The uploader reports a single fileUrl string, which is sent as-is in
                    // imageUrls.
                    params.put("imageUrls", fileUrl);
                    submitFormData(params);
                }

                @Override
                public void onError(String status, String errorMsg) {
                    ProgressDialogUtils.cancelProgress();
                    if(TextUtils.isEmpty(errorMsg)) {
                        CustomToast.makeToast(mContext, "内容提交失败");
                    }else {
                        CustomToast.makeToast(mContext, errorMsg);
                    }
                }
            });
        }else{
            submitFormData(params);
        }
    }

    private void submitFormData(Map<String, String> params){
        apiService.addProgressFeedback(params)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() {
                        ProgressDialogUtils.cancelProgress();
                    }
                })
                .subscribe(resp -> {
                    CustomToast.makeToast(mContext, "内容提交成功");
                    // Tells the caller that new feedback exists before the screen closes.
                    setResult(Activity.RESULT_OK);
                    UIHelper.finish(BusinessOrderAddAchievementActivity.this);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        CustomToast.makeNetErrorToast(mContext, resp.getMsg(), "内容提交失败");
                    }
                });
    }

    @OnClick({R.id.image1, R.id.image2, R.id.image3, R.id.image4})
    public void addImage(ImageView ivImage) {
        // Example: with two photos chosen, tapping image2 gives index 1, which is below 2, so the
        // pager opens on the second photo with delete enabled. Tapping image3 gives index 2, which
        // is not below 2, so the picker opens for up to numberToSelect more photos.
        int id = ivImage.getId();
        int index = imageIds.indexOf(id);
        if(index < selectedPhotos.size()){
            Intent intent = new Intent(mContext, PhotoPagerActivity.class);
            intent.putExtra("current_item", index);
            intent.putExtra("photos", selectedPhotos);
            intent.putExtra("show_delete", true);
            startActivityForResult(intent, REQUEST_PHOTO_PAGER);
        }else {
            SelectImageUtils.goToChooseImageInActivity(this, numberToSelect, false, REQUEST_PICK_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the selection unchanged.
        if (resultCode != RESULT_OK){
            return;
        }
        List<String> selected = null;
        // Picker results are added to the photos already chosen.
        if(requestCode == REQUEST_PICK_PHOTO) {
            if (data != null) {
                selected = Matisse.obtainPathResult(data);
            }
            if (selected != null) {
                selectedPhotos.addAll(selected);
                // Example: choosing 3 photos when 4 were allowed leaves 1. If more came back than
                // were allowed, the count would go negative, so it is held at 0.
                numberToSelect -= selected.size();
                if(numberToSelect < 0){
                    numberToSelect = 0;
                }
                setImages();
            }
        }else if(requestCode == REQUEST_PHOTO_PAGER){
            if(data != null){
                selected = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            selectedPhotos.clear();
            numberToSelect = 4;
            if(selected != null) {
                selectedPhotos.addAll(selected);
                numberToSelect -= selected.size();
            }
            setImages();
        }
    }

    private void setImages(){
        // Rebuilt from scratch, so photos removed in the pager drop out of the upload list.
        filePathsToUpload.clear();
        // Each slot is cleared first, so slots past the last photo show nothing; photos beyond the
        // fourth are neither shown nor uploaded.
        for(int i=0; i<4; i++){
            ImageView ivImage = findViewById(imageIds.get(i));
            ivImage.setImageResource(0);
            if(i < selectedPhotos.size()){
                String imagePath = selectedPhotos.get(i);
                // Each redraw compresses every photo again. The compressed path goes to the upload
                // list, while the preview loads from the original.
                String filePath = FileUtil.compress(this, imagePath);
                filePathsToUpload.add(filePath);
                // thumbnail(0.1f) shows a tenth-size image while the full preview loads.
                Glide.with(mContext).load(imagePath).centerCrop().thumbnail(0.1f).into(ivImage);
            }
        }
    }
}
