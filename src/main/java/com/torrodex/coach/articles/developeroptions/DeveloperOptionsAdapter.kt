/*
 * Shows SDK diagnostics in a RecyclerView list, with one row per SdkStatus item. Each adapter is
 * built for one StorageKey2 mode, and onCreateViewHolder uses that mode to inflate the same layout
 * and holder for every row. onBindViewHolder then picks the bind method from each item's subtype
 * and casts the holder to match. Token rows report long presses through copyListener, storage rows
 * report switch toggles through enableListener, and consent rows only display state.
 */
package com.torrodex.coach.articles.developeroptions

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.consent2.SdkStatus
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.extensions.inflateLayout
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.torrodex.coach.articles.bindings.SdkConsentBinding
import com.torrodex.coach.articles.bindings.SdkStorageBinding
import com.torrodex.coach.articles.bindings.SdkTokenBinding
import com.geonaute.geonaute.R

/**
 * mode fixes the single row type for the whole adapter. Each listener is passed only to the holder
 * that uses it.
 */
class DeveloperOptionsAdapter(
    private val mode: StorageKey2,
    private val copyListener: (SdkStatus.PushToken) -> Unit,
    private val enableListener: (Boolean) -> Unit
) : BaseDiffAdapter<SdkStatus, DeveloperOptionsAdapter.BaseViewHolder<out SdkStatus>>() {

    override fun onBindViewHolder(
        holder: BaseViewHolder<out SdkStatus>,
        position: Int
    ) {

        val information = getItem(position)

        // The holder was chosen by mode but the cast is chosen by the item's subtype, so every
        // item in the list must be the subtype that matches mode. For example, only PushToken
        // items may appear when mode is PUSH_TOKEN.
        when (information) {
            is SdkStatus.PushToken -> (holder as TokenViewHolder).bindInformation(information)
            is SdkStatus.ConsentStatus -> (holder as ConsentViewHolder).bindInformation(information)
            is SdkStatus.StorageStatus -> (holder as StorageViewHolder).bindInformation(information)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<out SdkStatus> {

        // viewType is never read. The when is exhaustive over StorageKey2, so it needs no else
        // branch and yields one holder class for all positions.
        return when (mode) {

            StorageKey2.PUSH_TOKEN -> TokenViewHolder(
                R.layout.item_sdk_token_information.inflateLayout(parent),
                copyListener
            )

            StorageKey2.CONSENT_STATUS -> ConsentViewHolder(
                R.layout.item_sdk_consent_information.inflateLayout(parent)
            )

            StorageKey2.USER_STORAGE -> StorageViewHolder(
                R.layout.item_storage_information.inflateLayout(parent), enableListener
            )
        }
    }

    class ConsentViewHolder(view: View) : BaseViewHolder<SdkStatus.ConsentStatus>(view) {

        private val binding = SdkConsentBinding.bind(view)

        fun bindInformation(information: SdkStatus.ConsentStatus) {

            binding.apply {

                sdkName.text = information.sdkName
                consentStatus.isChecked = information.enabled
            }
        }
    }

    class TokenViewHolder(view: View, private val copyListener: (SdkStatus.PushToken) -> Unit) :
        BaseViewHolder<SdkStatus.PushToken>(view) {

        private val binding = SdkTokenBinding.bind(view)

        fun bindInformation(information: SdkStatus.PushToken) {

            binding.apply {
                sdkName.text = information.sdkName

                if (information.token.isNotEmpty()) {

                    sdkToken.text = information.token

                    // Returning true consumes the long press. The whole row, not just the token
                    // text, is the touch target for copying.
                    root.setOnLongClickListener {
                        copyListener(information)
                        true
                    }
                } else {
                    sdkToken.text = TextFormatterImpl.getStringHtml(R.string.Developer_Options_Push_token_empty)
                    // Holders are reused across positions, so the listener is cleared here.
                    // Without this, a recycled row with an empty token would still copy the token
                    // of the item it showed before.
                    root.setOnLongClickListener(null)
                }
            }
        }
    }

    class StorageViewHolder(
        view: View, private val enableListener: (Boolean) -> Unit
    ) : BaseViewHolder<SdkStatus.StorageStatus>(view) {

        private val binding = SdkStorageBinding.bind(view)

        fun bindInformation(information: SdkStatus.StorageStatus) {

            binding.apply {

                sdkName.text = information.sdkName
                storageState.isChecked = information.enabled

                // Each bind replaces the earlier listener. The callback gets only the new checked
                // value, not which SDK row was toggled.
                storageState.setOnCheckedChangeListener { _, isChecked ->
                    enableListener(isChecked)
                }
            }
        }
    }

    /**
     * The out variance lets the consent, token and storage holders all be returned as
     * BaseViewHolder<out SdkStatus>. The class adds no behaviour of its own.
     */
    abstract class BaseViewHolder<out T : SdkStatus>(view: View) : RecyclerView.ViewHolder(view)

}
