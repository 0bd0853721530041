/*
 * Unchecked exception for encoding failures, with an optional underlying cause.
 */
package com.torrodex.coach.articles.encoding;

public final class EncodingException extends RuntimeException {

	public EncodingException(String message) {
		super(message);
	}

	public EncodingException(String message, Exception cause) {
		super(message, cause);
	}
}
