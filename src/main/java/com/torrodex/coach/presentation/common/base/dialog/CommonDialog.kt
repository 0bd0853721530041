/*
 * Builds a generic dialog whose texts come from the configuration of a CommonDialogType, hiding
 * any view whose text is blank. newInstance packs the result-mode flag, the caller's data bundle
 * and that configuration into the fragment arguments, which the lazy fields read back once the
 * view is created. Clicking positive or negative dismisses the dialog and, only in result mode,
 * posts a pair of the choice and the caller's bundle. resultHandler builds a lazy handler keyed by
 * the type name or a tag that routes that pair to onPositive or onNegative.
 */
package com.torrodex.coach.presentation.common.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torrodex.coach.presentation.databinding.DialogCommonBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.setHtml

class CommonDialog : BaseDialogFragment() {

    /**
     * requireArguments throws when no arguments are set, and the cast fails if the key holds
     * another type, so only instances made through newInstance are usable.
     */
    private val config by lazy { requireArguments().getSerializable(CONFIG_KEY) as CommonDialogConfiguration }
    private val data by lazy { arguments?.getParcelable<Bundle>(DATA_KEY) }
    /**
     * Falls back to false when arguments or the key are missing, so such a dialog only dismisses
     * and never posts a result.
     */
    private val modeForResult by lazy { arguments?.getBoolean(MODE_KEY, false) ?: false }

    private var _binding: DialogCommonBinding? = null

    /**
     * Valid only between onCreateView and releaseBinding; any access after releaseBinding throws.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        state: Bundle?
    ): View {
        _binding = DialogCommonBinding.inflate(inflater, parent, false)

        showTextOrHide(binding.commonDialogTitle, config.title)
        showTextOrHide(binding.commonDialogDescription, config.description)
        showTextOrHide(binding.commonDialogPositive, config.positive)
        showTextOrHide(binding.commonDialogNegative, config.negative)
        showTextOrHide(binding.commonDialogNote, config.note)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.commonDialogPositive.setOnClickListener {
            dismiss()
            // Posts the pair (true, data); data stays the same bundle the caller passed in.
            if (modeForResult) postResult(true to data)
        }

        binding.commonDialogNegative.setOnClickListener {
            dismiss()
            if (modeForResult) postResult(false to data)
        }
    }

    override fun releaseBinding() {
        _binding = null
    }

    companion object {
        private const val CONFIG_KEY = "config strings key"
        private const val DATA_KEY = "data bundle key"
        private const val MODE_KEY = "mode key"

        /**
         * Uses type.name as the tag, the same key showForResult and showWithoutCallbacks use for
         * that type.
         */
        fun resultHandler(
            type: CommonDialogType, 
            onPositive: (Bundle) -> Unit = {}, 
            onNegative: (Bundle) -> Unit = {}
        ): Lazy<BaseDialogFragment.ResultHandler<Pair<Boolean, Bundle>>> = resultHandler(type.name, onPositive, onNegative)

        fun resultHandler(
            tag: String, 
            onPositive: (Bundle) -> Unit = {}, 
            onNegative: (Bundle) -> Unit = {}
        ): Lazy<BaseDialogFragment.ResultHandler<Pair<Boolean, Bundle>>> = lazy {
            object : BaseDialogFragment.ResultHandler<Pair<Boolean, Bundle>>(tag) {
                override fun doHandle(result: Pair<Boolean, Bundle>) {
                    // A first value of true, sent by the positive button, calls onPositive; false
                    // calls onNegative, both with the caller's bundle.
                    if (result.first) onPositive(result.second)
                    else onNegative(result.second)
                }
            }
        }

        fun showWithoutCallbacks(
            initiator: Any, 
            type: CommonDialogType, 
            data: Bundle = Bundle()
        ) {
            BaseDialogFragment.showWithoutCallbacks(initiator, type.name) {
                newInstance(false, type, data)
            }
        }

        fun showForResult(listener: BaseDialogResultListener, type: CommonDialogType, data: Bundle = Bundle()) {
            BaseDialogFragment.showForResult(listener, type.name) {
                newInstance(true, type, data)
            }
        }

        private fun newInstance(forResult: Boolean, type: CommonDialogType, bundle: Bundle) = CommonDialog().apply {
            // Keeps any arguments already set and adds the three keys to them.
            val args = arguments ?: Bundle()

            args.putBoolean(MODE_KEY, forResult)
            args.putParcelable(DATA_KEY, bundle)
            args.putSerializable(CONFIG_KEY, type.config)

            arguments = args

            // Whether back or outside taps can dismiss the dialog comes from the configuration.
            isCancelable = type.config.cancellable
        }

        private fun showTextOrHide(view: TextView, text: String) {
            view.setHtml(text)
            // A text such as "   " is still set as HTML but hides the view, because it is blank.
            view.changeVisibility((text).isNotBlank())
        }
    }
}
