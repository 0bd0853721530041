/*
 * Produces the title and description shown after an activity, based on the feeling the user
 * reported. getFeelingTexts waits for the current user from UserInteractor, then resolves both
 * strings from resources through the Context. The title is formatted with the user's first name,
 * while the description depends on the feeling and the sport.
 */
package com.torrodex.coach.presentation.dashboard.main.helper

import android.content.Context

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.interactors.UserInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.Feeling
import com.torrodex.coach.presentation.common.base.random

import io.reactivex.Single

import javax.inject.Inject

class FeelingMessagesFetcher @Inject constructor(
    private val context: Context,
    private val userProvider: UserInteractor
) {


    fun getFeelingTexts(feeling: Feeling?, sportId: Int): Single<Pair<String, String>> {
        // If currentUser fails, the error passes through to the subscriber and no pair is built.
        return userProvider.currentUser()
            .map { it -> titleFor(feeling, it) to descriptionFor(feeling, sportId) }
    }

    /**
     * SOSO and HURT get fixed titles; any other feeling, null included, takes the id that random
     * returns from titleIds.
     */
    private fun titleFor(feeling: Feeling?, user: DCUser): String {
        val stringId = when (feeling) {
            Feeling.SOSO -> R.string.Common_Alert_Dialog_Activity_Congratulations
            Feeling.HURT -> R.string.Common_Alert_Dialog_Activity_Congrat_sorry
            else -> random(titleIds)
        }

        return context.getString(stringId, user.firstName)
    }

    /**
     * null, HURT and SOSO each have their own text, with SOSO splitting on whether the sport is
     * DCBrand.RUNNING; all remaining feelings share the default text.
     */
    private fun descriptionFor(feeling: Feeling?, activitySportId: Int): String {
        val stringId = when (feeling) {
            null -> R.string.Common_Alert_Dialog_Congratulations_feeling_none_description
            Feeling.HURT -> R.string.Common_Alert_Dialog_Congratulations_feeling_hurt_description
            Feeling.SOSO -> if (activitySportId == DCBrand.RUNNING.sportId) R.string.Common_Alert_Dialog_Congratulations_feeling_hard_run_description else R.string.Common_Alert_Dialog_Congratulations_feeling_hard_description
            else -> R.string.Common_Alert_Dialog_Congratulations_feeling_default_description
        }

        return context.getString(stringId)
    }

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
