/*
 * Shows a RecyclerView list that mixes agreement rows with plain description rows. getItemViewType
 * turns each item's ListItem.ItemType into its ordinal, onCreateViewHolder inflates the layout
 * matching that number, and onBindViewHolder passes the item to the holder of the same kind.
 * Agreement rows report taps on the checkbox or label through itemClickListener, and taps on
 * highlighted spans in the HTML label through itemSpanClickListener, each with the row's
 * agreement.
 */
package com.torrodex.coach.articles.agreement3

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.onboarding6.AgreementsState
import com.torrodex.coach.articles.bindings.AgreementBinding
import com.torrodex.coach.articles.bindings.DescriptionLabelBinding
import com.torrodex.coach.articles.extensions.enableLinks
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.extensions.setHtml
import com.torrodex.coach.articles.presentation.SpanTagHandler
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.geonaute.geonaute.R

/**
 * Both listeners receive the AgreementsState.Agreement of the tapped row; the adapter only reads
 * item.checked and keeps no checked state of its own.
 */
class AgreementAdapter(
    private val itemClickListener: (AgreementsState.Agreement) -> Unit,
    private val itemSpanClickListener: (AgreementsState.Agreement) -> Unit
) : BaseDiffAdapter<ListItem, AgreementAdapter.ItemViewHolder>() {

    abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * AGREEMENT gives 0 and DESCRIPTION gives 1, and onCreateViewHolder compares against the same
     * ordinal, so the two stay in step.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        if (viewType == ListItem.ItemType.AGREEMENT.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_agreement, parent, false)
            AgreementViewHolder(view, itemClickListener, itemSpanClickListener)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_agreement_description, parent, false)
            DescriptionViewHolder(view)
        }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (val item = items[position]) {
            is AgreementItem -> (holder as? AgreementViewHolder)?.bindAgreement(item)
            is DescriptionItem -> (holder as? DescriptionViewHolder)?.bindDescription(item)
        }
    }

    class AgreementViewHolder(
        view: View,
        private val clickListener: (AgreementsState.Agreement) -> Unit,
        private val spanClickListener: (AgreementsState.Agreement) -> Unit
    ) : ItemViewHolder(view) {

        private val binding = AgreementBinding.bind(view)

        fun bindAgreement(item: AgreementItem) = with(binding) {
            // Set on every bind, so a recycled view shows this item's checked value, not the
            // previous row's.
            binding.agreementCheck.isChecked = item.checked
            binding.agreementCheck.setOnClickListener { clickListener.invoke(item.agreement) }
            binding.agreementLabel.setOnClickListener { clickListener.invoke(item.agreement) }
            binding.agreementLabel.apply {
                enableLinks()
                // Span-tagged text in the label is drawn bold in the cobalt color, and tapping it
                // calls spanClickListener.
                setHtml(
                    html = item.label,
                    spanTagHandler = SpanTagHandler.ClickableTagHandler(
                        style = SpanTagHandler.TagStyle.SPAN,
                        color = itemView.context.resolveColor(R.color.vtmn_cobalt500),
                        font = Typeface.DEFAULT_BOLD
                    ) {
                        spanClickListener.invoke(item.agreement)
                    }
                )
            }
        }
    }

    class DescriptionViewHolder(view: View) : ItemViewHolder(view) {

        private val binding = DescriptionLabelBinding.bind(view)

        fun bindDescription(item: DescriptionItem) = with(binding) {
            descriptionLabel.text = item.label
        }
    }
}
