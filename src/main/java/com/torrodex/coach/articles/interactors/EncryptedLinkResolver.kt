/*
 * Resolves a link by decrypting it. The decrypted form is kept only when the file store reports it
 * readable; otherwise the original link comes back unchanged.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.contract.Cipher
import com.torrodex.coach.articles.contract.FileStore
import io.reactivex.Single

class EncryptedLinkResolver(private val nameEncryptor: Cipher,
                            private val filesApi: FileStore) : LinkResolver {

    private fun decryptLink(link: String): String {
        val decrypted = nameEncryptor.decrypt(link)
        return if (filesApi.isReadable(decrypted)) decrypted else link
    }

    /**
     * fromCallable defers the decrypt and file check until subscription. A thrown exception
     * reaches the subscriber as an error.
     */
    override fun resolveLink(link: String): Single<String> {
        return Single.fromCallable { decryptLink(link) }
    }
}
