package com.torrodex.coach.domain.entities.media

/**
 * Where a downloaded file is kept: public images, session media cache, or any other cached file.
 */
enum class MediaDataType {
    IMAGES_PUBLIC,
    SESSION_CACHE,
    OTHER_CACHE
}
