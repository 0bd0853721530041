/*
 * Marker interface with no members, used as ParcelableReader's type bound.
 */
package com.torrodex.coach.articles.parcelable;

public interface ParcelableModel {
}
