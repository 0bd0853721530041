/*
 * Turns an input string into a file path or file URI whose file name is the SHA-1 hex digest of
 * the input, placed in a directory chosen by media type. Both public methods share one private
 * encrypt, which makes sure the directory exists, hashes the input and joins the parts. The same
 * input and type therefore always map to the same name.
 */
package com.torrodex.coach.device.fs

import com.torrodex.coach.domain.entities.media.MediaDataType
import com.torrodex.coach.domain.gateways.FileNameEncryptor
import toothpick.InjectConstructor
import java.io.File
import java.security.MessageDigest

@InjectConstructor
class FileNameEncryptorImplementation(
    private val sessionDirNameProvider: SessionCacheDirProvider,
    private val imagesDirNameProvider: FinishProgramImageDirProvider
) : FileNameEncryptor {
    override fun encrypt(type: MediaDataType, input: String): String {
        return encrypt(type, input, false)
    }

    override fun getContentUri(type: MediaDataType, input: String): String {
        return encrypt(type, input, true)
    }

    companion object {
        private const val SHA1 = "SHA-1"
        private const val JPG_EXTENSION = ".jpg"
        private const val FILE_URI_PREFIX = "file://"
    }

    private fun encrypt(type: MediaDataType, input: String, addUriPrefix: Boolean): String {
        // The directory is created here, so callers can write to the returned path straight away.
        File(getDir(type)).also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }

        val md = MessageDigest.getInstance(SHA1)
        md.update(input.toByteArray(Charsets.UTF_8))

        val sha1hash = md.digest()
        // The hex digest is appended directly to the directory string with no separator added, so
        // the provider's string decides whether a slash comes between. Only IMAGES_PUBLIC names
        // get ".jpg".
        return ((if (addUriPrefix) FILE_URI_PREFIX else "") + getDir(type)) +
                convertToHex(sha1hash) +
                if (type == MediaDataType.IMAGES_PUBLIC) JPG_EXTENSION else ""
    }

    /**
     * Writes each byte as two lowercase hex digits, high nibble first; a 20-byte SHA-1 digest
     * gives 40 characters.
     */
    private fun convertToHex(data: ByteArray): String {
        val buf = StringBuilder()
        for (dataByte in data) {
            // For byte 0xAF the high nibble is 10, written as 'a', and on the second pass the low
            // nibble 15 is written as 'f'.
            var halfByte = dataByte.toInt().ushr(4) and 0x0F
            var twoHalfByte = 0
            do {
                buf.append(
                    if (0 <= halfByte && halfByte <= 9) (48 + halfByte).toChar()
                    else ('a' + (halfByte - 10)).toChar()
                )
                halfByte = dataByte.toInt() and 0x0F
            } while (twoHalfByte++ < 1)
        }
        return buf.toString()
    }

    private fun getDir(type: MediaDataType): String =
        when (type) {
            // Both cache types resolve to the session directory.
            MediaDataType.SESSION_CACHE,
            MediaDataType.OTHER_CACHE -> sessionDirNameProvider.getDir()
            MediaDataType.IMAGES_PUBLIC -> imagesDirNameProvider.getDir()
        }
}
