/*
 * Loads an ImageContent item's imageUrl into the image view through Glide. The load is skipped
 * when the view's context is no longer alive. The view's visibility is never changed here.
 */
package com.torrodex.coach.articles.items

import android.view.View
import com.torrodex.coach.articles.bindings.AdviceDetailsImageBinding
import com.torrodex.coach.articles.content.ArticleContent2
import com.torrodex.coach.articles.content.ImageContent
import com.torrodex.coach.articles.extensions.isContextAlive
import com.torrodex.coach.articles.glide.GlideHelper
import com.torrodex.coach.articles.glide.loadUrlWithCache

class ImageViewHolder(view: View) : ItemViewHolder<ArticleContent2>(view) {
    private val binding = AdviceDetailsImageBinding.bind(view)

    override fun bindItem(model: ArticleContent2) {
        with(binding.image) {
            val content = model as ImageContent
            val context = context
            if (context.isContextAlive()) {
                val requestManager = GlideHelper.with(context)
                // Cancels any request left from this recycled view's previous bind, so a stale
                // image cannot land after rebinding.
                requestManager.clear(this)
                // If loadUrlWithCache returns null, no request is attached and the view stays
                // cleared.
                requestManager.loadUrlWithCache(content.imageUrl)?.into(this)
            }
        }
    }
}
