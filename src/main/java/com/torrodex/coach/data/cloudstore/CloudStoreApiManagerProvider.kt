/*
 * Builds a new CloudStoreAPIManager on each get(). The server base comes from the coach.servers
 * system property when it is set, and the cloudstore_functions path is appended to it.
 */
package com.torrodex.coach.data.cloudstore

import com.torrodex.coach.articles.http2.HttpClients
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class CloudStoreApiManagerProvider(
    private val schedulers: SchedulersWrapper,
    private val config: BuildConfiguration
) : Provider<CloudStoreAPIManager> {
  override fun get() = CloudStoreAPIManager(
      (System.getProperty("coach.servers") ?: "https://api-global.example") + "/cloudstore_functions/",
      getLogLevel(config),
      schedulers,
      "YOUR_API_KEY"
  )

  /**
   * Developer mode is checked before debug, so a build that is both logs full bodies; any other
   * build logs nothing.
   */
  private fun getLogLevel(config: BuildConfiguration) = when {
    config.type.isDeveloperMode -> HttpClients.LogLevel2.BODY
    config.type.isDebug -> HttpClients.LogLevel2.BASIC
    else -> HttpClients.LogLevel2.NONE
  }
}
