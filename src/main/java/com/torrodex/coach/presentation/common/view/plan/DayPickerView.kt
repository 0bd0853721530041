/*
 * Shows a grid of days, three per row, and reports the user's clicks to listeners set by the
 * caller. Callers pass a list of day items to setItems, which stores the list and hands it to the
 * adapter. All three item types are drawn by bindDay into the same layout, and bindDay attaches a
 * click handler to each cell. onClick uses the stored list and the capacity to decide which
 * listener, if any, receives the day. Both the capacity setter and setItems refresh the
 * selected-count indicator, because that text depends on both values.
 */
package com.torrodex.coach.presentation.common.view.plan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.decoration.DividerItemDecoration
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.WidgetWeekDaysBinding
import com.torrodex.coach.presentation.extensions.binderOf
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import java.util.Locale
import org.joda.time.LocalDate

/**
 * The week's days, three a row, that the user picks for the training sessions. A click gives the
 * day's weekday (1 Monday to 7 Sunday) and its date; a disabled day goes to the disabled listener.
 * With a [capacity], once that many days are selected only a selected day can be clicked.
 */
class DayPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetWeekDaysBinding.inflate(LayoutInflater.from(context), this, true)

    private var clickListener: ((weekDay: Int, date: LocalDate) -> Unit)? = null
    private var disabledClickListener: ((weekDay: Int, date: LocalDate) -> Unit)? = null
    /**
     * Mirrors the adapter's list so that onClick can check membership and count the selected days
     * without asking the adapter.
     */
    private var items: List<DayItem> = emptyList()

    private val adapter = RendererRecyclerViewAdapter().apply {
        registerRenderer(binderOf<NormalDayItem>(R.layout.item_day_picker) { item, _ -> bindDay(getRootView(), item) })
        registerRenderer(binderOf<SelectedDayItem>(R.layout.item_day_picker) { item, _ -> bindDay(getRootView(), item) })
        registerRenderer(binderOf<NoDateDayItem>(R.layout.item_day_picker) { item, _ -> bindDay(getRootView(), item) })
    }

    /**
     * Setting null clears the hint text and, through updateIndicator, the count text; any number
     * shows the plural hint for that number.
     */
    var capacity: Int? = null
        set(value) {
            field = value
            binding.coachingDayPickerViewHint.text =
                value?.let { UiL10n.resolvePlural(R.plurals.Common_Widget_training_days_Subtitle_normal, it, it) }
            updateIndicator()
        }

    init {
        with(binding.weekDays) {
            // Divider decoration is added only when the drawable resolves; otherwise the grid has
            // no dividers.
            layoutManager = GridLayoutManager(context, COLUMNS)
            context.getDrawableCompat(R.drawable.divider_list_picker)?.let {
                addItemDecoration(DividerItemDecoration(it, DividerItemDecoration.DividerType.RECTANGLE))
            }
            adapter = this@DayPickerView.adapter
        }
    }

    fun setClickListener(listener: (weekDay: Int, date: LocalDate) -> Unit) {
        clickListener = listener
    }

    fun setDisabledClickListener(listener: (weekDay: Int, date: LocalDate) -> Unit) {
        disabledClickListener = listener
    }

    fun setItems(days: List<DayItem>) {
        items = days
        adapter.setItems(days)
        // The whole grid is redrawn on every call, with no diffing between the old and new lists.
        adapter.notifyDataSetChanged()
        updateIndicator()
    }

    /** Shows or hides the hint and the count of selected days. */
    fun showMessage(show: Boolean) {
        binding.coachingDayPickerViewHint.changeVisibility(show)
        binding.coachingDayPickerViewIndicator.changeVisibility(show)
    }

    /**
     * The subtext shows the session number for a SelectedDayItem and the day of month for other
     * items, so a selected day on the 14th with session index 2 shows "2".
     */
    private fun bindDay(view: View, item: DayItem) {
        view.findViewById<TextView>(R.id.dayPickerText).text = item.date.dayOfWeek().getAsShortText(Locale.getDefault())
        view.findViewById<TextView>(R.id.dayPickerSubText).text =
            (item as? SelectedDayItem)?.humanSessionIndex?.toString() ?: item.date.dayOfMonth.toString()
        view.isSelected = item.selected
        view.alpha = if (item.enabled) 1f else DISABLED_ALPHA
        // The listener is set again on every bind, so a recycled cell reports the item it
        // currently shows.
        view.setOnClickListener { onClick(item) }
    }

    private fun onClick(item: DayItem) {
        // Uses equality against the current list, so a click on a cell bound before the last
        // setItems is dropped unless an equal item is still present.
        if (item !in items) return
        // With capacity 2 and two days selected, a click on an enabled unselected day matches
        // neither branch and calls no listener, while a click on a selected day still goes to
        // clickListener.
        when {
            !item.enabled -> disabledClickListener?.invoke(item.weekDay, item.date)
            // Once the capacity is reached, only an already selected day can be toggled.
            capacity.let { it == null || items.count(DayItem::selected) < it || item.selected } ->
                clickListener?.invoke(item.weekDay, item.date)
        }
    }

    private fun updateIndicator() {
        val capacity = capacity
        // Count and capacity fill the format string, which is parsed as HTML, for example 2 and 3
        // for two of three days. The text is empty when there is no capacity or no items.
        binding.coachingDayPickerViewIndicator.text = if (capacity != null && items.isNotEmpty()) {
            HtmlCompat.fromHtml(
                context.getString(R.string.Common_Widget_training_days_Description_format, items.count(DayItem::selected), capacity),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } else {
            ""
        }
    }

    private companion object {
        const val COLUMNS = 3
        const val DISABLED_ALPHA = 0.4f
    }
}
