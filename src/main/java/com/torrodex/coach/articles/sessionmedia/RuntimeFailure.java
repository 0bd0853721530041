/*
 * Unchecked exception with no message, code or cause of its own.
 */
package com.torrodex.coach.articles.sessionmedia;

public class RuntimeFailure extends RuntimeException {
}
