/*
 * Contract for a client that yields a Transport, lists its interceptors, and executes.
 */
package com.torrodex.coach.articles.http3;

import com.torrodex.coach.articles.errors8.DetailedError;

import java.util.List;

public interface HttpClient {
    Transport call() throws DetailedError;

    List<Interceptor2> getInterceptors();

    void execute();
}
