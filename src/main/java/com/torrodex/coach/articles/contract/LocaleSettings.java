package com.torrodex.coach.articles.contract;

import java.util.Locale;

import com.torrodex.coach.domain.entities.vocal.VocalFeedbackCategory;

/**
 * getLocaleId returns an int while getDefaultId returns a boxed Integer; isLocaleSet tells whether
 * a locale is stored.
 */
public interface LocaleSettings {

    /**
     * Reset locale settings
     */
    void reset();

    /**
     * Apply locale settings
     */
    void apply();

    /**
     * Set label for the given category.
     */
    void setLabel(String label, VocalFeedbackCategory status);

    /**
     * Clear cache.
     */
    void clearCache();

    /**
     * Get current locale id
     *
     * @return current locale id
     */
    int getLocaleId();

    /**
     * Check if locale is already set in preferences.
     *
     * @return boolean flag indicating state of locale setting
     */
    boolean isLocaleSet();

    /**
     * Set unit setting.
     */
    void setUnit(final VocalFeedbackCategory status);

    /**
     * Set current locale
     *
     * @param theLocale current device locale
     */
    void setLocale(final Locale theLocale);

    /**
     * Takes the same label and category arguments as setLabel.
     */
    void setAltLabel(String label, VocalFeedbackCategory status);

    /**
     * Get set unit
     *
     * @return id for current unit setting
     */
    int getUnitIndex(VocalFeedbackCategory label);

    /**
     * Get default id
     *
     * @return default id
     */
    Integer getDefaultId();
}
