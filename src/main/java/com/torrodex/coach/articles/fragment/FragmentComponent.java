/*
 * Declares the single injection entry point that fills a SensorInstructionsFragment's
 * dependencies.
 */
package com.torrodex.coach.articles.fragment;

public interface FragmentComponent {

    void injectFragment(SensorInstructionsFragment sensorInstructionsFragment);

}
