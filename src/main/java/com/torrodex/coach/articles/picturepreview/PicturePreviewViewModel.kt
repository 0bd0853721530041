/*
 * Holds two single-event streams for the preview screen. attachView connects the close stream to
 * onCloseRequested and the intent stream to shareText, and notifyClosed posts the
 * PermissionDefaults object as the close signal.
 */
package com.torrodex.coach.articles.picturepreview

import android.content.Intent
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults

class PicturePreviewViewModel :
    BaseViewPresenter<PicturePreviewShareView, PicturePreviewSharePresenter>() {
    private val closeEvents = singleEventOf<PermissionDefaults>()
    private val shareTextEvents = singleEventOf<Intent>()

    override fun attachView(view: PicturePreviewShareView) {
        super.attachView(view)
        closeEvents.observeLogged(view) { view.onCloseRequested() }
        shareTextEvents.observeLogged(view, view::shareText)
    }

    fun notifyClosed() {
        closeEvents.postValue2(PermissionDefaults)
    }
}
