package com.torrodex.coach.presentation.landscape.video

import android.net.Uri
import com.torrodex.coach.presentation.common.base.BaseView

/**
 * The coaching video, full screen.
 */
interface FullscreenVideoView : BaseView {

    fun showVideo(url: Uri)
}
