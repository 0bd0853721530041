/*
 * Shows a mixed list of program session items in a RecyclerView, picking a view holder and layout
 * from each item's viewType. getItemViewType reads the type from the item, onCreateViewHolder
 * turns it into a holder, and onBindViewHolder hands the item to that holder. The four constructor
 * callbacks go only to the holders that use them: history to the history card, video to the
 * section, and the two advice callbacks to the associated-advice holder. Assigning items refreshes
 * the whole list.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.inflateView
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.AssociatedAdviceViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.CoachAdviceViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.GeneralViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.HistoryViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.ProgramSessionCommercialItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.ProgramSessionViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.SectionViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.viewholder.AssociatedAdviceViewHolder
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.viewholder.CoachAdviceViewHolder
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.viewholder.GeneralViewHolder
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.viewholder.HistoryCardViewHolder
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.viewholder.ProgramSessionCommercialViewHolder
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.viewholder.ProgramSessionViewHolder
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.viewholder.SectionViewHolder

import kotlin.properties.Delegates

class ProgramSessionAdapter(
    private val historyClickCallback: (String) -> Unit,
    private val associatedAdviceCallback: (String) -> Unit,
    private val moreAdviceCallback: () -> Unit,
    private val videoClickCallback: (String) -> Unit
) : RecyclerView.Adapter<ProgramSessionViewHolder<*>>() {

    /**
     * The observable delegate runs on every assignment, even of an equal list, and calls
     * notifyDataSetChanged so all rows rebind. Changing the contents of the current list without
     * assigning a new one sends no notification.
     */
    var items: List<ProgramSessionViewItem> by Delegates.observable(emptyList()) { _, _, _ -> notifyDataSetChanged() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramSessionViewHolder<*> {
        // The numbers here must match the viewType values the items report. For example, an item
        // with viewType 2 gets a HistoryCardViewHolder wired to historyClickCallback. Type 4 has
        // no branch, so 4 or any value outside 0–3, 5 and 6 throws RuntimeException.
        return when (viewType) {
            0 -> GeneralViewHolder(parent.inflateView(R.layout.item_program_session_general))
            1 -> SectionViewHolder(videoClickCallback, parent.inflateView(R.layout.item_simple_session_section))
            2 -> HistoryCardViewHolder(historyClickCallback, parent.inflateView(R.layout.item_coached_session_history))
            3 -> CoachAdviceViewHolder(parent.inflateView(R.layout.item_simple_session_coach_advice))
            5 -> AssociatedAdviceViewHolder(associatedAdviceCallback, moreAdviceCallback, parent.inflateView(R.layout.item_simple_session_associated_advices))
            6 -> ProgramSessionCommercialViewHolder(parent.inflateView(R.layout.item_simple_session_image))
            else -> throw RuntimeException("Wrong view type")
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ProgramSessionViewHolder<*>, position: Int) {
        // Each branch safe-casts the item to the class its holder expects and binds only on a
        // match. If an item's class does not match the holder its viewType produced, the holder is
        // not bound for that position.
        when (holder) {
            is SectionViewHolder -> (items[position] as? SectionViewItem)?.let(holder::bind)
            is HistoryCardViewHolder -> (items[position] as? HistoryViewItem)?.let(holder::bind)
            is GeneralViewHolder -> (items[position] as? GeneralViewItem)?.let(holder::bind)
            is CoachAdviceViewHolder -> (items[position] as? CoachAdviceViewItem)?.let(holder::bind)
            is AssociatedAdviceViewHolder -> (items[position] as? AssociatedAdviceViewItem)?.let(holder::bind)
            is ProgramSessionCommercialViewHolder -> (items[position] as? ProgramSessionCommercialItem)?.let(holder::bind)
        }
    }

    /**
     * Because creation follows the item's own viewType, an item's class and viewType must agree
     * for onBindViewHolder's cast to succeed.
     */
    override fun getItemViewType(position: Int) = items[position].viewType

}
