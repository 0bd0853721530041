package com.torrodex.coach.articles.home

import com.torrodex.coach.articles.activity3.UserProfile
import com.torrodex.coach.articles.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.auth.UserManager
import com.torrodex.coach.articles.cache3.CachedStorage
import com.torrodex.coach.articles.contracts.CacheGateway
import com.torrodex.coach.articles.highlights.MetaName
import com.torrodex.coach.articles.highlights.PersonalizedMeta
import com.torrodex.coach.articles.cache5.SingleEntryCache
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.s21.n

/**
 * Holds one entry under MetaName.USER_PROFILE, starting from UserProfile.GUEST.
 */
class UserProfileCache(
        private val userManager: UserManager,
        schedulers: SchedulersWrapper,
        cacheGateway: CacheGateway
) : CachedStorage<UserProfile>(MetaName.USER_PROFILE, cacheGateway, SingleEntryCache(MetaName.USER_PROFILE, UserProfile.GUEST), schedulers) {

    /**
     * An expired cache refreshes the user through userManager; otherwise the current user is read
     * directly.
     */
    override fun loadData(): b0<UserProfile> =
        isCacheExpired().C { isExpired ->
            if (isExpired) userManager.refreshAndGetCurrentUser() else fetchEntries()
        }

    val currentUser: b0<UserProfile>
        get() = getCurrentData()
            .L { it.data }

    /**
     * A guest profile goes to n.q, any other user to n.B.
     */
    val currentUserOrEmpty: n<UserProfile>
        get() = getCurrentData()
            .L { it.data }
            .E { user ->
                if (user.isGuest) n.q<UserProfile>() else n.B(user)
            }

    fun observeUser(): i<UserProfile> =
        observeData()
                .A0 { it.data }

    fun saveCachedUser() {
        // Publishes the current user with meta stamped now for entryName.
        fetchEntries().D { publishData(it, PersonalizedMeta.now(entryName)) }
                .Q()
    }

    /**
     * Writes only the meta, stamped now, leaving the profile as it is.
     */
    fun saveMeta(): b = cacheGateway.saveMeta(PersonalizedMeta.now(entryName))

    override fun fetchEntries(): b0<UserProfile> = userManager.currentUser
            .x { logger.debug("The following DCUser was received: $it") }

}
