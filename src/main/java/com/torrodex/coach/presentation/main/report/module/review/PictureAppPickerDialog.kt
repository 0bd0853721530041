/*
 * Bottom-anchored dialog that lets the user choose the camera or the gallery as a picture source,
 * or cancel. Each button dismisses the dialog and then posts an Int result code. showForResult and
 * resultHandler pass the same TAG, and the handler maps each code back to the lambda the caller
 * supplied.
 */
package com.torrodex.coach.presentation.main.report.module.review

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.databinding.DialogPictureAppPickerBinding
import com.torrodex.coach.presentation.extensions.setCompoundDrawablesCompat

class PictureAppPickerDialog : BaseDialogFragment() {
    private var _binding: DialogPictureAppPickerBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and releaseBinding; any use
     * outside that span throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun releaseBinding() {
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            // The window is styled here, once the dialog's window exists, with a bottom animation
            // and a transparent background behind the inflated layout.
            attributes.windowAnimations = R.style.DCTheme_BottomAnimation
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogPictureAppPickerBinding.inflate(inflater, container, false)
        // Anchors the dialog window to the bottom-left corner of the screen.
        dialog?.window?.setGravity(Gravity.BOTTOM or Gravity.LEFT)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.camera.setCompoundDrawablesCompat(R.drawable.ic_actions_camera)
        binding.gallery.setCompoundDrawablesCompat(R.drawable.ic_actions_gallery)

        binding.camera.setOnClickListener {
            dismiss()
            postResult(CAMERA)
        }

        binding.gallery.setOnClickListener {
            dismiss()
            postResult(GALLERY)
        }

        binding.cancel.setOnClickListener {
            dismiss()
            postResult(CANCEL)
        }
    }

    companion object {
        /**
         * Result codes posted by the three buttons and matched in resultHandler, so they must stay
         * distinct.
         */
        private const val CAMERA = 0
        private const val GALLERY = 1
        private const val CANCEL = 2

        /**
         * Passed to both showForResult and handlerOf, so showing and handling use one key.
         */
        private const val TAG = "IMAGE PICKER APPLICATION"

        fun showForResult(listener: BaseDialogResultListener) {
            showForResult(listener, TAG) {
                PictureAppPickerDialog()
            }
        }

        fun resultHandler(
            camera: () -> Unit,
            gallery: () -> Unit
        ): Lazy<BaseDialogFragment.ResultHandler<Int>> = handlerOf(TAG) {
            // CANCEL, or any other code, matches no branch, so neither lambda runs.
            when(it) {
                CAMERA -> camera.invoke()
                GALLERY -> gallery.invoke()
            }
        }
    }
}
