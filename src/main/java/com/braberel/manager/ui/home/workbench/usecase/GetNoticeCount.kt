/*
 * Use case for the notice-center counts: run forwards to WorkbenchRepository.getNoticeCount, takes
 * no parameters and returns the repository's Observable without any processing.
 */
package com.braberel.manager.ui.home.workbench.usecase

import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.ui.home.workbench.bean.WorkbenchNoticeCount
import com.braberel.manager.ui.home.workbench.repository.WorkbenchRepository
import io.reactivex.Observable
import javax.inject.Inject

class GetNoticeCount
@Inject
constructor(
    private val workbenchRepository: WorkbenchRepository
) : UseCase<WorkbenchNoticeCount, UseCase.None>() {

    override fun run(params: UseCase.None): Observable<WorkbenchNoticeCount> {
        return workbenchRepository.getNoticeCount()
    }
}
