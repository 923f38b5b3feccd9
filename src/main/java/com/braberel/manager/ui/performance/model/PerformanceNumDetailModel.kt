/*
 * Loads a locally stored performance-count record by task id into observable state, then writes
 * edited counts back to the local database. Saving reuses the loaded record, or creates a new one
 * keyed by the task id when nothing was loaded.
 */
package com.braberel.manager.ui.performance.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.braberel.manager.ui.performance.bean.ElevatorPerformanceNumBean
import com.braberel.manager.ui.performance.bean.ElevatorPerformanceNumBean_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

class PerformanceNumDetailModel : ViewModel() {
    val elevatorNumBean = MutableLiveData<ElevatorPerformanceNumBean>()

    fun getLocalBean(taskId: String) {
        // querySingle gives null when no row matches, so the LiveData holds null and saveData
        // later builds a fresh record.
        val bean =
            SQLite.select().from(ElevatorPerformanceNumBean::class.java).where(ElevatorPerformanceNumBean_Table.id.eq(taskId)).querySingle()
        elevatorNumBean.value = bean
    }


    /**
     * 保存数据
     */
    fun saveData(taskId: String, elevatorCount: String, repairCount: String, closePeopleCount: String): ElevatorPerformanceNumBean {
        var numBean = elevatorNumBean.value
        if (numBean == null) {
            numBean = ElevatorPerformanceNumBean()
            numBean.id = taskId
        }
        numBean.elevatorCount = elevatorCount
        numBean.repairCount = repairCount
        numBean.closePeopleCount = closePeopleCount
        numBean.save()
        return numBean
    }
}
