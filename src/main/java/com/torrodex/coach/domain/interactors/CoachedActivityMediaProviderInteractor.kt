package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.entities.media.MediaDataType
import com.torrodex.coach.domain.gateways.FileNameEncryptor
import io.reactivex.Single
import javax.inject.Inject

/**
 * Where the dashboard reads a coached session's picture or video: the file the session's media was
 * downloaded to before the start, as a file URI.
 */
class CoachedActivityMediaProviderInteractor @Inject constructor(
    private val fileNameEncryptor: FileNameEncryptor
) {

    fun getContentUri(mediaUrl: String): Single<String> =
        Single.fromCallable { fileNameEncryptor.getContentUri(MediaDataType.SESSION_CACHE, mediaUrl) }
}
