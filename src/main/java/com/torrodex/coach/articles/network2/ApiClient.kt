/*
 * Assembles, once in init, the OkHttpClient exposed as httpClient. The builder passes in order
 * through the authentication hook, the API key, user agent, gzip and logging interceptors, a write
 * timeout, the optional customizer and, on old Android versions, a TLS 1.2 setup. The companion
 * also chooses the base URL for an environment.
 */
package com.torrodex.coach.articles.network2

import android.os.Build
import com.torrodex.coach.sportstrackingdata.parser.transformers.GzipRequestInterceptor
import com.torrodex.coach.articles.logger.AppLogger
import com.torrodex.coach.articles.mapper.Mapper
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.config.StdLogLevel
import com.torrodex.coach.sportstrackingdata.config.StdSchedulers
import com.torrodex.coach.sportstrackingdata.config.UserAgentConfig
import java.security.KeyStore
import java.util.Arrays
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Builds the OkHttp client with the API key, user agent, gzip and logging interceptors
 */
internal class ApiClient(
        val mapper: Mapper,
        val schedulers: StdSchedulers,
        private val apiKey: String,
        private val userAgentConfig: UserAgentConfig,
        val environment: StdManager.Environment,
        private val authenticationOkHttpBuilder: (OkHttpClient.Builder) -> Unit,
        private val logger: AppLogger,
        private val customizer: ((OkHttpClient.Builder) -> Unit)? = null
) {

    //region Networking
    val httpClient: OkHttpClient
    //endregion

    //region Lifecycle
    init {
        val okHttpBuilder = OkHttpClient.Builder()

        // Runs first, so interceptors added by the hook come before those below.
        authenticationOkHttpBuilder(okHttpBuilder)

        val apiKeyInterceptor = ApiKeyInterceptor(apiKey = apiKey)
        okHttpBuilder.addInterceptor(apiKeyInterceptor)

        val userAgentInterceptor = UserAgentInterceptor(userAgentConfig = userAgentConfig)
        okHttpBuilder.addInterceptor(userAgentInterceptor)

        val gzipRequestInterceptor = GzipRequestInterceptor()
        okHttpBuilder.addInterceptor(gzipRequestInterceptor)

        // Interceptors run in the order added, so this logger sees the request after the key, user
        // agent and gzip steps.
        val loggerInterceptor = HttpLoggingInterceptor(NetworkLogger())

        loggerInterceptor.level(logger.httpLogLevel())
        okHttpBuilder.addInterceptor(loggerInterceptor)

        // Connect and read timeouts keep the builder's values unless the customizer sets them.
        okHttpBuilder.writeTimeout(15, TimeUnit.SECONDS)

        // Runs after the defaults so it can override them, but before enableTls12, which on old
        // devices replaces any socket factory or connection specs it set.
        customizer?.invoke(okHttpBuilder)

        // The return value is not needed, because builder methods change this builder and return
        // it.
        enableTls12(okHttpBuilder)

        httpClient = okHttpBuilder.build()
    }
    //endregion


    inner class NetworkLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            // Each HTTP log line goes to the app logger under the StdHttp tag.
            logger.log("StdHttp", StdLogLevel.NONE) { message }
        }
    }

    companion object {

        // Enables TLS 1.2 below API 22; any failure leaves the builder unchanged
        private fun enableTls12(okHttpBuilder: OkHttpClient.Builder): OkHttpClient.Builder {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                try {
                    val sc = SSLContext.getInstance("TLSv1.2")
                    sc.init(null, null, null)

                    val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    trustManagerFactory.init(null as KeyStore?)
                    val trustManagers = trustManagerFactory.trustManagers
                    // Needs exactly one default trust manager of X509 type; otherwise check throws
                    // IllegalStateException, which the catch absorbs.
                    check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) { "Unexpected default trust managers:" + Arrays.toString(trustManagers) }
                    val trustManager = trustManagers[0] as X509TrustManager

                    val client = okHttpBuilder
                            .sslSocketFactory(Tls12SocketFactory(sc.socketFactory), trustManager)
                    // As the only spec in the list, it limits these devices to TLS 1.2 and plain
                    // http is not allowed.
                    val cs = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                            .tlsVersions(TlsVersion.TLS_1_2)
                            .build()

                    val specs = ArrayList<ConnectionSpec>()
                    specs.add(cs)

                    return client.connectionSpecs(specs)
                } catch (ignore: Exception) {
                }

            }

            return okHttpBuilder
        }

        fun resolveBaseUrl(environment: StdManager.Environment): String {
            // A coach.servers system property overrides the environment, so a value S yields
            // S/sportstrackingdata/. The trailing slash lets Retrofit append relative paths
            // beneath it.
            System.getProperty("coach.servers")?.let { return "$it/sportstrackingdata/" }
            return when (environment) {
                StdManager.Environment.PREPROD -> "https://api.preprod.tracking.example/sportstrackingdata/"
                StdManager.Environment.PROD -> "https://api.tracking.example/sportstrackingdata/"
            }
        }
    }

}
