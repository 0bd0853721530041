/*
 * Picks the program-plan title and subtitle string resource ids for UsernameTextFetcher, which is
 * built with the same context and user profile entry; nothing else is overridden.
 */
package com.torrodex.coach.presentation.common.chroma

import android.content.Context
import androidx.annotation.StringRes
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.presentation.R
import javax.inject.Inject

class ChromaPlanCongratsTextFetcher @Inject constructor(context: Context, userProfileEntry: UserProfileEntry)
    : UsernameTextFetcher(context, userProfileEntry) {

    @StringRes
    override val title: Int = R.string.Common_Alert_Dialog_Program_plan_title

    @StringRes
    override val subtitle: Int = R.string.Common_Alert_Dialog_Program_plan_subtitle
}
