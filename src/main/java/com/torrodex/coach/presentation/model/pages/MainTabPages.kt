/*
 * Declares the pages of the main tabs: singleton objects for screens that take no input, and
 * classes for screens that do. Each page passes a key string to DCNavigation.ScreenFragment, and a
 * class also passes an argument value. Some classes choose the key from their input, so one class
 * can lead to two screens: History with or without a day filter, WeightEditor with or without a
 * date, and PersonalizedSessionEditor with or without an id.
 */
package com.torrodex.coach.presentation.model.pages

import com.torrodex.coach.domain.entities.weight.model.WeightSource
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingFlowArguments
import com.torrodex.coach.presentation.common.web.WebPage
import com.torrodex.coach.presentation.main.report.followup.weight.edit.model.EditWeightArguments
import com.torrodex.coach.presentation.main.report.followup.weight.edit.model.EditWeightMode
import com.torrodex.coach.presentation.settings.devices.external.DeviceType
import com.torrodex.coach.presentation.settings.discover.DiscoverItem
import org.joda.time.LocalDate

/**
 * Screens shown inside a main tab, by the tab's TabNavigator; the keys are those it switches on.
 * Each tab's router is named "MainTabPages_<tab>".
 */
object MainTabPages {

    /**
     * Gives the container a readable name instead of the default class name with a hash.
     */
    override fun toString(): String = "MainTabPages"

    object Home : DCNavigation.ScreenFragment("home screen")

    object FollowUp : DCNavigation.ScreenFragment("follow up screen")

    object Settings : DCNavigation.ScreenFragment("settings screen")

    object FreeSession : DCNavigation.ScreenFragment("new session sports list screen")

    object Favorites : DCNavigation.ScreenFragment("favorites screen")

    /**
     * The CoachingFlowArguments pass through unchanged as the screen argument.
     */
    class CoachingFlow(arguments: CoachingFlowArguments) : DCNavigation.ScreenFragment("coaching flow screen", arguments)

    /**
     * The whole history, or the day given.
     */
    class History(filter: Pair<LocalDate, Int>? = null) :
        DCNavigation.ScreenFragment(if (filter == null) "history screen" else "history day screen", filter)

    object Statistics : DCNavigation.ScreenFragment("statistics screen")

    object WeightChart : DCNavigation.ScreenFragment("my weight screen")

    /**
     * Adds a weight, or edits the one of the date given.
     */
    class WeightEditor(source: WeightSource, date: LocalDate? = null) : DCNavigation.ScreenFragment(
        if (date == null) "add weight screen" else "edit weight screen",
        if (date == null) EditWeightArguments(source) else EditWeightArguments(source, EditWeightMode.EDIT, date)
    )

    object SettingsProfile : DCNavigation.ScreenFragment("profile settings screen")

    object SettingsUserHeight : DCNavigation.ScreenFragment("user height screen")

    object SettingsUserWeight : DCNavigation.ScreenFragment("user weight screen")

    /**
     * Both values of fromSensor use the same key; only the argument tells them apart.
     */
    class SettingsUserHrMax(fromSensor: Boolean) : DCNavigation.ScreenFragment("user max hr screen", fromSensor)

    class SettingsUserHrRest(fromSensor: Boolean) : DCNavigation.ScreenFragment("user rest hr screen", fromSensor)

    object SettingsUserLanguage : DCNavigation.ScreenFragment("user language screen")

    object SettingsDevice : DCNavigation.ScreenFragment("device settings screen")

    /**
     * The when lists each DeviceType with no else branch, so a new type does not compile until it
     * gets a key here; no argument is passed, so the key alone identifies the device.
     */
    class SettingsDeviceDetails(type: DeviceType) : DCNavigation.ScreenFragment(
        when (type) {
            DeviceType.SCALE -> "external application scale screen"
            DeviceType.ONCOACH -> "external application oncoach screen"
            DeviceType.ONMOVE -> "external application onmove screen"
        }
    )

    object SettingsSensorCurrent : DCNavigation.ScreenFragment("sensor user screen")

    object SettingsSensorTutorial : DCNavigation.ScreenFragment("instructions sensor screen")

    object SettingsSensorTutorialVideo : DCNavigation.ScreenFragment("video tutorial sensor screen")

    /**
     * The key does not follow the object name; only the key string is matched, so renaming the
     * object leaves navigation unchanged.
     */
    object KalenjiWatch : DCNavigation.ScreenFragment("sensor list screen")

    object SettingsPrivacy : DCNavigation.ScreenFragment("privacy screen")

    object PersonalData : DCNavigation.ScreenFragment("personal data contents screen")

    object Discover : DCNavigation.ScreenFragment("discover more list screen")

    class DiscoverView(item: DiscoverItem) : DCNavigation.ScreenFragment("discover more preview screen", item)

    /**
     * The page and the anchor are combined into one Pair and passed as a single argument under
     * this key.
     */
    class Web(page: WebPage.SimpleWebPage, anchor: String = "") : DCNavigation.ScreenFragment("simple web screen", page to anchor)

    /**
     * Same Pair shape as Web; only the page type and the key differ.
     */
    class WebCollapsing(page: WebPage.CollapsingWebPage, anchor: String = "") :
        DCNavigation.ScreenFragment("collapsing web screen", page to anchor)

    object PersonalizedSessionHome : DCNavigation.ScreenFragment("personalized exercises home screen")

    /**
     * Creates a session, or edits the one given.
     */
    class PersonalizedSessionEditor(sessionId: String? = null) : DCNavigation.ScreenFragment(
        if (sessionId == null) "personalized exercises create screen" else "personalized exercises edit screen", sessionId
    )

    /**
     * Unlike the editor, the id is required here, and it is passed as the argument under one fixed
     * key.
     */
    class PersonalizedSession(sessionId: String) : DCNavigation.ScreenFragment("personalized exercises view screen", sessionId)
}
