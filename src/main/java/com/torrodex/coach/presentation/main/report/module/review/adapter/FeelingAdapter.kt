/*
 * Shows all Feeling constants as tappable rows and passes the tapped one to the callback given to
 * the adapter. The list is filled once in init, so callers only supply the callback, and each view
 * holder fills image, name and text from the Feeling's resource ids.
 */
package com.torrodex.coach.presentation.main.report.module.review.adapter

import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.Feeling
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.databinding.ItemFeelingBinding
import com.torrodex.coach.presentation.extensions.inflateView

class FeelingAdapter(
    private val onFeelingSelected: (Feeling) -> (Unit)
) : BaseRecyclerAdapter.Homogeneous<Feeling, FeelingAdapter.ViewHolder>() {

    init {
        // Rows follow the enum's declaration order.
        items = Feeling.values().toList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent.inflateView(R.layout.item_feeling), onFeelingSelected)

    class ViewHolder(view: View, val listener: (Feeling) -> (Unit)) : BaseRecyclerAdapter.Homogeneous.BaseViewHolder<Feeling>(view) {

        private val binding by lazy { ItemFeelingBinding.bind(view) }

        override fun bind(model: Feeling) = with (binding) {

            sumUpFeelingItemImage.setImageResource(model.smileyRes)
            sumUpFeelingItemName.setText(model.nameRes)
            sumUpFeelingItemText.setText(model.textRes)

            // The listener is set again on every bind, so a recycled holder reports the Feeling it
            // now shows.
            root.setOnClickListener { listener.invoke(model) }
        }

    }

}
