/*
 * Shows the sports followed by one "more" footer row, and both kinds are inflated from the same
 * item layout. The row count is the number of items plus one. getItemViewType marks the last
 * position as FOOTER, and onCreateViewHolder turns that ordinal back into a ViewType to pick the
 * holder. onBindViewHolder fills the holder and wires its click to either the sport-id listener or
 * the more listener.
 */
package com.torrodex.coach.articles.sport2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.databinding.ItemSportBinding
import com.torrodex.coach.articles.extensions.inflateLayout
import com.torrodex.coach.articles.metrics.Sport
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.torrodex.coach.articles.common.SportRepositoryImpl
import com.geonaute.geonaute.R

class SportListAdapter(
    private val moreClickListener: () -> Unit,
    private val sportItemClickListener: (id: Int) -> Unit
) : BaseDiffAdapter<Sport, SportListAdapter.BaseSportViewHolder>(false) {

    /**
     * The values are sent to RecyclerView as ordinals and read back by index in toViewType, so
     * reordering the constants changes which number means the footer.
     */
    enum class ViewType {
        ITEM,
        FOOTER;
    }

    private fun Int.toViewType() = ViewType.values()[this]

    private fun onSportItemClicked(position: Int, view: View) {
        val sport = items[position]
        sportItemClickListener(sport.id)
    }

    private fun onMoreClicked(view: View) {
        moreClickListener()
    }

    // One extra row at the end for the "more" footer
    override fun getItemCount(): Int {
        // With three sports this returns 4, and position 3 is the footer; with an empty list the
        // footer is the only row.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) ViewType.FOOTER.ordinal else ViewType.ITEM.ordinal
    }

    override fun onBindViewHolder(holder: BaseSportViewHolder, position: Int) {
        when (holder) {
            is SportViewHolder -> {
                holder.bindSport(items[position])
                // The position captured at bind time is used to look up the sport when the row is
                // clicked.
                holder.itemView.setOnClickListener { onSportItemClicked(position, it) }
            }
            is FooterViewHolder -> {
                holder.bindFooter()
                holder.itemView.setOnClickListener { onMoreClicked(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSportViewHolder {
        return when (viewType.toViewType()) {
            ViewType.ITEM -> {
                val view = R.layout.item_sport.inflateLayout(parent, false)
                SportViewHolder(view)
            }
            ViewType.FOOTER -> {
                val view = R.layout.item_sport.inflateLayout(parent, false)
                FooterViewHolder(view)
            }
        }
    }

    class FooterViewHolder(view: View) : BaseSportViewHolder(view) {

        fun bindFooter() {
            getBinding().apply {
                itemText.setText(R.string.Sport_List_More_title)
                itemIcon.setOverlayId(R.color.blue)
                itemIcon.setOverlayAlpha(1.0f)
            }
        }
    }

    class SportViewHolder(view: View) : BaseSportViewHolder(view) {

        fun bindSport(sport: Sport) {
            getBinding().apply {
                itemText.text = sport.label
                itemIcon.setPlaceholderId(sport.iconResId)
                // The sport's icon resource serves as the placeholder, while the repository's
                // image URL for the sport is set as the icon's resource.
                itemIcon.setResourceUrl(SportRepositoryImpl.getSportImageUrlFor(sport))
            }
        }
    }

    open class BaseSportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemSportBinding.bind(view)

        protected fun getBinding() = binding
    }
}
