/*
 * Holds one static method with an empty body, so calling it has no effect.
 */
package com.torrodex.coach.articles.instabug;

public final class NoOp
{

    public static void doNothing()
    {
    }
}
