/*
 * Wraps a remote LinkData REST API behind RxJava streams. Each public method builds a request on
 * the lazily created api, passes it through LinkDataNetworkAbstracter with the configured
 * schedulers, and maps the response wrapper down to the field the caller needs. Calls scoped to a
 * user first get the user id (LDID) through userId. userId takes the latest value held by
 * ldidSubject, or fails once LDID_AWAIT_SECONDS pass. Dates become request strings through shared
 * SimpleDateFormat instances, each formatted under its own lock. Favorite sports and program plans
 * live as JSON in user files under fixed keys, written and parsed by mapper.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.entities.UpdateProfile
import com.torrodex.coach.linkdata.parser.ActivityFull
import com.torrodex.coach.linkdata.parser.ActivityImport
import com.torrodex.coach.linkdata.parser.ActivityItem
import com.torrodex.coach.linkdata.parser.ActivityLocations
import com.torrodex.coach.linkdata.parser.ActivityMeasure
import com.torrodex.coach.linkdata.parser.DataType
import com.torrodex.coach.linkdata.parser.Location
import com.torrodex.coach.linkdata.parser.Measure
import com.torrodex.coach.linkdata.parser.MeasuresGoal
import com.torrodex.coach.linkdata.parser.Sport
import com.torrodex.coach.linkdata.parser.TotalMonthItem
import com.torrodex.coach.linkdata.parser.UserProfile
import com.torrodex.coach.linkdata.parser.UserProgram
import com.torrodex.coach.linkdata.parser.UserStats
import com.torrodex.coach.linkdata.response.favorite.UserFavoriteSport
import com.torrodex.coach.linkdata.response.favorite.UserFavoriteSportsContainer
import com.torrodex.coach.linkdata.response.program.v1.ProgramPlanResponse
import com.torrodex.coach.linkdata.response.program.v2.ProgramsResponse
import com.torrodex.coach.linkdata.transformer.asTotalMonthString
import com.torrodex.coach.linkdata.transformer.asTotalMonthsString
import com.torrodex.coach.linkdata.transformer.JsonMapper
import com.torrodex.coach.linkdata.transformer.RawActivityConverter
import com.torrodex.coach.logger.SdkLogger
import com.fasterxml.jackson.module.kotlin.readValue
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Main SDK class
 *
 * @property ldidUpdates       observable to provide ldid
 * @property requestKeyUpdates observable to provide request key
 * @property requestKeyRefresh allowed completable to provide request key for LinkData
 * @property connector         source connector ID
 * @property androidDevice     device descriptor
 * @property apiKey            LinkData API key
 * @property env               environment to use
 * @property schedulers        schedulers for LinkData subscriptions
 */
class LinkDataManager @JvmOverloads constructor(ldidUpdates: Observable<String>,
                      requestKeyUpdates: Observable<String>,
                      requestKeyRefresh: Completable,
                      private val connector: Int,
                      private val androidDevice: ClientInfo,
                      apiKey: String,
                      private val env: Environment = Environment.PROD,
                      private val schedulers: LinkDataSchedulers = LinkDataDefaultSchedulers()) {

    /**
     * Selects the backend environment; env is handed to LinkDataServiceProvider and to
     * RawActivityConverter when raw activities are converted.
     */
    enum class Environment {
        DEV, PREPROD, PROD, PROD_ALTERNATE, PREPROD_CHINA, PROD_CHINA
    }

    companion object {
        /**
         * Used both by the LDID wait in userId and by the delay in timeoutCrasher, so changing it
         * changes how long any user-scoped call can wait before failing.
         */
        const val LDID_AWAIT_SECONDS = 5L
        /**
         * First segment of the serial number built by createActivitySN, joined to the other
         * segments with underscores.
         */
        private const val activitySNPrefix = "dc_v2_android"
        /**
         * Read once when the companion object initialises, so all three date formats keep that
         * locale even if the default locale changes later.
         */
        private val currentLocale: Locale = Locale.getDefault()
        /**
         * Key of the user file holding the program plan; the V1 reader, the V2 reader, the writer
         * and the delete call all use it, so both readers parse the same stored content.
         */
        private const val programPlanKey = "dc_program_planification"
        /**
         * Key of the user file holding favorite sports, stored as a JSON
         * UserFavoriteSportsContainer.
         */
        private const val favoriteSportsKey = "decathloncoach_favorite_sports"
        private const val monthDateDelimiter = "-"
        private const val linkDataResourcesUrl = "https://assets.example/"
        private const val mapsPath = "/maps/"
        private const val pngExtension = ".png"

        /**
         * Formats activity start dates for setActivitySummary in 24-hour time, with dashes instead
         * of colons between hours, minutes and seconds; inside this class it is used only through
         * formatSafely.
         */
        val DF = SimpleDateFormat("yyyy-MM-dd HH-mm-ss", currentLocale)
        /**
         * Formats profile birth dates for updateMyProfile down to the day.
         */
        val birthDayFormat = SimpleDateFormat("yyyy-MM-dd", currentLocale)
        /**
         * Reduces measure dates and measure history bounds to a day string, so any time of day is
         * dropped before sending.
         */
        val localDateFormat = SimpleDateFormat("yyyy-MM-dd", currentLocale)

        /**
         *  Singleton logger member
         *  Defaults to native implementation
         */
        var logger : SdkLogger = SdkLogger.createNative("LinkData")
    }

    /**
     * OkHttpClient customizer
     * Read once, when the API is first used
     */
    var okHttpCustomizer: ((OkHttpClient.Builder) -> Unit)? = null

    /**
     * Read by api only when it is first created, but userId also checks it on every call: LDID
     * failures are logged only while this is BODY.
     */
    var loggingLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.NONE

    /**
     * Created on first use; both favorite sports and program plan content are serialized and
     * parsed with this same mapper.
     */
    private val mapper: JsonMapper by lazy { ServiceProviderHelper.createJsonMapper() }

    /**
     * Built only when api is first needed; the request key stream, the refresh completable, the
     * API key and env are handed to it and used nowhere else in this class.
     */
    private val apiProvider by lazy {
        LinkDataServiceProvider(mapper, requestKeyUpdates, requestKeyRefresh, schedulers, apiKey, env)
    }

    /**
     * Lazy, so okHttpCustomizer and loggingLevel are read by the first call that touches api;
     * later changes to either do not reach the HTTP client.
     */
    private val api: LinkDataAPI by lazy { apiProvider.provide(okHttpCustomizer, loggingLevel) }

    /**
     * Subscribes to ldidUpdates as soon as the manager is built and keeps the latest LDID, so
     * userId gets a value at once on later calls; an error from ldidUpdates stays in the subject
     * and makes each later userId fail.
     */
    private val ldidSubject = BehaviorSubject.create<String>().also {
        // Only onNext and onError are forwarded; completion of ldidUpdates is not, so the subject
        // stays open and keeps its last LDID.
        ldidUpdates.subscribe(it::onNext, it::onError)
    }

    /************************************************************************************************
     * ACTIVITY
     ***********************************************************************************************/

    /**
     * Provides new activity object for the current device
     * Useful to fill new workout summary remotely
     */
    fun newActivity(sportId: Int): Single<ActivityImport> = newActivityWithDevice(sportId, androidDevice)

    /**
     * Provides new activity object for the given device
     * Useful to fill new workout summary remotely
     */
    fun newActivityWithDevice(sportId: Int, di: ClientInfo): Single<ActivityImport> =
            userId { "newActivityWithDevice($sportId, $di)" }.map { ldid ->
                ActivityImport().apply {
                    // The connector comes from the manager and the LDID from userId; from di, only
                    // firmware and model are copied.
                    header.connector = this@LinkDataManager.connector
                    header.ldid = ldid
                    header.sportId = sportId
                    header.device.firmware = di.firmware
                    header.device.model = di.model
                    // Built from androidDevice rather than di, so an activity made for another
                    // device still carries this device's manufacturer and model name in its serial
                    // number.
                    header.device.serialNumber = createActivitySN(ldid)
                    // track is nullable; when it is present, its summary gets the same LDID and
                    // sport as the header so the two agree.
                    track?.let {
                        it.summary.ldid = ldid
                        it.summary.sportId = sportId
                    }
                }
            }

    /**
     * Not user-scoped, so it does not wait for an LDID; a response without an activity fails the
     * Single through the non-null assertion.
     */
    fun getActivity(id: String): Single<ActivityFull> = api.readFullActivity(id)
            .compose(LinkDataNetworkAbstracter(schedulers))
            .map { it.activity!! }

    /**
     * Import remote ready activity
     * @return imported activity ID
     */
    fun importActivity(ai: ActivityImport): Single<String> =
            api.createActivity(ai).compose(LinkDataNetworkAbstracter(schedulers)).map { it.activity?.id!! }

    /**
     * Replace remote activity with data from import object
     */
    fun updateActivity(id: String, ai: ActivityImport): Completable =
            api.updateActivity(id, ai).compose(LinkDataNetworkAbstracter(schedulers)).toCompletable()

    /**
     * Update workout main information
     */
    fun setActivitySummary(id: String, label: String?, startDate: Date?, sportId: Int?): Completable =
            api.updateActivitySummary(id, label, startDate?.let { DF.formatSafely(it) }, sportId)
                    .compose(LinkDataNetworkAbstracter(schedulers)).toCompletable()

    /**
     * Replace comment on the activity
     */
    fun setActivityComment(id: String, comment: String): Completable =
            api.updateActivityComment(id, comment)
                    .compose(LinkDataNetworkAbstracter(schedulers)).toCompletable()

    /**
     * Replaces activity elevations
     */
    fun setActivityElevations(id: String, elevations: List<Location>): Completable =
            api.updateActivityElevations(id, ActivityLocations().also {
                // The elevations are added to a new ActivityLocations container; an empty list
                // sends an empty locations list.
                it.locations.addAll(elevations)
            }).compose(LinkDataNetworkAbstracter(schedulers)).toCompletable()

    /**
     * Removes activity
     */
    fun removeActivity(id: String): Completable =
            api.removeActivitySummary(id)
                    .compose(LinkDataNetworkAbstracter(schedulers)).toCompletable()

    /**
     * Adds activity tag
     */
    fun addActivityTag(id: String, tag: String): Completable = api.updateActivityTag(id, tag)
            .compose(LinkDataNetworkAbstracter(schedulers)).toCompletable()

    /**
     * Removes activity tag
     */
    fun removeActivityTag(id: String, tag: String): Completable = api.removeActivityTag(id, tag)
            .compose(LinkDataNetworkAbstracter(schedulers)).toCompletable()

    /**
     * Obtains shared activity token
     * @return token to share
     */
    fun getShareActivityToken(id: String): Single<String> = userId { "getShareActivityToken($id)" }
            .flatMap { api.shareActivity(it, "activity", id) }
            .compose(LinkDataNetworkAbstracter(schedulers))
            .map { it.shareData?.token }

    /**
     * Reads reference data types
     */
    fun getDataTypesReference(): Single<List<DataType>> =
            api.readReferenceDataTypes().compose(LinkDataNetworkAbstracter(schedulers))
                    .map { it.dataTypes }

    /**
     * Reads reference sports
     */
    fun getSportsReference(): Single<List<Sport>> =
            api.readReferenceSports().compose(LinkDataNetworkAbstracter(schedulers))
                    .map { it.sports }

    /**
     * Reads all user activity summaries
     */
    fun getUserActivities(date: String? = null) = getUserActivities(date, *intArrayOf())

    /**
     * Reads user activity summaries of the given sports
     */
    fun getUserActivities(vararg sportIds: Int) = getUserActivities(null, *sportIds)

    /**
     * Reads filtered user activities
     * @param date date filter
     * @param sportIds list of sport ids to filter
     */
    fun getUserActivities(date: String? = null, vararg sportIds: Int): Single<List<ActivityItem>> =
            userId { "getUserActivities($date, ${sportIds.joinToString()})" }.flatMap {
                // An empty vararg becomes null, so no sport filter is passed instead of an empty
                // string; for example ids 1, 4 and 12 are joined below as "1;4;12".
                val ids = sportIds.takeUnless { sportIds.isEmpty() }
                getUserActivitiesInner(it, date, ids?.joinToString(separator = ";"))
            }

    /**
     * Takes the already resolved LDID so that the LDID can also be passed to the converter for
     * each activity.
     */
    private fun getUserActivitiesInner(ldid: String, date: String? = null,
                                       sportIdsString: String?): Single<List<ActivityItem>> =
            api.readUserActivities(ldid, sportIdsString, date)
                    .compose(LinkDataNetworkAbstracter(schedulers))
                    .map {
                        // Each raw activity is converted with the LDID and env; a null activities
                        // list fails the Single through the non-null assertion.
                        it.activities!!.map { a -> RawActivityConverter.convertRawActivity(a, ldid, env) }
                    }

    /**
     * Reads user sports as a map keyed by sport id
     */
    fun getUserSports(): Single<Map<Int, Int>> =
            userId { "getUserSports()" }.flatMap { api.readUserActivitiesSports(it) }
                    .compose(LinkDataNetworkAbstracter(schedulers)).map { it.sports }


    /************************************************************************************************
     * USER PROFILE
     ***********************************************************************************************/
    /**
     * Reads favorite sports ids
     * This function uses user's file access
     */
    fun getUserFavoriteSports(): Single<List<Int>> =
            userId { "getUserFavoriteSports()" }.flatMap { api.readUserFile(it, favoriteSportsKey) }
                    .compose(LinkDataNetworkAbstracter(schedulers))
                    .map { it.rawFileContent!! }
                    .onErrorResumeNext { _: Throwable -> Single.just("") }
                    .map { rawContent ->
                        // Unreadable content means no favorite sports
                        try {
                            // Every earlier failure, including a missing file, a network error or
                            // an LDID timeout, was turned into an empty string above; that string
                            // and any malformed JSON are handled by the catch, and only the sport
                            // ids are kept from a good parse.
                            mapper.readValue<UserFavoriteSportsContainer>(rawContent).sports.map { it.sportId }
                        } catch (e: Exception) {
                            // Because every exception is caught here and upstream errors were
                            // already replaced, this method emits an empty list on failure and
                            // does not emit an error.
                            listOf<Int>()
                        }
                    }

    /**
     * Set favorite sports list
     * This function uses user's file access
     */
    fun setUserFavoriteSports(sports: List<Int>): Completable =
            userId { "setUserFavoriteSports($sports)" }.flatMap {
                // The container holds the current time in milliseconds, the number of ids and one
                // UserFavoriteSport per id; the file content is written whole from this list, so
                // an empty list stores a count of zero.
                api.updateUserFile(it, favoriteSportsKey, mapper.writeValueAsString(
                        UserFavoriteSportsContainer(
                                System.currentTimeMillis(), sports.size, sports.map { UserFavoriteSport(it) })))
            }.compose(LinkDataNetworkAbstracter(schedulers)).toCompletable()

    /**
     * Obtains user measures
     */
    fun getUserMeasures(): Single<Map<Int, Measure>> =
            userId { "getUserMeasures()" }.flatMap { api.readUserMeasures(it) }
                    .compose(LinkDataNetworkAbstracter(schedulers)).map { it.measures }

    /**
     * Obtains user measures history
     */
    fun getUserMeasuresHistory(): Single<Map<Int, List<Measure>>> =
            userId { "getUserMeasuresHistory()" }
                    .flatMap { api.readUserMeasuresHistory(it, linkDataInt = 1) }
                    .compose(LinkDataNetworkAbstracter(schedulers)).map { it.measures }

    /**
     * Obtains user measures history with boundaries
     */
    fun getUserMeasuresHistory(startDate: Date, endDate: Date): Single<Map<Int, List<Measure>>> =
            userId { "getUserMeasuresHistory($startDate, $endDate)" }.flatMap {
                // Both bounds go through localDateFormat, so only the day of startDate and endDate
                // is sent and their time of day is dropped.
                val from = localDateFormat.formatSafely(startDate)
                val to = localDateFormat.formatSafely(endDate)
                // linkDataInt is fixed at 1 here as in the unbounded overload; from and to are the
                // day strings built above.
                api.readUserMeasuresHistory(it, linkDataInt = 1,
                        from = from, to = to)
            }.compose(LinkDataNetworkAbstracter(schedulers)).map { it.measures }

    /**
     * Adds user measure to the current date
     */
    fun addUserMeasure(unitId: Int, value: Int): Completable =
            userId { "addUserMeasure($unitId, $value)" }.flatMap {
                // This overload sends no date and an Int value, while the dated overloads below
                // send a Double and a formatted day.
                api.createUserMeasure(it, unitId, value)
            }.compose(LinkDataNetworkAbstracter(schedulers)).toCompletable()

    /**
     * Updates user measure to the current date
     */
    fun updateUserMeasure(unitId: Int, value: Int): Completable =
            userId { "updateUserMeasure($unitId, $value)" }.flatMap {
                // Same request shape as addUserMeasure without a date: an Int value and no day
                // string.
                api.updateUserMeasure(it, unitId, value)
            }.compose(LinkDataNetworkAbstracter(schedulers)).toCompletable()

    /**
     * Removes user measure to the current date
     */
    fun removeUserMeasure(unitId: Int): Completable =
            userId { "removeUserMeasure($unitId)" }.flatMap {
                // Only the unit id identifies what to remove in this undated overload.
                api.deleteUserMeasure(it, unitId)
            }.compose(LinkDataNetworkAbstracter(schedulers)).toCompletable()

    /**
     * Adds user measure to the date
     */
    fun addUserMeasure(unitId: Int, value: Double, date: Date): Completable =
            userId { "addUserMeasure($unitId, $value, $date)" }.flatMap {
                // The date is reduced to its day with localDateFormat before it is sent; the value
                // travels as a Double.
                api.createUserMeasure(it, localDateFormat.formatSafely(date), unitId, value)
            }.compose(LinkDataNetworkAbstracter(schedulers)).toCompletable()

    /**
     * Updates user measure to the date
     */
    fun updateUserMeasure(unitId: Int, value: Double, date: Date): Completable =
            userId { "updateUserMeasure($unitId, $value, $date)" }.flatMap {
                // As in the dated add, the date is cut to its day, so two dates on the same day
                // target the same measure day.
                api.updateUserMeasure(it, localDateFormat.formatSafely(date), unitId, value)
            }.compose(LinkDataNetworkAbstracter(schedulers)).toCompletable()

    /**
     * Removes user measure to the date
     */
    fun removeUserMeasure(unitId: Int, date: Date): Completable =
            userId { "removeUserMeasure($unitId, $date)" }.flatMap {
                // The day string from localDateFormat and the unit id together select the measure
                // to remove.
                api.deleteUserMeasure(it, localDateFormat.formatSafely(date), unitId)
            }.compose(LinkDataNetworkAbstracter(schedulers)).toCompletable()

    /**
     * Read user total statistics
     */
    fun getUserTotalProfile(): Single<UserStats> = userId { "getUserTotalProfile()" }
            .flatMap { api.readUserProfile(it) }
            .compose(LinkDataNetworkAbstracter(schedulers)).map { it.userStats!! }

    /**
     * Returns raw content of any user LinkData file
     */
    fun getDataStorageContent(key: String): Single<String> = userId { "getDataStorageContent($key)" }
            .flatMap { api.readUserFile(it, key) }.compose(LinkDataNetworkAbstracter(schedulers))
            .map { it.rawFileContent!! }

    /**
     * Stores raw content to given user LinkData file
     */
    fun setDataStorageContent(key: String, content: String): Completable =
            userId { "setDataStorageContent($key, $content)" }.flatMap {
                // content is also part of the userId message text, which is built only when the
                // LDID times out or its failure is logged.
                api.updateUserFile(it, key, content)
            }.compose(LinkDataNetworkAbstracter(schedulers)).toCompletable()

    /**
     * Deletes any user LinkData file
     */
    fun deleteDataStorageContent(key: String): Completable =
            userId { "deleteDataStorageContent($key)" }.flatMap {
                // Works on any key, including the favorite sports and program plan keys used by
                // the dedicated methods.
                api.removeUserFile(it, key)
            }.compose(LinkDataNetworkAbstracter(schedulers)).toCompletable()

    /**
     * Reads [ProgramPlanResponse] from user data storage
     *
     * @see getDataStorageContent
     */
    fun getCurrentProgramPlanV1(): Single<ProgramPlanResponse> =
            userId { "getCurrentProgramPlanV1()" }.flatMap { api.readUserFile(it, programPlanKey) }
                    .compose(LinkDataNetworkAbstracter(schedulers))
                    .map { it.rawFileContent!! }
                    .map { mapper.readValue<ProgramPlanResponse>(it) }

    /**
     * Reads [ProgramsResponse] from user data storage
     *
     * @see getDataStorageContent
     */
    fun getCurrentProgramPlan(): Single<ProgramsResponse> =
            userId { "getCurrentProgramPlan()" }.flatMap { api.readUserFile(it, programPlanKey) }
                    .compose(LinkDataNetworkAbstracter(schedulers))
                    .map { it.rawFileContent!! }
                    .map { mapper.readValue<ProgramsResponse>(it) }
                    .onErrorResumeNext { error: Throwable ->
                        Single.error<ProgramsResponse>(error)
                    }

    /**
     * Stores [ProgramsResponse] to user data storage
     *
     * @see setDataStorageContent
     */
    fun setCurrentProgramPlan(content: ProgramsResponse): Completable =
            userId { "setCurrentProgramPlan($content)" }.flatMap {
                // Writes to the same key that getCurrentProgramPlanV1 and getCurrentProgramPlan
                // read, serialized with mapper.
                api.updateUserFile(it, programPlanKey, mapper.writeValueAsString(content))
            }.compose(LinkDataNetworkAbstracter(schedulers)).toCompletable()

    /**
     * Deletes user program plan
     */
    fun deleteCurrentProgramPlan(): Completable = userId { "deleteCurrentProgramPlan()" }
            .flatMap { api.removeUserFile(it, programPlanKey) }
            .compose(LinkDataNetworkAbstracter(schedulers))
            .toCompletable()

    /**
     * Reads measure goals
     */
    fun getMyMeasuresGoal(): Single<MeasuresGoal> = userId { "getMyMeasuresGoal()" }
            .flatMap { api.userMeasuresGoal(it) }
            .compose(LinkDataNetworkAbstracter(schedulers))
            .map { it.measuresGoals!! }

    /**
     * Adds a measure goal
     */
    fun setMyMeasuresGoal(dataTypeId: Int, goal: Int, initialValue: Int = 0): Completable =
            userId { "setMyMeasuresGoal($dataTypeId, $goal, $initialValue)" }.flatMap {
                // initialValue is 0 when the caller leaves it out.
                api.setUserMeasuresGoals(it, dataTypeId, goal, initialValue)
            }.compose(LinkDataNetworkAbstracter(schedulers)).toCompletable()

    /**
     * Obtains activity data streams
     */
    fun getActivityDataStreams(activityId: String): Single<List<ActivityMeasure>> =
            api.activityDataStreams(activityId)
                    .compose(LinkDataNetworkAbstracter(schedulers))
                    .map { it.activity?.measures!! }

    /************************************************************************************************
     * USER PROFILE
     ***********************************************************************************************/

    fun getMyProfile(): Single<UserProfile> = userId { "getMyProfile()" }
            .flatMap { api.getUserProfile(it) }
            .compose(LinkDataNetworkAbstracter(schedulers))
            .map { it.user!! }

    /**
     * Maps UpdateProfile fields onto request parameters by name; some fields are renamed on the
     * way.
     */
    fun updateMyProfile(profile: UpdateProfile): Completable =
            userId { "updateMyProfile($profile)" }.flatMap {
                // cityWeather is sent as city and imageUrl as urlPicture; a null birthDate passes
                // null for birthday, otherwise it is formatted to the day.
                api.updateUserProfile(it, oxid = profile.oxid, firstname = profile.firstname,
                        lastname = profile.lastname, email = profile.email, gender = profile.gender,
                        birthday = profile.birthDate?.let { birthDayFormat.formatSafely(it) }, country = profile.country,
                        city = profile.cityWeather, urlPicture = profile.imageUrl)
            }.compose(LinkDataNetworkAbstracter(schedulers)).toCompletable()

    /************************************************************************************************
     * STATS
     ***********************************************************************************************/

    /**
     * Reads total summary for every activity type done a specific month
     * @param month Month you want to read the total
     * @return Month goal and statistics for every tracked activity type
     */
    fun readUserMonthActivities(month: Date): Single<TotalMonthItem> =
            userId { "readUserMonthActivities($month)" }.flatMap {
                // The response is unwrapped to its month before LinkDataNetworkAbstracter is
                // applied, unlike the methods that map after compose.
                api.readUserMonthSummary(it, month.asTotalMonthString())
            }.map { it.month }.compose(LinkDataNetworkAbstracter(schedulers))

    /**
     * Reads each month total summary for every activity types done in one year
     * @param year Year you want to read months total
     * @return List of monthly goals and statistics for every month and activity type
     */
    fun readUserMonthsActivities(year: Date): Single<List<TotalMonthItem>> =
            userId { "readUserMonthsActivities($year)" }.flatMap {
                // The year date is turned into a request string by asTotalMonthsString, and the
                // months list is taken out before the network transformer is applied.
                api.readUserMonthsSummary(it, year.asTotalMonthsString())
            }.map { it.months }.compose(LinkDataNetworkAbstracter(schedulers))

    /************************************************************************************************
     * PROGRAMS (V2)
     ***********************************************************************************************/

    fun startProgram(programId: String): Single<String> =
            userId { "startProgram($programId)" }.flatMap { api.startProgram(it, programId) }
                    .compose(LinkDataNetworkAbstracter(schedulers))
                    .map {
                        // A missing token fails the Single with an IllegalStateException naming
                        // the program id.
                        it.token ?: throw IllegalStateException("No token received for program $programId")
                    }

    /**
     * The LDID is awaited but not used in the request, which carries only the token and an empty
     * string.
     */
    fun stopProgram(token: String): Completable =
            userId { "stopProgram()" }.flatMap { api.stopProgram(token, "") }
                    .compose(LinkDataNetworkAbstracter(schedulers))
                    .toCompletable()

    /**
     * Like the monthly stats readers, the programs list is taken out before
     * LinkDataNetworkAbstracter is applied.
     */
    fun userPrograms(): Single<List<UserProgram>> =
            userId { "userPrograms()" }.flatMap { api.userPrograms(it) }
                    .map { it.programs }.compose(LinkDataNetworkAbstracter(schedulers))

    /**
     * For example, manufacturer M, model name N and LDID L give "dc_v2_android_M_N_L".
     */
    private fun createActivitySN(ldid: String): String =
            "$activitySNPrefix${'_'}${androidDevice.manufacturer}${'_'}${androidDevice.modelName}${'_'}$ldid"

    /**
     * Formats while holding the formatter's lock, as SimpleDateFormat keeps mutable state.
     */
    private fun SimpleDateFormat.formatSafely(date: Date): String = synchronized(this) { format(date) }

    /**
     * Waits for the first LDID, failing after [LDID_AWAIT_SECONDS]
     */
    private fun userId(stackTrace: () -> String): Single<String> = ldidSubject.firstOrError().map { it }
            .ambWith(timeoutCrasher { "${stackTrace()}: LDID not received in $LDID_AWAIT_SECONDS seconds" })
            .doOnEvent { _, t ->
                val error = t.takeIf { loggingLevel == HttpLoggingInterceptor.Level.BODY }
                // The error is kept only when loggingLevel is BODY, so stackTrace is evaluated for
                // logging only in that case; success and other levels log nothing.
                if (error != null) logger.error("${stackTrace()}: LDID failed with $error")
            }

    /**
     * Emits nothing for LDID_AWAIT_SECONDS on the computation scheduler, then fails with an
     * IllegalStateException carrying reasonProvider's text. In userId it races the LDID through
     * ambWith: whichever signals first wins and the other is disposed, so a stored LDID cancels
     * the timer at once.
     */
    private fun timeoutCrasher(reasonProvider: () -> String): Single<String> =
            Single.timer(LDID_AWAIT_SECONDS, TimeUnit.SECONDS, schedulers.computation())
                    .map<String> { throw IllegalStateException(reasonProvider()) }

}
