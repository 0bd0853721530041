/*
 * Supplies the navigator given at construction as the tab router.
 */
package com.torrodex.coach.articles.tab

import com.torrodex.coach.articles.navigation3.TaggedNavigator

class TabRouterProvider(tabHostRouter: TaggedNavigator) : TabRouterSource {
	override val router: TaggedNavigator = tabHostRouter
}
