/*
 * Creates a new FileDownloadManager on each call. Its HTTP logging level follows the build type:
 * bodies for verbose-secure types, basic logging for basic types, and none otherwise, checked in
 * that order.
 */
package com.torrodex.coach.articles.stdsdk

import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.filedownload.FileDownloadManager
import com.torrodex.coach.articles.http2.HttpClients
import javax.inject.Provider

class HttpLoggingProvider(private val config: BuildConfiguration) :
  Provider<FileDownloadManager> {
  override fun get() = FileDownloadManager(mapLogLevel(config))

  private fun mapLogLevel(environment: BuildConfiguration) = when {
    environment.type.isVerboseSecure -> HttpClients.Level.BODY
    environment.type.isBasic -> HttpClients.Level.BASIC
    else -> HttpClients.Level.NONE
  }
}
