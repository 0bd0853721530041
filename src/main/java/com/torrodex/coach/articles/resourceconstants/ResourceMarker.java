/*
 * An empty final class with no members; only its name and package carry meaning.
 */
package com.torrodex.coach.articles.resourceconstants;

public final class ResourceMarker {
}
