/*
 * A checked exception type that adds no fields or constructors.
 */
package com.torrodex.coach.articles.exception;

public final class LogException extends Exception {
}
