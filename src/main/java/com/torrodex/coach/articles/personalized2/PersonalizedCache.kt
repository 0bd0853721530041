/*
 * Backs the session cache with the "personalized_cache" preferences, exposing tips as a stored set
 * of sport ids and the user profile as several keyed entries.
 */
package com.torrodex.coach.articles.personalized2

import android.content.Context
import com.torrodex.coach.articles.cache2.SessionCache
import com.torrodex.coach.articles.highlights.Welcome
import com.torrodex.coach.articles.prefs.PreferenceStore
import com.torrodex.coach.articles.sports.Sport

class PersonalizedCache(context: Context) : PreferenceStore("personalized_cache", context), SessionCache {

    override val cachedTips: Slot<List<Sport>> = SportsListStore(TOP_SPORTS_KEY, preferences)

    /**
     * UserProfileStore derives its own prefixed keys from WELCOME_KEY, so this literal is never a
     * stored key itself.
     */
    override val cachedUserProfile: Slot<Welcome> = UserProfileStore(WELCOME_KEY, preferences)

    companion object {
        private const val WELCOME_KEY = "WELCOME_KEY"
        private const val TOP_SPORTS_KEY = "TOP_SPORTS_KEY"
    }
}
