/*
 * Holds one sport row and draws it in a selected or plain style. The listener set once in init
 * passes the row's current adapter position to the callback. bind sets the label, icon tint,
 * background and indicator from the selected flag.
 */
package com.torrodex.coach.presentation.common.view.sport_list.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.SportData
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.databinding.ItemSelectSportBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.colorizeDrawable
import com.torrodex.coach.presentation.extensions.getDrawableCompat

class SelectableSportItemViewHolder(
        view: View,
        itemClickListener: (position: Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val binding = ItemSelectSportBinding.bind(view)

    init {
        binding.root.setOnClickListener {
            // adapterPosition is negative while the holder has no current position, such as after
            // its item was removed, so those clicks are dropped.
            if (adapterPosition >= 0) {
                itemClickListener(adapterPosition)
            }
        }
    }

    fun bind(
             item: SportData,
             selected: Boolean
    ) {
        with(binding) {
            label.text = item.name
            label.isActivated = selected
            // Selected rows swap colours: a white icon on blue instead of a blue icon on
            // transparent.
            icon.setImageDrawable(binding.root.context.colorizeDrawable(item.icon, if (selected) R.color.white else R.color.blue))
            backgroundFrame.background = binding.root.context.getDrawableCompat( if (selected) R.color.blue else R.color.transparent)
            indicator.changeVisibility(selected)
        }
    }

}
