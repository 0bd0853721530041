/*
 * Feeds a grid of lap statistics whose positions come in blocks of rowCount cells, one cell per
 * metric. The first block holds the metric icons and each later block holds one lap.
 * getItemViewType picks the holder type, and onBindViewHolder splits each position into a lap
 * index and a metric index. The selected lap lives in currentLap: a click on a value cell sets it,
 * and setLapDataSet clears it when the first lap changes.
 */
package com.torrodex.coach.presentation.main.report.module.stats.laps.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.Lap
import com.torrodex.coach.presentation.R
import com.torrodex.coach.articles.glide.InvalidViewTypeException
import com.torrodex.coach.presentation.common.MetricFormatter
import com.torrodex.coach.presentation.common.base.getDashboardBundle
import com.torrodex.coach.presentation.extensions.colorizeDrawable
import com.torrodex.coach.presentation.extensions.getColorCompat

class LapListAdapter(
    val metrics: List<Metric>,
    private val lapSelectionListener: (Lap) -> Unit
) : RecyclerView.Adapter<LapListAdapter.ViewHolder>() {

    private val dataSet: MutableList<Lap> = arrayListOf()
    /**
     * Lap whose cells are highlighted; null means nothing is selected.
     */
    private var currentLap: Lap? = null

    /**
     * Cells per block, fixed from the metrics given at construction; an empty list makes
     * getItemCount return 0, so the division and modulo by it below are never reached.
     */
    val rowCount = metrics.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (viewType == ViewType.ICON) R.layout.item_lap_icon else R.layout.item_lap_value
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return when (viewType) {
            ViewType.ICON -> ViewHolder.IconViewHolder(view)
            // A click stores the lap, redraws every cell so both the old and the new highlight
            // update, then tells the listener.
            ViewType.ITEM -> ViewHolder.ItemViewHolder(view) {
                currentLap = it
                notifyDataSetChanged()
                lapSelectionListener(it)
            }
            else -> throw InvalidViewTypeException(viewType)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder.IconViewHolder -> holder.bind(getItemMetric(position))
            is ViewHolder.ItemViewHolder -> holder.bind(getItem(position), getItemMetric(position), currentLap)
        }
    }

    /**
     * One extra block holds the icon header: with 4 metrics and 3 laps this gives (3 + 1) * 4 = 16
     * cells.
     */
    override fun getItemCount() = (dataSet.size + 1) * rowCount

    override fun getItemViewType(position: Int): Int {
        return if (position < rowCount) ViewType.ICON else ViewType.ITEM
    }

    /**
     * Skips the header block: position 9 with rowCount 4 gives 9 / 4 - 1 = lap index 1.
     */
    private fun getItem(position: Int) = dataSet[(position / rowCount) - 1]

    /**
     * Same example: 9 % 4 = 1, the second metric.
     */
    private fun getItemMetric(position: Int) = metrics[position % rowCount]

    fun setLapDataSet(dataSet: List<Lap>) {
        // The selection is kept when the new list starts with an equal first lap; otherwise it is
        // dropped.
        if (this.dataSet.firstOrNull() != dataSet.firstOrNull()) {
            currentLap = null
        }
        this.dataSet.clear()
        this.dataSet.addAll(dataSet)
        notifyDataSetChanged()
    }

    object ViewType {
        const val ICON = 0
        const val ITEM = 1
    }

    sealed class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        class ItemViewHolder(val view: View, private val lapSelectionListener: (Lap) -> Unit) : ViewHolder(view) {

            private val format = MetricFormatter.with(view.context)
            /**
             * The typeface is read once at creation, so each bind can switch between bold and
             * normal from the same base.
             */
            private val normalTypeface = view.findViewById<TextView>(R.id.lapMainValue).typeface

            /**
             * Holders are reused, so each bind helper sets the text, typeface and alt-value
             * visibility for its metric on every call.
             */
            fun bind(lap: Lap, metric: Metric, currentLap: Lap?) {
                when (metric) {
                    Metric.DURATION -> bindDuration(lap.order, lap.duration)
                    Metric.SPEED_CURRENT -> bindVelocity(lap.speed)
                    Metric.DISTANCE -> bindDistance(lap.distance)
                    Metric.HEART_RATE_CURRENT -> bindHeartRate(lap.heartRate)
                    else -> {
                        // no binding for this kind of data
                    }
                }

                view.setBackgroundColor(
                    if (currentLap != null && lap.order == currentLap.order) {
                        view.context.getColorCompat(R.color.sum_up_column_selection)
                    } else {
                        Color.WHITE
                    }
                )

                // The listener is replaced on every bind, so it reports the lap now shown in this
                // reused cell.
                view.setOnClickListener {
                    lapSelectionListener(lap)
                }
            }

            private fun bindDuration(order: Int, duration: Int) {
                // The duration cell shows the lap number in bold as its main value and the
                // formatted duration as its alt value.
                view.findViewById<TextView>(R.id.lapMainValue).text = order.toString()
                view.findViewById<TextView>(R.id.lapMainValue).setTypeface(normalTypeface, Typeface.BOLD)
                view.findViewById<TextView>(R.id.lapAltValue).text =
                    MetricFormatter.getDurationString(false, duration)
                view.findViewById<TextView>(R.id.lapAltValue).visibility = View.VISIBLE
            }

            private fun bindVelocity(speed: Float) {
                view.findViewById<TextView>(R.id.lapMainValue).text = format.getString(Metric.SPEED_CURRENT, speed)
                view.findViewById<TextView>(R.id.lapMainValue).setTypeface(normalTypeface, Typeface.NORMAL)
                // Both texts come from the same speed value, shown once as speed and once as pace.
                view.findViewById<TextView>(R.id.lapAltValue).text = format.getString(Metric.PACE, speed)
                view.findViewById<TextView>(R.id.lapAltValue).visibility = View.VISIBLE
            }

            private fun bindDistance(distance: Int) {
                view.findViewById<TextView>(R.id.lapMainValue).text =
                    format.getString(Metric.DISTANCE, distance)
                view.findViewById<TextView>(R.id.lapMainValue).setTypeface(normalTypeface, Typeface.NORMAL)
                view.findViewById<TextView>(R.id.lapAltValue).visibility = View.GONE
            }

            private fun bindHeartRate(heartRate: Int) {
                view.findViewById<TextView>(R.id.lapMainValue).text =
                    format.getString(Metric.HEART_RATE_CURRENT, heartRate)
                view.findViewById<TextView>(R.id.lapMainValue).setTypeface(normalTypeface, Typeface.NORMAL)
                view.findViewById<TextView>(R.id.lapAltValue).visibility = View.GONE
            }
        }

        class IconViewHolder(view: View) : ViewHolder(view) {
            fun bind(metric: Metric) {
                // The root of the icon layout must be an ImageView for this cast to succeed.
                val view = (itemView as ImageView)
                if (metric == Metric.DURATION) {
                    view.setImageResource(R.drawable.ic_metric_lap)
                } else {
                    // Other metrics take their icon from the dashboard bundle, tinted dark grey.
                    view.setImageDrawable(view.context.colorizeDrawable(getDashboardBundle(metric).iconRes, R.color.grey_dark))
                }
            }
        }
    }
}
