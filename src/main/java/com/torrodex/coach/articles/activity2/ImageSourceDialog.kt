/*
 * Shows a bottom sheet offering camera, gallery and cancel, and each button hands the matching
 * ImageSource to dispatchResult. The superclass receives the layout through bindingInflater.
 * onViewCreated calls super before it touches binding to set icons and listeners.
 */
package com.torrodex.coach.articles.activity2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.articles.browsererror.ViewBindingBottomSheet
import com.torrodex.coach.articles.bindings.PictureAppPickerBinding
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.extensions.setCompoundDrawablesRes
import com.geonaute.geonaute.R

class ImageSourceDialog : ViewBindingBottomSheet<PictureAppPickerBinding, ImageSourceDialog.ImageSource>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PictureAppPickerBinding
        get() = PictureAppPickerBinding::inflate
    override val title: String
        get() = TextFormatterImpl.getString(R.string.Sum_Up_Summary_Image_selector_title)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            camera.setCompoundDrawablesRes(R.drawable.ic_actions_camera)
            gallery.setCompoundDrawablesRes(R.drawable.ic_actions_gallery)
            // Each listener is wrapped in clickListener.
            camera.setOnClickListener(clickListener { dispatchResult(ImageSource.CAMERA) })
            gallery.setOnClickListener(clickListener { dispatchResult(ImageSource.GALLERY) })
            // Cancel is also reported as a value, so the receiver gets CANCEL.
            cancel.setOnClickListener(clickListener { dispatchResult(ImageSource.CANCEL) })
        }
    }

    enum class ImageSource { CAMERA, GALLERY, CANCEL }

    companion object {
        /**
         * Creates the dialog with no arguments set.
         */
        fun newInstance(): ImageSourceDialog = ImageSourceDialog()
    }
}
