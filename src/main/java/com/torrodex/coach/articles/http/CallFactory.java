/*
 * Declares the asynchronous call entry point, which returns a Play services Task of HttpResult,
 * and a provider that builds the OkHttp-backed implementation from a ClientConfig.
 */
package com.torrodex.coach.articles.http;

import com.google.android.gms.tasks.Task;

@SuppressWarnings("unused")
public interface CallFactory {
    Task<HttpResult> newCall(HttpRequest request);

    class CallFactoryProvider {
        static CallFactory create(ClientConfig config) {
            return new OkHttpCallFactory(config.getClient(), config.getCallbackExecutor());
        }
    }
}
