package com.torrodex.coach.presentation.main.report.module.stats.adapter

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.torrodex.coach.presentation.common.view.DCSpinnerAdapter

/**
 * Joins a picker adapter to the spinner of the current view: a pick goes to [onSelected], and
 * every new list set while a spinner is attached is reported to [onChanged].
 */
class StatsSpinnerHelper<T : Any>(
    val adapter: DCSpinnerAdapter<T>,
    private val onSelected: (T) -> Unit,
    private val onChanged: () -> Unit
) {

    private var spinner: Spinner? = null

    infix fun attach(spinner: Spinner) {
        this.spinner = spinner
        spinner.adapter = adapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                onSelected(adapter[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        onChanged()
    }

    fun detach() {
        spinner?.onItemSelectedListener = null
        spinner = null
    }

    /**
     * [onSet] learns whether the list reached an attached spinner with something to pick.
     */
    fun setData(items: List<T>, onSet: (isSet: Boolean) -> Unit) {
        adapter.items = items
        val attached = spinner != null
        if (attached) onChanged()
        onSet(attached && items.isNotEmpty())
    }

    /**
     * Moves the spinner to [item]; an item the list doesn't hold leaves it where it is.
     */
    infix fun select(item: T?) {
        val spinner = spinner ?: return
        val position = item?.let { adapter.indexOf(it) } ?: -1
        if (position >= 0 && spinner.selectedItemPosition != position) spinner.setSelection(position)
    }
}
