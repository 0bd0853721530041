package com.torrodex.coach.presentation.overlay.style

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleItem
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.databinding.ItemPictureStyleBinding
import com.torrodex.coach.presentation.extensions.changeVisibility

/**
 * The picture styles, side by side: each shows its image and name, the chosen one is marked, and
 * a tap hands the style to [onStyleClick]. With [showError] each style shows the error mark.
 */
class StyleRecyclerAdapter(
    private val onStyleClick: (PictureStyleItem) -> Unit
) : BaseRecyclerAdapter.Homogeneous<PictureStyleItem, StyleRecyclerAdapter.StyleViewHolder>() {

    var showError = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StyleViewHolder(ItemPictureStyleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class StyleViewHolder(private val binding: ItemPictureStyleBinding) : BaseViewHolder<PictureStyleItem>(binding.root) {

        override fun bind(model: PictureStyleItem) {
            binding.styleName.text = model.name
            binding.styleContainer.isSelected = model.selected
            binding.errorView.changeVisibility(showError)
            Glide.with(binding.styleImage).load(model.iconUrl).into(binding.styleImage)
            binding.root.setOnClickListener { onStyleClick(model) }
        }
    }
}
