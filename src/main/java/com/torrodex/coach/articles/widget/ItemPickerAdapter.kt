/*
 * Backs a dropdown-style AdapterView with a list whose row text subclasses fill in through
 * bindItem. getView builds the closed selection from mainLayout, and getDropDownView builds open
 * rows from itemLayout. For the first or last row, firstIcon or lastIcon is used as the layout id
 * when set. Both paths go through inflateView.
 */
package com.torrodex.coach.articles.widget

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.extensions.inflateInto
import com.torrodex.coach.articles.extensions.setCompoundDrawables
import com.geonaute.geonaute.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

abstract class ItemPickerAdapter<T : Any>(
    items: List<T> = mutableListOf(),
    private val dropdownIcon: Int = R.drawable.ic_arrow_down_blue
) : BaseAdapter() {

    /**
     * Only assigning a new list triggers notifyDataSetChanged; changing the list's contents in
     * place goes unnoticed by the observer.
     */
    var items: List<T> by ItemsObserver(items, this)

    protected abstract val mainLayout: Int
    protected abstract val itemLayout: Int

    protected open val firstIcon: Int? = null
    protected open val lastIcon: Int? = null

    override fun getCount() = items.size

    override fun getItem(position: Int): T = items[position]

    /**
     * Position 0 is matched before count - 1, so with a single item that row takes the first
     * branch and never gets the footer icon.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) = when (position) {
        0 -> inflateView(
            main = false, footer = false, position = position,
            layoutId = firstIcon ?: itemLayout, parent = parent,
            convertView = convertView
        )
        // The footer flag follows lastIcon, so only a custom last row shows the dropdown icon in
        // the open list.
        count - 1 -> inflateView(
            main = false, footer = lastIcon != null, position = position,
            layoutId = lastIcon ?: itemLayout, parent = parent,
            convertView = convertView
        )
        else -> inflateView(
            main = false, footer = false, position = position,
            layoutId = itemLayout, parent = parent,
            convertView = convertView
        )
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = inflateView(
        main = true, footer = false, position = position, layoutId = mainLayout,
        parent = parent, convertView = convertView
    )

    fun containsItem(item: T): Boolean = items.contains(item)

    fun indexOfItem(item: T): Int = items.indexOf(item)

    fun indexOfFirstItem(predicate: (T) -> Boolean): Int = items.indexOfFirst(predicate)

    fun getItemAt(position: Int): T = getItem(position)

    private fun inflateView(
        main: Boolean,
        footer: Boolean,
        position: Int,
        layoutId: Int,
        parent: ViewGroup,
        convertView: View?
    ): TextView {
        // The row or main layout must have a TextView as its root view, or this cast throws.
        val view = (convertView ?: parent.inflateInto(layoutId)) as TextView
        // Only the closed view or a footer row receives the dropdown icon; every other row gets
        // null in that slot.
        view.setCompoundDrawables(null, null, if (main || footer) view.context.getDrawableOrNull(dropdownIcon) else null)
        view.bindItem(getItemAt(position), position, main)
        return view
    }

    protected abstract fun TextView.bindItem(item: T, position: Int, main: Boolean)

    private class ItemsObserver<T : Any>(
        items: List<T>,
        private val adapter: ItemPickerAdapter<T>
    ) : ObservableProperty<List<T>>(items) {
        // Fires on every assignment, even when the same list is assigned again.
        override fun afterChange(property: KProperty<*>, oldValue: List<T>, newValue: List<T>) {
            adapter.notifyDataSetChanged()
        }
    }
}
