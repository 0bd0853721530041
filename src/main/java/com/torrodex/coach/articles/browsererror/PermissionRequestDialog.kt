/*
 * Shows a permission request dialog built from a CommonDialogConfiguration and an "asked earlier"
 * flag, both kept in the fragment arguments by newInstance. onCreateView inflates the layout,
 * fills the texts and composes up to two buttons. onViewCreated then shows the check box only when
 * the flag is set, and keeps the Compose state neverAgain as the inverse of the box. The primary
 * button reports BUTTON_POSITIVE. The secondary button reports BUTTON_NEVER_AGAIN or
 * BUTTON_NEGATIVE depending on the box. A cancel reports BUTTON_NEGATIVE only if the config is
 * cancellable. binding is usable only between onCreateView and clearViews.
 */
package com.torrodex.coach.articles.browsererror

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.torrodex.coach.articles.bindings.PermissionDialogBinding
import com.torrodex.coach.articles.extensions.setComposable
import com.torrodex.coach.articles.extensions.setFont
import com.torrodex.coach.articles.extensions.setHtmlOrHide
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.dialog4.DialogPrimaryButton
import com.torrodex.coach.articles.dialog4.DialogSecondaryButton
import com.torrodex.coach.presentation.common.base.dialog.common.CommonDialogConfiguration
import com.geonaute.geonaute.R

/**
 * A dialog that asks for a permission, with an additional "I don't want to be asked again" check box.
 */
class PermissionRequestDialog : ResultDialog<PermissionRequestDialog.ButtonAction>() {

	companion object Factory {

		fun newInstance(config: CommonDialogConfiguration, requestedEarlier: Boolean) =
			PermissionRequestDialog().apply {
				// Reuses an existing arguments bundle, so keys already set on it are kept
				// alongside these two.
				arguments = (arguments ?: Bundle()).apply {
					putBoolean(REQUEST_EARLIER_KEY, requestedEarlier)
					putParcelable(CONFIG_KEY, config)
				}
				// onCancel checks the same config flag, so cancelling and reporting a cancel stay
				// consistent.
				isCancelable = config.cancellable
			}

		private const val REQUEST_EARLIER_KEY = "requested earlier key"

		private const val CONFIG_KEY = "config strings key"
	}

	/**
	 * Read on first access, after newInstance has set the arguments; a fragment created without
	 * the config key throws here.
	 */
	private val configLazy: CommonDialogConfiguration by lazy {
		this.arguments?.getParcelable(CONFIG_KEY) ?: throw IllegalStateException("config cannot be null")
	}

	/**
	 * Falls back to true when the key or the whole bundle is missing, which makes the check box
	 * visible.
	 */
	private val requestedEarlierLazy: Boolean by lazy {
		this.arguments?.getBoolean(REQUEST_EARLIER_KEY, true) ?: true
	}

	private var _binding: PermissionDialogBinding? = null
	/**
	 * Throws if read before onCreateView or after clearViews.
	 */
	private val binding get() = _binding!!
	private val config get() = configLazy
	/**
	 * Evaluated at click time, so the secondary button reports the box's current state: checked
	 * gives BUTTON_NEVER_AGAIN, unchecked gives BUTTON_NEGATIVE.
	 */
	private val selectedButton get() = if (binding.permissionDialogNeverCheck.isChecked) ButtonAction.BUTTON_NEVER_AGAIN else ButtonAction.BUTTON_NEGATIVE
	private val requestedEarlier get() = requestedEarlierLazy
	/**
	 * Compose state read by the primary button's reduceOpacity, so toggling the box recomposes
	 * that button; it starts true.
	 */
	private var neverAgain by mutableStateOf(true)

	override fun clearViews() {
		// After this the binding getter throws, so no callback may touch views once the view is
		// cleared.
		_binding = null
	}

	override fun onCancel(dialog: DialogInterface) {
		super.onCancel(dialog)
		if (config.cancellable) {
			dispatchResult(this, ButtonAction.BUTTON_NEGATIVE)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = PermissionDialogBinding.inflate(inflater, container, false)
		binding.apply {
			permissionDialogTitle.setHtmlOrHide(config.title)
			permissionDialogDescription.setHtmlOrHide(config.description)
			permissionDialogNeverCheck.setHtmlOrHide(config.note)
			permissionDialogNeverCheck.setFont(R.font.roboto)

			// If the config has neither button, the column is composed empty.
			permissionDialogButtons.setComposable {
				Column(
					modifier = Modifier
						.padding(horizontal = dimensionResource(R.dimen.ggl_double_margin))
						.padding(top = dimensionResource(R.dimen.ggl_half_margin)),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.CenterHorizontally,
				) {
					config.mainButton?.let { primaryButtonConfig ->
						DialogPrimaryButton(
							text = primaryButtonConfig.text,
							hasArrow = primaryButtonConfig.hasArrow,
							onClick = {
								dismiss()
								dispatchResult(this@PermissionRequestDialog, ButtonAction.BUTTON_POSITIVE)
							},
							modifier = Modifier.padding(top = dimensionResource(R.dimen.ggl_half_margin)),
							reduceOpacity = neverAgain,
						)
					}
					config.secondaryButton?.let { secondaryButtonConfig ->
						DialogSecondaryButton(
							text = secondaryButtonConfig.text,
							negativeAllowed = secondaryButtonConfig.negative,
							onClick = {
								dismiss()
								dispatchResult(this@PermissionRequestDialog, selectedButton)
							},
							modifier = Modifier.padding(top = dimensionResource(R.dimen.ggl_half_margin)),
						)
					}
				}
			}
		}

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.apply {
			permissionDialogNeverCheck.setVisibleOrGone(requestedEarlier)
			// A checked box sets neverAgain to false; unchecking sets it back to true.
			permissionDialogNeverCheck.setOnCheckedChangeListener { _, checked -> neverAgain = !checked }
		}
	}

	enum class ButtonAction {
		BUTTON_POSITIVE,
		BUTTON_NEGATIVE,
		BUTTON_NEVER_AGAIN
	}
}
