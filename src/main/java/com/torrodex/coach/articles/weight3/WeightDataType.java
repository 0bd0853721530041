package com.torrodex.coach.articles.weight3;

/**
 * Each constant selects one list through WeightRangeDataSlice.entriesFor.
 */
public enum WeightDataType {
    WEIGHT, FAT_MASS, MUSCLE_MASS,
}
