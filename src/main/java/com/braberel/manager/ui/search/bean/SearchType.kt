/*
 * Integer codes for the search categories, from owners at 0 to orders at 6.
 */
package com.braberel.manager.ui.search.bean

object SearchType {
    const val SEARCH_OWNER = 0
    const val SEARCH_EXPRESS_RECORD = 1
    const val SEARCH_CAR = 2
    const val SEARCH_VISITOR = 3
    const val SEARCH_GOODS = 4
    const val SEARCH_WORK_LIST = 5
    const val SEARCH_ORDER = 6
}
