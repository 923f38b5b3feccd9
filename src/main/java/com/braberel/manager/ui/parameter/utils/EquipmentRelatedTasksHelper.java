/*
 * Decides whether the logged-in user may act on a task, given the task's executor id.
 */
package com.braberel.manager.ui.parameter.utils;

import android.text.TextUtils;

import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.LoginInfoManager;

public class EquipmentRelatedTasksHelper {

    public static boolean canDoTasks(String taskExecutorId) {

        boolean isSysAdmin = LoginInfoManager.INSTANCE.isSystemAdmin();
        String currentUserID = LMManagerSharePref.getUserId();
        // A null or empty executor id lets only a system admin through. Otherwise taskExecutorId
        // must be non-null and equal to the stored current user id.
        if (TextUtils.isEmpty(taskExecutorId) && isSysAdmin) {
            return true;
        } else {
            return taskExecutorId != null && taskExecutorId.equals(currentUserID);
        }
    }


}
