/*
 * Groups two RxJava schedulers, one for I/O and one for computation.
 */
package com.torrodex.coach.sportstrackingdata.config

import io.reactivex.Scheduler

data class StdSchedulers(val io: Scheduler, val computation: Scheduler)
