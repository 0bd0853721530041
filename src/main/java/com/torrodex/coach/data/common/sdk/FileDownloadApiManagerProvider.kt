package com.torrodex.coach.data.common.sdk

import com.torrodex.coach.data.distant.coaching_media.FileDownloadApiManager
import com.torrodex.coach.domain.entities.BuildConfiguration
import javax.inject.Provider

/**
 * Builds the downloader of the coaching media files, logging as much as the build type allows.
 */
class FileDownloadApiManagerProvider(private val configuration: BuildConfiguration) : Provider<FileDownloadApiManager> {

    override fun get() = FileDownloadApiManager(configuration.httpLogLevel())
}
