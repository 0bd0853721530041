package com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter;

import androidx.annotation.StringRes;

/**
 * Maps the positions of a number picker to the real values they stand for (seconds, meters or a
 * count), and formats each position for display.
 */
public interface ValueAdapter {

    int getMinimumPosition();

    int getMaximumPosition();

    /**
     * The unit label of the value at this position.
     */
    @StringRes
    int getSuffix(int position);

    int getRealValue(int position);

    String formatValue(int position);

    /**
     * The position of a real value, -1 if no position holds it.
     */
    int getValuePosition(int value);
}
