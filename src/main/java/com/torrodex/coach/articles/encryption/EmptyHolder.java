/*
 * Declares a final class with no fields or methods.
 */
package com.torrodex.coach.articles.encryption;

public final class EmptyHolder {}
