/*
 * Collects a free-text handling result for one album id and posts it to the server, reporting
 * success back to the caller. startForResult stores the id as an extra, onCreate reads it, and
 * init then wires the toolbar's right text to setData. setData rejects empty input, shows a
 * progress dialog and enqueues addHandleResult. On success it returns RESULT_OK with an isRefresh
 * flag and finishes; on error it only shows a toast, and onEnd hides the dialog.
 */
package com.braberel.manager.ui.query;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.ui.query.api.IllegalParkingService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.widget.Toolbar;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

@ContentView(R.layout.handler_result_layout)
public class AddHandleResultActivity extends BaseActivity {

    /**
     * Extra key shared by startForResult and onCreate; renaming it on one side alone leaves
     * albumId null.
     */
    public static final String EXTRA_ALBUM_ID = "albumId";

    private String albumId;
    @ViewInject(R.id.inpute_handler_result)
    private EditText inpute_handler_result;
    private Context mContext;

    /**
     * Uses jumpForResult so the caller's onActivityResult gets requestCode together with the
     * result set in setData's success branch.
     */
    public static void startForResult(Context context, String albumId, int requestCode) {
        Intent intent = new Intent(context, AddHandleResultActivity.class);
        intent.putExtra(EXTRA_ALBUM_ID, albumId);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albumId = getIntent().getStringExtra(EXTRA_ALBUM_ID);
        init();
    }

    private void init() {
        mContext = this;
        // Injection runs here, before any click can reach setData, which reads the @ViewInject
        // field.
        ViewUtils.inject(this);

        Toolbar toolbar = Toolbar.create(this);
        toolbar.back();
        toolbar.setTitle(R.string.handler_result);
        toolbar.setRight("提交");
        toolbar.setRightImgVisiable(false);
        // Tapping the right text is the only route to submission in this class.
        toolbar.right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setData();
            }
        });

        MobclickAgent.onEvent(mContext, "CarManage_AddOffenceResult");
    }

    // 提交处理结果
    private void setData() {
        String content = inpute_handler_result.getText().toString();
        // TextUtils.isEmpty checks only for null or zero length, so whitespace such as "  " passes
        // and is submitted.
        if (TextUtils.isEmpty(content)) {
            CustomToast.makeToast(mContext, "内容不能为空");
            return;
        }

        ProgressDialogUtils.showProgress(mContext);

        IllegalParkingService service = RetrofitManager.createService(IllegalParkingService.class);
        // albumId is sent as read from the intent and is null if the caller omitted the extra.
        AdvancedRetrofitHelper.enqueue(this, service.addHandleResult(albumId, content), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller can read isRefresh from the returned intent to decide whether to
                // reload.
                bundle.putBoolean("isRefresh", true);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                CustomToast.makeToast(mContext, "提交成功");
                UIHelper.finish((Activity) mContext);
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                // Only a toast is shown; the screen stays open with the typed text, so the user
                // can submit again.
                CustomToast.makeToast(mContext, "提交失败");
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                // Pairs with showProgress above.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without setResult, so the caller receives the default canceled result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIHelper.finish(AddHandleResultActivity.this);
        }
        return false;
    }


}
