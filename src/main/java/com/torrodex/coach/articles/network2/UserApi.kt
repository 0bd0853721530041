/*
 * Retrofit service declaring the user-scoped REST endpoints, each method mapping to one HTTP
 * request relative to the Retrofit base URL that runs when the returned Single or Completable is
 * subscribed. Most resources repeat one shape: a paged GET on the collection returning
 * GenericResponse, a GET, PUT and DELETE on one item addressed by a path id, and a POST on the
 * collection. Create and update share one *Post body type. Single emits the deserialized body,
 * while Completable only reports success or an error. List filters and query maps build the query
 * string as traced on the list methods.
 */
package com.torrodex.coach.articles.network2

import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.sportstrackingdata.entities.activities.record.StdRecord
import com.torrodex.coach.sportstrackingdata.entities.device.StdDevice
import com.torrodex.coach.sportstrackingdata.entities.device.StdDevicePost
import com.torrodex.coach.sportstrackingdata.entities.device.StdDeviceSetting
import com.torrodex.coach.sportstrackingdata.entities.device.StdDeviceSettingPost
import com.torrodex.coach.sportstrackingdata.entities.internal.GenericResponse
import com.torrodex.coach.sportstrackingdata.entities.user.StdProfile
import com.torrodex.coach.sportstrackingdata.entities.user.agreement.StdAgreement
import com.torrodex.coach.sportstrackingdata.entities.user.agreement.StdAgreementPost
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.program.StdProgram
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.program.StdProgramPost
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdSession
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdSessionPost
import com.torrodex.coach.sportstrackingdata.entities.user.equipment.StdEquipment
import com.torrodex.coach.sportstrackingdata.entities.user.equipment.StdEquipmentPost
import com.torrodex.coach.sportstrackingdata.entities.user.export.StdExportPersonalDataBody
import com.torrodex.coach.sportstrackingdata.entities.user.favorite.StdUserFavorite
import com.torrodex.coach.sportstrackingdata.entities.user.favorite.StdUserFavoritePost
import com.torrodex.coach.sportstrackingdata.entities.user.goal.StdMeasureGoal
import com.torrodex.coach.sportstrackingdata.entities.user.goal.StdMeasureGoalPost
import com.torrodex.coach.sportstrackingdata.entities.user.hook.StdWebHook
import com.torrodex.coach.sportstrackingdata.entities.user.hook.StdWebHookPost
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdMeasure
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdMeasurePost
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdRecentMeasures
import com.torrodex.coach.sportstrackingdata.entities.user.poi.StdPointOfInterest
import com.torrodex.coach.sportstrackingdata.entities.user.poi.StdPointOfInterestPost
import com.torrodex.coach.sportstrackingdata.entities.user.route.StdRoute
import com.torrodex.coach.sportstrackingdata.entities.user.route.StdRoutePost
import com.torrodex.coach.sportstrackingdata.entities.user.route.StdRouteSnapshot
import com.torrodex.coach.sportstrackingdata.entities.user.stats.StdAllTimeStatistics
import com.torrodex.coach.sportstrackingdata.entities.user.stats.StdStatistics
import com.torrodex.coach.sportstrackingdata.entities.user.stats.Tags
import com.torrodex.coach.sportstrackingdata.entities.user.storage.StdStorage
import com.torrodex.coach.sportstrackingdata.entities.user.storage.StdStoragePost
import com.torrodex.coach.sportstrackingdata.entities.user.sumup.StdSumup
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface UserApi {
    /**
     * Takes no id or query at all: the fixed path v2/me alone selects the profile, so which user
     * comes back is decided by whatever else the client attaches to the request.
     */
    @GET("v2/me")
    fun getProfile(): Single<StdProfile>

    /**
     * Device ids are Strings here and in getDevice and deleteDevice. Retrofit encodes the value
     * into a single path segment, so a slash inside an id does not create an extra segment.
     */
    @PUT("v2/user_devices/{deviceId}")
    fun updateDevice(
        @Path("deviceId") deviceId: String,
        @Body stdDevice: StdDevicePost): Single<StdDevice>

    /**
     * Retrofit sends one user parameter per list element and nothing for a null list, then appends
     * every entry of params. For example, page 2, userId [a, b] and params {sort: asc} give
     * ?page=2&user=a&user=b&sort=asc.
     */
    @GET("v2/user_devices")
    fun listDevices(
        @Query("page") page: Int,
        @Query("user") userId: List<String>?,
        @QueryMap params: Map<String, String>): Single<GenericResponse<StdDevice>>

    /**
     * The same StdDevicePost type is used by updateDevice; here there is no id in the path, only
     * the body.
     */
    @POST("v2/user_devices")
    fun createDevice(@Body stdDevice: StdDevicePost): Single<StdDevice>

    /**
     * Device settings are addressed by Int ids written in decimal, so 7 gives PUT
     * v2/user_device_settings/7.
     */
    @PUT("v2/user_device_settings/{deviceSettingId}")
    fun updateDeviceSetting(
        @Path("deviceSettingId") deviceSettingId: Int,
        @Body stdDeviceSetting: StdDeviceSettingPost): Single<StdDeviceSetting>

    /**
     * Both filters are sent as repeated name and userDevice parameters. There is no query map, so
     * with both lists null only page is sent.
     */
    @GET("v2/user_device_settings")
    fun listDeviceSettings(
        @Query("page") page: Int,
        @Query("name") name: List<String>?,
        @Query("userDevice") userDevice: List<String>?): Single<GenericResponse<StdDeviceSetting>>

    /**
     * Fetches one setting by the same Int id that update and delete take.
     */
    @GET("v2/user_device_settings/{deviceSettingId}")
    fun getDeviceSetting(
        @Path("deviceSettingId") deviceSettingId: Int): Single<StdDeviceSetting>

    @POST("v2/user_device_settings")
    fun createDeviceSetting(
        @Body stdDeviceSetting: StdDeviceSettingPost): Single<StdDeviceSetting>

    /**
     * The Completable carries no body to the caller: it completes on a successful response and
     * errors otherwise.
     */
    @DELETE("v2/user_device_settings/{deviceSettingId}")
    fun deleteDeviceSetting(
        @Path("deviceSettingId") deviceId: Int): Completable

    /**
     * Reads one device by the String id used in updateDevice.
     */
    @GET("v2/user_devices/{deviceId}")
    fun getDevice(@Path("deviceId") deviceId: String): Single<StdDevice>

    @DELETE("v2/user_devices/{deviceId}")
    fun deleteDevice(@Path("deviceId") deviceId: String): Completable

    // Favorite
    @PUT("v2/user_favorites/{userFavoriteId}")
    fun updateFavorite(
        @Path("userFavoriteId") favoriteId: String,
        @Body userFavoritePost: StdUserFavoritePost
    ): Single<StdUserFavorite>

    /**
     * These filters use bracketed keys, unlike the plain user key of the device and session lists.
     * Passing type [x, y] therefore sends two type[] parameters, and a null list sends none.
     */
    @GET("v2/user_favorites")
    fun listFavorites(
        @Query("page") page: Int,
        @Query("user[]") user: List<String>?,
        @Query("type[]") type: List<String>?,
        @Query("provider[]") provider: List<String>?,
        @QueryMap filters: Map<String, String>
    ): Single<GenericResponse<StdUserFavorite>>

    /**
     * Create posts the same StdUserFavoritePost body that updateFavorite sends, but to the
     * collection with no id.
     */
    @POST("v2/user_favorites")
    fun createFavorite(@Body userFavoritePost: StdUserFavoritePost):
            Single<StdUserFavorite>

    /**
     * Favorite ids are Strings, matching updateFavorite and getFavorite.
     */
    @DELETE("v2/user_favorites/{userFavoriteId}")
    fun deleteFavorite(@Path("userFavoriteId") favoriteId: String): Completable

    @GET("v2/user_favorites/{userFavoriteId}")
    fun getFavorite(@Path("userFavoriteId") userFavoriteId: String): Single<StdUserFavorite>

    // End favorite

    // User sessions
    @GET("v2/user_sessions")
    fun listSessions(
        @Query("page") page: Int,
        @Query("user") userIds: List<String>?,
        @Query("modelId") modelIds: List<String>?,
        @Query("userProgram") userProgramIds: List<String>?,
        @QueryMap params: Map<String, String>
    ): Single<GenericResponse<StdSession>>

    /**
     * Session ids are Strings across get, update and delete.
     */
    @DELETE("v2/user_sessions/{userSessionId}")
    fun deleteSession(@Path("userSessionId") sessionId: String): Completable

    @GET("v2/user_sessions/{userSessionId}")
    fun getSession(@Path("userSessionId") sessionId: String): Single<StdSession>

    /**
     * StdSessionPost is shared with updateSession. Create posts to the collection without an id,
     * while update puts the target id in the path.
     */
    @POST("v2/user_sessions")
    fun createSession(@Body createSessionBody: StdSessionPost): Single<StdSession>

    @PUT("v2/user_sessions/{userSessionId}")
    fun updateSession(
        @Path("userSessionId") sessionId: String,
        @Body updateSessionBody: StdSessionPost): Single<StdSession>
    // End User sessions

    // Points of interest
    @GET("v2/user_pois/{poiId}")
    fun getPointOfInterest(@Path("poiId") poiId: String): Single<StdPointOfInterest>

    /**
     * Only user has its own list filter. Any other filter has to go through queries, whose entries
     * are appended after page and user.
     */
    @GET("v2/user_pois")
    fun listPointsOfInterest(
        @Query("page") page: Int,
        @Query("user") userIds: List<String>?,
        @QueryMap queries: Map<String, String>
    ): Single<GenericResponse<StdPointOfInterest>>

    /**
     * POI create and update send the same StdPointOfInterestPost body.
     */
    @POST("v2/user_pois")
    fun createPointOfInterest(
        @Body createPointOfInterest: StdPointOfInterestPost
    ): Single<StdPointOfInterest>

    @PUT("v2/user_pois/{poiId}")
    fun updatePointOfInterest(
        @Path("poiId") poiId: String,
        @Body updatePointOfInterestBody: StdPointOfInterestPost
    ): Single<StdPointOfInterest>

    /**
     * Uses the same String poiId as the get and update calls above.
     */
    @DELETE("v2/user_pois/{poiId}")
    fun deletePointOfInterest(@Path("poiId") poiId: String): Completable
    //End points of interest

    //Measure goals
    @GET("v2/user_measure_goals/{measureGoalId}")
    fun getMeasureGoal(@Path("measureGoalId") measureGoalId: Int): Single<StdMeasureGoal>

    /**
     * datatype takes Short values, which Retrofit writes out as text, so [3, 12] yields
     * datatype=3&datatype=12.
     */
    @GET("v2/user_measure_goals")
    fun listMeasureGoals(
        @Query("page") page: Int,
        @Query("user") userIds: List<String>?,
        @Query("datatype") metricIds: List<Short>?,
        @QueryMap queries: Map<String, String>
    ): Single<GenericResponse<StdMeasureGoal>>

    @POST("v2/user_measure_goals")
    fun createMeasureGoal(
        @Body createMeasureGoal: StdMeasureGoalPost
    ): Single<StdMeasureGoal>

    /**
     * Measure goal ids are Ints here, in getMeasureGoal and in deleteMeasureGoal.
     */
    @PUT("v2/user_measure_goals/{measureGoalId}")
    fun updateMeasureGoal(
        @Path("measureGoalId") measureGoalId: Int,
        @Body updateMeasureGoal: StdMeasureGoalPost
    ): Single<StdMeasureGoal>

    /**
     * Completes without a value once the delete is accepted.
     */
    @DELETE("v2/user_measure_goals/{measureGoalId}")
    fun deleteMeasureGoal(@Path("measureGoalId") measureGoalId: Int): Completable

    ///End measure goals

    // SumUps

    @GET("v2/users/{userId}/current_user_measures")
    fun getCurrentMeasures(
        @Path("userId") userId: String,
        @Query("date") date: String
    ): Single<StdRecentMeasures>

    /**
     * Sumups are read-only through this interface: only this get and listSumups exist. Sumup ids
     * are Strings.
     */
    @GET("v2/user_sumups/{sumupId}")
    fun getSumup(@Path("sumupId") sumupId: String): Single<StdSumup>

    /**
     * Six optional bracketed list filters. sport[] takes the Int list and datatype[] takes the
     * Short list. Every null filter adds no parameter, so all nulls and an empty map send only
     * page.
     */
    @GET("v2/user_sumups")
    fun listSumups(
        @Query("page") page: Int,
        @Query("period[]") periods: List<String>?,
        @Query("user[]") userIds: List<String>?,
        @Query("type[]") types: List<String>?,
        @Query("sport[]") sportIds: List<Int>?,
        @Query("datatype[]") equipmentIds: List<Short>?,
        @QueryMap queries: Map<String, String>
    ): Single<GenericResponse<StdSumup>>

    // End SumUps

    // Records

    @GET("v2/user_records")
    fun listRecords(
        @Query("page") page: Int,
        @Query("activity") activityId: List<String>?,
        @Query("sport") sportId: List<Int>?,
        @Query("type") type: List<String>?,
        @Query("user") userId: List<String>?,
        @QueryMap queryMap: Map<String, String>
    ): Single<GenericResponse<StdRecord>>

    /**
     * Records are read-only here as well, with only this get and listRecords. Unlike sumups,
     * records use Int ids.
     */
    @GET("v2/user_records/{recordId}")
    fun getRecord(@Path("recordId") recordId: Int): Single<StdRecord>

    // End records

    // Measures
    @GET("v2/user_measures/{id}")
    fun getMeasure(@Path("id") id: Int): Single<StdMeasure>

    /**
     * The same StdMeasurePost body is sent by updateMeasure.
     */
    @POST("v2/user_measures")
    fun createMeasure(@Body measureBody: StdMeasurePost): Single<StdMeasure>

    /**
     * There is no user filter: only datatype and the entries of queries narrow the result.
     */
    @GET("v2/user_measures")
    fun listMeasures(
        @Query("page") page: Int,
        @Query("datatype") metricIds: List<Short>?,
        @QueryMap queries: Map<String, String>
        ): Single<GenericResponse<StdMeasure>>

    /**
     * Measures use Int ids, written in decimal into the path.
     */
    @DELETE("v2/user_measures/{id}")
    fun deleteMeasure(@Path("id") id: Int): Completable

    /**
     * Update replaces the measure at the given id with the posted body.
     */
    @PUT("v2/user_measures/{id}")
    fun updateMeasure(
        @Path("id") id: Int,
        @Body measureBody: StdMeasurePost
    ): Single<StdMeasure>

    // End measures

    // Routes
    @GET("v2/user_routes/{routeId}")
    fun getRoute(@Path("routeId") routeId: String): Single<StdRoute>

    /**
     * List items are StdRouteSnapshot, while get, create and update return StdRoute. An item from
     * this list is therefore a different type from the full route fetched by id.
     */
    @GET("v2/user_routes")
    fun listRoutes(
        @Query("page") page: Int,
        @Query("user") userIds: List<String>?,
        @QueryMap queries: Map<String, String>
    ): Single<GenericResponse<StdRouteSnapshot>>

    /**
     * Create and update both send StdRoutePost.
     */
    @POST("v2/user_routes")
    fun createRoute(@Body createRoute: StdRoutePost): Single<StdRoute>

    @PUT("v2/user_routes/{routeId}")
    fun updateRoute(
        @Path("routeId") routeId: String,
        @Body updateRouteBody: StdRoutePost
    ): Single<StdRoute>

    /**
     * Route ids are Strings throughout this group.
     */
    @DELETE("v2/user_routes/{routeId}")
    fun deleteRoute(@Path("routeId") routeId: String): Completable

    // End routes

    // Equipment
    @GET("v2/user_equipments/{equipmentId}")
    fun getEquipment(@Path("equipmentId") equipmentId: Int): Single<StdEquipment>

    /**
     * There is no query map, so only page, user and sportsAutoAssigned can narrow the list. The
     * Int list is sent as repeated sportsAutoAssigned values.
     */
    @GET("v2/user_equipments")
    fun listEquipments(
        @Query("page") page: Int,
        @Query("user") userId: List<String>?,
        @Query("sportsAutoAssigned") sportId: List<Int>?
    ): Single<GenericResponse<StdEquipment>>

    /**
     * Equipment create and update share StdEquipmentPost.
     */
    @POST("v2/user_equipments")
    fun createEquipment(@Body createBody: StdEquipmentPost): Single<StdEquipment>

    @PUT("v2/user_equipments/{equipmentId}")
    fun updateEquipment(
        @Path("equipmentId") equipmentId: Int,
        @Body updateBody: StdEquipmentPost
    ): Single<StdEquipment>

    /**
     * Equipment ids are Ints, matching get and update.
     */
    @DELETE("v2/user_equipments/{equipmentId}")
    fun deleteEquipment(@Path("equipmentId") equipmentId: Int): Completable

    // End Equipment

    // Web hook
    @GET("v2/user_web_hooks/{webHookId}")
    fun getWebHook(@Path("webHookId") webHookId: String): Single<StdWebHook>

    /**
     * Only page and user are sent; no other filter is declared for web hooks.
     */
    @GET("v2/user_web_hooks")
    fun listWebHooks(
        @Query("page") page: Int,
        @Query("user") userId: List<String>?
    ): Single<GenericResponse<StdWebHook>>

    /**
     * The same StdWebHookPost body is sent by updateWebHook.
     */
    @POST("v2/user_web_hooks")
    fun createWebHook(@Body createWebHookBody: StdWebHookPost): Single<StdWebHook>

    @PUT("v2/user_web_hooks/{webHookId}")
    fun updateWebHook(
        @Path("webHookId") webHookId: String,
        @Body updateWebHookBody: StdWebHookPost
    ): Single<StdWebHook>

    /**
     * Web hook ids are Strings in every call of this group.
     */
    @DELETE("v2/user_web_hooks/{webHookId}")
    fun deleteWebHook(@Path("webHookId") webHookId: String): Completable

    // End Web hook

    // Agreements
    @GET("v2/user_agreements/{agreementId}")
    fun getAgreement(@Path("agreementId") agreementId: Int): Single<StdAgreement>

    /**
     * The id filter lets one page fetch chosen agreements, so [4, 9] sends id=4&id=9, alongside
     * the optional serviceKey, filename and state lists.
     */
    @GET("v2/user_agreements")
    fun listAgreements(
        @Query("page") page: Int,
        @Query("id") agreementIds: List<Int>?,
        @Query("serviceKey") serviceKeys: List<String>?,
        @Query("filename") filenames: List<String>?,
        @Query("state") states: List<String>?,
        @QueryMap queries: Map<String, String>
    ): Single<GenericResponse<StdAgreement>>

    /**
     * Create and update both send StdAgreementPost.
     */
    @POST("v2/user_agreements")
    fun createAgreement(@Body agreementBody: StdAgreementPost): Single<StdAgreement>

    @PUT("v2/user_agreements/{agreementId}")
    fun updateAgreement(
        @Path("agreementId") agreementId: Int,
        @Body agreementBody: StdAgreementPost
    ): Single<StdAgreement>

    /**
     * Agreement ids are Ints, as in get and update.
     */
    @DELETE("v2/user_agreements/{agreementId}")
    fun deleteAgreement(@Path("agreementId") agreementId: Int): Completable
    // End agreements

    // Storage
    @GET("v2/user_storages")
    fun listStorages(
        @Query("page") page: Int,
        @Query("user") users: List<String>?,
        @Query("storageKey") storageKey: List<Int>?,
        @Query("storageKey.slug") storageSlug: List<String>?
        ): Single<GenericResponse<StdStorage>>

    @GET("v2/user_storages/{storageId}")
    fun getStorage(@Path("storageId") key: Int?): Single<StdStorage>

    @POST("v2/user_storages")
    fun createStorage(@Body storageBody: StdStoragePost): Single<StdStorage>

    @PUT("v2/user_storages/{id}")
    fun updateStorage(
        @Path("id") id: Int,
        @Body storageBody: StdStoragePost
    ): Single<StdStorage>

    /**
     * Deletes by the same Int id that updateStorage takes.
     */
    @DELETE("v2/user_storages/{id}")
    fun deleteStorage(@Path("id") id: Int): Completable
    // End storage

    // Tag
    @GET("v2/users/{userId}/tags")
    fun getTags(@Path("userId") userId: String): Single<Tags>

    // End Tag

    //Statistics
    @GET("v2/users/{userId}/stats")
    fun getStatistics(@Path("userId") userId: String, @Query("period") statsDate: String? = null, @Query("type") statsType: String? = null): Single<StdStatistics>

    /**
     * Shares the stats URL with getStatistics but always sends type, never sends period, and
     * parses the body as StdAllTimeStatistics. When getStatistics leaves period and type at their
     * null defaults, Retrofit omits both, so getStatistics("u1") requests v2/users/u1/stats with
     * no query.
     */
    @GET("v2/users/{userId}/stats")
    fun getAllTimeStatistics(@Path("userId") userId: String, @Query("type") type: String): Single<StdAllTimeStatistics>
    //End Statistics

    // User programs
    @GET("v2/user_programs/{userProgramId}")
    fun getProgram(@Path("userProgramId") userProgramId: String): Single<StdProgram>

    /**
     * status[] is the only dedicated filter. A null list sends no status[] parameter, and any
     * other filter goes through params.
     */
    @GET("v2/user_programs")
    fun listPrograms(
        @Query("page") page: Int,
        @Query("status[]") status: List<String>?,
        @QueryMap params: Map<String, String>
    ): Single<GenericResponse<StdProgram>>

    /**
     * Create and both update calls send StdProgramPost.
     */
    @POST("v2/user_programs")
    fun createProgram(@Body createProgramBody: StdProgramPost): Single<StdProgram>

    /**
     * Puts the program id in the path; updateProgramByToken builds the same URL shape.
     */
    @PUT("v2/user_programs/{userProgramId}")
    fun updateProgram(
        @Path("userProgramId") userProgramId: String,
        @Body updateProgramBody: StdProgramPost
    ): Single<StdProgram>

    /**
     * The request is identical in shape to updateProgram's, so the two methods differ only in what
     * the caller places in the last path segment.
     */
    @PUT("v2/user_programs/{token}")
    fun updateProgramByToken(
        @Path("token") programToken: String,
        @Body updateProgramBody: StdProgramPost
    ): Single<StdProgram>

    /**
     * Program ids are Strings, matching getProgram and updateProgram.
     */
    @DELETE("v2/user_programs/{userProgramId}")
    fun deleteProgram(@Path("userProgramId") programId: String): Completable

    // End UserPrograms

    // Export personal data
    @POST("v2/users/{userId}/export_personal_data")
    fun exportPersonalData(
        @Path("userId") userId: String,
        @Body exportBody: StdExportPersonalDataBody
    ): Completable
    // End export personal data
}
