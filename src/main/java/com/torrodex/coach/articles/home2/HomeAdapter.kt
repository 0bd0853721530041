/*
 * Feeds the home screen RecyclerView with three kinds of blocks (buttons, carousels and a goals
 * card), each with its own view holder and layout. Assigning a new list to items diffs it against
 * the previous list and dispatches only the rows that changed. Each item's class picks a view type
 * number, that number picks the holder in onCreateViewHolder, and onBindViewHolder casts the item
 * back according to the holder's type, so these three mappings must stay in step. The click
 * callbacks given to the constructor are handed to the holders when the holders are created.
 */
package com.torrodex.coach.articles.home2

import android.os.Parcelable
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.carousel2.CarouselItem
import com.torrodex.coach.articles.aq.ListDiffCallback
import com.torrodex.coach.articles.extensions.inflateInto
import com.torrodex.coach.articles.glide.InvalidViewTypeException
import com.torrodex.coach.presentation.main.home.adapter.item.HomeButtonItem
import com.torrodex.coach.articles.homeitem.HomeCarousel
import com.torrodex.coach.articles.mx.HomeDomainItemType
import com.torrodex.coach.articles.homeitem.HomeGoalsCardContainerItem
import com.torrodex.coach.articles.mx.HomeItem
import com.torrodex.coach.articles.mx.HomeItemTypeGroup
import com.torrodex.coach.articles.viewholder.CarouselViewHolder
import com.torrodex.coach.articles.viewholder.HomeButtonViewHolder
import com.torrodex.coach.articles.viewholder.UserGoalsViewHolder
import com.torrodex.coach.presentation.main.recommendation.UserGoalBundleArgument
import com.geonaute.geonaute.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class HomeAdapter(
    private val reloadClickListener: (HomeDomainItemType) -> Unit,
    private val buttonClickListener: (HomeItemTypeGroup) -> Unit,
    private val sectionClickListener: (HomeDomainItemType) -> Unit,
    private val carouselClickListener: (HomeDomainItemType, CarouselItem, Int) -> Unit,
    private val defineGoalClickListener: () -> Unit,
    private val editGoalClickListener: () -> Unit,
    private val userGoalsItemClickListener: (UserGoalBundleArgument) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts from an empty list, so the first assignment is diffed as pure insertions. Only
     * assigning a new list runs the delegate and notifies the adapter.
     */
    var items by ItemsObserver(ArrayList(), this)
    /**
     * Saved carousel states keyed by adapter position. A position with no entry yields null, which
     * is passed on to setCarouselPosition unchanged.
     */
    var viewStates = mapOf<Int, Parcelable>()

    fun getItem(position: Int) = items[position]

    /**
     * Observer to notify the adapter when the [items] list is changed.
     * To do that we apply a diff (using [DiffUtil] with the [ListDiffCallback],
     * between the previous list and the new list) to avoid to refresh all items
     * of the list.
     */
    private class ItemsObserver(
        initialValue: List<HomeItem>,
        private val adapter: HomeAdapter
    ) : ObservableProperty<List<HomeItem>>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<HomeItem>,
            newValue: List<HomeItem>
        ) {
            val oldList = oldValue
            val newList = newValue
            val diff = ListDiffCallback(oldList, newList)
            // calculateDiff runs synchronously on the calling thread before any update is
            // dispatched, so the whole comparison happens inside the setter.
            DiffUtil.calculateDiff(diff).dispatchUpdatesTo(adapter)
        }
    }

    override fun getItemCount() = items.size

    /**
     * The when has no else branch, so these three classes must cover every HomeItem. The numbers
     * returned here are the ones onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is HomeButtonItem -> 0
        is HomeCarousel -> 1
        is HomeGoalsCardContainerItem -> 2
    }

    /**
     * The casts rely on the view type chosen in getItemViewType, which sends each HomeCarousel to
     * a CarouselViewHolder. A carousel holder also gets back the scroll state stored for this
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is HomeButtonViewHolder -> holder.bindButton(getItem(position) as HomeButtonItem)
        is CarouselViewHolder -> holder.run {
            bindCarousel(getItem(position) as HomeCarousel)
            setCarouselPosition(viewStates[position])
        }
        is UserGoalsViewHolder -> holder.bindCardContainer(getItem(position) as HomeGoalsCardContainerItem)
        else -> Unit // Ignore
    }

    /**
     * Any view type other than 0, 1 or 2 throws InvalidViewTypeException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> HomeButtonViewHolder(
            parent.inflateInto(R.layout.item_home_block_button, false),
            buttonClickListener
        )
        1 -> CarouselViewHolder(
            parent.inflateInto(R.layout.item_home_block_carousel, false),
            carouselClickListener,
            sectionClickListener,
            reloadClickListener
        )
        2 -> UserGoalsViewHolder(
            parent.inflateInto(R.layout.item_home_goals_card_container, false),
            defineGoalClickListener,
            editGoalClickListener,
            userGoalsItemClickListener
        )
        else -> throw InvalidViewTypeException(viewType)
    }

    companion object {
        const val SPAN_COUNT = 8
    }
}
