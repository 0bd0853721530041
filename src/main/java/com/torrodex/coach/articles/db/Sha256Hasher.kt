/*
 * Hashes strings with SHA-256 over their UTF-8 bytes and renders the 32-byte digest as 64
 * lowercase hex characters. If the platform has no SHA-256 provider, it logs an error and returns
 * null.
 */
package com.torrodex.coach.articles.db

import com.torrodex.coach.articles.featurestorage.SdkLogger
import com.torrodex.coach.articles.t9.Logging
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

internal class Sha256Hasher : Hasher {

    override fun hash(input: String): String? {
        return try {
            MessageDigest.getInstance("SHA-256")
                .apply { update(input.toByteArray()) }
                .digest()
                .joinToString(separator = "", transform = HexByteFormatter::formatByte)
        } catch (e: NoSuchAlgorithmException) {
            Logging.logger().log(SdkLogger.Level.ERROR, SdkLogger.Target.USER, "Cannot generate SHA-256 hash.", e)
            null
        }
    }

    private object HexByteFormatter {

        fun formatByte(byte: Byte): CharSequence {
            // Gives two-digit zero-padded hex per byte, with negative bytes taken as unsigned: 10
            // becomes 0a and -1 becomes ff; Locale.US keeps the digits ASCII.
            return String.format(Locale.US, "%02x", byte)
        }
    }

    companion object
}
