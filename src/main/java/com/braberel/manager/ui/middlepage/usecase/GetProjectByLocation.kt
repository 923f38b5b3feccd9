/*
 * Use case that passes the longitude and latitude to the repository and returns the Observable of
 * the single project it emits.
 */
package com.braberel.manager.ui.middlepage.usecase

import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.ui.middlepage.bean.MiddlePageProject
import com.braberel.manager.ui.middlepage.repository.MiddlePageRepository
import io.reactivex.Observable
import javax.inject.Inject

class GetProjectByLocation @Inject constructor(private val middlePageRepository: MiddlePageRepository) :
        UseCase<MiddlePageProject, GetProjectByLocation.Params>() {

    override fun run(params: Params): Observable<MiddlePageProject> {
        return middlePageRepository.getProjectByLocation(params.longitude, params.latitude)
    }

    /**
     * Both coordinates are strings, as they are in the API's query parameters.
     */
    data class Params(val longitude: String, val latitude: String)
}
