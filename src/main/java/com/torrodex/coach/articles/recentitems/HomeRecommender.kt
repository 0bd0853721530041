/*
 * Declares the steps for building home recommendations. These include looking up related session
 * and program ids from practiced sport ids, narrowing and ordering id lists, and loading previews
 * for a locale.
 */
package com.torrodex.coach.articles.recentitems

import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import io.reactivex.Single
import java.util.Locale

interface HomeRecommender
{
    fun getPrograms(programsIds: List<String>, locale: Locale): Single<List<CoachingItemPreview>>

    fun fetchSessionIds(sessionIds: List<String>): Single<List<String>>

    // These list helpers return plain lists rather than Single, so callers can apply them between
    // the asynchronous steps.
    fun subtractIds(associatedIds: List<String>, ids: List<String>): List<String>

    fun sortByRecentlyDone(ids: List<String>, recentDoneIds: List<String>): List<String>

    fun fetchProgramIds(programIds: List<String>): Single<List<String>>

    fun takeIds(associatedIds: List<String>, size: Int): List<String>

    fun getCoachedSessions(sessionIds: List<String>, locale: Locale): Single<List<CoachingItemPreview>>

    // Both related-id lookups take sport ids, the Int values that FavoriteSportIdsSource produces.
    fun getRelatedSessions(practicedSports: List<Int>): Single<List<String>>

    fun getRelatedPrograms(practicedSports: List<Int>): Single<List<String>>
}
