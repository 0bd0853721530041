/*
 * Declares Single reads of an enabled flag, all consent statuses and all push tokens, plus a
 * Completable that sets the flag.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.consent2.SdkStatus.ConsentStatus
import com.torrodex.coach.articles.consent2.SdkStatus.PushToken
import io.reactivex.Completable
import io.reactivex.Single

interface HeartRateSettings {

    val isEnabled: Single<Boolean>

    val allConsents: Single<List<ConsentStatus>>

    val allTokens: Single<List<PushToken>>

    fun setEnabled(isEnabled: Boolean): Completable
}
