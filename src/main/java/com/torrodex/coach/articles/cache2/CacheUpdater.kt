/*
 * Relays cache update requests to subscribers: each requestUpdate call emits its scopes as one
 * list, and observeUpdates drops empty lists, so a call with no scopes reaches no subscriber.
 */
package com.torrodex.coach.articles.cache2

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import com.torrodex.coach.articles.support.lazyLogger

class CacheUpdater {
	private val updates = PublishRelay.create<List<DeletionScope>>()

	fun observeUpdates(): Flowable<List<DeletionScope>> =
			updates.toFlowable(BackpressureStrategy.BUFFER)
					.filter { it.isNotEmpty() }

	/**
	 * Request update of data for the specified cache keys.
	 */
	fun requestUpdate(vararg types: DeletionScope) {
		logger.info("request update: ${types.contentToString()}")
		updates.accept(mutableListOf(*types))
	}

	companion object {
		private val logger by lazyLogger("PersonalizedCacheUpdater")
	}
}
