/*
 * Lists log days as rows that show each date in the day-of-week format and pass the tapped date to
 * the listener given by the owner.
 */
package com.torrodex.coach.articles.debuglog

import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.articles.bindings.TitleBinding
import com.torrodex.coach.articles.extensions.inflateLayout
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.torrodex.coach.articles.setup.DateFormats
import com.geonaute.geonaute.R
import org.joda.time.LocalDate

class DayAdapter(
    private val listener: (LocalDate) -> Unit
) : BaseDiffAdapter.SimpleAdapter<LocalDate, DayAdapter.DayViewHolder>(true) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        return DayViewHolder(R.layout.item_debug_file.inflateLayout(parent), listener)
    }

    class DayViewHolder(
        view: View,
        private val listener: (LocalDate) -> Unit
    ) : BaseDiffAdapter.SimpleAdapter.ModelViewHolder<LocalDate>(view) {

        private val binding: TitleBinding = TitleBinding.bind(view)

        override fun bind(model: LocalDate) {
            // The click listener is set again on every bind, so a recycled holder reports the date
            // it now shows rather than the one it first held.
            binding.root.setOnClickListener { listener(model) }
            binding.title.text = model.toString(DateFormats.dayOfWeekDateFormat)
        }
    }
}
