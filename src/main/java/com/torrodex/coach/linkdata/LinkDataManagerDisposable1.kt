/*
 * Forwards each received string to a BehaviorSubject, which keeps it as the latest value for later
 * subscribers.
 */
package com.torrodex.coach.linkdata

import io.reactivex.subjects.BehaviorSubject

private class LinkDataManagerDisposable1(private val subject: BehaviorSubject<String>) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        subject.onNext(p1)
    }
}
