/*
 * Reads the sign-up code from the Intent, asks the server for the activity, its contacts and the
 * people yet to sign in, and shows them. The right bottom button then sends every listed person's
 * id back with the code, signing them all in at once. setContent creates apiService and the list
 * adapter that refresh and sign rely on, so it must run before either of them. activeData, kept
 * from the last successful refresh, is what sign reads; the left button only closes the screen.
 */
package com.braberel.manager.ui.leaderacccount;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTwoButton;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.retrofit.V36RetrofitManager;
import com.braberel.manager.ui.leaderacccount.bean.ActivePartActiveBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import kotlin.Unit;
import retrofit2.Call;

/**
 * Signs in the people of a hot-activity sign-up code ("activeCode"): shows the activity, who to
 * contact and the people still to sign in, and signs them in.
 */
public class LeaderActiveSignActivity extends BaseTitleLoadViewActivity {

    /**
     * Created in setContent; refresh and sign both send their requests through it.
     */
    private ActiveService apiService;
    /**
     * The Intent extra "activeCode", sent as "qrcode" by both the load request and the sign-in
     * request; it is null if the extra is absent.
     */
    private String activeCode;
    /**
     * Set by each successful refresh, even when that reply is then turned away as incomplete. sign
     * builds its id list from the participants held here, so before any reply it is null and sign
     * only shows the toast.
     */
    private ActivePartActiveBean.Data activeData;
    private BaseQuickAdapter<ActivePartActiveBean.People> partAdapter;

    @Override
    protected String getTitleString() {
        return "活动签到";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_active_signin;
    }

    @Override
    protected void setContent() {
        apiService = V36RetrofitManager.createService(ActiveService.class);
        activeCode = getIntent().getStringExtra("activeCode");
        RecyclerView partList = findViewById(R.id.rv_activity_project);
        partList.setLayoutManager(new LinearLayoutManager(this));
        // Each row uses the platform's one-line item layout and shows only the person's name; the
        // adapter holds no data until showActive fills it.
        partAdapter = new BaseQuickAdapter<ActivePartActiveBean.People>(android.R.layout.simple_list_item_1, null) {
            @Override
            protected void convert(BaseViewHolder holder, ActivePartActiveBean.People item) {
                holder.setText(android.R.id.text1, item.getName());
            }
        };
        partList.setAdapter(partAdapter);
        CommonTwoButton bottomButton = findViewById(R.id.bottomButton);
        bottomButton.setLeftButtonText("取消");
        bottomButton.setRightButtonText("确认签到");
        // The button listeners are Kotlin function types, so each Java lambda has to return
        // Unit.INSTANCE.
        bottomButton.setLeftButtonClickListener(() -> {
            finish();
            return Unit.INSTANCE;
        });
        bottomButton.setRightButtonClickListener(() -> {
            sign();
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void refresh() {
        Map<String, String> params = new HashMap<>();
        params.put("qrcode", activeCode);
        ProgressDialogUtils.showProgress(this);
        // The server action name is passed as the first argument; a good reply fills activeData
        // and then the screen.
        AdvancedRetrofitHelper.enqueue(this, apiService.getScanActivePartInfo("wgHotActiveActionV36!getHotActiveApplyUserByQrcode.action", params), new SimpleRetrofitCallback<ActivePartActiveBean>() {
            @Override
            public void onSuccess(Call<ActivePartActiveBean> call, ActivePartActiveBean response) {
                super.onSuccess(call, response);
                activeData = response.getData();
                // A missing data block, activity info or participant list is taken to mean no one
                // is left to sign in, so the screen shows that toast and closes. An empty but
                // non-null participant list passes this check and is shown as an empty list.
                if (activeData == null || activeData.getActiveInfo() == null || activeData.getPartPeople() == null) {
                    CustomToast.makeToast(LeaderActiveSignActivity.this, "所有参与人都已签到");
                    finish();
                    return;
                }
                showActive(activeData);
            }

            @Override
            public void onError(Call<ActivePartActiveBean> call, BaseResp errResp) {
                super.onError(call, errResp);
                CustomToast.makeNetErrorToast(LeaderActiveSignActivity.this, errResp == null ? null : errResp.getMsg());
            }

            @Override
            public void onEnd(Call<ActivePartActiveBean> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    private void showActive(ActivePartActiveBean.Data data) {
        ActivePartActiveBean.ActiveInfo info = data.getActiveInfo();
        ((TextView) findViewById(R.id.active_name)).setText(info.getActiveName());
        ((TextView) findViewById(R.id.active_place)).setText(info.getActiveAddress());
        ((TextView) findViewById(R.id.active_loc)).setText(info.getActiveTime());
        ((TextView) findViewById(R.id.active_memo)).setText(info.getRemark());
        // The first contact person, who can be called.
        List<ActivePartActiveBean.People> contacts = data.getContectPeopleList();
        // Only the first contact is shown; a null or empty contact list hides the whole contact
        // block.
        final ActivePartActiveBean.People contact = contacts == null || contacts.isEmpty() ? null : contacts.get(0);
        findViewById(R.id.proposer_layout).setVisibility(contact == null ? View.GONE : View.VISIBLE);
        if (contact != null) {
            ((TextView) findViewById(R.id.parterName)).setText(contact.getName());
            // The lambda captures contact, which is why it is final; a tap hands that contact's
            // mobile number to DialogManager.sendCall.
            findViewById(R.id.call_parter).setOnClickListener(v -> DialogManager.sendCall(this, contact.getMobile()));
        }
        // partPeople cannot be null here, because refresh closes the screen before reaching
        // showActive in that case.
        partAdapter.setNewData(data.getPartPeople());
    }

    /**
     * Signs in every person that the last refresh loaded, in one request; there is no way to pick
     * only some of them.
     */
    private void sign() {
        // Stops a tap made before any load, or when the list is empty; no request is sent then.
        if (activeData == null || activeData.getPartPeople() == null || activeData.getPartPeople().isEmpty()) {
            CustomToast.makeToast(this, "所有参与人都已签到");
            return;
        }
        // Ids are joined with commas and no trailing comma. A null or empty id leaves an empty
        // slot, so the positions still line up: ids 7, null and 9 give "7,,9".
        StringBuilder partIds = new StringBuilder();
        for (ActivePartActiveBean.People people : activeData.getPartPeople()) {
            if (partIds.length() > 0) {
                partIds.append(",");
            }
            partIds.append(TextUtils.isEmpty(people.getId()) ? "" : people.getId());
        }
        Map<String, String> params = new HashMap<>();
        params.put("qrcode", activeCode);
        params.put("partIds", partIds.toString());
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, apiService.signActive("wgHotActiveActionV36!signHotActiveApplyUser.action", params), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                // On success the screen closes, so signing in more people needs the screen to be
                // opened again.
                CustomToast.makeToast(LeaderActiveSignActivity.this, "签到成功");
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, BaseResp errResp) {
                super.onError(call, errResp);
                CustomToast.makeNetErrorToast(LeaderActiveSignActivity.this, errResp == null ? null : errResp.getMsg());
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }
}
