/*
 * Describes what an overlay screen's view model exposes: setters for title, subtitle and image
 * size, and observers for the activity, style items, values, image events, save results, loading
 * state and errors. One-time reads are Singles; streams that can emit repeatedly are Flowables.
 */
package com.torrodex.coach.articles.overlay.presentation

import com.torrodex.coach.articles.activity.Activity
import com.torrodex.coach.domain.realEntities.overlay.model.FullValues
import com.torrodex.coach.articles.wm.PictureStyleItem
import com.torrodex.coach.articles.wm.PictureValuesConfiguration
import io.reactivex.Flowable
import io.reactivex.Single

interface OverlayViewModel {
    fun setTitle(title: String)
    fun setSubtitle(subtitle: String)
    fun updateImageSize(uri: String, width: Int, height: Int)
    val activityTitle: String

    fun observeActivityId(): Single<String>
    fun observeActivity(): Single<Activity>
    fun observeMeasures(): Flowable<List<PictureStyleItem>>
    fun observeDialog(): Flowable<Pair<String, String>>

    fun observeTitle(): Single<String>
    fun observeValues(): Flowable<PictureValuesConfiguration>
    fun observeSelectedStyleId(): Single<String>
    fun clearImages()
    fun observeImageEvents(): Flowable<ImageEvent>
    fun observeSaveCompletion(): Flowable<FullValues>
    fun observeLoading(): Single<Boolean>
    fun observeErrors(): Flowable<Throwable>
}
