/*
 * Screen view contract that receives the URI of a video to show.
 */
package com.torrodex.coach.articles.video2

import android.net.Uri
import com.torrodex.coach.articles.mvp.ScreenView

interface FullscreenVideoView : ScreenView{
    fun showVideo2(url: Uri)
}
