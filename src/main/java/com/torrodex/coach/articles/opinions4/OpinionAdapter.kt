/*
 * Shows a list of Advice entries as cards, each with a title, a star rating, a pluralized review
 * count and an optional image loaded through Glide. The adapter owns the list in items, and
 * setItems replaces it wholesale. Each ViewHolder reports a tap as its adapter position. The
 * adapter's itemClickHandler turns that position back into an Advice before calling listener.
 */
package com.torrodex.coach.articles.opinions4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.presentation.databinding.ItemOpinionResourceBinding
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.extensions.isContextAlive
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.glide.GlideHelper
import com.torrodex.coach.articles.glide.loadUrlWithCache
import com.bumptech.glide.request.RequestOptions
import com.geonaute.geonaute.R

class OpinionAdapter(private val listener: (Advice) -> Unit) : RecyclerView.h<OpinionAdapter.ViewHolder>() {
    internal val items = ArrayList<Advice>()
    /**
     * getOrNull drops stale or NO_POSITION (-1) indexes, such as a tap that lands while a row is
     * being removed, so listener is only called with an item that exists.
     */
    private val itemClickHandler = { position: Int ->
        items.getOrNull(position)?.let(listener)
    }

    fun getItems(): List<Advice> = items

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_opinion_resource, parent, false)
        return ViewHolder(
            view,
            itemClickHandler
        )
    }

    fun setItems(items: List<Advice>) {
        this.items.clear()
        this.items.addAll(items)
        // No diff is computed, so every visible row is rebound after a replacement.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(view: View, val clickListener: (Int) -> Unit) : RecyclerView.e0(view) {
        private val binding = ItemOpinionResourceBinding.bind(view)
        private val clickAction = { _: View ->
            clickListener(adapterPosition)
        }

        /**
         * The image side is the card height minus one margin, leaving room around the picture
         * inside the card.
         */
        private val imageSize: Int = view.context.resources.getDimensionPixelSize(R.dimen.articles_advice_list_card_height) - 
                view.context.resources.getDimensionPixelSize(R.dimen.ggl_margin)
        
        private val requestOptions: RequestOptions = RequestOptions().override(imageSize).c().centerInside()

        fun bind(item: Advice) {
            binding.root.setOnClickListener(clickAction)
            binding.title.text = item.title
            binding.subtitle.setVisibleOrGone(false)

            binding.rating.setRating(item.stats?.averageRating?.toFloat() ?: 0f)
            binding.reviewLabel.text = TextFormatterImpl.getPluralText(R.plurals.Common_Widget_reviews_Reviews, item.stats?.reviewsCount ?: 0)
            binding.rating.isEnabled = item.stats != null

            item.illustration.url?.also {
                val imageView = binding.image
                val context = imageView.context
                if (context.isContextAlive) {
                    val rm = GlideHelper.with(context)
                    // Clearing first cancels any load still pending for the item this recycled
                    // view showed before, so an older image cannot arrive after the new one.
                    rm.clear(imageView)
                    rm.loadUrlWithCache(it).apply(requestOptions)?.let { requestBuilder ->
                        requestBuilder.into(imageView)
                    }
                }
            } ?: binding.image.context.takeIf { it.isContextAlive }?.let { GlideHelper.with(it).clear(binding.image) }
            binding.statusLabel.setVisibleOrGone(false)
        }
    }
}
