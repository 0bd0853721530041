/*
 * Declares one operation that transforms a byte chunk under an integer cipher mode and may throw
 * GeneralSecurityException.
 */
package com.torrodex.coach.articles.cipher;

import java.security.GeneralSecurityException;

public interface BlockCipher {

	public abstract byte[] apply(byte[] dataChunk, int cipherMode) throws GeneralSecurityException;

}
