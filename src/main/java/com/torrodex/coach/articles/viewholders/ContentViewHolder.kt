/*
 * Shows a coach advice, with its description text and its coach, and hides the entire row when
 * there is nothing to describe.
 */
package com.torrodex.coach.articles.viewholders

import android.view.View
import com.torrodex.coach.presentation.databinding.ItemSimpleSessionCoachAdviceBinding
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.CoachAdviceViewItem

class ContentViewHolder(view: View) : BaseViewHolder<CoachAdviceViewItem>(view) {

    private val binding: ItemSimpleSessionCoachAdviceBinding by lazy {
        ItemSimpleSessionCoachAdviceBinding.bind(itemView)
    }

    fun bindItem(item: CoachAdviceViewItem) {
        with(binding){
            // isNotBlank also hides the whole itemView for descriptions made only of whitespace,
            // and the coach is still set while the row is hidden.
            setVisibleOrGone(itemView, item.description.isNotBlank())
            coachAdviceDescription.setDescription(item.description)
            coachView.setCoach(item.coach)
        }
    }

}
