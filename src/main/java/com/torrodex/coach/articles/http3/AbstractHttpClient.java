/*
 * Base for HTTP clients that copies its settings from a ClientBuilder when it is constructed. Its
 * execute runs in two phases: prepare runs only if preEnabled is set, then run always follows.
 * Subclasses supply both phases and read the protected fields directly. The builder's interceptor
 * lists are assigned by reference, not copied, so the client and the builder share the same list
 * objects.
 */
package com.torrodex.coach.articles.http3;

import android.content.Context;

import com.huawei.location.lite.common.report.ReportBuilder;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public abstract class AbstractHttpClient implements HttpClient {
    /**
     * Read once when the class loads and shared by every subclass instance.
     */
    protected static final int cpuCount = Runtime.getRuntime().availableProcessors();
    protected Context context;
    protected int connectTimeout;
    protected int readTimeout;
    protected int writeTimeout;
    protected int callTimeout;
    protected SSLSocketFactory sslSocketFactory;
    protected X509TrustManager trustManager;
    protected HostnameVerifier hostnameVerifier;
    protected Proxy proxy;
    protected boolean preEnabled;
    protected boolean retryEnabled;
    protected boolean cacheEnabled;
    protected boolean logEnabled;
    protected ReportBuilder reportBuilder;
    protected List<Interceptor2> interceptors;
    protected List<Interceptor2> networkInterceptors;

    public AbstractHttpClient(ClientBuilder builder, Context context) {
        this.context = context;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.callTimeout = builder.callTimeout;
        sslSocketFactory = builder.sslSocketFactory;
        trustManager = builder.trustManager;
        hostnameVerifier = builder.hostnameVerifier;
        proxy = builder.proxy;
        this.preEnabled = builder.preEnabled;
        this.retryEnabled = builder.retryEnabled;
        this.cacheEnabled = builder.cacheEnabled;
        this.logEnabled = builder.logEnabled;
        reportBuilder = builder.reportBuilder;
        this.interceptors = builder.interceptors;
        // A null list from the builder is replaced by an empty one, so subclasses can iterate
        // interceptors without a null check; networkInterceptors is stored exactly as given.
        if (interceptors == null) {
            interceptors = new ArrayList<>(8);
        }
        this.networkInterceptors = builder.networkInterceptors;
    }


    @Override
    public void execute() {
        // When preEnabled is true, prepare runs in the same call and always before run.
        if (preEnabled) {
            prepare();
        }
        run();
    }

    public ReportBuilder getReportBuilder() {
        return reportBuilder;
    }

    protected abstract void prepare();

    protected abstract void run();
}
