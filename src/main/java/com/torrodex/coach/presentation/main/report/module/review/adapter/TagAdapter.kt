/*
 * Shows tag strings as rows and passes the tapped tag to the callback given at construction.
 * Unlike the feeling list, this class sets no items itself, and each view holder only writes the
 * string into its text view.
 */
package com.torrodex.coach.presentation.main.report.module.review.adapter

import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.databinding.ItemTagBinding
import com.torrodex.coach.presentation.extensions.inflateView

class TagAdapter(
    private val onTagSelected: (String) -> Unit
) : BaseRecyclerAdapter.Homogeneous<String, TagAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent.inflateView(R.layout.item_tag), onTagSelected)

    class ViewHolder(view: View, private val listener: (String) -> Unit) : BaseRecyclerAdapter.Homogeneous.BaseViewHolder<String>(view) {

        private val binding by lazy { ItemTagBinding.bind(view) }

        override fun bind(model: String) = with (binding) {

            tagText.text = model

            // The listener is replaced on each bind, so a reused row reports the tag it currently
            // displays.
            root.setOnClickListener { listener.invoke(model) }
        }

    }

}
