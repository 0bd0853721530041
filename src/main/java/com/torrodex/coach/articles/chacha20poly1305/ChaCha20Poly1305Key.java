/*
 * Holds a ChaCha20-Poly1305 AEAD key together with its parameters and the output prefix placed
 * before its ciphertexts. Instances come only from create, which checks that the variant and the
 * optional id agree and that the key is 32 bytes, then derives the parameters and the prefix.
 */
package com.torrodex.coach.articles.chacha20poly1305;

import com.torrodex.coach.articles.util.OutputPrefix;
import com.torrodex.coach.articles.util.SecretBytes;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public final class ChaCha20Poly1305Key extends AeadKey {

  private final ChaCha20Poly1305Parameters parameters;
  private final SecretBytes keyBytes;
  private final OutputPrefix outputPrefix;
  /**
   * Null exactly when the variant is NO_PREFIX, as create enforces.
   */
  private final Integer idRequirement;

  private ChaCha20Poly1305Key(
      ChaCha20Poly1305Parameters parameters,
      SecretBytes keyBytes,
      OutputPrefix outputPrefix,
      Integer idRequirement) {
    this.parameters = parameters;
    this.keyBytes = keyBytes;
    this.outputPrefix = outputPrefix;
    this.idRequirement = idRequirement;
  }

  public static ChaCha20Poly1305Key create(
      ChaCha20Poly1305Parameters.Variant variant, SecretBytes keyBytes, Integer idRequirement)
      throws GeneralSecurityException {
    // Prefixed variants need an id to write into the prefix, and NO_PREFIX must have none;
    // ONE_BYTE_PREFIX with a null id throws here.
    if (variant != ChaCha20Poly1305Parameters.Variant.NO_PREFIX && idRequirement == null) {
      throw new GeneralSecurityException(
          "For given Variant " + variant + " the value of idRequirement must be non-null");
    }
    if (variant == ChaCha20Poly1305Parameters.Variant.NO_PREFIX && idRequirement != null) {
      throw new GeneralSecurityException(
          "For given Variant NO_PREFIX the value of idRequirement must be null");
    }
    // Checked after the variant rules, so a bad variant and id pair is reported even when the
    // length is also wrong.
    if (keyBytes.size() != 32) {
      throw new GeneralSecurityException(
          "ChaCha20Poly1305 key must be constructed with key of length 32 bytes, not "
              + keyBytes.size());
    }
    ChaCha20Poly1305Parameters parameters = ChaCha20Poly1305Parameters.create(variant);
    return new ChaCha20Poly1305Key(parameters, keyBytes, buildOutputPrefix(parameters, idRequirement), idRequirement);
  }

  // Prefixed variants use one marker byte followed by the 4-byte key id.
  private static OutputPrefix buildOutputPrefix(ChaCha20Poly1305Parameters parameters, Integer idRequirement) {
    // ByteBuffer writes the id big-endian, so ONE_BYTE_PREFIX with id 258 gives 01 00 00 01 02.
    // The id is non-null here because create rejects a null id for prefixed variants.
    if (parameters.getVariant() == ChaCha20Poly1305Parameters.Variant.NO_PREFIX) {
      return OutputPrefix.create(new byte[0]);
    } else if (parameters.getVariant() == ChaCha20Poly1305Parameters.Variant.ZERO_BYTE_PREFIX) {
      return OutputPrefix.create(ByteBuffer.allocate(5).put((byte) 0).putInt(idRequirement).array());
    } else if (parameters.getVariant() == ChaCha20Poly1305Parameters.Variant.ONE_BYTE_PREFIX) {
      return OutputPrefix.create(ByteBuffer.allocate(5).put((byte) 1).putInt(idRequirement).array());
    } else {
      throw new IllegalStateException("Unknown Variant: " + parameters.getVariant());
    }
  }
}
