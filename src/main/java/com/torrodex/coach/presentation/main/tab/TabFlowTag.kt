/*
 * Each bottom tab is tied to the fragment that is its root screen and to the bundle key it is
 * stored under.
 */
package com.torrodex.coach.presentation.main.tab

import com.torrodex.coach.domain.coaching.CoachingBundleKey
import com.torrodex.coach.presentation.model.pages.DCNavigation
import com.torrodex.coach.presentation.model.pages.MainPages
import com.torrodex.coach.presentation.model.pages.MainTabPages

enum class TabFlowTag(
    val root: DCNavigation.ScreenFragment,
    val bundleKey: CoachingBundleKey
) {
    HOME(MainTabPages.Home, CoachingBundleKey.HOME_TAB),
    FOLLOW_UP(MainTabPages.FollowUp, CoachingBundleKey.FOLLOW_UP_TAB),
    SETTINGS(MainTabPages.Settings, CoachingBundleKey.SETTINGS_TAB);

    /**
     * The when has no else branch, so a new constant will not compile until it gets its own
     * MainPages.Tab.
     */
    val navigationTab: MainPages.Tab
        get() = when (this) {
            HOME -> MainPages.Tab.Home
            FOLLOW_UP -> MainPages.Tab.FollowUp
            SETTINGS -> MainPages.Tab.Settings
        }
}
