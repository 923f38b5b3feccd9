/*
 * Caches a list of store beans in a local table and turns business-order codes into display text.
 * cacheAuthStores replaces the cached rows in the background, and getCachedAuthStores reads them
 * back synchronously from the same table. The other static methods map delivery-method codes "1"
 * to "3" and order-status codes to labels.
 */
package com.braberel.manager.ui.businessorder.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.braberel.manager.R;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.core.db.AppDatabase;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.businessorder.bean.BusinessOrderStoreBean;
import com.braberel.manager.uitls.StringUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.ArrayList;
import java.util.List;

public class BusinessOrderHelper {

    public static void cacheAuthStores(final List<BusinessOrderStoreBean> bean) {
        // A null list leaves the cache untouched, while an empty list still clears it.
        if (bean == null) return;
        // The transaction runs asynchronously, so the method returns before the rows are replaced,
        // and a getCachedAuthStores call made right away can still see the old list.
        FlowManager.getDatabase(AppDatabase.class)
                .beginTransactionAsync(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        // Deleting every row first makes the cache hold exactly the new list. With
                        // the insert-or-ignore adapter, old stores would otherwise remain, and an
                        // existing storeId would keep its old name. A storeId repeated within the
                        // new list keeps only its first row.
                        SQLite.delete()
                                .from(BusinessOrderStoreBean.class)
                                .execute(databaseWrapper);

                        FastStoreModelTransaction<BusinessOrderStoreBean> transaction = FastStoreModelTransaction
                                .insertBuilder(FlowManager.getModelAdapter(BusinessOrderStoreBean.class))
                                .addAll(bean).build();
                        transaction.execute(databaseWrapper);
                    }
                }).execute();
    }

    public static List<BusinessOrderStoreBean> getCachedAuthStores() {
        List<BusinessOrderStoreBean> stores = SQLite.select().from(BusinessOrderStoreBean.class).queryList();
        return stores;
    }

    public static String getServiceOrPickupTime(String deliveryMethod, String timeStr) {
        deliveryMethod = StringUtils.newString(deliveryMethod);
        timeStr = StringUtils.newString(timeStr);
        String hint = "";
        // Only codes "2" and "3" produce a labelled time. For example, ("3", "10:00") gives the
        // pickup label followed by "10:00", and any other code returns an empty string without
        // using timeStr.
        switch (deliveryMethod) {
            case "2":
                hint = "服务时间：";
                break;
            case "3":
                hint = "自提时间：";
                break;
            default:
                return "";
        }
        return hint + timeStr;
    }

    public static String getShippingMethodText(String deliveryMethod) {
        deliveryMethod = StringUtils.newString(deliveryMethod);
        String shippingMethod = "";
        // Codes other than "1" to "3" match no case and yield an empty string.
        switch (deliveryMethod) {
            case "1":
                shippingMethod = "快递配送";
                break;
            case "2":
                shippingMethod = "送货上门";
                break;
            case "3":
                shippingMethod = "用户自提";
                break;
        }
        return shippingMethod;
    }

    public static CharSequence getShippingMethodWithTitle(String deliveryMethod) {
        String methodText = getShippingMethodText(deliveryMethod);
        String title = "物流方式：";

        SpannableString result = new SpannableString(title + methodText);

        // The colour span starts after the title, so only the method text is tinted. For code "1",
        // the five-character title is followed by a four-character label, and the span covers
        // indexes 5 to 9.
        result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LMmanagerApplication.context, R.color.main_tint_blue)),
                title.length(), title.length() + methodText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }


    public static List<MenuTypeBean> getFilterStatusList() {
        // A new list is built on each call, in display order and not code order: "6" is second and
        // "10" is last.
        List<MenuTypeBean> list = new ArrayList<>();
        list.add(new MenuTypeBean("待接收","1"));
        list.add(new MenuTypeBean("待处理","6"));
        list.add(new MenuTypeBean("处理中","2"));
        list.add(new MenuTypeBean("已处理","3"));
        list.add(new MenuTypeBean("已完成","4"));
        list.add(new MenuTypeBean("已关闭","5"));
        list.add(new MenuTypeBean("超时未接单","7"));
        list.add(new MenuTypeBean("超时未处理","8"));
        list.add(new MenuTypeBean("待回访","9"));
        list.add(new MenuTypeBean("超时未回访","10"));
        return list;
    }
}
