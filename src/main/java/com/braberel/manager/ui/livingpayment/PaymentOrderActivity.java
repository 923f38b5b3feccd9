/*
 * Shows living-payment orders in a list fragment and lets the user filter them by order status.
 * The fragment is created with the activity and placed in the container under a fixed tag. A tap
 * on the filter view builds the status dialog once and shows it. Confirming reads the chosen
 * status code and passes it to the list fragment if that fragment is visible. Activity results are
 * forwarded to the fragment.
 */
package com.braberel.manager.ui.livingpayment;

import android.content.Intent;
import androidx.fragment.app.Fragment;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog;

import java.util.ArrayList;
import java.util.List;

public class PaymentOrderActivity extends BaseTitleLoadViewActivity implements FilterDialogConfirmListener {
    public static final String FRAGMENT_TAG = "LivingPaymentOrderMainList";
    private Fragment fragment;
    private GeneralFilterDialog filterDialog;


    public PaymentOrderActivity() {
        // Created in the constructor, so the field is already set when setContent attaches it.
        fragment = LivingPaymentOrderListFragment.getInstance(false);
    }

    @Override
    protected void setContent() {
        // confirm uses this tag to find the fragment again.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, FRAGMENT_TAG).commit();
    }

    public void onViewClicked() {
        if (null == filterDialog) {
            setupFilterDialog();
        }

        if (null != filterDialog) {
            filterDialog.show();
        }
    }

    private void setupFilterDialog() {
        filterDialog = new GeneralFilterDialog(mContext, this);
        List<MenuTypeBean> menuTypeBeans = new ArrayList<>();
        // Each option pairs a visible label with the status code that confirm later passes to the
        // list.
        menuTypeBeans.add(new MenuTypeBean("全部", ""));
        menuTypeBeans.add(new MenuTypeBean("待支付", "1"));
        menuTypeBeans.add(new MenuTypeBean("待销账", "2"));
        menuTypeBeans.add(new MenuTypeBean("已销账", "3"));
        menuTypeBeans.add(new MenuTypeBean("销账失败", "4"));
        menuTypeBeans.add(new MenuTypeBean("已关闭", "5"));

        // The section title is also the key confirm uses to read the chosen option, so both must
        // stay identical.
        filterDialog.addSection("订单状态", menuTypeBeans);
    }

    @Override
    public void confirm() {
        String orderStatus = StringUtils.newString(filterDialog.getOptionFor("订单状态"));
        LivingPaymentOrderListFragment fragment = (LivingPaymentOrderListFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        // Filtering is skipped when the fragment is absent or hidden, so a confirm at that moment
        // has no effect.
        if(null!=fragment && fragment.isVisible()){
            fragment.filter(orderStatus);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != fragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_livingpayment_order;
    }

    @Override
    protected String getTitleString() {
        return "缴费订单";
    }


}
