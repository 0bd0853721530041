/*
 * Renders a mixed list of agreement rows and description text in a RecyclerView. Each item's Type
 * ordinal serves as its view type and picks which holder is inflated, and binding then matches the
 * item's class to that holder. Agreement rows forward clicks to two callbacks supplied by the
 * owner: one for the row itself, one for span-tagged text inside its label.
 */
package com.torrodex.coach.presentation.authorization.agreements.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torrodex.coach.domain.onboarding.model.AgreementsState
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.databinding.ItemAgreementBinding
import com.torrodex.coach.presentation.databinding.ItemAgreementDescriptionBinding
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.extensions.activateLinks
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.helper.DCTagHandler

/**
 * itemClickListener receives taps on a row's checkbox or label, and itemSpanClickListener receives
 * taps on span-tagged text in the label.
 */
class AgreementAdapter(
    private val itemClickListener: (AgreementsState.Agreement) -> Unit,
    private val itemSpanClickListener: (AgreementsState.Agreement) -> Unit
) : BaseRecyclerAdapter<AgreementAdapterItem, AgreementAdapter.BaseViewHolder>() {

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class AgreementViewHolder(
        view: View,
        private val itemClickListener: (AgreementsState.Agreement) -> Unit,
        private val itemSpanClickListener: (AgreementsState.Agreement) -> Unit
    ) : BaseViewHolder(view) {

        val binding = ItemAgreementBinding.bind(view)

        /**
         * The checkbox state comes only from item.checked, so a tap just reports the agreement,
         * and the box shows the item's value again whenever the row is rebound.
         */
        fun bind(item: AgreementItem): TextView {
            binding.agreementCheck.apply {
                isChecked = item.checked
                setOnClickListener {
                    itemClickListener.invoke(item.agreement)
                }
            }
            return binding.agreementLabel.apply {
                setOnClickListener {
                    itemClickListener.invoke(item.agreement)
                }
                activateLinks()
                // label is rendered as HTML with a handler for span tags, given a blue color, a
                // bold typeface and a callback that reports this row's agreement.
                setHtml(item.label,
                    DCTagHandler.Click(
                        tag = "span",
                        color = itemView.context.getColorCompat(R.color.blue),
                        typeface = Typeface.DEFAULT_BOLD
                    ) {
                        itemSpanClickListener.invoke(item.agreement)
                    }
                )
            }
        }
    }

    class DescriptionViewHolder(view: View) : BaseViewHolder(view) {

        val binding = ItemAgreementDescriptionBinding.bind(view)

        fun bind(item: DescriptionItem) {
            binding.descriptionLabel.text = item.label
        }
    }

    /**
     * The Type ordinal is the view type, so a DescriptionItem gives 1 and an AgreementItem gives
     * 0. onCreateViewHolder compares against the same ordinal, so reordering Type keeps both sides
     * consistent.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Only AGREEMENT maps to the checkbox row, and every other view type falls through to a
        // description holder.
        return if (viewType == AgreementAdapterItem.Type.AGREEMENT.ordinal) {
            AgreementViewHolder(
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_agreement, parent, false),
                itemClickListener = itemClickListener,
                itemSpanClickListener = itemSpanClickListener)
        } else {
            DescriptionViewHolder(
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_agreement_description, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        // Because of the safe casts, an item whose class disagrees with its holder is skipped and
        // the row keeps its previous content.
        when (item) {
            is AgreementItem -> (holder as? AgreementViewHolder)?.bind(item)
            is DescriptionItem -> (holder as? DescriptionViewHolder)?.bind(item)
        }
    }
}
