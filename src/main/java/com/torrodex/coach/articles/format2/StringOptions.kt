/*
 * Holds option strings copied into a new list; the shown code only creates EMPTY.
 */
package com.torrodex.coach.articles.format2

class StringOptions private constructor(
	options: Collection<String>
) {

	companion object {
		@JvmField
		val EMPTY: StringOptions = StringOptions(emptyList())
	}

	val options: List<String> = options.toList()
}
