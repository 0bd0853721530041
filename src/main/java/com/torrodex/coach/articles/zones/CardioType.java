/*
 * Kinds of cardio target that a CardioZone carries.
 */
package com.torrodex.coach.articles.zones;

public enum CardioType {
    BPM_ABSOLUTE,
    BPM_RELATIVE,
    SPEED_ABSOLUTE,
    FREE_ZONE,
    NO_CARDIO
}
