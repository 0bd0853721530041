/*
 * Wires the coaching media download and storage types into a Toothpick scope. Interfaces for saved
 * sessions, the session cache directory, file access and file-name encryption map to their
 * implementations, and each is kept as one instance per scope. FileDownloadApiManager comes from a
 * provider whose result is reused. FileDownloader is rebuilt on every injection.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.data.common.sdk.FileDownloadApiManagerProvider
import com.torrodex.coach.data.distant.coaching_media.FileDownloadApiManager
import com.torrodex.coach.data.distant.coaching_media.FileDownloaderImplementation
import com.torrodex.coach.data.distant.coaching_media.FileSaver
import com.torrodex.coach.data.preferences.settings.CoachingMediaSavedSessionProviderImplementation
import com.torrodex.coach.device.fs.FileNameEncryptorImplementation
import com.torrodex.coach.device.fs.FilesApiImplementation
import com.torrodex.coach.device.fs.SessionCacheDirProvider
import com.torrodex.coach.domain.gateways.CoachingMediaSavedSessionProvider
import com.torrodex.coach.domain.gateways.FileDownloader
import com.torrodex.coach.domain.gateways.FileNameEncryptor
import com.torrodex.coach.domain.gateways.FilesApi
import com.torrodex.coach.domain.gateways.SessionCacheDirProviderApi
import toothpick.config.Module

class CoachingMediaModule : Module() {
    init {
        bind(CoachingMediaSavedSessionProvider::class.java).to(CoachingMediaSavedSessionProviderImplementation::class.java).singleton()
        bind(SessionCacheDirProviderApi::class.java).to(SessionCacheDirProvider::class.java).singleton()

        bind(FilesApi::class.java).to(FilesApiImplementation::class.java).singleton()
        bind(FileNameEncryptor::class.java).to(FileNameEncryptorImplementation::class.java).singleton()
        bind(FileSaver::class.java).singleton()
        // providesSingleton makes the provider's get run once per scope, so every later injection
        // receives the same manager.
        bind(FileDownloadApiManager::class.java).toProvider(FileDownloadApiManagerProvider::class.java).providesSingleton()
        bind(FileDownloader::class.java).to(FileDownloaderImplementation::class.java)
    }
}
