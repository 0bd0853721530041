/*
 * Final class with no members: it cannot be subclassed and holds no state.
 */
package com.torrodex.coach.articles.marker2;

public final class EmptyHolder {

}
