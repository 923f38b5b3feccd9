/*
 * Loads one sign-up by the Intent extra "id" and fills the detail fields from the reply.
 * setContent does nothing, so refresh does all the work. It shows the loading view, sends the id,
 * and hands a reply that has data to showDetail; misLoading in onEnd then takes the loading view
 * away. The mobile field also works as a call button.
 */
package com.braberel.manager.ui.leaderacccount;

import android.text.TextUtils;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.retrofit.V36RetrofitManager;
import com.braberel.manager.ui.leaderacccount.bean.LeaderActiveSignDetailBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;

import java.util.HashMap;
import java.util.Map;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import retrofit2.Call;

/**
 * One sign-up of a hot activity (its id under "id"): who, for which activity, how many people,
 * when signed up and signed in; the mobile number can be called.
 */
public class LeaderActiveSignDetailActivity extends BaseTitleLoadViewActivity {

    @Override
    protected String getTitleString() {
        return "报名详情";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.leader_active_sign_detail_activity;
    }

    @Override
    protected void setContent() {
    }

    @Override
    protected void refresh() {
        Map<String, String> params = new HashMap<>();
        // The id is read from the Intent on every refresh; a missing extra puts null into the
        // request map.
        params.put("id", getIntent().getStringExtra("id"));
        showLoading();
        AdvancedRetrofitHelper.enqueue(this, V36RetrofitManager.createService(ActiveService.class)
                        .getLeaderActiveSignDetail("wgHotActiveActionV36!getHotActiveSignupUserDetail.action", params),
                new SimpleRetrofitCallback<LeaderActiveSignDetailBean>() {
                    @Override
                    public void onSuccess(Call<LeaderActiveSignDetailBean> call, LeaderActiveSignDetailBean response) {
                        super.onSuccess(call, response);
                        // A reply without data leaves the fields as the layout defines them and
                        // shows no message.
                        if (response.getData() != null) {
                            showDetail(response.getData());
                        }
                    }

                    @Override
                    public void onError(Call<LeaderActiveSignDetailBean> call, BaseResp errResp) {
                        super.onError(call, errResp);
                        CustomToast.makeNetErrorToast(LeaderActiveSignDetailActivity.this, errResp == null ? null : errResp.getMsg());
                    }

                    @Override
                    public void onEnd(Call<LeaderActiveSignDetailBean> call) {
                        super.onEnd(call);
                        misLoading();
                    }
                });
    }

    /**
     * Each field takes the string as it is given. partNum is a String, so setText shows it as text
     * rather than looking it up as a resource id. An empty or null sign-in time shows the
     * not-signed-in label instead of a time.
     */
    private void showDetail(final LeaderActiveSignDetailBean.Data data) {
        ((TextView) findViewById(R.id.user_name_text)).setText(data.getUserName());
        TextView mobileText = findViewById(R.id.user_mobile_text);
        mobileText.setText(data.getMobile());
        // The listener reads the number when tapped and does nothing if it is null or empty, so no
        // call is started with a blank number.
        mobileText.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(data.getMobile())) {
                DialogManager.sendCall(this, data.getMobile());
            }
        });
        ((TextView) findViewById(R.id.room_address_text)).setText(data.getRoomAddress());
        ((TextView) findViewById(R.id.active_name_text)).setText(data.getActiveName());
        ((TextView) findViewById(R.id.part_num_text)).setText(data.getPartNum());
        ((TextView) findViewById(R.id.signup_time_text)).setText(data.getSignupTime());
        ((TextView) findViewById(R.id.signin_time_text)).setText(TextUtils.isEmpty(data.getSigninTime()) ? "未签到" : data.getSigninTime());
    }
}
