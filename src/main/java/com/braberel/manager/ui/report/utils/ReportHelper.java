/*
 * Caches repair order types and their sub-types in a local DBFlow database and reads them back by
 * subject type, either as RxJava Singles or by filtering a list already in memory. cacheOrderTypes
 * replaces both tables in one asynchronous transaction and stamps each sub-type with its parent's
 * order type. The Single queries then re-attach sub-types to each parent by matching that stamped
 * order type together with the subject type. Three subject-type codes decide what each read
 * includes: emergency, leader and device-warning types.
 */
package com.braberel.manager.ui.report.utils;

import com.braberel.manager.core.db.AppDatabase;
import com.braberel.manager.model.bean.OrderTypeBean;
import com.braberel.manager.model.bean.OrderTypeBean_Table;
import com.braberel.manager.model.bean.SubOrderTypeBean;
import com.braberel.manager.model.bean.SubOrderTypeBean_Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.BaseOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 报修单类型处理。
 *
 */
public class ReportHelper {
    /**
     * Subject-type codes compared with getSubjectType(); the filters below treat each code as its
     * own category of report type.
     */
    private static final String EMERGENCY_REPORT_TYPE = "110";
    private static final String LEADER_REPORT_TYPE = "918";
    private static final String DEVICE_WARNING_REPORT_TYPE = "410";

    /**
     * A null list is ignored, but an empty list still clears both tables. The work runs
     * asynchronously, so callers can't assume the cache is updated when this returns.
     */
    public static void cacheOrderTypes(final List<OrderTypeBean> data) {
        if (null == data)
            return;
        FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                // Both tables are cleared before inserting, so types from an earlier cache don't
                // survive; the deletes and inserts share one transaction.
                SQLite.delete(OrderTypeBean.class).execute(databaseWrapper);
                SQLite.delete(SubOrderTypeBean.class).execute(databaseWrapper);
                FastStoreModelTransaction.insertBuilder(
                        FlowManager.<OrderTypeBean>getModelAdapter(OrderTypeBean.class))
                        .addAll(data).build().execute(databaseWrapper);
                for (OrderTypeBean e : data) {
                    List<SubOrderTypeBean> subOrderTypeBeen = e.getThreeSubjectInfo();
                    if (subOrderTypeBeen == null || subOrderTypeBeen.size() == 0)
                        continue;
                    // Each sub-type is stamped with its parent's order type before it is stored,
                    // because getCachedSubOrderTypesFor finds sub-types by this value.
                    String supOrderType = e.getOrderType();
                    for (SubOrderTypeBean s : subOrderTypeBeen) {
                        s.setSupOrderType(supOrderType);
                    }
                    FastStoreModelTransaction.insertBuilder(
                            FlowManager.<SubOrderTypeBean>getModelAdapter(SubOrderTypeBean.class))
                            .addAll(subOrderTypeBeen).build().execute(databaseWrapper);
                }
            }
        }).execute();
    }

    /**
     * Emits every cached type whose subject type isn't 110, each with its sub-types reloaded from
     * the cache. Rows with a NULL subject type are also excluded, since an SQL comparison with
     * NULL is never true. An empty table gives an empty list.
     */
    public static Single<List<OrderTypeBean>> getAllButEmergencyOrderTypes() {
        return RXSQLite.rx(SQLite.select().from(OrderTypeBean.class)
                .where(OrderTypeBean_Table.subjectType.notEq(EMERGENCY_REPORT_TYPE)))
                .queryStreamResults()
                .map(new Function<OrderTypeBean, OrderTypeBean>() {
                    @Override
                    public OrderTypeBean apply(OrderTypeBean orderTypeBean) throws Exception {
                        // Runs one synchronous query per emitted row, on whatever thread the
                        // stream runs on.
                        List<SubOrderTypeBean> subOrderTypeBeen = getCachedSubOrderTypesFor(orderTypeBean.getOrderType(), orderTypeBean.getSubjectType());
                        orderTypeBean.setThreeSubjectInfo(subOrderTypeBeen);
                        return orderTypeBean;
                    }
                })
                .toList();
    }

    /**
     * Filters on both the parent order type and the subject type, so a sub-type is returned only
     * if its own subjectType equals its parent's.
     */
    private static List<SubOrderTypeBean> getCachedSubOrderTypesFor(String orderType, String subjectType) {
        return SQLite.select().from(SubOrderTypeBean.class).where(SubOrderTypeBean_Table.supOrderType.eq(orderType))
                .and(SubOrderTypeBean_Table.subjectType.eq(subjectType)).queryList();
    }

    /**
     * The leader flag takes precedence over the device-warning flag. For example, (true, true)
     * yields only 918 types, (false, true) only 410 types, and (false, false) everything except
     * 918 and 110, which still includes 410 types.
     */
    public static Single<List<OrderTypeBean>> getAllButEmergencyOrderTypes(boolean showLeaderReportType, boolean showDeviceWarningType) {
        BaseOperator where;
        if (showLeaderReportType) {
            where = OrderTypeBean_Table.subjectType.eq(LEADER_REPORT_TYPE);
        } else if (showDeviceWarningType) {
            where = OrderTypeBean_Table.subjectType.eq(DEVICE_WARNING_REPORT_TYPE);
        } else {
            where = OrderTypeBean_Table.subjectType.notIn(LEADER_REPORT_TYPE, EMERGENCY_REPORT_TYPE);
        }

        return RXSQLite.rx(SQLite.select().from(OrderTypeBean.class)
                .where(where))
                .queryStreamResults()
                .map(new Function<OrderTypeBean, OrderTypeBean>() {
                    @Override
                    public OrderTypeBean apply(OrderTypeBean orderTypeBean) throws Exception {
                        List<SubOrderTypeBean> subOrderTypeBeen = getCachedSubOrderTypesFor(orderTypeBean.getOrderType(), orderTypeBean.getSubjectType());
                        orderTypeBean.setThreeSubjectInfo(subOrderTypeBeen);
                        return orderTypeBean;
                    }
                })
                .toList();
    }

    /**
     * In-memory counterpart of the query above, with the same flag precedence. Null data gives an
     * immutable empty list, and elements must be non-null. A null subject type never matches a
     * code, so such an element is kept only in the default case.
     */
    public static List<OrderTypeBean> getAllButEmergencyOrderTypes(List<OrderTypeBean> data, boolean showLeaderReport, boolean showDeviceWarningType) {
        if (data == null) return Collections.emptyList();
        List<OrderTypeBean> list = new ArrayList<>();
        for (OrderTypeBean e : data) {
            if (showLeaderReport) {
                if (isLeaderReport(e)) {
                    list.add(e);
                }
            } else if (showDeviceWarningType) {
                if (isDeviceWarningReport(e)) {
                    list.add(e);
                }
            } else {
                // The default case drops emergency and leader types but keeps device-warning ones.
                if (isEmergencyReport(e) || isLeaderReport(e)) {
                    continue;
                }
                list.add(e);
            }
        }
        return list;
    }

    public static boolean isLeaderReport(OrderTypeBean e) {
        return LEADER_REPORT_TYPE.equals(e.getSubjectType());
    }

    public static boolean isDeviceWarningReport(OrderTypeBean e) {
        return DEVICE_WARNING_REPORT_TYPE.equals(e.getSubjectType());
    }

    private static boolean isEmergencyReport(OrderTypeBean e) {
        return EMERGENCY_REPORT_TYPE.equals(e.getSubjectType());
    }

    /**
     * True only for a non-null type holding at least one attached sub-type.
     */
    public static boolean reportTypeHasSubs(OrderTypeBean e) {
        return e != null && e.getThreeSubjectInfo() != null && e.getThreeSubjectInfo().size() > 0;
    }

    /**
     * Unlike the other queries, this one does not re-attach sub-types from the sub-type table.
     */
    public static Single<List<OrderTypeBean>> getEmergencyReportTypes() {
        return RXSQLite.rx(SQLite.select().from(OrderTypeBean.class)
                .where(OrderTypeBean_Table.subjectType.eq(EMERGENCY_REPORT_TYPE)))
                .queryStreamResults()
                .toList();
    }
}
