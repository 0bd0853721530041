/*
 * Supplies data for a shops dialog and widget, and routes taps on shop categories. Both getters
 * zip an interactor result with the current user profile, so each emits only after both sources
 * succeed. They then pass the pair to ShopsDialogConverter, which picks content by gender. The
 * widget stream logs failures and falls back to an empty Maybe, while dialog errors reach the
 * subscriber. Opening a category dispatches by type either to deeplink parsing or to a URL page.
 * Any exception there, including an unsupported deeplink, is logged rather than thrown.
 */
package com.torrodex.coach.articles.shopsdata

import android.net.Uri
import com.torrodex.coach.articles.advice6.AdviceRouter
import com.torrodex.coach.articles.analytics4.HomeViewEvent
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.deeplink.ArticleRoute
import com.torrodex.coach.articles.deeplink.DeeplinkParser
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import com.torrodex.coach.articles.shops.CategoryType
import com.torrodex.coach.articles.shops.ShopsContract
import com.torrodex.coach.articles.shopsdialog.ShopsDialogConfig
import com.torrodex.coach.presentation.main.shops.dialog.ShopsDialogCategory
import com.torrodex.coach.presentation.model.pages.RouterPages

class ShopsDataProvider internal constructor(
    private val shopsInteractor: ShopsContract,
    private val shopsConfigurationConverter: ShopsDialogConverter,
    private val userProfileEntry: UserProfileCache,
    private val crashReporter: CrashReportGatewayApi,
    private val deeplinkParser: DeeplinkParser,
    private val articlesOpinionsRouter: AdviceRouter,
    private val navigationManager: NavigationHub
) {

    /**
     * The named arguments below show that config.first is the categories level and config.second
     * the category list. Unlike the widget getter, failures are neither logged nor replaced here.
     */
    fun getShopsDialogConfig(sportId: Int, dcmLevel: Int): Single<ShopsDialogConfig> = Singles
        .zip(shopsInteractor.getCategoriesForLevel(sportId, dcmLevel), userProfileEntry.currentUser)
        .map { (config, user) ->
            shopsConfigurationConverter.createDialogConfig(
                sportId = sportId,
                categoriesLevel = config.first,
                categories = config.second,
                userGender = user.gender
            )
        }

    /**
     * If either zipped Single fails, the error is logged and an empty Maybe is emitted instead.
     */
    fun getShopsWidgetData(sportId: Int): Single<Maybe<ShopsWidgetData>> = Singles
        .zip(shopsInteractor.getSportConfiguration(sportId), userProfileEntry.currentUser)
        .map { (sportMaybe, user) ->
            Maybe.of(sportMaybe.get()?.let {
                // Runs only when the sport configuration Maybe holds a value.
                shopsConfigurationConverter.createSportTitle(it, user.gender)
            })
        }
        .doOnError { crashReporter.logError("getShopsWidgetData()", it) }
        .onErrorReturnItem(Maybe.empty())

    fun openShopsCategory(category: ShopsDialogCategory) {
        try {
            // Category types other than Advice and Other do nothing and log nothing.
            when (category.type) {
                is CategoryType.Advice -> openDeeplink(category.link)
                is CategoryType.Other -> navigationManager.defaultNavigator.navigate(RouterPages.UrlPage(category.link))
                else -> Unit
            }
        } catch (e: Exception) {
            // Catches the IllegalArgumentException from openDeeplink as well as navigator
            // failures, so callers never receive an exception.
            crashReporter.logError("openShopsCategory()", e)
        }
    }

    private fun openDeeplink(deeplink: String) {
        // Only advice and advice-category routes are handled. Any other parsed route throws, and
        // openShopsCategory logs it.
        when (val route = deeplinkParser.parse(Uri.parse(deeplink))) {
            is ArticleRoute.ContentRoute.AdviceRoute -> {
                // Marks the opening as coming from a deeplink source.
                articlesOpinionsRouter.openAdvice(route.uid, HomeViewEvent.ShopsSource.DEEPLINK)
            }

            is ArticleRoute.ContentRoute.AdviceCategoryRoute -> {
                articlesOpinionsRouter.openCategory(route.categoryUid)
            }

            else -> throw IllegalArgumentException("Unsupported deeplink($deeplink) to handle it")
        }
    }
}
