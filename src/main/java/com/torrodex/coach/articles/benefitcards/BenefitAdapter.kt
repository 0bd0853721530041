/*
 * Shows benefit cards in a list, each with an image, a title and a description. Only the guest
 * card's description is read as HTML, and its clickable span calls the listener passed to the
 * adapter. Before each bind, the holder sets a guideline to one text-block height, which is
 * measured once and kept in the companion for all holders.
 */
package com.torrodex.coach.articles.benefitcards

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.articles.bindings.TextBlockItemBinding
import com.torrodex.coach.articles.extensions.enableLinks
import com.torrodex.coach.articles.extensions.inflateDetached
import com.torrodex.coach.articles.extensions.measureHeight
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.extensions.setHtmlFromResource
import com.torrodex.coach.articles.presentation.SpanTagHandler
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.geonaute.geonaute.R

class BenefitAdapter(private val guestSpanClickListener: () -> Unit) :
    BaseDiffAdapter.SimpleAdapter<BenefitCard, BenefitAdapter.BenefitViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BenefitViewHolder(parent.inflateDetached(R.layout.item_benefit), guestSpanClickListener)

    class BenefitViewHolder(view: View, private val guestSpanClickListener: () -> Unit) :
        BaseDiffAdapter.SimpleAdapter.ModelViewHolder<BenefitCard>(view) {
        private val binding = TextBlockItemBinding.bind(view)

        override fun bind(model: BenefitCard) {
            with(binding) {
                // The cached height is reused only while it is positive, so a measurement of 0 is
                // tried again on every bind. Setting the guideline end keeps the same space from
                // the bottom for the text on every card.
                textBlockGuideline.setGuidelineEnd(cachedTextBlockHeight.takeIf { it > 0 } ?: calculateTextBlockHeight().also { cachedTextBlockHeight = it })
                image.setImageResource(model.image)
                title.setText(model.title)
                if (model is BenefitCard.GuestCard) {
                    description.enableLinks()
                    // Spans with the ACTION tag style are drawn bold, underlined and in the
                    // resolved cobalt color, and tapping one calls guestSpanClickListener.
                    description.setHtmlFromResource(
                        model.description,
                        SpanTagHandler.ClickableTagHandler(
                            tag = SpanTagHandler.TagStyle.ACTION,
                            color = description.context.resolveColor(R.color.vtmn_cobalt500),
                            underlined = true,
                            typeface = Typeface.DEFAULT_BOLD
                        ) { guestSpanClickListener() }
                    )
                } else {
                    description.setText(model.description)
                }
            }
        }

        private fun calculateTextBlockHeight(): Int = with(binding) {
            // minLines is raised only for the measurement, giving the height of a two-line title
            // plus a four-line description. It is reset to 0 afterwards, so bound text is not
            // padded to those line counts.
            title.minLines = 2
            var totalHeight = title.measureHeight()
            title.minLines = 0
            description.minLines = 4
            totalHeight += description.measureHeight()
            description.minLines = 0

            totalHeight
        }

        companion object {
            // Measured once and shared by all holders
            private var cachedTextBlockHeight = 0
        }
    }
}
