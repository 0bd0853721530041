/*
 * Categories a Sport carries; Sport's equals compares them by identity.
 */
package com.torrodex.coach.domain.entities.sport;

public enum DCSportType {
    RUN_AND_WALK, MOUNTAIN, INDOOR, RIDING, SEA, IMMERSION, OTHER, UNCATEGORIZED
}
