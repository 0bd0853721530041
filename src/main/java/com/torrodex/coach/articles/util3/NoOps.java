/*
 * Holds one static method whose body is empty, so calling it has no effect.
 */
package com.torrodex.coach.articles.util3;

public final class NoOps {

    public static void doNothing() {
    }

}
