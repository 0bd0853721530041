/*
 * Concrete exception that passes its numeric code and message straight to ErrorBase.
 */
package com.torrodex.coach.articles.errors4;

public class CodedException extends ErrorBase {


	public CodedException(int code, String message) {
		super(code, message);
	}
}
