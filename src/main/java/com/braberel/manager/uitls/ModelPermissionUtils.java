/*
 * Keeps the user's module permissions in two forms: the set of granted module codes, saved through
 * LMManagerSharePref, and finer per-module rights handed to SpecificPermissionManager.
 * updateModels must run first with the server's module list. It forwards each known module's items
 * JSON to the matching SpecificPermissionManager update method, then saves every code it saw. The
 * has...Permission methods answer by looking up a fixed code in the saved set, while a few combine
 * several checks or ask SpecificPermissionManager directly.
 */
package com.braberel.manager.uitls;

import com.google.gson.JsonObject;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.SpecificPermissionManager;
import com.braberel.manager.model.entity.MainModelEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ModelPermissionUtils {

    /**
     * Replaces the saved code set rather than adding to it, so a null list stores an empty set and
     * every code check afterwards returns false. Duplicate codes collapse into one set entry, but
     * each matching entity still triggers its update call, so a later duplicate's items are passed
     * after an earlier one's.
     */
    public static void updateModels(List<MainModelEntity> models) {
        Set<String> mModels = new HashSet<>();

        if (models != null) {
            for (MainModelEntity entity : models) {
                String code = entity.getCode();
                mModels.add(code);
                JsonObject items = entity.getItems();

                // Codes with no case here are still saved in the set; they just pass no per-module
                // items to SpecificPermissionManager.
                switch (StringUtils.newString(code)) {
                    case "3701001":
                        SpecificPermissionManager.INSTANCE.updateVisitManagementPermission(items);
                        break;
                    case "3702001":
                        SpecificPermissionManager.INSTANCE.updateEquipmentPermissions(items);
                        break;
                    case "3702011":
                        SpecificPermissionManager.INSTANCE.updateOwnersInquiryPermissions(items);
                        break;
                    case "3701013":
                        SpecificPermissionManager.INSTANCE.updateLivingPaymentPermission(items);
                        break;
                    case "3701010":
                        SpecificPermissionManager.INSTANCE.updateSharedParkingPermissions(items);
                        break;
                    case "3702006":
                        SpecificPermissionManager.INSTANCE.updateElectricPatrolPermissions(items);
                        break;
                    //服务订单
                    case "3701004":
                        SpecificPermissionManager.INSTANCE.updateServiceOrderPermissions(items);
                        break;
                    //我的服务订单
                    case "3701014":
                        SpecificPermissionManager.INSTANCE.updateMyServiceOrderPermissions(items);
                        break;
                    case "3702041":
                        SpecificPermissionManager.INSTANCE.updateBusinessOrderPermissions(items);
                        break;
                    case "3702004":
                        SpecificPermissionManager.INSTANCE.updateMeterReadingPermissions(items);
                        break;
                    case "3702015":
                        SpecificPermissionManager.INSTANCE.updateDeviceWarningPermission(items);
                        break;
                    case "3702022":
                        SpecificPermissionManager.INSTANCE.updateHouseStatusManagement(items);
                        break;
                    case "3702033":
                        SpecificPermissionManager.INSTANCE.updateContinueCheckPermission(items);
                        break;

                    case "3701030":
                        SpecificPermissionManager.INSTANCE.updateNotificationManagementPermissions(items);
                        break;
                    case "3702060":
                        SpecificPermissionManager.INSTANCE.updateSpecialPatrolPermissions(items);
                        break;
                }
            }
        }
        // Runs only after every entity has been visited, so the stored set reflects the whole list
        // in one write.
        LMManagerSharePref.putModelCodes(mModels);
    }

    /**
     * Reads the code set from LMManagerSharePref on each call rather than caching it, so answers
     * follow whatever set updateModels saved last.
     */
    public static boolean hasPermissionFor(String permission) {
        return LMManagerSharePref.getModelCodes().contains(permission);
    }

    /**
     * Checks the same code as hasReportManagementPermission, so the two always return the same
     * result.
     */
    public static boolean hasReportPermission() {
        return hasPermissionFor("3702010");
    }

    public static boolean hasNewReportPermission() {
        return hasPermissionFor("3702054");
    }

    /**
     * Asks SpecificPermissionManager instead of the saved code set, so it can be false even when
     * code 3701001 is present.
     */
    public static boolean hasCarRegistrationPermission() {
       return SpecificPermissionManager.INSTANCE.hasVisitAddPermission();
    }

    public static boolean hasDecorationPermission() {
        return hasPermissionFor("3701008");
    }

    public static boolean hasWorkbenchPostPermission() {
        // && binds tighter than ||, so this reads new report || deposit || (visitor && car
        // registration) || decoration. For example, a user holding code 3701001 but lacking the
        // visit-add right gets false from the middle term and needs one of the other three.
        return hasNewReportPermission() || hasDepositPermission() || hasVisitorPermission() && hasCarRegistrationPermission() || hasDecorationPermission();
    }

    public static boolean hasVisitorPermission() {
        return hasPermissionFor("3701001");
    }

    public static boolean hasExpressPermission() {
        return hasPermissionFor("3701003");
    }

    public static boolean hasActivitySignPermission() {
        return hasPermissionFor("3701005");
    }

    public static boolean hasDepositPermission() {
        return hasPermissionFor("3701006");
    }

    public static boolean hasInspectionPermission() {
        return hasPermissionFor("3702007");
    }

    public static boolean hasGuardManagePermission() {
        return hasPermissionFor("3702025");
    }

    public static boolean hasMeterReadingPermission() {
        return hasPermissionFor("3702004");
    }

    public static boolean hasDevicePermission() {
        return hasPermissionFor("3702001");
    }

    public static boolean hasDevicePatrolPermission() {
        return hasPermissionFor("3702002");
    }

    /**
     * Checks the same code as hasDeviceMaintPermission.
     */
    public static boolean hasMaintPermission() {
        return hasPermissionFor("3702003");
    }
    public static boolean hasSharedParkingPermission() {
        return hasPermissionFor("3701010");
    }
    public static boolean hasCarManagementPermission() {
        return hasPermissionFor("3702013");
    }
    public static boolean hasReportManagementPermission() {
        return hasPermissionFor("3702010");
    }
    public static boolean hasHotActivitiesPermission() {
        return hasPermissionFor("3019301");
    }
    public static boolean hasItemOutPermission() {
        return hasPermissionFor("3701022");
    }
    public static boolean hasItemBorrowingPermission() {
        return hasPermissionFor("3701018");
    }

    public static boolean hasDeviceMaintPermission() {
        return hasPermissionFor("3702003");
    }

    public static boolean hasEPatrolPermission() {
        return hasPermissionFor("3702006");
    }

    public static boolean hasElevatorMaintPermission() {
        return hasPermissionFor("3702023");
    }
    public static boolean hasHouseDeliveryPermission() {
        return hasPermissionFor("3702027");
    }

    public static boolean hasTakeCheckPermission() {
        return hasPermissionFor("3702033");
    }

    public static boolean hasOfflineDataDownloadPermission() {
        // True when any one of the six codes 3702007, 3702004, 3702002, 3702003, 3702001 or
        // 3702023 is saved, and false only when none of them is.
        return hasInspectionPermission() || hasMeterReadingPermission() || hasDevicePatrolPermission() || hasMaintPermission() || hasDevicePermission()||hasElevatorMaintPermission();
    }
}
