/*
 * Shows a section header label, set either from a string resource id resolved through the view's
 * context or from a ready string.
 */
package com.torrodex.coach.presentation.main.opinions.details.adapter.vh

import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.databinding.ItemHeaderBinding

class HeaderViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    private val binding = ItemHeaderBinding.bind(view)

    fun bind(@StringRes stringId: Int) = with(binding) {
        itemHeaderLabel.text = root.context.getString(stringId)
    }

    fun bind(string: String) = with(binding) {
        itemHeaderLabel.text = string
    }
}
