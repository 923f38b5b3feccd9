/*
 * Shows the details of one or more living-payment bills. It reads the bill ids and a pay status
 * from the launching intent, posts them to the bill-detail service, and fills the category,
 * address and item list from the reply. setContent creates the adapter before match sends the
 * request, so the adapter already exists when the success callback hands it the list. The PDF
 * address from the reply is kept in a field that the bottom button reads when pressed. The bottom
 * area is shown only when that address is non-empty.
 */
package com.braberel.manager.ui.livingpayment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.livingpayment.adapter.LivingPaymentDetailsAdapter;
import com.braberel.manager.ui.livingpayment.api.LivingPaymentService;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentBillDetailListBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentDetailsBean;
import com.braberel.manager.uitls.CustomToast;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class LivingPaymentDetailActivity extends BaseTitleLoadViewActivity {

    @BindView(R.id.act_pm_detail_category)
    TextView category;
    @BindView(R.id.act_pm_detail_address)
    TextView address;
    @BindView(R.id.act_pm_detail_recycler)
    RecyclerView recycler;
    @BindView(R.id.bottomView)
    LinearLayout bottomView;
    @BindView(R.id.downloadPdf)
    CommonBottomButton downloadPdf;

    private LivingPaymentDetailsAdapter adapter;

    /**
     * Holds the bill-detail list from the latest successful response, which is handed to the
     * adapter as it is.
     */
    private List<LivingPaymentBillDetailListBean> mlist;
    /**
     * Sent unchanged in the request, so it is null when the launching intent has no payStatus
     * extra.
     */
    private String payStatus;

    /**
     * Set only by a successful response and null until then; the download button reads it at the
     * moment it is pressed.
     */
    private String pdfUrl;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_livingpayment_details;
    }

    @Override
    protected String getTitleString() {
        return "账单详情";
    }

    @Override
    protected void setContent() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LivingPaymentDetailsAdapter();
        recycler.setAdapter(adapter);

        // This must run before match, because match puts payStatus into the request map.
        payStatus = getIntent().getStringExtra("payStatus");

        match();
        // The lambda returns null because the button's listener type expects a return value.
        // InvoiceActivity is started through its companion object with whatever pdfUrl holds at
        // the time of the click.
        downloadPdf.setButtonClickListener(() -> {
            InvoiceActivity.Companion.start(mContext, pdfUrl);
            return null;
        });
    }

    /**
     * With no network, this shows a toast and stops. With a missing or empty ids extra, it returns
     * quietly before any progress dialog opens, so the screen stays empty and no request is made.
     */
    private void match() {
        if (!checkNetwork()) {
            CustomToast.netError(mContext);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        String id = "";
        ArrayList<String> ids = getIntent().getStringArrayListExtra("ids");
        // The ids are joined in order with commas, so ["7", "12", "30"] gives "7,12,30" and a
        // single id gives just that id.
        if (ids != null && ids.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                if (i == 0) {
                    id = ids.get(i);
                } else {
                    id = id + "," + ids.get(i);
                }
            }
        }else{
            return;
        }
        map.put("payStatus", payStatus);
        map.put("idList", id);
        // The dialog opened here is closed in onEnd.
        ProgressDialogUtils.showProgress(mContext);
        advanceEnqueue(RetrofitManager.createService(LivingPaymentService.class).getBillDetail(map), new SimpleRetrofitCallback<SimpleResp<LivingPaymentDetailsBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<LivingPaymentDetailsBean>> call, SimpleResp<LivingPaymentDetailsBean> resp) {
                try {
                    LivingPaymentDetailsBean data = resp.getData();
                    // A reply without a data body is treated as a failure: the server message is
                    // shown as a toast and the views keep what they already showed.
                    if (data != null) {
                        address.setText(data.getItemAddress());
                        category.setText(data.getItem());
                        mlist = data.getBillDetailList();
                        adapter.setNewData(mlist);
                        pdfUrl = data.getBillPDFUrl();
                        // The bottom area appears only for a non-empty PDF address; a null or
                        // empty address hides it and frees its space.
                        if (!TextUtils.isEmpty(pdfUrl)) {
                            bottomView.setVisibility(View.VISIBLE);
                        } else {
                            bottomView.setVisibility(View.GONE);
                        }
                    } else {
                        CustomToast.makeToast(mContext, resp.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimpleResp<LivingPaymentDetailsBean>> call, String code, String message) {
                CustomToast.makeNetErrorToast(mContext, message);
            }

            @Override
            public void onEnd(Call<SimpleResp<LivingPaymentDetailsBean>> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }
}
