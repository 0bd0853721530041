package com.torrodex.coach.presentation.main.coaching.catalog.programView.adapter

import android.view.View
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.databinding.ItemProgramViewSessionWeekBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramWeekItem
import java.util.Collections
import java.util.WeakHashMap
import kotlin.properties.Delegates

class WeekHolder(view: View) : ViewHolder(view) {

    private val binding by lazy {
        ItemProgramViewSessionWeekBinding.bind(itemView)
    }

    /**
     * The flag is stored per bound item, so the advice button toggles the week's advice text.
     */
    private var currentItem: ProgramWeekItem? = null

    private var isAdviceShown: Boolean by Delegates.observable(false) { _, _, shown ->
        currentItem?.let { if (shown) expandedItems.add(it) else expandedItems.remove(it) }
        binding.weekDescription.changeVisibility(shown)
        binding.weekAdviceButton.setText(
            if (shown) R.string.Program_Catalog_Detail_Read_weak_advice_expanded_button
            else R.string.Program_Catalog_Detail_Read_weak_advice_collapsed_button
        )
    }

    fun bind(item: ProgramWeekItem, weekClickListener: (ProgramWeekItem) -> Unit): Unit = with(binding) {
        currentItem = item
        weekTitle.text = item.title
        weekDescription.text = item.advice
        weekNumberText.text = itemView.context.getString(R.string.Program_Catalog_Detail_Week, item.number)
        weekAdviceButton.setOnClickListener { isAdviceShown = !isAdviceShown }
        // Restored from this item's state so the observer refreshes the advice views for this item.
        isAdviceShown = item in expandedItems
        weekSeparator.changeVisibility(item.isSeparatorVisible)
        weekButton.changeVisibility(item.isCalendarVisible)
        // A disabled calendar stays visible at half opacity and ignores taps.
        weekButton.alpha = if (item.isCalendarEnabled) 1f else .5f
        weekButton.setOnClickListener { if (item.isCalendarEnabled) weekClickListener(item) }
    }

    private companion object {
        val expandedItems: MutableSet<ProgramWeekItem> = Collections.newSetFromMap(WeakHashMap())
    }
}
