package com.torrodex.coach.articles.http2

import android.os.Build
import com.torrodex.coach.articles.support.lazyLogger
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import org.slf4j.Logger

@Suppress("unused")
object HttpClients {
    internal val logger: Logger by lazyLogger("DcOkHttp")

    /**
     * newBuilder() shares the base client's connection pool and dispatcher, so derived clients
     * reuse connections and threads; only the customizer's changes differ.
     */
    private fun customizeClient(client: OkHttpClient, customizer: (OkHttpClient.Builder) -> Unit): OkHttpClient {
        val builder = client.newBuilder()
        customizer(builder)
        return builder.build()
    }

    /**
     * Built once, on first use by newClient; every client made afterwards derives from this single
     * instance.
     */
    private val client by lazy(DefaultClient)

    /**
     * Configure TLS 1.2 on Android before LOLLIPOP_MR1 (API 22)
     */
    @Suppress("MayBeConstant", "deprecation")
    private fun setupTls(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // On API 22 and above the builder is returned unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                val sc = SSLContext.getInstance("TLSv1.2")
                // Null key managers, trust managers and random source select the platform
                // defaults.
                sc.init(null, null, null)

                val trustManagerFactory: TrustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                trustManagerFactory.init(null as KeyStore?)
                val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
                // The sslSocketFactory overload needs one X509TrustManager. Throwing here skips
                // the rest and lands in the catch below, so no TLS change is applied.
                if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                    throw IllegalStateException("Unexpected default trust managers:" + trustManagers.contentToString())
                } else {
                    val trustManager = trustManagers[0] as X509TrustManager
                    builder.sslSocketFactory(Tls12SocketFactory(sc.socketFactory), trustManager)
                }

                // Keeps the MODERN_TLS cipher suites but allows only TLS 1.2.
                val cs = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build()

                // The TLS 1.2 spec comes first; MODERN_TLS is the fallback. CLEARTEXT keeps plain
                // http URLs usable, which OkHttp rejects when no cleartext spec is listed.
                val specs: MutableList<ConnectionSpec> = ArrayList()
                specs.add(cs)
                specs.add(ConnectionSpec.MODERN_TLS)
                specs.add(ConnectionSpec.CLEARTEXT)

                builder.connectionSpecs(specs)
            } catch (exc: Exception) {
                logger.error("Error while setting TLS 1.2", exc)
            }
        }
        return builder
    }

    /**
     * Create new HTTP client based on the default client
     * @param tag client HTTP log tag
     * @param logLevel log level
     * @param body HTTP client customization
     */
    fun newClient(
        tag: String,
        logLevel: LogLevel2 = LogLevel2.NONE,
        body: (OkHttpClient.Builder) -> Unit = NoOpCustomizer::configure
    ): OkHttpClient {
        // Each call builds a new client. The caller's body runs first, then logging and TLS are
        // applied on top of it.
        return customizeClient(client, LoggingCustomizer(body, tag, logLevel)::customize)
    }

    /**
     * Logging level written to [logger]
     */
    enum class LogLevel2 {
        /**
         * Logs request and response lines and their respective headers and bodies (if present).
         *
         *
         * Example:
         * <pre>`--> POST /greeting http/1.1
         * Host: example.com
         * Content-Type: plain/text
         * Content-Length: 3
         *
         * Hi?
         * --> END GET
         *
         * <-- 200 OK (22ms)
         * Content-Type: plain/text
         * Content-Length: 6
         *
         * Hello!
         * <-- END HTTP
        `</pre> *
         */
        BODY,

        /**
         * Logs request and response lines and their respective headers.
         *
         *
         * Example:
         * <pre>`--> POST /greeting http/1.1
         * Host: example.com
         * Content-Type: plain/text
         * Content-Length: 3
         * --> END POST
         *
         * <-- 200 OK (22ms)
         * Content-Type: plain/text
         * Content-Length: 6
         * <-- END HTTP
        `</pre> *
         */
        HEADERS,

        /**
         * Logs request and response lines.
         *
         *
         * Example:
         * <pre>`--> POST /greeting http/1.1 (3-byte body)
         *
         * <-- 200 OK (22ms, 6-byte body)
        `</pre> *
         */
        BASIC,

        /** No logs. */
        NONE;

        /**
         * The when is exhaustive, so a new constant needs its own branch here.
         */
        fun toHttpLevel(): HttpLoggingInterceptor.Level {
            return when (this) {
                BODY -> HttpLoggingInterceptor.Level.BODY
                HEADERS -> HttpLoggingInterceptor.Level.HEADERS
                BASIC -> HttpLoggingInterceptor.Level.BASIC
                NONE -> HttpLoggingInterceptor.Level.NONE
            }
        }
    }

    private object DefaultClient : () -> OkHttpClient {
        override fun invoke(): OkHttpClient {
            return OkHttpClient.Builder().build()
        }
    }

    private object NoOpCustomizer {
        fun configure(builder: OkHttpClient.Builder) {
        }
    }

    private class LoggingCustomizer(
        private val body: (OkHttpClient.Builder) -> Unit,
        private val tag: String,
        private val logLevel: LogLevel2
    ) {
        /**
         * Order matters. The logging interceptor is added after the caller's interceptors, so it
         * logs requests as they modified them. setupTls runs last and overrides any socket factory
         * or connection specs the caller set on older APIs.
         */
        fun customize(builder: OkHttpClient.Builder) {
            body(builder)
            val interceptor = HttpLoggingInterceptor(Slf4jHttpLogger(tag))
            interceptor.level = logLevel.toHttpLevel()
            builder.addInterceptor(interceptor)
            setupTls(builder)
        }
    }
}
