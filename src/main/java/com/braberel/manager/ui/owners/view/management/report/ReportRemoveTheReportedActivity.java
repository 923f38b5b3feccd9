/*
 * Fixes the status and title of the shared report operation screen. ReportOperationBaseActivity
 * supplies everything else, including reading the id from EXTRA_ID, sending the remark and closing
 * with RESULT_OK on success.
 */
package com.braberel.manager.ui.owners.view.management.report;

import android.content.Context;
import android.content.Intent;

import com.braberel.manager.R;
import com.braberel.manager.ui.owners.utils.ReportProvider;
import com.braberel.manager.uitls.Constant;
import com.braberel.manager.uitls.UIHelper;

/**
 * 移除被举报人: sends the report with status REMOVED and the remark typed here.
 */
public class ReportRemoveTheReportedActivity extends ReportOperationBaseActivity {

    public static void startForResult(Context context, String id, int requestCode) {
        Intent intent = new Intent(context, ReportRemoveTheReportedActivity.class);
        // The id must go under ReportProvider.EXTRA_ID, the key getReportAddressId in the base
        // screen reads back.
        intent.putExtra(ReportProvider.EXTRA_ID, id);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    public String getStatus() {
        // This value is what ReportOperationPresenter sends as the report's new status; getRoomId
        // stays null from the base screen, so no room changes.
        return Constant.OwnersReportStatus.REMOVED.value;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.label_button_remove);
    }
}
