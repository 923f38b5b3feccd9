package com.belvabex.common.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app-wide background executors: one thread that runs tasks in the order given.
 */
class ThreadFactory private constructor() {

    val singleThreadPool: ExecutorService? = Executors.newSingleThreadExecutor()

    companion object {
        private val INSTANCE by lazy { ThreadFactory() }

        fun instance(): ThreadFactory? = INSTANCE
    }
}
