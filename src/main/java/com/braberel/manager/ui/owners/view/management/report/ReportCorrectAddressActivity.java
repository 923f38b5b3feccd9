/*
 * Screen for correcting a report's address: the user picks an address, enters a remark, and
 * confirms with CORRECTED status. The picked room id is kept in a field, filled in when the
 * address chooser returns, and exposed through getRoomId. confirm refuses to pass on to the
 * parent's confirm until that id is set.
 */
package com.braberel.manager.ui.owners.view.management.report;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.ui.checkin.address.SelectAddressActivity;
import com.braberel.manager.uitls.Constant;
import com.braberel.manager.uitls.ContentUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.UIHelper;

public class ReportCorrectAddressActivity extends ReportOperationBaseActivity {
    private static final int REQUEST_CODE_CHOOSE_ADDRESS = 1;
    TextView addressView;
    private String roomId;

    public static void startForResult(Context context, String id, int requestCode) {
        Intent intent = new Intent(context, ReportCorrectAddressActivity.class);
        // The key matches ReportProvider.EXTRA_ID.
        intent.putExtra("complaintAddressId", id);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.owners_report_correct_address_activity;
    }

    @Override
    public String getStatus() {
        return Constant.OwnersReportStatus.CORRECTED.value;
    }

    @Override
    public String getRoomId() {
        // This is null until an address is chosen, and confirm blocks submission in that case.
        return roomId;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.correct_the_reported_address);
    }

    public void chooseAddress() {
        UIHelper.jumpForResult(mContext, SelectAddressActivity.class, REQUEST_CODE_CHOOSE_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 belongs to this screen's own chooser. It is separate from
        // ReportProvider.REQUEST_CODE_DETAIL, which happens to share the value.
        if (requestCode == REQUEST_CODE_CHOOSE_ADDRESS && resultCode == RESULT_OK) {
            // The chosen address is read back from the shared preferences
            roomId = ContentUtils.getHouseId(LMManagerSharePref.getBuildingId(mContext), LMManagerSharePref.getRoomId(mContext));
            addressView.setText(LMManagerSharePref.getAddress(mContext));
        }
    }

    @Override
    public void confirm() {
        // TextUtils.isEmpty treats null and empty alike, so confirm reaches the parent only once a
        // room has been picked.
        if (TextUtils.isEmpty(roomId)) {
            CustomToast.makeToast(this, R.string.plz_choose_user_address);
            return;
        }
        super.confirm();
    }
}
