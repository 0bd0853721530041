/*
 * Holds a signature, its digest and the signing algorithm. Byte arrays go through Art.get on every
 * get and set.
 */
package com.torrodex.coach.articles.signing;

import com.torrodex.coach.articles.bytes.Art;

public class SignatureData {
	/**
	 * Stays UNKNOWN until setType is called.
	 */
	private SigningAlgorithm type = SigningAlgorithm.UNKNOWN;
	private byte[]           signature;
	private byte[]           digest;

	public SigningAlgorithm getType() {
		return type;
	}

	public byte[] getSignature() {
		return Art.get(signature);
	}

	public byte[] getDigest() {
		return Art.get(digest);
	}

	public void setType(SigningAlgorithm type) {
		this.type = type;
	}

	public void setSignature(byte[] signature) {
		this.signature = Art.get(signature);
	}

	public void setDigest(byte[] digest) {
		this.digest = Art.get(digest);
	}
}
