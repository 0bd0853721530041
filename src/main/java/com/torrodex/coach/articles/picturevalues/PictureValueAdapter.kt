/*
 * Shows picture values as clickable rows inside a diff-based list adapter. onCreateViewHolder
 * inflates each row and hands it the listener given to the adapter, and bind shows an item's
 * label, tinted image and selected state. A tap only reports the item's type and the opposite of
 * its current selection; the row itself changes only when new items are bound.
 */
package com.torrodex.coach.articles.picturevalues

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torrodex.coach.presentation.databinding.ItemPictureValueBinding
import com.torrodex.coach.articles.extensions.getTintedDrawable
import com.torrodex.coach.articles.wm.PictureValueType
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.geonaute.geonaute.R

class PictureValueAdapter(private val valueSelectedListener: (type: PictureValueType, selected: Boolean) -> Unit)
    : BaseDiffAdapter.SimpleAdapter<PictureValueDisplayItem, PictureValueAdapter.ValueViewHolder>() {

    class ValueViewHolder(private val binding: ItemPictureValueBinding,
                          private val valueSelectedListener: (type: PictureValueType, selected: Boolean) -> Unit) :
        BaseDiffAdapter.SimpleAdapter.ModelViewHolder<PictureValueDisplayItem>(binding.root) {

        /**
         * Selection drives three things together: a bold label, a white rather than blue icon
         * tint, and the container's selected state.
         */
        override fun bind(model: PictureValueDisplayItem) {
            binding.valueName.text = model.name
            // With a null typeface, this keeps the default font and only switches its style.
            binding.valueName.setTypeface(null, if (model.selected)  Typeface.BOLD else Typeface.NORMAL)

            binding.valueImage.setImageDrawable(
                binding.root.context.getTintedDrawable(model.image, if (model.selected) R.color.white else R.color.blue))

            binding.valueContainer.isSelected = model.selected

            binding.root.setOnClickListener {
                // The model is not changed here, so repeated taps before the next rebind all send
                // the same value.
                valueSelectedListener(model.type, !model.selected)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ValueViewHolder(ItemPictureValueBinding.inflate(LayoutInflater.from(parent.context), parent, false), valueSelectedListener)
}
