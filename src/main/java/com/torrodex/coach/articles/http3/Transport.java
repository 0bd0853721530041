/*
 * Sends one HttpRequest and returns its HttpResponse, failing with IOException or either of the
 * module's error types.
 */
package com.torrodex.coach.articles.http3;

import com.torrodex.coach.articles.requests.HttpRequest;
import com.torrodex.coach.articles.errors8.DetailedError;
import com.torrodex.coach.articles.errors8.SimpleError;

import java.io.IOException;

/**
* Used in RealInterceptorChain.
*/
public interface Transport {
    HttpResponse send(HttpRequest request) throws DetailedError, SimpleError, IOException;
}
