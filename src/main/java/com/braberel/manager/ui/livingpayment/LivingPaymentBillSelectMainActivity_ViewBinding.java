/*
 * Wires the activity's view fields to the views under a root view and routes clicks on the
 * select-all box, the next button and the record link to onViewClicked. The one-argument
 * constructor uses the window's decor view as the root. unbind clears the fields and the listeners
 * and throws if it is called a second time.
 */
package com.braberel.manager.ui.livingpayment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class LivingPaymentBillSelectMainActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    /**
     * Held so unbind can clear the activity's fields; it is null once unbind has run.
     */
    private LivingPaymentBillSelectMainActivity target;

    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View cxClickView;
    private View nextTvClickView;
    private View paymentRecordClickView;

    public LivingPaymentBillSelectMainActivity_ViewBinding(LivingPaymentBillSelectMainActivity tartget) {
        // The decor view is the root, so the layout must already be set or the required lookups
        // fail.
        this(tartget, tartget.getWindow().getDecorView());
    }

    public LivingPaymentBillSelectMainActivity_ViewBinding(LivingPaymentBillSelectMainActivity tartget, View source) {
        super(tartget, source);

        this.target = tartget;

        tartget.activityPaymentS2Recycler = Utils.findRequiredViewAsType(source, R.id.activity_payment_s2_recycler, "field 'activityPaymentS2Recycler'", RecyclerView.class);
        View view;
        // The description string names the field and the method in the error raised when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.activity_payment_s2_cx, "field 'activityPaymentS2Cx' and method 'onViewClicked'");
        tartget.activityPaymentS2Cx = Utils.castView(view, R.id.activity_payment_s2_cx, "field 'activityPaymentS2Cx'", CheckBox.class);
        cxClickView = view;
        // The debouncing listener filters rapid repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                tartget.onViewClicked(v);
            }
        });
        tartget.activityPaymentS2TotalAmountTv = Utils.findRequiredViewAsType(source, R.id.activity_payment_s2_total_amountTv, "field 'activityPaymentS2TotalAmountTv'", TextView.class);
        tartget.activityPaymentS2SelectedTv = Utils.findRequiredViewAsType(source, R.id.activity_payment_s2_selectedTv, "field 'activityPaymentS2SelectedTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.activity_payment_s2_nextTv, "field 'activityPaymentS2NextTv' and method 'onViewClicked'");
        tartget.activityPaymentS2NextTv = Utils.castView(view, R.id.activity_payment_s2_nextTv, "field 'activityPaymentS2NextTv'", TextView.class);
        nextTvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                tartget.onViewClicked(v);
            }
        });

        tartget.stepsView = Utils.findRequiredViewAsType(source, R.id.stepsView, "field 'stepsView'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_payment_record, "field 'tvPaymentRecordView' and method 'onViewClicked'");
        tartget.tvPaymentRecordView = Utils.castView(view, R.id.tv_payment_record, "field 'tvPaymentRecordView'", TextView.class);
        paymentRecordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                tartget.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LivingPaymentBillSelectMainActivity tartget = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (tartget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        tartget.activityPaymentS2Recycler = null;
        tartget.activityPaymentS2Cx = null;
        tartget.activityPaymentS2TotalAmountTv = null;
        tartget.activityPaymentS2SelectedTv = null;
        tartget.activityPaymentS2NextTv = null;

        tartget.stepsView = null;
        tartget.tvPaymentRecordView = null;

        cxClickView.setOnClickListener(null);
        cxClickView = null;
        nextTvClickView.setOnClickListener(null);
        nextTvClickView = null;
        paymentRecordClickView.setOnClickListener(null);
        paymentRecordClickView = null;
        // The parent clears its own bindings only after this class has finished its cleanup.
        super.unbind();
    }
}
