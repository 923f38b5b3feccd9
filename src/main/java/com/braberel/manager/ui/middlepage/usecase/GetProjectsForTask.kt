/*
 * Use case that passes the task type from its Params to the repository and returns the Observable
 * of the projects listed for that type.
 */
package com.braberel.manager.ui.middlepage.usecase

import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.ui.middlepage.bean.MiddlePageProject
import com.braberel.manager.ui.middlepage.repository.MiddlePageRepository
import io.reactivex.Observable
import javax.inject.Inject

class GetProjectsForTask @Inject constructor(private val middlePageRepository: MiddlePageRepository) :
        UseCase<List<MiddlePageProject>, GetProjectsForTask.Params>() {

    override fun run(params: Params): Observable<List<MiddlePageProject>> {
        return middlePageRepository.getProjectsForTask(params.type)
    }

    /** type: the task type the projects are listed for. */
    data class Params(val type: String)
}
