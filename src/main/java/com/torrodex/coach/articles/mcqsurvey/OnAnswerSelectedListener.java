package com.torrodex.coach.articles.mcqsurvey;

import android.view.View;

/**
 * Public interface to implement to get the new selected item. Implemented by
 * {@link McqSurveyFragment#onAnswerSelected(View, String)} .
 */

public interface OnAnswerSelectedListener {
    /**
     * To notify that a click has been registered.
     *
     * @param view   the selected view
     * @param answer the selected answer
     */
    void onAnswerSelected(View view, String answer);
}
