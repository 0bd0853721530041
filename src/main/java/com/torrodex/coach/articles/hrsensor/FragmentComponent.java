/*
 * Declares the single injection entry point for a scanning sensor fragment.
 */
package com.torrodex.coach.articles.hrsensor;

import com.torrodex.coach.presentation.settings.devices.scanning.ScanningSensorFragment;

public interface FragmentComponent {

    void injectFragment(ScanningSensorFragment fragment);

}
