/*
 * Empty class with no fields or methods, holding no state.
 */
package com.torrodex.coach.articles.extras;

public class Holder {
}
