/*
 * Flexbox layout manager for the column overlay whose span count and two extra settings switch
 * once there are more than 3 items.
 */
package com.torrodex.coach.presentation.overlay.widget.values.column

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.overlay.widget.values.DCFlexboxLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap

class ColumnValuesLayoutManager(
    context: Context,
    @FlexDirection flexDirection: Int = FlexDirection.ROW,
    @FlexWrap flexWrap: Int = FlexWrap.WRAP
) : DCFlexboxLayoutManager(context, flexDirection, flexWrap) {

    override fun getSpanCount(): Int {
        // For example, 4 or more items give 2 spans, and 1 to 3 items give 3.
        return if (itemCount > 3) 2 else 3
    }

    override fun requiresEqualSizing() = false

    /**
     * Runs after super on every item change, so the settings always follow the current count: 3
     * and 1 above three items, 5 and 0 otherwise.
     */
    override fun onItemsChanged(recyclerView: RecyclerView) {
        super.onItemsChanged(recyclerView)

        // flexbox settings depend on the number of values
        j0(if (itemCount > 3) 3 else 5)
        i0(if (itemCount > 3) 1 else 0)
    }

}
