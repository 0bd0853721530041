/*
 * Wraps an arbitrary request object so that HttpRequest subclasses can get an OkHttp
 * Request.Builder for it through RequestBuilders.newBuilder.
 */
package com.torrodex.coach.articles.http;

import okhttp3.Request;

class RequestHolder<HttpsRequest> {
    private HttpsRequest request;

    private RequestHolder(HttpsRequest request) {
        this.request = request;
    }

    static <HttpsRequest> RequestHolder wrap(HttpsRequest request) {
        return new RequestHolder<HttpsRequest>(request);
    }

    Request.Builder createBuilder() {
        return RequestBuilders.newBuilder(request);
    }
}
