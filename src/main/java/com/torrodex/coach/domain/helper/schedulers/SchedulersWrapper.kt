/*
 * Groups five RxJava schedulers by role into one value that can be injected.
 */
package com.torrodex.coach.domain.helper.schedulers

import io.reactivex.Scheduler

data class SchedulersWrapper(
    val main: Scheduler,
    val async: Scheduler,
    val io: Scheduler,
    val computation: Scheduler,
    val single: Scheduler
)
