/*
 * Binds ItemModel entries to the same ListItemBinding rows, showing title, icon and an optional
 * description, with the state text always hidden. Holders get the adapter's click callback and
 * pass it the bound model's id on tap.
 */
package com.torrodex.coach.articles.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torrodex.coach.presentation.databinding.ListItemBinding
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.items.ItemId
import com.torrodex.coach.articles.items.ItemModel
import com.torrodex.coach.articles.mvp.BaseDiffAdapter

class ItemAdapter(itemClickListener: (ItemId) -> Unit) :
  BaseDiffAdapter.SimpleAdapter<ItemModel, ItemAdapter.ItemViewHolder>() {

  private val clickListener = itemClickListener

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ListItemBinding.inflate(
    LayoutInflater.from(parent.context), parent, false
  ).run {
    ItemViewHolder(this, clickListener)
  }

  class ItemViewHolder(private val binding: ListItemBinding, private val clickListener: (ItemId)-> Unit) :
    BaseDiffAdapter.SimpleAdapter.ModelViewHolder<ItemModel>(binding.root) {
    override fun bind(model: ItemModel) = with(binding) {
      label.setText(model.title)
      // apply returns the non-null resource id, so the elvis branch runs and hides the description
      // only when descriptionRes is null.
      model.descriptionRes?.apply {
        desc.setText(this)
        desc.setVisibleOrGone(true)
      } ?: desc.setVisibleOrGone(false)
      icon.setImageResource(model.iconRes)
      state.setVisibleOrGone(false)
      // The listener is replaced on each bind, so a recycled row reports its current model's id.
      root.setOnClickListener { clickListener.invoke(model.id) }
    }
  }
}
