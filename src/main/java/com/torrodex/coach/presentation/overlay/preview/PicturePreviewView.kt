package com.torrodex.coach.presentation.overlay.preview

import android.content.Intent
import com.torrodex.coach.presentation.common.base.BaseView

/**
 * The preview step of the picture share: the finished picture and its sharing.
 */
interface PicturePreviewView : BaseView {

    fun showShareDialog()

    fun shareText(intent: Intent)
}
