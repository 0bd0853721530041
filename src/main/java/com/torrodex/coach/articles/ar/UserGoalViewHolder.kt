/*
 * Binds one user goal to a row with its title, a Glide thumbnail and a selection mark, and reports
 * clicks by adapter position; selection and an enabled flag decide which rows accept touches and
 * how faded they look.
 */
package com.torrodex.coach.articles.ar

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.bindings.SelectedIconLabelBinding
import com.torrodex.coach.articles.extensions.isContextAlive
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.glide.GlideHelper
import com.torrodex.coach.articles.glide.loadUrlWithCache
import com.torrodex.coach.articles.usergoals.UserGoalDomain
import com.geonaute.geonaute.R

class UserGoalViewHolder(
	view: View,
	itemClickListener: (Int) -> Unit
) : RecyclerView.ViewHolder(view) {

	private val binding = SelectedIconLabelBinding.bind(view)

	init {
		binding.root.setOnClickListener { onItemClick(itemClickListener, it) }
	}

	private fun onItemClick(itemClickListener: (Int) -> Unit, it: View?) {
		// A negative position means the holder has no current adapter item, so the click is
		// dropped.
		if (adapterPosition >= 0) itemClickListener(adapterPosition)
	}

	@SuppressLint("RestrictedApi")
	fun bindItem(item: UserGoalDomain, selected: Boolean, enabled: Boolean) {
		binding.label.text = item.listTitle
		binding.label.isActivated = selected
		binding.icon.let {
			val placeholder = R.drawable.ic_placeholder_image
			it.context.takeIf { it.isContextAlive() }?.let { c ->
				val requestManager = GlideHelper.with(c)
				// Clearing first cancels any load still pending for the item this recycled view
				// showed before.
				requestManager.clear(it)
				requestManager.loadUrlWithCache(item.thumbnailImage)?.placeholder(placeholder)?.into(it)
			}
		}
		binding.selectedImage.setVisibleOrGone(selected)
		// when enabled -> everything is enabled. If not: only selected are still enabled
		binding.rootContainer.isEnabled = selected || enabled
		// Selected wins over disabled: a selected row gets a faded icon (0.2) and a full label
		// even when enabled is false.
		when {
			selected -> {
				binding.icon.alpha = .2f; binding.label.alpha = 1f
			}
			enabled == false -> {
				binding.icon.alpha = .3f; binding.label.alpha = .3f
			}
			else -> {
				binding.icon.alpha = 1f; binding.label.alpha = 1f
			}
		}
	}
}
