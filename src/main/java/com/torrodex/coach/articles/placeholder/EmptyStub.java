/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.torrodex.coach.articles.placeholder;

public final class EmptyStub {
}
