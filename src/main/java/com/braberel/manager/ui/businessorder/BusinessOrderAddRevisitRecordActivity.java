/*
 * Collects a revisit record for an order and posts it to the server. A caller opens the screen
 * through startForResult with an order id and task status. setContent sets up the text field, the
 * submit button and both rating bars, and creates the API service that submit later depends on.
 * submit checks that a revisit method and both ratings are chosen, builds a string map from the
 * form and the intent extras, and posts it. On success it sets RESULT_OK and finishes, while
 * onRatingChanged mirrors each bar's value into its label.
 */
package com.braberel.manager.ui.businessorder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.businessorder.api.BusinessOrderService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EditTextUtils;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BusinessOrderAddRevisitRecordActivity extends BaseTitleLoadViewActivity implements SimpleRatingBar.OnRatingBarChangeListener {

    /**
     * startForResult writes these extra keys and submit reads them back, so both sides depend on
     * the same constants.
     */
    private static final String EXTRA_ORDER_ID = "order_id";

    private static final String EXTRA_TASK_STATUS = "task_status";

    /**
     * The caller gets RESULT_OK only after a successful submit; leaving the screen any other way
     * sets no result here.
     */
    public static void startForResult(Context context, String orderId, String taskStatus, int requestCode) {
        Intent intent = new Intent(context, BusinessOrderAddRevisitRecordActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_TASK_STATUS, taskStatus);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    /**
     * Assigned in setContent, so it stays null until setContent has run and submit must not be
     * reached before that.
     */
    private BusinessOrderService apiService;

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
    protected void setContent() {
        EditTextUtils.limit(editText, 500, "内容最多输入500字");
        // While a finger is down, the parent is told not to intercept touches, so the field's own
        // text scrolls instead of the outer container. ACTION_UP allows interception again, and
        // returning false keeps the EditText's normal cursor and selection handling.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_MASK strips the pointer-index bits, so a multi-touch event still compares
                // correctly with ACTION_UP.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        bottomButton.setButtonClickListener(() -> {
            submit();
            // The click listener's interface expects a return value, so the lambda returns null
            // after submitting.
            return null;
        });
        // Both bars share this activity as their listener, and onRatingChanged tells them apart by
        // view id.
        qualityRatingBar.setOnRatingBarChangeListener(this);
        speedRatingBar.setOnRatingBarChangeListener(this);
        apiService = RetrofitManager.createService(BusinessOrderService.class);
    }

    private void submit() {
        int checkedId = radioGroup.getCheckedRadioButtonId();
        // A checked id of -1 means no radio button is selected, so submit stops with a prompt.
        if (checkedId == -1) {
            CustomToast.makeToast(this, "请选择回访方式");
            return;
        }
        float quality = qualityRatingBar.getRating();
        float speed = speedRatingBar.getRating();
        // A rating of 0 means the bar was never set, and both bars must be non-zero before
        // anything is sent.
        if (quality == 0 || speed == 0) {
            CustomToast.makeToast(this, "请为订单进行打分");
            return;
        }
        // The analytics event is recorded only after validation passes, so rejected attempts are
        // not counted.
        MobclickAgent.onEvent(this, "ServiceOrder_visit");
        Map<String, String> params = new HashMap<>();
        // A checked button_ftf sends type 1, and any other checked button sends type 2.
        if (checkedId == R.id.button_ftf) {
            params.put("type", "1");
        } else {
            params.put("type", "2");
        }
        // Ratings are sent as float strings, so a rating of 4 goes out as "4.0".
        params.put("serviceQuality", String.valueOf(quality));
        params.put("serviceRate", String.valueOf(speed));
        String content = editText.getText().toString().trim();
        // The text is trimmed, so content that is blank or only whitespace is left out of the
        // request.
        if (!TextUtils.isEmpty(content)) {
            params.put("callBackContent", content);
        }
        // Both extras are null if the screen was started without them, and HashMap stores null
        // values as they are.
        params.put("taskStatus", getIntent().getStringExtra(EXTRA_TASK_STATUS));
        params.put("caseId", getIntent().getStringExtra(EXTRA_ORDER_ID));
        // The progress dialog opens before the call, and doAfterTerminate closes it after either
        // success or error.
        ProgressDialogUtils.showProgress(mContext);
        apiService.addRevisitRecord(params)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .doAfterTerminate(() -> ProgressDialogUtils.cancelProgress())
                .subscribe(baseResp -> {
                    CustomToast.makeToast(mContext, "内容提交成功");
                    // RESULT_OK is set before finishing, so the caller's result handler can tell
                    // that a record was added.
                    setResult(RESULT_OK);
                    UIHelper.finish(this);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                        // Passes the server's message along with a default failure text to the
                        // error toast.
                        CustomToast.makeNetErrorToast(mContext, baseResp.getMsg(), "内容提交失败");
                    }
                })
                .isDisposed();
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.add_revisit_record);
    }

    @Override
    public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
        int id = simpleRatingBar.getId();
        // A rating of 0 clears the label, and any other value is shown with one decimal, so 3.5
        // shows "3.5" and 4 shows "4.0". Locale.CHINA keeps the decimal separator a dot.
        String ratingText = rating == 0 ? "" : String.format(Locale.CHINA, "%.1f", rating);
        // Any bar other than quality_rating_bar updates the speed label, so only these two bars
        // may share this listener.
        if (id == R.id.quality_rating_bar) {
            qualityRatingView.setText(ratingText);
        } else {
            speedRatingView.setText(ratingText);
        }
    }
}
