/*
 * Defines how overlay images are loaded for a style and activity, cleared, and given the user's
 * picture.
 */
package com.torrodex.coach.articles.overlay.presentation

import com.torrodex.coach.articles.activity.Activity
import com.torrodex.coach.articles.wm.PictureStyle
import io.reactivex.Single

interface StyleImageSource {
    fun loadImage(style: PictureStyle, activity: Activity, targetImageSize: Pair<Int, Int>): Single<String>
    fun clearImages()
    fun setUserPicture(uri: String?)
}
