/*
 * Binds DepositOtherPickupActivity's two inputs, their clear icons and two clickable views,
 * routing debounced taps to submit and dialRecipient. The one-argument constructor uses the
 * window's decor view as the lookup root, so every bound id must already be in the activity's
 * content. unbind clears the fields and listeners once, then lets the base binding release its own
 * views.
 */
package com.braberel.manager.ui.save;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

/**
 * 代领人信息
 */

public class DepositOtherPickupActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    private DepositOtherPickupActivity target;

    /**
     * Held only so unbind can detach the listeners from these views.
     */
    private View submitButton;
    private View dialRecipientView;

    public DepositOtherPickupActivity_ViewBinding(DepositOtherPickupActivity target) {
        // Activities bind against their whole window, with the decor view as root.
        this(target, target.getWindow().getDecorView());
    }

    public DepositOtherPickupActivity_ViewBinding(DepositOtherPickupActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, so the layout
        // must contain all four.
        target.nameInputView = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameInputView'", EditText.class);
        target.clearNameInputView = Utils.findRequiredViewAsType(source, R.id.iv_clear_name, "field 'clearNameInputView'", ImageView.class);
        target.phoneInputView = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneInputView'", EditText.class);
        target.clearPhoneInputView = Utils.findRequiredViewAsType(source, R.id.iv_clear_phone, "field 'clearPhoneInputView'", ImageView.class);

        submitButton = Utils.findRequiredView(source, R.id.button_submit, "method 'submit'");
        // Debouncing keeps a quick double tap from running submit twice, which could otherwise set
        // the result and call finish again.
        submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });

        dialRecipientView = Utils.findRequiredView(source, R.id.tv_dial_recipient, "method 'dialRecipient'");
        dialRecipientView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dialRecipient();
            }
        });
    }

    @Override
    public void unbind() {
        DepositOtherPickupActivity target = this.target;
        // Calling unbind twice throws rather than clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameInputView = null;
        target.clearNameInputView = null;
        target.phoneInputView = null;
        target.clearPhoneInputView = null;

        // Listeners are removed before the references are dropped, so no tap can reach the
        // activity after unbinding.
        submitButton.setOnClickListener(null);
        submitButton = null;

        dialRecipientView.setOnClickListener(null);
        dialRecipientView = null;

        // The base binding is released last, the reverse of the constructor order.
        super.unbind();
    }
}
