/*
 * Shows the user's invite code as a QR image, with this month's and the total invite counts.
 * `setContent` creates the API service and wires pull-to-refresh to `refresh`. `refresh` fetches
 * the code info, stores it in `myInviteCodeBean`, and calls `setupUI` to render it.
 * `goSuccessList` opens `InviteSuccessActivity` only after a successful load has set that field.
 */
package com.braberel.manager.ui.settings;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.settings.api.InviteCodeService;
import com.braberel.manager.ui.settings.bean.MyInviteCodeBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.UIHelper;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * 我的邀请码
 */

public class MyInviteCodeActivity extends BaseTitleLoadViewActivity {

    TextView newAddedView;
    TextView totalView;
    ImageView qrCodeView;
    SwipeRefreshLayout refreshLayout;
    /**
     * Null until a refresh returns data, and replaced on each later successful refresh.
     */
    private MyInviteCodeBean myInviteCodeBean;
    private InviteCodeService apiService;

    public static void start(Context context) {
        UIHelper.jump(context, MyInviteCodeActivity.class);
    }

    @Override
    protected void setContent() {
        apiService = RetrofitManager.createService(InviteCodeService.class);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        refreshLayout.setRefreshing(true);
    }

    @Override
    protected void refresh() {
        // A response with null data is filtered out, so neither the stored bean nor the UI
        // changes. `doAfterTerminate` stops the spinner after the stream completes or fails.
        // Errors only show the server message.
        apiService.getMyInviteCodeInfo()
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .filter(new Predicate<SimpleResp<MyInviteCodeBean>>() {
                    @Override
                    public boolean test(SimpleResp<MyInviteCodeBean> resp) throws Exception {
                        return resp.getData() != null;
                    }
                })
                .map(new Function<SimpleResp<MyInviteCodeBean>, MyInviteCodeBean>() {
                    @Override
                    public MyInviteCodeBean apply(SimpleResp<MyInviteCodeBean> resp) throws Exception {
                        return resp.getData();
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                })
                .subscribe(new Consumer<MyInviteCodeBean>() {
                    @Override
                    public void accept(MyInviteCodeBean codeBean) throws Exception {
                        myInviteCodeBean = codeBean;
                        setupUI();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        CustomToast.showError(mContext, resp.getMsg());
                    }
                });
    }

    private void setupUI() {
        String newCount = myInviteCodeBean.getCurrentMonthCount();
        if (TextUtils.isEmpty(newCount)) {
            newCount = "0";
        }
        // The color and size spans cover only the "人" character appended after the number. For
        // example, "12" becomes "12人" with start 2 and end 3. An empty or null count becomes "0",
        // giving "0人" with the span on 1–2.
        int start = newCount.length();
        int end = start + 1;
        SpannableStringBuilder monthSpan = new SpannableStringBuilder(newCount + "人");
        monthSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_normal)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        monthSpan.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_normal)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        newAddedView.setText(monthSpan);

        // The total count is built the same way: an empty or null total shows as "0", and only the
        // "人" suffix is restyled.
        String total = myInviteCodeBean.getTotalCount();
        if (TextUtils.isEmpty(total)) {
            total = "0";
        }
        start = total.length();
        end = start + 1;
        SpannableStringBuilder totalSpan = new SpannableStringBuilder(total + "人");
        totalSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_normal)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalSpan.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_normal)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalView.setText(totalSpan);

        // Draws the invite code as a 280×280 px QR bitmap with no logo. If `createImage` returns
        // null, the previously shown image is left in place.
        Bitmap bitmap = CodeUtils.createImage(myInviteCodeBean.getMyInviteCode(), 280, 280, null);
        if (bitmap != null) {
            qrCodeView.setImageBitmap(bitmap);
        }
    }

    /**
     * Does nothing until `refresh` has stored data, so the list cannot be opened before the counts
     * have loaded.
     */
    public void goSuccessList() {
        if (myInviteCodeBean != null) {
            InviteSuccessActivity.start(this);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_invite_code_activity;
    }

    @Override
    protected String getTitleString() {
        return "我的邀请码";
    }
}
