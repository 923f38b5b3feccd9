package com.braberel.manager.ui.home.workbench.adapter

import com.braberel.manager.model.entity.MainModelEntity

/**
 * One entry of the workbench app grid: an app, or (with no app model) the "all apps" entry.
 */
class WorkbenchApp(val appModel: MainModelEntity? = null) {

    fun isAll(): Boolean = appModel == null
}
