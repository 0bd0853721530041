package com.torrodex.coach.domain.error.strategy

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The error that the domain hands to the presentation once classified: it carries the
 * [ErrorStrategy] to apply and its data.
 */
class DCException(val descriptor: DCErrorDescriptor) : RuntimeException(descriptor.message, descriptor.cause) {

    val strategy: ErrorStrategy
        get() = descriptor.strategy

    val data: Any?
        get() = descriptor.data

    fun <T> toSingle(): Single<T> = Single.error(this)

    fun toCompletable(): Completable = Completable.error(this)

    fun <T> toFlowable(): Flowable<T> = Flowable.error(this)

    fun <T> toMaybe(): Maybe<T> = Maybe.error(this)

    fun <T> toObservable(): Observable<T> = Observable.error(this)
}
