// Stand-in for the Vitamin design system's VitaminRadioButton (the library can't be had): a plain Material radio button.
package com.torrodex.vitamin.radiobuttons;

import android.content.Context;
import android.util.AttributeSet;

public class VitaminRadioButton extends com.google.android.material.radiobutton.MaterialRadioButton {

    public VitaminRadioButton(Context context) {
        super(context);
    }

    public VitaminRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
