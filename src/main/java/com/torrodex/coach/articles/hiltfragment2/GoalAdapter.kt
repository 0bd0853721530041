/*
 * Shows goal items in a RecyclerView. onCreateViewHolder inflates one item_sport row for each
 * holder, and the holder gives the base holder each item's title and image URL. The callback
 * passed to the constructor is handed to the base adapter as its overridden clickListener.
 */
package com.torrodex.coach.articles.hiltfragment2

import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.articles.extensions.inflateLayout
import com.torrodex.coach.articles.glide.BaseClickAdapter
import com.torrodex.coach.articles.session3.ArticleItem
import com.geonaute.geonaute.R

class GoalAdapter(goalClickListener: (ArticleItem) -> Unit) :
        BaseClickAdapter<ArticleItem>() {
    override val clickListener: (ArticleItem) -> Unit = goalClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalViewHolder {
        val view = R.layout.item_sport.inflateLayout(parent)
        return GoalViewHolder(view)
    }

    class GoalViewHolder(view: View) : BaseViewHolder<ArticleItem>(view) {
        override val titleProvider: (ArticleItem) -> String = { it.title }
        override val imageUrlProvider: (ArticleItem) -> String = { it.image }
    }
}
