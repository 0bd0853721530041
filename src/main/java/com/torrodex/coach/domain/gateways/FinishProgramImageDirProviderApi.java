/*
 * Supplies a directory path, as a String, for program finish images.
 */
package com.torrodex.coach.domain.gateways;

public interface FinishProgramImageDirProviderApi {
    String getDir();
}
