package com.torrodex.coach.presentation.model.pages

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.main.coaching.catalog.programCatalog.ProgramCatalogFragment
import com.torrodex.coach.presentation.main.coaching.catalog.programGoals.ProgramGoalsFragment
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionFragment
import com.torrodex.coach.presentation.main.coaching.catalog.programSessionsList.ProgramSnapshotsListFragment
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsArguments
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsMainFragment
import com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals.ProgramSubGoalsFragment
import com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewFragment
import com.torrodex.coach.presentation.main.coaching.catalog.programsHome.ProgramHomeMode
import com.torrodex.coach.presentation.main.coaching.catalog.programsHome.ProgramSettingsHomeFragment
import com.torrodex.coach.presentation.main.coaching.catalog.sessionCatalog.SessionCatalogFragment
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionFragment
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoals.SimpleSessionGoalsFragment
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoalsCatalog.SimpleSessionGoalsCatalogFragment
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionsList.SimpleSnapshotsListFragment
import com.torrodex.coach.presentation.main.coaching.plan.program.PlanFragment
import com.torrodex.coach.presentation.main.coaching.plan.session.PlanSessionFragment
import com.torrodex.coach.presentation.main.coaching.plan.shift.ProgramShiftFragment
import com.torrodex.coach.presentation.main.coaching.plan.week.PlanWeekFragment

/**
 * Screens of a tab's coaching flow, whose fragment navigator asks each screen for its fragment.
 * The flow's router is named "CoachingCatalogPages_<tab>".
 */
object CoachingCatalogPages {

    override fun toString(): String = "CoachingCatalogPages"

    /**
     * The screens a coaching flow can open on; stored by ordinal in the flow's arguments.
     */
    enum class RootPage {
        SESSION_CATALOG,
        SIMPLE_SESSION_LIST,
        SIMPLE_SESSION,
        PROGRAM_CATALOG,
        PROGRAM_SUB_GOALS_CATALOG,
        PROGRAM_SESSIONS_LIST_CATALOG,
        PROGRAM_VIEW,
        PROGRAM_PLANNING,
        PROGRAM_SETTINGS_HOME,
        PROGRAM_SETTINGS,
        PROGRAM_SESSION_LOCAL
    }

    open class Page(key: String, data: Any? = null, private val create: () -> Fragment) : DCNavigation.ScreenFragment(key, data) {
        override fun getFragment(): Fragment = create()
    }

    object SimpleSessionCatalogBrands : Page("session catalog screen", null, { SessionCatalogFragment.newInstance() })

    object SimpleSessionCatalogGoals : Page("simple session goals catalog screen", null, { SimpleSessionGoalsCatalogFragment.newInstance() })

    object SimpleSessionGoals : Page("simple session goals screen", null, { SimpleSessionGoalsFragment.newInstance() })

    object SimpleSessionCatalogSnapshots : Page("simple session list screen", null, { SimpleSnapshotsListFragment.newInstance() })

    object SimpleSession : Page("simple session screen", null, { SimpleSessionFragment.newInstance() })

    object ProgramCatalogBrands : Page("program catalog screen", null, { ProgramCatalogFragment.newInstance() })

    object ProgramCatalogGoals : Page("program goals catalog screen", null, { ProgramGoalsFragment.newInstance() })

    object ProgramCatalogSubGoals : Page("program sub goals catalog screen", null, { ProgramSubGoalsFragment.newInstance() })

    object ProgramCatalogSnapshots : Page("program sessions list catalog screen", null, { ProgramSnapshotsListFragment.newInstance() })

    object Program : Page("program view screen", null, { ProgramViewFragment.newInstance() })

    class ProgramPlan(frequency: Int) : Page("planning screen", frequency, { PlanFragment.newInstance(frequency) })

    object SettingsCoachingPrograms : Page("program settings home screen", null, { ProgramSettingsHomeFragment.newInstance(ProgramHomeMode.EDIT) })

    class ProgramSettings(arguments: ProgramSettingsArguments) :
        Page("program settings screen", arguments, { ProgramSettingsMainFragment.newInstance(arguments) })

    class ProgramDetails(programId: String) :
        Page("program details screen", programId, { ProgramSettingsMainFragment.newInstance(ProgramSettingsArguments(programId)) })

    class ProgramReplanWeek(week: Int) : Page("program week replan screen", week, { PlanWeekFragment.newInstance(week) })

    object ProgramReplanSession : Page("program session replan screen", null, { PlanSessionFragment.newInstance() })

    class ProgramReplanShift(programId: String) : Page("program shift screen", programId, { ProgramShiftFragment.newInstance(programId) })

    /**
     * The session of the program in progress, kept on the device or fetched.
     */
    class ProgramSession(local: Boolean) : Page(
        if (local) "local program session screen" else "remote program session screen", local, { ProgramSessionFragment.newInstance(local) }
    )
}
