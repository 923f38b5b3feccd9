/*
 * Use case that loads workbench tasks of one type. run passes Params.type unchanged to
 * WorkbenchRepository.getTasks and returns that Observable, so the caller picks the to-do or plan
 * list by the code it sends.
 */
package com.braberel.manager.ui.home.workbench.usecase

import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.ui.home.workbench.bean.WorkbenchTask
import com.braberel.manager.ui.home.workbench.repository.WorkbenchRepository
import io.reactivex.Observable
import javax.inject.Inject

class GetTasks
@Inject
constructor(
    private val workbenchRepository: WorkbenchRepository
) : UseCase<List<WorkbenchTask>, GetTasks.Params>() {

    override fun run(params: Params): Observable<List<WorkbenchTask>> {
        return workbenchRepository.getTasks(params.type)
    }

    /**
     * type: the task type code of the request ("1" to-do, "2" plan).
     */
    data class Params(val type: String)
}
