/*
 * Signer built from String or byte input that produces signature bytes; each call may throw
 * ConflictException.
 */
package com.torrodex.coach.articles.signing;

import com.torrodex.coach.articles.errors7.ConflictException;

public interface Signer {

	byte[] sign() throws ConflictException;

	Signer from(String data) throws ConflictException;

	Signer from(byte[] arr) throws ConflictException;
}
