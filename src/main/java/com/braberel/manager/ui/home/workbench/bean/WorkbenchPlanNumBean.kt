/*
 * Holds plan counts; week and month default to zero, while tomorrow may be null.
 */
package com.braberel.manager.ui.home.workbench.bean

class WorkbenchPlanNumBean {
    var week: Int = 0
    var tomorrow: Int? = 0
    var month: Int = 0
}
