/*
 * Shows a horizontal list of carousel cards, along with progress, overlay, retry-link and
 * no-network views, all driven by assigning a CarouselState. Setting state runs StateObserver,
 * which toggles each subview and hands the state's content to the adapter while keeping the scroll
 * position. Setting enlargeSingle passes the flag to the adapter and reassigns a Data state so the
 * list is rebuilt. Item clicks are reported with the item's position, and the retry link calls
 * onReloadClickListener.
 */
package com.torrodex.coach.presentation.common.view.carousel

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.geonaute.geonaute.R
import com.torrodex.coach.presentation.common.decoration.SpaceDecoration
import com.torrodex.coach.presentation.common.view.carousel.adapter.CarouselAdapter
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.CarouselItem
import com.torrodex.coach.presentation.databinding.WidgetCarouselBinding
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.changeVisibility
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: WidgetCarouselBinding = WidgetCarouselBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter: CarouselAdapter = CarouselAdapter { item -> onItemClick(item) }

    var onItemClickListener: ((CarouselItem, Int) -> Unit)? = null

    /**
     * The initial Idle value does not run afterChange, so subviews keep their layout visibilities
     * until the first assignment; edit mode assigns Idle explicitly for that reason.
     */
    var state: CarouselState by StateObserver(CarouselState.Idle, this, context)

    var enlargeSingle: Boolean by EnlargeObserver(false, this)

    var onReloadClickListener: (() -> Unit)? = null

    /**
     * Reads or restores the layout manager's scroll state so callers can keep the position across
     * recreation; this is null if there is no layout manager.
     */
    var carouselPositionState: Parcelable?
        get() = binding.carouselRecycler.layoutManager?.onSaveInstanceState()
        set(value) {
            binding.carouselRecycler.layoutManager?.onRestoreInstanceState(value)
        }

    init {
        binding.carouselErrorLink.setOnClickListener { onReloadClickListener?.invoke() }

        binding.carouselRecycler.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            it.isNestedScrollingEnabled = false
            it.addItemDecoration(
                SpaceDecoration(
                    startDecoration = true,
                    endDecoration = true,
                    orientation = RecyclerView.HORIZONTAL
                )
            )
        }

        val (_, itemHeight) = CarouselViewHolderHelper.cardWidthHeight(true, context)
        // The overlay height is the card height divided by 1.28; for example, a card height of 256
        // gives 200.
        binding.carouselOverlay.applySize(desiredHeight = if (isInEditMode) 300 else (itemHeight / 1.28f).toInt())

        context.obtainStyledAttributes(attrs, R.styleable.CarouselView, defStyleAttr, 0).run {
            try {
                // index of the enlargeSingle attribute
                enlargeSingle = getBoolean(0, true)
            } finally {
                recycle()
            }
        }

        if (isInEditMode) {
            state = CarouselState.Idle
        }
    }

    private class StateObserver(
        initialValue: CarouselState,
        private val view: CarouselView,
        private val context: Context
    ) : ObservableProperty<CarouselState>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: CarouselState, newValue: CarouselState) {
            // Hidden hides the whole view and returns early, so the subviews keep the previous
            // state's settings.
            view.changeVisibility(newValue != CarouselState.Hidden)
            if (newValue == CarouselState.Hidden) return

            val binding = view.binding
            // Idle shows the progress view, Loading the no-network view and Error the retry link;
            // the overlay covers every state except Data.
            binding.carouselProgress.changeVisibility(newValue is CarouselState.Idle)
            binding.carouselOverlay.changeVisibility(newValue !is CarouselState.Data)
            binding.carouselRecycler.let { recycler ->
                val manager = recycler.layoutManager
                // Saving and restoring around the item swap keeps the scroll offset when content
                // is replaced.
                val savedState = manager?.onSaveInstanceState()
                view.adapter.items = newValue.content ?: emptyList()
                manager?.onRestoreInstanceState(savedState)
                // The recycler shows only when there are items, so an empty Data hides both the
                // recycler and the overlay.
                recycler.changeVisibility(view.adapter.items.isNotEmpty())
            }

            // A null or blank message falls back to the Retry string.
            binding.carouselErrorLink.text = newValue.errorMessage
                ?.takeIf { it.isNotBlank() }
                ?: context.getString(R.string.Common_Retry)
            binding.carouselErrorLink.changeVisibility(newValue is CarouselState.Error)

            binding.carouselNoNetwork.changeVisibility(newValue is CarouselState.Loading)
        }
    }

    /** The click gives the item and its position in the carousel. */
    private fun onItemClick(item: CarouselItem) {
        // indexOf gives the first equal item's index, so duplicates report the first position, and
        // an item no longer in the list reports -1.
        onItemClickListener?.invoke(item, adapter.items.indexOf(item))
    }

    private class EnlargeObserver(
        initialValue: Boolean,
        private val view: CarouselView
    ) : ObservableProperty<Boolean>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            view.adapter.enlargeSingle = newValue

            if (view.state is CarouselState.Data) {
                // Reassigning the same Data still runs afterChange, which resets the adapter items
                // under the new flag.
                view.state = view.state
            }
        }
    }
}
