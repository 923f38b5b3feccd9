/*
 * Lets a leader type a nine-digit QR code by hand and looks up the activity linked to it. A submit
 * tap strips spaces and checks the length, then getActiveInfo sends the code to the server. A
 * response carrying the activity, its contacts and its participants opens the sign-in screen with
 * the code and closes this one; any other outcome shows a toast. Calls held by retrofitHelper are
 * cancelled when the screen is destroyed.
 */
package com.braberel.manager.ui.leaderacccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.retrofit.RetrofitHelper;
import com.braberel.manager.retrofit.V36RetrofitManager;
import com.braberel.manager.ui.leaderacccount.bean.ActivePartActiveBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EditTextChangeUtil;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.widget.Toolbar;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class LeaderInputActivity extends BaseActivity {

    private RetrofitHelper retrofitHelper;
    EditText expInput;
    ImageView clearExpInput;

    private ActiveService apiService;
    /**
     * Holds the data from the latest successful response, which may itself be null.
     */
    private ActivePartActiveBean.Data activePartActiveBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leader_scan_input_activity);
        // Must follow setContentView, since the binder looks up the input views in the inflated
        // layout.
        ButterKnife.bind(this);
        retrofitHelper = RetrofitHelper.get(this);
        EditTextChangeUtil.setEditTextSpace(expInput, 3, 9);
        Utils.editAction(expInput, clearExpInput);
        Toolbar toolbar = Toolbar.create(this);
        toolbar.setTitle("手动输入");
        toolbar.back();
    }

    public void onViewClicked() {
        // Spaces are removed anywhere in the text, so "123 456 789" becomes "123456789", nine
        // characters, and passes the length check.
        String s = expInput.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(s)) {
            CustomToast.makeToast(this, "请输入9位二维码编号");
            return;
        }
        // Only codes shorter than nine characters are rejected here; longer ones are sent as
        // typed.
        if (s.length()<9){
            CustomToast.makeToast(this, "请输入9位二维码编号");
            return;
        }
        getActiveInfo(s);
    }

    protected void getActiveInfo(final String activeCode) {

        Map<String, String> params = new HashMap<>();
        params.put("qrcode", activeCode);
        // The service is created on the first lookup and reused for later submits.
        if (apiService == null) {
            apiService = V36RetrofitManager.createService(ActiveService.class);
        }
        AdvancedRetrofitHelper.enqueue(this,apiService.getScanActivePartInfo("wgHotActiveActionV36!getHotActiveApplyUserByQrcode.action", params),new SimpleRetrofitCallback<ActivePartActiveBean>() {
            @Override
            public void onSuccess(Call<ActivePartActiveBean> call, ActivePartActiveBean response) {
                super.onSuccess(call, response);
                activePartActiveBean = response.getData();
                // All three parts must be present to proceed; if any is missing, the code is
                // reported as fully signed in and the screen stays open.
                if (activePartActiveBean != null && activePartActiveBean.getActiveInfo() != null && activePartActiveBean.getContectPeopleList() != null && activePartActiveBean.getPartPeople() != null) {
                    Intent intent = new Intent(LeaderInputActivity.this, LeaderActiveSignActivity.class);
                    intent.putExtra("activeCode", activeCode);
                    startActivity(intent);
                    finish();
                } else {
                    CustomToast.makeToast(LeaderInputActivity.this, "所有参与人都已签到");
                }
            }
            @Override
            public void onError(Call<ActivePartActiveBean> call, BaseResp response) {
                super.onError(call, response);
                // Shows the message text carried by the failed response.
                CustomToast.makeToast(LeaderInputActivity.this, response.getMsg());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消未完成的请求
        retrofitHelper.cancelCalls();
    }
}
