/*
 * Contract for one HTTP exchange: open a connection for a request, extract an error from a
 * connection, and turn a connection into a RequestResponse.
 */
package com.torrodex.coach.articles.requesthandlers;

import com.torrodex.coach.articles.requests.NetworkRequest2;
import com.instabug.library.networkv2.RequestResponse;

import java.io.IOException;
import java.net.HttpURLConnection;

public interface HttpRequestHandler {

	HttpURLConnection openConnection(NetworkRequest2 networkRequest) throws Exception;

	Throwable getConnectionError(HttpURLConnection httpURLConnection) throws Exception;

	RequestResponse readResponse(HttpURLConnection httpURLConnection, NetworkRequest2 networkRequest) throws IOException;

}
