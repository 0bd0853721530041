/*
 * Binds DCListEntry models to rows of a recycler list. Each holder is created from one row layout.
 * On bind it fills the title, an optional description, an optional icon, a click action and an
 * optional trailing value from the entry.
 */
package com.torrodex.coach.presentation.common.list

import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.databinding.ListItemBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.extensions.inflate

class DCListAdapter(initWith: List<DCListEntry> = listOf())
    : BaseRecyclerAdapter.Homogeneous<DCListEntry, DCListAdapter.ViewHolder>() {

    init {
        // Entries passed to the constructor become the starting list, which is empty by default.
        items = initWith
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(R.layout.list_item.inflate(parent))
    }

    class ViewHolder(view: View) : BaseRecyclerAdapter.Homogeneous.BaseViewHolder<DCListEntry>(view) {

        private val binding = ListItemBinding.bind(view)

        override fun bind(model: DCListEntry) = binding.run {
            label.text = model.title
            desc.text = model.desc ?: ""
            // Visibility follows whether the description is null, and the text is cleared as well,
            // so a reused row shows nothing from its previous entry.
            desc.changeVisibility(model.desc != null)
            icon.setImageDrawable(model.icon)
            icon.changeVisibility(model.icon != null)
            // entries without a click action only show a placeholder toast
            root.setOnClickListener {
                model.onClick?.invoke()
                        ?: Toast.makeText(root.context, "Not implemented yet!", Toast.LENGTH_SHORT).show()
            }
            if (model.value != null) {
                // The value is shown with a trailing space, so "5" appears as "5 ".
                state.text = "${model.value} "
                state.setTextColor(root.context.getColorCompat(R.color.grey_dark_opac_80))
            } else {
                // Holders are reused across entries, so without this reset a row with no value
                // would keep showing the previous entry's value.
                state.text = ""
            }
        }
    }
}
