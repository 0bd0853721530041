/*
 * Supplies coaching sentences. Only the measures sentence depends on a sport and is produced
 * asynchronously; the sentences for auto-pause, auto-resume, sensor loss and recovery, and pace
 * prompts are returned synchronously.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.entities.sport.DCSport;

import io.reactivex.Single;

public interface SentencesProvider {

    Single<String> sayMeasuresSentences(DCSport sport);

    String getAutoPauseSentence();

    String getAutoResumeSentence();

    String getHrSensorLostSentence();

    String getHrSensorFoundSentence();

    String getGpsSensorLostSentence();

    String getGpsSensorFoundSentence();

    String getHurryUpSentence();

    String getSlowDownSentence();

}
