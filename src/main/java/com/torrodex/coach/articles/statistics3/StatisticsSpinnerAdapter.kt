package com.torrodex.coach.articles.statistics3

import android.util.TypedValue
import android.widget.TextView
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.articles.widget.ItemPickerAdapter
import com.geonaute.geonaute.R

/**
 * Item ids come from the enum ordinal, so reordering the StatisticsMetric constants changes every item id.
 */
class StatisticsSpinnerAdapter : ItemPickerAdapter<StatisticsMetric>() {

    private val itemLayoutRes = R.layout.item_statistics_spinner
    private val dropdownLayoutRes = R.layout.item_statistics_spinner_dropdown

    override fun getItemLayout() = dropdownLayoutRes

    override fun getMainLayout() = itemLayoutRes

    override fun getItemId(position: Int): Long {
        return getItemAt(position).ordinal.toLong()
    }

    override fun TextView.bindItem(item: StatisticsMetric, position: Int, isSelected: Boolean) {
        // The when has no else branch, so a new StatisticsMetric constant will not compile until it is
        // given a string here.
        text = context.getString(when (item) {
            StatisticsMetric.DURATION -> R.string.Statistics_Spinner_duration
            StatisticsMetric.DISTANCE -> R.string.Statistics_Spinner_distance
            StatisticsMetric.CALORIES -> R.string.Statistics_Spinner_calories
            StatisticsMetric.NUMBER_OF_SESSIONS -> R.string.Statistics_Spinner_sessions_quantity
            StatisticsMetric.STEPS -> R.string.Statistics_Spinner_steps
        })
        // getDimension already returns pixels, so the size is applied as PX to avoid scaling it a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_s))
    }

    companion object

}
