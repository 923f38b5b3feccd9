/*
 * Use case that fetches the app's version record; run only forwards MainRepository's observable,
 * and callers use execute to get the io and main-thread scheduling.
 */
package com.braberel.manager.core.main.usecase

import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.core.main.repository.MainRepository
import com.braberel.manager.core.util.AppVersion

import io.reactivex.Observable

import javax.inject.Inject

class GetAppVersion @Inject constructor(private val mainRepository: MainRepository) : UseCase<AppVersion, UseCase.None>() {
    override fun run(params: None): Observable<AppVersion> {
        return mainRepository.getAppVersion()
    }
}
