/*
 * Key listener that consumes the back key, returning true for KEYCODE_BACK on any key action and
 * false for every other key code.
 */
package com.torrodex.coach.articles.survey2;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

    BackKeyListener(SurveyFragment fragment) {
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
