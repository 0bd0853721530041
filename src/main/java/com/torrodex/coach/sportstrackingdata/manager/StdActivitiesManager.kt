/*
 * Wraps two remote services in RxJava streams to list, fetch, create, update, delete and share
 * sports activities and records. Calls scoped to the current user first ask UserIdRetriever for
 * the id, then flatMap into the matching ActivityService call. Paged replies are turned into
 * StdResponse with toStdResponse, and most streams end by passing through appendErrorHandling with
 * the shared logger. The class keeps no state of its own beyond its injected collaborators, so its
 * methods can be called in any order.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.articles.network2.ActivityService
import com.torrodex.coach.articles.network2.UserApi
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import com.torrodex.coach.sportstrackingdata.logger.InternalLogger
import com.torrodex.coach.sportstrackingdata.appendErrorHandling
import com.torrodex.coach.sportstrackingdata.config.StdClientInfo
import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.torrodex.coach.sportstrackingdata.entities.activities.StdActivity
import com.torrodex.coach.sportstrackingdata.entities.activities.StdActivityShare
import com.torrodex.coach.sportstrackingdata.entities.activities.StdActivitySnapshot
import com.torrodex.coach.sportstrackingdata.entities.activities.StdLocation
import com.torrodex.coach.sportstrackingdata.entities.activities.StdSimilarActivity
import com.torrodex.coach.sportstrackingdata.entities.activities.post.StdActivityCommentUpdateBody
import com.torrodex.coach.sportstrackingdata.entities.activities.post.StdActivityImageUpdateBody
import com.torrodex.coach.sportstrackingdata.entities.activities.post.StdActivityImport
import com.torrodex.coach.sportstrackingdata.entities.activities.post.StdActivityShareBody
import com.torrodex.coach.sportstrackingdata.entities.activities.post.device.StdActivityDeviceExisting
import com.torrodex.coach.sportstrackingdata.entities.activities.record.StdRecord
import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.manager.param.ActivityFilter
import com.torrodex.coach.sportstrackingdata.manager.param.RecordFilter
import com.torrodex.coach.sportstrackingdata.manager.param.ShareActivityFilter
import org.joda.time.DateTime

/**
 * The constructor is internal, so only code in the same module can create this manager and supply
 * its logger, client info, user id source and the two service interfaces.
 */
class StdActivitiesManager internal constructor(
    private val logger: InternalLogger,
    private val clientInfo: StdClientInfo,
    private val userIdRetriever: UserIdRetriever,
    private val stdActivitiesApi: ActivityService,
    private val stdUserApi: UserApi
) {

    /**
     * A null filter sends null for the sport, tag and session id arguments and an empty query map,
     * so only the page and user constrain the request.
     */
    fun getActivities(
        page: Int,
        filter: ActivityFilter? = null
    ): Single<StdResponse<StdActivitySnapshot>> {
        // The label passed to userId carries the page and filter. The API call runs only after the
        // user id resolves, and a failure to get the id ends the stream before any request is
        // made.
        val apiResult = userIdRetriever.userId("getActivities($page, $filter)")
            .flatMap { userId ->
                stdActivitiesApi.getActivities(
                    userId = userId,
                    page = page,
                    sport = filter?.sports,
                    tag = filter?.connectors,
                    dcmSessionId = filter?.dcmSessionIds,
                    queryMap = filter?.queryMap ?: emptyMap()
                )
            }.map { it.toStdResponse() }
        // Error handling is appended after the mapping step, so a failure in toStdResponse goes
        // through the same path as a network failure.
        return apiResult.appendErrorHandling(logger)
    }

    /**
     * Unlike getActivities, this does not resolve the current user: any user constraint comes only
     * from filter.usersList, and a null filter passes no activity, sport, type or user lists and
     * an empty query map.
     */
    fun getRecords(page: Int, filter: RecordFilter? = null): Single<StdResponse<StdRecord>> =
        stdUserApi.listRecords(
            page = page,
            activityId = filter?.activityIdsList,
            sportId = filter?.sportList,
            type = filter?.typesList,
            userId = filter?.usersList,
            queryMap = filter?.queryMap ?: emptyMap()
        )
            .map { it.toStdResponse() }
            .let { it.appendErrorHandling(logger) }

    /**
     * The activity and user lists come straight from the filter. No query map is sent here.
     */
    fun getSharedActivities(
        page: Int,
        filter: ShareActivityFilter? = null
    ): Single<StdResponse<StdActivityShare>> =
        stdActivitiesApi.getSharedActivities(page, filter?.activitiesList, filter?.usersList)
            .map { it.toStdResponse() }
            .let { it.appendErrorHandling(logger) }

    /**
     * Posts a share body built from the current user id and the activity id, and keeps only the
     * token from the reply. No error handling is appended here or in getShareToken.
     */
    private fun createShareToken(activityId: String): Single<String> =
        userIdRetriever.userId("getShareToken").flatMap { userId ->
            stdActivitiesApi.shareActivity(StdActivityShareBody(userId, activityId))
        }.map { it.token }

    /**
     * Checks only page 1 of shared activities, asking for this activity alone. If that page holds
     * two shares for "a1" with tokens t1 then t2, lastOrNull returns t2. getShareToken calls
     * createShareToken only when this Maybe completes empty.
     */
    private fun getExistingShareToken(activityId: String): Maybe<String> =
        stdActivitiesApi.getSharedActivities(1, listOf(activityId), null).flatMapMaybe { response ->
            val share = response.collection.lastOrNull { it.activityId == activityId }
            // Because the match is checked again against activityId, a returned entry for another
            // activity never supplies the token.
            if (share != null) {
                Maybe.just(share.token)
            } else {
                Maybe.empty()
            }
        }


    /**
     * Upload a new activity.
     *
     * @return the uploaded activity
     */
    fun createActivity(activityBuilder: StdActivityImport.Builder): Single<StdActivitySnapshot> =
        userIdRetriever.userId("importActivity()")
            .map { userId -> activityBuilder.setUserId(userId).build() }
            .flatMap { stdActivitiesApi.importActivity(it) }.let { it.appendErrorHandling(logger) }

    /**
     * Builds a full StdActivityImport and leaves every omitted field null, except manual, which
     * becomes false when null. Equipment ids that ReferentialFormatter.formatEquipment maps to
     * null are dropped. Datastream keys change from Long to Double, so 1500L becomes 1500.0. A
     * deviceId is wrapped as an existing device. Unlike createActivity, no user id is set on the
     * body.
     */
    fun updateActivity(
        // The id identifying the activity to be updated
        activityId: String,
        // Params below are those from ActivityImport
        name: String? = null,
        comment: String? = null,
        startDate: DateTime? = null,
        duration: Long? = null,
        sport: Int? = null,
        latitude: Double? = null,
        longitude: Double? = null,
        elevation: Double? = null,
        manual: Boolean? = null,
        summary: Map<Short, Double>? = null,
        datastream: Map<Long, Map<Short, Double>>? = null,
        locations: Map<Long, StdLocation>? = null,
        tags: List<String>? = null,
        correctedElevation: Boolean? = null,
        equipmentIds: List<Int>? = null,
        images: List<String>? = null,
        thumbnail: String? = null,
        deviceId: String? = null

    ): Single<StdActivitySnapshot> =
        StdActivityImport(
            name = name,
            comment = comment,
            startDate = startDate,
            duration = duration,
            sport = sport,
            latitude = latitude,
            longitude = longitude,
            elevation = elevation,
            manual = manual ?: false,
            summary = summary,
            images = images,
            equipments = equipmentIds?.mapNotNull { ReferentialFormatter.formatEquipment(it) },
            thumbnail = thumbnail,
            tags = tags,
            correctedElevation = correctedElevation,
            datastream = datastream?.mapKeys { it.key.toDouble() },
            locations = locations,
            device = deviceId?.let { StdActivityDeviceExisting(it) }
        ).let { stdActivitiesApi.updateActivity(activityId, it) }
            .let { it.appendErrorHandling(logger) }

    /**
     * Deletes by activity id. A shared copy is removed with deleteSharedActivity, which takes the
     * share token instead.
     */
    fun deleteActivity(activityId: String): Completable =
        stdActivitiesApi.deleteActivity(activityId).let { it.appendErrorHandling(logger) }

    /**
     * The argument is a share token such as one returned by getShareToken, not an activity id.
     */
    fun deleteSharedActivity(activityToken: String): Completable =
        stdActivitiesApi.deleteSharedActivity(activityToken).let { it.appendErrorHandling(logger) }

    /**
     * Returns the full StdActivity instead of the snapshot type that the list calls use.
     */
    fun getActivity(activityId: String): Single<StdActivity> =
        stdActivitiesApi.getActivity(activityId).let { it.appendErrorHandling(logger) }

    /**
     * Uses the given friend id instead of the current user id, and maps the page through
     * toStdResponse as getActivities does.
     */
    fun getFriendActivities(
        friendUserId: String,
        page: Int
    ): Single<StdResponse<StdActivitySnapshot>> =
        stdActivitiesApi.getFriendActivities(friendUserId, page).map { it.toStdResponse() }
            .let { it.appendErrorHandling(logger) }

    /**
     * Needs both the friend id and the activity id. Neither is checked against the current user
     * here.
     */
    fun getFriendActivity(friendUserId: String, activityId: String): Single<StdActivity> =
        stdActivitiesApi.getFriendActivity(friendUserId, activityId)
            .let { it.appendErrorHandling(logger) }

    /**
     * Records are read through UserApi by numeric id, unlike activities, which use string ids.
     */
    fun getRecord(recordId: Int): Single<StdRecord> =
        stdUserApi.getRecord(recordId).let { it.appendErrorHandling(logger) }

    /**
     * Generate a token for access to an activity by Std user
     * @param activityId Id of activity to share
     * @return An access token
    */
    fun getShareToken(activityId: String): Single<String> =
        getExistingShareToken(activityId)
            .switchIfEmpty(
                createShareToken(activityId)
            )

    /**
     * Looks up a shared activity by its token, not by activity id.
     */
    fun getSharedActivity(activityToken: String): Single<StdActivityShare> =
        stdActivitiesApi.getSharedActivity(activityToken).let { it.appendErrorHandling(logger) }

    /**
     * The metricId is passed through unchanged and picks the measure used for the comparison. The
     * result is a plain list, not a paged StdResponse.
     */
    fun getSimilarActivities(
        activityId: String,
        metricId: Short
    ): Single<List<StdSimilarActivity>> =
        stdActivitiesApi.getSimilarActivities(activityId, metricId)
            .let { it.appendErrorHandling(logger) }

    /**
     * Update an activity' comment
     *
     * @param activityId
     * @param comment
     * @return the edited activity
     */
    fun updateComment(activityId: String, comment: String?): Single<StdActivitySnapshot> =
        StdActivityCommentUpdateBody(activityId, comment).let {
            // The activity id goes both into the body and into the call. A null comment is passed
            // through as is.
            stdActivitiesApi.updateActivityComment(activityId, it)
        }.let { it.appendErrorHandling(logger) }


    /**
     * Update an activity' images
     *
     * @param images
     * @param thumbnail
     * @return the edited activity
     */
    fun updateImages(
        activityId: String,
        images: List<String>?,
        thumbnail: String?
    ): Single<StdActivitySnapshot> =
        StdActivityImageUpdateBody(images, thumbnail).let {
            // The image body holds no activity id, so the call argument alone picks the activity.
            // Null images or thumbnail are passed through unchanged.
            stdActivitiesApi.updateActivityImage(activityId, it)
        }.let { it.appendErrorHandling(logger) }
}
