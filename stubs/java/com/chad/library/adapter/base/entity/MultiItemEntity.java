/*
 * Small replacement of the BaseRecyclerViewAdapterHelper library (1.x-era fork), written from the project's
 * callers because no registry here serves it: an item of a BaseMultiItemQuickAdapter names its row type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
