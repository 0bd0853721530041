/*
 * Keeps one cache entry per MetaName and refreshes or invalidates those entries on request.
 * Requested keys are grouped by their level and refreshed rank by rank. Update events from
 * CacheUpdater are first expanded with each entry's dependencies, then refreshed in the
 * background, with failures sent to the crash reporter. Construction throws unless every MetaName
 * has an entry, and the subscription to updates starts in init and is held in disposables.
 */
package com.torrodex.coach.articles.cache2

import com.torrodex.coach.articles.cache3.BaseCacheEntry
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.highlights.MetaName
import com.torrodex.coach.articles.home.AdvicesSection
import com.torrodex.coach.articles.home.HighlightsSection
import com.torrodex.coach.articles.home.ProgramContentCollector
import com.torrodex.coach.articles.home.ProgramsAlgorithmCache
import com.torrodex.coach.articles.home.SimpleSessionsCache
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.articles.home.WelcomeCacheRepository
import com.torrodex.coach.articles.i41.b
import io.reactivex.Completable
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.support.TAG
import com.torrodex.coach.articles.tree.DependencyTreeNode
import com.torrodex.coach.articles.usercache.ActivityHistoryCacheSource
import com.torrodex.coach.articles.usercache.FavoriteSportsCacheSource
import com.torrodex.coach.articles.usercache.TopSportsCache
import io.reactivex.disposables.CompositeDisposable

class CacheManager(
		/** sends events about cache items which need to be refreshed */
		private val cacheUpdater: CacheUpdater,

		/** report broken caches */
		private val crashReporter: CrashReportGatewayApi,

		coachingProgramsEntry: ProgramsAlgorithmCache,

		simpleSessionsEntry: SimpleSessionsCache,

		proAdviceEntry: AdvicesSection,

		highlightsEntry: HighlightsSection,

		programsUnderwayEntry: ProgramContentCollector,

		welcomeEntry: WelcomeCacheRepository,

		topEntry: TopSportsCache,

		favoriteSportsEntry: FavoriteSportsCacheSource,

		historyEntry: ActivityHistoryCacheSource,

		profileEntry: UserProfileCache
) {
	/**
	 * Must cover every MetaName value, which init checks; a key without an entry would otherwise
	 * be skipped silently by refreshEntries.
	 */
	private val entries: Map<MetaName, BaseCacheEntry<*>> = mapOf(
			MetaName.USER_ACTIVITY_HISTORY to historyEntry,
			MetaName.USER_PROFILE to profileEntry,
			MetaName.USER_TOP_SPORTS to topEntry,
			MetaName.USER_FAVORITE_SPORTS to favoriteSportsEntry,
			MetaName.TOP_WELCOME to welcomeEntry,
			MetaName.PROGRAM_UNDERWAY to programsUnderwayEntry,
			MetaName.HIGHLIGHTS to highlightsEntry,
			MetaName.PROGRAMS to coachingProgramsEntry,
			MetaName.SIMPLE_SESSIONS to simpleSessionsEntry,
			MetaName.ADVICE to proAdviceEntry
	)

	private val logger by lazyLogger()

	/**
	 * Holds the update subscription and each background refresh; it and the map are declared
	 * before init, which uses them, because properties initialize in declaration order.
	 */
	private val disposables = CompositeDisposable()

	init {
		checkRegistered(entries.keys)
		observeUpdates()
	}

	/**
	 * Initiate cache refresh process.
	 */
	fun refresh(source: String, vararg cacheEntries: MetaName): Completable = refreshEntries(cacheEntries.toList(), source)

	fun refreshAll(source: String): Completable = refreshEntries(MetaName.values().toList(), source)

	fun invalidateAll(source: String): Completable {
		// Invalidates every registered entry at once, with no ordering by level.
		return Completable.G(entries.values.map { it.invalidate(source) })
				.z { logger.debug("Requested to invalidate all caches") }
				.u { logger.debug("All caches invalidated") }
	}

	/**
	 * An empty key list leaves nothing to reduce, so reduce throws UnsupportedOperationException.
	 */
	private fun refreshEntries(cacheEntries: List<MetaName>, source: String): Completable {
		// group keys by rank: keys of one rank are refreshed together, the ranks one after another
		return cacheEntries.groupByRank()
				.map { (_, keys) ->
					keys.mapNotNull { entries[it]?.refresh(source) }
							.let { Completable.G(it) }
				}
				.reduce { first, next -> first.m(next) }
				.z { logger.debug("Requested to refresh caches: $cacheEntries") }
				.u { logger.debug("Caches refreshed: $cacheEntries") }
	}

	/**
	 * Starts the refresh immediately; the success handler does nothing, and failures go to
	 * crashReporter instead of back to a caller.
	 */
	private fun refreshSilently(vararg cacheEntries: MetaName, source: String) {
		disposables.b(refreshEntries(cacheEntries.toList(), source).S(
				{},
				{ error: Throwable ->
					crashReporter.logError("Caches have not been refreshed due to $error", error)
				}
		))
	}

	/**
	 * Check that all items in [MetaName] are registered
	 */
	private fun checkRegistered(registered: Set<MetaName>) {
		// Throws IllegalArgumentException on the first unregistered key, in MetaName declaration
		// order.
		MetaName.values().forEach { key ->
			registered.contains(key) || throw IllegalArgumentException("${key.name} not registered")
		}
	}

	/**
	 * Build dependency tree for specified cache key.
	 */
	private fun createKeyNode(initialKey: MetaName): DependencyTreeNode<MetaName> =
			DependencyTreeNode(initialKey, null).apply { expandChildren(this) }

	/**
	 * Example: if A's entry depends on B and B's entry depends on C, key A yields the tree A → B →
	 * C, which flatten turns into a list; duplicates across trees are left for groupByRank to
	 * drop.
	 */
	private fun expandKeys(initialKeys: List<MetaName>): List<MetaName> {
		return initialKeys.map { createKeyNode(it) }
				.let { DependencyTreeNode.flatten(it) }
				.toList()
	}

	/**
	 * Recurses with no visited set, so dependencies must not form a cycle.
	 */
	private fun expandChildren(node: DependencyTreeNode<MetaName>) {
		val childNodes = entries[node.data]?.dependencies.orEmpty()
				.takeIf { it.isNotEmpty() }
				?.map { DependencyTreeNode(it, node) }
		// An entry with no dependencies adds no children, which ends the recursion on that branch.
		if (childNodes != null) {
			node.addChildren(childNodes)
		}
		node.children.forEach(this::expandChildren)
	}

	/**
	 * Groups keys by rank, ranks in ascending order.
	 */
	private fun List<MetaName>.groupByRank(): Map<Int, List<MetaName>> {
		// distinct ensures a key named twice, for example by two dependency trees, is refreshed
		// only once; the sorted map keeps ranks ascending, so keys at levels 2, 1, 2 give {1:
		// [second], 2: [first, third]}.
		return asSequence()
				.distinct()
				.groupByTo(sortedMapOf<Int, MutableList<MetaName>>()) { it.level }
	}

	private fun observeUpdates() {
		// Each batch of scopes is flattened to its cache keys and expanded with dependencies
		// before refreshing, using TAG() as the source.
		disposables.b(cacheUpdater.observeUpdates()
				.U { logger.debug("Requested update: $it") }
				.A0 { updateEvents -> expandKeys(updateEvents.flatMap { it.cacheEntries }.toList()) }
				.e1({ cacheEntries: List<MetaName> -> refreshSilently(*cacheEntries.toTypedArray(), source = TAG()) },
						{ error: Throwable -> crashReporter.logError("observeUpdates()", error) }
				))
	}
}
