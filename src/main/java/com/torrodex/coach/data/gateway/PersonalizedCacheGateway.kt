/*
 * Reads and writes the cached personalized content, its meta, ratings, program goals and simple
 * goals through one DAO, and the favorite and top sport lists and welcome info through
 * preferences. Reads turn DAO or preference rows into domain types through
 * PersonalizedContentConverter, and writes turn domain types back into rows. Every operation
 * except defaultSports and coachingSports returns a Single or Completable that does its work only
 * when subscribed, on the io scheduler through subscribeOn. clearAllOf sends an entry to the DAO
 * or to removePrefsEntry, depending on which store the entry says it belongs to, while clearAll
 * empties both stores.
 */
package com.torrodex.coach.data.gateway

import com.torrodex.coach.data.converter.PersonalizedContentConverter
import com.torrodex.coach.data.local.AppDatabase
import com.torrodex.coach.data.local.personalized.db.DBPersonalizedContentGoal
import com.torrodex.coach.data.local.personalized.db.DBPersonalizedContentSimpleGoal
import com.torrodex.coach.data.local.personalized.prefs.PersonalizedPreferences
import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSessionGoal
import com.torrodex.coach.domain.entities.key.SportBrandHolder
import com.torrodex.coach.domain.entities.key.SportKey
import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentPreview
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedMeta
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedResult
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedSection
import com.torrodex.coach.domain.entities.personalized.WelcomeDto
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.domain.entities.sport.DCSport
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.utils.LambdaUtils
import io.reactivex.Completable
import io.reactivex.Single
import org.slf4j.Logger
import toothpick.InjectConstructor

/**
 * The database is used only to obtain the DAO, and the scheduler wrapper supplies the io scheduler
 * used by every reactive method.
 */
@InjectConstructor
class PersonalizedCacheGateway(
    database: AppDatabase,
    private val prefs: PersonalizedPreferences,
    private val schedulers: SchedulersWrapper
) : PersonalizedCacheGatewayApi {

    companion object {
        /**
         * It lives in the companion, so all instances share one logger, which is created on first
         * use.
         */
        private val log: Logger by lazyLogger("PersonalizedCacheGateway")
    }

    /**
     * This DAO is taken once at construction, and every database read and write below goes through
     * it.
     */
    private val contentDao = database.personalizedContentDao()

    override fun fetch(section: DCPersonalizedSection): Single<DCPersonalizedResult<List<DCPersonalizedContentPreview>>> {
        return Single.fromCallable {
            // The meta and the content rows for the section's cache name are read in the same
            // callable, then paired into one result.
            contentDao.findCacheEntry(section.nameInCache) to
                contentDao.findByCacheEntry(section.nameInCache)
        }.map { (meta, content) ->
            DCPersonalizedResult(
                PersonalizedContentConverter.metaToDomain(meta),
                content.map { PersonalizedContentConverter.contentToDomain(it) }
            )
        }.subscribeOn(schedulers.io)
    }

    override fun fetchRatingsOf(ids: List<String>): Single<Map<String, DCReviewStats>> {
        return Single.fromCallable {
            // Each rating row becomes an id-to-stats pair, and associate builds the map from them,
            // so if two rows share an id the later one wins.
            contentDao.findRatingByIds(ids).map { PersonalizedContentConverter.ratingToDomain(it) }
        }.map { it.associate { pair -> pair.first to pair.second } }
            .subscribeOn(schedulers.io)
    }

    /**
     * A database failure while loading goals ends the Single with that error.
     */
    override fun fetchGoalsOf(ids: List<Int>): Single<List<ProgramGoal>> {
        return Single.fromCallable {
            extractGoals(ids.map { it.toLong() })
        }.map {
            // Each loaded goal triggers another extractGoals call for its own sub-goal ids, so n
            // goals cost n + 1 DAO queries, and a failure in any of them fails the Single.
            it.map { goal -> PersonalizedContentConverter.goalsToDomain(goal, extractGoals(goal.subGoalIds.longs)) }
        }.map<List<ProgramGoal>> {
            it.toMutableList()
        }.subscribeOn(schedulers.io)
    }

    override fun fetchSimpleGoalsOf(ids: List<Int>): Single<List<SimpleSessionGoal>> {
        return Single.fromCallable {
            extractSimpleGoals(ids.map { it.toLong() })
        }.map {
            // Children of simple goals are stored as regular goals, so their ids are looked up
            // with extractGoals, not extractSimpleGoals.
            it.map { goal -> PersonalizedContentConverter.simpleGoalToDomain(goal, extractGoals(goal.subGoalIds.longs)) }
        }.map<List<SimpleSessionGoal>> {
            it.toMutableList()
        }.subscribeOn(schedulers.io)
    }

    override fun fetchMeta(entry: DC24CacheEntry): Single<DCPersonalizedMeta> {
        return Single.fromCallable {
            contentDao.findCacheEntry(entry)
        }.map(PersonalizedContentConverter::metaToDomain)
            .subscribeOn(schedulers.io)
    }

    override fun fetchSports(favorite: Boolean, top: Boolean): Single<List<SportBrandHolder>> {
        return Single.fromCallable {
            // A disabled flag adds an empty list, so with both flags false the result is empty.
            // distinct keeps the first of any equal holders, so a sport in both lists appears
            // once.
            LambdaUtils.merge(
                if (favorite) prefs.favorites.read() else emptyList(),
                if (top) prefs.top.read() else emptyList(),
            ).distinct()
        }.subscribeOn(schedulers.io)
    }

    override fun fetchWelcomeInfo(): Single<PrimitiveWrapper<WelcomeDto?>> {
        return Single.fromCallable {
            // The nullable value is wrapped because an RxJava 2 Single cannot emit null, so a
            // missing welcome still succeeds as a wrapper holding null.
            PrimitiveWrapper(prefs.welcome.read())
        }.subscribeOn(schedulers.io)
    }

    override fun save(result: DCPersonalizedResult<List<DCPersonalizedContentPreview>>): Completable {
        return Completable.fromAction {
            // When result.data is null, nothing is written at all, not even the meta.
            result.data?.map { PersonalizedContentConverter.contentToDatabase(it, result.meta) }?.let { content ->
                contentDao.insertMeta(PersonalizedContentConverter.metaToDatabase(result.meta))
                contentDao.insertContent(content)
            }
        }.subscribeOn(schedulers.io)
    }

    override fun saveMeta(meta: DCPersonalizedMeta): Completable {
        return Completable.fromAction {
            log.debug("save meta ${meta.name} at ${meta.updated.toString("HH:mm:ss dd MMM yyyy")}")
            contentDao.insertMeta(PersonalizedContentConverter.metaToDatabase(meta))
        }.subscribeOn(schedulers.io)
    }

    override fun saveRating(reviewStats: Map<String, DCReviewStats?>): Completable {
        return Single.fromCallable {
            // entries without stats are skipped
            reviewStats.mapNotNull { (id, stats) ->
                stats?.let { id to stats }
            }
        }.flatMapCompletable {
            Completable.fromAction {
                contentDao.insertRating(it.map { pair -> PersonalizedContentConverter.ratingToDatabase(pair.first, pair.second) })
            }
        }.subscribeOn(schedulers.io)
    }

    override fun saveGoals(goals: List<ProgramGoal>): Completable {
        return Single.fromCallable {
            // goalToDatabase returns a list of rows for each goal, and these are flattened so that
            // all goals go into one insertGoal call.
            goals.map { goal -> PersonalizedContentConverter.goalToDatabase(goal) }
        }.map {
            // The insert runs inside map, and ignoreElement discards its return value, so the
            // Completable only reports completion or error.
            contentDao.insertGoal(it.flatten())
        }.ignoreElement()
            .subscribeOn(schedulers.io)
    }

    override fun saveSimpleGoals(simpleGoals: List<SimpleSessionGoal>): Completable {
        return Single.fromCallable {
            val dbSimpleGoals = mutableListOf<DBPersonalizedContentSimpleGoal>()
            val dbGoals = mutableListOf<List<DBPersonalizedContentGoal>>()
            simpleGoals.forEach {
                dbSimpleGoals.add(PersonalizedContentConverter.simpleGoalToDatabase(it))
                // A simple goal's children are collected as regular goal rows next to the
                // simple-goal row, so one saveSimpleGoals call writes both.
                dbGoals.addAll(it.children.map { goal -> PersonalizedContentConverter.goalToDatabase(goal) })
            }
            dbSimpleGoals to dbGoals
        }.map {
            contentDao.saveSimpleGoals(it.first, it.second.flatten())
        }.ignoreElement()
            .subscribeOn(schedulers.io)
    }

    override fun clearAll(): Completable {
        // This log line runs when clearAll is called, even if the Completable is never subscribed.
        log.debug("[PREFS CLEAR] clearAll")
        return Completable.fromAction {
            // Content, ratings, goals and simple goals are removed in turn before the preferences
            // are cleared. An exception at any step fails the Completable and skips the steps
            // after it.
            contentDao.removeAll()
            contentDao.removeAllRatings()
            contentDao.removeAllGoals()
            contentDao.removeAllSimpleGoals()
            prefs.clear()
        }.subscribeOn(schedulers.io)
    }

    override fun clearAllOf(entry: DC24CacheEntry): Completable {
        return Completable.fromAction {
            when {
                entry.isFromDatabase -> contentDao.removeByCacheEntry(entry)
                entry.isFromPreferences -> removePrefsEntry(entry)
                else -> log.error("where are you from Entry({})?", entry.name)
            }
        }.subscribeOn(schedulers.io)
    }

    override fun saveFavoriteSports(sports: List<SportBrandHolder>): Completable {
        return Completable.fromAction {
            prefs.favorites.save(sports)
        }.subscribeOn(schedulers.io)
    }

    override fun saveTopSports(sports: List<SportBrandHolder>): Completable {
        return Completable.fromAction {
            prefs.top.save(sports)
        }.subscribeOn(schedulers.io)
    }

    override fun saveWelcomeInfo(welcome: WelcomeDto?): Completable {
        return Completable.fromAction {
            prefs.welcome.save(welcome)
        }.subscribeOn(schedulers.io)
    }

    override fun defaultSports(): List<SportBrandHolder> {
        // This runs synchronously, without a scheduler. It gives one key for each default sport
        // id.
        return DCSport.Ids.DEFAULTS.map { SportKey.fromSportId(it) }
    }

    override fun coachingSports(): List<SportBrandHolder> {
        // It gives one key for each DCBrand value, in declaration order.
        return DCBrand.values()
            .map { brand -> SportKey.fromBrand(brand) }
    }

    private fun removePrefsEntry(
        entry: DC24CacheEntry
    ) {
        // The message lambda runs only when the check fails: it logs, then returns the text of the
        // IllegalArgumentException. clearAllOf calls this method only for preference entries.
        require(entry.isFromPreferences) {
            log.error("ENTRY FROM DB CLEAR PREFS")
            "Unsupported entry $entry. Only preferences entries are supported."
        }
        when (entry) {
            DC24CacheEntry.USER_FAVORITE_SPORTS -> prefs.favorites.remove()
            DC24CacheEntry.USER_TOP_SPORTS -> prefs.top.remove()
            DC24CacheEntry.TOP_WELCOME -> prefs.welcome.remove()
            else -> {
                log.error("NOT FAVORITE / TOP / WELCOME ENTRY CLEAR")
                // The exception is thrown inside clearAllOf's fromAction, so it reaches
                // subscribers as an error of that Completable.
                throw IllegalArgumentException("Unsupported entry $entry")
            }
        }
    }

    private fun extractGoals(ids: List<Long>): List<DBPersonalizedContentGoal> {
        return try {
            // Any exception is logged and rethrown, so callers can tell failure from no match.
            contentDao.findGoalByIds(ids)
        } catch (ex: Exception) {
            log.error("failed to load goals", ex)
            throw ex
        }
    }

    private fun extractSimpleGoals(ids: List<Long>): List<DBPersonalizedContentSimpleGoal> {
        return try {
            contentDao.findSimpleGoalByIds(ids)
        } catch (ex: Exception) {
            log.error("failed to load simple goals", ex)
            throw ex
        }
    }

    /**
     * Wraps the gateway for injection through DIProvider.
     */
    @InjectConstructor
    class Provider(it: PersonalizedCacheGateway) : DIProvider<PersonalizedCacheGateway>(it)
}
