/*
 * Declares one event value, ALL, with no fields or methods of its own.
 */
package com.torrodex.coach.domain.personalized;

public enum CacheInvalidateEvent {
    ALL
}
