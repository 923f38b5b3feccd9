/*
 * Maps a numeric search-kind id to the assets and access rule for that kind: a selected or normal
 * drawable pair, a display label, and a permission code checked through ModelPermissionUtils. The
 * three lookups switch on the same id independently, so a new kind needs a case in each of them.
 * Ids 0 to 6 are handled; any other id gets -1 as its icon, an empty label, and an empty
 * permission code.
 */
package com.braberel.manager.ui.search.bean;

import com.braberel.manager.R;
import com.braberel.manager.uitls.ModelPermissionUtils;

public class SearchKindBean {


    private int id;

    public SearchKindBean(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Picks the selected or normal variant of the icon for this id. Ids 5 and 6 fall through to
     * the same order icons. Any id outside 0–6 skips the switch and returns -1.
     */
    public int getSearchIconNormal(final boolean isSelected) {
        switch (id) {
            case 0:
               return isSelected ? R.drawable.icon_search_owner_select: R.drawable.icon_search_owner_normal;
            case 1:
               return isSelected ? R.drawable.icon_search_express_select : R.drawable.icon_search_express_normal;
            case 2:
               return isSelected ? R.drawable.icon_search_car_select : R.drawable.icon_search_car_normal;
            case 3:
                return isSelected ? R.drawable.icon_search_visitor_select : R.drawable.icon_search_visitor_normal;
            case 4:
               return isSelected ? R.drawable.icon_search_deposit_select : R.drawable.icon_search_deposit_normal;
            case 5:
            case 6:
              return isSelected ? R.drawable.icon_search_order_select : R.drawable.icon_search_order_normal;
        }
        return -1;
    }

    /**
     * Returns the label for this id, or the initial empty string when the id matches no case.
     */
    public String getSearchNameStr() {

        String searchNameStr = "";
        switch (id) {
            case 0:
                searchNameStr = "查业主";
                break;
            case 1:
                searchNameStr = "查快递";
                break;
            case 2:
                searchNameStr = "查车辆";
                break;
            case 3:
                searchNameStr = "查访客";
                break;
            case 4:
                searchNameStr = "查寄存件";
                break;
            case 5:
                searchNameStr = "查工单";
                break;
            case 6:
                searchNameStr = "查订单";
                break;
        }
        return searchNameStr;
    }

    /**
     * Looks up the permission code for this id and returns whatever hasPermissionFor reports for
     * it. For an id outside 0–6 the code stays empty and is passed on unchanged.
     */
    public boolean hasPermission() {
        String permissionCode = "";

        switch (id) {
            case 0:
                permissionCode = "3702011";
                break;
            case 1:
                permissionCode = "3701003";
                break;
            case 2:
             permissionCode = "3702013";
                break;
            case 3:
                permissionCode = "3701001";
                break;
            case 4:
                permissionCode = "3701006";
                break;
            case 5:
                permissionCode = "3701004";
                break;
            case 6:
                permissionCode = "3702041";
                break;
        }

        return ModelPermissionUtils.hasPermissionFor(permissionCode);
    }
}
