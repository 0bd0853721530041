package com.torrodex.coach.articles.contract;

import java.util.List;
import java.util.Locale;

import com.torrodex.coach.articles.metrics.MeasureUnit;
import com.torrodex.coach.articles.sport.Sport;
import com.torrodex.coach.domain.entities.user.UserGender;

/**
 * Values are addressed by an int id; getUnit, getLabel and loadUnits resolve units and labels for
 * those ids, while formatForUser takes a Sport instead.
 */
public interface Formatter {

    /**
     * Get unit
     */
    MeasureUnit getUnit(int id);

    /**
     * Format value
     */
    String formatValue(int id, UserGender gender);

    /**
     * Format value for the given locale
     */
    String formatLocalized(int id, Locale locale);

    /**
     * Parse value
     */
    Integer parseValue(int id);

    /**
     * Format
     */
    String formatForUser(UserGender gender, Sport unit);

    /**
     * Load units
     *
     * @return the units for the given ids
     */
    List<MeasureUnit> loadUnits(List<Integer> id);

    /**
     * Data label
     */
    String getLabel(int id);
}
