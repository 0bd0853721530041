/*
 * Shows text lines in a RecyclerView. Each String item is bound to its own inflated row, and that
 * row's line view displays the string unchanged.
 */
package com.torrodex.coach.presentation.debug.reader

import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.databinding.ItemDebugFileLineBinding
import com.torrodex.coach.presentation.extensions.inflate

class DebugFileLinesAdapter : BaseRecyclerAdapter.Homogeneous<String, DebugFileLinesAdapter.DebugFileViewHolder>(true) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DebugFileViewHolder(
        R.layout.item_debug_file_line.inflate(parent)
    )

    class DebugFileViewHolder(view: View) : BaseRecyclerAdapter.Homogeneous.BaseViewHolder<String>(view) {

        // The binding is created once per holder from the inflated row, so bind only has to set
        // the text when a row is reused.
        private val binding = ItemDebugFileLineBinding.bind(view)

        override fun bind(model: String) {
            binding.line.text = model
        }
    }
}
