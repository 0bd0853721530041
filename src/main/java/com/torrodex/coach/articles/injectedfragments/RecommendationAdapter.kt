/*
 * Adapter that shows content previews as recommendation rows and reports the tapped preview to the
 * caller.
 */
package com.torrodex.coach.articles.injectedfragments

import android.view.ViewGroup
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.torrodex.coach.articles.content4.ContentPreview

class RecommendationAdapter(
    private val clickListener: (ContentPreview) -> Unit
) : BaseDiffAdapter<ContentPreview, RecommendationViewHolder>(false) {

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) =
        holder.bind(items[position])

    /**
     * The holder reports a position, and items is read only when the click happens, so the
     * callback gets the item at that position now.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecommendationViewHolder(parent) { clickListener(items[it]) }
}
