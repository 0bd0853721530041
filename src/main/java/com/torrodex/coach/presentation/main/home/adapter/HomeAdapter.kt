/*
 * Renders the home screen list, where each HomeItem becomes a button row or a carousel row chosen
 * by view type. Assigning items diffs the old and new lists and dispatches only the changes.
 * scrollState carries saved carousel scroll positions back into carousel holders as they are
 * bound.
 */
package com.torrodex.coach.presentation.main.home.adapter

import android.os.Parcelable
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.R
import com.torrodex.coach.articles.glide.InvalidViewTypeException
import com.torrodex.coach.presentation.common.list.DiffUtilCallback
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.CarouselItem
import com.torrodex.coach.presentation.extensions.inflateChild
import com.torrodex.coach.presentation.main.home.adapter.item.HomeButtonItem
import com.torrodex.coach.presentation.main.home.adapter.item.HomeCarousel
import com.torrodex.coach.presentation.main.home.adapter.item.HomeItem
import com.torrodex.coach.presentation.main.home.adapter.item.SectionButtonType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionCarouselType
import com.torrodex.coach.presentation.main.home.adapter.vh.HomeButtonViewHolder
import com.torrodex.coach.presentation.main.home.adapter.vh.HomeCarouselViewHolder
import kotlin.properties.Delegates

class HomeAdapter(
    private val reloadClickListener: (SectionCarouselType) -> Unit,
    private val buttonClickListener: (SectionButtonType) -> Unit,
    private val sectionClickListener: (SectionCarouselType) -> Unit,
    private val carouselClickListener: (SectionCarouselType, CarouselItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val SECTION_BUTTON = 0
        const val SECTION_CAROUSEL = 1
    }

    /**
     * Only reassigning the property triggers the diff, so changing a list in place notifies
     * nothing. The diff runs on the calling thread.
     */
    var items: List<HomeItem> by Delegates.observable<List<HomeItem>>(ArrayList()) { _, oldValue, newValue ->
        DiffUtil.calculateDiff(DiffUtilCallback(oldValue, newValue)).dispatchUpdatesTo(this)
    }

    /**
     * Keyed by adapter position, so each entry belongs to whichever carousel row sits at that
     * index when it is bound.
     */
    var scrollState: Map<Int, Parcelable> = emptyMap()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the two constants throws InvalidViewTypeException.
        return when (viewType) {
            SECTION_BUTTON -> HomeButtonViewHolder(
                parent.inflateChild(R.layout.item_home_block_button, false),
                buttonClickListener
            )

            SECTION_CAROUSEL -> HomeCarouselViewHolder(
                parent.inflateChild(R.layout.item_home_block_carousel, false),
                carouselClickListener,
                sectionClickListener,
                reloadClickListener
            )

            else -> throw InvalidViewTypeException(viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder was created for this position's view type, so each cast matches the item's
        // class.
        when (holder) {
            is HomeButtonViewHolder -> holder.bind(getItem(position) as HomeButtonItem)
            is HomeCarouselViewHolder -> {
                holder.bind(getItem(position) as HomeCarousel)
                // A position with no saved entry sets positionState to null.
                holder.positionState = scrollState[position]
            }
        }
    }

    /**
     * This when has no else branch, so it compiles only because HomeButtonItem and HomeCarousel
     * cover every HomeItem subtype.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is HomeButtonItem -> SECTION_BUTTON
        is HomeCarousel -> SECTION_CAROUSEL
    }

    fun getItem(position: Int): HomeItem = items[position]

}
