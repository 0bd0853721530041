/*
 * Turns an incoming Android Uri into an ArticleRoute that names the article screen to open.
 * isCustomScheme and isUniversalLink classify a link by its scheme and host. parse maps the link's
 * type, taken from its last path segment or else its host, to a content route, reading any
 * required ids from query parameters. Every comparison string comes from a string resource through
 * TextFormatterImpl, is lowercased with the English locale, and is resolved lazily once, then
 * cached in the companion object. A link missing a required parameter becomes IncorrectHostRoute,
 * and an unknown type becomes UnsupportedHostRoute.
 */
package com.torrodex.coach.articles.deeplink

import android.net.Uri
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R
import java.util.Locale

class DeeplinkParser {

    /**
     * Returns false for a null uri or a null scheme. Matching ignores case, since both sides are
     * lowercased the same way.
     */
    fun isCustomScheme(uri: Uri?): Boolean {
        val scheme = uri?.scheme
        return scheme?.lowercase(Locale.ENGLISH) == schemeValue
    }

    fun isUniversalLink(uri: Uri?): Boolean {
        val scheme = uri?.scheme?.lowercase(Locale.ENGLISH)
        val host = uri?.host?.lowercase(Locale.ENGLISH)
        // A null uri leaves both values null, and null is never found in these lists of strings,
        // so the result is false. The path is not checked here.
        return (scheme in schemesValue) && (host in hostsValue)
    }

    /**
     * Scheme and host are not checked here, so callers decide separately whether to trust the link
     * with isCustomScheme or isUniversalLink.
     */
    fun parse(uri: Uri?): ArticleRoute {
        uri ?: return ArticleRoute.InvalidRoute.UnsupportedHostRoute(null)

        val type = uri.deeplinkType

        // A null type matches no branch and falls through to UnsupportedHostRoute(null).
        return when (type) {

            // Content Routes
            homeValue ->
                ArticleRoute.ContentRoute.HomeRoute

            historyValue ->
                ArticleRoute.ContentRoute.HistoryRoute

            statisticsValue ->
                ArticleRoute.ContentRoute.StatisticsRoute

            myWeightValue ->
                ArticleRoute.ContentRoute.MyWeightRoute

            followupValue ->
                ArticleRoute.ContentRoute.FollowUpRoute

            simpleSessionsValue ->
                ArticleRoute.ContentRoute.SimpleSessionsRoute

            programsValue ->
                ArticleRoute.ContentRoute.ProgramsRoute

            adviceValue -> {
                // Only presence is checked: "adviceID=" yields an empty string, not null, so an
                // AdviceRoute with an empty id is still returned.
                val id = uri.queryAdviceId
                if (id != null) {
                    ArticleRoute.ContentRoute.AdviceRoute(id)
                } else {
                    ArticleRoute.InvalidRoute.IncorrectHostRoute(type)
                }
            }

            adviceCategoryValue -> {
                val id = uri.queryAdviceCategoryId
                if (id != null) {
                    ArticleRoute.ContentRoute.AdviceCategoryRoute(id)
                } else {
                    ArticleRoute.InvalidRoute.IncorrectHostRoute(type)
                }
            }

            programValue -> {
                val id = uri.queryProgramId
                if (id != null) {
                    ArticleRoute.ContentRoute.ProgramRoute(id)
                } else {
                    ArticleRoute.InvalidRoute.IncorrectHostRoute(type)
                }
            }

            programGoalValue -> {
                // brandID is parsed to an Int, which is null if the parameter is absent or not
                // numeric, and the result is looked up through SportType.findById. A null brand
                // leaves parse at once, so the goal is never read.
                val brand = SportType.findById(uri.queryBrandId)
                if (brand == null) {
                    return ArticleRoute.InvalidRoute.IncorrectHostRoute(type)
                }

                // goalID must parse as an integer: "12" gives 12, while "12a" or a missing
                // parameter gives null and an IncorrectHostRoute.
                val goal = uri.queryGoalId
                if (goal == null) {
                    return ArticleRoute.InvalidRoute.IncorrectHostRoute(type)
                }

                ArticleRoute.ContentRoute.ProgramGoalRoute(brand, goal)
            }

            simpleSessionValue -> {
                val id = uri.querySessionId
                if (id != null) {
                    ArticleRoute.ContentRoute.SimpleSessionRoute(id)
                } else {
                    ArticleRoute.InvalidRoute.IncorrectHostRoute(type)
                }
            }

            // Follows the same brand-then-goal checks as the program goal branch, but produces a
            // session goal route.
            sessionGoalValue -> {
                val brand = SportType.findById(uri.queryBrandId)
                if (brand == null) {
                    return ArticleRoute.InvalidRoute.IncorrectHostRoute(type)
                }

                val goal = uri.queryGoalId
                if (goal == null) {
                    return ArticleRoute.InvalidRoute.IncorrectHostRoute(type)
                }

                ArticleRoute.ContentRoute.SimpleSessionGoalRoute(brand, goal)
            }

            webviewValue -> {
                // The token is read from the sessionID parameter, the same key the simple session
                // branch uses.
                val token = uri.querySessionId
                if (token != null) {
                    ArticleRoute.ContentRoute.WebViewRoute(token = token)
                } else {
                    ArticleRoute.InvalidRoute.IncorrectHostRoute(type)
                }
            }

            // Unsupported routes
            else ->
                ArticleRoute.InvalidRoute.UnsupportedHostRoute(type)
        }
    }

    companion object {
        /**
         * The path segment takes priority over the host, and both are lowercased so the when in
         * parse matches regardless of case.
         */
        private val Uri.deeplinkType get() = this.lastPathSegment?.lowercase(Locale.ENGLISH) ?: this.host?.lowercase(Locale.ENGLISH)

        /**
         * Query keys are matched exactly as written, including their capitalisation.
         */
        private val Uri.querySessionId get() = this.getQueryParameter("sessionID")
        private val Uri.queryProgramId get() = this.getQueryParameter("programID")
        private val Uri.queryAdviceId get() = this.getQueryParameter("adviceID")
        private val Uri.queryAdviceCategoryId get() = this.getQueryParameter("adviceCategoryID")
        private val Uri.queryBrandId get() = this.getQueryParameter("brandID").parseIntOrNull()
        private val Uri.queryGoalId get() = this.getQueryParameter("goalID").parseIntOrNull()

        /**
         * Each lazy resolves its resource on the first access and returns the cached string
         * afterwards, so resources are read only when a link is first checked or parsed.
         */
        private val scheme = lazy {
            R.string.deeplink_scheme.getLowercaseString()
        }

        private val adviceType = lazy {
            R.string.deeplink_type_advice.getLowercaseString()
        }
        private val adviceCategoryType = lazy {
            R.string.deeplink_type_advice_category.getLowercaseString()
        }
        private val followupType = lazy {
            R.string.deeplink_type_followup.getLowercaseString()
        }
        private val historyType = lazy {
            R.string.deeplink_type_history.getLowercaseString()
        }
        private val homeType = lazy {
            R.string.deeplink_type_home.getLowercaseString()
        }
        private val myWeightType = lazy {
            R.string.deeplink_type_myweight.getLowercaseString()
        }
        private val programGoalType = lazy {
            R.string.deeplink_type_program_goal.getLowercaseString()
        }
        private val programType = lazy {
            R.string.deeplink_type_program.getLowercaseString()
        }
        private val programsType = lazy {
            R.string.deeplink_type_programs.getLowercaseString()
        }
        private val simpleSessionType = lazy {
            R.string.deeplink_type_simple_session.getLowercaseString()
        }
        private val simpleSessionsType = lazy {
            R.string.deeplink_type_simple_sessions.getLowercaseString()
        }
        private val sessionGoalType = lazy {
            R.string.deeplink_type_session_goal.getLowercaseString()
        }
        private val statisticsType = lazy {
            R.string.deeplink_type_statistics.getLowercaseString()
        }
        private val webviewType = lazy {
            R.string.deeplink_type_webview.getLowercaseString()
        }

        /**
         * Only membership is tested against these two entries, so their order does not matter.
         */
        private val hosts = lazy {
            listOf(
                R.string.universal_link_host_1.getLowercaseString(),
                R.string.universal_link_host_2.getLowercaseString()
            )
        }
        private val schemes = lazy {
            listOf(
                R.string.universal_link_scheme_1.getLowercaseString(),
                R.string.universal_link_scheme_2.getLowercaseString()
            )
        }

        /**
         * These getters unwrap the lazies, so the when branches and membership checks can compare
         * plain strings.
         */
        private val schemeValue: String get() = scheme.value
        private val adviceValue: String get() = adviceType.value
        private val adviceCategoryValue: String get() = adviceCategoryType.value
        private val followupValue: String get() = followupType.value
        private val historyValue: String get() = historyType.value
        private val homeValue: String get() = homeType.value
        private val myWeightValue: String get() = myWeightType.value
        private val programValue: String get() = programType.value
        private val programsValue: String get() = programsType.value
        private val programGoalValue: String get() = programGoalType.value
        private val simpleSessionValue: String get() = simpleSessionType.value
        private val simpleSessionsValue: String get() = simpleSessionsType.value
        private val sessionGoalValue: String get() = sessionGoalType.value
        private val statisticsValue: String get() = statisticsType.value
        private val webviewValue: String get() = webviewType.value

        private val hostsValue: List<String> get() = hosts.value
        private val schemesValue: List<String> get() = schemes.value

        /**
         * The Int is a string resource id. English-locale lowercasing keeps results independent of
         * the device language, where rules such as the Turkish dotted i would otherwise change the
         * text.
         */
        private fun Int.getLowercaseString(): String = TextFormatterImpl.getString(this).lowercase(Locale.ENGLISH)

        // Null when the text is missing or not a valid integer
        private fun String?.parseIntOrNull(): Int? =
            if (this != null) {
                // toInt accepts an optional sign, so "+7" gives 7 and "-3" gives -3. Surrounding
                // spaces, letters, or a value beyond Int range such as "3000000000" throw and end
                // as null.
                try {
                    this.toInt()
                } catch (e: NumberFormatException) {
                    null
                }
            } else {
                null
            }
    }
}
