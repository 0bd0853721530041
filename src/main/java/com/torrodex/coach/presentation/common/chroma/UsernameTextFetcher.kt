/*
 * Builds a title and subtitle pair from string resources chosen by subclasses, with the title
 * formatted using the current user's first name.
 */
package com.torrodex.coach.presentation.common.chroma

import android.content.Context
import androidx.annotation.StringRes
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import io.reactivex.Single

abstract class UsernameTextFetcher(
    private val context: Context,
    private val userProfileEntry: UserProfileEntry,
) {

    fun fetch(): Single<Pair<String, String>> =
        userProfileEntry.currentUser()
            .map { getReplanTitle(it) to replanSubtitle }

    @get:StringRes
    protected abstract val title: Int

    @get:StringRes
    protected abstract val subtitle: Int

    /**
     * Resolved once, on first use, and then reused, since it does not depend on the user.
     */
    private val replanSubtitle: String by lazy {
        context.getString(subtitle)
    }

    private fun getReplanTitle(user: DCUser): String = context.getString(title, user.firstName)
}
