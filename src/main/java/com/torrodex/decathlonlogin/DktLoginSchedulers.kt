/*
 * Holds the RxJava schedulers for I/O and computation work, defaulting to the library's shared
 * pools.
 */
package com.torrodex.decathlonlogin

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class DktLoginSchedulers(
        val io: Scheduler = Schedulers.io(),
        val computation: Scheduler = Schedulers.computation()
)
