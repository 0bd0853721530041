/*
 * Binds InfoItemModel entries to rows inflated from ListItemBinding, showing title, description,
 * icon and a state text coloured from a resource. Each holder gets the adapter's click callback
 * and passes it the bound model's id when the row is tapped.
 */
package com.torrodex.coach.articles.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torrodex.coach.presentation.databinding.ListItemBinding
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.items.InfoItemModel
import com.torrodex.coach.articles.items.ItemId
import com.torrodex.coach.articles.mvp.BaseDiffAdapter

class InfoItemAdapter(itemClickListener: (ItemId) -> Unit) :
  BaseDiffAdapter.SimpleAdapter<InfoItemModel, InfoItemAdapter.InfoItemViewHolder>() {

  private val clickListener = itemClickListener

  /**
   * The row is inflated with attachToRoot false because the list attaches it itself.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ListItemBinding.inflate(
    LayoutInflater.from(parent.context), parent, false
  ).run {
    InfoItemViewHolder(this, clickListener)
  }

  class InfoItemViewHolder(private val binding: ListItemBinding, private val clickListener: (ItemId)-> Unit) :
    BaseDiffAdapter.SimpleAdapter.ModelViewHolder<InfoItemModel>(binding.root) {
    override fun bind(model: InfoItemModel) = with(binding) {
      label.setText(model.title)
      desc.setText(model.descriptionRes)
      icon.setImageResource(model.iconRes)
      state.setText(model.stateText)
      state.setTextColor(root.context.resolveColor(model.stateColorRes))
      // The listener is set again on every bind, so a recycled row reports the id of the model it
      // now shows.
      root.setOnClickListener { clickListener.invoke(model.id) }
    }
  }
}
