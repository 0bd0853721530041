/*
 * Single-method contract through which a migration step is given a version number to apply.
 */
package com.torrodex.coach.articles.migration;

public interface MigrationStep {
    void applyVersion(int version);
}
