/*
 * Names the string resources for the title and subtitle of the program-updated congratulation
 * text. The context and profile entry it is given are only passed on to UsernameTextFetcher.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSettings

import android.content.Context
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.chroma.UsernameTextFetcher
import javax.inject.Inject

class ChromaProgramUpdateCongratsTextFetcher @Inject constructor(
        context: Context, userProfileEntry: UserProfileEntry,
) : UsernameTextFetcher(context, userProfileEntry) {

    override val title = R.string.Coaching_Plan_Program_Settings_Program_program_updated_title

    override val subtitle = R.string.Coaching_Plan_Program_Settings_Program_program_updated_desc

}
