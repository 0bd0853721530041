/*
 * Binds a Sport to an icon and label row and reports clicks by adapter position. The selected flag
 * switches the label, icon tint, background and indicator together. A selected row shows a white
 * icon on a cobalt background with the indicator visible. An unselected row shows a cobalt icon on
 * a transparent background with the indicator gone.
 */
package com.torrodex.coach.articles.pageitem

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.bindings.IconIndicatorLabelBinding
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.extensions.getTintedDrawable
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.metrics.Sport
import com.geonaute.geonaute.R

class PageItemViewHolder(view: View, itemClickListener: (Int) -> Unit)
    : RecyclerView.ViewHolder(view) {

    private val binding = IconIndicatorLabelBinding.bind(view)

    init {
        binding.root.setOnClickListener {
            // a negative position means the holder is not bound to an adapter item
            if (bindingAdapterPosition >= 0) {
                // Passes only the position, so the listener must look up the item in its own list.
                itemClickListener.invoke(bindingAdapterPosition)
            }
        }
    }

    fun bind(item: Sport, selected: Boolean) {
        binding.label.setText(item.getLabel())
        // The activated state lets the label's look follow the selection.
        binding.label.isActivated = selected
        binding.icon.setImageDrawable(binding.root.context.getTintedDrawable(item.getIconRes(),
                if (selected) R.color.white else R.color.vtmn_cobalt500))
        binding.layout.background = binding.root.context.getDrawableOrNull(
                if (selected) R.color.vtmn_cobalt500 else R.color.transparent)
        binding.indicator.setVisibleOrGone(selected)
    }
}
