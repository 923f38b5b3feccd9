package com.braberel.manager.core.extension

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Scheduler for blocking work: network, database, files. */
val ioThread: Scheduler
    get() = Schedulers.io()

/** Scheduler of the Android main thread, for results that touch views. */
val mainThread: Scheduler
    get() = AndroidSchedulers.mainThread()
