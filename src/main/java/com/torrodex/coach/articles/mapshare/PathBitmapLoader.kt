/*
 * Thumbnail loader whose source is the path last stored by setThumbnail, not the render params.
 */
package com.torrodex.coach.articles.mapshare

import android.content.Context
import android.graphics.Bitmap
import com.torrodex.coach.articles.contract.ThumbnailLoader
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

class PathBitmapLoader(
    context: Context,
    pictureShareSaver: PictureShareSaver,
    schedulersWrapper: SchedulersWrapper
) : PictureShareLoader<ThumbnailLoader.ThumbnailParams>(context, pictureShareSaver, schedulersWrapper),
    ThumbnailLoader {

    /**
     * Stays null until setThumbnail is called.
     */
    private var imagePath: String? = null

    private fun loadBitmap(): Maybe<Bitmap> {
        return Maybe.of(BitmapLoader.loadBitmap(imagePath))
    }

    /**
     * The path is stored before the inherited cache is cleared, so any load after the clear reads
     * the new path.
     */
    override fun setThumbnail(path: String?) {
        imagePath = path
        clearCache()
    }

    /**
     * The params are ignored, and the path is read at subscription time, so calling setThumbnail
     * between creating and subscribing changes which image loads.
     */
    override fun renderImage(params: ThumbnailLoader.ThumbnailParams): Single<Maybe<Bitmap>> {
        return Single.fromCallable { loadBitmap() }
    }
}
