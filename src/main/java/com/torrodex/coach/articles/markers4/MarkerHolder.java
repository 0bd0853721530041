/*
 * Declares an empty final class with no fields or methods.
 */
package com.torrodex.coach.articles.markers4;

public final class MarkerHolder {

}
