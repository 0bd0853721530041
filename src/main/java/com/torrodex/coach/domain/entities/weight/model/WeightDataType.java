/*
 * Kinds of weight series: total weight, fat mass, muscle mass.
 */
package com.torrodex.coach.domain.entities.weight.model;

public enum WeightDataType {
    WEIGHT, FAT_MASS, MUSCLE_MASS,
}
