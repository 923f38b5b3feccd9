/*
 * Lets an inspector record a decoration-stage inspection. It takes the stage details from the
 * launching intent, collects a remark and camera-only photos, and then either saves the record
 * locally or uploads it. goForResult packs the values as string extras, and readParams copies them
 * into the params_ fields. fillFeedBackBean turns those fields, the remark and the compressed
 * image paths into a DecorationFeedBackBean. Both bottom buttons run commit, which needs at least
 * one photo and compresses each photo before branching. The upload branch chains three
 * asynchronous steps: the image upload, then the form post with the returned image value, then
 * RESULT_OK and finish.
 */
package com.braberel.manager.ui.decoration;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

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
import com.braberel.manager.ui.decoration.bean.DecorationFeedBackBean;
import com.braberel.manager.uitls.AndroidUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.widget.NormalUploadLayout;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTwoButton;
import com.belvabex.common.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import uama.com.image.compress.ImageCompressFactory;

public class DecorationFeedbackActivity extends BaseTitleLoadViewActivity
{
    /**
     * Filled by readParams from the intent extras. The empty-string defaults for address, id and
     * type are overwritten there, with null when an extra is absent.
     */
    private String params_address = "";
    private String params_stage_id;
    private String params_log_id;
    private String params_id = "";
    private String params_stage_value;
    private String params_type = "";
    private String params_owner_name;
    private String params_mode;
    private String params_date;
    private String params_matingString;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.nul_pic)
    NormalUploadLayout nulPic;
    @BindView(R.id.bottom_btn)
    CommonTwoButton bottomBtn;
    /**
     * Paths of the compressed copies of the picked photos, rebuilt on every commit. upload sends
     * these files, and fillFeedBackBean stores them as JSON.
     */
    private List<String> selectedImages = new ArrayList<>();
    /**
     * Extra keys shared by goForResult and readParams. Every value is put as a String so that
     * readParams can read it back with getStringExtra.
     */
    public static final String PARAMS_ID = "PARAMS_ID";
    public static final String PARAMS_MODE = "PARAMS_MODE";
    public static final String PARAMS_LOG_ID = "PARAMS_LOG_ID";
    public static final String PARAMS_STATE_TYPE = "PARAMS_STATE_TYPE";
    public static final String PARAMS_ADDRESS = "PARAMS_ADDRESS";
    public static final String PARAMS_DATE = "PARAMS_DATE";
    public static final String PARAMS_STAGE_ID = "PARAMS_STAGE_ID";
    public static final String PARAMS_STAGE_VALUE = "PARAMS_STAGE_VALUE";
    public static final String PARAMS_OWNER_NAME = "PARAMS_OWNER_NAME";
    public static final String PARAMS_MATING = "PARAMS_MATING";

    /**
     * Starts the form for a result. requestCode is passed on so the caller can react when this
     * screen returns RESULT_OK after a save or a successful upload.
     */
    public static void goForResult(Context mContext, String decorationId, String state,
                                   int logIds, String phaseId, String phaseName,
                                   String deliveryAddress, String inspectDate,
                                   String inspectMode, String ownerName, String mating, int requestCode)
    {
        Intent intent = new Intent(mContext, DecorationFeedbackActivity.class);
        intent.putExtra(PARAMS_ID, decorationId);
        intent.putExtra(PARAMS_STATE_TYPE, state);
        intent.putExtra(PARAMS_ADDRESS, deliveryAddress);
        intent.putExtra(PARAMS_STAGE_ID, phaseId);
        // The int log id is stored as a String, so 42 becomes "42". readParams reads it with
        // getStringExtra, which would return null for an int extra.
        intent.putExtra(PARAMS_LOG_ID, String.valueOf(logIds));
        intent.putExtra(PARAMS_DATE, inspectDate);
        intent.putExtra(PARAMS_MODE, inspectMode);
        intent.putExtra(PARAMS_STAGE_VALUE, phaseName);
        intent.putExtra(PARAMS_OWNER_NAME, ownerName);
        intent.putExtra(PARAMS_MATING, mating);
        UIHelper.jumpForResult(mContext, intent, requestCode);
    }

    @Override
    protected void setContent()
    {
        // Restricts the upload layout to camera capture. Its results come back through
        // onActivityResult.
        nulPic.setOnlySupportTakingPicture(true);
        // The left button saves the record to the local database without any network call.
        bottomBtn.setLeftButtonClickListener(() -> {
            commit(false);
            return null;
        });

        // The right button uploads the photos and then posts the form.
        bottomBtn.setRightButtonClickListener(() -> {
            commit(true);
            return null;
        });
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_decoration_feedback_actvity;
    }

    @Override
    protected String getTitleString()
    {
        // The params_ fields are filled only here. Every later use, such as fillFeedBackBean,
        // therefore relies on the title having been requested first.
        readParams();
        return StringUtils.newString(params_address);
    }

    private void readParams()
    {
        params_id = getIntent().getStringExtra(PARAMS_ID);
        params_type = getIntent().getStringExtra(PARAMS_STATE_TYPE);
        params_log_id = getIntent().getStringExtra(PARAMS_LOG_ID);
        params_stage_id = getIntent().getStringExtra(PARAMS_STAGE_ID);
        params_address = getIntent().getStringExtra(PARAMS_ADDRESS);
        params_date = getIntent().getStringExtra(PARAMS_DATE);
        params_mode = getIntent().getStringExtra(PARAMS_MODE);
        params_stage_value = getIntent().getStringExtra(PARAMS_STAGE_VALUE);
        params_owner_name = getIntent().getStringExtra(PARAMS_OWNER_NAME);
        params_matingString = getIntent().getStringExtra(PARAMS_MATING);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are never forwarded to the upload layout.
        if (RESULT_OK != resultCode)
            return;
        // Hands the camera result to the upload layout, whose getImagePaths is what commit reads.
        nulPic.onActvityResult(requestCode, resultCode, data);
    }

    /**
     * 提交数据
     *
     * @param upload true提交,false保存
     */
    private void commit(boolean upload)
    {
        // Both save and upload need at least one photo. With none, a toast asks for a picture and
        // nothing is saved or sent.
        if (ListUtils.isListEmpty(nulPic.getImagePaths()))
        {
            CustomToast.makeToast(mContext, "请上传图片");
            return;
        }
        // Cleared first so that repeated taps do not pile up paths left from an earlier attempt.
        selectedImages.clear();
        for (String path : nulPic.getImagePaths())
        {
            // Each picked path is replaced by its compressed copy. A path whose compression
            // returns null is dropped without notice, so three picks can yield two entries.
            File newFile = ImageCompressFactory.getNewFile(DecorationFeedbackActivity.this, path);
            if (newFile != null)
            {
                selectedImages.add(newFile.getPath());
            }
        }
        DecorationFeedBackBean feedBackBean = fillFeedBackBean();
        if (upload)
        {
            // Upload branch: the bean's parameter map goes to upload, which adds the image value
            // before posting.
            upload(feedBackBean.fillParams());
        }
        else
        {
            try
            {
                // Save branch: the bean is written to the local database and the screen closes
                // with RESULT_OK. On DbException the failure toast shows and the screen stays
                // open.
                LMmanagerApplication.dbUtils.save(feedBackBean);
                CustomToast.makeDataCommitToast(mContext, "装修管理", true);
                setResult(RESULT_OK);
                UIHelper.finish(this);
            }
            catch (DbException e)
            {
                e.printStackTrace();
                CustomToast.makeDataCommitToast(mContext, "装修管理", false);
            }
        }
    }

    /**
     * Shows a progress dialog and uploads the compressed files under "community". It continues to
     * uploadForm only from onSuccess, and the dialog is handed to the listener along with the
     * upload.
     */
    private void upload(final Map<String, Object> stringObjectMap)
    {
        LoadingDialog dialog = ProgressDialogUtils.showProgress(mContext);
        LMImageUploader.upload(selectedImages, "community", new UploadImageListener(dialog)
        {
            @Override
            public void onSuccess(String imageUrl)
            {
                // The value returned by the image upload is stored under imageUrls in the same map
                // that fillParams produced, so the form is posted with it.
                stringObjectMap.put("imageUrls", imageUrl);
                uploadForm(stringObjectMap);
            }
        });

    }

    /**
     * Posts the completed map to the inspection endpoint. The progress dialog opened in upload
     * stays up through this request and is closed in onEnd.
     */
    private void uploadForm(Map<String, Object> params)
    {
        Call<BaseResp> call = RetrofitManager.createService(DecorationService.class).inspection(params);
        advanceEnqueue(call, new SimpleRetrofitCallback<BaseResp>()
        {
            @Override
            public void onEnd(Call<BaseResp> call)
            {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response)
            {
                CustomToast.makeToast(mContext, "提交成功");
                // RESULT_OK is set before finishing so the caller of goForResult can react.
                setResult(RESULT_OK);
                UIHelper.finish(DecorationFeedbackActivity.this);
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMsg)
            {
                // On error the form stays open with its photos and remark, so the user can submit
                // again.
                CustomToast.makeNetErrorToast(mContext, errorMsg, "提交失败");
            }
        });
    }

    /**
     * Builds the record from the intent values, the remark and selectedImages. It must therefore
     * run after commit has rebuilt selectedImages.
     */
    private DecorationFeedBackBean fillFeedBackBean()
    {
        DecorationFeedBackBean decorationFeedBackBean = new DecorationFeedBackBean();
        decorationFeedBackBean.setDecorationId(params_id);
        // Entry time and completion time are both the current time, taken from two separate calls.
        decorationFeedBackBean.setIntime(AndroidUtils.getCurrentTime());
        decorationFeedBackBean.setCompleteTime(AndroidUtils.getCurrentTime());
        String content = Utils.getText(etRemark);
        // An empty remark falls back to the inspect_default_remark string resource.
        if (TextUtils.isEmpty(content))
        {
            content = getString(R.string.inspect_default_remark);
        }
        decorationFeedBackBean.setContent(content);
        decorationFeedBackBean.setLogId(params_log_id);
        decorationFeedBackBean.setType(params_type);
        decorationFeedBackBean.setDecorationStageId(params_stage_id);
        decorationFeedBackBean.setInspectDate(params_date);
        decorationFeedBackBean.setInspectMode(params_mode);
        decorationFeedBackBean.setInspectType("3"); //3为装修验收
        decorationFeedBackBean.setDecoration(true);

        decorationFeedBackBean.setDecorationStageValues(StringUtils.newString(params_stage_value));
        // The image field holds the JSON array of local compressed paths, for example
        // ["/x/a.jpg","/x/b.jpg"], not the uploaded value.
        decorationFeedBackBean.setImage(JSON.toJSONString(selectedImages));
        decorationFeedBackBean.setAddress(StringUtils.newString(params_address));
        decorationFeedBackBean.setOwnerName(StringUtils.newString(params_owner_name));
        decorationFeedBackBean.setMatingString(StringUtils.newString(params_matingString));
        return decorationFeedBackBean;
    }
}
