package com.torrodex.coach.articles.media

import com.torrodex.coach.domain.entities.UserPictureEvent
import com.torrodex.coach.articles.analytics4.AnalyticsEvent
import com.torrodex.coach.articles.s21.Single
import com.torrodex.coach.articles.s21.i

/**
 * Provide combined analytics events related styles and selected values
 */
interface PictureValueSource {

    /**
     * Emits the kind of change, worked out from each current and previous dialog pair.
     */
    fun observeChangeTypes(): i<UserPictureEvent>

    fun observeStyleValues(): Single<AnalyticsEvent>

    fun observeLocationValues(): Single<AnalyticsEvent>
}
