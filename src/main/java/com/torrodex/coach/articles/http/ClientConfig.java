/*
 * Holds the OkHttp client and the executor that every call runs on, and creates call factories
 * from them. A Builder fills in defaults for anything left unset. createCallFactory also installs
 * a connectivity checker on the NetworkMonitor singleton, which OkHttpCallFactory reads before
 * each request. Call it before issuing any call.
 */
package com.torrodex.coach.articles.http;

import android.content.Context;

import com.torrodex.coach.articles.connectivity.ConnectivityChecker;
import com.torrodex.coach.articles.connectivity.NetworkMonitor;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

@SuppressWarnings({"WeakerAccess", "UnusedReturnValue", "unused"})
public class ClientConfig {
    private OkHttpClient client;
    private Executor callbackExecutor;

    private ClientConfig(OkHttpClient cli, Executor callbackOn) {
        client = cli;
        callbackExecutor = callbackOn;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public CallFactory createCallFactory(Context context) {
        // registers the checker consulted before every call
        ConnectivityChecker connectivityInfo = ConnectivityChecker.create(context);
        NetworkMonitor.getInstance().setConnectivityChecker(connectivityInfo);
        // The provider reads the client and executor back through the getters, so the factory
        // shares this config's client and its connection pool.
        return CallFactory.CallFactoryProvider.create(this);
    }

    public Executor getCallbackExecutor() {
        return callbackExecutor;
    }

    public static final class Builder {
        OkHttpClient client;
        Executor callbackExecutor;

        /**
         * Unset fields, or fields explicitly set to null, fall back to defaults at build time. For
         * example, new Builder().setClient(null).build() still gets a fresh OkHttpClient and
         * CallbackExecutors.DEFAULT's executor.
         */
        public ClientConfig build() {
            if (client == null) {
                client = new OkHttpClient();
            }

            if (callbackExecutor == null) {
                callbackExecutor = CallbackExecutors.DEFAULT.get();
            }

            return new ClientConfig(client, callbackExecutor);
        }

        /**
         * Setters return the builder so that calls can be chained before build().
         */
        public Builder setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder setCallbackExecutor(Executor executor) {
            this.callbackExecutor = executor;
            return this;
        }
    }
}
