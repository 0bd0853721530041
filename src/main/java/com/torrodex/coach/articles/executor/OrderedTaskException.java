/*
 * A package-private checked exception that carries no message or cause.
 */
package com.torrodex.coach.articles.executor;

final class OrderedTaskException extends Exception {
    public OrderedTaskException() {
    }
}
