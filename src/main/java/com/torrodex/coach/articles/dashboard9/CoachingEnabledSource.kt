/*
 * Supplies a Boolean stream telling subscribers whether coaching is enabled.
 */
package com.torrodex.coach.articles.dashboard9

import io.reactivex.Flowable

interface CoachingEnabledSource {
    fun observeEnabled(): Flowable<Boolean>
}
