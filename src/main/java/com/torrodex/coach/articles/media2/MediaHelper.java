/*
 * Final class that declares no fields, constructors or methods.
 */
package com.torrodex.coach.articles.media2;

public final class MediaHelper {
}
