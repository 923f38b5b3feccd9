/*
 * Loads middle-page project lists through the injected use cases, sorts them and publishes them to
 * LiveData for observers. The task load and the module load both pass through transformer(), which
 * moves the work to a computation thread, sorts the items with MiddlePageProjectComparator and
 * hands one list back on mainThread. Each loaded list then replaces the locally stored
 * MiddlePageProject table through saveProjects. search() reads only that table, so its results
 * come from whichever load was stored last. The location lookup skips sorting and storage and only
 * sets projectByLocation.
 */
package com.braberel.manager.ui.middlepage.viewmodel

import androidx.lifecycle.MutableLiveData
import com.braberel.manager.core.db.AppDatabase
import com.braberel.manager.core.extension.mainThread
import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.middlepage.bean.MiddlePageProject
import com.braberel.manager.ui.middlepage.bean.MiddlePageProject_Table
import com.braberel.manager.ui.middlepage.usecase.GetProjectByLocation
import com.braberel.manager.ui.middlepage.usecase.GetProjectsForModule
import com.braberel.manager.ui.middlepage.usecase.GetProjectsForTask
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MiddlePageViewModel @Inject constructor(
    private val getProjectsForTask: GetProjectsForTask,
    private val getProjectsForModule: GetProjectsForModule,
    private val getProjectByLocation: GetProjectByLocation
) : BaseViewModel() {
    /**
     * Each LiveData holds the latest result of its matching method: searchResult is fed only by
     * search(), and projectByLocation is set to null when the location lookup fails.
     */
    val projectsForTask = MutableLiveData<List<MiddlePageProject>>()
    val projectsForModule = MutableLiveData<List<MiddlePageProject>>()
    val searchResult = MutableLiveData<List<MiddlePageProject>>()
    val projectByLocation = MutableLiveData<MiddlePageProject?>()

    fun getProjectsForTask(type: String) {
        getProjectsForTask.execute(GetProjectsForTask.Params(type))
                .compose(transformer())
                .subscribe({
                    // The list is published first, so observers get it at once while the table
                    // rewrite runs asynchronously afterwards.
                    projectsForTask.value = it
                    saveProjects(it)
                }, handleError())
    }

    private fun saveProjects(projects: List<MiddlePageProject>) {
        // The delete and the insert run in one asynchronous transaction, so the table ends up
        // holding exactly this list, and an empty list leaves it empty. Task and module loads
        // share this table and overwrite each other.
        FlowManager.getDatabase(AppDatabase::class.java).beginTransactionAsync { wrapper ->
            SQLite.delete(MiddlePageProject::class.java).execute(wrapper)
            FastStoreModelTransaction.insertBuilder(FlowManager.getModelAdapter<MiddlePageProject>(MiddlePageProject::class.java))
                    .addAll(projects).build().execute(wrapper)
        }.execute()
    }

    /**
     * toSortedList waits for the source to complete and then emits a single list, so every batch
     * the use case emits is merged into one sorted result, and an empty source yields an empty
     * list. Items are grouped by regionName and flattened back into one stream before the whole
     * stream is sorted.
     */
    private fun transformer(): ObservableTransformer<List<MiddlePageProject>, List<MiddlePageProject>> {
        return ObservableTransformer {
            // Grouping and sorting run on the computation scheduler; the final
            // observeOn(mainThread) lets subscribers assign LiveData.value directly.
            it.observeOn(Schedulers.computation())
                    .flatMap { Observable.fromIterable(it) }
                    .groupBy { it.regionName }
                    .flatMap { it.toList().toObservable() }
                    .flatMap { Observable.fromIterable(it) }
                    .toSortedList(MiddlePageProjectComparator())
                    .toObservable()
                    .observeOn(mainThread)
        }
    }

    /**
     * Matches a communityName that contains the keyword anywhere, searching only the local table,
     * so it finds nothing until a load has been saved. A '%' or '_' in the keyword acts as an SQL
     * wildcard.
     */
    fun search(keyword: String) {
        (SQLite.select() from MiddlePageProject::class where MiddlePageProject_Table.communityName.like("%${keyword}%"))
                .async()
                .queryListResultCallback { _, result ->
                    searchResult.value = result
                }
                .execute()
    }

    /**
     * Works like getProjectsForTask but takes no parameters, so it passes UseCase.None() to the
     * use case.
     */
    fun loadProjectsForModule() {
        getProjectsForModule.execute(UseCase.None())
                .compose(transformer())
                .subscribe({
                    projectsForModule.value = it
                    saveProjects(it)
                }, handleError())
    }

    /**
     * The coordinates are passed as strings through Double.toString, so 120.5 becomes "120.5". The
     * result is neither sorted nor saved, and this method does not switch it to mainThread.
     */
    fun getProjectByLocation(longitude: Double, latitude: Double) {
        getProjectByLocation.execute(GetProjectByLocation.Params(longitude.toString(), latitude.toString()))
                .subscribe({
                    projectByLocation.value = it
                }, {
                    // No project at this place: nothing is marked, and the loaded list stays shown.
                    projectByLocation.value = null
                })
    }

}
