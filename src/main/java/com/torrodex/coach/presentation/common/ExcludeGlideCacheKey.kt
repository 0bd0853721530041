/*
 * Glide cache key that feeds only its creation time into the disk-cache digest. The URL never
 * affects that digest, so keys made at different milliseconds miss each other's cached entries.
 */
package com.torrodex.coach.presentation.common

import com.bumptech.glide.load.Key
import java.nio.ByteBuffer
import java.security.MessageDigest
import org.joda.time.DateTimeUtils

data class ExcludeGlideCacheKey(val url: String, val time: Long = DateTimeUtils.currentTimeMillis()) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The 8-byte long fills the start of a 32-byte buffer, and the zero tail is hashed too.
        messageDigest.update(ByteBuffer.allocate(32).putLong(time).array())
    }
}
