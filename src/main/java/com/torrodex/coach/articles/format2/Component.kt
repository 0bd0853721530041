/*
 * Closed set of six singleton render parts; ALL_COMPONENTS lists every one in fixed order and is
 * RenderConfig's default.
 */
package com.torrodex.coach.articles.format2

sealed class Component {

	object Title  : Component()

	object Subtitle  : Component()

	object Footer  : Component()

	object Badge  : Component()

	object Divider : Component()

	object Spacer : Component()

	companion object {
		@JvmField
		val ALL_COMPONENTS = listOf(Title, Subtitle, Footer, Badge, Divider, Spacer)
	}
}
