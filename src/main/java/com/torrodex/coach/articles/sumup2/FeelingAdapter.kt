/*
 * Shows every SumUpFeeling constant as a clickable row of smiley, name and text, and passes the
 * tapped feeling to the callback given at construction. The adapter creates holders that share
 * that callback; each holder binds one feeling and reports it on click.
 */
package com.torrodex.coach.articles.sumup2

import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.articles.bindings.SumUpFeelingItemBinding
import com.torrodex.coach.articles.extensions.inflateDetached
import com.torrodex.coach.articles.glide.SumUpFeeling
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.geonaute.geonaute.R

class FeelingAdapter(
    private val onFeelingSelected: (SumUpFeeling) -> Unit
) : BaseDiffAdapter.SimpleAdapter<SumUpFeeling, FeelingAdapter.FeelingViewHolder>() {

    init {
        // The list is filled once with all enum constants in declaration order, so no caller needs
        // to supply items.
        items = SumUpFeeling.values().toList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeelingViewHolder {

        return FeelingViewHolder(
            parent.inflateDetached(R.layout.item_feeling),
            onFeelingSelected
        )
    }

    class FeelingViewHolder(
        view: View,
        private val listener: (SumUpFeeling) -> Unit
    ) : BaseDiffAdapter.SimpleAdapter.ModelViewHolder<SumUpFeeling>(view) {

        private val binding by lazy { SumUpFeelingItemBinding.bind(itemView) }

        override fun bind(model: SumUpFeeling) {
            binding.apply {
                itemImage.setImageResource(model.smileyRes)
                itemName.setText(model.nameRes)
                itemText.setText(model.textRes)
                // Rebinding replaces the listener, so a recycled row reports the feeling it
                // currently shows.
                root.setOnClickListener { notifySelected(model, it) }
            }
        }

        private fun notifySelected(model: SumUpFeeling, view: View) {
            listener(model)
        }
    }
}
