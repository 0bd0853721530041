/*
 * Binds a coach bio row with the bio text and the coach view. The whole row's visibility is tied
 * to whether the bio has any non-whitespace text.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.adapter

import android.view.View
import com.torrodex.coach.presentation.databinding.ItemProgramViewCoachTabCoachBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewCoachTabCoachBio

class CoachTabCoachBioHolder(val view: View) : ViewHolder(view) {

    private val binding by lazy {
        ItemProgramViewCoachTabCoachBinding.bind(itemView)
    }

    fun bind(item: ProgramViewCoachTabCoachBio): Unit = with(binding) {
        // A blank bio (empty or whitespace only) hides the row, but the text and coach are still
        // bound below.
        itemView.changeVisibility(item.bio.isNotBlank())
        coachAdviceText.text = item.bio
        coachView.showCoach(item.coach)
    }
}
