package com.torrodex.coach.presentation.main.coaching.catalog.programView.adapter

import android.view.View
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.databinding.ItemProgramViewSessionWeekBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramWeekItem
import kotlin.properties.Delegates

class WeekHolder(view: View) : ViewHolder(view) {

    private val binding by lazy {
        ItemProgramViewSessionWeekBinding.bind(itemView)
    }

    /**
     * The flag belongs to the holder, so the advice button toggles the week's advice text.
     */
    private var isAdviceShown: Boolean by Delegates.observable(false) { _, _, shown ->
        binding.weekDescription.changeVisibility(shown)
        binding.weekAdviceButton.setText(
            if (shown) R.string.Program_Catalog_Detail_Read_weak_advice_expanded_button
            else R.string.Program_Catalog_Detail_Read_weak_advice_collapsed_button
        )
    }

    fun bind(item: ProgramWeekItem, weekClickListener: (ProgramWeekItem) -> Unit): Unit = with(binding) {
        weekTitle.text = item.title
        weekDescription.text = item.advice
        weekNumberText.text = itemView.context.getString(R.string.Program_Catalog_Detail_Week, item.number)
        weekAdviceButton.setOnClickListener { isAdviceShown = !isAdviceShown }
        // Reassigned so the observer refreshes the advice views for this item.
        isAdviceShown = isAdviceShown
        weekSeparator.changeVisibility(item.isSeparatorVisible)
        weekButton.changeVisibility(item.isCalendarVisible)
        // A disabled calendar stays visible at half opacity and ignores taps.
        weekButton.alpha = if (item.isCalendarEnabled) 1f else .5f
        weekButton.setOnClickListener { if (item.isCalendarEnabled) weekClickListener(item) }
    }
}
