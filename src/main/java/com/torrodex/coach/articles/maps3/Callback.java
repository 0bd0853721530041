/*
 * Declares an empty interface with no methods to implement.
 */
package com.torrodex.coach.articles.maps3;

public interface Callback {
}
