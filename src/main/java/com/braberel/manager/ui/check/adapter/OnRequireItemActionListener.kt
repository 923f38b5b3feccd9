/*
 * Callbacks that a check-requirement list uses to report content or result edits, problem or basis
 * picks, and adding or viewing photos, each with the item and its position.
 */
package com.braberel.manager.ui.check.adapter

import com.braberel.manager.ui.check.bean.CheckRequireItemBean

/**
 * Des: 检查要求项操作回调
 */
interface OnRequireItemActionListener {

    fun onContentChanged(item: CheckRequireItemBean, position: Int)

    fun onResultChanged(item: CheckRequireItemBean, position: Int)

    fun onPickProblem(item: CheckRequireItemBean, position: Int)

    fun onPickBasis(item: CheckRequireItemBean, position: Int)

    fun onAddPhoto(item: CheckRequireItemBean, position: Int)

    /**
     * index says which photo of the item was tapped.
     */
    fun onLookPhoto(item: CheckRequireItemBean, position: Int, index: Int)
}
