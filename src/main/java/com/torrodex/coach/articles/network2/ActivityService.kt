package com.torrodex.coach.articles.network2

import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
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
            @Query("user") userUid: String,
            @Query("page") page: Int,
            @Query("sport[]") typeIds: List<Int>?,
            @Query("connector[]") connectorId: List<Int>?,
            @Query("userSession.modelId[]") sesionIds: List<String>?,
            @QueryMap filter: Map<String, String>
    ): b0<GenericResponse<StdActivitySnapshot>>

    @GET("v2/activities/{activityId}")
    fun getActivity(@Path("activityId") activityUid: String): b0<StdActivity>

    /**
     * Get a shared activity with its token
     */
    @GET("v2/share_activities/{activityId}")
    fun getSharedActivity(@Path("activityId") activityToken: String): b0<StdActivityShare>

    /**
     * Get shared activities
     */
    @GET("v2/share_activities")
    fun getSharedActivities(
            @Query("page") page: Int,
            @Query("activity") activityUid: List<String>,
            @Query("user") userUid: List<String>
    ): b0<GenericResponse<StdActivityShare>>

    /**
     * Share an activity
     */
    @POST("v2/share_activities")
    fun shareActivity(@Body activityInfo: StdActivityShareBody): b0<StdActivityShare>

    /**
     * Delete the share of an activity
     */
    @DELETE("v2/share_activities/{activityId}")
    fun deleteSharedActivity(@Path("activityId") activityToken: String): b

    /**
     * Create an activity
     */
    @Headers("Content-Encoding: gzip")
    @POST("v2/activities")
    fun createActivity(@Body freshActivity: StdActivityImport): b0<StdActivitySnapshot>

    /**
     * Update an activity
     */
    @PUT("v2/activities/{activityId}")
    fun updateActivity(
            @Path("activityId") activityUid: String,
            @Body freshActivity: StdActivityImport
    ): b0<StdActivitySnapshot>

    /**
     * Change the comment of an activity
     */
    @PUT("v2/activities/{activityId}")
    fun updateActivityComment(@Path("activityId") activityUid: String,
                              @Body freshActivity: StdActivityCommentUpdateBody
    ): b0<StdActivitySnapshot>


    /**
     * Change the image of an activity
     */
    @PUT("v2/activities/{activityId}")
    fun updateActivityImage(@Path("activityId") activityUid: String,
                            @Body freshActivity: StdActivityImageUpdateBody
    ): b0<StdActivitySnapshot>


    /**
     * Delete an existing activity
     */
    @DELETE("v2/activities/{activityId}")
    fun deleteActivity(@Path("activityId") activityUid: String): b

    /**
     * Return similar activities for a specific datatype
     */
    @GET("v2/activities/{activityId}/similar/{datatype}")
    fun getSimilarActivities(
            @Path("activityId") activityUid: String,
            @Path("datatype") dataTypeId: Short
    ): b0<List<StdSimilarActivity>>


    // PERSONS APIs

    /**
     * Get activities of a user
     */
    @GET("v2/friends/{friendUserId}/activities")
    fun getFriendActivities(
            @Path("friendUserId") userUid: String,
            @Query("page") page: Int
    ): b0<GenericResponse<StdActivitySnapshot>>

    /**
     * Get an activity of a user
     */
    @GET("v2/friends/{friendUserId}/activities/{activityId}")
    fun getFriendActivity(
            @Path("friendUserId") userUid: String,
            @Path("activityId") montreActivityUid: String
    ): b0<StdActivity>

}
