/*
 * Models an outgoing request as an abstract step that produces an OkHttp Request.Builder, which
 * OkHttpCallFactory builds and executes. Each subclass wraps a caller-supplied request object and
 * gets a builder for it through RequestHolder. GetRequest returns that builder unchanged.
 * PostRequest also converts the object into a body with the factory's request-body converter and
 * attaches it through applyBody. PutRequest overrides applyBody to attach the same body with PUT.
 */
package com.torrodex.coach.articles.http;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;

@SuppressWarnings({"WeakerAccess", "unchecked"})
public abstract class HttpRequest<HttpsRequest> {
    // Set by each subclass constructor; this is the object handed to both RequestHolder and the
    // body converter.
    HttpsRequest request;

    public HttpRequest() {
    }

    abstract Request.Builder buildRequest();

    // Inherits PostRequest's body conversion unchanged; only the HTTP method chosen in applyBody
    // differs.
    public static class PutRequest<HttpsRequest> extends PostRequest {

        public PutRequest(HttpsRequest request, Converter.ConverterFactory requestBodyAdapter) {
            super(request, requestBodyAdapter);
        }

        @Override
        public Request.Builder applyBody(Request.Builder builder, RequestBody body) {
            builder.put(body);
            return builder;
        }
    }

    public static class PostRequest<HttpsRequest> extends HttpRequest {
        Converter.ConverterFactory adapter;

        public PostRequest(HttpsRequest request, Converter.ConverterFactory requestBodyAdapter) {
            super();
            initialize(request, requestBodyAdapter);

        }

        private void initialize(HttpsRequest request, Converter.ConverterFactory requestBodyAdapter) {
            this.request = request;
            this.adapter = requestBodyAdapter;
        }

        @Override
        public Request.Builder buildRequest() {

            Request.Builder requestBuilder = RequestHolder.wrap(this.request).createBuilder();
            try {

                // A factory that yields no converter fails fast with IllegalArgumentException,
                // before any body is built.
                if (adapter.requestBodyConverter() == null) {
                    throw new IllegalArgumentException("RequestBodyAdapter should not be null.");
                }
                RequestBody body = adapter.requestBodyConverter().convert(request);

                return applyBody(requestBuilder, body);

            } catch (IOException e) {
                // buildRequest declares no checked exceptions, so a conversion IOException is
                // rethrown unchecked. Inside OkHttpCallFactory, this fails the Task directly
                // instead of becoming a RequestException.
                throw new RuntimeException(e);
            }

        }

        /**
         * Hook called last in buildRequest; subclasses override it to choose the method that
         * carries the body.
         */
        public Request.Builder applyBody(Request.Builder builder, RequestBody body) {
            builder.post(body);
            return builder;
        }
    }

    public static class GetRequest<HttpsRequest> extends HttpRequest {

        public GetRequest(HttpsRequest request) {
            this.request = request;
        }

        @Override
        public Request.Builder buildRequest() {
            RequestHolder requestHolder = RequestHolder.wrap(request);
            return requestHolder.createBuilder();
        }
    }
}
