/*
 * Builds an order's revisit record from three inputs: a contact method from a radio group, two
 * star ratings and optional text. It then posts the record through OrderService. setContent wires
 * the input limit, the touch handling and the two rating listeners, and creates apiService, which
 * submit depends on. onRatingChanged echoes each rating into its label. A successful post sets
 * RESULT_OK and finishes the screen. A failure shows the server's message or a fallback toast, and
 * onEnd closes the progress dialog opened before the request.
 */
package com.braberel.manager.ui.order;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.order.api.OrderService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EditTextUtils;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Implementing the listener here lets both rating bars share one callback, which tells them apart
 * by view id.
 */
public class AddRevisitRecordActivity extends BaseTitleLoadViewActivity implements SimpleRatingBar.OnRatingBarChangeListener{

    private OrderService apiService;

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    @BindView(R.id.quality_rating_bar)
    SimpleRatingBar qualityRatingBar;

    @BindView(R.id.quality_rating)
    TextView qualityRatingView;

    @BindView(R.id.speed_rating_bar)
    SimpleRatingBar speedRatingBar;

    @BindView(R.id.speed_rating)
    TextView speedRatingView;

    @BindView(R.id.edit_text)
    EditText editText;

    @BindView(R.id.button_submit)
    CommonBottomButton bottomButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_revisit_record;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.add_revisit_record);
    }

    @Override
    protected void setContent() {
        // Caps the text at 500 characters and shows the given toast when input goes past that.
        EditTextUtils.limit(editText, 500, "内容最多输入500字");
        editText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down, the parent is told not to intercept touches, so the
                // multi-line box can scroll its own text. ACTION_UP hands interception back, and
                // returning false keeps the EditText's normal touch handling.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        // The lambda returns null because the listener's functional type has a non-void return.
        bottomButton.setButtonClickListener(() -> {
            submit(); return null;
        });
        qualityRatingBar.setOnRatingBarChangeListener(this);
        speedRatingBar.setOnRatingBarChangeListener(this);
        // Created here and not at submit time, so every submit reuses one service instance.
        apiService = RetrofitManager.createService(OrderService.class);
    }

    private void submit() {
        // getCheckedRadioButtonId gives -1 when no option is checked.
        int revisitId = radioGroup.getCheckedRadioButtonId();
        if(revisitId == -1) {
            CustomToast.makeToast(this, "请选择回访方式");
            return;
        }
        float quality = qualityRatingBar.getRating();
        float speed = speedRatingBar.getRating();
        // A rating of 0 means the bar was never set, so both ratings must be non-zero before
        // anything is sent.
        if(quality == 0 || speed == 0) {
            CustomToast.makeToast(this, "请为工单进行打分");
            return;
        }
        // The analytics event fires only after validation passes.
        MobclickAgent.onEvent(this,"ServiceOrder_visit");
        Map<String, String> params = new HashMap<>();

        // 回访方式
        if(revisitId == R.id.button_ftf) {
            // R.id.button_ftf maps to type "1"; any other checked button maps to "2".
            params.put("type", "1");
        }else {
            params.put("type", "2");
        }
        // 评分
        params.put("serviceQuality", String.valueOf(quality));
        // Ratings go out as float strings, so 3.5 becomes "3.5" and 4 becomes "4.0".
        params.put("serviceRate", String.valueOf(speed));
        // 回访内容
        String content = editText.getText().toString().trim();
        // Text that is empty after trimming is left out of the request entirely.
        if(!TextUtils.isEmpty(content)) {
            params.put("callBackContent", content);
        }
        // 处理状态
        params.put("taskStatus", getIntent().getStringExtra("taskStatus"));
        // caseId
        params.put("caseId", getIntent().getStringExtra("caseId"));
        // 发送请求
        ProgressDialogUtils.showProgress(mContext);
        // taskStatus and caseId above are copied unchanged from the launching intent's extras.
        Call<BaseResp> call = apiService.addRevisitRecord(params);
        advanceEnqueue(call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                CustomToast.makeToast(mContext, "内容提交成功");
                // RESULT_OK tells the caller that a record was added.
                setResult(RESULT_OK);
                UIHelper.finish(AddRevisitRecordActivity.this);
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String message) {
                // The fallback text is used only when the server returns no message.
                if(TextUtils.isEmpty(message)) {
                    CustomToast.makeToast(mContext, "内容提交失败");
                }else {
                    CustomToast.makeToast(mContext, message);
                }
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                // Dismissing here rather than in onSuccess or onError covers both outcomes in one
                // place.
                ProgressDialogUtils.cancelProgress();
            }
        });

    }

    @Override
    public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
        // The firing bar's id decides which label to update.
        int parentId = simpleRatingBar.getId();
        String ratingString = "";
        // A rating of 0 clears the label; other values are shown with one decimal, for example 4
        // becomes "4.0".
        if(rating == 0.0) {
            ratingString = "";
        }else {
            ratingString = String.format("%.1f", rating);
        }
        // Any bar other than the quality bar updates the speed label.
        if(parentId == R.id.quality_rating_bar) {
            qualityRatingView.setText(ratingString);
        }else {
            speedRatingView.setText(ratingString);
        }
    }

    /**
     * Nothing to reload on this screen.
     */
    @Override
    protected void refresh() {

    }
}
