/*
 * Renders one program week: its title, number, separator, calendar button and an advice text that
 * expands when the advice label is tapped. Expanded state is kept in a companion set shared by all
 * holders and backed by a WeakHashMap, so a week's entry can go once the item is no longer
 * referenced. Bind stores the current item first and then restores the flag from that set. The
 * observable delegate writes the flag back to the set and mirrors it into the views. The calendar
 * callback fires only for enabled weeks.
 */
package com.torrodex.coach.articles.viewholders3

import android.view.View
import androidx.core.view.isVisible
import com.torrodex.coach.articles.bindings.WeekBinding
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.programview2.ProgramWeekItem
import com.geonaute.geonaute.R
import java.util.Collections
import java.util.WeakHashMap
import kotlin.properties.Delegates

class WeekViewHolder(view: View) : BaseViewHolder(view) {

    private val binding by lazy {
        WeekBinding.bind(view)
    }

    /**
     * The observer runs on every assignment, even of the same value, so the views always match the
     * flag. The flag is stored per bound item, so a recycled holder shows the next week's own state.
     */
    private var currentItem: ProgramWeekItem? = null

    private var isAdviceShown: Boolean by Delegates.observable(false) { _, _, newValue ->
        currentItem?.let { if (newValue) expandedItems.add(it) else expandedItems.remove(it) }
        binding.weekDescription.isVisible = newValue
        binding.weekAdvice.setText(
            if (newValue) R.string.Program_Catalog_Detail_Read_weak_advice_expanded_button else R.string.Program_Catalog_Detail_Read_weak_advice_collapsed_button
        )
    }

    /**
     * Flipping the flag lets the observer update both the shared set and the views.
     */
    private fun onHeaderClick() {
        isAdviceShown = !isAdviceShown
    }

    private fun onWeekClick(item: ProgramWeekItem, weekClickListener: (ProgramWeekItem) -> Unit) {
        // A disabled week stays visible at half alpha, but tapping it does nothing.
        if (item.isCalendarEnabled) {
            weekClickListener(item)
        }
    }

    fun bind(item: ProgramWeekItem, weekClickListener: (ProgramWeekItem) -> Unit) {
        // This must come before the flag is restored below, or the observer would update the
        // previous item's entry in the set.
        currentItem = item
        val context = itemView.context

        binding.weekTitle.text = item.title
        binding.weekDescription.text = item.advice
        // The week number is formatted into the localized label.
        binding.weekNumber.text = context.getString(R.string.Program_Catalog_Detail_Week, item.number)
        binding.weekDescription.setTextColor(context.resolveColor(R.color.grey_dark))
        binding.weekNumber.setTextColor(context.resolveColor(R.color.grey_dark))

        binding.weekAdvice.setOnClickListener { onHeaderClick() }
        // Restored from this item's state so the observer refreshes the advice views
        isAdviceShown = item in expandedItems
        binding.weekSeparator.isVisible = item.isSeparatorVisible
        binding.weekButton.apply {
            isVisible = item.isCalendarVisible
            binding.weekButton.setOnClickListener { onWeekClick(item, weekClickListener) }

            // Full opacity marks an enabled calendar button and half opacity a disabled one.
            if (item.isCalendarEnabled) {
                binding.weekButton.alpha = 1f
            } else {
                binding.weekButton.alpha = .5f

            }
        }
    }

    companion object {
        const val MAX_ADVICE_LINES = 8
        /**
         * This set is shared across every WeekViewHolder instance, so a week's expansion survives
         * recycling and rebinding.
         */
        private val expandedItems: MutableSet<ProgramWeekItem> = Collections.newSetFromMap(WeakHashMap())
    }
}
