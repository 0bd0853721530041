/*
 * Declares what analytics reads about picture edits: a stream of change kinds and two single
 * events describing the chosen style with its values or with location availability.
 */
package com.torrodex.coach.articles.media

import com.torrodex.coach.domain.entities.UserPictureEvent
import com.torrodex.coach.articles.analytics4.AnalyticsEvent
import io.reactivex.Single
import io.reactivex.Flowable

/**
 * Provide combined analytics events related styles and selected values
 */
interface PictureValueSource {

    fun observeChangeTypes(): Flowable<UserPictureEvent>

    fun observeStyleValues(): Single<AnalyticsEvent>

    fun observeLocationValues(): Single<AnalyticsEvent>
}
