package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.boundaries.PictureCropperProvider
import com.torrodex.coach.domain.gateways.FilesApi
import com.torrodex.coach.domain.gateways.PictureModifier
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

/**
 * Where a cropped review picture is written, and its preparation for upload (scaled down and
 * compressed).
 */
class PictureCropperInteractor @Inject constructor(
    private val filesApi: FilesApi,
    private val pictureModifier: PictureModifier
) : PictureCropperProvider {

    override fun sanitizeImage(original: File): Single<File> = pictureModifier.preparePicture(original)

    /**
     * A camera shot taken for the review is overwritten in place; a picture picked from the
     * gallery is left untouched and the crop goes to a new temporary file.
     */
    override fun getFlushFile(fileName: String): File =
        File(fileName).let { if (filesApi.isTemporaryImageFile(it.toURI().toString())) it else filesApi.createTemporaryImageFile() }
}
