/*
 * Drives a RecyclerView of mixed program rows such as weeks, sessions, coach advice, reviews,
 * associated advices, coach bio and images. Each item's viewType picks a holder in
 * onCreateViewHolder, and onBindViewHolder casts the item to match that holder. Assigning a new
 * list recomputes which session to highlight and refreshes everything. updateYourReview patches
 * just the reviews row in place.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.inflate
import com.torrodex.coach.presentation.main.base.review.ReviewOverviewDto
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramCommercialItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramSessionItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewAdvicesItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewCoachTabCoachBio
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewReviewsItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewSessionTabCoachAdvice
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramWeekItem
import kotlin.properties.Delegates

class ProgramViewSessionAdapter(
    private val sessionClickListener: (ProgramSessionItem) -> Unit,
    private val weekClickListener: (ProgramWeekItem) -> Unit,
    private val writeReviewClickListener: () -> Unit,
    private val readReviewsClickListener: () -> Unit,
    private val associatedAdviceCallback: (String) -> Unit,
    private val moreAdviceCallback: () -> Unit,
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Only assigning a new list fires this observer; mutating the list in place (as
     * updateYourReview does) neither recomputes highlight nor notifies.
     */
    var items: MutableList<ProgramViewItem> by Delegates.observable(arrayListOf()) { _, _, value ->
        val today = value.filterIsInstance(ProgramSessionItem::class.java)
            .lastOrNull { it.isToday() }
        // Among sessions that are today, the last one wins. If it is NOT_DONE it is highlighted,
        // otherwise nothing is. Example: two today sessions, first NOT_DONE and second DONE, give
        // no highlight.
        highlight = if (today?.status == ProgramSessionStatus.NOT_DONE) today else null
        notifyDataSetChanged()
    }

    /**
     * Passed to every SessionHolder bind so the holder can compare itself with the highlighted
     * session.
     */
    private var highlight: ProgramSessionItem? = null

    /**
     * Replaces only the first reviews row with one built from the new overview and redraws that
     * position. If no reviews row exists, nothing happens.
     */
    fun updateYourReview(overview: ReviewOverviewDto) {
        val index = items.indexOfFirst { it is ProgramViewReviewsItem }
        if (index != -1) {
            items[index] = ProgramViewReviewsItem(overview)
            notifyItemChanged(index)
        }
    }

    /**
     * These viewType values must match the numbers handled in onCreateViewHolder below.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        when (viewType) {
            0 -> WeekHolder(R.layout.item_program_view_session_week.inflate(parent))
            1 -> SessionHolder(R.layout.item_program_view_session_session.inflate(parent), sessionClickListener)
            2 -> SessionCoachAdviceHolder(R.layout.item_program_view_sessions_coach_advice.inflate(parent))
            3 -> ReviewsHolder(
                R.layout.item_program_view_your_review.inflate(parent),
                writeReviewClickListener,
                readReviewsClickListener
            )
            4 -> AssociatedAdviceViewHolder(
                R.layout.item_simple_session_associated_advices.inflate(parent),
                associatedAdviceCallback, moreAdviceCallback
            )
            5 -> CoachTabCoachBioHolder(R.layout.item_program_view_coach_tab_coach.inflate(parent))
            // Type 6 has no holder, so a list containing such an item fails when its holder is
            // created.
            6 -> throw Error("Question widget was extracted outside of RecyclerView")
            7 -> CommercialHolder(R.layout.item_program_view_image.inflate(parent))
            else -> throw RuntimeException("invalid view type")
        }

    override fun getItemCount(): Int = items.size

    /**
     * This when has no else branch, so it must stay exhaustive over ViewHolder's subtypes. Each
     * cast relies on the item's viewType having produced this holder class.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = when (holder) {
        is CommercialHolder -> holder.bind(items[position] as ProgramCommercialItem)
        is WeekHolder -> holder.bind(items[position] as ProgramWeekItem, weekClickListener)
        is SessionHolder -> holder.bind(items[position] as ProgramSessionItem, highlight)
        is SessionCoachAdviceHolder -> holder.bind(items[position] as ProgramViewSessionTabCoachAdvice)
        is ReviewsHolder -> holder.bind(items[position] as ProgramViewReviewsItem)
        is AssociatedAdviceViewHolder -> holder.bind(items[position] as ProgramViewAdvicesItem)
        is CoachTabCoachBioHolder -> holder.bind(items[position] as ProgramViewCoachTabCoachBio)
    }
}
