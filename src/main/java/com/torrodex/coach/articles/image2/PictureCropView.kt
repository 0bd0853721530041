/*
 * Screen contract that adds one call to show an image from a URI.
 */
package com.torrodex.coach.articles.image2

import android.net.Uri
import com.torrodex.coach.articles.mvp.ScreenView

interface PictureCropView : ScreenView {
  fun showImage(uri: Uri)
}
