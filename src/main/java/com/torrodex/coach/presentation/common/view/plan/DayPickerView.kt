package com.torrodex.coach.presentation.common.view.plan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.torrodex.coach.articles.bindings.WeekDaysBinding
import com.torrodex.coach.articles.dayPicker.DayCell
import com.torrodex.coach.articles.dayPicker.DayPickerAdapter
import com.torrodex.coach.articles.pp.ListDividerDecoration
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.extensions.setHtml
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.setup.AttributeIds
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R
import org.joda.time.LocalDate

class DayPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object

    private val binding = WeekDaysBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = DayPickerAdapter(::onClick)

    var clickListener: ((dayOfMonth: Int, dayDate: LocalDate) -> Unit)? = null
    var disabledClickListener: ((dayOfMonth: Int, dayDate: LocalDate) -> Unit)? = null

    var capacity: Int? = null
        set(value) {
            // Without a capacity the hint is cleared to null. The new value is passed to
            // updateIndicator because the backing field is only assigned afterwards.
            binding.hintView.text =
                value?.let { TextFormatterImpl.getPluralText(R.plurals.Common_Widget_training_days_Subtitle_normal, it) }
            updateIndicator(items, value)
            field = value
        }

    var items: List<DayCell>? = null
        set(value) {
            // A null list leaves the adapter showing its previous items, while the indicator is
            // cleared.
            value?.let { adapter.setItems(it) }
            updateIndicator(value, capacity)
            field = value
        }

    init {
        val rootAttrs = context.obtainStyledAttributes(attrs, AttributeIds.DayPickerView, defStyleAttr, 0)
        try {
            // Attribute index 0 toggles the hint and indicator, defaulting to visible.
            setContentVisible(rootAttrs.getBoolean(0, true))
        } finally {
            rootAttrs.recycle()
        }

        with(binding.weekDaysList) {
            // Day cells are laid out three per row.
            layoutManager = GridLayoutManager(context, 3)
            context.getDrawableOrNull(R.drawable.divider_list_picker)?.let { separator ->
                addItemDecoration(
                    ListDividerDecoration(
                        separator,
                        ListDividerDecoration.DividerType.RECTANGLE
                    )
                )
            }
            adapter = this@DayPickerView.adapter
        }
    }

    private fun onClick(item: DayCell) {
        // Disabled cells never reach clickListener. Without a capacity every enabled click is
        // forwarded. With capacity 3 and three days selected, only a selected day passes, and a
        // null item list counts as zero selected.
        if (!item.isEnabled) {
            disabledClickListener?.invoke(item.dayOfMonth, item.date)
        } else {
            capacity?.let { maxSelectedItems ->
                // Once the capacity is reached only already selected days can be toggled
                val currentlySelectedCount = items?.count { it.isSelected } ?: 0
                if (currentlySelectedCount < maxSelectedItems || item.isSelected) {
                    clickListener?.invoke(item.dayOfMonth, item.date)
                }
            } ?: run {
                clickListener?.invoke(item.dayOfMonth, item.date)
            }
        }
    }

    private fun updateIndicator(items: List<DayCell>?, capacity: Int?) {
        binding.indicatorView.let { indicatorView ->
            if (items != null && capacity != null) {
                indicatorView.setHtml(
                    context.getString(
                        R.string.Common_Widget_training_days_Description_format,
                        items.count { it.isSelected },
                        capacity
                    )
                )
            } else {
                indicatorView.text = ""
            }
        }
    }

    fun setContentVisible(isVisible: Boolean) {
        binding.hintView.setVisibleOrGone(isVisible)
        binding.indicatorView.setVisibleOrGone(isVisible)
    }
}
