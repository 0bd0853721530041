/*
 * Shows CarouselItem rows in a RecyclerView, handing view-type lookup, holder creation and binding
 * to CarouselViewHolderHelper and giving each holder the click callback passed at construction. A
 * view type is a CarouselViewType ordinal, so getItemViewType and onCreateViewHolder must both map
 * through that same enum.
 */
package com.torrodex.coach.presentation.common.view.carousel.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torrodex.coach.articles.carouseladapter.CarouselViewType
import com.torrodex.coach.presentation.common.view.carousel.CarouselViewHolderHelper
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.CarouselItem
import com.torrodex.coach.presentation.common.view.carousel.adapter.vh.CarouselItemViewHolder

class CarouselAdapter(private val itemClickListener: (CarouselItem) -> Unit) : RecyclerView.Adapter<CarouselItemViewHolder<*>>() {

    /**
     * The setter copies the new elements into the list created here and redraws every row; the
     * cast only works because the backing field is this mutable list.
     */
    var items: List<CarouselItem> = mutableListOf()
        set(value) {
            (field as MutableList<CarouselItem>).run {
                clear()
                addAll(value)
            }
            notifyDataSetChanged()
        }

    /**
     * Used only when exactly one item is shown; changing it does not refresh rows, so it applies
     * at the next bind.
     */
    var enlargeSingle = false

    override fun getItemViewType(position: Int): Int {
        val carouselItem = items[position]
        return CarouselViewHolderHelper.typeOf(carouselItem).ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselItemViewHolder<*> {
        val vType = CarouselViewType.values()[viewType]
        return CarouselViewHolderHelper.holderFrom(vType, parent, itemClickListener)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CarouselItemViewHolder<*>, position: Int) {
        CarouselViewHolderHelper.bind(holder, items[position], enlargeSingle && items.size == 1)
    }

}
