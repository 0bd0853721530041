/*
 * Names the app's Toothpick scopes and opens chains of them. Each constant's string is the scope's
 * identity, so two constants with the same value would name one scope. Nested scope names are
 * built by joining the parent's name and the child's name with "__". nestedAppScope opens a chain
 * that starts at APP_SCOPE. appendToParentScope first rebuilds an existing scope's ancestor chain
 * from the root, then extends it. Toothpick.openScopes opens each name in the list as a child of
 * the one before it and returns the last scope.
 */
package com.torrodex.coach.presentation.di

import toothpick.Scope
import toothpick.Toothpick

object Scopes {
    /**
     * Uses each part's toString, so join("a", "b", 1) gives "a__b__1".
     */
    fun join(vararg parts: Any) = parts.joinToString(separator = "__")

    /**
     * Root of every chain opened by nestedAppScope.
     */
    const val APP_SCOPE = "application scope"
    const val APP_STYLE_SCOPE = "app style scope"
    const val EXTERNAL_APPLICATION_SCOPE = "external application scope"
    const val TAB_SCOPE = "tab scope"

    /**
     * Reached as Scopes.Activity.MAIN and so on. Only the constant names are nested; the values
     * are plain strings like the rest.
     */
    object Activity {
        const val AUTH = "auth activity scope"
        const val DASHBOARD = "dashboard activity scope"
        const val LANDSCAPE = "landscape activity scope"
        const val MAIN = "main activity scope"
        const val SPLASH = "splash screen activity scope"
        const val SESSION_SETTINGS = "session settings activity scope"
        const val DEVELOPER_DEBUG = "debug activity scope"
        const val PICTURE_SHARE = "picture share activity scope"
    }

    const val ORIENTATION_SCOPE = "orientation scope"

    //Application scopes
    const val FOLLOW_UP = "follow up scope"
    const val PROGRAM_END_SCOPE = "program end scope"
    const val PROGRAM_END_ADVICE_SCOPE = "program end advice scope"
    const val PROGRAM_CONGRATS_SCOPE = "program congrats scope"
    const val SIMPLE_SESSION = "simple session scope"
    const val SIMPLE_SESSION_GOALS = "simple session goals scope"
    const val SIMPLE_SESSION_GOALS_CATALOG = "simple session goals catalog scope"
    const val PROGRAM_CATALOG = "program catalog scope"
    const val SESSION_CATALOG = "session catalog scope"
    const val PROGRAM_GOALS_CATALOG = "program goals catalog scope"
    const val PROGRAM_SUB_GOALS_CATALOG = "program sub goals catalog scope"
    const val PROGRAM_SESSIONS_LIST_CATALOG = "program sessions list catalog scope"
    const val PROGRAM_PLAN_SCREEN = "program plan screen scope"
    const val PROGRAM_SESSION_PLAN_SCREEN = "program session plan screen scope"
    const val PROGRAM_SESSION_SCREEN = "program session screen scope"
    const val PROGRAM_WEEK_PLAN_SCREEN = "program week plan screen scope"
    const val PROGRAM_SHIFT_SCREEN = "program shift screen scope"
    const val PERSONALIZED_SESSION_RECOVERY_SCOPE = "personalized SESSION recovery scope"
    const val PERSONALIZED_SESSION_VIEW_SCOPE = "personalized SESSION view scope"
    const val PD_CONTENTS_SCOPE = "personal data contents scope"
    const val ON_BOARDING_HEIGHT_SCOPE = "on boarding height scope"
    const val ON_BOARDING_WEIGHT_SCOPE = "on boarding weight scope"
    const val SIMPLE_SESSIONS_LIST = "simple sessions list scope"
    const val INSTRUCTIONS_SENSOR_SCOPE = "instructions sensor scope"
    const val SENSOR_LIST_SCOPE = "sensor list scope"
    const val SENSOR_USER_SCOPE = "sensor user scope"
    const val SCANNING_SENSOR_SCOPE = "scanning sensor fragment scope"
    const val AUTOPAUSE_SCOPE = "autopause scope"
    const val COUNTDOWN_SCOPE = "countdown scope"
    const val COACHING = "coaching scope"
    const val NEW_APP_VIEW_SCOPE = "new app view scope"
    const val LAPS_SCOPE = "laps scope"
    const val MANUAL_SESSION_SCOPE = "manual session scope"
    const val MANUAL_SESSION_CHOOSER_SCOPE = "manual session chooser scope"
    const val MANUAL_SESSION_DETAILS_SCOPE = "manual session details scope"
    const val CHANGE_SPORT_SCOPE = "change sport scope"
    const val PROGRAM_SETTINGS_HOME = "program settings home scope"
    const val PERSONALIZED_SESSION_HOME_SCOPE = "personalized SESSION home scope"
    const val DEVICES_SETTINGS_SCOPE = "devices settings scope"
    const val CHROMA_SCOPE = "chroma scope"
    const val STATISTICS_FEATURE_SCOPE = "statistics feature scope"
    const val STATISTICS_SCOPE = "statistics scope"
    const val HISTORY = "history scope"
    const val FAVORITE_SPORTS_SCOPE = "favorite sports scope"
    const val COACHING_CATALOG_SCOPE = "coaching catalog scope"
    const val COACHING_FULLSCREEN_VIDEO = "coaching session fullscreen video scope"
    const val PERSONALIZED_SESSION_REPETITION_SCOPE="personalized SESSION repetition scope"

    //Dashboard scopes
    const val DASHBOARD_IMAGE_SCOPE = "coaching image fragment scope"
    const val DASHBOARD_COACHING_SCOPE = "coaching fragment scope"
    const val DASHBOARD_VIDEO_SCOPE = "coaching video fragment scope"
    const val DASHBOARD_MAIN_SCOPE = "dashboard main fragment scope"
    const val METRICS_SCOPE = "metrics fragment scope"
    const val HEART_RATE_GRAPH_SCOPE = "heart rate graph fragment scope"
    const val HEART_RATE_SCOPE = "heart rate fragment scope"
    const val DASHBOARD_TARGET_ZONE_SCOPE = "target zone fragment scope"
    const val OPINIONS = "opinions screen scope"
    const val PERSONALIZED_SESSION_EDITOR_SCOPE = "personalized SESSION editor scope"
    const val PERSONALIZED_SESSION_WARMUP_SCOPE = "personalized SESSION warmup scope"
    const val PERSONALIZED_SESSION_EXERCISE_SCOPE = "personalized SESSION exercise scope"



    /**
     * Reached as Scopes.Debug.SDK and so on. These values start with "Debug", which keeps them
     * apart from the plain names above.
     */
    object Debug {
        const val OPTIONS = "Debug root options scope"
        const val LOG = "Debug log files scope"
        const val FOLDER = "Debug folder files scope"
        const val FILE = "Debug file reader scope"
        const val SDK = "Debug SDK information scope"
    }

    const val MEASURE_CURVE_SCOPE = "measure curve scope"

    const val NEW_SESSION_SPORT_LIST_SCOPE = "new session sport list scope"
    const val SPORT_LIST_SCOPE = "sport list scope"

    const val HOME_SCOPE = "home screen scope"
    const val SETTINGS_SCOPE = "settings scope"
    const val PROGRAM_SETTINGS = "program settings screen scope"
    const val EDIT_WEIGHT = "edit weight scope"
    const val USER_INFO_HEIGHT_SCOPE = "user info height scope"
    const val USER_INFO_WEIGHT_SCOPE = "user info weight scope"
    const val USER_INFO_MAX_HR_SCOPE = "user info max hr scope"
    const val USER_INFO_MIN_HR_SCOPE = "user info min hr scope"
    const val VIDEO_TUTORIAL_SCOPE = "video tutorial scope"
    const val TEXT_TUTORIAL_SCOPE = "text tutorial scope"
    const val INFORMATION_SCOPE = "information scope"
    const val PICTURE_PREVIEW_SCOPE = "picture preview screen scope"
    const val FAVORITES_SCOPE = "favorites screen scope"
    const val WELCOME_SCREEN_SCOPE = "welcome screen scope"
    const val DASHBOARD_OPINIONS = "dashboard opinions screen scope"

    const val PRIVACY_SETTINGS_SCOPE = "privacy settings scope"
    const val REPORT_MAP_SCOPE = "report map screen scope"
    const val LANGUAGE_SETTINGS_SCOPE = "language settings scope"
    const val PROFILE_SETTINGS_SCOPE = "profile settings scope"
    const val MY_WEIGHT = "my weight scope"
    const val VOCAL_SETTINGS_SCOPE = "vocal settings scope"
    const val VOCAL_FREQUENCY_SCOPE = "vocal frequency settings scope"
    const val SUM_UP_SCOPE = "sum up screen scope"
    const val SUMMARY_SCOPE = "sum up summary scope"
    const val PROGRAM_VIEW_SCREEN = "program view screen scope"
    const val AGREEMENTS_SCREEN_SCOPE = "agreements screen scope"
    const val FEELING_REVIEW_SCOPE = "feeling review screen scope"
    const val SESSION_SETTINGS_LIST_SCOPE = "session settings list scope"
    const val CROP_PICTURE_SCOPE = "crop picture screen scope"
    const val STATS_SCOPE = "stats scope"
    const val LIVE_MAP_SCOPE = "live map screen scope"
    const val SCREEN_LOCK_SCOPE = "screen lock scope"
    const val PICTURE_VALUES_SCOPE = "picture values screen scope"
    const val PICTURE_STYLE_SCOPE = "picture style screen scope"
    const val PICTURE_SHARE_MAIN_SCOPE = "picture share main screen scope"
    const val ACCOUNT_SDK_SCOPE = "auth activity account sdk wrapper scope"
    const val DASHBOARD_VALUES_SCOPE = "dashboard values scope"

    const val ARTICLE_CHOOSE_SPORT_SCOPE = "articles screen scope"
    const val ARTICLE_CHOOSE_CATEGORY_SCOPE = "articles categories screen scope"
    const val ARTICLE_ADVICE_LIST_SCOPE = "articles advice list screen scope"
    const val ARTICLE_ADVICE_DETAILS_SCOPE = "articles advice details screen scope"
    const val DISCOVER_PREVIEW_SCOPE = "discover preview scope"
    const val DISCOVER_LIST_SCOPE = "discover list scope"

    /**
     * Builds the list from APP_SCOPE down and opens it. For example, nestedAppScope("x", "y")
     * opens APP_SCOPE, then "x", then "x__y", and returns the "x__y" scope. The first name is used
     * bare, not prefixed with APP_SCOPE. With no arguments, only APP_SCOPE is opened.
     */
    fun nestedAppScope(vararg scopes: String): Scope {
        return Toothpick.openScopes(*(mutableListOf(APP_SCOPE).apply {
            // Starts blank so that the first argument is taken as it is, not joined to anything.
            var currentScope = ""
            scopes.forEach { scope ->
                currentScope =
                    if (currentScope.isBlank()) scope
                    else join(currentScope, scope)
                // Every intermediate name is added, so each level is opened as its own scope in
                // the chain.
                add(currentScope)
            }
        }).toTypedArray()
        )
    }

    /**
     * Extends an already-open scope with further children. The parent's full ancestor chain must
     * be listed first, because openScopes treats the first name as the root. For example, take a
     * parent "x__y" under APP_SCOPE and "x", and append "z". The names opened are APP_SCOPE, "x",
     * "x__y" and "x__y__z", and the last of these is returned.
     */
    fun appendToParentScope(parentScope: Scope, vararg scopes: String): Scope = Toothpick.openScopes(
        *(mutableListOf<String>().apply {
            // Scope names are typed as Any, so this cast throws if any scope in the chain was
            // named with a non-String.
            getParentsFromRoot(parentScope).forEach { add(it.name as String) }
            // Children are joined only to the parent's own name, not to the whole chain, which
            // matches the names nestedAppScope builds.
            var currentScope = parentScope.name as String
            scopes.forEach { scope ->
                currentScope = join(currentScope, scope)
                add(currentScope)
            }
        }).toTypedArray()
    )

    /**
     * Returns the chain ordered from the root down to the given scope. For example, a scope C with
     * parent B under root A gives [A, B, C].
     */
    private fun getParentsFromRoot(scope: Scope): List<Scope> =
        mutableListOf<Scope>().apply {
            add(scope)
            // The root is where the recursion ends; every other scope adds its parent's chain.
            if (scope != scope.rootScope) {
                // Inserting at index 0 puts the ancestors in front of this scope, which keeps the
                // root-first order that openScopes needs.
                addAll(0, getParentsFromRoot(scope.parentScope))
            }
        }

}
