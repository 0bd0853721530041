/*
 * Stores personalized highlight content locally and reads it back as RxJava streams, with every
 * operation subscribed on the IO scheduler from SchedulersWrapper. Section contents and their
 * metadata go through the database DAO, while sports and the welcome profile go to the
 * SessionCache preferences. For the HIGHLIGHTS section, storing also saves the goal trees carried
 * by extended items, and fetching loads those goals again for each item by its type. clearEntry
 * chooses the DAO or the preferences from flags on the MetaName.
 */
package com.torrodex.coach.articles.gateway

import com.torrodex.coach.articles.cache2.SessionCache
import com.torrodex.coach.articles.contracts.CacheGateway
import com.torrodex.coach.articles.highlights.HighlightSection
import com.torrodex.coach.articles.highlights.HighlightType
import com.torrodex.coach.articles.highlights.MetaName
import com.torrodex.coach.articles.highlights.PersonalizedItem
import com.torrodex.coach.articles.highlights.PersonalizedMeta
import com.torrodex.coach.articles.highlights.Welcome
import com.torrodex.coach.articles.mapping.GoalMapper
import com.torrodex.coach.articles.personalized.PersonalizedContent
import com.torrodex.coach.articles.program.WorkoutNode
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Observable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSessionGoal
import com.torrodex.coach.articles.sports.Sport
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.data.local.AppDatabase

/**
 * Each public operation is deferred: no DAO or preference work happens until the returned
 * Completable or Single is subscribed, and then it runs on schedulers.io.
 */
class PersonalizedCacheGateway(
    database: AppDatabase,
    private val prefs: SessionCache,
    private val schedulers: SchedulersWrapper
) : CacheGateway {
    /**
     * The DAO is taken from the database once, at construction, and every operation of this
     * instance shares it.
     */
    private val dao = database.personalizedDao()

    override fun storeSection(
        section: HighlightSection,
        previews: List<PersonalizedItem>,
        meta: PersonalizedMeta
    ): Completable =
        Completable.fromAction { cacheSection(previews, meta, section) }
            .subscribeOn(schedulers.io)

    /**
     * Contents are looked up by the section's nameInCache, the same key cacheSection writes them
     * under.
     */
    override fun fetch(section: HighlightSection): Single<List<PersonalizedItem>> =
        Single.fromCallable { dao.findContentsByCacheName(section.nameInCache) }
            .flatMap { content ->
                when (section) {
                    // Only HIGHLIGHTS needs the extra goal loading for each item; rows of other
                    // sections are mapped straight to items.
                    HighlightSection.HIGHLIGHTS -> fillHighlights(content)
                    else -> Single.fromCallable { content.map { GoalMapper.toContent(it) } }
                }
            }.subscribeOn(schedulers.io)

    override fun fetchSports(): Single<List<Sport>> =
        Single.fromCallable { prefs.cachedTips().read() }
            .subscribeOn(schedulers.io)

    override fun fetchWelcome(): Single<Welcome> =
        Single.fromCallable { prefs.cachedUserProfile().read() }
            .subscribeOn(schedulers.io)

    /**
     * The stored meta row for the entry is converted back to the domain type after it is read.
     */
    override fun fetchMeta(entry: MetaName): Single<PersonalizedMeta> =
        Single.fromCallable { dao.findMeta(entry) }
            .map(GoalMapper::metaToDomain)
            .subscribeOn(schedulers.io)

    override fun storeWelcome(welcome: Welcome): Completable =
        Completable.fromAction { prefs.cachedUserProfile().save(welcome) }
            .subscribeOn(schedulers.io)

    override fun storeMeta(meta: PersonalizedMeta): Completable =
        Completable.fromAction {
            logger.debug(
                "save meta ${meta.name} at ${meta.lastUpdate.F("HH:mm:ss dd MMM yyyy")}"
            )
            dao.saveMetas(GoalMapper.toStoredItem(meta))
        }.subscribeOn(schedulers.io)

    override fun storeSports(sports: List<Sport>): Completable =
        Completable.fromAction { prefs.cachedTips().save(sports) }
            .subscribeOn(schedulers.io)

    // Database entries are removed through the DAO, preference entries from the prefs.
    override fun clearEntry(entry: MetaName): Completable =
        Completable.fromAction {
            // Database entries are checked first, so an entry flagged both ways is deleted through
            // the DAO. An entry flagged neither way is only logged, and the Completable still
            // completes.
            when {
                entry.isDb -> dao.deleteContent(entry)
                entry.isPrefs -> entry.clearPrefsEntry()
                else -> {
                    logger.error("where are you from Entry({})?", entry.name)
                }
            }
        }.subscribeOn(schedulers.io)

    private fun MetaName.clearPrefsEntry() {
        // The lazy message block logs before it returns the text. Because fromAction reports
        // thrown exceptions, the IllegalArgumentException reaches the subscriber of clearEntry as
        // an error.
        require(isPrefs) {
            logger.error("ENTRY FROM DB CLEAR PREFS")
            "Unsupported entry $this. Only preferences entries are supported."
        }
        when (this) {
            MetaName.USER_TOP_SPORTS -> prefs.cachedTips().remove()
            MetaName.TOP_WELCOME -> prefs.cachedUserProfile().remove()
            else -> {
                logger.error("NOT FAVORITE / TOP / WELCOME ENTRY CLEAR")
                // Any preference entry without its own branch above fails the clearEntry
                // Completable with this exception.
                throw IllegalArgumentException("Unsupported entry $this")
            }
        }
    }

    private fun loadProgramItem(item: PersonalizedContent): Single<PersonalizedItem> =
        Single.fromCallable {
            // The item id is widened to Long to find the goal row. Its subGoalIds then drive a
            // second query, and GoalMapper assembles both results into the goal tree.
            val goal = dao.findGoal(item.id.toLong())
            GoalMapper.toGoalTree(goal, dao.findGoalsByIds(goal.subGoalIds.ids))
        }
            .map { goal -> GoalMapper.toContentWithGoal(item, goal) }
            .subscribeOn(schedulers.io)

    private fun loadSessionItem(item: PersonalizedContent): Single<PersonalizedItem> =
        Single.fromCallable {
            // This uses the same two-query pattern as loadProgramItem, but for simple session
            // goals.
            val goal = dao.findSimpleGoal(item.id.toLong())
            GoalMapper.toSimpleGoal(goal, dao.findGoalsByIds(goal.subGoalIds.ids))
        }
            .map { goal -> GoalMapper.toContentWithGoal(item, goal) }
            .subscribeOn(schedulers.io)

    // Goal items need their goal tree loaded from the database; other items map directly.
    private fun fillHighlights(content: List<PersonalizedContent>): Single<List<PersonalizedItem>> =
        Observable.fromIterable(content)
            .p0 { item ->
                when (item.type) {
                    HighlightType.PROGRAM_GOAL -> loadProgramItem(item)
                    HighlightType.SIMPLE_SESSION_GOAL -> loadSessionItem(item)
                    else -> Single.fromCallable { GoalMapper.toContent(item) }
                }
            }.t1()

    private fun cacheSection(
        previews: List<PersonalizedItem>,
        meta: PersonalizedMeta,
        section: HighlightSection
    ) {
        // Every preview is tagged with the section's nameInCache so fetch can find it again. The
        // meta is written first, then the contents, then the goal data for highlights.
        val allContent = previews.map { GoalMapper.toCacheEntry(it, section.nameInCache) }
        dao.saveMetas(GoalMapper.toStoredItem(meta))
        dao.saveContents(allContent)

        if (section == HighlightSection.HIGHLIGHTS) {
            saveHighlights(previews)
        }
    }

    private fun saveHighlights(list: List<PersonalizedItem>) {
        // Items that are not ExtendedItem are dropped, and goals of other types are ignored. For
        // example, [Extended(WorkoutNode A), Extended(SimpleSessionGoal B), plain item] gives
        // newGoals [A] and newSessions [B].
        val (newGoals, newSessions) = list
            .filterIsInstance<PersonalizedItem.ExtendedItem>()
            .fold(
                mutableListOf<WorkoutNode>() to mutableListOf<SimpleSessionGoal>(),
                { (pairs, sessions), item ->
                    when (val argument = item.goal) {
                        is WorkoutNode -> pairs.add(argument)
                        is SimpleSessionGoal -> sessions.add(argument)
                    }
                    pairs to sessions
                }
            )
        savePrograms(newGoals)
        saveSessionGoals(newSessions)
    }

    private fun savePrograms(list: List<WorkoutNode>) {
        // Each program expands to its list of nodes, and flattening gives one batch for a single
        // saveSubGoals call. For example, programs with 3 and 2 nodes save 5 records.
        val allNodes = list.map(GoalMapper::toGoalNodes).flatten()
        dao.saveSubGoals(allNodes)
    }

    private fun saveSessionGoals(list: List<SimpleSessionGoal>) {
        // Each session goal gives one record. The children of every goal expand to nodes that are
        // flattened into one step list, and both lists are saved in one DAO call.
        val allGoals = list.map(GoalMapper::toSimpleGoalRecord)
        val allSteps = list
            .flatMap { raw -> raw.children.map(GoalMapper::toGoalNodes) }
            .flatten()

        dao.saveGoals(allGoals, allSteps)
    }

    companion object {
        /**
         * The logger is held in the companion, so all instances share one logger.
         */
        private val logger by lazyLogger("PersonalizedCacheGateway")
    }
}
