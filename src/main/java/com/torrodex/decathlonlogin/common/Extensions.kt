/*
 * Adds operators that replace any error from a Single or Completable with its DktLoginException
 * equivalent, leaving successful results untouched.
 */
package com.torrodex.decathlonlogin.common

import io.reactivex.Completable
import io.reactivex.Single

fun <T : Any> Single<T>.appendErrorHandling(): Single<T> = this.onErrorResumeNext {
    Single.error(ExceptionConverter.convert(it))
}

fun Completable.appendErrorHandling(): Completable = this.onErrorResumeNext {
    Completable.error(ExceptionConverter.convert(it))
}
