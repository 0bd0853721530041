/*
 * Turns a screen key and an untyped argument into the fragment to show in the dashboard container,
 * wrapped in a FragmentDescriptor with its enter animation, through the create override of
 * FragmentNavigator. Keys that need data cast args to the one type their fragment's newInstance
 * takes, and throw before anything is built when it doesn't match. Animations fall into groups: a
 * fade for the program end-of-session screens, a slide from the right for the articles and
 * opinions screens, and a choice based on isEmpty() for the sum-up, manual session and cropper
 * screens. The main screen passes no animation.
 */
package com.torrodex.coach.presentation.dashboard

import android.net.Uri
import androidx.fragment.app.FragmentManager
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.domain.entities.opinions.OpinionsResourceDto
import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig
import com.torrodex.coach.presentation.dashboard.main.DashboardMainFragment
import com.torrodex.coach.presentation.dashboard.sessionEnd.advice.CoachWordFragment
import com.torrodex.coach.presentation.dashboard.sessionEnd.congrats.ProgramCongratsFragment
import com.torrodex.coach.presentation.dashboard.sessionEnd.end.ProgramEndFragment
import com.torrodex.coach.presentation.dashboard.sessionEnd.opinions.DashboardOpinionsFragment
import com.torrodex.coach.presentation.main.articles.advice.details.AdviceDetailsFragment
import com.torrodex.coach.presentation.main.articles.advice.list.AdviceListFragment
import com.torrodex.coach.presentation.main.articles.step.category.ArticleChooseCategoryFragment
import com.torrodex.coach.presentation.main.articles.step.sport.ArticleChooseSportFragment
import com.torrodex.coach.presentation.main.manualSession.flow.ManualSessionFlowFragment
import com.torrodex.coach.presentation.main.opinions.details.OpinionsFragment
import com.torrodex.coach.presentation.main.opinions.details.OpinionsStaticContent
import com.torrodex.coach.presentation.main.report.module.review.ReviewFragment
import com.torrodex.coach.presentation.main.report.module.review.crop.PictureCropperFragment
import com.torrodex.coach.presentation.main.report.sumup.SumUpFragment
import com.torrodex.coach.presentation.manager.navigation.navigator.AnimationDescriptor
import com.torrodex.coach.presentation.manager.navigation.navigator.FragmentNavigator

/**
 * Holds no state of its own: it forwards the activity, fragment manager and container id to
 * FragmentNavigator, and its behaviour is the create mapping below.
 */
class DashboardNavigator(
    baseActivity: DashboardActivity,
    fragmentManager: FragmentManager,
    containerId: Int
) : FragmentNavigator(baseActivity, fragmentManager, containerId) {

    override val clearStateAllowed: Boolean = false

    override fun create(screenKey: String, args: Any?): FragmentDescriptor {
        // Computed on every call but used only by the branches that pass animation: when isEmpty()
        // reports true the screen fades in, otherwise it slides in from the right.
        val animation = if (isEmpty()) AnimationDescriptor.FADE else AnimationDescriptor.FROM_RIGHT

        // Keys are matched as exact strings, so a misspelled key falls through to the else branch.
        when (screenKey) {
            "dashboard main screen" -> return FragmentDescriptor(
                DashboardMainFragment.newInstance()
            )
            "sum up screen" -> {
                // The elvis fallback applies only if simpleName yields null; the name is used only
                // in the error message.
                val page = SumUpFragment::class.java.simpleName ?: "unknown page"
                // Expects the session's ActivityData. Null or any other type throws before the
                // fragment is built.
                val activityData = (args as? ActivityData)
                    ?: throw RuntimeException("Incorrect type of arguments is passed to $page")
                // Unlike the articles screens, sum up takes the isEmpty()-based animation rather
                // than a fixed slide.
                return FragmentDescriptor(
                    SumUpFragment.newInstance(activityData),
                    animation
                )
            }
            "articles screen: step 1" -> return FragmentDescriptor(
                ArticleChooseSportFragment.newInstance(),
                AnimationDescriptor.FROM_RIGHT
            )
            "articles screen: step 2" -> {
                val page = ArticleChooseCategoryFragment::class.java.simpleName ?: "unknown page"
                // Step 2 needs the DCBrand passed on from step 1; a missing or different argument
                // throws.
                val brand = (args as? DCBrand)
                    ?: throw RuntimeException("Incorrect type of arguments is passed to $page")
                return FragmentDescriptor(
                    ArticleChooseCategoryFragment.newInstance(brand),
                    AnimationDescriptor.FROM_RIGHT
                )
            }
            "articles advice list screen" -> {
                val page = AdviceListFragment::class.java.simpleName ?: "unknown page"
                // The category id, as ArticlesOpinionsPages.AdviceCategoryArticles passes it.
                val categoryId = (args as? String)
                    ?: throw RuntimeException("Incorrect type of arguments is passed to $page")
                return FragmentDescriptor(
                    AdviceListFragment.newInstance(categoryId),
                    AnimationDescriptor.FROM_RIGHT
                )
            }
            "articles advice details screen" -> {
                val page = AdviceDetailsFragment::class.java.simpleName ?: "unknown page"
                // Expects the advice id as a String; null or any other type throws.
                val id = (args as? String)
                    ?: throw RuntimeException("Incorrect type of arguments is passed to $page")
                return FragmentDescriptor(
                    AdviceDetailsFragment.newInstance(id),
                    AnimationDescriptor.FROM_RIGHT
                )
            }
            "opinions screen" -> {
                val page = OpinionsFragment::class.java.simpleName ?: "unknown page"
                // Only the outer Pair type is checked here; the two components are cast with as
                // below, so a Pair holding other types throws ClassCastException instead of this
                // RuntimeException.
                val (opinions, staticItems) = (args as? Pair<*, *>)
                    ?: throw RuntimeException("Incorrect type of arguments is passed to $page")
                return FragmentDescriptor(
                    OpinionsFragment.newInstance(
                        OpinionsFragment.Arguments(
                            opinions as OpinionsResourceDto,
                            staticItems as OpinionsStaticContent
                        )
                    ),
                    AnimationDescriptor.FROM_RIGHT
                )
            }
            "manual session screen" -> {
                val page = ManualSessionFlowFragment::class.java.simpleName ?: "unknown page"
                // The ManualSessionConfig goes unchanged to the flow fragment, which enters with
                // the isEmpty()-based animation.
                val config = (args as? ManualSessionConfig)
                    ?: throw RuntimeException("Incorrect type of arguments is passed to $page")
                return FragmentDescriptor(
                    ManualSessionFlowFragment.newInstance(config),
                    animation
                )
            }
            "sum up screen - simple" -> {
                // The simple sum up takes the same ActivityData but opens ReviewFragment.
                val page = ReviewFragment::class.java.simpleName ?: "unknown page"
                val activityData = (args as? ActivityData)
                    ?: throw RuntimeException("Incorrect type of arguments is passed to $page")
                return FragmentDescriptor(
                    ReviewFragment.newInstance(activityData),
                    animation
                )
            }
            "picture cropper screen" -> {
                // Expects Pair(Uri, DeliveryTarget) in that order; as with the opinions screen,
                // only the Pair itself is checked before its components are cast.
                val (uri, target) = (args as? Pair<*, *>)
                    ?: throw RuntimeException("Incorrect type of arguments is passed to ${PictureCropperFragment::class.java.simpleName}")
                return FragmentDescriptor(
                    PictureCropperFragment.newInstance(uri as Uri, target as PictureCropperFragment.DeliveryTarget),
                    animation
                )
            }
            "dashboard coach_word screen" -> return FragmentDescriptor(
                CoachWordFragment.newInstance(),
                AnimationDescriptor.FADE
            )
            "dashboard program_congrats screen" -> return FragmentDescriptor(
                ProgramCongratsFragment.newInstance(),
                AnimationDescriptor.FADE
            )
            "dashboard program_end screen" -> return FragmentDescriptor(
                ProgramEndFragment.newInstance(),
                AnimationDescriptor.FADE
            )
            "dashboard program_opinions screen" -> return FragmentDescriptor(
                DashboardOpinionsFragment.newInstance(),
                AnimationDescriptor.FADE
            )
            else -> {
                // Any key without a branch above ends here, so each new screen needs its own
                // branch in this when.
                throw UnsupportedOperationException("Unknown command!")
            }
        }
    }
}
