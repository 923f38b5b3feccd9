/*
 * Lets the user write or edit an exception note for a business order, and hands the trimmed text
 * back to the caller as the activity result. startForResult passes any existing note in, and
 * setContent puts it in the box with the cursor at its end. confirm returns the text under the
 * same extra key, and getResultExtraException reads it back from the result intent.
 */
package com.braberel.manager.ui.businessorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.uitls.EditTextUtils;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.view.CommonBottomButton;

public class BusinessOrderAddExceptionActivity extends BaseTitleLoadViewActivity {

    /**
     * Both keys are the same string, so the note goes in and comes out under one name.
     */
    private static final String RESULT_EXTRA_EXCEPTION = "exception";
    private static final String EXTRA_EXCEPTION = "exception";

    @BindView(R.id.edit_text) EditText editText;
    @BindView(R.id.button_confirm) CommonBottomButton bottomButton;

    /**
     * exception may be null for a new note, in which case setContent shows an empty box.
     */
    public static void startForResult(Context context, String exception, int reqCode){
        Intent intent = new Intent(context, BusinessOrderAddExceptionActivity.class);
        intent.putExtra(EXTRA_EXCEPTION, exception);
        UIHelper.jumpForResult(context, intent, reqCode);
    }

    @Override
    protected String getTitleString() {
        return "新增异常情况说明";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.service_order_activity_add_feedback;
    }

    @Override
    protected void setContent() {
        editText.setHint(R.string.business_order_add_exception_hint);
        String exception = getIntent().getStringExtra(EXTRA_EXCEPTION);
        editText.setText(exception);
        // The cursor is moved only when there is text, since a null note would fail on length().
        if(!TextUtils.isEmpty(exception)){
            editText.setSelection(exception.length());
        }
        EditTextUtils.limit(editText, 300, "内容最多输入300字");
        bottomButton.setButtonClickListener(() -> {
            confirm();
            return null;
        });
    }

    private void confirm() {
        Intent intent = new Intent();
        // Confirming with an empty box still returns RESULT_OK, with an empty string as the note.
        intent.putExtra(RESULT_EXTRA_EXCEPTION, editText.getText().toString().trim());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Returns null when the result intent is null, for example when the screen was left without
     * confirming.
     */
    public static String getResultExtraException(Intent intent) {
        if(intent == null){
            return null;
        }
        return intent.getStringExtra(RESULT_EXTRA_EXCEPTION);
    }
}
