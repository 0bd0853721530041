/*
 * Collects client settings with defaults, which AbstractHttpClient's constructor copies field by
 * field; the three setters return the same builder, so calls chain.
 */
package com.torrodex.coach.articles.http3;

import com.huawei.location.lite.common.report.ReportBuilder;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class ClientBuilder {
    /**
     * 10 * 1000 gives 10000; writeTimeout has no initializer, so it keeps Java's default of 0.
     */
    int connectTimeout = 10 * 1000;
    int readTimeout = 10 * 1000;
    int writeTimeout;
    int callTimeout = 10 * 1000;
    boolean logEnabled = true;
    boolean cacheEnabled = true;
    /**
     * All four flags start true; preEnabled makes AbstractHttpClient.execute call prepare before
     * run.
     */
    boolean preEnabled = true;
    boolean retryEnabled = true;
    SSLSocketFactory sslSocketFactory;
    X509TrustManager trustManager;
    HostnameVerifier hostnameVerifier;
    Proxy proxy;
    ReportBuilder reportBuilder;
    /**
     * Both lists start empty but non-null, so a client built from default settings gets empty
     * lists.
     */
    List<Interceptor2> interceptors = new ArrayList<>(4);
    List<Interceptor2> networkInterceptors = new ArrayList<>(4);

    public ClientBuilder setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
        return this;
    }

    public ClientBuilder setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public ClientBuilder setPreEnabled(boolean preEnabled) {
        this.preEnabled = preEnabled;
        return this;
    }
}
