package com.torrodex.coach.articles.storage2

import com.torrodex.coach.articles.contract.Cipher
import com.torrodex.coach.articles.contract.Titled
import java.io.File
import java.security.MessageDigest

class SessionFileNamer(private val sessionDirNameProvider: Titled) : Cipher {

    companion object

    private val sessionDir: String
        get() = sessionDirNameProvider.title


    override fun decrypt(input: String): String =
        hashName(input, uriPrefix = true)

    override fun encrypt(input: String): String =
        hashName(input, uriPrefix = false)

    private fun toHex(data: ByteArray): String {
        val buf = StringBuilder()
        for (i in data.indices) {
            // Shifting with ushr and then masking with 0x0F keeps only the high nibble, even for
            // negative bytes. For example, -1 becomes 0xFFFFFFFF, shifts to 0x0FFFFFFF and masks
            // to 15, which is written as 'f'.
            val high = data[i].toInt().ushr(4) and 0x0F
            buf.append(if (high in 0..9) ('0' + high) else ('a' + high - 10))
            val low = data[i].toInt() and 0x0F
            buf.append(if (low in 0..9) ('0' + low) else ('a' + low - 10))
        }
        return buf.toString()
    }

    private fun hashName(name: String, uriPrefix: Boolean): String {
        // make sure the session directory exists
        val dir = File(sessionDir)
        if (!dir.exists()) dir.mkdirs()
        val instance: MessageDigest = MessageDigest.getInstance("SHA-1")
        val nameBytes = name.toByteArray(Charsets.UTF_8)
        instance.update(nameBytes, 0, nameBytes.size)
        // The 20-byte digest becomes 40 lowercase hex characters, appended directly after the
        // directory name with no separator.
        return (if (uriPrefix) "file://" else "") + sessionDir + toHex(instance.digest())
    }

}
