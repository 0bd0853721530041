/*
 * Looks up a sport's shop configuration from the signed-in user's country and the app language
 * code, then picks a category list by level. Users who are not authorized, or who have no locale
 * country, get an empty Maybe, not an error. When the chain fails, the error and the method name
 * are handed to errorReporter.handleSingle.
 */
package com.torrodex.coach.articles.shops

import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.contract.CatalogRepository
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.UserSessionRepository
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.articles.interactors.LanguageSettings
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Single

class ShopsInteractor(
    private val userStateInteractor: UserSessionFacade,
    private val userAccountGateway: UserSessionRepository,
    private val featureConfigurationGateway: CatalogRepository,
    private val languageInteractor: LanguageSettings,
    errorClassifierApi: ErrorClassifierApi
) : ShopsContract {
    private val errorReporter = ErrorHandlingHelper("ShopsInteractor", errorClassifierApi)

    override fun getShopsSportConfiguration(sportId: Int): Single<Maybe<ShopsSportConfiguration>> =
        userStateInteractor.getAuthState().C { authState ->
            if (authState == AuthState.AUTHORIZED) {
                userAccountGateway.getUserIdentity().C { userIdentity ->
                    userIdentity.locale?.country?.let { country ->
                        featureConfigurationGateway.getCountryInfo(country, languageInteractor.languageCode)
                            .L { Maybe.of(it.getSportConfiguration(sportId)) }
                    } ?: Single.just(Maybe.empty())
                }
            } else {
                Single.just(Maybe.empty())
            }
        }.T { error ->
            errorReporter.handleSingle(error, "getShopsSportConfiguration")
        }

    override fun getCategoriesForLevel(sportId: Int, dcmLevel: Int): Single<Pair<Int, List<ShopsCategory>>> =
        getShopsSportConfiguration(sportId).L {
            // When get() gives null because there is no configuration, the result fails with
            // IllegalArgumentException.
            val sportConfiguration = it.get() ?: throw IllegalArgumentException("Categories list is empty for sport ID($sportId)")
            // Each level maps to a tier number and a list: dcmLevel 4 gives (1,
            // firstLevelCategories), 8 gives (3, thirdLevelCategories), and 5 or any other value
            // fails.
            when (dcmLevel) {
                in firstLevelDcmLevels -> 1 to sportConfiguration.firstLevelCategories
                in thirdLevelDcmLevels -> 3 to sportConfiguration.thirdLevelCategories
                else -> throw IllegalArgumentException("Unsupported DCM level - $dcmLevel")
            }

        }

    companion object {
        private val firstLevelDcmLevels = listOf(2, 4)
        private val thirdLevelDcmLevels = listOf(6, 8)
    }
}
