/*
 * A RecyclerView adapter that renders a session's detail rows. Each SessionItem carries a view
 * type, which getItemViewType reports. onCreateViewHolder turns that type into a holder wired with
 * its layout and click callbacks. onBindViewHolder then casts the item at the position to the
 * class that holder binds. Assigning a new list to items refreshes everything, while
 * replaceAdvices and updateOverview change one existing row and notify only its position.
 */
package com.torrodex.coach.articles.simplesession

import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionCommercialItem

import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.SectionViewItem

import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.RatingViewItem

import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.GeneralViewItem

import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.CoachAdviceViewItem

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.extensions.inflateDetached
import com.torrodex.coach.articles.glide.InvalidViewTypeException
import com.torrodex.coach.articles.reviews3.ReviewOverview
import com.torrodex.coach.presentation.main.coaching.catalog.programView.adapter.AssociatedAdviceViewHolder
import com.torrodex.coach.articles.viewholders.BaseViewHolder
import com.torrodex.coach.articles.viewholders.ContentViewHolder
import com.torrodex.coach.articles.viewholders.HistoryViewHolder
import com.torrodex.coach.articles.viewholders.ReviewsViewHolder
import com.torrodex.coach.articles.viewholders.ShopsViewHolder
import com.torrodex.coach.articles.viewholders.TextViewHolder
import com.torrodex.coach.articles.viewholders.VideoViewHolder
import com.geonaute.geonaute.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SessionItemsAdapter(
    private val readReviewsCallback: () -> Unit,
    private val writeReviewCallback: () -> Unit,
    private val historyClickCallback: (activityId: String) -> Unit,
    private val associatedAdviceCallback: (articleId: String) -> Unit,
    private val moreAdviceCallback: () -> Unit,
    private val videoClickCallback: (videoUrl: String) -> Unit,
    private val shopsClickCallback: () -> Unit
) :
    RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * View type ids. Each one needs a branch in onCreateViewHolder, and any value without a branch
     * throws InvalidViewTypeException there.
     */
    companion object {
        const val VIEW_TYPE_GENERAL = 0
        const val VIEW_TYPE_VIDEO = 1
        const val VIEW_TYPE_ACTIVITY = 2
        const val VIEW_TYPE_CONTENT = 3
        const val VIEW_TYPE_RATINGS = 4
        const val VIEW_TYPE_ASSOCIATED_ADVICE = 5
        const val VIEW_TYPE_SHOPS = 6
    }

    /**
     * Only assigning a new list triggers notifyDataSetChanged. Changing the current list in place
     * (add, remove, set) does not, so code that does that must notify itself, as replaceAdvices
     * and updateOverview do.
     */
    var items: MutableList<SessionItem> by SessionItemsObservable(arrayListOf())

    /**
     * Declared inner so afterChange can call the enclosing adapter's notifyDataSetChanged.
     */
    private inner class SessionItemsObservable(initialValue: MutableList<SessionItem>) :
        ObservableProperty<MutableList<SessionItem>>(initialValue) {
        // Refreshes on every assignment, even when the new list equals the old one.
        override fun afterChange(property: KProperty<*>, oldValue: MutableList<SessionItem>, newValue: MutableList<SessionItem>) {
            notifyDataSetChanged()
        }
    }

    /**
     * Dispatches on the holder class created for this position. Because of the safe cast, an item
     * whose class does not match the holder is left unbound, and the holder keeps whatever content
     * it last showed.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder) {
            is ShopsViewHolder -> (items.get(position) as? SimpleSessionCommercialItem)?.let { holder.bindItem(it) }
            is TextViewHolder -> (items.get(position) as? GeneralViewItem)?.let { holder.bindItem(it) }
            is VideoViewHolder -> (items.get(position) as? SectionViewItem)?.let { holder.bindItem(it) }
            is HistoryViewHolder -> (items.get(position) as? ActivityViewItem)?.let { holder.bindItem(it) }
            is ContentViewHolder -> (items.get(position) as? CoachAdviceViewItem)?.let { holder.bindItem(it) }
            is ReviewsViewHolder -> (items.get(position) as? RatingViewItem)?.let { holder.bindItem(it) }
            is AssociatedAdviceViewHolder -> (items.get(position) as? AdvicesViewItem)?.let { holder.bindItem(it) }
        }
    }

    /**
     * For example, viewType 4 builds a ReviewsViewHolder wired to the read and write review
     * callbacks. Any value outside 0 to 6 throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        when (viewType) {
            VIEW_TYPE_GENERAL -> TextViewHolder(parent.inflateDetached(R.layout.item_simple_session_general))
            VIEW_TYPE_VIDEO -> VideoViewHolder(
                videoClickCallback,
                parent.inflateDetached(R.layout.item_simple_session_section)
            )
            VIEW_TYPE_ACTIVITY -> HistoryViewHolder(
                historyClickCallback,
                parent.inflateDetached(R.layout.item_coached_session_history)
            )
            VIEW_TYPE_CONTENT -> ContentViewHolder(parent.inflateDetached(R.layout.item_simple_session_coach_advice))
            VIEW_TYPE_RATINGS -> ReviewsViewHolder(
                readReviewsCallback,
                writeReviewCallback,
                parent.inflateDetached(R.layout.item_simple_session_your_review)
            )
            VIEW_TYPE_ASSOCIATED_ADVICE -> AssociatedAdviceViewHolder(
                associatedAdviceCallback,
                moreAdviceCallback,
                parent.inflateDetached(R.layout.item_simple_session_associated_advices)
            )
            // ShopsViewHolder takes the view first and the callback second, the reverse of the
            // other holders here.
            VIEW_TYPE_SHOPS -> ShopsViewHolder(
                parent.inflateDetached(R.layout.item_commercial_view),
                shopsClickCallback
            )
            else -> throw InvalidViewTypeException(viewType)
        }


    /**
     * Replaces only the first AdvicesViewItem and never inserts one, so the call does nothing when
     * the list has none. The indexed set bypasses the items delegate, so notifyItemChanged redraws
     * just that row.
     */
    fun replaceAdvices(data: AdvicesViewItem) {
        val index = items.indexOfFirst { it is AdvicesViewItem }

        if (index != -1) {
            items[index] = data
            notifyItemChanged(index)
        }
    }

    /**
     * A null overview still produces a RatingViewItem holding null; the row is never removed. As
     * with replaceAdvices, nothing happens when no rating row exists.
     */
    fun updateOverview(overview: ReviewOverview?) {
        val index = items.indexOfFirst { it is RatingViewItem }
        if (index != -1) {
            items[index] = RatingViewItem(overview)
            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * RecyclerView asks only for positions below getItemCount, so the indexed read stays in range
     * while items and the notifications agree.
     */
    override fun getItemViewType(position: Int): Int {
        return items.get(position).viewType
    }


}
