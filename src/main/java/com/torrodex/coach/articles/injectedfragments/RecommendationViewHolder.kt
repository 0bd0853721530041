/*
 * Inflates the item_content_preview layout into the parent and passes the position callback
 * unchanged to ContentViewHolder.
 */
package com.torrodex.coach.articles.injectedfragments

import android.view.ViewGroup
import com.torrodex.coach.articles.extensions.inflateLayout
import com.torrodex.coach.articles.content5.ContentViewHolder
import com.geonaute.geonaute.R

class RecommendationViewHolder(parentView: ViewGroup, onRecommendationClickedListener: (Int) -> Unit) :
    ContentViewHolder(R.layout.item_content_preview.inflateLayout(parentView), onRecommendationClickedListener)
