package com.torrodex.coach.domain.gateways;

import java.util.concurrent.TimeUnit;

/**
 * Keeps Last-Modified metadata per url for conditional requests.
 */
public interface HttpMetaCacheGatewayApi {


	void setLastModified(String url, String lastModified);

	/**
	 * Returns the stored time as a long; getLastModified returns the stored string.
	 */
	long getLastModifiedWhen(String url);

	String getLastModified(String url);

	/**
	 * time is read in timeUnit, so 5 with MINUTES means five minutes.
	 */
	boolean isFresherThan(String url, long time, TimeUnit timeUnit);

	/**
	 * Expires the cached entry for the url.
	 */
	void expire(String url);

	void prolong(String url);

	void clearAll();

}
