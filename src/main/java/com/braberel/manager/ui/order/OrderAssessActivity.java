/*
 * Lets the user score a work order on quality and speed with two star bars, add an optional
 * written comment, and send the assessment to the server. A caller opens it through
 * startForResult, which puts the subject id and order id into the intent. setContent wires the
 * text box, the submit button and both bars, and creates apiService, which submit later depends
 * on. onRatingChanged copies each bar's value into its label. submit checks both scores, builds
 * the request map, shows a progress dialog while the call runs, and on success sets RESULT_OK and
 * finishes the screen.
 */
package com.braberel.manager.ui.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.order.api.OrderService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EditTextUtils;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;

import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.Map;

public class OrderAssessActivity extends BaseTitleLoadViewActivity implements SimpleRatingBar.OnRatingBarChangeListener {

    /**
     * Intent extra keys: startForResult writes them and submit reads them back, so both sides must
     * use the same constants.
     */
    private static final String EXTRA_SUBJECT_ID = "subject_id";
    private static final String EXTRA_ORDER_ID = "order_id";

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

    private OrderService apiService;

    /**
     * Hands the intent and requestCode to UIHelper.jumpForResult; the caller gets RESULT_OK only
     * after a submit has succeeded.
     */
    public static void startForResult(Context context, String subjectId, String orderId, int requestCode) {
        Intent intent = new Intent(context, OrderAssessActivity.class);
        intent.putExtra(EXTRA_SUBJECT_ID, subjectId);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.order_assess_title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.order_assess_activity;
    }

    @Override
    protected void setContent() {
        EditTextUtils.limit(editText, 500);
        // Lets the multi-line box scroll its own text inside a scrolling parent. While a gesture
        // is in progress, parents are blocked from stealing it. On ACTION_UP they may intercept
        // again, so later drags outside the box still scroll the page.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //指定EditText子视图进行上下滑动
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        //允许父类及祖宗类拦截触摸事件
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        //禁止父类及祖宗类拦截触摸事件
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                // Returning false leaves the event unconsumed, so the EditText still handles
                // focus, cursor placement and its own scrolling.
                return false;
            }
        });
        // The button's listener type needs a return value, so the lambda returns null after
        // calling submit.
        bottomButton.setButtonClickListener(() -> {
            submit();
            return null;
        });
        // Both bars share this activity as their listener, and onRatingChanged tells them apart by
        // view id.
        qualityRatingBar.setOnRatingBarChangeListener(this);
        speedRatingBar.setOnRatingBarChangeListener(this);
        // submit uses apiService, so it works only after setContent has run.
        apiService = RetrofitManager.createService(OrderService.class);
    }

    @Override
    public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
        int id = simpleRatingBar.getId();
        String ratingString = "";
        if (rating != 0) {
            ratingString = String.format("%.1f", rating);
        }
        if (id == R.id.quality_rating_bar) {
            qualityRatingView.setText(ratingString);
        } else {
            speedRatingView.setText(ratingString);
        }
    }

    private void submit() {
        // The cast truncates, so a half-star rating of 3.5 is sent as 3, and any value below 1
        // becomes 0 and is rejected below.
        int qualityValue = (int) qualityRatingBar.getRating();
        int speedValue = (int) speedRatingBar.getRating();
        // Quality is checked first, so when both scores are 0 only the quality hint appears.
        if (qualityValue == 0) {
            CustomToast.makeToast(this, R.string.hint_order_assess_quality);
            return;
        }
        if (speedValue == 0) {
            CustomToast.makeToast(this, R.string.hint_order_assess_speed);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // appraiseAgain is always "0" on this screen. The comment is sent only when it is
        // non-blank after trimming.
        params.put("appraiseAgain", "0");
        params.put("appraiseQuality", qualityValue);
        params.put("appraiseSpeed", speedValue);
        String desc = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(desc)) {
            params.put("appraiseContent", desc);
        }
        // Both ids come from the launching intent; without those extras getStringExtra returns
        // null, and null goes into the map.
        params.put("objId", getIntent().getStringExtra(EXTRA_SUBJECT_ID));
        params.put("orderId", getIntent().getStringExtra(EXTRA_ORDER_ID));//工单Id

        // doAfterTerminate closes this dialog after success or error. ignoreElements drops the
        // response body, so only completion or failure reaches the subscriber.
        ProgressDialogUtils.showProgress(mContext);
        apiService.assessOrder(params)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .ignoreElements()
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        ProgressDialogUtils.cancelProgress();
                    }
                })
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        CustomToast.makeToast(mContext, R.string.assess_submit_success);
                        // The result is set before finishing so the caller receives RESULT_OK for
                        // its requestCode.
                        setResult(RESULT_OK);
                        UIHelper.finish(OrderAssessActivity.this);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                        // On error the server's message is shown and the screen stays open, so the
                        // user can correct the input and submit again.
                        CustomToast.showError(mContext, baseResp.getMsg());
                    }
                })
                .isDisposed();
    }
}
