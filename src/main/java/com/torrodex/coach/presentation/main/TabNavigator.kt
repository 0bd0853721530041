/*
 * Turns string screen keys into fragments for one tab's container, and adds guards around the
 * forward and back commands before they reach FragmentNavigator. A Forward command first passes
 * through isAlreadyTopFragment, which drops a push of the home, follow up or settings screen when
 * a fragment of that exact class is already on top; otherwise the command goes to the base class.
 * create supplies the FragmentDescriptor for a key: it picks the animation from whether the
 * container is empty, then builds the fragment from its newInstance factory, casting the argument
 * where the screen needs data. A BackTo command either marks the HomeFragment and returns to the
 * root, or checks that the key is in the back stack and throws if it is not. The same
 * fragmentManager is handed to the base class, so the home flag and the stack lookup act on the
 * stack the base class changes.
 */
package com.torrodex.coach.presentation.main

import android.net.Uri
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.domain.entities.opinions.OpinionsResourceDto
import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingFlowArguments
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingFlowFragment
import com.torrodex.coach.presentation.common.pdContents.PersonalDataContentsFragment
import com.torrodex.coach.presentation.common.web.WebPage
import com.torrodex.coach.presentation.common.web.collapsing.CollapsingWebFragment
import com.torrodex.coach.presentation.common.web.simple.SimpleWebFragment
import com.torrodex.coach.presentation.main.articles.advice.details.AdviceDetailsFragment
import com.torrodex.coach.presentation.main.articles.advice.list.AdviceListFragment
import com.torrodex.coach.presentation.main.articles.step.category.ArticleChooseCategoryFragment
import com.torrodex.coach.presentation.main.articles.step.sport.ArticleChooseSportFragment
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
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoalsCatalog.SimpleSessionGoalsCatalogFragment
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionsList.SimpleSnapshotsListFragment
import com.torrodex.coach.presentation.main.coaching.personalized.editor.PersonalizedSessionEditorFragment
import com.torrodex.coach.presentation.main.coaching.personalized.home.PersonalizedSessionHomeFragment
import com.torrodex.coach.presentation.main.coaching.personalized.view.PersonalizedSessionViewFragment
import com.torrodex.coach.presentation.main.coaching.plan.program.PlanFragment
import com.torrodex.coach.presentation.main.coaching.plan.session.PlanSessionFragment
import com.torrodex.coach.presentation.main.coaching.plan.shift.ProgramShiftFragment
import com.torrodex.coach.presentation.main.coaching.plan.week.PlanWeekFragment
import com.torrodex.coach.presentation.main.favorites.FavoritesFragment
import com.torrodex.coach.presentation.main.home.HomeFragment
import com.torrodex.coach.presentation.main.manualSession.flow.ManualSessionFlowFragment
import com.torrodex.coach.presentation.main.opinions.details.OpinionsFragment
import com.torrodex.coach.presentation.main.opinions.details.OpinionsStaticContent
import com.torrodex.coach.presentation.main.report.followup.FollowUpFragment
import com.torrodex.coach.presentation.main.report.followup.history.HistoryFragment
import com.torrodex.coach.presentation.main.report.followup.weight.MyWeightFragment
import com.torrodex.coach.presentation.main.report.followup.weight.edit.EditWeightFragment
import com.torrodex.coach.presentation.main.report.followup.weight.edit.model.EditWeightArguments
import com.torrodex.coach.presentation.main.report.module.review.ReviewFragment
import com.torrodex.coach.presentation.main.report.module.review.crop.PictureCropperFragment
import com.torrodex.coach.presentation.main.report.sumup.SumUpFragment
import com.torrodex.coach.presentation.main.sportsList.FreeSessionFragment
import com.torrodex.coach.presentation.main.statistics.StatisticsFragment
import com.torrodex.coach.presentation.manager.navigation.navigator.AnimationDescriptor
import com.torrodex.coach.presentation.manager.navigation.navigator.FragmentNavigator
import com.torrodex.coach.presentation.manager.navigation.navigator.NavigationDelegate
import com.torrodex.coach.presentation.settings.SettingsFragment
import com.torrodex.coach.presentation.settings.account.AccountFragment
import com.torrodex.coach.presentation.settings.common.model.HrSensorSettingsMode
import com.torrodex.coach.presentation.settings.devices.external.DeviceType
import com.torrodex.coach.presentation.settings.devices.external.ExternalApplicationFragment
import com.torrodex.coach.presentation.settings.devices.instructions.InstructionsSensorFragment
import com.torrodex.coach.presentation.settings.devices.instructions.model.InstructionsParams
import com.torrodex.coach.presentation.settings.devices.list.SensorListFragment
import com.torrodex.coach.presentation.settings.devices.scanning.ScanningSensorFragment
import com.torrodex.coach.presentation.settings.devices.settings.DevicesSettingsFragment
import com.torrodex.coach.presentation.settings.devices.text.TextTutorialSensorFragment
import com.torrodex.coach.presentation.settings.devices.text.model.TextTutorialParams
import com.torrodex.coach.presentation.settings.devices.video.VideoTutorialSensorFragment
import com.torrodex.coach.presentation.settings.discover.DiscoverItem
import com.torrodex.coach.presentation.settings.discover.list.DiscoverListFragment
import com.torrodex.coach.presentation.settings.discover.preview.DiscoverPreviewFragment
import com.torrodex.coach.presentation.settings.privacy.PrivacyFragment
import com.torrodex.coach.presentation.settings.user.ProfileFragment
import com.torrodex.coach.presentation.settings.user.height.UserHeightFragment
import com.torrodex.coach.presentation.settings.user.language.UserLanguageFragment
import com.torrodex.coach.presentation.settings.user.maxhr.UserMaxHRFragment
import com.torrodex.coach.presentation.settings.user.resthr.UserRestHRFragment
import com.torrodex.coach.presentation.settings.user.sensor.SensorUserFragment
import com.torrodex.coach.presentation.settings.user.weight.UserWeightFragment

import org.joda.time.LocalDate

import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Forward

/**
 * Built with the same NavigationDelegate, FragmentManager and container id as its
 * FragmentNavigator base. The FragmentManager is also kept as a private property because backTo
 * reads its fragments and back stack directly.
 */
class TabNavigator(
    delegate: NavigationDelegate,
    private val fragmentManager: FragmentManager,
    @IdRes containerId: Int
) : FragmentNavigator(delegate, fragmentManager, containerId) {

    /**
     * Constant false for every TabNavigator instance, whatever value the base class would
     * otherwise give.
     */
    override val clearStateAllowed: Boolean = false

    /**
     * Drops a repeated push of one of the three guarded screens instead of stacking a second copy.
     * Example: with a HomeFragment on top, forward to "home screen" only logs and returns. Forward
     * to "favorites screen", or to any unguarded key, even the key of the screen already on top,
     * always reaches super.forward.
     */
    override fun forward(forward: Forward) {
        if (forward.screenKey.isAlreadyTopFragment()) {
            log.debug("forward cancelled, ${forward.screenKey} fragment is already on top")
            return
        }
        // Reached for every key other than the three guarded ones, and for a guarded key whose
        // fragment class is not the one on top.
        super.forward(forward)
    }

    /**
     * A null or blank key goes straight to the base class after the home fragment is marked. Any
     * other key must already be in the fragment manager's back stack; otherwise the call fails
     * with IllegalStateException and the base class is never asked to go back.
     */
    override fun backTo(backTo: BackTo) {
        // isNullOrBlank treats null, empty and whitespace-only keys alike, so a key of "   " is
        // handled as a return to the root and is not looked up in the back stack.
        if (backTo.screenKey.isNullOrBlank()) {
            // back to root: flag the home fragment before leaving the stack
            fragmentManager.fragments.firstOrNull { it is HomeFragment }?.let { (it as HomeFragment).fromBackToNull = true }
            log.debug("handle backTo(null) without security checks")
            // The original command, null or blank key included, is passed on unchanged; no back
            // stack lookup is done on this path.
            super.backTo(backTo)
            return
        }
        // findInBackStack gives a value destructured into the matching entry and its position.
        // found is null when no entry matches the key, and that is the case checked next.
        val (found, index) = fragmentManager.findInBackStack(backTo.screenKey)
        // Throwing here stops the base backTo from running with a key absent from the stack, so a
        // wrong key shows up as an exception that names that key.
        if (found == null) {
            throw IllegalStateException("${backTo.screenKey} not found in stack!")
        } else {
            // The found entry and its index are only logged; the base call below receives the
            // original BackTo unchanged.
            log.info("${backTo.screenKey} found at $index: $found")
        }
        super.backTo(backTo)
    }

    /**
     * Builds the descriptor for one screen key. Keys are matched exactly, including case and
     * spaces, so "Home screen" or a key with a trailing space falls through to the else branch and
     * throws UnsupportedOperationException. Screens that need no data never read arguments, so
     * passing an argument to them is not an error.
     */
    override fun create(screenKey: String, arguments: Any?): FragmentDescriptor {
        // isEmpty is checked each time create runs. The first fragment put into an empty container
        // gets AnimationDescriptor.EMPTY, and every later one gets FROM_RIGHT. Example: opening
        // "home screen" as the first screen shows no slide, then "settings screen" pushed over it
        // gets the from-right animation.
        val animationDescriptor = when (isEmpty()) {
            true -> AnimationDescriptor.EMPTY
            false -> AnimationDescriptor.FROM_RIGHT
        }
        // Each key that needs data checks the argument type with `as?`. A null or wrongly typed
        // argument throws RuntimeException before any fragment is made. Int is expected by
        // planning, week replan and both program session keys. EditWeightArguments is expected by
        // add and edit weight. String is expected by sum up, review, personalized edit/view, program
        // shift and advice list and details; the sensor keys fall back to the heart-rate sensor
        // mode. Boolean is expected by the max/rest HR keys. For Pair arguments, only
        // "is a Pair" is checked at runtime, because generic types are erased. A Pair holding the
        // wrong element types passes here and fails only where first or second is used. The remote
        // and local program session keys differ only in the Boolean passed after the Int. The
        // follow up screen is the only descriptor given a third argument, which equals its own
        // key.
        return when (screenKey) {
            "home screen" -> FragmentDescriptor(HomeFragment.newInstance(), animationDescriptor)
            "new session sports list screen" -> FragmentDescriptor(FreeSessionFragment.newInstance(), animationDescriptor)
            "favorites screen" -> FragmentDescriptor(FavoritesFragment.newInstance(), animationDescriptor)
            "coaching flow screen" -> FragmentDescriptor(CoachingFlowFragment.newInstance(arguments as? CoachingFlowArguments ?: throw RuntimeException("Incorrect type of arguments is passed to ${CoachingFlowFragment::class.java.simpleName}")), animationDescriptor)
            "session catalog screen" -> FragmentDescriptor(SessionCatalogFragment.newInstance(), animationDescriptor)
            "settings screen" -> FragmentDescriptor(SettingsFragment.newInstance(), animationDescriptor)
            "program catalog screen" -> FragmentDescriptor(ProgramCatalogFragment.newInstance(), animationDescriptor)
            "program goals catalog screen" -> FragmentDescriptor(ProgramGoalsFragment.newInstance(), animationDescriptor)
            "program sub goals catalog screen" -> FragmentDescriptor(ProgramSubGoalsFragment.newInstance(), animationDescriptor)
            "planning screen" -> { FragmentDescriptor(PlanFragment.newInstance((arguments as? Int ?: throw RuntimeException("Incorrect type of arguments is passed to ${PlanFragment::class.java.simpleName}"))), animationDescriptor) }
            "program settings home screen" -> FragmentDescriptor(ProgramSettingsHomeFragment.newInstance(ProgramHomeMode.EDIT), animationDescriptor)
            "program settings screen" -> { FragmentDescriptor(ProgramSettingsMainFragment.newInstance((arguments as? ProgramSettingsArguments ?: throw RuntimeException("Incorrect type of arguments is passed to ${ProgramSettingsMainFragment::class.java.simpleName}"))), animationDescriptor) }
            "program list home screen" -> FragmentDescriptor(ProgramSettingsHomeFragment.newInstance(ProgramHomeMode.BROWSE), animationDescriptor)
            "program view screen" -> openProgram(animationDescriptor)
            "simple session screen" -> FragmentDescriptor(SimpleSessionFragment.newInstance(), animationDescriptor)
            "simple session list screen" -> FragmentDescriptor(SimpleSnapshotsListFragment.newInstance(), animationDescriptor)
            "simple session goals catalog screen" -> FragmentDescriptor(SimpleSessionGoalsCatalogFragment.newInstance(), animationDescriptor)
            "program session replan screen" -> FragmentDescriptor(PlanSessionFragment.newInstance(), animationDescriptor)
            "program week replan screen" -> { FragmentDescriptor(PlanWeekFragment.newInstance((arguments as? Int ?: throw RuntimeException("Incorrect type of arguments is passed to ${PlanWeekFragment::class.java.simpleName}"))), animationDescriptor) }
            "program sessions list catalog screen" -> FragmentDescriptor(ProgramSnapshotsListFragment.newInstance(), animationDescriptor)
            "remote program session screen" -> { FragmentDescriptor(ProgramSessionFragment.newInstance(false), animationDescriptor) }
            "local program session screen" -> { FragmentDescriptor(ProgramSessionFragment.newInstance(true), animationDescriptor) }
            "follow up screen" -> FragmentDescriptor(FollowUpFragment.newInstance(), animationDescriptor, "follow up screen")
            "history screen" -> FragmentDescriptor(HistoryFragment.newInstance(), animationDescriptor)
            "statistics screen" -> FragmentDescriptor(StatisticsFragment.newInstance(), animationDescriptor)
            "history day screen" -> { FragmentDescriptor(HistoryFragment.newInstance((arguments as? Pair<LocalDate, Int> ?: throw RuntimeException("Incorrect type of arguments is passed to ${HistoryFragment::class.java.simpleName}"))), animationDescriptor) }
            "edit weight screen" -> { FragmentDescriptor((arguments as? EditWeightArguments ?: throw RuntimeException("Incorrect type of arguments is passed to unknown page")).run { EditWeightFragment.newInstance(source, date) }, animationDescriptor) }
            "add weight screen" -> FragmentDescriptor(EditWeightFragment.newInstance((arguments as? EditWeightArguments ?: throw RuntimeException("Incorrect type of arguments is passed to ${EditWeightFragment::class.java.simpleName}")).source), animationDescriptor)
            "my weight screen" -> FragmentDescriptor(MyWeightFragment.newInstance(), animationDescriptor)
            "manual session screen" -> { FragmentDescriptor(ManualSessionFlowFragment.newInstance((arguments as? ManualSessionConfig ?: throw RuntimeException("Incorrect type of arguments is passed to ${ManualSessionFlowFragment::class.java.simpleName}"))), animationDescriptor) }
            "sum up screen" -> FragmentDescriptor(SumUpFragment.newInstance(arguments as? ActivityData ?: throw RuntimeException("Incorrect type of arguments is passed to ${SumUpFragment::class.java.simpleName}")), animationDescriptor)
            "sum up screen - simple" -> FragmentDescriptor(ReviewFragment.newInstance(arguments as? ActivityData ?: throw RuntimeException("Incorrect type of arguments is passed to ${ReviewFragment::class.java.simpleName}")), animationDescriptor)
            "picture cropper screen" -> { FragmentDescriptor((arguments as? Pair<Uri, PictureCropperFragment.DeliveryTarget> ?: throw RuntimeException("Incorrect type of arguments is passed to ${PictureCropperFragment::class.java.simpleName}")).run { PictureCropperFragment.newInstance(first, second) }, animationDescriptor) }
            "profile settings screen" -> FragmentDescriptor(ProfileFragment.newInstance(), animationDescriptor)
            "account settings screen" -> FragmentDescriptor(AccountFragment.newInstance(), animationDescriptor)
            "privacy screen" -> FragmentDescriptor(PrivacyFragment.newInstance(), animationDescriptor)
            "simple web screen" -> { FragmentDescriptor((arguments as? Pair<WebPage.SimpleWebPage, String> ?: throw RuntimeException("Incorrect type of arguments is passed to ${SimpleWebFragment::class.java.simpleName}")).run { SimpleWebFragment.newInstance(first, second) }, animationDescriptor) }
            "collapsing web screen" -> { FragmentDescriptor((arguments as? Pair<WebPage.CollapsingWebPage, String> ?: throw RuntimeException("Incorrect type of arguments is passed to ${CollapsingWebFragment::class.java.simpleName}")).run { CollapsingWebFragment.newInstance(first, second) }, animationDescriptor) }
            "user weight screen" -> FragmentDescriptor(UserWeightFragment.newInstance(), animationDescriptor)
            "user height screen" -> FragmentDescriptor(UserHeightFragment.newInstance(), animationDescriptor)
            "user max hr screen" -> { FragmentDescriptor(UserMaxHRFragment.newInstance((arguments as? Boolean ?: throw RuntimeException("Incorrect type of arguments is passed to ${UserMaxHRFragment::class.java.simpleName}"))), animationDescriptor) }
            "user rest hr screen" -> { FragmentDescriptor(UserRestHRFragment.newInstance((arguments as? Boolean ?: throw RuntimeException("Incorrect type of arguments is passed to ${UserRestHRFragment::class.java.simpleName}"))), animationDescriptor) }
            "user language screen" -> FragmentDescriptor(UserLanguageFragment.newInstance(), animationDescriptor)
            "scanning sensor screen" -> FragmentDescriptor(ScanningSensorFragment.newInstance(arguments as? HrSensorSettingsMode ?: HrSensorSettingsMode.HR_SENSOR), animationDescriptor)
            "personal data contents screen" -> FragmentDescriptor(PersonalDataContentsFragment.newInstance(), animationDescriptor)
            "text tutorial pairing screen" -> FragmentDescriptor(TextTutorialSensorFragment.newInstance(arguments as? TextTutorialParams ?: TextTutorialParams(HrSensorSettingsMode.HR_SENSOR)), animationDescriptor)
            "sensor list screen" -> FragmentDescriptor(SensorListFragment.newInstance(), animationDescriptor)
            "external application scale screen" -> FragmentDescriptor(ExternalApplicationFragment.newInstance(DeviceType.SCALE), animationDescriptor)
            "external application oncoach screen" -> FragmentDescriptor(ExternalApplicationFragment.newInstance(DeviceType.ONCOACH), animationDescriptor)
            "external application onmove screen" -> FragmentDescriptor(ExternalApplicationFragment.newInstance(DeviceType.ONMOVE), animationDescriptor)
            "video tutorial sensor screen" -> FragmentDescriptor(VideoTutorialSensorFragment.newInstance(), animationDescriptor)
            "device settings screen" -> FragmentDescriptor(DevicesSettingsFragment.newInstance(), animationDescriptor)
            "sensor user screen" -> FragmentDescriptor(SensorUserFragment.newInstance(), animationDescriptor)
            "instructions sensor screen" -> FragmentDescriptor(InstructionsSensorFragment.newInstance(arguments as? InstructionsParams ?: InstructionsParams(HrSensorSettingsMode.HR_SENSOR)), animationDescriptor)
            "personalized exercises home screen" -> FragmentDescriptor(PersonalizedSessionHomeFragment.newInstance(), animationDescriptor)
            "personalized exercises create screen" -> FragmentDescriptor(PersonalizedSessionEditorFragment.newInstance(), animationDescriptor)
            "personalized exercises edit screen" -> { FragmentDescriptor(PersonalizedSessionEditorFragment.newInstance((arguments as? String ?: throw RuntimeException("Incorrect type of arguments is passed to ${PersonalizedSessionEditorFragment::class.java.simpleName}"))), animationDescriptor) }
            "personalized exercises view screen" -> { FragmentDescriptor(PersonalizedSessionViewFragment.newInstance((arguments as? String ?: throw RuntimeException("Incorrect type of arguments is passed to ${PersonalizedSessionViewFragment::class.java.simpleName}"))), animationDescriptor) }
            "program shift screen" -> { FragmentDescriptor(ProgramShiftFragment.newInstance(arguments as? String ?: throw RuntimeException("Incorrect type of arguments is passed to ${ProgramShiftFragment::class.java.simpleName}")), animationDescriptor) }
            "discover more list screen" -> FragmentDescriptor(DiscoverListFragment.newInstance(), animationDescriptor)
            "discover more preview screen" -> { FragmentDescriptor(DiscoverPreviewFragment.newInstance((arguments as? DiscoverItem ?: throw RuntimeException("Incorrect type of arguments is passed to ${DiscoverPreviewFragment::class.java.simpleName}"))), animationDescriptor) }
            "articles advice list screen" -> { FragmentDescriptor(AdviceListFragment.newInstance(arguments as? String ?: throw RuntimeException("Incorrect type of arguments is passed to ${AdviceListFragment::class.java.simpleName}")), animationDescriptor) }
            "articles advice details screen" -> { FragmentDescriptor(AdviceDetailsFragment.newInstance((arguments as? String ?: throw RuntimeException("Incorrect type of arguments is passed to ${AdviceDetailsFragment::class.java.simpleName}"))), animationDescriptor) }
            "articles screen: step 1" -> FragmentDescriptor(ArticleChooseSportFragment.newInstance(), animationDescriptor)
            "articles screen: step 2" -> { FragmentDescriptor(ArticleChooseCategoryFragment.newInstance((arguments as? DCBrand ?: throw RuntimeException("Incorrect type of arguments is passed to ${ArticleChooseCategoryFragment::class.java.simpleName}"))), animationDescriptor) }
            "opinions screen" -> { FragmentDescriptor(OpinionsFragment.newInstance((arguments as? Pair<OpinionsResourceDto, OpinionsStaticContent> ?: throw RuntimeException("Incorrect type of arguments is passed to ${OpinionsFragment::class.java.simpleName}")).run { OpinionsFragment.Arguments(first, second) }), animationDescriptor) }
            else -> throw UnsupportedOperationException("Unknown command! ${screenKey}")
        }
    }

    /**
     * Used only by the "program view screen" key. It takes no screen data and wraps a fresh
     * ProgramViewFragment with the animation chosen by create.
     */
    private fun openProgram(animationDescriptor: AnimationDescriptor): FragmentDescriptor {
        return FragmentDescriptor(ProgramViewFragment.newInstance(), animationDescriptor)
    }

    /**
     * Maps only three keys to a fragment class. Every other key, and a null receiver, gives a null
     * class, and the comparison below is then false, so forward is never blocked for them. The
     * match is on the exact runtime class, so a subclass of HomeFragment on top does not count as
     * HomeFragment.
     */
    private fun String?.isAlreadyTopFragment(): Boolean {
        val topFragmentClass = when (this) {
            "home screen" -> HomeFragment::class.java
            "follow up screen" -> FollowUpFragment::class.java
            "settings screen" -> SettingsFragment::class.java
            else -> null
        }
        // With no top fragment, getTopFragment gives null and the elvis makes the result false, so
        // a push into an empty container is never cancelled. Example: the top is a
        // SettingsFragment and the key is "settings screen"; both sides are
        // SettingsFragment::class.java, so the result is true. With the key "follow up screen",
        // the class is FollowUpFragment::class.java, so the result is false.
        return getTopFragment()?.let { topFragment ->
            topFragmentClass == topFragment::class.java
        } ?: false
    }

}
