/*
 * Hides the soft keyboard for an activity and returns early when the activity is null.
 */
package com.torrodex.coach.articles.instabug;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils
{

    public static void hideKeyboard(Activity activity)
    {
        if (activity == null)
        {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService("input_method");
        View currentFocus = activity.getCurrentFocus();
        // With nothing focused, a new View created on the activity supplies the window token
        // passed to hideSoftInputFromWindow.
        if (currentFocus == null)
        {
            currentFocus = new View(activity);
        }
        manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }
}
