/*
 * Exposes the signed-in user's remote resources as RxJava Single, Maybe and Completable streams
 * built on UserApi and ShareUserService. These resources are agreements, key-based storage
 * records, equipment, measures and goals, points of interest, routes, favorites, web hooks, share
 * users, sum-ups and statistics. Most create calls and every per-user statistics call first get
 * the user id from UserIdRetriever and flatMap into the API call, so that request is not issued
 * until the id is emitted. Paged list calls turn optional filter objects into query arguments and
 * map each raw reply through toStdResponse, and every public method ends its chain with
 * appendErrorHandling(logger). The storage helpers chain each other: a lookup by key feeds both
 * delete-by-key and the create-or-update path.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.articles.network2.ShareUserService
import com.torrodex.coach.articles.network2.UserApi
import com.torrodex.coach.sportstrackingdata.logger.InternalLogger
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import com.torrodex.coach.sportstrackingdata.appendErrorHandling
import com.torrodex.coach.sportstrackingdata.entities.activities.StdLocation
import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.entities.user.StdProfile
import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType
import com.torrodex.coach.sportstrackingdata.entities.user.StdTag
import com.torrodex.coach.sportstrackingdata.entities.user.agreement.StdAgreement
import com.torrodex.coach.sportstrackingdata.entities.user.agreement.StdAgreementPost
import com.torrodex.coach.sportstrackingdata.entities.user.agreement.StdAgreementState
import com.torrodex.coach.sportstrackingdata.entities.user.equipment.StdEquipment
import com.torrodex.coach.sportstrackingdata.entities.user.equipment.StdEquipmentCategory
import com.torrodex.coach.sportstrackingdata.entities.user.equipment.StdEquipmentPost
import com.torrodex.coach.sportstrackingdata.entities.user.export.StdExportFormat
import com.torrodex.coach.sportstrackingdata.entities.user.export.StdExportPersonalDataBody
import com.torrodex.coach.sportstrackingdata.entities.user.favorite.StdUserFavorite
import com.torrodex.coach.sportstrackingdata.entities.user.favorite.StdUserFavoritePost
import com.torrodex.coach.sportstrackingdata.entities.user.favorite.StdUserFavoriteType
import com.torrodex.coach.sportstrackingdata.entities.user.goal.StdMeasureGoal
import com.torrodex.coach.sportstrackingdata.entities.user.goal.StdMeasureGoalPost
import com.torrodex.coach.sportstrackingdata.entities.user.hook.StdWebHook
import com.torrodex.coach.sportstrackingdata.entities.user.hook.StdWebHookEvent
import com.torrodex.coach.sportstrackingdata.entities.user.hook.StdWebHookPost
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdMeasure
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdMeasurePost
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdRecentMeasure
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdRecentMeasures
import com.torrodex.coach.sportstrackingdata.entities.user.poi.StdPointOfInterest
import com.torrodex.coach.sportstrackingdata.entities.user.poi.StdPointOfInterestPost
import com.torrodex.coach.sportstrackingdata.entities.user.route.StdRoute
import com.torrodex.coach.sportstrackingdata.entities.user.route.StdRoutePost
import com.torrodex.coach.sportstrackingdata.entities.user.route.StdRouteSnapshot
import com.torrodex.coach.sportstrackingdata.entities.user.share.StdShareUser
import com.torrodex.coach.sportstrackingdata.entities.user.share.StdShareUserPost
import com.torrodex.coach.sportstrackingdata.entities.user.stats.StdAllTimeStatistics
import com.torrodex.coach.sportstrackingdata.entities.user.stats.StdMonthStats
import com.torrodex.coach.sportstrackingdata.entities.user.stats.StdSportsPractice
import com.torrodex.coach.sportstrackingdata.entities.user.stats.StdStatistics
import com.torrodex.coach.sportstrackingdata.entities.user.stats.StdYearStats
import com.torrodex.coach.sportstrackingdata.entities.user.stats.Tags
import com.torrodex.coach.sportstrackingdata.entities.user.storage.StdStorage
import com.torrodex.coach.sportstrackingdata.entities.user.storage.StdStoragePost
import com.torrodex.coach.sportstrackingdata.entities.user.sumup.StdSumup
import com.torrodex.coach.sportstrackingdata.manager.param.AgreementFilter
import com.torrodex.coach.sportstrackingdata.manager.param.EquipmentFilter
import com.torrodex.coach.sportstrackingdata.manager.param.MeasureFilter
import com.torrodex.coach.sportstrackingdata.manager.param.MeasureGoalFilter
import com.torrodex.coach.sportstrackingdata.manager.param.PointOfInterestFilter
import com.torrodex.coach.sportstrackingdata.manager.param.RouteFilter
import com.torrodex.coach.sportstrackingdata.manager.param.ShareUserFilter
import com.torrodex.coach.sportstrackingdata.manager.param.StatsType
import com.torrodex.coach.sportstrackingdata.manager.param.StorageFilter
import com.torrodex.coach.sportstrackingdata.manager.param.StorageKey
import com.torrodex.coach.sportstrackingdata.manager.param.SumupFilter
import com.torrodex.coach.sportstrackingdata.manager.param.UserFavoriteFilter
import com.torrodex.coach.sportstrackingdata.manager.param.WebHookFilter

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.YearMonth
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * The constructor is internal, so instances can only be created from code in the same module. The
 * class keeps no mutable state of its own, and all four collaborators are fixed at construction.
 */
class StdUserManager internal constructor(
    private val logger: InternalLogger,
    private val stdUserApi: UserApi,
    private val stdShareUserApi: ShareUserService,
    private val userIdRetriever: UserIdRetriever,
) {
    /**
     * Reshapes a statistics reply into month-based stats. monthlyStats keys are parsed with
     * monthFormat, so a key made of four year digits followed by two month digits becomes a
     * YearMonth. A key in another shape makes parse throw, and inside the caller's map that throw
     * becomes an error on the stream. Null activitiesYears, sports or tags become empty values
     * instead of nulls.
     */
    private fun StdStatistics.toMonthStats(): StdMonthStats {
        val monthlyStats = stats?.monthlyStats?.mapKeys { YearMonth.parse(it.key, monthFormat) }.orEmpty()
        val allSessionsYears = activitiesYears?.values?.toList() ?: emptyList()
        val sportsPracticed = StdSportsPractice(sports.orEmpty())
        // Tags are ordered by count, highest first; because sortedByDescending is stable, ties
        // keep the order of the source map's values.
        val tags = tags?.values?.sortedByDescending { it.count } ?: emptyList()
        return StdMonthStats(monthlyStats, allSessionsYears, sportsPracticed, tags)
    }

    /**
     * Same reshaping for a single year, with two differences. yearlyStats keeps its original keys
     * unparsed, and the year in the result is the one the caller asked for, not one read from the
     * reply.
     */
    private fun StdStatistics.toYearStats(year: Int): StdYearStats {
        val yearlyStats = stats?.yearlyStats.orEmpty()
        val allSessionsYears = activitiesYears?.values?.toList() ?: emptyList()
        val sportsPracticed = StdSportsPractice(sports.orEmpty())
        val tags = tags?.values?.sortedByDescending { it.count } ?: emptyList()
        return StdYearStats(year, yearlyStats, allSessionsYears, sportsPracticed, tags)
    }

    /**
     * The post carries the current user's id, so the agreement is filed under the signed-in user.
     * dateAccept and dateRepudiation stay null when the caller leaves them out.
     */
    fun createAgreement(
        serviceKey: String,
        state: StdAgreementState,
        filename: String,
        dateAccept: DateTime? = null,
        dateRepudiation: DateTime? = null,
    ): Single<StdAgreement> {
        // The serviceKey argument travels in the post's version field. getAgreements filters on it
        // through getServiceKeysList.
        val agreementRequest: Single<StdAgreement> = userIdRetriever.userId("createAgreement($serviceKey, $state, $filename)")
            .flatMap { userId ->
                stdUserApi.createAgreement(
                    StdAgreementPost(
                        serviceKey = serviceKey,
                        state = state,
                        dateAccept = dateAccept,
                        dateRepudiation = dateRepudiation,
                        filename = filename,
                        userId = userId,
                    ),
                )
            }
        return agreementRequest.appendErrorHandling(logger)
    }

    fun createDataStorageContent(
        content: String,
        storageKey: StorageKey,
    ): Single<StdStorage> {
        // The label handed to userId names this call and embeds both content and storageKey as
        // text.
        val contentRequest: Single<StdStorage> = userIdRetriever.userId("createDataStorageContent($content, $storageKey)")
            .flatMap { userId -> stdUserApi.createStorage(StdStoragePost(userId = userId, content = content, key = storageKey)) }
        return contentRequest.appendErrorHandling(logger)
    }

    fun createEquipment(
        category: StdEquipmentCategory,
        name: String,
        brand: String,
        sportsAutoAssigned: List<Int>,
    ): Single<StdEquipment> {
        // Category, name, brand and the user id go into the post positionally. sportsAutoAssigned
        // is passed by name, and an empty list is sent as given.
        val equipmentRequest: Single<StdEquipment> = userIdRetriever.userId("createEquipment($category, $name, $brand)")
            .flatMap { userId ->
                stdUserApi.createEquipment(
                    StdEquipmentPost(category, name, brand, userId, sportsAutoAssigned = sportsAutoAssigned),
                )
            }
        return equipmentRequest.appendErrorHandling(logger)
    }

    fun createMeasure(
        metricId: Short,
        value: Int,
        date: LocalDate,
    ): Single<StdMeasure> {
        // The date has no time part, so it is turned into midnight of that day in the JVM's
        // default time zone before it is sent.
        val measureRequest: Single<StdMeasure> =
            userIdRetriever.userId("addMeasure($metricId, $value, $date)")
                .flatMap { userId ->
                    stdUserApi.createMeasure(
                        StdMeasurePost(user = userId, metricId = metricId, value = value, date = date.toDateTimeAtStartOfDay()),
                    )
                }
        return measureRequest.appendErrorHandling(logger)
    }

    fun createMeasureGoal(
        metricId: Short,
        initial: Int,
        goal: Int,
        startDate: DateTime,
    ): Single<StdMeasureGoal> {
        // The arguments are passed positionally in the order user id, metricId, initial, goal,
        // startDate. Reordering the post's constructor parameters would silently swap values of
        // the same type, such as initial and goal. startDate is sent as the full DateTime the
        // caller gives.
        val measureGoalRequest: Single<StdMeasureGoal> = userIdRetriever.userId("createMeasureGoal($metricId, $initial, $goal, $startDate)")
            .flatMap { userId ->
                stdUserApi.createMeasureGoal(
                    StdMeasureGoalPost(
                        userId,
                        metricId,
                        initial,
                        goal,
                        startDate,
                    ),
                )
            }
        return measureGoalRequest.appendErrorHandling(logger)
    }

    fun createPointOfInterest(
        categoryId: Int,
        name: String,
        description: String,
        latitude: Double,
        longitude: Double,
    ): Single<StdPointOfInterest> {
        // The caller's name becomes the post's title field. Latitude and longitude are passed
        // through without any range check.
        val pointOfInterestRequest: Single<StdPointOfInterest> =
            userIdRetriever.userId("createPointOfInterest($categoryId, $name, $description)")
                .flatMap { userId ->
                    stdUserApi.createPointOfInterest(
                        StdPointOfInterestPost(
                            userId = userId,
                            categoryId = categoryId,
                            title = name,
                            description = description,
                            latitude = latitude,
                            longitude = longitude,
                        ),
                    )
                }
        return pointOfInterestRequest.appendErrorHandling(logger)
    }

    fun createRoute(
        name: String,
        distance: Int,
        latitude: Double,
        longitude: Double,
        elevation: Double,
        correctedElevation: Boolean,
        locations: List<StdLocation>,
        ascendant: Int? = null,
        descendant: Int? = null,
    ): Single<StdRoute> {
        // Only the name goes into the label. ascendant and descendant stay null unless given, and
        // all other route fields, including the full locations list, are sent as provided.
        val routeRequest: Single<StdRoute> = userIdRetriever.userId("createRoute($name)")
            .flatMap { userId ->
                stdUserApi.createRoute(
                    StdRoutePost(
                        name = name,
                        distance = distance,
                        ascendant = ascendant,
                        descendant = descendant,
                        latitude = latitude,
                        longitude = longitude,
                        elevation = elevation,
                        correctedElevation = correctedElevation,
                        locations = locations,
                        userId = userId,
                    ),
                )
            }
        return routeRequest.appendErrorHandling(logger)
    }

    /**
     * Goes to ShareUserService rather than UserApi and never asks UserIdRetriever for an id. The
     * user id in the post is the one the caller supplies.
     */
    fun createShareUser(
        userId: String,
    ): Single<StdShareUser> {
        val shareUserPost = StdShareUserPost(userId)
        val shareUserRequest: Single<StdShareUser> = stdShareUserApi.createShareUser(shareUserPost)
        return shareUserRequest.appendErrorHandling(logger)
    }

    fun createUserFavorite(
        type: StdUserFavoriteType,
        provider: StdProviderType,
        value: String,
    ): Single<StdUserFavorite> {
        val equipmentRequest: Single<StdUserFavorite> = userIdRetriever.userId("createUserFavorite($type, $provider, $value)")
            .flatMap { userId ->
                stdUserApi.createFavorite(
                    StdUserFavoritePost(
                        userId = userId,
                        type = type,
                        provider = provider,
                        value = value,
                    ),
                )
            }
        return equipmentRequest.appendErrorHandling(logger)
    }

    fun createWebHook(
        url: String,
        events: List<StdWebHookEvent>,
    ): Single<StdWebHook> {
        // The events are joined with commas only for the label text. The post itself receives the
        // list unchanged, with url first and the user id last.
        val webHookRequest: Single<StdWebHook> = userIdRetriever.userId("createWebHook($url, ${events.joinToString(",")})")
            .flatMap { userId -> stdUserApi.createWebHook(StdWebHookPost(url, events, userId)) }
        return webHookRequest.appendErrorHandling(logger)
    }

    /**
     * This delete and the ones that follow pass the id straight to the API with no user lookup.
     * Each completes or fails with whatever the API Completable does, after appendErrorHandling.
     */
    fun deleteAgreement(agreementId: Int): Completable {
        return stdUserApi.deleteAgreement(agreementId).appendErrorHandling(logger)
    }

    fun deleteDataStorageContentById(id: Int): Completable {
        return stdUserApi.deleteStorage(id).appendErrorHandling(logger)
    }

    fun deleteDataStorageContentByKey(storageKey: StorageKey): Completable {
        // Resolves the key to a record through getDataStorageContentByKey, then deletes by that
        // record's id. If no record exists for the key, the Maybe is empty and flatMapCompletable
        // completes without any delete call, so deleting a missing key succeeds without error.
        // Only the first match on page 1 is removed.
        return getDataStorageContentByKey(storageKey)
            .map(StdStorage::id)
            .flatMapCompletable(this::deleteDataStorageContentById)
            .appendErrorHandling(logger)
    }

    fun deleteEquipment(equipmentId: Int): Completable {
        return stdUserApi.deleteEquipment(equipmentId).appendErrorHandling(logger)
    }

    fun deleteMeasure(measureId: Int): Completable {
        return stdUserApi.deleteMeasure(measureId).appendErrorHandling(logger)
    }

    fun deleteMeasureGoal(measureGoalId: Int): Completable {
        return stdUserApi.deleteMeasureGoal(measureGoalId).appendErrorHandling(logger)
    }

    fun deletePointOfInterest(pointOfInterestId: String): Completable {
        return stdUserApi.deletePointOfInterest(pointOfInterestId).appendErrorHandling(logger)
    }

    fun deleteRoute(routeId: String): Completable {
        return stdUserApi.deleteRoute(routeId).appendErrorHandling(logger)
    }

    fun deleteShareUser(shareUserId: String): Completable {
        return stdShareUserApi.deleteShareUser(shareUserId).appendErrorHandling(logger)
    }

    fun deleteUserFavorite(userFavoriteId: String): Completable {
        return stdUserApi.deleteFavorite(userFavoriteId).appendErrorHandling(logger)
    }

    fun deleteWebHook(webHookId: String): Completable {
        return stdUserApi.deleteWebHook(webHookId).appendErrorHandling(logger)
    }

    fun exportPersonalData(
        exportFormat: StdExportFormat,
    ): Completable {
        // The export format goes into the body as its rawValue. The result is a Completable, so
        // the call reports only success or failure and yields no export content here.
        return userIdRetriever.userId("exportPersonalData()")
            .flatMapCompletable { userId -> stdUserApi.exportPersonalData(userId, StdExportPersonalDataBody(exportFormat.rawValue)) }
            .appendErrorHandling(logger)
    }

    fun getAgreement(agreementId: Int): Single<StdAgreement> {
        return stdUserApi.getAgreement(agreementId).appendErrorHandling(logger)
    }

    fun getAgreements(page: Int, filter: AgreementFilter? = null): Single<StdResponse<StdAgreement>> {
        // With no filter, every list argument is null and queries is an empty map. With a filter,
        // the id, service key, filename and state lists are passed alongside any extra query map.
        // page is sent as given.
        val queries = filter?.queryMap ?: emptyMap()
        return stdUserApi.listAgreements(
            page = page,
            agreementIds = filter?.idsList,
            serviceKeys = filter?.getServiceKeysList(),
            filenames = filter?.filenamesList,
            states = filter?.statesList,
            queries = queries,
        ).map { it.toStdResponse() }.appendErrorHandling(logger)
    }

    fun getAllDataStorageContents(
        page: Int,
        filter: StorageFilter? = null,
    ): Single<StdResponse<StdStorage>> {
        // Storage listing takes no extra query map. User ids, storage keys and slugs come from the
        // filter, or are null when no filter is given.
        return stdUserApi.listStorages(page, filter?.userIdsList, filter?.storageKeysList, filter?.slugsList)
            .map { it.toStdResponse() }
            .appendErrorHandling(logger)
    }

    fun getAllTimeMonthStats(): Single<StdMonthStats> {
        // Calls getStatistics with only the user id and the monthly type, passing no statsDate,
        // then reshapes the reply with toMonthStats.
        val statsRequest: Single<StdMonthStats> = userIdRetriever.userId("getAllTimeMonthStats")
            .flatMap { userId -> stdUserApi.getStatistics(userId = userId, statsType = StatsType.MONTHLY.paramString) }
            .map { it.toMonthStats() }
        return statsRequest.appendErrorHandling(logger)
    }

    fun getAllTimeStats(
        statType: StatsType,
    ): Single<StdAllTimeStatistics> {
        // The caller picks the grouping through statType.paramString, and the reply is returned
        // without reshaping.
        val statsRequest: Single<StdAllTimeStatistics> = userIdRetriever.userId("getAllTimeStats")
            .flatMap { userId -> stdUserApi.getAllTimeStatistics(userId = userId, type = statType.paramString) }
        return statsRequest.appendErrorHandling(logger)
    }

    fun getDataStorageContentById(
        storageId: Int,
    ): Single<StdStorage> {
        return stdUserApi.getStorage(storageId).appendErrorHandling(logger)
    }

    fun getDataStorageContentByKey(
        storageKey: StorageKey,
    ): Maybe<StdStorage> {
        // Always asks for page 1 and keeps only the first item, so when several records share the
        // key the others are ignored. listOfNotNull drops a null key id, which leaves an empty key
        // list in the filter. An empty page gives an empty Maybe rather than an error, which the
        // by-key delete and set methods rely on.
        return getAllDataStorageContents(1, StorageFilter.builder { storageKeys(listOfNotNull(storageKey.id)) })
            .map(StdResponse<StdStorage>::items)
            .flatMapMaybe { items ->
                if (items.isEmpty()) Maybe.empty<StdStorage>()
                else Maybe.just(items.first())
            }
            .appendErrorHandling(logger)
    }

    fun getEquipment(equipmentId: Int): Single<StdEquipment> {
        return stdUserApi.getEquipment(equipmentId).appendErrorHandling(logger)
    }

    fun getEquipments(page: Int, filter: EquipmentFilter? = null): Single<StdResponse<StdEquipment>> {
        // Equipment lists filter only by user ids and sport ids, and no extra query map is sent.
        return stdUserApi.listEquipments(page, filter?.userIdsList, filter?.sportIdsList)
            .map { it.toStdResponse() }
            .appendErrorHandling(logger)
    }

    fun getMeasure(id: Int): Single<StdMeasure> {
        return stdUserApi.getMeasure(id).appendErrorHandling(logger)
    }

    fun getMeasureGoal(measureGoalId: Int): Single<StdMeasureGoal> {
        return stdUserApi.getMeasureGoal(measureGoalId).appendErrorHandling(logger)
    }

    fun getMeasureGoals(page: Int, filter: MeasureGoalFilter? = null): Single<StdResponse<StdMeasureGoal>> {
        val queries = filter?.queryMap ?: emptyMap()
        return stdUserApi.listMeasureGoals(
            page = page,
            userIds = filter?.userIdsList,
            metricIds = filter?.metricIdsList,
            queries = queries,
        ).map { it.toStdResponse() }.appendErrorHandling(logger)
    }

    /**
     * Unlike getMeasureGoals, this list has no user id argument; only metric ids and the extra
     * query map are sent.
     */
    fun getMeasures(page: Int, filter: MeasureFilter? = null): Single<StdResponse<StdMeasure>> {
        val queries = filter?.queryMap ?: emptyMap()
        return stdUserApi.listMeasures(
            page = page,
            metricIds = filter?.metricIdsList,
            queries = queries,
        ).map { it.toStdResponse() }.appendErrorHandling(logger)
    }

    fun getMeasuresForDate(date: DateTime): Single<List<StdRecentMeasure>> {
        // The date is printed with dateTimeFormat in its own time zone, to whole seconds with no
        // offset. The reply is then unwrapped to its items list.
        val recentMeasuresRequest: Single<List<StdRecentMeasure>> = userIdRetriever.userId("getMeasuresForDate()")
            .flatMap { userId -> stdUserApi.getCurrentMeasures(userId, dateTimeFormat.print(date)) }
            .map(StdRecentMeasures::items)
        return recentMeasuresRequest.appendErrorHandling(logger)
    }

    fun getMonthStats(month: YearMonth): Single<StdMonthStats> {
        // The month is printed with monthFormat before it is sent as statsDate with the monthly
        // type. For example, month 4 of a year becomes the four-digit year followed by 04.
        // toMonthStats then reshapes the reply.
        val statsRequest: Single<StdMonthStats> = userIdRetriever.userId("getMonthStats($month)")
            .flatMap { userId -> stdUserApi.getStatistics(userId = userId, statsDate = monthFormat.print(month), statsType = StatsType.MONTHLY.paramString) }
            .map { it.toMonthStats() }
        return statsRequest.appendErrorHandling(logger)
    }

    fun getPointOfInterest(
        pointOfInterestId: String,
    ): Single<StdPointOfInterest> {
        return stdUserApi.getPointOfInterest(pointOfInterestId).appendErrorHandling(logger)
    }

    fun getPointsOfInterest(page: Int, filter: PointOfInterestFilter? = null): Single<StdResponse<StdPointOfInterest>> {
        val queries = filter?.queryMap ?: emptyMap()
        // The filter's usersList fills the userIds argument.
        return stdUserApi.listPointsOfInterest(
            page = page,
            userIds = filter?.usersList,
            queries = queries,
        ).map { it.toStdResponse() }.appendErrorHandling(logger)
    }

    fun getPracticedSports(): Single<StdSportsPractice> {
        // Reuses the all-time statistics call with the yearly type and keeps only sessionsBySport;
        // everything else in that reply is dropped.
        val practicedSportsRequest: Single<StdSportsPractice> = userIdRetriever.userId("getPracticedSports")
            .flatMap { userId -> stdUserApi.getAllTimeStatistics(userId = userId, type = StatsType.YEARLY.paramString) }
            .map(StdAllTimeStatistics::sessionsBySport)
        return practicedSportsRequest.appendErrorHandling(logger)
    }

    fun getProfile(): Single<StdProfile> {
        return stdUserApi.getProfile().appendErrorHandling(logger)
    }

    fun getRecentMeasures(): Single<List<StdRecentMeasure>> {
        // Last second of the current day
        val date = DateTime.now().withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59)
        // DateTime.now() is in the default zone, and its milliseconds are not cleared.
        // dateTimeFormat prints only to seconds, so those milliseconds never reach the request,
        // and the time is sent without an offset.
        val recentMeasuresRequest: Single<List<StdRecentMeasure>> = userIdRetriever.userId("getRecentMeasures()")
            .flatMap { userId -> stdUserApi.getCurrentMeasures(userId, dateTimeFormat.print(date)) }
            .map(StdRecentMeasures::items)
        return recentMeasuresRequest.appendErrorHandling(logger)
    }

    fun getRoute(routeId: String): Single<StdRoute> {
        return stdUserApi.getRoute(routeId).appendErrorHandling(logger)
    }

    fun getRoutes(page: Int, filter: RouteFilter? = null): Single<StdResponse<StdRouteSnapshot>> {
        // Routes are listed as StdRouteSnapshot, not the full StdRoute that getRoute returns.
        val queries = filter?.queryMap ?: emptyMap()
        return stdUserApi.listRoutes(
            page = page,
            userIds = filter?.userIdsList,
            queries = queries,
        ).map { it.toStdResponse() }.appendErrorHandling(logger)
    }

    fun getShareUser(shareUserId: String): Single<StdShareUser> {
        return stdShareUserApi.getShareUser(shareUserId).appendErrorHandling(logger)
    }

    fun getShareUsers(page: Int, filter: ShareUserFilter? = null): Single<StdResponse<StdShareUser>> {
        // Share users are listed from ShareUserService and filtered only by users, with no extra
        // query map.
        return stdShareUserApi.getShareUsers(page, filter?.usersList)
            .map { it.toStdResponse() }
            .appendErrorHandling(logger)
    }

    fun getSumup(sumupId: String): Single<StdSumup> {
        return stdUserApi.getSumup(sumupId).appendErrorHandling(logger)
    }

    fun getSumups(page: Int, filter: SumupFilter? = null): Single<StdResponse<StdSumup>> {
        val queries = filter?.queryMap ?: emptyMap()
        // Sum-up types are sent as their value, and the filter's dataTypeIds fill the equipmentIds
        // argument. No user id lookup happens here.
        return stdUserApi.listSumups(
            page = page,
            periods = filter?.periods,
            userIds = filter?.userIds,
            types = filter?.types?.map(SumupFilter.SumupFilterType::value),
            sportIds = filter?.sports,
            equipmentIds = filter?.dataTypeIds,
            queries = queries,
        ).map { it.toStdResponse() }.appendErrorHandling(logger)
    }

    fun getUsedTags(): Single<List<StdTag>> {
        // Fetches tags for the current user and unwraps the Tags wrapper to its list. Unlike
        // toMonthStats, this keeps the order of the reply.
        val practicedSportRequest: Single<List<StdTag>> = userIdRetriever.userId("getUserTags")
            .flatMap { userId -> stdUserApi.getTags(userId) }
            .map(Tags::tags)
        return practicedSportRequest.appendErrorHandling(logger)
    }

    fun getUserFavorite(userFavoriteId: String): Single<StdUserFavorite> {
        return stdUserApi.getFavorite(userFavoriteId).appendErrorHandling(logger)
    }

    fun getUserFavorites(
        page: Int,
        filter: UserFavoriteFilter? = null,
    ): Single<StdResponse<StdUserFavorite>> {
        val queries = filter?.queryMap ?: emptyMap()
        // Arguments go positionally: page, users, types, providers, then the query map.
        return stdUserApi.listFavorites(page, filter?.usersList, filter?.typesList, filter?.providersList, queries)
            .map { it.toStdResponse() }
            .appendErrorHandling(logger)
    }

    fun getWebHook(webHookId: String): Single<StdWebHook> {
        return stdUserApi.getWebHook(webHookId).appendErrorHandling(logger)
    }

    fun getWebHooks(page: Int, filter: WebHookFilter? = null): Single<StdResponse<StdWebHook>> {
        // Only a user list is offered as a filter here.
        return stdUserApi.listWebHooks(page, filter?.usersList)
            .map { it.toStdResponse() }
            .appendErrorHandling(logger)
    }

    fun getYearStats(year: Int): Single<StdYearStats> {
        val statsRequest: Single<StdYearStats> = userIdRetriever.userId("getYearStats($year)")
            .flatMap { userId -> stdUserApi.getStatistics(userId = userId, statsDate = year.toString(), statsType = StatsType.YEARLY.paramString) }
            .map { it.toYearStats(year) }
        return statsRequest.appendErrorHandling(logger)
    }

    fun setDataStorageContentByKey(
        content: String,
        storageKey: StorageKey,
    ): Single<StdStorage> {
        // Creates or updates the record for a key. The lookup's empty case is replaced with
        // ifNotExistConstantValue so the chain stays a Single, and the branch then runs create
        // when that marker arrives and update otherwise. Example: with no record for the key, the
        // id is -1 and createDataStorageContent runs. A found record with id 12 leads to
        // updateDataStorageContent(12, content, storageKey). The lookup and the write are separate
        // requests.
        return getDataStorageContentByKey(storageKey)
            .map(StdStorage::id)
            .switchIfEmpty(Single.just(ifNotExistConstantValue))
            .flatMap { id ->
                if (id == ifNotExistConstantValue) createDataStorageContent(content, storageKey)
                else updateDataStorageContent(id = id, content = content, storageKey = storageKey)
            }
            .appendErrorHandling(logger)
    }

    fun updateAgreement(
        agreementId: Int,
        serviceKey: String? = null,
        state: StdAgreementState? = null,
        filename: String? = null,
        dateAccept: DateTime? = null,
        dateRepudiation: DateTime? = null,
    ): Single<StdAgreement> {
        // Every field is optional and no user id is added, so only the agreement id is required.
        // Nulls go into the post as they are.
        val agreementPost = StdAgreementPost(
            serviceKey = serviceKey,
            state = state,
            dateAccept = dateAccept,
            dateRepudiation = dateRepudiation,
            filename = filename,
        )
        return stdUserApi.updateAgreement(agreementId, agreementPost).appendErrorHandling(logger)
    }

    fun updateDataStorageContent(
        id: Int,
        content: String? = null,
        storageKey: StorageKey? = null,
    ): Single<StdStorage> {
        // Builds a post without a user id. Content and key are both optional here, and
        // setDataStorageContentByKey always sends both.
        val contentPost = StdStoragePost(content = content, key = storageKey)
        return stdUserApi.updateStorage(id, contentPost).appendErrorHandling(logger)
    }

    fun updateEquipment(
        equipmentId: Int,
        category: StdEquipmentCategory? = null,
        name: String? = null,
        brand: String? = null,
        sportsAutoAssigned: List<Int>? = null,
    ): Single<StdEquipment> {
        // No user id is passed here, whereas createEquipment supplies one positionally after
        // brand.
        val equipmentPost = StdEquipmentPost(category, name, brand, sportsAutoAssigned = sportsAutoAssigned)
        return stdUserApi.updateEquipment(equipmentId, equipmentPost).appendErrorHandling(logger)
    }

    fun updateMeasure(
        measureId: Int,
        metricId: Short? = null,
        value: Int? = null,
        dateTime: DateTime? = null,
    ): Single<StdMeasure> {
        // Unlike createMeasure, this takes a full DateTime, so the caller controls the time of
        // day. It also sends no user id.
        val measurePost = StdMeasurePost(metricId = metricId, value = value, date = dateTime)
        return stdUserApi.updateMeasure(measureId, measurePost).appendErrorHandling(logger)
    }

    fun updateMeasureGoal(
        measureGoalId: Int,
        metricId: Short? = null,
        initial: Int? = null,
        goal: Int? = null,
        startDate: DateTime? = null,
    ): Single<StdMeasureGoal> {
        // Unlike the other update methods, this one looks up the current user id first and puts it
        // in the post. The optional fields follow in the same positional order as in
        // createMeasureGoal.
        val measureGoalRequest: Single<StdMeasureGoal> =
            userIdRetriever.userId("updateMeasureGoal($measureGoalId, $metricId, $initial, $goal, $startDate)")
                .flatMap { userId ->
                    stdUserApi.updateMeasureGoal(
                        measureGoalId,
                        StdMeasureGoalPost(
                            userId,
                            metricId,
                            initial,
                            goal,
                            startDate,
                        ),
                    )
                }
        return measureGoalRequest.appendErrorHandling(logger)
    }

    fun updatePointOfInterest(
        pointOfInterestId: String,
        categoryId: Int? = null,
        name: String? = null,
        description: String? = null,
        latitude: Double? = null,
        longitude: Double? = null,
    ): Single<StdPointOfInterest> {
        // name maps to the post's title field, as in createPointOfInterest, and no user id is set.
        val pointOfInterestPost = StdPointOfInterestPost(
            categoryId = categoryId,
            title = name,
            description = description,
            latitude = latitude,
            longitude = longitude,
        )
        return stdUserApi.updatePointOfInterest(pointOfInterestId, pointOfInterestPost).appendErrorHandling(logger)
    }

    fun updateRoute(
        routeId: String,
        name: String? = null,
        distance: Int? = null,
        correctedElevation: Boolean? = null,
        locations: List<StdLocation>? = null,
        ascendant: Int? = null,
        descendant: Int? = null,
    ): Single<StdRoute> {
        // Latitude, longitude and elevation are not parameters, so this method cannot change them,
        // and userId is set to null explicitly.
        val routePost = StdRoutePost(
            name = name,
            distance = distance,
            ascendant = ascendant,
            descendant = descendant,
            correctedElevation = correctedElevation,
            locations = locations,
            userId = null,
        )
        return stdUserApi.updateRoute(routeId, routePost).appendErrorHandling(logger)
    }

    fun updateShareUser(
        shareUserId: String,
        userId: String,
    ): Single<StdShareUser> {
        // Points the share at the caller's userId, through ShareUserService.
        val userShareUserPost = StdShareUserPost(userId)
        return stdShareUserApi.updateShareUser(shareUserId, userShareUserPost).appendErrorHandling(logger)
    }

    fun updateUserFavorite(
        userFavoriteId: String,
        userId: String? = null,
        type: StdUserFavoriteType? = null,
        provider: StdProviderType? = null,
        value: String? = null,
    ): Single<StdUserFavorite> {
        // Here the user id is an optional caller argument rather than the current user's id from
        // UserIdRetriever.
        val userFavoritePost = StdUserFavoritePost(
            userId = userId,
            type = type,
            provider = provider,
            value = value,
        )
        return stdUserApi.updateFavorite(userFavoriteId, userFavoritePost).appendErrorHandling(logger)
    }

    fun updateWebHook(
        webHookId: String,
        url: String? = null,
        events: List<StdWebHookEvent>? = null,
    ): Single<StdWebHook> {
        // url and events are passed positionally, and no user id is given.
        val webHookPost = StdWebHookPost(url, events)
        return stdUserApi.updateWebHook(webHookId, webHookPost).appendErrorHandling(logger)
    }

    fun getMonthStats(year: Int): Single<StdMonthStats> {
        // Overload of getMonthStats keyed by a whole year. The year goes out as its digits via
        // toString with the monthly type, so statsDate has four characters here instead of the six
        // that monthFormat produces in the YearMonth overload. toMonthStats reshapes the reply as
        // before.
        val statsRequest: Single<StdMonthStats> = userIdRetriever.userId("getMonthStats($year)")
            .flatMap { userId -> stdUserApi.getStatistics(userId = userId, statsDate = year.toString(), statsType = StatsType.MONTHLY.paramString) }
            .map { it.toMonthStats() }
        return statsRequest.appendErrorHandling(logger)
    }

    companion object {
        /**
         * Used both to parse monthlyStats keys in toMonthStats and to print the month for
         * getMonthStats. Joda formatters are immutable, so one shared instance serves every call.
         */
        private val monthFormat = DateTimeFormat.forPattern("yyyyMM")
        /**
         * Prints a literal T between date and time, to seconds, with no zone or offset. It is used
         * for both the recent measures and the measures-for-date requests.
         */
        private val dateTimeFormat: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")

        // Stands for "no content stored under this key yet"
        private const val ifNotExistConstantValue: Int = -1
    }
}
