/*
 * Groups one task's problems under one second-level category and derives the row's display
 * strings, looking up category names in the local database through DBFlow.
 */
package com.braberel.manager.ui.check.bean

import com.raizlabs.android.dbflow.sql.language.SQLite

data class LocalProblemListBean(var taskId: String?, var secondCategoryId: String?, var problemList: MutableList<ProblemBean>) {

    /**
     * Makes two lookups: the second category by task and id, then its parent first category by
     * task and parentId. For example, first "A" and second "B" give "A-B", and if either row is
     * missing the result is an empty string.
     */
    fun getCategoryName(): String {
        val secondCategoryBean = SQLite.select()
            .from(CheckSecondCategoryBean::class.java)
            .where(
                CheckSecondCategoryBean_Table.taskId.eq(taskId),
                CheckSecondCategoryBean_Table.secondCategoryId.eq(secondCategoryId)
            )
            .querySingle()

        secondCategoryBean?.let {

            val firstCategoryBean = SQLite.select()
                .from(CheckFirstCategoryBean::class.java)
                .where(
                    CheckFirstCategoryBean_Table.taskId.eq(taskId),
                    CheckFirstCategoryBean_Table.firstCategoryId.eq(secondCategoryBean.parentId)
                )
                .querySingle()

            firstCategoryBean?.let {

                return "${firstCategoryBean.firstCategoryName}-${secondCategoryBean.secondCategoryName}"
            }
        }
        return ""
    }

    fun getProblemNumString(): String {

        // The count is followed by a fixed suffix, so 3 problems give "3个问题" and an empty list
        // gives "0个问题".
        return "${problemList.size}个问题"
    }

}
