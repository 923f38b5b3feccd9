/*
 * Use case with no input (UseCase.None) that returns the repository's list of projects the leader
 * can enter a module for.
 */
package com.braberel.manager.ui.middlepage.usecase

import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.ui.middlepage.bean.MiddlePageProject
import com.braberel.manager.ui.middlepage.repository.MiddlePageRepository
import io.reactivex.Observable
import javax.inject.Inject

class GetProjectsForModule @Inject constructor(private val middlePageRepository: MiddlePageRepository) :
        UseCase<List<MiddlePageProject>, UseCase.None>() {

    override fun run(params: UseCase.None): Observable<List<MiddlePageProject>> {
        return middlePageRepository.getProjectsForModule()
    }
}
