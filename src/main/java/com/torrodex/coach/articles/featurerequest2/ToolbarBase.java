/*
 * An empty abstract class with no members.
 */
package com.torrodex.coach.articles.featurerequest2;

public abstract class ToolbarBase {
}
