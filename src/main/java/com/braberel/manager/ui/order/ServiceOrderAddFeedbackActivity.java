/*
 * Edits a feedback text for a service order and hands it back to the caller. startForResult packs
 * the existing text, a case status and a required flag into the intent. setContent pre-fills the
 * text with the cursor at its end, picks a title by status, and caps input at 300 characters.
 * confirm trims the text, blocks empty input when it is required, and returns it under "exception"
 * with RESULT_OK.
 */
package com.braberel.manager.ui.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EditTextUtils;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.view.CommonBottomButton;
import com.umeng.analytics.MobclickAgent;

public class ServiceOrderAddFeedbackActivity extends BaseTitleLoadViewActivity {
    private static final String EXTRA_FEEDBACK = "feedback";
    private static final String EXTRA_CASE_STATUS = "caseStatus";
    private static final String EXTRA_IS_REQUIRED = "isRequired";

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.button_confirm)
    CommonBottomButton bottomButton;

    /**
     * The caller receives the edited text under "exception" when requestCode comes back with
     * RESULT_OK.
     */
    public static void startForResult(Context context, String feedback, String caseStatus, boolean isRequired, int requestCode) {
        Intent intent = new Intent(context, ServiceOrderAddFeedbackActivity.class);
        intent.putExtra(EXTRA_FEEDBACK, feedback);
        intent.putExtra(EXTRA_CASE_STATUS, caseStatus);
        intent.putExtra(EXTRA_IS_REQUIRED, isRequired);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.service_order_activity_add_feedback;
    }

    @Override
    protected void setContent() {
        String feedback = getIntent().getStringExtra(EXTRA_FEEDBACK);
        editText.setText(feedback);
        // Only non-empty text moves the cursor, because a null feedback would fail on length().
        if (!TextUtils.isEmpty(feedback)) {
            editText.setSelection(feedback.length());
        }
        String caseStatus = getIntent().getStringExtra(EXTRA_CASE_STATUS);
        // Status "1" and "6" each get their own title; any other status leaves the title
        // unchanged.
        if ("1".equals(caseStatus)) {
            updateTitle(R.string.service_order_to_accept_add_feedback_title);
        } else if ("6".equals(caseStatus)) {
            updateTitle(R.string.service_order_to_deal_add_feedback_title);
        }

        EditTextUtils.limit(editText, 300, "内容最多输入300字");
        bottomButton.setButtonClickListener(() -> {
            confirm();
            return null;
        });
    }

    /**
     * The screen loads no remote data, so refresh does nothing.
     */
    @Override
    protected void refresh() {

    }

    @Override
    protected String getTitleString() {
        return getString(R.string.service_order_add_feedback_title);
    }

    private void confirm() {
        // Text is trimmed first, so whitespace-only input like "  " counts as empty and is blocked
        // when isRequired is true.
        String text = editText.getText().toString().trim();
        boolean required = getIntent().getBooleanExtra(EXTRA_IS_REQUIRED, false);
        if (required && TextUtils.isEmpty(text)) {
            CustomToast.makeToast(this, R.string.order_feedback_is_required_tip);
            return;
        }
        // Recorded on every accepted confirm, including empty text when it is not required.
        MobclickAgent.onEvent(this, "ServiceOrder_Exception");
        Intent intent = new Intent();
        intent.putExtra("exception", text);
        setResult(RESULT_OK, intent);
        finish();
    }
}
