/*
 * Checked exception that carries only a message to Exception.
 */
package com.torrodex.coach.articles.migration;

public final class MigrationException extends Exception {
    public MigrationException(String message) {
        super(message);
    }
}
