package com.torrodex.coach.domain.entities.media

/**
 * Where a downloaded media file is kept: the session cache, the cache for other files, or the
 * public images folder.
 */
enum class MediaDataType {
    SESSION_CACHE,
    OTHER_CACHE,
    IMAGES_PUBLIC
}
