/*
 * Binds the views of the express edit screen onto its activity's fields and routes clicks on the
 * three selectable rows to the activity's onClick. The constructor finds each required view in the
 * source tree and casts it. It also keeps the three clickable row views in fields of its own, so
 * unbind can detach their listeners. unbind then nulls every field it set and hands off to the
 * base binding, and it may run only once.
 */
package com.braberel.manager.ui.express;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.belvabex.common.view.CommonBottomButton;

import yutiantian.normal.widget.EditTextWithClear;

public class ExpEditActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private ExpEditActivity target;
    /**
     * Raw row views kept only so unbind can clear their click listeners; the activity's typed
     * fields are nulled separately.
     */
    private View rlAddressView;
    private View rlExpFirmView;
    private View rlExpLocView;

    public ExpEditActivity_ViewBinding(ExpEditActivity target) {
        // Uses the window's decor view as the search root, so this constructor only works once the
        // activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public ExpEditActivity_ViewBinding(final ExpEditActivity target, View source) {
        super(target, source);

        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditTextWithClear.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // The row is looked up once and used both for the typed field and as the click target; a
        // missing view throws IllegalStateException carrying this description.
        View view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
        target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        rlAddressView = view;
        // The debouncing listener ignores repeat clicks that arrive before it re-enables itself,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditTextWithClear.class);
        target.otherPhoneEdit = Utils.findRequiredViewAsType(source, R.id.et_other_phone, "field 'otherPhoneEdit'", EditTextWithClear.class);
        target.etExpNo = Utils.findRequiredViewAsType(source, R.id.et_exp_no, "field 'etExpNo'", EditTextWithClear.class);
        target.tvExpFirm = Utils.findRequiredViewAsType(source, R.id.tv_exp_firm, "field 'tvExpFirm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_exp_firm, "field 'rlExpFirm' and method 'onClick'");
        target.rlExpFirm = Utils.castView(view, R.id.rl_exp_firm, "field 'rlExpFirm'", RelativeLayout.class);
        rlExpFirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvExpLoc = Utils.findRequiredViewAsType(source, R.id.tv_exp_loc, "field 'tvExpLoc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_exp_loc, "field 'rlExpLoc' and method 'onClick'");
        target.rlExpLoc = Utils.castView(view, R.id.rl_exp_loc, "field 'rlExpLoc'", RelativeLayout.class);
        rlExpLocView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", CommonBottomButton.class);
    }

    @Override
    public void unbind() {
        ExpEditActivity target = this.target;
        // A second unbind fails here instead of going on to dereference the row views that the
        // first call already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.tvAddress = null;
        target.rlAddress = null;
        target.etMobile = null;
        target.otherPhoneEdit = null;
        target.etExpNo = null;
        target.tvExpFirm = null;
        target.rlExpFirm = null;
        target.tvExpLoc = null;
        target.rlExpLoc = null;
        target.btnCheck = null;

        rlAddressView.setOnClickListener(null);
        rlAddressView = null;
        rlExpFirmView.setOnClickListener(null);
        rlExpFirmView = null;
        rlExpLocView.setOnClickListener(null);
        rlExpLocView = null;

        // The base binding clears its own views last, after this subclass has released everything
        // it added.
        super.unbind();
    }
}
