/*
 * Unchecked exception base that stores an integer code, set once at construction and read through
 * getCode.
 */
package com.torrodex.coach.articles.errors4;

public abstract class ErrorBase extends RuntimeException {

	private int code;

	public ErrorBase(int code, String message) {
		super(message);
		setCode(code);
	}

	private void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
	
}
