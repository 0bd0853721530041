/*
 * Turns a list of session rows into RecyclerView views, one holder type per row kind.
 * getItemViewType reads each row's own viewType constant. onCreateViewHolder maps that constant to
 * a layout and holder class, and hands each holder the click callbacks it needs. onBindViewHolder
 * then matches the holder class back to the row class. The rows live in items. Replacing the whole
 * list redraws everything, while updateRating and updateArticles swap a single row in place and
 * refresh only that position.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.inflateView
import com.torrodex.coach.presentation.main.base.review.ReviewOverviewDto
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.viewholder.AssociatedAdviceViewHolder
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.viewholder.CoachAdviceViewHolder
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.viewholder.CommercialViewHolder
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.viewholder.GeneralViewHolder
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.viewholder.HistoryCardViewHolder
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.viewholder.ReviewsViewHolder
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.viewholder.SectionViewHolder
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.viewholder.SimpleSessionViewHolder

import kotlin.properties.Delegates

/**
 * These callbacks are given to holders only when the holders are created in onCreateViewHolder, so
 * every holder of a kind shares the same callback for its lifetime.
 */
class SimpleSessionAdapter(
    private val readReviewsCallback: () -> Unit,
    private val writeReviewCallback: () -> Unit,
    private val historyClickCallback: (uid: String) -> Unit,
    private val associatedAdviceCallback: (uid: String) -> Unit,
    private val moreAdviceCallback: () -> Unit,
    private val videoClickCallback: (videoUrl: String) -> Unit
) : RecyclerView.Adapter<SimpleSessionViewHolder<*>>() {

    /**
     * The observer fires only when items is reassigned, which then redraws every row. Changing
     * entries inside the current list does not trigger it, so code that edits the list in place
     * must call the matching notify method itself, as updateRating and updateArticles do.
     */
    var items: MutableList<SimpleSessionViewItem> by Delegates.observable(mutableListOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SimpleSessionViewHolder<*> {
        // viewType is the value returned by getItemViewType for this position, so a row whose
        // viewType matches none of these constants reaches the else branch and throws.
        val viewHolder = when (viewType) {
            SimpleSessionViewItem.general -> GeneralViewHolder(parent.inflateView(R.layout.item_simple_session_general))
            SimpleSessionViewItem.section -> SectionViewHolder(
                videoClickCallback,
                parent.inflateView(R.layout.item_simple_session_section)
            )
            SimpleSessionViewItem.history -> HistoryCardViewHolder(
                historyClickCallback,
                parent.inflateView(R.layout.item_coached_session_history)
            )
            SimpleSessionViewItem.coachAdvice -> CoachAdviceViewHolder(
                parent.inflateView(R.layout.item_simple_session_coach_advice
                )
            )
            SimpleSessionViewItem.reviews -> ReviewsViewHolder(
                readReviewsCallback,
                writeReviewCallback,
                parent.inflateView(R.layout.item_simple_session_your_review)
            )
            SimpleSessionViewItem.associatedAdvice -> AssociatedAdviceViewHolder(
                associatedAdviceCallback,
                moreAdviceCallback,
                parent.inflateView(R.layout.item_simple_session_associated_advices)
            )
            SimpleSessionViewItem.commercial -> CommercialViewHolder(
                parent.inflateView(R.layout.item_simple_session_image
                )
            )
            else -> throw RuntimeException("Wrong view type")
        }
        return viewHolder
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(
        holder: SimpleSessionViewHolder<*>, position: Int
    ) {
        // The holder was chosen from the row's viewType, so the casts below normally succeed. If
        // the row at a position is not the class its holder expects, bind is skipped and the
        // holder keeps whatever content it showed last.
        when (holder) {
            is CommercialViewHolder -> {
                (items[position] as? SimpleSessionCommercialItem)?.let {
                    holder.bind(it)
                }
            }
            is GeneralViewHolder -> {
                (items[position] as? GeneralViewItem)?.let { holder.bind(it) }
            }
            is SectionViewHolder -> {
                (items[position] as? SectionViewItem)?.let { holder.bind(it) }
            }
            is HistoryCardViewHolder -> {
                (items[position] as? HistoryViewItem)?.let { holder.bind(it) }
            }
            is CoachAdviceViewHolder -> {
                (items[position] as? CoachAdviceViewItem)?.let {
                    holder.bind(it)
                }
            }
            is ReviewsViewHolder -> {
                (items[position] as? RatingViewItem)?.let { holder.bind(it) }
            }
            is AssociatedAdviceViewHolder -> {
                (items[position] as? AssociatedAdviceViewItem)?.let {
                    holder.bind(it)
                }
            }
        }
    }

    override fun getItemViewType(position: Int) = items[position].viewType

    /**
     * Replaces the first RatingViewItem with one built from data, and null is passed through as
     * is. For rows [general, section, rating, associatedAdvice], index 2 is replaced and only that
     * row rebinds. If there is no rating row, nothing changes.
     */
    fun updateRating(data: ReviewOverviewDto?) {
        var index = items.indexOfFirst { it is RatingViewItem }
        if (index != -1) {
            items[index] = RatingViewItem(data)
            notifyItemChanged(index)
        }
    }

    /**
     * Works like updateRating but swaps in the given AssociatedAdviceViewItem. It does nothing if
     * the list has no such row.
     */
    fun updateArticles(data: AssociatedAdviceViewItem) {
        var index = items.indexOfFirst { it is AssociatedAdviceViewItem }
        if (index != -1) {
            items[index] = data
            notifyItemChanged(index)
        }
    }
}
