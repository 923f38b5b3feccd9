/*
 * Use case for the current user's profile: run forwards to WorkbenchRepository.getUserInfo, with
 * no parameters, and returns the repository's Observable unchanged.
 */
package com.braberel.manager.ui.home.workbench.usecase

import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.ui.home.workbench.bean.WorkbenchUserInfo
import com.braberel.manager.ui.home.workbench.repository.WorkbenchRepository
import io.reactivex.Observable
import javax.inject.Inject

class GetUserInfo
@Inject
constructor(
    private val workbenchRepository: WorkbenchRepository
) : UseCase<WorkbenchUserInfo, UseCase.None>() {

    override fun run(params: UseCase.None): Observable<WorkbenchUserInfo> {
        return workbenchRepository.getUserInfo()
    }
}
