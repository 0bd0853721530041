/*
 * Shows a dialog whose title, description, button and note texts come from the type's
 * configuration, and hides each view whose text is blank. It turns the user's choice into a
 * ButtonAction that is posted through BaseDialogFragment. Callers open it with showForResult,
 * which stores the configuration and the earlier-request flag in the arguments. They get the
 * action back by tag through a handler from resultHandler, which runs one of three callbacks. Both
 * sides must use the same tag, which is the type's name.
 */
package com.torrodex.coach.presentation.common.base.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torrodex.coach.presentation.databinding.DialogCommonBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.setHtml

/**
 * Asks for a system permission or setting ([CommonDialogType]): accept, refuse, and, once it has
 * been asked before, never ask again (the note line). Cancelling counts as a refusal.
 */
class PermissionRequestDialog : BaseDialogFragment() {

    enum class ButtonAction { ACCEPT, REFUSE, NEVER }

    /**
     * Read lazily from the arguments that showForResult sets. A dialog created without them throws
     * on first use, and so does a missing key, through the cast.
     */
    private val config by lazy { requireArguments().getSerializable(CONFIG_KEY) as CommonDialogConfiguration }
    /**
     * Unlike config, a missing bundle or key means false, which keeps the note hidden.
     */
    private val requestedEarlier by lazy { arguments?.getBoolean(REQUESTED_EARLIER_KEY, false) ?: false }

    private var _binding: DialogCommonBinding? = null
    /**
     * Valid only from onCreateView until releaseBinding clears it; reading it outside that span
     * throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        _binding = DialogCommonBinding.inflate(inflater, parent, false)
        showTextOrHide(binding.commonDialogTitle, config.title)
        showTextOrHide(binding.commonDialogDescription, config.description)
        showTextOrHide(binding.commonDialogPositive, config.positive)
        showTextOrHide(binding.commonDialogNegative, config.negative)
        // "Never ask again" is offered only to a user who has been asked before.
        showTextOrHide(binding.commonDialogNote, if (requestedEarlier) config.note else "")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.commonDialogPositive.setOnClickListener { answer(ButtonAction.ACCEPT) }
        binding.commonDialogNegative.setOnClickListener { answer(ButtonAction.REFUSE) }
        binding.commonDialogNote.setOnClickListener { answer(ButtonAction.NEVER) }
    }

    /**
     * Back or an outside touch is possible only when the configuration is cancellable. It posts
     * REFUSE, as the negative button does, so the caller hears of this way of closing too.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        postResult(ButtonAction.REFUSE)
    }

    override fun releaseBinding() {
        _binding = null
    }

    /**
     * dismiss does not fire onCancel, so a button posts only its own action and no extra REFUSE.
     */
    private fun answer(action: ButtonAction) {
        dismiss()
        postResult(action)
    }

    companion object {
        private const val CONFIG_KEY = "config strings key"
        private const val REQUESTED_EARLIER_KEY = "requested earlier key"

        /**
         * Keys the handler by the type's name, the tag that showForResult uses for the same type.
         */
        fun resultHandler(
            type: CommonDialogType,
            onAccept: () -> Unit,
            onRefuse: () -> Unit,
            onNever: () -> Unit
        ): Lazy<BaseDialogFragment.ResultHandler<ButtonAction>> = resultHandler(type.name, onAccept, onRefuse, onNever)

        /**
         * Maps each posted action to one callback; for example, the note button posts NEVER, which
         * runs onNever.
         */
        fun resultHandler(
            tag: String,
            onAccept: () -> Unit,
            onRefuse: () -> Unit,
            onNever: () -> Unit
        ): Lazy<BaseDialogFragment.ResultHandler<ButtonAction>> = BaseDialogFragment.handlerOf(tag) { action: ButtonAction ->
            when (action) {
                ButtonAction.ACCEPT -> onAccept()
                ButtonAction.REFUSE -> onRefuse()
                ButtonAction.NEVER -> onNever()
            }
        }

        fun showForResult(listener: BaseDialogResultListener, type: CommonDialogType, requestedEarlier: Boolean) {
            BaseDialogFragment.showForResult(listener, type.name) {
                PermissionRequestDialog().apply {
                    arguments = Bundle().apply {
                        putSerializable(CONFIG_KEY, type.config)
                        putBoolean(REQUESTED_EARLIER_KEY, requestedEarlier)
                    }
                    // When the configuration says false, back and outside touches do nothing, and
                    // the user can answer only through a button.
                    isCancelable = type.config.cancellable
                }
            }
        }

        /**
         * The text is set as HTML even when blank. A blank text, such as the note for a first
         * request, hides the view instead of leaving an empty line.
         */
        private fun showTextOrHide(view: TextView, text: String) {
            view.setHtml(text)
            view.changeVisibility(text.isNotBlank())
        }
    }
}
