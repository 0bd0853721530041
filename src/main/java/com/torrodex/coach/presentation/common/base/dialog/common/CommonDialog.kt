/*
 * A dialog fragment that builds its content from a configuration kept in its arguments bundle and
 * reports a Boolean result when a button is tapped. newInstance writes the configuration into the
 * arguments and sets cancellability from it. onCreateView then reads the configuration back,
 * inflates the binding, fills the icon and texts, and composes up to two buttons. The binding is
 * held from onCreateView until clearViews nulls it.
 */
package com.torrodex.coach.presentation.common.base.dialog.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.core.view.isVisible
import com.torrodex.coach.articles.bindings.DialogCommonBinding
import com.torrodex.coach.articles.browsererror.ResultDialog
import com.torrodex.coach.articles.dialog4.DialogPrimaryButton
import com.torrodex.coach.articles.dialog4.DialogSecondaryButton
import androidx.core.content.ContextCompat
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.setComposable
import com.torrodex.coach.articles.extensions.setHtmlOrHide
import com.torrodex.coach.articles.extensions.withArgumentsBuilder
import com.geonaute.geonaute.R

class CommonDialog : ResultDialog<Boolean>() {

    private var binding: DialogCommonBinding? = null

    /**
     * Read once, on first access; throws if the arguments carry no config, so instances should be
     * created through newInstance.
     */
    private val configuration: CommonDialogConfiguration by lazy {
        requireArguments().config ?: error("config cannot be null")
    }

    private fun showIcon(icon: CommonDialogConfiguration.Icon?) {
        val imageView = requiredBinding.headerIcon
        // A null icon hides the view, and the color filter is applied only when the icon has a
        // color.
        imageView.isVisible = icon != null
        icon?.run {
            imageView.setImageResource(iconId)
            color?.let { imageView.setColorFilter(ContextCompat.getColor(imageView.context, it)) }
        }
    }

    /**
     * Throws when read while binding is null, that is before onCreateView or after clearViews.
     */
    private val requiredBinding: DialogCommonBinding
        get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        // Stores the binding in the field and keeps a non-null local copy for the setup below.
        val binding = DialogCommonBinding.inflate(inflater, parent, false).also { binding = it }

        showIcon(configuration.icon)
        binding.headerTitle.setHtmlOrHide(configuration.title)
        binding.description.setHtmlOrHide(configuration.description)
        binding.note.setHtmlOrHide(configuration.note)
        binding.dialogButtons.setComposable {
            Column(
                Modifier.padding(horizontal = dimensionResource(R.dimen.ggl_margin))
                    .padding(top = dimensionResource(R.dimen.ggl_half_margin))
            ) {
                // Each button appears only if the config has it; the primary button dismisses and
                // dispatches true, the secondary dismisses and dispatches false.
                configuration.mainButton?.let {
                    DialogPrimaryButton(
                        text = it.text,
                        hasArrow = it.hasArrow,
                        onClick = { dismiss(); dispatchResult(true) },
                        modifier = Modifier.padding(top = dimensionResource(R.dimen.ggl_half_margin))
                    )
                }
                configuration.secondaryButton?.let {
                    DialogSecondaryButton(
                        text = it.text,
                        danger = it.negative,
                        onClick = { dismiss(); dispatchResult(false) },
                        modifier = Modifier.padding(top = dimensionResource(R.dimen.ggl_half_margin))
                    )
                }
            }
        }

        return binding.root
    }

    override fun clearViews() {
        // Drops the reference so the view hierarchy is not held after the views are cleared.
        binding = null
    }

    companion object {

        /**
         * Writes and reads the config as a Parcelable under one key, which both lambdas must
         * share.
         */
        private val CONFIG_BRIDGE = BundleProperties.property<CommonDialogConfiguration?>(
            { putParcelable("config strings key", it) },
            { getParcelable("config strings key") }
        )
        private var Bundle.config by CONFIG_BRIDGE

        fun newInstance(config: CommonDialogConfiguration): CommonDialog {
            return CommonDialog().apply {
                withArgumentsBuilder {
                    this.config = config
                }
                // Cancellability comes from the config; a dismissal that bypasses the buttons
                // dispatches no result from this class.
                isCancelable = config.cancellable
            }
        }
    }
}
