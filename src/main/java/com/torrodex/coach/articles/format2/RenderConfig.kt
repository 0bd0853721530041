/*
 * Render settings whose defaults are no header selectors, every component, no flags, a limit of
 * 1,048,576 and one space.
 */
package com.torrodex.coach.articles.format2

import com.torrodex.coach.articles.headerselect.HeaderSelector

class RenderConfig(
	val headerModifiers: List<HeaderSelector> = emptyList(),
	val components: List<Component> = Component.ALL_COMPONENTS,
	val flags: StringOptions = StringOptions.EMPTY,
	val limit: Long = 1024L * 1024L,
	val delimiter: String = " "
)
