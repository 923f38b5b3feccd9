package com.braberel.manager.core.interactor

import com.braberel.manager.core.extension.ioThread
import com.braberel.manager.core.extension.mainThread
import io.reactivex.Observable

/**
 * One piece of business logic of the clean-architecture layer: [run] builds the request, and
 * [execute] runs it off the main thread and delivers its results on the main thread.
 */
abstract class UseCase<Type, in Params> {

    protected abstract fun run(params: Params): Observable<Type>

    fun execute(params: Params): Observable<Type> =
            run(params).subscribeOn(ioThread).observeOn(mainThread)

    /**
     * The parameter of a use case that takes none.
     */
    class None
}
