/*
 * Exposes the navigator that TabFlowPresenter calls exit on when going back.
 */
package com.torrodex.coach.articles.tab

import com.torrodex.coach.articles.navigation3.TaggedNavigator

interface TabRouterSource {
	val router: TaggedNavigator
}
