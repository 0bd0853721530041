/*
 * Shows every sport as a simple list_item_simplified row with a blue-tinted icon. Tapping a row
 * passes the sport's id to the listener given to the constructor.
 */
package com.torrodex.coach.presentation.common.view.sport_list.adapter

import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.domain.SportData
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.databinding.ListItemSimplifiedBinding
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.extensions.inflate

class FullSportListAdapter(
    private val sportItemClickListener: (Int) -> Unit
) : BaseRecyclerAdapter.Homogeneous<SportData, FullSportListAdapter.ViewHolder>(false) {

    /**
     * Every row uses the same holder, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(R.layout.list_item_simplified.inflate(parent, false), sportItemClickListener)

    class ViewHolder(
        view: View,
        private val listener: (Int) -> Unit
    ) : BaseRecyclerAdapter.Homogeneous.BaseViewHolder<SportData>(view) {

        private val binding = ListItemSimplifiedBinding.bind(view)
        // The click listener is set again on every bind, so a recycled row reports the id of the
        // model it now shows.
        override fun bind(model: SportData) = with(binding) {
            label.text = model.name
            icon.setColorFilter(root.context.getColorCompat(R.color.blue))
            icon.setImageResource(model.icon)
            root.setOnClickListener { listener(model.id) }
        }
    }
}
