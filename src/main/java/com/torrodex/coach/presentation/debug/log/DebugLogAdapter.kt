/*
 * Renders log days as clickable rows. Each LocalDate is shown in the weekday date format, and a
 * tap passes that same date to the listener given to the adapter, which the fragment wires to the
 * presenter.
 */
package com.torrodex.coach.presentation.debug.log

import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.RDates
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.databinding.ItemDebugFileBinding
import com.torrodex.coach.presentation.extensions.inflate
import org.joda.time.LocalDate

class DebugLogAdapter(private val listener: (LocalDate) -> Unit) :
    BaseRecyclerAdapter.Homogeneous<LocalDate, DebugLogAdapter.LogFileViewHolder>(true) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogFileViewHolder {
        return LogFileViewHolder(R.layout.item_debug_file.inflate(parent), listener)
    }

    class LogFileViewHolder(view: View, private val listener: (LocalDate) -> Unit) :
        BaseRecyclerAdapter.Homogeneous.BaseViewHolder<LocalDate>(view) {

        private val binding = ItemDebugFileBinding.bind(view)

        override fun bind(model: LocalDate) {
            // The click listener is set again on every bind, so a recycled row always reports the
            // date it currently shows, not one it displayed earlier.
            binding.root.setOnClickListener { listener(model) }
            binding.title.text = model.toString(RDates.commonDateWithWeekdayFormat)
        }

    }
}
