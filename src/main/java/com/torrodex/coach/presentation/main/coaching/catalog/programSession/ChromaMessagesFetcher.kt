/*
 * Produces the title and subtitle for the alert shown when a program session is marked done or
 * undone, picking each string resource by the done flag.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession

import android.content.Context
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.interactors.UserInteractor
import com.torrodex.coach.presentation.R
import io.reactivex.Single
import javax.inject.Inject

class ChromaMessagesFetcher @Inject constructor(private val context: Context,
                                                private val userProvider: UserInteractor) {

    fun getMarkSessionTexts(done: Boolean): Single<Pair<String, String>> {
        // The texts are built only after the current user arrives; if currentUser fails, the error
        // passes through the Single and no strings are formatted.
        return userProvider.currentUser().map { sessionTitle(it, done) to sessionDescription(done) }
    }

    private fun sessionTitle(user: DCUser, sessionDone: Boolean): String {
        val messageRes = if (sessionDone) {
            R.string.Common_Alert_Dialog_Session_done_title
        } else {
            R.string.Common_Alert_Dialog_Session_undone_title
        }
        // Only the title is formatted, with the user's first name as its argument.
        return context.getString(messageRes, user.firstName)
    }

    private fun sessionDescription(sessionDone: Boolean): String {
        val messageRes = if (sessionDone) {
            R.string.Common_Alert_Dialog_Session_done_subtitle
        } else {
            R.string.Common_Alert_Dialog_Session_undone_subtitle
        }
        return context.getString(messageRes)
    }
}
