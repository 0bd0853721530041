/*
 * Turns a spinner's item selection into a Metric callback; clearing the selection is ignored.
 */
package com.torrodex.coach.presentation.settings.session.values

import android.view.View
import android.widget.AdapterView
import com.torrodex.coach.domain.Metric

class SpinnerSimpleSelectionListener(
    private val callback: (Metric) -> Unit
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View?,
        pos: Int,
        id: Long
    ) {
        // The row id, not its position, is narrowed to Short and must match a Metric, or the
        // non-null assertion throws.
        val metric = Metric.findById(id.toInt().toShort())!!
        callback(metric)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
