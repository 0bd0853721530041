/*
 * Fills a content preview row with an image, title, weekly frequency and rating, then forwards
 * clicks as the row's adapter position. Subclasses can hook onContentBound, which bind calls last,
 * after every view is set.
 */
package com.torrodex.coach.articles.content5

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.bindings.ContentPreviewItemBinding
import com.torrodex.coach.articles.extensions.isContextAlive
import com.torrodex.coach.articles.glide.DcGlideOptions
import com.torrodex.coach.articles.glide.GlideHelper
import com.torrodex.coach.articles.glide.loadUrlWithCache
import com.torrodex.coach.articles.content4.ContentPreview
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R

abstract class ContentViewHolder(view: View,private val clickListener: (Int) -> Unit ) : RecyclerView.ViewHolder(view) {
    protected  val binding = ContentPreviewItemBinding.bind(view)

    /**
     * bindingAdapterPosition is read at click time, so it reflects moves made after binding; it is
     * RecyclerView.NO_POSITION if the holder is no longer bound.
     */
    private fun onItemClicked(view: View) {
        clickListener(bindingAdapterPosition)
    }

    fun bind(content:ContentPreview) {

        val image = binding.contentPreviewItemImage
        val context: Context = image.context
        // When isContextAlive rejects the context, no image is loaded and the view keeps whatever
        // image it already held.
        if (isContextAlive(context)) {
            val requestManager = GlideHelper.with(context)
            requestManager.l(image)
            val builder = requestManager.loadUrlWithCache(content.image)
            builder.a(DcGlideOptions.centerCropOptions)?.C0(image)
        }

        // a frequency of -100 means the content has no weekly frequency
        val withFrequency = content.frequency != -100

        binding.title.text=content.title
        // Hiding the subtitle frees a third line for the title.
        binding.title.maxLines = if (withFrequency) 2 else 3

        val subtitle = binding.contentPreviewItemSubtitle
        subtitle.text=TextFormatterImpl.getPluralText(R.plurals.Program_Catalog_Program_List_Week_Frequency, content.frequency)

        subtitle.visibility = if (withFrequency) View.VISIBLE else View.GONE

        // ratings
        content.stats?.let {
            binding.rating.rating = it.averageRating.toFloat()
            val reviews = it.reviewsCount
            val textRating = TextFormatterImpl.getPluralText(R.plurals.Common_Widget_reviews_Reviews, reviews)
            binding.reviewLabel.text=textRating
        } ?: run {
            binding.rating.rating = 0f
            binding.reviewLabel.text = ""
        }

        binding.root.setOnClickListener(::onItemClicked)


        onContentBound()
    }

    //for overriding
    open fun onContentBound() {

    }

}
