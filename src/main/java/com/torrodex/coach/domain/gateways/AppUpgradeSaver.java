/*
 * Reads and writes the boolean flag that says whether the new app must be shown.
 */
package com.torrodex.coach.domain.gateways;

public interface AppUpgradeSaver {
    boolean isNewAppShowRequired();

    void setNewAppShowRequired(boolean value);
}
