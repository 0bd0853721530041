/*
 * Lists DCFileDescriptor entries by name and turns taps on rows into callbacks. onCreateViewHolder
 * inflates item_debug_file and passes both constructor callbacks into each DebugFileViewHolder.
 * The holder binds the descriptor's name to the title and sends a short tap to listener and a long
 * press to longListener, each with the bound model.
 */
package com.torrodex.coach.presentation.debug.folder

import android.view.View
import android.view.ViewGroup

import com.torrodex.coach.domain.entities.debug.DCFileDescriptor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.databinding.ItemDebugFileBinding
import com.torrodex.coach.presentation.extensions.inflate

/**
 * Simple adapter with filenames
 */
class DebugFileAdapter(
        private val listener: (DCFileDescriptor) -> Unit,
        private val longListener: (DCFileDescriptor) -> Unit
) : BaseRecyclerAdapter.Homogeneous<DCFileDescriptor, DebugFileAdapter.DebugFileViewHolder>(true) {

    class DebugFileViewHolder(
            itemView: View,
            private val listener: (DCFileDescriptor) -> Unit,
            private val longListener: (DCFileDescriptor) -> Unit
    ) : BaseViewHolder<DCFileDescriptor>(itemView) {

        private val vb = ItemDebugFileBinding.bind(itemView)

        /**
         * Listeners are set again on every bind, so a recycled row always reports the descriptor
         * it currently shows.
         */
        override fun bind(model: DCFileDescriptor) = with(vb) {
            title.text = model.name
            root.setOnClickListener {
                listener.invoke(model)
            }
            root.setOnLongClickListener {
                longListener.invoke(model)
                // Returning true consumes the long press, so the row does not also fire its normal
                // click handler.
                true
            }
            Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugFileViewHolder {
        return DebugFileViewHolder(R.layout.item_debug_file.inflate(parent), listener, longListener)
    }
}
