/*
 * Binds a coach bio row, hiding the whole row when the bio text is blank.
 */
package com.torrodex.coach.articles.viewholders3

import android.view.View
import androidx.core.view.isVisible
import com.torrodex.coach.presentation.databinding.ItemProgramViewCoachTabCoachBinding
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewCoachTabCoachBio

class CoachBioViewHolder(private val view: View) : BaseViewHolder(view) {

    private val binding by lazy { ItemProgramViewCoachTabCoachBinding.bind(itemView) }

    fun bindCoachBio(item: ProgramViewCoachTabCoachBio) {
        // Blank covers both empty and whitespace-only text; the text and coach are still set even
        // when the row is hidden.
        itemView.isVisible = !item.bio.isBlank()
        binding.coachAdviceText.text = item.bio
        binding.coachView.setCoach(item.coach)
    }
}
