/*
 * Shows advice cards in a `RecyclerView`. The adapter keeps its own list, which is replaced
 * wholesale through `advices` and then fully rebound. Each view holder reports a click as an
 * adapter position, and the adapter maps that position back to the advice before calling the
 * external listener. Binding fills the title and the rating with its review-count label, using
 * zero when an advice has no review stats. It also loads the icon through Glide at a size taken
 * from dimension resources.
 */
package com.torrodex.coach.presentation.main.articles.advice.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.torrodex.coach.domain.entities.articles.DCAdvice
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.GlideApp
import com.torrodex.coach.presentation.common.loadWithCache
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.ItemOpinionResourceBinding
import com.torrodex.coach.presentation.extensions.changeVisibility

class AdvicePreviewAdapter(
        private val listener: (DCAdvice) -> Unit
) : RecyclerView.Adapter<AdvicePreviewAdapter.AdvicePreviewViewHolder>() {

    private val items = ArrayList<DCAdvice>()

    /**
     * `getOrNull` ignores clicks whose position is out of range, such as
     * `RecyclerView.NO_POSITION` (-1) for a holder no longer attached to an item.
     */
    private val positionClickListener: (Int) -> Unit = {
        items.getOrNull(it)?.let(listener)
    }

    var advices: List<DCAdvice>
        get() = items
        set(value) {
            // Contents are copied into the adapter's own list, so later changes to the caller's
            // list are not shown until `advices` is assigned again.
            with(items) {
                clear()
                addAll(value)
            }
            // Rebinds every row, because no diff between the old and new lists is computed.
            notifyDataSetChanged()
        }

    /*
    ====================================================================================
    RecyclerView.Adapter Implementation
    ====================================================================================
    */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdvicePreviewViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_opinion_resource, parent, false)
        return AdvicePreviewViewHolder(view, positionClickListener)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AdvicePreviewViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /*
    ====================================================================================
    View Holder
    ====================================================================================
    */

    class AdvicePreviewViewHolder(
            view: View,
            val listener: (Int) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val binding = ItemOpinionResourceBinding.bind(view)

        /**
         * The position is read at click time rather than at bind time, so the click maps to the
         * item the holder currently shows.
         */
        private val viewClickListener: (View) -> Unit = {
            listener(adapterPosition)
        }

        /**
         * The icon edge is the card height minus one margin; for example, a 100 px card with an 8
         * px margin gives a 92 px icon.
         */
        private val iconSize = with(view.context.resources) {
            getDimensionPixelSize(R.dimen.articles_advice_list_card_height) -
                    getDimensionPixelSize(R.dimen.ggl_margin)
        }

        /**
         * Built once per holder and reused for every icon load, sizing each image to `iconSize` on
         * both sides.
         */
        private val ICON_PROPERTIES = RequestOptions()
                .override(iconSize)
                .centerCrop()
                .centerInside()

        fun bind(item: DCAdvice) {
            with(binding) {
                root.setOnClickListener(viewClickListener)
                opinionResourceItemTitle.text = item.title
                opinionResourceItemSubtitle.changeVisibility(false)

                // An advice without review stats shows a zero rating and the plural label for zero
                // reviews.
                item.reviewStats?.let {
                    opinionResourceItemRating.setRating(it.averageRating.toFloat())
                    opinionResourceItemReviewLabel.text = UiL10n.resolvePlural(
                            R.plurals.Common_Widget_reviews_Reviews, it.reviewsCount
                    )
                } ?: let {
                    opinionResourceItemRating.setRating(0f)
                    opinionResourceItemReviewLabel.text = UiL10n.resolvePlural(R.plurals.Common_Widget_reviews_Reviews, 0)
                }
                // The rating widget is enabled only when review stats exist, so the zero rating of
                // an unrated advice is drawn disabled.
                opinionResourceItemRating.isEnabled = item.reviewStats != null

                // Cancels any load still pending from the holder's previous item before starting
                // the new one, so a recycled row does not receive a stale image.
                GlideApp.with(opinionResourceItemImage).clear(opinionResourceItemImage)
                GlideApp.with(opinionResourceItemImage)
                        .loadWithCache(item.illustration.icon)
                        .apply(ICON_PROPERTIES)
                        .into(opinionResourceItemImage)

                // The status label, like the subtitle above, is hidden for every advice row.
                opinionResourceItemStatusLabel.changeVisibility(false)
            }
        }
    }
}
