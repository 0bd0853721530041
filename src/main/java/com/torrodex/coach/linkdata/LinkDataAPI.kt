package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.parser.ActivityImport
import com.torrodex.coach.linkdata.parser.ActivityLocations
import com.torrodex.coach.linkdata.response.ActivityDataStreamsResponse
import com.torrodex.coach.linkdata.response.ActivityIdResponse
import com.torrodex.coach.linkdata.response.ActivityResponse
import com.torrodex.coach.linkdata.response.DataTypesReference
import com.torrodex.coach.linkdata.response.FileResponse
import com.torrodex.coach.linkdata.response.LinkDataResponse
import com.torrodex.coach.linkdata.response.ShareResponse
import com.torrodex.coach.linkdata.response.SportsReference
import com.torrodex.coach.linkdata.response.TotalMonthResponse
import com.torrodex.coach.linkdata.response.TotalMonthsResponse
import com.torrodex.coach.linkdata.response.UserActivitiesResponse
import com.torrodex.coach.linkdata.response.UserActivitiesSportsResponse
import com.torrodex.coach.linkdata.response.UserMeasuresGoalResponse
import com.torrodex.coach.linkdata.response.UserMeasuresHistoryResponse
import com.torrodex.coach.linkdata.response.UserMeasuresResponse
import com.torrodex.coach.linkdata.response.UserProfileResponse
import com.torrodex.coach.linkdata.response.UserProgramResponse
import com.torrodex.coach.linkdata.response.UserProgramsResponse
import com.torrodex.coach.linkdata.response.UserStatsResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each call returns a Single that emits one parsed response or an error. The request is made per
 * subscription, not when the method is called.
 */
@Suppress("unused", "SpellCheckingInspection")
interface LinkDataAPI {

    // Get user profile from LinkData
    @GET("users/{ldid}/profile.xml")
    fun getUserProfile(@Path("ldid") ldid: String): Single<UserProfileResponse>

    // Update user profile on LinkData
    @FormUrlEncoded
    @PUT("users/{ldid}.xml")
    fun updateUserProfile(
        @Path("ldid") ldid: String,
        @Field("oxid") oxid: String,
        @Field("firstname") firstname: String,
        @Field("lastname") lastname: String,
        @Field("email") email: String,
        @Field("gender") gender: Int?,
        @Field("birthdate") birthdate: String,
        @Field("country") country: String,
        @Field("city-weather") cityWeather: String,
        @Field("image-url") imageUrl: String
    ): Single<LinkDataResponse>

    /*      Reference      */
    @GET("reference/sports.xml")
    fun readReferenceSports(): Single<SportsReference>

    // Read the datatypes from the table referential of LinkData
    @GET("reference/datatypes.xml")
    fun readReferenceDataTypes(): Single<DataTypesReference>

    /*      User files      */
    @GET("users/{ldid}/storage/{key}.xml")
    fun readUserFile(@Path("ldid") ldid: String, @Path("key") key: String): Single<FileResponse>

    /**
     * This has the same path as readUserFile and updateUserFile; only the HTTP verb selects the
     * action.
     */
    @DELETE("users/{ldid}/storage/{key}.xml")
    fun removeUserFile(@Path("ldid") ldid: String, @Path("key") key: String): Single<LinkDataResponse>

    /**
     * The raw string is sent as the body through the Retrofit converter, which decides how it is
     * encoded.
     */
    @PUT("users/{ldid}/storage/{key}.xml")
    fun updateUserFile(@Path("ldid") ldid: String, @Path("key") key: String, @Body rawFileContent: String): Single<LinkDataResponse>

    /*      Activity      */
    @GET("activity/{id}/summary.xml")
    fun readActivitySummary(@Path("id") activityId: String): Single<ActivityResponse>

    /**
     * This returns the same ActivityResponse type as readActivitySummary, from a different path.
     */
    @GET("activity/{id}/fullactivity.xml")
    fun readFullActivity(@Path("id") activityId: String): Single<ActivityResponse>

    /**
     * Updating puts the existing id in the path; createActivity instead posts without an id.
     */
    @PUT("activity/{id}/import.xml")
    fun updateActivity(@Path("id") activityId: String, @Body activity: ActivityImport): Single<LinkDataResponse>

    @PUT("activity/{id}/elevations.xml")
    fun updateActivityElevations(@Path("id") activityId: String, @Body activity: ActivityLocations): Single<LinkDataResponse>

    /**
     * No id is given; the server's id for the new activity comes back in ActivityIdResponse.
     */
    @POST("activity/import.xml")
    fun createActivity(@Body activity: ActivityImport): Single<ActivityIdResponse>

    /**
     * This has the same path as readActivitySummary and updateActivitySummary; the verb decides
     * the action.
     */
    @DELETE("activity/{id}/summary.xml")
    fun removeActivitySummary(@Path("id") activityId: String): Single<LinkDataResponse>

    /**
     * The path variable is named activityId here, not id as in the other activity paths.
     */
    @GET("activity/{activityId}/datastreams.xml")
    fun activityDataStreams(@Path("activityId") activityId: String): Single<ActivityDataStreamsResponse>

    @FormUrlEncoded
    @PUT("activity/{id}/comment.xml")
    fun updateActivityComment(
        @Path("id") activityId: String,
        @Field("comment") comment: String,
    ): Single<LinkDataResponse>

    /**
     * The tag is sent as a form field in the PUT body.
     */
    @FormUrlEncoded
    @PUT("activity/{id}/tag.xml")
    fun updateActivityTag(
        @Path("id") activityId: String,
        @Field("tag") tag: String,
    ): Single<LinkDataResponse>

    /**
     * Retrofit forbids a form body on DELETE, so the tag goes in the query string instead.
     */
    @DELETE("activity/{id}/tag.xml")
    fun removeActivityTag(
        @Path("id") activityId: String,
        @Query("tag") tag: String,
    ): Single<LinkDataResponse>

    @FormUrlEncoded
    @PUT("activity/{id}/summary.xml")
    fun updateActivitySummary(
        @Path("id") activityId: String,
        @Field("libelle") label: String?,
        @Field("startdate") startDate: String?,
        @Field("sportid") sportId: Int?,
    ): Single<LinkDataResponse>

    /**
     * Set the goal for a user to reach.
     * @param ldid the id of the user
     * @param dataTypeId Id of the goal type. Reference datatypes table
     * @param goal Value of the goal to reach
     * @param initial Set how you want to calculate the user's success on this goal. Let it at 0.
     */
    @FormUrlEncoded
    @PUT("users/{ldid}/measuresgoal.xml")
    fun setUserMeasuresGoals(
        @Path("ldid") ldid: String,
        @Field("datatype_id") dataTypeId: Int,
        @Field("goal") goal: Int,
        @Field("initial") initial: Int = 0,
    ): Single<LinkDataResponse>

    /**
     * Return the current goals of the user.
     * @param ldid the id of the user
     */
    @GET("users/{ldid}/measuresgoal.xml")
    fun userMeasuresGoal(@Path("ldid") ldid: String): Single<UserMeasuresGoalResponse>

    /**
     * Only ldid is needed; the result lists sports taken from the user's activities.
     */
    @GET("users/{ldid}/activities/sports.xml")
    fun readUserActivitiesSports(
        @Path("ldid") ldid: String
    ): Single<UserActivitiesSportsResponse>

    /**
     * The fixed include[] entries stay in the path, and Retrofit appends sportid and date after
     * them.
     */
    @GET("users/{ldid}/activities.xml?include[]=datasummary&include[]=about&include[]=tags")
    fun readUserActivities(
        @Path("ldid") ldid: String,
        @Query("sportid") sportid: String,
        @Query("date") date: String,
    ): Single<UserActivitiesResponse>

    /**
     * This returns UserStatsResponse, unlike getUserProfile, which returns UserProfileResponse.
     */
    @GET("users/{ldid}/total_profile.xml")
    fun readUserProfile(
        @Path("ldid") ldid: String,
    ): Single<UserStatsResponse>

    /**
     * year and month are sent as plain strings, so their format is up to the caller.
     */
    @GET("users/{ldid}/totalmonths.xml")
    fun readUserMonthsSummary(
        @Path("ldid") ldid: String,
        @Query("year") year: String,
    ): Single<TotalMonthsResponse>

    @GET("users/{ldid}/totalmonth.xml")
    fun readUserMonthSummary(
        @Path("ldid") ldid: String,
        @Query("month") month: String,
    ): Single<TotalMonthResponse>

    /**
     * Unlike most endpoints, ldid travels as a form field rather than a path segment.
     */
    @FormUrlEncoded
    @PUT("shares/add.xml")
    fun shareActivity(
        @Field("ldid") ldid: String,
        @Field("type") type: String,
        @Field("type_id") typeId: String,
    ): Single<ShareResponse>

    /*      Measurements      */
    @GET("users/{ldid}/measures.xml")
    fun readUserMeasures(@Path("ldid") ldid: String): Single<UserMeasuresResponse>

    /**
     * Get a list of the history of measures for a user within a time frame.
     * @param ldid the id of the user
     * @param history history period
     * @param startDate start date of the period (yyyy-mm-dd)
     * @param endDate end date of the period (yyyy-mm-dd)
     */
    @GET("users/{ldid}/measures.xml")
    fun readUserMeasuresHistory(
        @Path("ldid") ldid: String,
        @Query("histo") history: Int,
        @Query("start") startDate: String,
        @Query("end") endDate: String,
    ): Single<UserMeasuresHistoryResponse>

    /**
     * Add a new measure for a user.
     * @param ldid The id of the user.
     * @param date ISO-8601 Date of the measure (yyyy-mm-dd).
     * @param unitId datatype of the measure.
     * @param value The value to store for the specified measurement.
     */
    @FormUrlEncoded
    @POST("users/{ldid}/measures.xml")
    fun createUserMeasure(
        @Path("ldid") ldid: String,
        @Query("date") date: String,
        @Field("unitid") unitId: Int,
        @Field("value") value: Double,
    ): Single<LinkDataResponse>

    /**
     * Update the measure.
     * @param ldid The id of the user.
     * @param date ISO-8601 Date of the measure (yyyy-mm-dd).
     * @param unitId datatype of the measure.
     * @param value The value to store for the specified measurement.
     */
    @FormUrlEncoded
    @PUT("users/{ldid}/measures.xml")
    fun updateUserMeasure(
        @Path("ldid") ldid: String,
        @Query("date") date: String,
        @Field("unitid") unitId: Int,
        @Field("value") value: Double,
    ): Single<LinkDataResponse>

    /**
     * Delete a user measure of a specific type at a date.
     * @param ldid the id of the user
     * @param date date of the measure (yyyy-mm-dd)
     * @param unitId Id of the data type to delete. Reference datatypes table
     */
    @DELETE("users/{ldid}/measures.xml")
    fun deleteUserMeasure(
        @Path("ldid") ldid: String,
        @Query("date") date: String,
        @Query("unitid") unitId: Int,
    ): Single<LinkDataResponse>

    /**
     * This overload has no date range: the same endpoint, with only histo in the query.
     */
    @GET("users/{ldid}/measures.xml")
    fun readUserMeasuresHistory(
        @Path("ldid") ldid: String,
        @Query("histo") history: Int,
    ): Single<UserMeasuresHistoryResponse>

    /**
     * This overload has no date query and takes an integer value, and it has one fewer parameter
     * than the dated version.
     */
    @FormUrlEncoded
    @PUT("users/{ldid}/measures.xml")
    fun updateUserMeasure(
        @Path("ldid") ldid: String,
        @Field("unitid") unitId: Int,
        @Field("value") value: Int,
    ): Single<LinkDataResponse>

    /**
     * This overload has no date query and takes an integer value.
     */
    @FormUrlEncoded
    @POST("users/{ldid}/measures.xml")
    fun createUserMeasure(
        @Path("ldid") ldid: String,
        @Field("unitid") unitId: Int,
        @Field("value") value: Int,
    ): Single<LinkDataResponse>

    /**
     * This overload sends only unitid, with no date, in the query.
     */
    @DELETE("users/{ldid}/measures.xml")
    fun deleteUserMeasure(
        @Path("ldid") ldid: String,
        @Query("unitid") unitId: Int,
    ): Single<LinkDataResponse>

    /*      Programs      */
    @GET("users/{ldid}/user_programs.xml")
    fun userPrograms(@Path("ldid") ldid: String): Single<UserProgramsResponse>

    /**
     * ldid and model_id go in the form body rather than the path.
     */
    @FormUrlEncoded
    @POST("user_programs.xml")
    fun startProgram(@Field("ldid") ldid: String, @Field("model_id") modelId: String): Single<UserProgramResponse>

    /**
     * The {token} segment is filled from the argument named modelId. The string argument is sent
     * as the body through the converter.
     */
    @PUT("user_programs/{token}/close.xml")
    fun stopProgram(@Path("token") modelId: String, @Body emptyString: String): Single<LinkDataResponse>
}
