/*
 * Loads the shared community information by passing straight through to
 * MainRepository.getCommunityCommonInfo, taking UseCase.None as a placeholder since the request
 * needs no parameters.
 */
package com.braberel.manager.core.main.usecase

import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.core.main.bean.CommunityCommonInfo
import com.braberel.manager.core.main.repository.MainRepository

import io.reactivex.Observable

import javax.inject.Inject

class GetCommunityCommonInfo @Inject constructor(private val mainRepository: MainRepository) : UseCase<CommunityCommonInfo, UseCase.None>() {
    /**
     * Returns the repository's Observable without adding operators, so threading and error
     * behaviour are whatever the repository and the UseCase base give it.
     */
    public override fun run(params: None): Observable<CommunityCommonInfo> {
        return mainRepository.getCommunityCommonInfo()
    }
}
