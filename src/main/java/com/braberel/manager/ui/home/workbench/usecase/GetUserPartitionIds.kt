/*
 * Fetches the user's workbench partition ids by passing the no-argument use case call straight to
 * WorkbenchRepository and returning its Observable unchanged.
 */
package com.braberel.manager.ui.home.workbench.usecase

import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.ui.home.workbench.bean.WorkbenchUserPartitionIds
import com.braberel.manager.ui.home.workbench.repository.WorkbenchRepository
import io.reactivex.Observable
import javax.inject.Inject

class GetUserPartitionIds
@Inject
constructor(
    private val workbenchRepository: WorkbenchRepository
) : UseCase<WorkbenchUserPartitionIds, UseCase.None>() {

    override fun run(params: UseCase.None): Observable<WorkbenchUserPartitionIds> {
        return workbenchRepository.getUserPartitionIds()
    }
}
