/*
 * Keeps a signing algorithm and key, checked by ConfigBuilder, and turns them into a JwtSigner
 * whose SignatureData type is that algorithm. Each createSigner call makes a new SignatureData and
 * signer from the same key.
 */
package com.torrodex.coach.articles.signing2;

import com.torrodex.coach.articles.errors7.ConflictException;
import com.torrodex.coach.articles.signing.JwtSigner;
import com.torrodex.coach.articles.signing.SignatureData;
import com.torrodex.coach.articles.signing.Signer;
import com.torrodex.coach.articles.signing.SigningAlgorithm;

import java.security.Key;

import javax.crypto.spec.SecretKeySpec;

/**
 * Config for signing.
 */
public class SigningConfig {

    private final SigningAlgorithm algorithm;

    private final Key key;

    private SigningConfig(SigningAlgorithm algorithm, Key key) {
        this.algorithm = algorithm;
        this.key = key;
    }

    public Signer createSigner() throws ConflictException {
        SignatureData signatureData = new SignatureData();
        signatureData.setType(algorithm);
        return new JwtSigner(key, signatureData, null);
    }

    public static class ConfigBuilder {
        /**
         * The algorithm named HMAC is used when setAlgorithm is never called.
         */
        private SigningAlgorithm algorithm = SigningAlgorithm.of("HMAC");
        private Key key;

        /**
         * setting algorithm
         */
        public ConfigBuilder setAlgorithm(SigningAlgorithm algorithm) {
            this.algorithm = algorithm;
            return this;
        }

        /**
         * take bytearray as key
         */
        public ConfigBuilder setKey(byte[] keyBytes) {
            // The key takes the algorithm name current at this call, so setAlgorithm must come
            // before setKey; calling it afterwards changes the config's algorithm but not the
            // key's.
            this.key = new SecretKeySpec(keyBytes, algorithm.getAlgorithmName());
            return this;
        }


        public SigningConfig build() throws ConflictException {
            // Throws unless setKey ran; a null or empty array has already been rejected by
            // SecretKeySpec with IllegalArgumentException.
            if (key == null) {
                throw new ConflictException("key cannot be null");
            }
            return new SigningConfig(algorithm, key);
        }

    }
}
