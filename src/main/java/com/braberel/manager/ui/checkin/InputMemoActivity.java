/*
 * Edits a remark capped at MAX_LENGTH characters. The text from the launching Intent is placed in
 * the field with the cursor at its end, and only the confirm button sets a result.
 */
package com.braberel.manager.ui.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.uitls.EditTextUtils;
import com.braberel.manager.uitls.Utils;

/**
 * Writes the remark of a visitor registration: opened with the current remark under "data",
 * it returns the new one under "data" with RESULT_OK; cancel returns nothing.
 */
public class InputMemoActivity extends BaseActivity {

    private static final String DATA = "data";
    private static final int MAX_LENGTH = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_memo);

        final EditText etMemo = findViewById(R.id.et_memo);
        EditTextUtils.limit(etMemo, MAX_LENGTH);
        String memo = getIntent().getStringExtra(DATA);
        // A missing extra leaves the field empty instead of showing the text "null".
        if (memo != null) {
            etMemo.setText(memo);
            // The cursor goes to the end so typing appends to the existing remark.
            etMemo.setSelection(etMemo.getText().length());
        }

        TextView tvCancel = findViewById(R.id.tv_cancel);
        // Finishing without setResult gives the caller RESULT_CANCELED and no data, so it keeps
        // its old remark.
        tvCancel.setOnClickListener(v -> finish());
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra(DATA, Utils.getText(etMemo));
            // The result uses the same "data" key the launching Intent used.
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
