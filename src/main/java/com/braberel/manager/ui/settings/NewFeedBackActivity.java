/*
 * Collects one feedback entry: the user picks a category across two radio groups, types text, may
 * attach images, then submits. Submitting goes through onViewClicked, which either uploads the
 * images first and hands the returned URL string to uploadOpinions, or checks the text and calls
 * uploadOpinions with an empty string. uploadOpinions turns the chosen category text into a
 * numeric code, posts the form, and closes the screen shortly after success. The shared field tag
 * holds the category text and is written only by init and the two radio listeners.
 */
package com.braberel.manager.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.retrofit.service.MainService;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.HandHelper;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.NormalUploadLayout;
import com.braberel.manager.widget.Toolbar;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 意见反馈activity
 */

public class NewFeedBackActivity extends BaseActivity {

    /*标签*/
    @BindView(R.id.feedback_complaints_rbtn)
    RadioButton feedbackComplaintsRbtn;
    @BindView(R.id.feedback_needNewFunction_rbtn)
    RadioButton feedbackNeedNewFunctionRbtn;
    @BindView(R.id.feedback_else_rbtn)
    RadioButton feedbackElseRbtn;
    @BindView(R.id.feedback_rg)
    RadioGroup feedbackRg;
    /*意见内容*/
    @BindView(R.id.clear_opinion)
    ImageView clearOpinion;
    @BindView(R.id.opinion_content)
    EditText opinionContent;
    @BindView(R.id.upload_layout)
    NormalUploadLayout uploadLayout;
    /*submit*/

    @BindView(R.id.commit_button)
    CommonBottomButton commitButton;
    /**
     * Second group, holding the "other" option. The listeners in init keep at most one button
     * checked across this group and feedbackRg.
     */
    @BindView(R.id.feedback_rg2)
    RadioGroup feedbackRg2;

    /**
     * Text of the selected category button. uploadOpinions reads its ending to choose the category
     * code.
     */
    private String tag;//标签

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Set before the listeners are registered, since the toasts and the progress dialog in the
        // callbacks use mContext.
        mContext = this;

        Toolbar toolbar = Toolbar.create(this);
        toolbar.back();
        toolbar.setTitle("意见反馈");
        // The default choice is made before the listener is attached, so the listener does not
        // fire for it. That is why tag is assigned directly on the next line.
        feedbackRg.check(R.id.feedback_complaints_rbtn);
        tag = feedbackComplaintsRbtn.getText().toString();
        feedbackRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {

                case R.id.feedback_complaints_rbtn://投诉现有功能
                    if (feedbackComplaintsRbtn.isChecked()) {
                        tag = feedbackComplaintsRbtn.getText().toString();
                        System.out.println(feedbackComplaintsRbtn.getText().toString());
                        // Clearing the other group with -1 fires that group's listener with
                        // checkedId -1. That call falls to default, so tag keeps the value set
                        // here.
                        feedbackRg2.check(-1);
                    }
                    break;
                case R.id.feedback_needNewFunction_rbtn://需要新功能
                    if (feedbackNeedNewFunctionRbtn.isChecked()) {
                        tag = feedbackNeedNewFunctionRbtn.getText().toString();
                        System.out.println(feedbackNeedNewFunctionRbtn.getText().toString());
                        feedbackRg2.check(-1);
                    }
                    break;
                default:
                    break;
            }
        });

        feedbackRg2.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.feedback_else_rbtn://其他
                    if (feedbackElseRbtn.isChecked()) {
                        tag = feedbackElseRbtn.getText().toString();
                        System.out.println(feedbackElseRbtn.getText().toString());
                        // Mirrors the first group: clearing feedbackRg leaves only this category
                        // checked.
                        feedbackRg.check(-1);
                    }
                    break;
                default:
                    break;
            }
        });

        toolbar.right_text.setText("我的反馈");
        toolbar.right_text.setOnClickListener(v -> {
            String accountId = LMManagerSharePref.getUserId();
            // Logs the click with the current user id before opening the list of earlier feedback.
            BuriedPointUtils.onEvent(mContext, "mine_advice_feedback_mine_click", Collections.singletonMap("accountId", accountId));
            UIHelper.jump(NewFeedBackActivity.this, MyFeedbackActivity.class);
        });
        commitButton.setButtonClickListener(() -> {
            onViewClicked();
            // The listener must return a value, so null is returned after the click is handled.
            return null;
        });
    }

    private void uploadOpinions(String images) {
        String content = opinionContent.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("type", "2");
        // Matches on the end of the button text, so the needs-new-function button yields
        // adviceTypeDetail 2. If no ending matches, the key is left out of the request.
        if (tag.endsWith("吐槽现有功能")) {
            map.put("adviceTypeDetail", "1");
        } else if (tag.endsWith("需要新功能")) {
            map.put("adviceTypeDetail", "2");
        } else if (tag.endsWith("其他")) {
            map.put("adviceTypeDetail", "3");
        }
        // The no-image path passes an empty string, so imageUrls is sent only when an upload
        // returned URLs.
        if (!TextUtils.isEmpty(images)) {
            map.put("imageUrls", images);
        }
        // The dialog opened here is closed in onEnd below.
        ProgressDialogUtils.showProgress(mContext);
        Call<SimpleResp<Boolean>> call =  RetrofitManager.createService(MainService.class)
                .feedbackSubmit(map);
        advanceEnqueue(call, new SimpleRetrofitCallback<SimpleResp<Boolean>>() {

            @Override
            public void onEnd(Call<SimpleResp<Boolean>> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                try {
                    CustomToast.makeToast(mContext, "谢谢您的反馈");
                    // Finishing is delayed 300 ms, so the thank-you toast appears before the
                    // screen closes.
                    HandHelper.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UIHelper.finish(NewFeedBackActivity.this);
                        }
                    }, 300);

                } catch (Exception e) {
                    CustomToast.serverError(mContext);
                }
            }

            @Override
            public void onError(Call<SimpleResp<Boolean>> call, String errCode, String errMessage) {
                CustomToast.makeNetErrorToast(mContext, errMessage);
            }
        });

    }

    private void onViewClicked() {

        ArrayList<String> imagePaths = uploadLayout.getImagePaths();
        if (imagePaths.size() > 0) {
            // Images are compressed and uploaded under the "nei" key first, and only the URL
            // string from onSuccess goes into the form. The text is not checked on this branch.
            LMImageUploader.compressAndUpload(NewFeedBackActivity.this, imagePaths, "nei", new UploadListener() {

                @Override
                public void onSuccess(String imageUrl) {
                    uploadOpinions(imageUrl);
                }

                @Override
                public void onError(String code, String msg) {
                    // No progress dialog is open yet at this point, so only the message is shown.
                    CustomToast.makeToast(mContext, msg);
                }
            });
        } else {
            // Without images, empty text blocks the submit. Text of spaces only still passes,
            // since TextUtils.isEmpty checks only for null or zero length.
            if(TextUtils.isEmpty(opinionContent.getText().toString()))
                CustomToast.makeToast(mContext, "意见不能为空");
            else
                uploadOpinions("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped here, so the upload layout receives only
        // successful results.
        if (resultCode != RESULT_OK) return;
        uploadLayout.onActvityResult(requestCode, resultCode, data);
    }
}
