/*
 * Sets up the flexbox layout for the blue value list so that its arrangement follows the item
 * count. Both spanCount and onItemsChanged branch on itemCount > 3: up to three items sit on one
 * unwrapped line spaced evenly, and four or more wrap with space between them, with a span count
 * of 2 instead of 3.
 */
package com.torrodex.coach.presentation.overlay.widget.values.blue

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.overlay.widget.values.DCFlexboxLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent

/**
 * @param flexDirection View layout direction. Valid values are [FlexDirection.ROW],
 * [FlexDirection.ROW_REVERSE], [FlexDirection.COLUMN], and [FlexDirection.COLUMN_REVERSE]
 * @param flexWrap   Wrapping configuration. Valid values are [FlexWrap.NOWRAP],
 * [FlexWrap.WRAP], and [FlexWrap.WRAP_REVERSE]
 */
class BlueFlexboxLayoutManager @JvmOverloads constructor(
    context: Context,
    @FlexDirection flexDirection: Int = FlexDirection.ROW,
    @FlexWrap flexWrap: Int = FlexWrap.WRAP
) :
    DCFlexboxLayoutManager(context, flexDirection, flexWrap) {

    /**
     * Items may differ in size, so they are not forced to equal widths.
     */
    override val requiresEqualSizing: Boolean = false

    /**
     * Read on each access, so it follows the current itemCount, e.g. 4 items give 2 and 3 items
     * give 3.
     */
    override val spanCount: Int
        get() = if (itemCount > 3)
            2
        else
            3

    override fun onItemsChanged(recyclerView: RecyclerView) {
        super.onItemsChanged(recyclerView)

        // Runs after the superclass handles the change, so justification and wrapping are reset
        // from the new count every time the items change.
        justifyContent = if (itemCount > 3)
            JustifyContent.SPACE_BETWEEN
        else
            JustifyContent.SPACE_EVENLY


        // Three or fewer items never wrap and stay on one line.
        flexWrap = if (itemCount > 3)
            FlexWrap.WRAP
        else
            FlexWrap.NOWRAP
    }
}
