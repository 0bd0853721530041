/*
 * Shows an illustration content block by loading its image URL through Glide into the image view.
 */
package com.torrodex.coach.presentation.main.articles.advice.details.adapter.holder

import android.view.View
import com.torrodex.coach.domain.entities.articles.content.DCArticleContent
import com.torrodex.coach.domain.entities.articles.content.DCArticleContentIllustration
import com.torrodex.coach.presentation.common.GlideApp
import com.torrodex.coach.presentation.common.loadWithCache
import com.torrodex.coach.presentation.databinding.ItemAdviceDetailsParagraphRichBinding

internal class ContentImageViewHolder(view: View) : AbstractContentViewHolder<DCArticleContent>(view) {

    private val binding = ItemAdviceDetailsParagraphRichBinding.bind(view)

    override fun bind(model: DCArticleContent) {
        // The pending Glide request on this view is cleared before the new load starts, so a
        // recycled row does not finish loading the previous item's image.
        with(binding.itemAdviceDetailsImage) {
            (model as DCArticleContentIllustration).imageUrl
                .let { url -> GlideApp.with(this).apply { clear(this@with) }.loadWithCache(url) }
                ?.into(this)
        }
    }
}
