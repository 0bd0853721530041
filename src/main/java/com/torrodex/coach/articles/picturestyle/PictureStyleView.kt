/*
 * Screen contract the presenter side drives: replace the shown style list, or toggle the error
 * state.
 */
package com.torrodex.coach.articles.picturestyle

import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.wm.PictureStyleItem

interface PictureStyleView : ScreenView {
    fun showStyles(list: List<PictureStyleItem>)
    fun showError(show: Boolean)
}
