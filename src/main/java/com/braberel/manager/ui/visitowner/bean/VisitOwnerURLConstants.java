/*
 * Relative endpoint paths for the owner-visit requests, all under owner/visit/. They are
 * compile-time String constants, so VisitOwnerService can use them in Retrofit annotations. Having
 * no leading slash, they are resolved against the path of the base URL.
 */
package com.braberel.manager.ui.visitowner.bean;

public class VisitOwnerURLConstants {
    public static final String GET_VISIT_TYPE = "owner/visit/type";
    public static final String GET_VISIT_LABEL_LIST = "owner/visit/getVisitLabelList";
    public static final String GET_ELDER_COUNT = "owner/visit/getElderCountByHouseId";

    public static final String GET_VISIT_OWNER_LIST = "owner/visit/listButlerOwnerVisit";
    public static final String GET_VISIT_OWNER_DETAIL = "owner/visit/butlerOwnerVisitDetail";
    public static final String UPDATE_OWNER_VISIT = "owner/visit/updateButlerOwnerVisit";
    public static final String GET_OWNER_ELDER_STEP = "owner/visit/getOwnerElderStep";
    public static final String SAVE_STEP = "owner/visit/saveStep";
    public static final String GET_VISIT_CONFIG = "owner/visit/config"; //获取走访配置信息
}
