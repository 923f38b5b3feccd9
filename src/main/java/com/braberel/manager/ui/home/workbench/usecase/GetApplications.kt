/*
 * Use case that loads the workbench app list by forwarding straight to
 * WorkbenchRepository.getApps, taking no parameters and returning the repository's Observable
 * unchanged.
 */
package com.braberel.manager.ui.home.workbench.usecase

import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.ui.home.workbench.bean.AllAppsBean
import com.braberel.manager.ui.home.workbench.repository.WorkbenchRepository
import io.reactivex.Observable
import javax.inject.Inject

class GetApplications
@Inject
constructor(
    private val workbenchRepository: WorkbenchRepository
) : UseCase<AllAppsBean, UseCase.None>() {

    override fun run(params: UseCase.None): Observable<AllAppsBean> {
        return workbenchRepository.getApps()
    }
}
