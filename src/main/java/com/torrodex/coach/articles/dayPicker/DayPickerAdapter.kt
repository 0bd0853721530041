/*
 * Renders DayCell items as picker cells: each holder applies the selected and enabled state, sends
 * clicks to the caller's listener, and chooses label text, text size and subtitle by cell kind.
 * Weekday names come from the Joda ISO day-of-week field in the default locale, and dates use
 * DateFormats.dateFormat.
 */
package com.torrodex.coach.articles.dayPicker

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.bindings.ItemDayPickerBinding
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.torrodex.coach.articles.setup.DateFormats
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R
import org.joda.time.DateTimeConstants
import org.joda.time.chrono.ISOChronology
import java.util.Locale

class DayPickerAdapter(
    private val itemClickListener: (DayCell) -> Unit,
) : BaseDiffAdapter<DayCell, DayPickerAdapter.DayViewHolder>(false) {

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) =
        holder.bind(items[position])

    /**
     * The binding is inflated without attaching to the parent, since RecyclerView attaches item
     * views itself; every holder shares the same listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DayViewHolder(
            ItemDayPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            itemClickListener
        )


    class DayViewHolder(
        private val binding: ItemDayPickerBinding,
        private val itemClickListener: (DayCell) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DayCell) {
            binding.container.isSelected = item.selected
            binding.container.isEnabled = item.enabled
            // focusCatcher shows only on disabled cells and has its own click handler, so taps on
            // disabled days still reach itemClickListener.
            binding.focusCatcher.isVisible = !item.enabled

            // Listeners are set again on every bind because holders are reused; the lambdas
            // capture the item bound now, so a click reports the current cell.
            binding.root.setOnClickListener { itemClickListener(item) }
            binding.focusCatcher.setOnClickListener { itemClickListener(item) }

            // Every branch sets both the text and the subtitle, so a reused holder never keeps a
            // previous cell's subtitle.
            when (item) {
                is DayCell.UnselectedDay -> {
                    binding.dayPickerText.text = formatDayLabel(item)
                    binding.dayPickerText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        binding.root.resources.getDimension(R.dimen.scaled_text_medium)
                    )
                    binding.dayPickerSubText.text = ""
                }

                is DayCell.CurrentWeekDay -> {
                    // Current-week cells show only the weekday name and use the text_18 dimension
                    // instead of scaled_text_medium.
                    binding.dayPickerText.text = item.formatWeekDayName()
                    binding.dayPickerText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        binding.root.resources.getDimension(R.dimen.text_18)
                    )
                    binding.dayPickerSubText.text = ""
                }

                is DayCell.SessionDay -> {
                    binding.dayPickerText.text = formatDayLabel(item)
                    binding.dayPickerText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        binding.root.resources.getDimension(R.dimen.scaled_text_medium)
                    )
                    // Only session cells get a subtitle; it is empty when sessionNumber is null.
                    binding.dayPickerSubText.text = formatSessionTitle(item)
                }
            }
        }

        // Two-line label: the localized weekday name, the platform line separator, then the date
        // in DateFormats.dateFormat.
        private fun formatDayLabel(item: DayCell): String {
            return item.formatWeekDayName() +
                System.lineSeparator() +
                item.formatDate()
        }

        private fun DayCell.formatDate() = date.toString(DateFormats.dateFormat)
        private fun DayCell.formatWeekDayName(): String {
            // The date's ISO day-of-week (Monday 1 to Sunday 7) goes through toIsoDay, e.g. a
            // Wednesday gives 3, then getAsText turns it into the weekday name for the default
            // locale.
            return dayOfWeekFormatter.getAsText(toIsoDay(date.dayOfWeek), Locale.getDefault())
        }

        // sessionNumber is passed as the argument of the session-title string resource; with no
        // number the result is an empty string.
        private fun formatSessionTitle(item: DayCell.SessionDay): String =
            item.sessionNumber
                ?.let { TextFormatterImpl.getStringHtml(R.string.Coaching_Replan_Week_Cell_session_title, it) }
                ?: ""

        companion object {
            /**
             * One field instance is shared by all holders and used only to turn day numbers into
             * text.
             */
            private val dayOfWeekFormatter = ISOChronology.getInstance().dayOfWeek()

            // Accepts only day-of-week indexes 1..7 and maps them to the ISO day constants.
            private fun toIsoDay(index: Int): Int {
                return when (index) {
                    1 -> DateTimeConstants.MONDAY
                    2 -> DateTimeConstants.TUESDAY
                    3 -> DateTimeConstants.WEDNESDAY
                    4 -> DateTimeConstants.THURSDAY
                    5 -> DateTimeConstants.FRIDAY
                    6 -> DateTimeConstants.SATURDAY
                    7 -> DateTimeConstants.SUNDAY
                    else -> throw IllegalArgumentException("not a valid week day")
                }
            }
        }
    }
}
