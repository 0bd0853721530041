/*
 * Declares the Retrofit endpoints for activities: the user's own activities, creating, updating
 * and deleting them, share links, similar activities and friends' activities. Retrofit generates
 * the implementation, and each Single or Completable runs its request when subscribed, then emits
 * the decoded body or the failure. Paths have no leading slash, so they resolve beneath the base
 * URL's path instead of replacing it. Nullable list parameters are left out when null and
 * otherwise repeated per element, so sport = [1, 2] sends sport[]=1 and sport[]=2. The query map
 * adds any further filters as plain key and value pairs.
 */
package com.torrodex.coach.articles.network2

import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.sportstrackingdata.entities.activities.StdActivity
import com.torrodex.coach.sportstrackingdata.entities.activities.StdActivityShare
import com.torrodex.coach.sportstrackingdata.entities.activities.StdActivitySnapshot
import com.torrodex.coach.sportstrackingdata.entities.activities.StdSimilarActivity
import com.torrodex.coach.sportstrackingdata.entities.activities.post.StdActivityCommentUpdateBody
import com.torrodex.coach.sportstrackingdata.entities.activities.post.StdActivityImageUpdateBody
import com.torrodex.coach.sportstrackingdata.entities.activities.post.StdActivityImport
import com.torrodex.coach.sportstrackingdata.entities.activities.post.StdActivityShareBody
import com.torrodex.coach.sportstrackingdata.entities.internal.GenericResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Service for StdActivities
 */
internal interface ActivityService {

    // For myself

    @GET("v2/activities")
    fun getActivities(
            @Query("user") userId: String,
            @Query("page") page: Int,
            @Query("sport[]") sport: List<Int>?,
            @Query("connector[]") tag: List<Int>?,
            @Query("userSession.modelId[]") dcmSessionId: List<String>?,
            @QueryMap queryMap: Map<String, String>
    ): Single<GenericResponse<StdActivitySnapshot>>

    /**
     * Retrofit URL-encodes the uid before placing it in {activityId}. The PUT and DELETE calls
     * below use the same path. The three PUT variants differ only in body type, so the body chosen
     * decides what the server receives. Only importActivity adds a Content-Encoding: gzip header;
     * the updates on this path send none. The share endpoints put a share token, not an activity
     * uid, into their {activityId} segment. getSimilarActivities writes its Short datatype into
     * the path as decimal text, so 5 ends the path with similar/5.
     */
    @GET("v2/activities/{activityId}")
    fun getActivity(@Path("activityId") activityUid: String): Single<StdActivity>

    /**
     * Get a shared activity with its token
     */
    @GET("v2/share_activities/{activityId}")
    fun getSharedActivity(@Path("activityId") activityToken: String): Single<StdActivityShare>

    /**
     * Get shared activities
     */
    @GET("v2/share_activities")
    fun getSharedActivities(
            @Query("page") page: Int,
            @Query("activity") activityUid: List<String>?,
            @Query("user") userUid: List<String>?
    ): Single<GenericResponse<StdActivityShare>>

    /**
     * Share an activity
     */
    @POST("v2/share_activities")
    fun shareActivity(@Body activityInfo: StdActivityShareBody): Single<StdActivityShare>

    /**
     * Delete the share of an activity
     */
    @DELETE("v2/share_activities/{activityId}")
    fun deleteSharedActivity(@Path("activityId") activityToken: String): Completable

    /**
     * Create an activity
     */
    @Headers("Content-Encoding: gzip")
    @POST("v2/activities")
    fun importActivity(@Body freshActivity: StdActivityImport): Single<StdActivitySnapshot>

    /**
     * Update an activity
     */
    @PUT("v2/activities/{activityId}")
    fun updateActivity(
            @Path("activityId") activityUid: String,
            @Body freshActivity: StdActivityImport
    ): Single<StdActivitySnapshot>

    /**
     * Change the comment of an activity
     */
    @PUT("v2/activities/{activityId}")
    fun updateActivityComment(@Path("activityId") activityUid: String,
                              @Body freshActivity: StdActivityCommentUpdateBody
    ): Single<StdActivitySnapshot>


    /**
     * Change the image of an activity
     */
    @PUT("v2/activities/{activityId}")
    fun updateActivityImage(@Path("activityId") activityUid: String,
                            @Body freshActivity: StdActivityImageUpdateBody
    ): Single<StdActivitySnapshot>


    /**
     * Delete an existing activity
     */
    @DELETE("v2/activities/{activityId}")
    fun deleteActivity(@Path("activityId") activityUid: String): Completable

    /**
     * Return similar activities for a specific datatype
     */
    @GET("v2/activities/{activityId}/similar/{datatype}")
    fun getSimilarActivities(
            @Path("activityId") activityUid: String,
            @Path("datatype") dataTypeId: Short
    ): Single<List<StdSimilarActivity>>


    // PERSONS APIs

    /**
     * Get activities of a user
     */
    @GET("v2/friends/{friendUserId}/activities")
    fun getFriendActivities(
            @Path("friendUserId") userUid: String,
            @Query("page") page: Int
    ): Single<GenericResponse<StdActivitySnapshot>>

    /**
     * Get an activity of a user
     */
    @GET("v2/friends/{friendUserId}/activities/{activityId}")
    fun getFriendActivity(
            @Path("friendUserId") userUid: String,
            @Path("activityId") montreActivityUid: String
    ): Single<StdActivity>

}
