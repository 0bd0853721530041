/*
 * Declares twelve migration steps. Ten return Completable, while checkStepFour and checkStepNine
 * return Single<Boolean>.
 */
package com.torrodex.coach.articles.onboarding

import io.reactivex.Completable
import io.reactivex.Single

interface GuestMigrationSteps {
    fun stepOne(): Completable
    fun stepTwo(): Completable
    fun stepThree(): Completable
    fun checkStepFour(): Single<Boolean>
    fun stepFive(): Completable
    fun stepSix(): Completable
    fun stepSeven(): Completable
    fun stepEight(): Completable
    fun checkStepNine(): Single<Boolean>
    fun stepTen(): Completable
    fun stepEleven(): Completable
    fun stepTwelve(): Completable
}
