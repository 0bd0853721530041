/*
 * Attaches a LINE ListDividerDecoration that uses the divider_list_content drawable, by default
 * leaving the last item without a divider; if getDrawableOrNull returns null, no decoration is
 * added.
 */
package com.torrodex.coach.articles.pp

import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.geonaute.geonaute.R

fun RecyclerView.addListDivider(
    skipEndItemsCount: Int = 1,
    skipStartItemsCount: Int = 0
) {
    context.getDrawableOrNull(R.drawable.divider_list_content)?.let {
        addItemDecoration(
            ListDividerDecoration(
                divider = it,
                skipStartItemsCount = skipStartItemsCount,
                skipEndItemsCount = skipEndItemsCount
            )
        )
    }
}
