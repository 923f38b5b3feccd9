/*
 * Use case for the logged-in user's finished work-order count: run forwards to
 * WorkbenchRepository.getFinishedTaskCount, takes no parameters and returns that Observable as it
 * is.
 */
package com.braberel.manager.ui.home.workbench.usecase

import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.ui.home.workbench.bean.WorkbenchFinishedTaskCount
import com.braberel.manager.ui.home.workbench.repository.WorkbenchRepository
import io.reactivex.Observable
import javax.inject.Inject

class GetFinishedTaskCount
@Inject
constructor(
    private val workbenchRepository: WorkbenchRepository
) : UseCase<WorkbenchFinishedTaskCount, UseCase.None>() {

    override fun run(params: UseCase.None): Observable<WorkbenchFinishedTaskCount> {
        return workbenchRepository.getFinishedTaskCount()
    }
}
