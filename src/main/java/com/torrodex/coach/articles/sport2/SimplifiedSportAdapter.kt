/*
 * Lists sports as icon-and-label rows and reports the id of the tapped sport. The base adapter is
 * built with diffing disabled. onCreateViewHolder inflates each row and hands it the constructor's
 * click listener, which the holder calls from a click handler it sets on every bind.
 */
package com.torrodex.coach.articles.sport2

import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.articles.bindings.IconIndicatorLabelBinding
import com.torrodex.coach.articles.extensions.inflateLayout
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.metrics.Sport
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.geonaute.geonaute.R

class SimplifiedSportAdapter(private val sportItemClickListener: (sportId: Int) -> Unit) : BaseDiffAdapter.SimpleAdapter<Sport, SimplifiedSportAdapter.SimplifiedSportViewHolder>(diffEnabled = false) {

    class SimplifiedSportViewHolder(view: View, private val listener: (Int) -> Unit) : BaseDiffAdapter.SimpleAdapter.ModelViewHolder<Sport>(view) {

        private val binding = IconIndicatorLabelBinding.bind(view)
        override fun bind(model: Sport) {
            binding.apply {
                label.text = model.label
                val context = binding.root.context
                // The icon is always tinted with the resolved blue color before its image is set,
                // so every sport shows the same tint.
                icon.setColorFilter(context.resolveColor(R.color.blue))
                icon.setImageResource(model.iconResId)
                root.setOnClickListener { onItemClicked(model, it) }
            }
        }

        /**
         * Only the sport's id reaches the listener; the clicked view is not used.
         */
        private fun onItemClicked(model: Sport, view: View) {
            listener(model.id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimplifiedSportViewHolder {
        return SimplifiedSportViewHolder(R.layout.list_item_simplified.inflateLayout(parent, false), listener = sportItemClickListener)
    }
}
