/*
 * Maps navigation destinations to factories that build their screen fragments. Every entry extends
 * FragmentPage and hands the superclass a lambda that calls one fragment's factory. Destinations
 * without input are singleton objects. Destinations that need input are classes whose constructor
 * arguments the lambda captures and forwards to the fragment factory. Page names often differ from
 * the fragments they build, so the call inside each lambda, not the page name, decides what is
 * shown, and only DatePage chooses between two factories.
 */
package com.torrodex.coach.presentation.model.pages

import com.torrodex.coach.articles.catalogroot.CoachingCatalogFragment
import com.torrodex.coach.articles.chromascreen.ChromaScreen
import com.torrodex.coach.articles.dashboard5.HomeFragment
import com.torrodex.coach.articles.discover.DiscoverPartner
import com.torrodex.coach.articles.discover2.SettingsFragment
import com.torrodex.coach.articles.discoverlist.DiscoverFragment
import com.torrodex.coach.articles.v20.DiscoverPreviewFragment
import com.torrodex.coach.articles.editweight.EditWeightFragment
import com.torrodex.coach.articles.externaldevices.DeviceType
import com.torrodex.coach.articles.externaldevices.ExternalDeviceFragment
import com.torrodex.coach.articles.favorites2.FavoritesFragment
import com.torrodex.coach.articles.flow.EntryPoint
import com.torrodex.coach.articles.followup.FollowUpFragment
import com.torrodex.coach.articles.goals.UserGoalsFragment
import com.torrodex.coach.articles.products.ViewModelHost
import com.torrodex.coach.articles.hiltfragment.GoalsFragment
import com.torrodex.coach.articles.hiltfragment3.PersonalizedExercisesFragment
import com.torrodex.coach.articles.history3.HistoryFragment
import com.torrodex.coach.articles.hrpairing.HrPairingTutorialFragment
import com.torrodex.coach.articles.hrsensor.ScanningSensorFragment
import com.torrodex.coach.articles.identity.UserIdentityFragment
import com.torrodex.coach.articles.injectedfragments.UserGoalRecommendationsFragment
import com.torrodex.coach.articles.injection2.InformationFragment
import com.torrodex.coach.articles.fragment.SensorInstructionsFragment
import com.torrodex.coach.articles.heartrate4.SensorSettingsFragment
import com.torrodex.coach.articles.myweight.MyWeightFragment
import com.torrodex.coach.articles.weight7.UserWeightFragment
import com.torrodex.coach.articles.personalizedsession.PersonalizedSessionFragment
import com.torrodex.coach.articles.privacy.HostFragment
import com.torrodex.coach.articles.profile.ProfileSettingsFragment
import com.torrodex.coach.articles.restheartrate.UserRestHrFragment
import com.torrodex.coach.articles.sportselection.FreeSessionFragment
import com.torrodex.coach.articles.statistics.StatisticsFragment
import com.torrodex.coach.articles.texttutorial.TextTutorialFragment
import com.torrodex.coach.articles.userheight.UserHeightFragment
import com.torrodex.coach.articles.usermaxhr.UserMaxHrFragment
import com.torrodex.coach.articles.web.SimpleWebFragment
import com.torrodex.coach.articles.webpage.InformationPage
import com.torrodex.coach.articles.weight3.WeightScreen
import com.torrodex.coach.presentation.main.recommendation.UserGoalBundleArgument
import com.torrodex.coach.presentation.main.report.history.HistoryFilter
import com.torrodex.coach.presentation.settings.user.language.UserLanguageFragment
import org.joda.time.LocalDate

/**
 * Acts as a namespace, so callers reach pages as AppPages.X, and the object itself holds no state.
 */
object AppPages {

  /**
   * Returns just the simple class name, "AppPages", instead of the default class name with an
   * identity hash; nested pages do not pick up this override because each is its own class.
   */
  override fun toString(): String = javaClass.simpleName

  /**
   * The root page is captured by the lambda and passed to the fragment's factory property rather
   * than to a static newInstance.
   */
  class CatalogRootPage(rootPage: CoachingCatalogPages.RootPage)
    : FragmentPage({ CoachingCatalogFragment.factory.newInstance(rootPage) })

  /**
   * Takes no arguments, so one shared instance serves every navigation to this destination.
   */
  object DefaultPage: FragmentPage({ DiscoverFragment.newInstance() })

  class ItemPage(item: DiscoverPartner): FragmentPage({ DiscoverPreviewFragment.newInstance(item) })

  object PlanPage: FragmentPage({ FavoritesFragment.newInstance() })

  object ProgramPage: FragmentPage({ FollowUpFragment.newInstance() })

  object ArticlePage: FragmentPage({ FreeSessionFragment.newInstance() })

  /**
   * The filter defaults to null and is passed through unchanged, so HistoryPage() and
   * HistoryPage(null) lead to the same fragment call.
   */
  class HistoryPage(filter: HistoryFilter? = null)
    : FragmentPage({ HistoryFragment.newInstance(filter) })

  object ExercisePage: FragmentPage({ HomeFragment.newInstance() })

  class SessionPage(sessionId: String)
    : FragmentPage({ PersonalizedSessionFragment.newInstance(sessionId) })

  /**
   * Unlike SessionPage, the session id is optional here, and a null id is forwarded to the
   * fragment factory as is.
   */
  class WorkoutPage(sessionId: String? = null)
    : FragmentPage({ PersonalizedExercisesFragment.newInstance(sessionId) })

  /**
   * Fully qualified because a different HomeFragment is already imported for ExercisePage, and a
   * second import of the same simple name would clash.
   */
  object ProfilePage: FragmentPage({ com.torrodex.coach.articles.fragment6.HomeFragment.newInstance() })

  class UserGoalPage(userGoalArgument: UserGoalBundleArgument)
    : FragmentPage({ UserGoalRecommendationsFragment.newInstance(userGoalArgument) })

  object ReportPage: FragmentPage({ SettingsFragment.newInstance() })

  object AboutPage: FragmentPage({ ViewModelHost.newInstance() })

  class DevicePage(
    device: DeviceType
  ): FragmentPage({ ExternalDeviceFragment.newInstance(device) })

  object NotificationPage: FragmentPage({ HostFragment.newInstance() })

  object BackgroundPage: FragmentPage({ ProfileSettingsFragment.newInstance() })

  object SyncPage: FragmentPage({ SensorSettingsFragment.newInstance() })

  /**
   * Declared as a class with no parameters, so each construction yields a separate instance,
   * unlike the object pages around it.
   */
  class WelcomePage: FragmentPage({ ScanningSensorFragment.newInstance() })

  object HelpPage: FragmentPage({ SensorInstructionsFragment.newInstance() })

  class TutorialPage : FragmentPage({ TextTutorialFragment.newInstance() })

  object AccountPage : FragmentPage({ HrPairingTutorialFragment.newInstance() })

  object GoalsPage: FragmentPage({ GoalsFragment.newInstance() })

  object CoachPage: FragmentPage({ UserHeightFragment.newInstance() })

  /**
   * The setup flag goes straight to the fragment factory; ConnectPage below forwards its flag the
   * same way.
   */
  class SetupPage(setup: Boolean): FragmentPage({ UserMaxHrFragment.newInstance(setup) })

  class ConnectPage(setup: Boolean): FragmentPage({ UserRestHrFragment.newInstance(setup) })

  /**
   * Always passes EntryPoint.SETTINGS, so callers cannot choose another entry point through this
   * page.
   */
  object SettingsPage: FragmentPage({ UserIdentityFragment.newInstance(EntryPoint.SETTINGS) })

  object LanguagePage: FragmentPage({ UserLanguageFragment.newInstance() })

  object CalendarPage: FragmentPage({ UserWeightFragment.newInstance() })

  object NutritionPage: FragmentPage({ StatisticsFragment.newInstance() })

  class ScreenModePage(screenMode: ChromaScreen)
    : FragmentPage({ UserGoalsFragment.newInstance(screenMode) })

  /**
   * Takes the items variant of InformationPage and builds a web fragment, while ArticleLinkPage
   * takes the toolbar variant and builds a different fragment; in both, the anchor is passed
   * through unchanged when given.
   */
  class ArticleDetailPage(
    page: InformationPage.ItemsInformationPage,
    anchor: String = ""
  ): FragmentPage({ SimpleWebFragment.newInstance(page, anchor) })

  class ArticleLinkPage(
    page: InformationPage.ToolbarInformationPage,
    anchor: String = ""
  ): FragmentPage({ InformationFragment.newInstance(page, anchor) })

  object MessagePage: FragmentPage({ MyWeightFragment.newInstance() })

  class DatePage(
    source: WeightScreen,
    date: LocalDate? = null
  ): FragmentPage({
    // Picks the factory by whether a date was supplied: DatePage(source) calls
    // newInstance(source), while DatePage(source, d) calls newInstanceForDate(source, d). In the
    // else branch, date is smart-cast to a non-null LocalDate.
    when (date) {
      null -> EditWeightFragment.newInstance(source)
      else -> EditWeightFragment.newInstanceForDate(source, date)
    }
  })
}
