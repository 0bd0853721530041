/*
 * RecyclerView adapter that keeps a replaceable list of carousel items and hands holder creation,
 * binding and view-type lookup to CarouselItems. getItemViewType turns each item's
 * CarouselViewType into its ordinal, and onCreateViewHolder turns that ordinal back into the enum,
 * so both directions depend on the enum's declaration order.
 */
package com.torrodex.coach.articles.carouseladapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.carousel.CarouselItems
import com.torrodex.coach.articles.carousel3.BaseCarouselViewHolder
import com.torrodex.coach.articles.carousel2.CarouselItem

class CarouselAdapter(private val itemClickListener: (item: CarouselItem, position: Int) -> Unit) :
    RecyclerView.Adapter<BaseCarouselViewHolder<*>>() {

    private val items = mutableListOf<CarouselItem>()
    private var singleItemMode = false

    fun getItems(): List<CarouselItem> = items

    override fun onBindViewHolder(holder: BaseCarouselViewHolder<*>, position: Int) {
        // The single-item flag is true only when the mode is on and exactly one item is present;
        // with the mode on and two items it is false.
        CarouselItems.bind(
            holder,
            items[position],
            singleItemMode && items.size == 1
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseCarouselViewHolder<*> {
        val viewType = CarouselViewType.values()[viewType]
        return CarouselItems.createViewHolder(viewType, parent, itemClickListener)
    }

    fun setSingleItemMode(enabled: Boolean) {
        singleItemMode = enabled
    }

    /**
     * Replaces the whole list and redraws every row, since no per-item change is reported.
     */
    fun setItems(value: List<CarouselItem>) {
        items.apply {
            clear()
            addAll(value)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = CarouselItems.getViewType(items[position]).ordinal

}
