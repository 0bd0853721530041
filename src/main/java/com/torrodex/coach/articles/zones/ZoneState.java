/*
 * The four states a ZoneValue carries; ZoneValue.empty uses NO_ZONE.
 */
package com.torrodex.coach.articles.zones;

public enum ZoneState {
    TOO_LOW,
    NORMAL,
    TOO_HIGH,
    NO_ZONE
}
