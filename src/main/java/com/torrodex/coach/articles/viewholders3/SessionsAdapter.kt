/*
 * Feeds a RecyclerView from a list of program view items, choosing a view holder by each item's
 * integer view type and passing each holder the callbacks it needs. Assigning items recomputes the
 * highlighted session and redraws every row, while updateReviews patches a single row in place.
 * onCreateViewHolder and onBindViewHolder must agree: the view type an item reports decides the
 * holder, and that holder then casts the item to the one class it binds.
 */
package com.torrodex.coach.articles.viewholders3

import com.torrodex.coach.presentation.main.opinions.details.adapter.vh.HeaderViewHolder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.extensions.inflateLayout
import com.torrodex.coach.articles.glide.InvalidViewTypeException
import com.torrodex.coach.articles.programplan.SessionStatus
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramCommercialItem
import com.torrodex.coach.articles.programview2.ProgramSessionItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewAdvicesItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewCoachTabCoachBio
import com.torrodex.coach.articles.programview2.ProgramViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewReviewsItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewSessionTabCoachAdvice
import com.torrodex.coach.articles.programview2.ProgramWeekItem
import com.torrodex.coach.articles.reviews3.ReviewOverview
import com.geonaute.geonaute.R
import kotlin.properties.Delegates

class SessionsAdapter(
    private val sessionClickListener: (ProgramSessionItem) -> Unit,
    private val weekClickListener: (ProgramWeekItem) -> Unit,
    private val writeReviewClickListener: () -> Unit,
    private val readReviewsClickListener: () -> Unit,
    private val associatedAdviceCallback: (String) -> Unit,
    private val moreAdviceCallback: () -> Unit,
    private val shopsClickCallback: () -> Unit,
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Passed to every SessionViewHolder on bind; it is set only by the items observer.
     */
    private var selectedSession: ProgramSessionItem? = null

    /**
     * Runs after each whole-list assignment, not when the list is changed element by element.
     * Among sessions marked as today the last one wins, and it is kept only if its status is
     * NOT_DONE. For example, two today sessions where the later one is done gives null, so no row
     * is selected.
     */
    var items: MutableList<ProgramViewItem> by Delegates.observable(ArrayList()) { _, _, newItems ->
        val sessions = newItems.mapNotNull { it as? ProgramSessionItem }
        val todaySession = sessions.findLast { it.isToday }
        selectedSession = todaySession.takeIf { it?.status == SessionStatus.NOT_DONE }
        notifyDataSetChanged()
    }

    /**
     * Each cast assumes the item at this position is the class its holder binds, and a mismatch
     * throws ClassCastException. A holder of any other type is left unbound.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is CommercialViewHolder -> holder.bindItem(items[position] as ProgramCommercialItem)
            is WeekViewHolder -> holder.bind(items[position] as ProgramWeekItem, weekClickListener)
            is SessionViewHolder -> holder.bind(items[position] as ProgramSessionItem, selectedSession)
            is HeaderViewHolder -> holder.bind(items[position] as ProgramViewSessionTabCoachAdvice)
            is ReviewBlockViewHolder -> holder.bind(items[position] as ProgramViewReviewsItem)
            is AdvicesViewHolder -> holder.bindItem(items[position] as ProgramViewAdvicesItem)
            is CoachBioViewHolder -> holder.bindCoachBio(items[position] as ProgramViewCoachTabCoachBio)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (viewType) {
            // Each number here must equal the viewType reported by the matching item class. Any
            // number outside 0 to 7 throws InvalidViewTypeException.
            0 -> WeekViewHolder(parent.inflateLayout(R.layout.item_program_view_session_week))
            1 -> SessionViewHolder(
                parent.inflateLayout(R.layout.item_program_view_session_session),
                sessionClickListener
            )
            2 -> HeaderViewHolder(parent.inflateLayout(R.layout.item_program_view_sessions_coach_advice))
            3 -> ReviewBlockViewHolder(
                parent.inflateLayout(R.layout.item_program_view_your_review),
                writeReviewClickListener,
                readReviewsClickListener
            )
            4 -> AdvicesViewHolder(
                parent.inflateLayout(R.layout.item_simple_session_associated_advices),
                associatedAdviceCallback,
                moreAdviceCallback
            )
            5 -> CoachBioViewHolder(parent.inflateLayout(R.layout.item_program_view_coach_tab_coach))
            // An item reporting 6 always fails here, so such items must not reach this adapter.
            6 -> throw Error("Question widget was extracted outside of RecyclerView")
            7 -> CommercialViewHolder(
                parent.inflateLayout(R.layout.item_commercial_view),
                shopsClickCallback
            )
            else -> throw InvalidViewTypeException(viewType)
        }

    override fun getItemCount() = items.size

    /**
     * The view type comes from the item itself, so a new item class also needs a matching branch
     * in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = items[position].viewType

    /**
     * Replaces only the first reviews item, and does nothing if there is none. Writing through the
     * list does not re-run the items observer, so selectedSession stays unchanged and only that
     * one row is redrawn.
     */
    fun updateReviews(overview: ReviewOverview) {
        val index = items.indexOfFirst { it is ProgramViewReviewsItem }
        if (index != -1) {
            items[index] = ProgramViewReviewsItem(overview)
            notifyItemChanged(index)
        }
    }
}
