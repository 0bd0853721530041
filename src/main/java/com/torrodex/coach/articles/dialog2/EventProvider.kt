package com.torrodex.coach.articles.dialog2

import com.torrodex.coach.articles.events.SingleEventWrapper

/** Provider of single events.
 */
interface EventProvider {

	/**
	 * Returns a single event wrapper for the given tag
	 */
	fun <T> singleEventOf(tag: String? = null): SingleEventWrapper<T>
}
