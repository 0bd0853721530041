package com.torrodex.coach.articles.onboarding2

import io.reactivex.Completable
import io.reactivex.Single

/**
 * A contract for implementing user notifications permission flow during onboarding
 */
interface OnboardingNotificationsContract {

    fun askNotificationsPermission(): Completable

    /**
     * Defers the permission request; notifications are recorded as not enabled.
     */
    fun askNotificationsPermissionLater(): Completable

    fun isNotificationsEnabled(): Single<Boolean>

}
