/*
 * Feeds a RecyclerView with the rows of the opinions screen: a header, the user's own review form,
 * other users' reviews and a loading row. Each new list goes through DiffUtilHelper, whose
 * setCurrentState callback stores the list, calls refreshLoading and then unlocks the self-review
 * form if its item is no longer in progress. View types are the ordinals of each item's kind;
 * onCreateViewHolder maps them back to holders and onBindViewHolder binds them. The callbacks for
 * input focus, edit, remove, send and rating changes are passed into each self-review holder.
 */
package com.torrodex.coach.presentation.main.opinions.details.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.entities.opinions.DCResourceType
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.list.DiffUtilHelper
import com.torrodex.coach.presentation.extensions.inflateChild
import com.torrodex.coach.presentation.main.opinions.details.adapter.vh.HeaderViewHolder
import com.torrodex.coach.presentation.main.opinions.details.adapter.vh.MyReviewViewHolder
import com.torrodex.coach.presentation.main.opinions.details.adapter.vh.ReviewViewHolder
import com.torrodex.coach.presentation.main.report.followup.history.view_holder.LoaderViewHolder

class OpinionsAdapter(schedulers: SchedulersWrapper,
                      private val changes: (revision: String, rate: Float) -> Unit,
                      private val onInputFocused: () -> Unit,
                      private val onEdit: () -> Unit,
                      private val onRemove: () -> Unit,
                      private val onSend: (revision: String, rate: Float) -> Unit,
                      private val refreshLoading: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val log by lazyLogger("OpinionsAdapter")
    }

    /**
     * Read only when a self-review row is bound, so changing it does not rebind rows already on
     * screen.
     */
    var authorized = false

    /**
     * Held only between attach and detach, so the form unlock in setupFormProgressWithoutRedraw
     * does nothing while the adapter is detached.
     */
    private var recycler: RecyclerView? = null

    private var content: List<OpinionsAdapterItem> = emptyList()
    private val diff = DiffUtilHelper<OpinionsAdapterItem>(this, schedulers, getCurrentState = {
        content
    }, setCurrentState = {
        content = it
        refreshLoading()
        setupFormProgressWithoutRedraw(it)
    })

    var items: List<OpinionsAdapterItem>
        get() = content
        set(value) {
            // The setter does not assign content; the new list reaches the getter and getItemCount
            // only after the diff helper calls setCurrentState.
            diff.enqueueNextState(value)
        }

    var type: DCResourceType = DCResourceType.ARTICLE

    fun stop() {
        diff.stop()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the ordinal returned by getItemViewType, so indexing values() restores the
        // same kind; for example, a MyReview row gives SELF_REVIEW and therefore a
        // MyReviewViewHolder.
        val adapterItem = OpinionAdapterItemKind.values()[viewType]
        return when (adapterItem) {
            OpinionAdapterItemKind.SELF_REVIEW -> MyReviewViewHolder(
                    parent.inflateChild(R.layout.item_opinions_input_form),
                    onInputFocused,
                    onEdit,
                    onRemove,
                    onSend, changes)
            OpinionAdapterItemKind.REGULAR_REVIEW -> ReviewViewHolder(parent.inflateChild(R.layout.item_opinion_review))
            OpinionAdapterItemKind.REVIEW_HEADER -> HeaderViewHolder(parent.inflateChild(R.layout.item_header))
            OpinionAdapterItemKind.LOADING -> LoaderViewHolder(parent.inflateChild(R.layout.item_recycler_infinite_loader))
        }
    }

    override fun getItemCount(): Int {
        return content.size
    }

    override fun getItemViewType(position: Int): Int {
        return content[position].type.ordinal
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recycler = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recycler = null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adapterItem = content[position]
        // Each cast holds because onCreateViewHolder built the holder from this item's kind, and
        // the loading row needs no binding.
        when (adapterItem) {
            is OpinionsAdapterItem.Loading -> return
            is OpinionsAdapterItem.Header -> (holder as HeaderViewHolder).bind(R.string.Opinions_Reviews_List_Title)
            is OpinionsAdapterItem.MyReview -> (holder as MyReviewViewHolder).bind(adapterItem.dto, authorized, type)
            is OpinionsAdapterItem.OtherReview -> (holder as ReviewViewHolder).bind(adapterItem.dto)
        }
    }

    // Unlocks the visible self-review form once it is no longer in progress, without rebinding it
    private fun setupFormProgressWithoutRedraw(value: List<OpinionsAdapterItem>) {
        // Only the first MyReview in the list is considered, and if its dto is still in progress
        // nothing is unlocked.
        value.firstOrNull { it is OpinionsAdapterItem.MyReview }
                ?.let { it as? OpinionsAdapterItem.MyReview }
                ?.takeIf { !it.dto.progress }
                ?.let {
                    value.indexOf(it)
                }
                ?.takeIf { it > -1 }
                ?.let { index ->
                    recycler?.findViewHolderForAdapterPosition(index)?.let {
                        if (it is MyReviewViewHolder) {
                            it.unlock()
                        }
                    }
                }
    }

}
