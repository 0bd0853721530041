/*
 * Gives each page of the app a FragmentPage whose provider lambda builds that page's fragment.
 * Each fragment is created only when the lambda is invoked, not when the page object is
 * initialized. Which fragment a page shows is set only by its provider, so check the lambda before
 * relying on a page's name. All pages but one are singleton objects.
 */
package com.torrodex.coach.presentation.model.pages

import com.torrodex.coach.articles.appstyle.AppStyleFragment
import com.torrodex.coach.articles.autopause.AutopauseFragment
import com.torrodex.coach.articles.dashboard6.ValuesFragment
import com.torrodex.coach.articles.orientation.OrientationSettingsFragment
import com.torrodex.coach.articles.profile.ProfileFragment
import com.torrodex.coach.articles.screenlock.ScreenLockFragment
import com.torrodex.coach.articles.sessionsettings3.SessionSettingsFragment
import com.torrodex.coach.articles.sessionsettings4.VocalSettingsFragment
import com.torrodex.coach.articles.sportchange.SportChangeFragment
import com.torrodex.coach.articles.sportlist.SportListFragment
import com.torrodex.coach.articles.vocalfrequency.VocalFrequencyFragment

object PageRegistry {

    object TrainingPage: FragmentPage(provider = { AppStyleFragment.Factory() })
    object ProgramPage: FragmentPage(provider = { AutopauseFragment.instance() })

    object ChallengePage : FragmentPage(provider = { SportChangeFragment.FACTORY() })
    object ProfilePage : FragmentPage(provider = { ProfileFragment.newInstance() })
    object SettingsPage : FragmentPage(provider = { SessionSettingsFragment.instance() })
    object HistoryPage : FragmentPage(provider = { OrientationSettingsFragment.newInstance() })
    object ShopPage : FragmentPage(provider = { ScreenLockFragment.factory() })
    /**
     * A class rather than an object, so each SportPage(sportId) is a separate instance whose
     * lambda captures its own sportId and passes it to SportListFragment.newInstance.
     */
    class SportPage(sportId: Int) : FragmentPage(provider = { SportListFragment.newInstance(sportId) })

    object CoachPage : FragmentPage(provider = { ValuesFragment.newInstance() })

    object ActivityPage : FragmentPage(provider = { VocalSettingsFragment.instance() })
    object SocialPage : FragmentPage(provider = { VocalFrequencyFragment.FACTORY() })
}
