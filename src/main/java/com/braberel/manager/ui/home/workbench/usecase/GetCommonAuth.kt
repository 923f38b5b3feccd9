/*
 * Use case that loads the common auth for the workbench by forwarding to
 * WorkbenchRepository.getCommonAuth, with no parameters and no processing of the returned
 * Observable.
 */
package com.braberel.manager.ui.home.workbench.usecase

import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.ui.home.workbench.bean.WorkbenchCommonAuth
import com.braberel.manager.ui.home.workbench.repository.WorkbenchRepository
import io.reactivex.Observable
import javax.inject.Inject

class GetCommonAuth
@Inject
constructor(
    private val workbenchRepository: WorkbenchRepository
) : UseCase<WorkbenchCommonAuth, UseCase.None>() {

    override fun run(params: UseCase.None): Observable<WorkbenchCommonAuth> {
        return workbenchRepository.getCommonAuth()
    }
}
