/*
 * Wraps another SSL socket factory so that the sockets it creates allow only TLS 1.2. Every
 * createSocket overload delegates to the wrapped factory with unchanged arguments and passes the
 * result through applyProtocols. Cipher suite queries go straight to the wrapped factory.
 * HttpClients.setupTls installs it on Android below API 22.
 */
package com.torrodex.coach.articles.http2

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class Tls12SocketFactory(private val base: SSLSocketFactory) : SSLSocketFactory() {

    companion object {
        /**
         * Assigned as the whole enabled list, so older protocol versions are switched off rather
         * than TLS 1.2 being added to them.
         */
        private val ENABLED_PROTOCOLS = arrayOf("TLSv1.2")
    }

    @Throws(IOException::class)
    override fun createSocket(
        s: Socket?, host: String?, port: Int,
        autoClose: Boolean
    ): Socket {
        // Layers TLS over the existing socket s; autoClose decides whether closing the result also
        // closes s.
        return applyProtocols(base.createSocket(s, host, port, autoClose))
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return base.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return base.supportedCipherSuites
    }

    @Throws(IOException::class)
    override fun createSocket(host: String?, port: Int): Socket {
        return applyProtocols(base.createSocket(host, port))
    }

    override fun createSocket(
        host: String?,
        port: Int,
        localHost: InetAddress?,
        localPort: Int
    ): Socket {
        return applyProtocols(
            base.createSocket(
                host,
                port,
                localHost,
                localPort
            )
        )
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress?, port: Int): Socket {
        return applyProtocols(base.createSocket(host, port))
    }

    override fun createSocket(
        address: InetAddress?,
        port: Int,
        localAddress: InetAddress?,
        localPort: Int
    ): Socket {
        return applyProtocols(
            base.createSocket(
                address,
                port,
                localAddress,
                localPort
            )
        )
    }

    private fun applyProtocols(s: Socket): Socket {
        // Non-SSL sockets pass through unchanged, and the same socket instance is returned.
        if (s is SSLSocket) s.enabledProtocols = ENABLED_PROTOCOLS
        return s
    }

}
