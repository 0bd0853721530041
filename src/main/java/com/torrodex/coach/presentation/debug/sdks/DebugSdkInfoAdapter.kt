/*
 * Shows a list of SDK details in one of two layouts, picked once by the adapter's mode: push
 * tokens with their SDK names, or consent switches. onCreateViewHolder builds the holder from the
 * mode alone and ignores the view type. onBindViewHolder then casts by the item's own type, so
 * every item must match the mode. Token rows hand long clicks to the copy listener they are given.
 */
package com.torrodex.coach.presentation.debug.sdks

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torrodex.coach.domain.entities.debug.SdkInformation
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.ItemSdkConsentInformationBinding
import com.torrodex.coach.presentation.databinding.ItemSdkTokenInformationBinding
import com.torrodex.coach.presentation.extensions.inflate

class DebugSdkInfoAdapter(private val mode: SdkInformationMode,
                          private val copyListener: (SdkInformation.SdkPushToken)-> Unit)
    : BaseRecyclerAdapter<SdkInformation, DebugSdkInfoAdapter.SdkInformationViewHolder<*>>() {

    /**
     * Every holder in the list has the same type, because the mode is fixed for the adapter's
     * lifetime.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SdkInformationViewHolder<*> {

        return when(mode) {
            SdkInformationMode.PUSH_TOKEN -> SdkTokenInformationViewHolder(R.layout.item_sdk_token_information.inflate(parent), copyListener)
            SdkInformationMode.CONSENT_STATUS -> SdkConsentInformationViewHolder(R.layout.item_sdk_consent_information.inflate(parent))
        }
    }

    override fun onBindViewHolder(holder: SdkInformationViewHolder<*>, position: Int) {
        val item = getItem(position)

        // The cast is chosen by the item, not the holder, so a consent item in PUSH_TOKEN mode (or
        // the reverse) would fail the cast.
        when (item) {
            is SdkInformation.SdkPushToken -> (holder as SdkTokenInformationViewHolder).bind(item)
            is SdkInformation.SdkConsentStatus -> (holder as SdkConsentInformationViewHolder).bind(item)
        }
    }

    abstract class SdkInformationViewHolder<in T : SdkInformation>(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(information: T)
    }

    class SdkTokenInformationViewHolder(
            view: View,
            private val copyListener: (SdkInformation.SdkPushToken)-> Unit
    ) : SdkInformationViewHolder<SdkInformation.SdkPushToken>(view) {

        private val binding = ItemSdkTokenInformationBinding.bind(view)

        /**
         * Holders are recycled, so each bind sets or clears the long-click listener; otherwise a
         * row reused for an empty token would still copy the previous item.
         */
        override fun bind(information: SdkInformation.SdkPushToken) = binding.run {
            sdkName.text = information.sdkName
            if (information.token.isNotEmpty()) {
                sdkToken.text = information.token
                root.setOnLongClickListener{
                    copyListener(information)
                    true
                }
            } else {
                // An empty token shows a localized placeholder instead, and the row cannot be
                // copied.
                sdkToken.text = UiL10n.resolveRawString(R.string.Developer_Options_Push_token_empty)
                root.setOnLongClickListener(null)
            }
        }
    }

    class SdkConsentInformationViewHolder(view: View) : SdkInformationViewHolder<SdkInformation.SdkConsentStatus>(view) {

        private val binding = ItemSdkConsentInformationBinding.bind(view)

        override fun bind(information: SdkInformation.SdkConsentStatus) = binding.run {
            sdkName.text = information.sdkName
            // The switch only mirrors the enabled flag on each bind.
            sdkConsentStatus.isChecked = information.enabled
        }
    }
}
