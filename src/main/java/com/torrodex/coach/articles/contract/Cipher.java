package com.torrodex.coach.articles.contract;

/**
 * Allows to both encrypt and decrypt a string
 */
public interface Cipher {

    /**
     * Encrypt string.
     *
     * @param inputString String to encrypt
     * @return a string that is encrypted with this cipher
     */
    String encrypt(final String inputString);

    /**
     * Decrypt string.
     *
     * @param encrypted A crypted data
     * @return a string that is decrypted from this cipher
     */
    String decrypt(final String encrypted);
}
