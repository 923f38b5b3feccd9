/*
 * Maps deposit type and status codes "1" and "2" to localized labels and a status color, reading
 * the resources through the application-wide context.
 */
package com.braberel.manager.ui.save.utils;

import androidx.core.content.ContextCompat;

import com.braberel.manager.R;
import com.braberel.manager.app.LMmanagerApplication;

public class DepositHelper {

    /**
     * Any value other than "1" or "2", null included, yields an empty string, and the status
     * method below behaves the same way.
     */
    public static String getDepositTypeText(String type) {
        if ("1".equals(type)) {
            return LMmanagerApplication.context.getString(R.string.deposit_type_others);
        } else if ("2".equals(type)) {
            return LMmanagerApplication.context.getString(R.string.deposit_type_owners);
        }
        return "";
    }

    /**
     * Status "1" means to-receive and "2" means received, paired with the red and blue colors
     * below.
     */
    public static String getDepositStatusText(String type) {
        if ("1".equals(type)) {
            return LMmanagerApplication.context.getString(R.string.deposit_status_to_receive);
        } else if ("2".equals(type)) {
            return LMmanagerApplication.context.getString(R.string.deposit_status_received);
        }
        return "";
    }

    public static int getDepositStatusTextColor(String type) {
        if ("1".equals(type)) {
            return ContextCompat.getColor(LMmanagerApplication.context, R.color.common_text_red);
        } else if ("2".equals(type)) {
            return ContextCompat.getColor(LMmanagerApplication.context, R.color.main_tint_blue);
        }
        // An unknown status gives 0, which as an ARGB color int is fully transparent.
        return 0;
    }

}
