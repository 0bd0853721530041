/*
 * Declares the single injection entry point for a ProgramSettingsFragment instance, used by
 * HiltCatalogFragment.
 */
package com.torrodex.coach.articles.plan;

import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsFragment;

public interface CatalogComponent {

    void inject(ProgramSettingsFragment instance);
}
