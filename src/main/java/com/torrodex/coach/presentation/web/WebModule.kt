/*
 * Toothpick module for one web screen. It binds the supplied view model and DataType as fixed
 * instances, so anything injected from this scope sees the same screen state. It also wires the
 * file, cache-directory, file-name and download gateways together with the PDF downloader. Each
 * interface binding is singletonInScope, so a scope that installs the module holds one
 * implementation instance per binding.
 */
package com.torrodex.coach.presentation.web

import com.torrodex.coach.data.common.sdk.FileDownloadApiManagerProvider
import com.torrodex.coach.data.distant.PDFDownloaderImplementation
import com.torrodex.coach.data.distant.coaching_media.FileDownloadApiManager
import com.torrodex.coach.data.distant.coaching_media.FileSaver
import com.torrodex.coach.device.fs.FileNameEncryptorImplementation
import com.torrodex.coach.device.fs.FilesApiImplementation
import com.torrodex.coach.device.fs.SessionCacheDirProvider
import com.torrodex.coach.device.settings.CoachingMediaSavedSessionProviderImplementation
import com.torrodex.coach.domain.gateways.CoachingMediaSavedSessionProvider
import com.torrodex.coach.domain.gateways.FileNameEncryptor
import com.torrodex.coach.domain.gateways.FilesApi
import com.torrodex.coach.domain.gateways.PDFDownloader
import com.torrodex.coach.domain.gateways.SessionCacheDirProviderApi

import toothpick.config.Module

class WebModule(viewModel: WebFragmentViewModel, informationType: DataType) : Module() {
    init {
        bind(WebFragmentViewModel::class.java).toInstance(viewModel)
        bind(DataType::class.java).toInstance(informationType)
        bind(CoachingMediaSavedSessionProvider::class.java)
            .to(CoachingMediaSavedSessionProviderImplementation::class.java).singletonInScope()
        bind(SessionCacheDirProviderApi::class.java).to(SessionCacheDirProvider::class.java).singletonInScope()
        bind(FilesApi::class.java).to(FilesApiImplementation::class.java).singletonInScope()
        bind(FileNameEncryptor::class.java).to(FileNameEncryptorImplementation::class.java).singletonInScope()
        // FileSaver is bound to its own class, so each injection of FileSaver gets that concrete
        // type as a scope singleton.
        bind(FileSaver::class.java).singletonInScope()
        // providesSingletonInScope caches the object that FileDownloadApiManagerProvider produces,
        // so its get runs once per scope rather than once per injection.
        bind(FileDownloadApiManager::class.java)
            .toProvider(FileDownloadApiManagerProvider::class.java)
            .providesSingletonInScope()
        bind(PDFDownloader::class.java).to(PDFDownloaderImplementation::class.java).singletonInScope()
    }
}
