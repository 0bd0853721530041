/*
 * Base spinner adapter where subclasses supply two layouts and a TextView bind. Both getView and
 * getDropDownView route through getAdapterView, which reuses or inflates a TextView, puts the
 * dropdown icon on the right only for the closed view, then calls bind. Replacing the items list
 * notifies the spinner.
 */
package com.torrodex.coach.presentation.common.view

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.extensions.setCompoundDrawablesCompat
import com.torrodex.coach.presentation.extensions.inflateChild

import kotlin.properties.Delegates

abstract class DCSpinnerAdapter<T : Any>(
    items: List<T> = ArrayList(),
    @DrawableRes val dropdownIcon: Int = R.drawable.ic_arrow_down_blue
) : BaseAdapter() {

    /**
     * Only assigning a new list triggers notifyDataSetChanged; changing the contents of the
     * current list does not.
     */
    var items: List<T> by Delegates.observable(items) { _, _, _ -> notifyDataSetChanged() }

    @get:LayoutRes
    protected abstract val mainItemLayoutId: Int

    @get:LayoutRes
    protected abstract val dropdownLayoutId: Int

    /**
     * Called with main true for the closed spinner view and false for dropdown rows.
     */
    protected abstract fun TextView.bind(item: T, position: Int, main: Boolean)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        getAdapterView(true, position, convertView, parent, mainItemLayoutId)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        getAdapterView(false, position, convertView, parent, dropdownLayoutId)

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): T = items[position]

    operator fun get(position: Int) = getItem(position)

    operator fun contains(item: T) = items.contains(item)

    fun indexOf(item: T) = items.indexOf(item)

    /**
     * Returns -1 when no item matches, as indexOf(item) does.
     */
    fun indexOf(predicate: (T) -> Boolean) = items.indexOfFirst(predicate)

    private fun getAdapterView(
        forMain: Boolean,
        position: Int,
        convertView: View?,
        parent: ViewGroup,
        @LayoutRes layoutId: Int
    ): TextView {
        // The cast requires both layouts to have a TextView root; a recycled convertView is reused
        // as it is.
        val itemView = (convertView ?: parent.inflateChild(layoutId)) as TextView
        val drawableRight = if (forMain) itemView.context.getDrawableCompat(dropdownIcon) else null
        // Passing null explicitly also clears any drawable left on a recycled view.
        itemView.setCompoundDrawablesCompat(null, null, drawableRight, null)
        itemView.bind(this[position], position, forMain)
        return itemView
    }
}
