/*
 * Declares an empty final class with no fields, methods or interfaces.
 */
package com.torrodex.coach.articles.setup;

public final class ActivityRetainedModuleMarker {
}
