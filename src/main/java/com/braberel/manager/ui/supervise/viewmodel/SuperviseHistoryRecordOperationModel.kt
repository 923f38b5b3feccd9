/*
 * Drives review of imported history records for one standard. It loads them in a background
 * transaction into mRecordList, while the view tracks the shown item through currentRecordBean and
 * mCurrentPosition. Deleting or saving the current item sets a flag on it, saves it, then drops it
 * from the list and keeps the position in range.
 */
package com.braberel.manager.ui.supervise.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.braberel.manager.core.db.AppDatabase
import com.braberel.manager.ui.supervise.bean.RecordBean
import com.braberel.manager.ui.supervise.bean.RecordBean_Table
import com.braberel.manager.ui.supervise.bean.StandardBean
import com.braberel.manager.ui.supervise.bean.StandardBean_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.or
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.safe

class SuperviseHistoryRecordOperationModel : ViewModel() {
    val mStandardContent = MutableLiveData<StandardBean>()
    val mRecordList = MutableLiveData<MutableList<RecordBean>>()
    val currentRecordBean = MutableLiveData<RecordBean>()
    val mCurrentPosition = MutableLiveData<Int>()

    /**
     * 获取准则内容
     */
    fun getStandardContent(standardId: String) {
        val standardBean = SQLite.select()
                .from(StandardBean::class.java)
                .where(StandardBean_Table.id.eq(standardId))
                .querySingle()
        standardBean?.let {
            mStandardContent.postValue(it)
        }
    }

    /**
     * Loads only rows with historyType 1 whose update and delete flags are null or 0, newest
     * recordTime first. postValue is used because the async transaction runs off the main thread.
     */
    fun getLocalImportHistoryData(taskId: String, standardId: String, taskCommunityId: String) {
        FlowManager.getDatabase(AppDatabase::class.java)
                .beginTransactionAsync {
                    val localImportHistoryRecordList = SQLite.select()
                            .from(RecordBean::class.java)
                            .where(RecordBean_Table.taskId.eq(taskId),
                                    RecordBean_Table.standardId.eq(standardId),
                                    RecordBean_Table.taskCommunityId.eq(taskCommunityId),
                                    RecordBean_Table.historyType.`is`(1),
                                    (RecordBean_Table.recordUpdate.isNull or RecordBean_Table.recordUpdate.`is`(0)),
                                    (RecordBean_Table.recordIsDelete.isNull or RecordBean_Table.recordIsDelete.`is`(0)))
                            .orderBy(RecordBean_Table.recordTime, false)
                            .queryList()
                    mRecordList.postValue(localImportHistoryRecordList)
                }.execute()
    }

    /**
     * Both this method and saveCurrentRecord set a flag that the load query excludes, which is why
     * the handled item is removed from the list.
     */
    fun deleteCurrentRecord() {
        currentRecordBean.value?.let {
            it.recordIsDelete = 1
            it.save()
            operationRecordList()
        }
    }

    fun saveCurrentRecord() {
        currentRecordBean.value?.let {
            it.recordUpdate = 1
            it.save()
            operationRecordList()
        }
    }

    /**
     * Removes the item at the current position, then clamps the position to the last index. For
     * example, with size 3 and position 2, the list drops to size 2 and the loop lowers the
     * position to 1; emptying the list resets it to 0. The list is changed in place and reassigned
     * to notify observers, and the value setters require the main thread.
     */
    private fun operationRecordList() {
        mRecordList.value?.let {
            var recordPosition = safe(mCurrentPosition.value)
            if (recordPosition < it.size) {
                it.removeAt(recordPosition)
                mRecordList.value = it
            }
            if (it.isEmpty()) {
                mCurrentPosition.value = 0
            } else {
                while (recordPosition > it.size - 1) {
                    recordPosition--
                }
                mCurrentPosition.value = recordPosition
            }
        }
    }
}
