package com.torrodex.coach.articles.onboarding2

import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0

/**
 * A contract for implementing user notifications permission flow during onboarding
 */
internal interface OnboardingNotificationsContract {

    fun askNotificationsPermission(): b

    /**
     * Defers the permission request; notifications are recorded as not enabled.
     */
    fun askNotificationsPermissionLater(): b

    fun isNotificationsEnabled(): b0<Boolean>

}
