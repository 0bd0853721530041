package com.torrodex.coach.articles.tls

import android.content.Context
import com.torrodex.coach.articles.security.TlsEnabling
import com.torrodex.coach.articles.rb0.a
import com.torrodex.coach.articles.s21.b
import javax.net.ssl.SSLContext

class TlsEnabler(private val context: Context) : TlsEnabling {

    override fun enable(): b {
        return b.C { enableTls12() }
    }


    private fun enableTls12() {
        a.a(context.applicationContext)

        val enabled: Array<String> = SSLContext.getDefault().defaultSSLParameters.protocols

        // Returns early when the default context already offers TLS 1.2 or 1.3.
        if ("TLSv1.2" in enabled || "TLSv1.3" in enabled) return

        // Neither TLS 1.2 nor 1.3 is enabled by default: set up a TLS 1.2 context explicitly.
        val sslContext = SSLContext.getInstance("TLSv1.2")
        // Null arguments select the default key managers, trust managers and random source.
        sslContext.init(null, null, null)
        sslContext.createSSLEngine()
    }
}
