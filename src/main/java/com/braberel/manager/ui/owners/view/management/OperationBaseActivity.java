/*
 * Base screen for entering an operation remark. It caps the text field, shows a running character
 * count, and enables the confirm button only while the field holds text. Subclasses supply
 * confirm, which the binder wires to the button.
 */
package com.braberel.manager.ui.owners.view.management;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.uitls.EditTextUtils;

public abstract class OperationBaseActivity extends BaseTitleLoadViewActivity implements TextWatcher {
    protected EditText editText;
    TextView inputNumView;
    TextView confirmButton;

    @Override
    protected void setContent() {
        // The field is capped at 150 characters. The counter starts at 0 because the text watcher
        // fires only on later edits.
        EditTextUtils.limit(editText, 150);
        editText.addTextChangedListener(this);
        inputNumView.setText(getString(R.string.owners_verification_refuse_edit_input_num, 0));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.owners_operation_base_activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int count = editText.getText().toString().length();
        inputNumView.setText(getString(R.string.owners_verification_refuse_edit_input_num, count));
        // For example, typing text and then deleting all of it drops count to 0 and disables
        // confirm.
        confirmButton.setEnabled(count != 0);
    }

    public abstract void confirm();
}
