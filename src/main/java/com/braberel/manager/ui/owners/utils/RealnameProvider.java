package com.braberel.manager.ui.owners.utils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.braberel.manager.R;
import com.braberel.manager.ui.owners.bean.OwnersListItemBean;
import com.braberel.manager.ui.owners.view.OwnersListAdapter;
import com.braberel.manager.ui.owners.view.realname.RealnameDetailActivity;
import com.braberel.manager.uitls.Constant;

/**
 * What the real-name approval list needs: its endpoint, its row adapter and where a row leads.
 */
public class RealnameProvider {

    public static final int REQUEST_CODE_DETAIL = 1;

    public static String provideListApiUrl() {
        return "owner/getOwnerRealnameApproveList";
    }

    public static OwnersListAdapter provideAdapter() {
        return new RealnameAdapter();
    }

    /**
     * The detail answers under REQUEST_CODE_DETAIL with 1 when passed and 2 when refused.
     */
    public static void goToDetail(Fragment fragment, int position, OwnersListItemBean bean) {
        if (bean == null) {
            return;
        }
        RealnameDetailActivity.startForResult(fragment, bean.getId(), REQUEST_CODE_DETAIL);
    }

    /**
     * Rows badge the approval status: red while waiting, blue when passed, gray when refused.
     */
    private static class RealnameAdapter extends OwnersListAdapter {

        @Override
        protected String getStatusText(String status) {
            Constant.RealnameAuthStatus s = Constant.RealnameAuthStatus.fromValue(status);
            return s == null || s == Constant.RealnameAuthStatus.ALL ? null : s.name;
        }

        @Override
        protected int getStatusColor(String status) {
            if (Constant.RealnameAuthStatus.TO_VERIFY.value.equals(status)) {
                return ContextCompat.getColor(mContext, R.color.text_red);
            } else if (Constant.RealnameAuthStatus.VERIFIED.value.equals(status)) {
                return ContextCompat.getColor(mContext, R.color.main_tint_blue);
            }
            return ContextCompat.getColor(mContext, R.color.text_gray);
        }

        @Override
        protected boolean shouldPhoneNumberD13n(String status) {
            return true;
        }
    }
}
