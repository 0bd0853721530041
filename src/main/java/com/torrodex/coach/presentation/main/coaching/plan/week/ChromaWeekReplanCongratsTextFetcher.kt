/*
 * Supplies the week replan alert's title and subtitle string resources to UsernameTextFetcher,
 * passing the injected Context and UserProfileEntry straight through; those two ids are the only
 * members overridden here.
 */
package com.torrodex.coach.presentation.main.coaching.plan.week

import android.content.Context
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.chroma.UsernameTextFetcher
import javax.inject.Inject

class ChromaWeekReplanCongratsTextFetcher @Inject constructor(
    context: Context,
    userProfileEntry: UserProfileEntry
) : UsernameTextFetcher(context, userProfileEntry) {

    override val title = R.string.Common_Alert_Dialog_Program_replan_title
    override val subtitle = R.string.Common_Alert_Dialog_Program_replan_subtitle

}
