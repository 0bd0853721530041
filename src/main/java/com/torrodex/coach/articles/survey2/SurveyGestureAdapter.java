/*
 * Maps gestures on a partial survey onto the fragment: swipe left runs onSurveyAction, swipe right
 * runs onNextQuestion, and taps and long presses are ignored.
 */
package com.torrodex.coach.articles.survey2;

import com.torrodex.coach.articles.gesture.GestureCallback;

class SurveyGestureAdapter implements GestureCallback {

    final PartialSurveyFragment fragment;

    @Override
    public void onSwipeLeft() {
        fragment.onSurveyAction();
    }

    @Override
    public void onSwipeRight() {
        fragment.onNextQuestion();
    }

    @Override
    public void onTapOutside() {
        // NO-OP
    }

    @Override
    public void onTapInside() {
        // NO-OP
    }

    @Override
    public void onLongPress() {
        // NO-OP
    }

    SurveyGestureAdapter(PartialSurveyFragment fragment) {
        this.fragment = fragment;
    }
}
