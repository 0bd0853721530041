/*
 * Builds the congratulation title and description for a finished activity, choosing string
 * resources by the user's reported feeling and the activity's sport id. getFeelingTexts waits for
 * the current user from UserProfileEntry, then pairs a title formatted with the user's first name
 * with a description. Both helpers read their strings through the injected Context.
 */
package com.torrodex.coach.presentation.dashboard.common

import android.content.Context

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.Feeling

import io.reactivex.Single

import javax.inject.Inject

class FeelingMessagesFetcher @Inject constructor(
    private val context: Context,
    private val userProfileEntry: UserProfileEntry
) {
    /**
     * The pair is title first, description second; an error from currentUser() passes through map
     * unchanged.
     */
    fun getFeelingTexts(feeling: Feeling?, sportId: Int): Single<Pair<String, String>> {
        return userProfileEntry.currentUser().map {
            titleFor(feeling, it) to descriptionFor(feeling, sportId)
        }
    }

    /**
     * HURT and SOSO get fixed titles; any other feeling, null included, draws a random titleIds
     * entry on each call, so repeated calls can differ. The first name is the format argument in
     * every case.
     */
    internal fun titleFor(feeling: Feeling?, user: DCUser): String = context.getString(when (feeling) {
        Feeling.HURT -> R.string.Common_Alert_Dialog_Activity_Congrat_sorry
        Feeling.SOSO -> R.string.Common_Alert_Dialog_Activity_Congratulations
        else -> titleIds.random()
    }, user.firstName)

    internal fun descriptionFor(feeling: Feeling?, activitySportId: Int) = context.getString(
        when (feeling) {
            Feeling.HURT -> R.string.Common_Alert_Dialog_Congratulations_feeling_hurt_description
            // A SOSO feeling gets the run-specific text only when the sport id equals RUNNING's
            // id; any other sport gets the generic hard text.
            Feeling.SOSO -> if (activitySportId == DCBrand.RUNNING.sportId) {
                R.string.Common_Alert_Dialog_Congratulations_feeling_hard_run_description
            } else {
                R.string.Common_Alert_Dialog_Congratulations_feeling_hard_description
            }
            // null is matched before else, so an activity with no feeling chosen gets its own text
            // rather than the default one.
            null -> R.string.Common_Alert_Dialog_Congratulations_feeling_none_description
            else -> R.string.Common_Alert_Dialog_Congratulations_feeling_default_description
        })

    companion object {
        private val titleIds = listOf(
            R.string.Common_Alert_Dialog_Activity_Congratulations,
            R.string.Common_Alert_Dialog_Activity_Congrat_great,
            R.string.Common_Alert_Dialog_Activity_Congrat_well_done,
            R.string.Common_Alert_Dialog_Activity_Congrat_waouh,
            R.string.Common_Alert_Dialog_Activity_Congrat_what_a_session,
            R.string.Common_Alert_Dialog_Activity_Congrat_nice_one
        )
    }
}
