/*
 * Lists file descriptors by name in a recycler and sends a tap on a row to one callback and a long
 * press to the other. The adapter only inflates rows and hands both callbacks to each holder.
 * Binding sets the title and attaches fresh listeners to the row's root for the model it now
 * shows.
 */
package com.torrodex.coach.articles.debugoptions

import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.articles.bindings.TitleBinding
import com.torrodex.coach.articles.consent2.DcFileDescriptor
import com.torrodex.coach.articles.extensions.inflateLayout
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.geonaute.geonaute.R

class DebugFileAdapter(

        private val listener: (item: DcFileDescriptor) -> Unit,

        private val longListener: (item: DcFileDescriptor) -> Unit

) : BaseDiffAdapter.SimpleAdapter<DcFileDescriptor, DebugFileAdapter.FileViewHolder>(hasStableIds = true) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val layout = R.layout.item_debug_file.inflateLayout(parent)
        return FileViewHolder(layout, listener, longListener)
    }

    class FileViewHolder(
            view: View,
            private val listener: (item: DcFileDescriptor) -> Unit,
            private val longListener: (item: DcFileDescriptor) -> Unit) : BaseDiffAdapter.SimpleAdapter.ModelViewHolder<DcFileDescriptor>(view) {

        private val binding = TitleBinding.bind(view)

        override fun bind(model: DcFileDescriptor) {
            binding.title.text = model.name
            // Listeners are set again on every bind, so a recycled row calls back with its current
            // model rather than an earlier one.
            binding.root.setOnClickListener { listener(model) }
            binding.root.setOnLongClickListener {
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                longListener(model)
                true
            }
        }
    }

}
