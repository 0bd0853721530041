package com.torrodex.coach.presentation.model.pages

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.main.tab.TabFlowFragment
import com.torrodex.coach.presentation.main.tab.TabFlowTag
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * The main activity's bottom tabs, each a TabFlowFragment added under its key.
 */
object MainPages {

    override fun toString(): String = "MainPages"

    sealed class Tab(private val key: String, private val tag: TabFlowTag) : SupportAppScreen() {
        override fun getScreenKey(): String = key

        override fun getFragment(): Fragment = TabFlowFragment.newInstance(tag)

        override fun toString(): String = key

        object Home : Tab("home tab", TabFlowTag.HOME)

        object FollowUp : Tab("follow up tab", TabFlowTag.FOLLOW_UP)

        object Settings : Tab("settings tab", TabFlowTag.SETTINGS)
    }
}
