/*
 * Shows the sports followed by one extra footer row that calls moreClickListener. The count is the
 * number of items plus one, and the last position is typed as the footer. Positions 0 to
 * items.size - 1 bind items[position], and position items.size binds the footer. Both row kinds
 * inflate item_sport and share its binding through the open ViewHolder.
 */
package com.torrodex.coach.presentation.common.view.sport_list.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.SportData
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.common.resources.UiDcResources
import com.torrodex.coach.presentation.databinding.ItemSportBinding
import com.torrodex.coach.presentation.extensions.inflate

class ShortSportListAdapter(
    private val moreClickListener: () -> Unit,
    private val sportItemClickListener: (Int) -> Unit
) : BaseRecyclerAdapter<SportData, ShortSportListAdapter.ViewHolder>(false) {

    override fun getItemCount() = items.size + 1
    /**
     * With three sports, itemCount is 4, so position 3 is FOOTER and positions 0 to 2 are ITEM;
     * with no sports, the footer is the only row.
     */
    override fun getItemViewType(position: Int) = if (position == itemCount - 1) ViewType.FOOTER.ordinal else ViewType.ITEM.ordinal
    /**
     * Turns the ordinal from getItemViewType back into its ViewType.
     */
    private fun getItemType(viewType: Int) = ViewType.values()[viewType]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (getItemType(viewType)) {
            ViewType.ITEM -> ItemViewHolder(R.layout.item_sport.inflate(parent, false))
            ViewType.FOOTER -> FooterViewHolder(R.layout.item_sport.inflate(parent, false))
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> with(holder) {
                bind(items[position])
                itemView.setOnClickListener { sportItemClickListener(items[position].id) }
            }
            is FooterViewHolder -> with(holder) {
                bind()
                itemView.setOnClickListener { moreClickListener() }
            }
        }
    }

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        protected val binding = ItemSportBinding.bind(view)
    }

    class ItemViewHolder(view: View) : ViewHolder(view) {
        fun bind(sport: SportData) = with(binding) {
            tvSportItem.text = sport.name
            ivSportItem.setPlaceholderId(sport.icon)
            ivSportItem.setResourceUrl(UiDcResources.getMainPicture(sport))
        }
    }

    class FooterViewHolder(view: View) : ViewHolder(view) {
        fun bind() = with(binding) {
            tvSportItem.setText(R.string.Sport_List_More_title)
            // The footer reuses the sport cell, showing the "more" title under a fully opaque blue
            // overlay instead of a sport picture.
            ivSportItem.setOverlayId(R.color.blue)
            ivSportItem.setOverlayAlpha(1f)
        }
    }

    enum class ViewType {
        ITEM, FOOTER
    }
}
