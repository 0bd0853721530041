/*
 * Groups three singleton tab pages under one sealed class. Each page passes its TabFlow value to
 * TaggedPage, together with a lambda that builds a TabRootFragment from the argument it receives.
 */
package com.torrodex.coach.presentation.model.pages

import com.torrodex.coach.articles.tab.TabFlow
import com.torrodex.coach.articles.tab.TabRootFragment

internal object FollowUpPages {
    sealed class TagPage(tag: TabFlow)
        : TaggedPage<TabFlow>(tag, { TabRootFragment.newInstance(it) }) {
        object HomeTag : TagPage(TabFlow.HOME) {
            /**
             * Returns the plain simple class name, such as "HomeTag", instead of any inherited
             * toString.
             */
            override fun toString(): String = javaClass.simpleName
        }

        object FollowUpTag : TagPage(TabFlow.FOLLOW_UP) {
            override fun toString(): String = javaClass.simpleName
        }

        object SettingsTag : TagPage(TabFlow.SETTINGS) {
            override fun toString(): String = javaClass.simpleName
        }
    }
}
