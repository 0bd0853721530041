/*
 * Keeps the current DCUser as a single cached entry on top of CachedStorage, filled from
 * UserManager. Reads go through the base class's getCurrentData and observeData and unwrap the
 * stored data field. Writes go through publishData and cacheGateway, using a PersonalizedMeta
 * stamped now for entryName.
 */
package com.torrodex.coach.articles.home

import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.user.UserManager
import com.torrodex.coach.articles.cache3.CachedStorage
import com.torrodex.coach.articles.contracts.CacheGateway
import com.torrodex.coach.articles.highlights.MetaName
import com.torrodex.coach.articles.highlights.PersonalizedMeta
import com.torrodex.coach.articles.cache5.SingleEntryCache
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Maybe

/**
 * Holds one entry under MetaName.USER_PROFILE, starting from DCUser.GUEST.
 */
class UserProfileCache(
        private val userManager: UserManager,
        schedulers: SchedulersWrapper,
        cacheGateway: CacheGateway
) : CachedStorage<DCUser>(MetaName.USER_PROFILE, cacheGateway, SingleEntryCache(MetaName.USER_PROFILE, DCUser.GUEST), schedulers) {

    /**
     * When the cache reports expiry, the user is refreshed through userManager; otherwise
     * fetchEntries reads userManager.currentUser with no refresh.
     */
    override fun loadData(): Single<DCUser> =
        isCacheExpired().C { isExpired ->
            if (isExpired) userManager.refreshAndGetCurrentUser() else fetchEntries()
        }

    /**
     * This can resolve to DCUser.GUEST, the entry's starting value; currentUserOrEmpty filters
     * that out.
     */
    val currentUser: Single<DCUser>
        get() = getCurrentData()
            .L { it.data }

    /**
     * A guest profile goes to Maybe.empty, any other user to Maybe.just.
     */
    val currentUserOrEmpty: Maybe<DCUser>
        get() = getCurrentData()
            .L { it.data }
            .E { user ->
                if (user.isGuest) Maybe.empty<DCUser>() else Maybe.just(user)
            }

    fun observeUser(): Flowable<DCUser> =
        observeData()
                .A0 { it.data }

    /**
     * This returns Unit, so callers get no completion or error signal from the publish.
     */
    fun saveCachedUser() {
        fetchEntries().D { publishData(it, PersonalizedMeta.now(entryName)) }
                .Q()
    }

    /**
     * Only the meta stamp is saved; no user is fetched or published, unlike saveCachedUser.
     */
    fun saveMeta(): Completable = cacheGateway.saveMeta(PersonalizedMeta.now(entryName))

    override fun fetchEntries(): Single<DCUser> = userManager.currentUser
            .x { logger.debug("The following DCUser was received: $it") }

}
