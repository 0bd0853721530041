/*
 * Initializes the login SDK when the provider is constructed, and later hands out the login view
 * model from the Koin container. The init block maps the server flavor to an auth environment,
 * reads the app language for the forced locale, and picks the client id and API key by
 * environment. get never builds the view model itself but resolves it through Koin, so a
 * LoginViewModel definition must be registered before get is called.
 */
package com.torrodex.coach.articles.stdsdk

import android.app.Application
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.activity3.BuildConfiguration.Flavor.BuildEnvironment
import com.torrodex.coach.articles.environment.ApiMode
import com.torrodex.coach.articles.environment.Environment2
import com.torrodex.coach.articles.interactors.LanguageSettingsImpl
import com.torrodex.coach.articles.login.LoginSdk
import com.torrodex.coach.articles.login.LoginViewModel
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.core.Secrets
import javax.inject.Provider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class LoginProvider(
  private val application: Application,
  private val buildConfiguration: BuildConfiguration,
  private val secrets: Secrets,
  appLanguageInteractor: LanguageSettingsImpl
) : Provider<LoginViewModel> {
  companion object {
    /**
     * Exhaustive over both server values, so a new BuildEnvironment value must be mapped here
     * before the code compiles.
     */
    private fun mapAuthEnvironment(environment: BuildConfiguration) = when (environment.flavor.server) {
      BuildEnvironment.PREPROD -> Environment2.PREPROD
      BuildEnvironment.PROD -> Environment2.PROD
    }
  }

  private val logger by lazyLogger("LoginViewModelProvider")

  /**
   * Runs during construction, so the SDK is set up before anything can call get on this provider.
   */
  init {
    logger.debug("LoginViewModel: init")

    val env = mapAuthEnvironment(environment = buildConfiguration)

    // The language is read once here. This code passes later language changes on to the SDK only
    // if a new provider is constructed.
    val language = appLanguageInteractor.language
    LoginSdk().initialize(
      app = application,
      environment = env,
      apiMode = ApiMode.WONDER,
      debug = true,
      forcedLocale = language.locale,
      authConfig = LoginSdk.authConfig(
        authClientId = buildConfiguration.selectByEnvironment(
          production = { secrets.prodAuthClientId },
          preproduction = { secrets.preprodAuthClientId }
        ),
        brand = "decathcoach",
        screeLogin = "login",
        screenLogout = "logout",
        aiaBffApiKey = buildConfiguration.selectByEnvironment(
          production = { secrets.prodMemberAiaBffApiKey },
          preproduction = { secrets.preprodAiaBffApiKey }
        )
      )
    )
  }

  /**
   * Each call creates a new LazyDependency and reads its value at once, so nothing is deferred
   * here. Whether calls share one view model depends on how Koin defines it.
   */
  override fun get() = LazyDependency().getInstance()

  // Resolves the view model lazily from the Koin container.
  class LazyDependency(
    qualifier: StringQualifier? = null,
    parameters: Any? = null,
  ) : KoinComponent {

    // Koin resolves on first access, wrapping parameters with parametersOf. A null qualifier
    // selects the unqualified definition.
    private val lazyInstance: Lazy<LoginViewModel> =
        inject(qualifier) { org.koin.core.parameter.parametersOf(parameters) }

    fun getInstance(): LoginViewModel = lazyInstance.value
  }
}
