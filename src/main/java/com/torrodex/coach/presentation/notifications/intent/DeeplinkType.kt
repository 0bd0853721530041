/*
 * Maps an incoming Uri to one destination or error case of a sealed hierarchy. The link scheme and
 * every type keyword come from string resources; each is lowercased and resolved lazily on first
 * use. parse takes a type token from the Uri's last path segment, or its host when there is no
 * path. It compares that token with the keywords and, for destinations that need an identifier,
 * reads query parameters. A missing or non-numeric parameter yields Incorrect, and an unknown
 * token yields Unsupported. isDeeplink and isUniversalLink are separate checks: parse never tests
 * the scheme itself.
 */
package com.torrodex.coach.presentation.notifications.intent

import android.net.Uri
import androidx.annotation.StringRes
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiL10n
import java.util.Locale

sealed class DeeplinkType {

    sealed class Valid : DeeplinkType() {

        /**
         * Plain objects would print their class name with a hash code; this override gives a
         * readable name, matching what the data classes generate.
         */
        object Home : Valid() {
            override fun toString(): String = "Home"
        }

        object History : Valid() {
            override fun toString(): String = "History"
        }

        object Statistics : Valid() {
            override fun toString(): String = "Statistics"
        }

        object MyWeight : Valid() {
            override fun toString(): String = "MyWeight"
        }

        data class Advice(val uid: String) : Valid()

        data class AdviceCategory(val categoryUid: String) : Valid()

        object FollowUp : Valid() {
            override fun toString(): String = "FollowUp"
        }

        object SimpleSessions : Valid() {
            override fun toString(): String = "SimpleSessions"
        }

        object Programs : Valid() {
            override fun toString(): String = "Programs"
        }

        data class Program(val modelId: String) : Valid()

        data class ProgramGoal(val brand: DCBrand, val goalId: Int) : Valid()

        data class SimpleSession(val modelId: String) : Valid()

        data class SimpleSessionGoal(val brand: DCBrand, val goalId: Int) : Valid()

        data class WebView(val url: String) : Valid()
    }

    sealed class Error : DeeplinkType() {

        data class Unsupported(val host: String?) : Error()

        data class Incorrect(val host: String) : Error()

        /**
         * parse below never returns this case; every path there ends in a Valid case, Incorrect or
         * Unsupported.
         */
        object NotDeeplink : Error()
    }

    companion object {
        /**
         * Each value is read once, on first access, and lowercased by resolve, so comparing it
         * with lowercased Uri parts ignores case.
         */
        private val DEEPLINK_SCHEME: String by lazy { resolve(R.string.deeplink_scheme) }
        private val TYPE_HOME: String by lazy { resolve(R.string.deeplink_type_home) }
        private val TYPE_HISTORY: String by lazy { resolve(R.string.deeplink_type_history) }
        private val TYPE_STATISTICS: String by lazy { resolve(R.string.deeplink_type_statistics) }
        private val TYPE_MY_WEIGHT: String by lazy { resolve(R.string.deeplink_type_myweight) }
        private val TYPE_ADVICE: String by lazy { resolve(R.string.deeplink_type_advice) }
        private val TYPE_ADVICE_CATEGORY: String by lazy { resolve(R.string.deeplink_type_advice_category) }
        private val TYPE_PROGRAM: String by lazy { resolve(R.string.deeplink_type_program) }
        private val TYPE_PROGRAM_GOAL: String by lazy { resolve(R.string.deeplink_type_program_goal) }
        private val TYPE_SIMPLE_SESSION: String by lazy { resolve(R.string.deeplink_type_simple_session) }
        private val TYPE_SIMPLE_SESSION_GOAL: String by lazy { resolve(R.string.deeplink_type_session_goal) }
        private val TYPE_WEBVIEW: String by lazy { resolve(R.string.deeplink_type_webview) }
        private val TYPE_PROGRAMS: String by lazy { resolve(R.string.deeplink_type_programs) }
        private val TYPE_SIMPLE_SESSIONS: String by lazy { resolve(R.string.deeplink_type_simple_sessions) }
        private val TYPE_FOLLOW_UP: String by lazy { resolve(R.string.deeplink_type_followup) }

        /**
         * Schemes and hosts are checked as separate lists, so any listed scheme paired with any
         * listed host passes, including scheme 1 with host 2.
         */
        private val UNIVERSAL_LINK_SCHEMES: List<String> by lazy { listOf(resolve(R.string.universal_link_scheme_1), resolve(R.string.universal_link_scheme_2)) }
        private val UNIVERSAL_LINK_HOSTS: List<String> by lazy { listOf(resolve(R.string.universal_link_host_1), resolve(R.string.universal_link_host_2)) }

        /**
         * A null uri or null scheme gives null, which never equals the non-null resolved scheme,
         * so the result is false.
         */
        fun isDeeplink(uri: Uri?): Boolean =
            uri?.scheme?.lowercase(Locale.ENGLISH) == DEEPLINK_SCHEME

        fun isUniversalLink(uri: Uri?): Boolean =
            uri?.scheme?.lowercase(Locale.ENGLISH) in UNIVERSAL_LINK_SCHEMES &&
                    uri?.host?.lowercase(Locale.ENGLISH) in UNIVERSAL_LINK_HOSTS

        fun parse(source: Uri?): DeeplinkType {
            // A null source gives a null type, which matches no branch and ends as
            // Unsupported(null).
            val type: String? = if (source != null) getDeeplinkType(source) else null
            return when {
                type == TYPE_HOME -> Valid.Home
                type == TYPE_HISTORY -> Valid.History
                type == TYPE_STATISTICS -> Valid.Statistics
                type == TYPE_MY_WEIGHT -> Valid.MyWeight
                type == TYPE_FOLLOW_UP -> Valid.FollowUp
                type == TYPE_SIMPLE_SESSIONS -> Valid.SimpleSessions
                type == TYPE_PROGRAMS -> Valid.Programs
                type == TYPE_ADVICE -> {
                    // A non-null type can only come from a non-null source, so the assertion holds
                    // on every branch below.
                    val uid = getAdviceUid(source!!)
                    if (uid != null) Valid.Advice(uid) else Error.Incorrect(type)
                }
                type == TYPE_ADVICE_CATEGORY -> {
                    val uid = getAdviceCategoryUid(source!!)
                    if (uid != null) Valid.AdviceCategory(uid) else Error.Incorrect(type)
                }
                type == TYPE_PROGRAM -> {
                    val modelId = getProgramId(source!!)
                    if (modelId != null) Valid.Program(modelId) else Error.Incorrect(type)
                }
                type == TYPE_PROGRAM_GOAL -> {
                    val brandId = getBrandId(source!!)
                    // The brand is resolved before the goal; if no brand is found the result is
                    // Incorrect and goalID is never read.
                    val brand = DCBrand.fromCoachingBrandId(brandId)
                    if (brand == null) Error.Incorrect(type)
                    else {
                        // source is already known non-null here through the earlier assertion, so
                        // no second one is needed.
                        val goalId = getGoalId(source)
                        if (goalId != null) Valid.ProgramGoal(brand, goalId) else Error.Incorrect(type)
                    }
                }
                type == TYPE_SIMPLE_SESSION -> {
                    val modelId = getSessionId(source!!)
                    if (modelId != null) Valid.SimpleSession(modelId) else Error.Incorrect(type)
                }
                type == TYPE_SIMPLE_SESSION_GOAL -> {
                    val brandId = getBrandId(source!!)
                    val brand = DCBrand.fromCoachingBrandId(brandId)
                    if (brand == null) Error.Incorrect(type)
                    else {
                        val goalId = getGoalId(source)
                        if (goalId != null) Valid.SimpleSessionGoal(brand, goalId) else Error.Incorrect(type)
                    }
                }
                type == TYPE_WEBVIEW -> {
                    val url = getSessionId(source!!)
                    if (url != null) Valid.WebView(url) else Error.Incorrect(type)
                }
                else -> Error.Unsupported(type)
            }
        }


        private fun getDeeplinkType(uri: Uri): String? {
            return (uri.lastPathSegment ?: uri.host)?.lowercase(Locale.ENGLISH)
        }

        /**
         * getQueryParameter decodes the value and returns null when the key is absent, which parse
         * turns into Incorrect.
         */
        private fun getAdviceUid(uri: Uri): String? = uri.getQueryParameter("adviceID")

        private fun getAdviceCategoryUid(uri: Uri): String? = uri.getQueryParameter("adviceCategoryID")

        private fun getProgramId(uri: Uri): String? = uri.getQueryParameter("programID")

        private fun getSessionId(uri: Uri): String? = uri.getQueryParameter("sessionID")

        /**
         * Yields null when the parameter is missing or not an integer: "brandID=12" gives 12,
         * "brandID=x" gives null.
         */
        private fun getBrandId(uri: Uri): Int? = uri.getQueryParameter("brandID")?.asIntOrNull()

        private fun getGoalId(uri: Uri): Int? = uri.getQueryParameter("goalID")?.asIntOrNull()

        /**
         * toInt throws for non-digits and for values outside the Int range; for example
         * "99999999999" overflows, and all such cases become null.
         */
        private fun String.asIntOrNull(): Int? =
            try {
                toInt()
            } catch (ignored: NumberFormatException) {
                null
            }


        /**
         * Lowercasing with Locale.ENGLISH keeps the result independent of the device locale; under
         * a Turkish locale, "I" would otherwise become a dotless "ı" and fail to match.
         */
        internal fun resolve(@StringRes resId: Int): String {
            return UiL10n.resolveRawString(resId).lowercase(Locale.ENGLISH)
        }
    }
}
