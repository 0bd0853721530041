/*
 * Runs a TLS setup step lazily inside an RxJava Completable: it calls ProviderInstaller.a, then
 * stops if the default SSL parameters already enable TLS 1.2 or 1.3.
 */
package com.torrodex.coach.articles.tls

import android.content.Context
import com.torrodex.coach.articles.security.TlsEnabling
import com.google.android.gms.security.ProviderInstaller
import io.reactivex.Completable
import javax.net.ssl.SSLContext

class TlsEnabler(private val context: Context) : TlsEnabling {

    /**
     * fromAction defers the step until subscription and reports any thrown exception through
     * onError.
     */
    override fun enable(): Completable {
        return Completable.fromAction { enableTls12() }
    }


    private fun enableTls12() {
        ProviderInstaller.a(context.applicationContext)

        val enabled: Array<String> = SSLContext.getDefault().defaultSSLParameters.protocols

        if ("TLSv1.2" in enabled || "TLSv1.3" in enabled) return

        // Neither TLS 1.2 nor 1.3 is enabled by default: set up a TLS 1.2 context explicitly.
        val sslContext = SSLContext.getInstance("TLSv1.2")
        sslContext.init(null, null, null)
        sslContext.createSSLEngine()
    }
}
