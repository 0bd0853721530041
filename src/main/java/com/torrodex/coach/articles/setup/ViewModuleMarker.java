package com.torrodex.coach.articles.setup;

/**
 * Declares an empty final class with no fields, methods or interfaces.
 */
public final class ViewModuleMarker {
}
