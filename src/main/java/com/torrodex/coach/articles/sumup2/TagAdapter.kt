/*
 * Lists plain strings as tappable tags and forwards the tapped string to the callback given at
 * construction. Unlike the feeling list it starts with no items, so the owner must assign them;
 * each holder shares the callback and reports its bound tag on click.
 */
package com.torrodex.coach.articles.sumup2

import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.articles.bindings.TagBinding
import com.torrodex.coach.articles.extensions.inflateDetached
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.geonaute.geonaute.R

class TagAdapter(
    private val onTagSelected: (String) -> Unit
) : BaseDiffAdapter.SimpleAdapter<String, TagAdapter.TagViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(
            parent.inflateDetached(R.layout.item_tag),
            onTagSelected
        )
    }

    class TagViewHolder(
        view: View,
        private val listener: (String) -> Unit
    ) : BaseDiffAdapter.SimpleAdapter.ModelViewHolder<String>(view) {

        /**
         * Bound on first use and then reused for every later bind of this row's view.
         */
        private val binding by lazy { TagBinding.bind(itemView) }

        override fun bind(model: String) {
            binding.apply {
                tagText.text = model
                root.setOnClickListener { notifySelected(model, it) }
            }
        }

        private fun notifySelected(model: String, view: View) {
            listener(model)
        }
    }
}
