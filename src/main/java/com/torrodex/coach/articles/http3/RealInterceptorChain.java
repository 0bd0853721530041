/*
 * Each chain object fixes one position in the interceptor list. proceed builds the next link one
 * index further, carrying the new request, and hands it to the current interceptor. That
 * interceptor can call proceed again to go one step deeper. Client, list and transport pass
 * unchanged to every link, so all links share one transport.
 */
package com.torrodex.coach.articles.http3;

import com.torrodex.coach.articles.requests.HttpRequest;
import com.torrodex.coach.articles.errors8.DetailedError;
import com.torrodex.coach.articles.errors8.ErrorCodes;
import com.torrodex.coach.articles.errors8.SimpleError;

import java.io.IOException;
import java.util.List;

/**
 * Passes a request through the interceptors, starting at the given index.
 */
public class RealInterceptorChain implements Interceptor2.Chain {
    private HttpClient client;
    private HttpRequest request;
    private List<Interceptor2> interceptors;
    private int index;
    private Transport transport;

    public RealInterceptorChain(HttpClient client, HttpRequest request, List<Interceptor2> interceptors, int index, Transport transport) {
        this.client = client;
        this.request = request;
        this.interceptors = interceptors;
        this.index = index;
        this.transport = transport;
    }

    @Override
    public HttpResponse proceed(HttpRequest request) throws IOException, SimpleError, DetailedError {
        // Going past the last interceptor is an error, so the final interceptor must return a
        // response without calling proceed; with three interceptors, index 3 throws.
        if (index >= interceptors.size()) throw new AssertionError();

        // Set up next interceptor(s) recursively
        RealInterceptorChain nextChain = new RealInterceptorChain(client, request, interceptors, index + 1, transport);

        // Run current interceptor
        HttpResponse response = interceptors.get(index).intercept(nextChain);
        // A null from an interceptor becomes a SimpleError built from code 10307 instead of
        // reaching the caller.
        if (response == null) throw new SimpleError(ErrorCodes.of(10307));
        return response;
    }

    public Transport getTransport() {
        return transport;
    }

    /**
     * Gets last updated request.
     */
    @Override
    public HttpRequest request() {
        // This is the request the link was built with, which is the one passed to the previous
        // proceed call.
        return request;
    }
}
