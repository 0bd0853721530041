/*
 * Binds one home-screen carousel row: a section header built from the item's strings, above a
 * carousel widget driven by the item's state. Every link, item and reload click goes to a
 * constructor callback, tagged with the carousel's type. The carousel's position state can be read
 * and written through this holder.
 */
package com.torrodex.coach.articles.viewholder

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.bindings.HomeCarouselItemBinding
import com.torrodex.coach.articles.carousel2.CarouselItem
import com.torrodex.coach.articles.mx.HomeCarouselItem
import com.torrodex.coach.articles.mx.HomeDomainItemType

class CarouselViewHolder(
    view: View,
    private val itemClickListener: (HomeDomainItemType, CarouselItem?, Int) -> Unit,
    private val linkClickListener: (HomeDomainItemType) -> Unit,
    private val reloadClickListener: (HomeDomainItemType) -> Unit,
) : RecyclerView.ViewHolder(view) {

    private val binding = HomeCarouselItemBinding.bind(view)

    fun bindCarousel(carousel: HomeCarouselItem) {
        binding.section.apply {
            val context = this.context
            // The item resolves its own string resources through getString and returns the title,
            // description and link text.
            val (title, description, link) = carousel.buildHeader(context::getString)
            setTitle(title)
            setDescription(description)
            setLink(link)
            setLinkEnabled(carousel.state.isLinkEnabled)
            setOnLinkClickListener {
                linkClickListener(carousel.type)
            }
        }
        binding.carousel.apply {
            setState(carousel.state)
            setEnlargeSingle(carousel.isVisible)
            setOnItemClickListener { item, position ->
                itemClickListener(carousel.type, item, position)
            }
            setOnReloadClickListener {
                reloadClickListener(carousel.type)
            }
        }
    }

    /**
     * Null is passed straight through to the carousel's position state.
     */
    fun setCarouselPosition(value: Parcelable?) {
        binding.carousel.carouselPositionState = value
    }

    fun getCarouselPosition(): Parcelable? = binding.carousel.carouselPositionState

}
