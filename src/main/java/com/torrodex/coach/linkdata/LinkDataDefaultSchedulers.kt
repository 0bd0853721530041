/*
 * Supplies RxJava's shared io and computation schedulers as the default LinkDataSchedulers.
 */
package com.torrodex.coach.linkdata

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class LinkDataDefaultSchedulers : LinkDataSchedulers {
    override fun io(): Scheduler = Schedulers.io()
    override fun computation(): Scheduler = Schedulers.computation()
}
