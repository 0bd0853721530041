/*
 * Wraps another SSLSocketFactory so the sockets it hands out are limited to TLSv1.2. Cipher-suite
 * queries go straight to base. Each createSocket overload calls the matching overload on base and
 * passes the result through enableProtocols, so the restriction is applied in one place.
 */
package com.torrodex.coach.articles.network2

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Restricts the sockets created by [base] to TLS v1.2.
 */
class Tls12SocketFactory(private val base: SSLSocketFactory) : SSLSocketFactory() {
    private val protocols = arrayOf("TLSv1.2")

    override fun getDefaultCipherSuites(): Array<String> = base.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = base.supportedCipherSuites
    override fun createSocket(socket: Socket, host: String, port: Int, autoClose: Boolean): Socket? =
        enableProtocols(base.createSocket(socket, host, port, autoClose))

    override fun createSocket(host: String, port: Int): Socket =
        enableProtocols(base.createSocket(host, port))

    override fun createSocket(
        host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        enableProtocols(base.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int): Socket =
        enableProtocols(base.createSocket(host, port))

    override fun createSocket(
        host: InetAddress, port: Int, localHost: InetAddress, localPort: Int): Socket? =
        enableProtocols(base.createSocket(host, port, localHost, localPort))

    private fun enableProtocols(socket: Socket): Socket {
        // Only SSLSocket instances are changed, and any other socket comes back exactly as base
        // made it. The shared protocols array replaces whatever base had enabled, so a peer
        // without TLSv1.2 cannot complete a handshake.
        if (socket is SSLSocket) socket.enabledProtocols = protocols
        return socket
    }
}
