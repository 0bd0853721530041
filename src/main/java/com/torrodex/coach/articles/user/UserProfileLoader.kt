/*
 * Implements the cache-clearing hook by reading the profile from stdManager.userInfo and writing
 * its id through setLocale on the io scheduler. The profile itself is then discarded, so the
 * Completable only reports whether this succeeded or failed.
 */
package com.torrodex.coach.articles.user

import com.torrodex.coach.articles.contract.CacheCleaner
import io.reactivex.Completable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.useridentity.UserIdentityStore
import com.torrodex.coach.sportstrackingdata.StdManager

internal class UserProfileLoader(
    private val stdManager: StdManager,
    private val userAccountPreference: UserIdentityStore,
    private val schedulers: SchedulersWrapper
) : CacheCleaner {
    override fun clearAll(): Completable = stdManager.userInfo.profile
        .doOnSuccess { userAccountPreference.setLocale(it.id) }
        .ignoreElement()
        .subscribeOn(schedulers.io)
}
