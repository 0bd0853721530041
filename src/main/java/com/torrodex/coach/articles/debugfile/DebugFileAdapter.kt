/*
 * Shows a list of text lines, one row per string: each holder is inflated from the line layout,
 * and binding writes the string into that layout's single text view.
 */
package com.torrodex.coach.articles.debugfile

import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.articles.bindings.SingleTextBinding
import com.torrodex.coach.articles.extensions.inflateLayout
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.geonaute.geonaute.R

class DebugFileAdapter :
    BaseDiffAdapter.SimpleAdapter<String, DebugFileAdapter.LineViewHolder>(unit = true) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineViewHolder =
        LineViewHolder(R.layout.item_debug_file_line.inflateLayout(parent))

    class LineViewHolder(view: View) :
        BaseDiffAdapter.SimpleAdapter.ModelViewHolder<String>(view) {

        // The binding is created once per holder, and recycled holders reuse it on every bind.
        private val binding = SingleTextBinding.bind(view)

        override fun bind(model: String) {
            binding.textView.text = model
        }
    }
}
