/*
 * One step of a request pipeline: an interceptor receives a Chain, reads its request, and calls
 * proceed with a request to get the response.
 */
package com.torrodex.coach.articles.http3;

import com.torrodex.coach.articles.requests.HttpRequest;
import com.torrodex.coach.articles.errors8.DetailedError;
import com.torrodex.coach.articles.errors8.SimpleError;

import java.io.IOException;

public interface Interceptor2 {
	HttpResponse intercept(Chain chain) throws IOException, SimpleError, DetailedError;

	interface Chain {
		HttpRequest request();
		HttpResponse proceed(HttpRequest request) throws IOException, SimpleError, DetailedError;
	}
}
