/*
 * Marker interface that declares no methods.
 */
package com.torrodex.coach.articles.signing;

public interface SignedObject {
}
