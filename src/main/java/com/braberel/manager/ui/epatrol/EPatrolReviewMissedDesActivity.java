/*
 * Records an audit decision on a missed-patrol explanation for the route log id passed in the
 * launch intent. The left button submits audit status "2" and the right button status "1". Both go
 * through action, which requires a non-empty audit remark, posts the route log id, remark and
 * status, and shows a progress dialog until the request ends. A successful response finishes the
 * screen with RESULT_OK, while a request error leaves it open.
 */
package com.braberel.manager.ui.epatrol;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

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
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTwoButton;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class EPatrolReviewMissedDesActivity extends BaseTitleLoadViewActivity {
    private static final String EXTRA_ROUTE_LOG_ID = "routeLogId";
    @BindView(R.id.edit_text) EditText editText;
    @BindView(R.id.bottom_button) CommonTwoButton bottomButton;
    private EPatrolService apiService;

    public static void startForResult(Context context, String routeLogId, int requestCode) {
        Intent intent = new Intent(context, EPatrolReviewMissedDesActivity.class);
        intent.putExtra(EXTRA_ROUTE_LOG_ID, routeLogId);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.epatrol_activity_review_missed_des;
    }

    @Override
    protected String getTitleString() {
        return "漏巡审核";
    }

    @Override
    protected void setContent() {
        EditTextUtils.limit(editText, 200);
        // The listeners return null because the button callback type expects a return value.
        bottomButton.setLeftButtonClickListener(() -> {
            action("2");
            return null;
        });

        bottomButton.setRightButtonClickListener(() -> {
            action("1");
            return null;
        });
    }

    /**
     * The argument is sent verbatim as auditStatus, and setContent only ever passes "1" or "2".
     */
    private void action(String action) {
        String des = editText.getText().toString().trim();
        // Validation runs before the dialog appears, so an empty remark needs no cleanup.
        if (TextUtils.isEmpty(des)) {
            CustomToast.makeToast(this, "请填写审核说明");
            return;
        }
        if (apiService == null) {
            apiService = RetrofitManager.createService(EPatrolService.class);
        }
        Map<String, String> map = new HashMap<>();
        // This reads the same key that startForResult stores under EXTRA_ROUTE_LOG_ID.
        map.put("routeLogId", getIntent().getStringExtra("routeLogId"));
        map.put("auditRemark", des);
        map.put("auditStatus", action);

        ProgressDialogUtils.showProgress(mContext);
        apiService.reviewMissedTaskDes(map)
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
                        // A null data body is treated as success, while a non-null one has its
                        // message shown in a failure toast. Either way the activity returns
                        // RESULT_OK and finishes.
                        if (entity == null) {
                            CustomToast.makeToast(mContext, "操作成功");
                        } else {
                            CustomToast.makeNetErrorToast(mContext, entity.getMessage(), "操作失败");
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                        CustomToast.makeNetErrorToast(mContext, baseResp.getMsg(), "操作失败");
                    }
                }).isDisposed();
    }
}
