package com.torrodex.coach.domain.entities.media

/**
 * Where a downloaded media file is kept: public images, the session cache or the other cache.
 */
enum class MediaDataType {
    IMAGES_PUBLIC,
    SESSION_CACHE,
    OTHER_CACHE
}
