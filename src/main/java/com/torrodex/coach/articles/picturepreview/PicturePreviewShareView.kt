/*
 * Callbacks the picture preview screen offers for closing itself and for receiving a share intent.
 */
package com.torrodex.coach.articles.picturepreview

import android.content.Intent
import com.torrodex.coach.articles.mvp.ScreenView

internal interface PicturePreviewShareView : ScreenView {
    fun onCloseRequested()

    fun shareText(shareIntent: Intent)
}
