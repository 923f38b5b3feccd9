/*
 * Maps an owners-list type code and an item's status onto the list endpoint, the adapter variant
 * and the detail screen for owner verification. Type "3" selects the warning endpoint and warning
 * adapter; every other value, null included, selects the examine list. The string constants name
 * query parameters and intent extras, and the int constants are request and result codes.
 */
package com.braberel.manager.ui.owners.utils;

import androidx.fragment.app.Fragment;

import com.braberel.manager.ui.owners.bean.OwnersListItemBean;
import com.braberel.manager.ui.owners.view.OwnersListAdapter;
import com.braberel.manager.ui.owners.view.management.verification.VerificationAdapter;
import com.braberel.manager.ui.owners.view.management.verification.VerificationDetailActivity;
import com.braberel.manager.uitls.Constant;

public class VerificationProvider {
    /**
     * Query parameter names and the two sort direction values sent with list requests.
     */
    public static final String API_PARAM_STATUS = "isExamine";
    public static final String API_PARAM_SORT = "sortType";
    public static final String API_PARAM_TYPE = "auditType";
    public static final String API_PARAM_GROUP = "blockName";
    public static final String SORT_ASC = "asc";
    public static final String SORT_DESC = "desc";

    /**
     * Intent extra keys passed between the verification screens.
     */
    public static final String EXTRA_PASS = "pass";
    public static final String EXTRA_ID = "assetId";
    public static final String EXTRA_APPLICANT_ID = "applicant_id";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_LAST_EDIT_REMARK = "lastEditRemark";
    public static final String EXTRA_LAST_EDIT_PHOTOS = "lastEditPhotos";

    /**
     * REQUEST_CODE_DETAIL is used by goToDetail below; RESULT_WARNING_DISMISSED is a result code,
     * kept above the codes the platform itself defines.
     */
    public static final int REQUEST_CODE_DETAIL = 1;
    public static final int REQUEST_CODE_CONFIRM_VERIFICATION = 2;
    public static final int REQUEST_CODE_CORRECT = 3;
    public static final int RESULT_WARNING_DISMISSED = 1001;



    /**
     * "3".equals(type) is null-safe, so a null type falls through to the examine list endpoint.
     */
    public static String provideListApiUrl(String type) {
        return "3".equals(type) ? "ownerRegisterWarning/list" : "owner/getOwnerExamineList";
    }

    /**
     * The flag passed in is true only for type "3".
     */
    public static OwnersListAdapter provideAdapter(String type) {
        return new VerificationAdapter("3".equals(type));
    }

    /**
     * Opens the detail screen only for TO_VERIFY or FAILED items; a tap on any other status does
     * nothing.
     */
    public static void goToDetail(Fragment fragment, OwnersListItemBean bean, String type) {
        String status = bean.getStatus();
        if (Constant.OwnersVerificationStatus.TO_VERIFY.value.equals(status)
                || Constant.OwnersVerificationStatus.FAILED.value.equals(status)) {
            VerificationDetailActivity.startForResult(fragment, bean.getId(), bean.getWarningId(), type, REQUEST_CODE_DETAIL);
        }
    }

}
