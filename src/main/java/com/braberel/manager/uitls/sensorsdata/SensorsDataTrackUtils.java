/*
 * Builds property objects for three analytics events and sends them through the Sensors Data SDK's
 * shared instance. trackModuleClick records a click at once, taking its page and module names from
 * an IModule. The eagle-eye browse event is timed: trackEagleEyeBrowseStart opens a timer on
 * "eagle_item_click", and trackEagleEyeBrowseEnd closes that same name with its properties so the
 * SDK can attach the elapsed time. trackAppEdit closes a timer on "all_service_edit", and this
 * class has no start call for that name.
 */
package com.braberel.manager.uitls.sensorsdata;

import android.text.TextUtils;

import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.uitls.sensorsdata.appedit.AppEditPropertyNames;
import com.braberel.manager.uitls.sensorsdata.eagleeye.EagleEyeBrowsePropertyNames;
import com.braberel.manager.uitls.sensorsdata.moduleclick.IModule;
import com.braberel.manager.uitls.sensorsdata.moduleclick.ModuleClickPropertyNames;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public final class SensorsDataTrackUtils {
    public static void trackModuleClick(IModule module, String subjectId, String subjectName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ModuleClickPropertyNames.PAGE_NAME, module.getPageName());
            jsonObject.put(ModuleClickPropertyNames.MODULE_NAME, module.getModuleName());
            // subjectId is left out entirely when it is null or empty, while subjectName is put
            // whatever its value.
            if (!TextUtils.isEmpty(subjectId)) {
                jsonObject.put(ModuleClickPropertyNames.SUBJECT_ID, subjectId);
            }
            jsonObject.put(ModuleClickPropertyNames.SUBJECT_NAME, subjectName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is still sent after a JSONException, carrying only the properties put before
        // the failure.
        SensorsDataAPI.sharedInstance().track("common_module_click", jsonObject);
    }

    public static void trackEagleEyeBrowseStart() {
        // Must run before trackEagleEyeBrowseEnd, which ends a timer under this same event name.
        SensorsDataAPI.sharedInstance().trackTimerStart("eagle_item_click");
    }

    public static void trackEagleEyeBrowseEnd(String cameraName, String groupName, boolean isSuccess) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The community is read from the current login state when the browse ends, not passed
            // in by the caller.
            jsonObject.put(EagleEyeBrowsePropertyNames.COMMUNITY_NAME, LoginInfoManager.getCurrentCommunityName());
            jsonObject.put(EagleEyeBrowsePropertyNames.CAMERA_NAME, cameraName);
            jsonObject.put(EagleEyeBrowsePropertyNames.GROUP_NAME, groupName);
            if (isSuccess) {
                // The result is sent as text, 成功 for success and 失败 for failure, rather than as a
                // boolean.
                jsonObject.put(EagleEyeBrowsePropertyNames.IS_SUCCESS, "成功");
            } else {
                jsonObject.put(EagleEyeBrowsePropertyNames.IS_SUCCESS, "失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().trackTimerEnd("eagle_item_click", jsonObject);
    }

    public static void trackAppEdit(String subjectId, String subjectName, boolean isAdd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppEditPropertyNames.SUBJECT_ID, subjectId);
            jsonObject.put(AppEditPropertyNames.SUBJECT_NAME, subjectName);
            if (isAdd) {
                // The operation type is text too: 增加 when adding and 删除 when removing.
                jsonObject.put(AppEditPropertyNames.OPERATION_TYPE, "增加");
            } else {
                jsonObject.put(AppEditPropertyNames.OPERATION_TYPE, "删除");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().trackTimerEnd("all_service_edit", jsonObject);
    }
}
