/*
 * Shows integer lap lengths in a spinner-style item picker, using the lap value as the item id.
 * Zero shows a generic lap label, and other values show a distance in meters or kilometers.
 */
package com.torrodex.coach.articles.metricspinner

import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.widget.ItemPickerAdapter
import com.geonaute.geonaute.R

class LapSpinnerAdapter : ItemPickerAdapter<Int>() {

    @LayoutRes
    private val dropdownLayoutRes = R.layout.item_spinner_value
    @LayoutRes
    private val itemLayoutRes = R.layout.item_spinner_dropdown

    @LayoutRes
    override fun getMainLayout() = dropdownLayoutRes

    @LayoutRes
    override fun getItemLayout() = itemLayoutRes

    override fun TextView.bindItem(item: Int, position: Int, selected: Boolean) {
        setLapText(this, item, position, selected)
    }

    /**
     * The id is the lap value itself, so two equal laps in one list share an id.
     */
    override fun getItemId(position: Int): Long = getItemAt(position).toLong()

    protected fun setLapText(view: TextView, lap: Int, position: Int, selected: Boolean) {
        // Zero has no distance, so it shows the plain lap label instead of the laps format.
        val text = if (lap == 0) {
            view.context.getString(R.string.Sum_Up_Summary_Product_lap)
        } else {
            // Below 1000 the value is shown as meters, e.g. 800 becomes 800 with the meter unit.
            // From 1000 up it is divided by 1000f, e.g. 1500 becomes 1.5 with the kilometer unit,
            // because integer division would truncate it to 1.
            val distance = if (lap < 1000) {
                TextFormatterImpl.formatUnit(lap, R.string.Common_Unit_meter_short)
            } else {
                TextFormatterImpl.formatUnit(lap / 1000f, R.string.Common_Unit_kilometer_short, 1)
            }
            view.context.getString(R.string.Sum_Up_Summary_Laps_format, distance)
        }

        view.text = text
        // getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid scaling it
        // a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(R.dimen.text_medium))
    }
}
