/*
 * Supplies what sharing needs: a share token from the sports-tracking manager, an end-of-program
 * image URL rendered by the cloud store, and the downloaded image as a local File. Fetching the
 * image takes two ordered steps: download through FileDownloader, then look up the saved file in
 * FileSaver's public images area under the same remote URL.
 */
package com.torrodex.coach.data.gateway

import com.torrodex.coach.data.cloudstore.CloudStoreAPIManager
import com.torrodex.coach.data.distant.coaching_media.FileSaver
import com.torrodex.coach.domain.entities.media.MediaDataType
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.FileDownloader
import com.torrodex.coach.domain.gateways.ShareGateway
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.sportstrackingdata.StdManager

import io.reactivex.Single

import java.io.File

import toothpick.InjectConstructor

@InjectConstructor
class ShareGatewayImplementation(private val stdManager: StdManager,
                                 private val fileDownloader: FileDownloader,
                                 private val fileSaver: FileSaver,
                                 private val cloudStoreManager: CloudStoreAPIManager,
                                 private val schedulers : SchedulersWrapper) : ShareGateway {
    private val log by lazyLogger()

    override fun getShareToken(activityId: String): Single<String> {
        // Returned as is, with no scheduler applied here.
        return stdManager.activities.getShareToken(activityId)
    }

    override fun getFinishProgramImageUrl(userName: String, date: String, description: String, sportId: Int): Single<String> {
        // Only the url field of the cloud store response is passed on.
        return cloudStoreManager
                .getFinishProgramImage(userName, date, description, sportId)
                .map { getFinishProgramImageApiResponse -> getFinishProgramImageApiResponse.url }
                .subscribeOn(schedulers.io)
    }

    override fun getFinishProgramImage(imageRemoteUrl: String): Single<File> {
        // andThen subscribes to the lookup only after the download completes. If the download
        // fails, no lookup runs.
        return fileDownloader.downloadFinishProgramImage(imageRemoteUrl)
                .andThen(getFile(imageRemoteUrl))
                .subscribeOn(schedulers.io)
    }

    private fun getFile(imageRemoteUrl: String): Single<File> {
        // The remote URL is the key, so it must be the same string that was passed to the
        // download.
        return Single.fromCallable{ fileSaver.getFileForUri(MediaDataType.IMAGES_PUBLIC, imageRemoteUrl) }
    }
}
