/*
 * Feeds a RecyclerView with opinion rows. A list given to submitList goes through a StateDiffer,
 * and the list the differ hands back becomes items. After that, the loading refresh and the
 * self-review focus run. Each row's view type is its ReviewViewType ordinal, which
 * onCreateViewHolder maps back to one of four holders; onBindViewHolder then casts the holder to
 * match the item. The attached RecyclerView is kept so the self-review form can be unlocked after
 * each update.
 */
package com.torrodex.coach.articles.opinions2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.content.ContentType
import com.torrodex.coach.articles.aq.StateDiffer
import com.torrodex.coach.articles.extensions.inflateInto
import com.torrodex.coach.articles.opinions3.MessageViewHolder
import com.torrodex.coach.articles.opinions3.OpinionFormViewHolder
import com.torrodex.coach.articles.opinions3.ReviewItemViewHolder
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.sportchooser.viewholder.EmptyViewHolder
import com.torrodex.coach.articles.support.lazyLogger
import com.geonaute.geonaute.R

class OpinionsAdapter(
        schedulers: SchedulersWrapper,
        private val changes: (message: String, rating: Float) -> Unit,
        private val onInputFocused: () -> Unit,
        private val onEdit: () -> Unit,
        private val onRemove: () -> Unit,
        private val onSend: (message: String, rating: Float) -> Unit,
        private val refreshLoading: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val logger by lazyLogger("OpinionsAdapter")
    }

    private var recyclerView: RecyclerView? = null

    /**
     * Read only when a MyReview row is bound; setting it does not rebind rows already on screen.
     */
    var editable: Boolean = false

    var articleType = ContentType.ARTICLE

    var items: List<OpinionItem> = emptyList()
        private set

    // Here, we update, from the differ and not directly from submitList's param, the recyclerview's data.
    private val differ = StateDiffer(this, schedulers, { items }, {
        items = it
        refreshLoading()
        focusSelfReview(it)
    })

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun getItemCount() = items.size

    /**
     * The ordinal is decoded in onCreateViewHolder; for example, SELF_REVIEW, ordinal 0, becomes
     * an OpinionFormViewHolder.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    fun submitList(value: List<OpinionItem>) {
        differ.enqueue(value)
    }

    fun dispose() {
        differ.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewType = ReviewViewType.values()[viewType]
        return when (viewType) {
            ReviewViewType.REVIEW_HEADER -> MessageViewHolder(parent.inflateInto(R.layout.item_header))
            ReviewViewType.REGULAR_REVIEW -> ReviewItemViewHolder(parent.inflateInto(R.layout.item_opinion_review))
            ReviewViewType.SELF_REVIEW -> OpinionFormViewHolder(parent.inflateInto(R.layout.item_opinions_input_form), onInputFocused, onEdit, onRemove, onSend, changes)
            ReviewViewType.LOADING -> EmptyViewHolder(parent.inflateInto(R.layout.item_recycler_infinite_loader))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            // Each cast holds because onCreateViewHolder built the holder from this item's own
            // view type; a mismatch would throw ClassCastException.
            OpinionItem.ReviewHeaderItem -> (holder as MessageViewHolder).showText(R.string.Opinions_Reviews_List_Title)
            is OpinionItem.MyReview -> (holder as OpinionFormViewHolder).bindOpinion(item.dto, editable, articleType)
            is OpinionItem.OtherReview -> (holder as ReviewItemViewHolder).showReview(item.dto)
            OpinionItem.LoadingItem -> return
        }
    }

    /**
     * Unlocks the self-review form after an update, unless there is no MyReview row, its dto is in
     * progress, or the adapter is detached.
     */
    private fun focusSelfReview(list: List<OpinionItem>) {
        val selfReview = list.find { it is OpinionItem.MyReview } as? OpinionItem.MyReview ?: return
        if (selfReview.dto.isProgress) return
        val index = list.indexOf(selfReview).takeUnless { it <= -1 } ?: return
        val holder = recyclerView?.e0(index)
        // Any other holder, or null, leaves the form untouched.
        if (holder is OpinionFormViewHolder) {
            holder.unlockForm()
        }
    }
}
