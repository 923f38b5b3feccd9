/*
 * Collects a review remark for a missed patrol run and submits it with a status code through
 * SpecialPatrolService.reviewMissedTaskDes. Callers open it with startForResult, passing a
 * routeLogId that is read back from the intent at submit time. The two bottom buttons call action
 * with "2" and "1". action checks the remark, shows a progress dialog, sends the request and, once
 * a response arrives, toasts the outcome and closes with RESULT_OK.
 */
package com.braberel.manager.ui.specialpatrol;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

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
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTwoButton;

import java.util.HashMap;
import java.util.Map;

public class SpecialPatrolReviewMissedDesActivity extends BaseTitleLoadViewActivity {
    /**
     * Used both as the intent extra key and as the request parameter name, so the two must stay
     * the same string.
     */
    private static final String EXTRA_ROUTE_LOG_ID = "routeLogId";
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.bottom_button)
    CommonTwoButton bottomButton;

    private SpecialPatrolService apiService;

    public static void startForResult(Context context, String routeLogId, int requestCode) {
        Intent intent = new Intent(context, SpecialPatrolReviewMissedDesActivity.class);
        intent.putExtra(EXTRA_ROUTE_LOG_ID, routeLogId);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected void setContent() {
        EditTextUtils.limit(editText, 200);
        // The left button sends status "2" and the right sends "1"; each lambda returns null
        // because the callback expects a return value.
        bottomButton.setLeftButtonClickListener(() -> {
            action("2");
            return null;
        });
        bottomButton.setRightButtonClickListener(() -> {
            action("1");
            return null;
        });
    }

    private void action(String status) {
        String des = editText.getText().toString().trim();
        // The remark is trimmed first, so whitespace-only input counts as empty and no request is
        // made.
        if (TextUtils.isEmpty(des)) {
            CustomToast.makeToast(this, "请填写审核说明");
            return;
        }

        // The service is created on the first submit and reused for later submits.
        if (apiService == null) {
            apiService = RetrofitManager.createService(SpecialPatrolService.class);
        }
        Map<String, String> params = new HashMap<>();
        params.put(EXTRA_ROUTE_LOG_ID, getIntent().getStringExtra(EXTRA_ROUTE_LOG_ID));
        params.put("auditRemark", des);
        params.put("auditStatus", status);

        ProgressDialogUtils.showProgress(mContext);
        // The progress dialog is cancelled once the stream ends either way; on an error only a
        // toast appears and the screen stays open for another try.
        apiService.reviewMissedTaskDes(params)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .doAfterTerminate(ProgressDialogUtils::cancelProgress)
                .subscribe(response -> {
                    MissedDesActionResultBean data = response.getData();
                    // A null data body is treated as success; a non-null one carries a message
                    // shown in a failure toast. In both cases the screen returns RESULT_OK and
                    // closes.
                    if (data == null) {
                        CustomToast.makeToast(mContext, "操作成功");
                    } else {
                        CustomToast.makeNetErrorToast(mContext, data.getMessage(), "操作失败");
                    }
                    setResult(RESULT_OK);
                    finish();
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp response) {
                        CustomToast.makeNetErrorToast(mContext, response.getMsg(), "操作失败");
                    }
                }).isDisposed();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.epatrol_activity_review_missed_des;
    }

    @Override
    protected String getTitleString() {
        return "漏巡审核";
    }
}
