/*
 * Declares an empty abstract base class with no members or behavior.
 */
package com.torrodex.coach.articles.listeners2;

public abstract class ListenerBase {

}
